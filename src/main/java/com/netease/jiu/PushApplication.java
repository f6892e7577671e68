package com.netease.jiu;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The application: keeps itself for getInstance() and hands out the notification manager that
 * the push receiver posts its notices through.
 */
public class PushApplication extends Application {
	private static PushApplication instance;
	private NotificationManager notificationManager;

	public static PushApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// This is null until onCreate has run, so getInstance() before that returns null.
		instance = this;
		// Fetched once here and shared by every caller.
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public NotificationManager getNotificationManager() {
		return notificationManager;
	}
}
