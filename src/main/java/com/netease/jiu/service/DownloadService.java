/*
 * Runs downloads as a started Android service. Each start request reads the file name, display
 * name, URL and notification id from the intent, posts a 0% download notification, and hands the
 * transfer to a DownloadThread. Each start replaces the shared notification fields.
 */
package com.netease.jiu.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.netease.jiu.util.AppState;
import com.netease.jiu.util.ImageLoader2;

/**
 * 下载服务
 *
 */
public class DownloadService extends Service {

	String tag = "downloadService";
	String downloadDir;
	NotificationManager notificationManager = null;
	Notification notification = null;
	private Intent intent = null;
	PendingIntent pendingIntent = null;
	/**
	 * Reset to 0 on every start command.
	 */
	int lastProgress = 0;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AppState.isInitialized = true;
		lastProgress = 0;
		
		final String fileName = intent.getStringExtra("fileName");
		final String name = intent.getStringExtra("name");
		final String url = intent.getStringExtra("fileUrl");
		// Defaults to 0, so starts without an "index" extra post under the same notification id
		// and replace one another's notification.
		final int notificationId = intent.getIntExtra("index", 0);
		
		downloadDir = ImageLoader2.appDir;

		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		this.intent = new Intent();
		// The content action wraps an empty intent.
		pendingIntent = PendingIntent.getActivity(this, 0, this.intent, 0);

		notification.tickerText = "开始下载[" + name + "]";
		notification.icon = android.R.drawable.stat_sys_download;
		notification.when = System.currentTimeMillis();
		notification.setLatestEventInfo(this, name, "0%", pendingIntent);
		notificationManager.notify(notificationId, notification);

		Thread downloadThread = new DownloadThread(this, fileName, url, name, notificationId);
		downloadThread.start();

		// Not sticky: a restart after the process is killed would come with a null intent.
		return START_NOT_STICKY;
	}
	
}
