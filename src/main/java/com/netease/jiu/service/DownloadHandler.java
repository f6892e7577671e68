/*
 * Turns a DownloadThread's status codes into updates of the service's shared notification. Code 1
 * reports progress, -1 an error and 2 completion; code 0 (start) falls to default and is ignored.
 * On completion it points the notification at the downloaded APK and starts installation. It reads
 * and writes the service's notification, pendingIntent and lastProgress fields directly.
 */
package com.netease.jiu.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.netease.jiu.util.AppState;

import java.io.File;

class DownloadHandler extends Handler {

	final DownloadThread thread;
	
	DownloadHandler(DownloadThread thread) {
		this.thread = thread;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (!Thread.currentThread().isInterrupted()) {
			msg.getData().getInt("downSize");
			switch (msg.what) {
			case 1:
				// Progress is read when the message is handled, not when it was posted. The long
				// cast keeps downloadedSize*100 from overflowing int for files over about 21 MB.
				// For example, 3,000,000 of 10,000,000 bytes gives 30.
				int progress = (int) ((long) thread.downloadedSize * 100 / thread.totalSize);
				// The first report always goes through; after that, progress must exceed
				// lastProgress by more than 5, and lastProgress then rises by only 5. For example,
				// a report at 3% sets lastProgress to 5, so the next update needs over 10%.
				if (thread.service.lastProgress == 0 || progress-thread.service.lastProgress > 5) {
					thread.service.lastProgress = thread.service.lastProgress + 5;
					thread.service.notification.setLatestEventInfo(thread.service, String.valueOf(thread.name), "正在下载:" + progress + "%",
							thread.service.pendingIntent);
					thread.service.notificationManager.notify(thread.notificationId, thread.service.notification);
				}
				break;
			case -1:
				// The global initialized flag is cleared on both error and completion.
				AppState.isInitialized = false;
				thread.service.notification.setLatestEventInfo(thread.service, String.valueOf(thread.name), "[" + thread.name + "]下载出现错误", thread.service.pendingIntent);
				thread.service.notificationManager.notify(thread.notificationId, thread.service.notification);
				break;
			case 2:
				AppState.isInitialized = false;
				Uri uri = Uri.fromFile(new File(thread.filePath));
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
				thread.service.notification.icon = android.R.drawable.stat_sys_download_done;
				// Replaces the service's pendingIntent so that tapping the finished notification
				// opens the package installer on the APK.
				thread.service.pendingIntent = PendingIntent.getActivity(thread.service, 0, intent, 0);
				thread.service.notification.setLatestEventInfo(thread.service, String.valueOf(thread.name), "[" + thread.name + "]下载完成",
						thread.service.pendingIntent);
				thread.service.notificationManager.notify(thread.notificationId, thread.service.notification);
				// installApk also stops the service.
				thread.installApk(thread.filePath);
				break;
			default:
				break;
			}
		}

		super.handleMessage(msg);
	}
}
