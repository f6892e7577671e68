/*
 * Downloads one file from a URL into the service's download directory on a background thread and
 * reports status through a DownloadHandler. run calls downloadFile, which first checks that the
 * target path stays inside the download directory. It then streams the response in 1 KB reads and
 * posts code 0 at start, 1 after every fifth read and 2 at end of stream; any exception posts -1.
 * totalSize and downloadedSize are package-visible and are read by the handler while this thread
 * is still writing them.
 */
package com.netease.jiu.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.Log;

import com.netease.jiu.util.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.client.ClientProtocolException;

class DownloadThread extends Thread {

	private String fileName;
	private String url;
	int totalSize;
	int downloadedSize;
	String name;
	String filePath;
	int notificationId;
	
	final DownloadService service;
	
	private DownloadHandler handler = null;

	DownloadThread(DownloadService service, String fileName, String url, String name, int notificationId) {
		this.service = service;
		
		this.fileName = fileName;
		this.url = url;
		this.name = name;
		this.notificationId = notificationId;
		// filePath is fixed here from the service's downloadDir and fileName; downloadFile refuses
		// it if it resolves outside that directory.
		filePath = this.service.downloadDir + File.separator + this.fileName;
		// A handler built without a looper argument binds to the constructing thread's looper, so
		// status messages are handled there, not on this download thread.
		handler = new DownloadHandler(this);
	}

	private void postStatus(int what, String name) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = name;
		handler.sendMessage(msg);
	}

	final void installApk(String filePath) {
		File apkFile = new File(filePath);
		Log.e("OpenFile", apkFile.getName());
		Intent i = new Intent();
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setAction(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		service.startActivity(i);
		service.stopSelf();
	}

	/**
	 * Resolves both paths canonically, removing .. and symlinks, and ends the base with a
	 * separator. For example, /data/dl2/x is then not accepted as inside /data/dl.
	 */
	private static boolean isInsideDir(String dir, String path) throws IOException {
		String base = new File(dir + File.separator).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		return new File(path).getCanonicalPath().startsWith(base);
	}

	public void downloadFile(String fileUrl, String downloadDir, String name)
			throws IOException {
		// A null fileName, or a name such as ../x that resolves outside downloadDir, is refused
		// before any network access.
		if (this.fileName == null || !isInsideDir(this.service.downloadDir, this.filePath)) {
			throw new IOException("invalid file name: " + this.fileName);
		}
		URL url = new URL(fileUrl);
		URLConnection conn = url.openConnection();
		conn.connect();
		InputStream is = conn.getInputStream();
		totalSize = conn.getContentLength();
		// An unknown Content-Length (-1) aborts here, because progress later divides by totalSize.
		if (totalSize <= 0) {
			throw new RuntimeException("无法获知文件大小 ");
		}
		if (is == null) {
			throw new RuntimeException("stream is null");
		}

		// run passes service.downloadDir, the same directory filePath is built from, so creating
		// it here lets the output file be opened.
		File folder = new File(downloadDir);
		if (!folder.exists()) {
			folder.mkdirs();
		}

		FileOutputStream fos = new FileOutputStream(this.filePath);
		// count starts at 1 and is incremented before each read, so progress is posted after reads
		// 4, 9, 14 and so on (count 5, 10, 15).
		int count = 1;
		byte buf[] = new byte[1024];
		downloadedSize = 0;
		
		// 发送开始消息
		postStatus(0, name);

		do {
			++count;
			int numread = is.read(buf);
			
			// 发送结束消息
			if (numread == -1) {
				// read returns -1 only at end of stream, where completion is posted and the loop
				// ends.
				postStatus(2, name);
				break;
			}

			fos.write(buf, 0, numread);
			downloadedSize += numread;
			// 每经过5次读取更新一次界面
			if (count % 5 == 0) {
				// 发送更新消息
				postStatus(1, name);
			}
		} while (true);

		try {
			is.close();
			fos.close();
		} catch (Exception ex) {
			Log.e("tag", "error: " + ex.getMessage(), ex);
		}

	}

	@Override
	public void run() {
		try {
			// Every failure, including the RuntimeExceptions thrown for a missing size or stream,
			// ends as status -1, so the notification shows the download error.
			downloadFile(this.url, service.downloadDir, name);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			DebugLog.debug(service.tag, e.getMessage());
			postStatus(-1, name);
		} catch (IOException e) {
			e.printStackTrace();
			DebugLog.debug(service.tag, e.getMessage());
			postStatus(-1, name);
		} catch (Exception e) {
			DebugLog.debug(service.tag, e.getMessage());
			postStatus(-1, name);
		}
	}
}
