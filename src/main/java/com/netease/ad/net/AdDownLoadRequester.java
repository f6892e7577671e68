/*
 * Downloads the file at a URL into temp.apk, in the directory that AdImgCache.getDirPath(2)
 * returns, and replaces any earlier copy. It overrides the base doInBackground with a plain
 * HttpURLConnection, so no HttpEngine or cookie is involved. The body is parsed only on HTTP 200;
 * any other status, or any URL or I/O error, gives a null result. onPreExecute posts a
 * notification before the work starts, and onPostExecute only calls the base, which forwards the
 * result if a listener was set.
 */
package com.netease.ad.net;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.netease.ad.AdManager;
import com.netease.ad.comm.net.HttpRequestData;
import com.netease.ad.document.AdImgCache;
import com.netease.ad.response.AdResponse;
import com.netease.ad.response.DownLoadResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 根据url下载文件
 */
public class AdDownLoadRequester extends AbstractAdRequester {

	/**notification相关**/
	private NotificationManager mNotificationManager;
	private Context host;
	String appName = "";
	boolean writing = false;
	
	HttpRequestData data;
	
	public AdDownLoadRequester(String url)
	{
		// Delegates to the full constructor with nulls and zero for the extra arguments.
		this(url, null, null, null, 0);
	}
	
	public AdDownLoadRequester(String url, String data, String contentType,
			String downToken, long timestamp) {
		super();
		
		// host supplies both the notification service and the class that the notification's intent
		// targets.
		this.host = AdManager.getInstance().getContent(); 
		
		this.data = new HttpRequestData();
		this.data.setUrl(url);
		
	}
	
	private void showNotification()
	{
		// get a reference to notification manager
		mNotificationManager = (NotificationManager)host.getSystemService(Context.NOTIFICATION_SERVICE);

		//new intent for showing running ads
		Intent fintent = new Intent(host, host.getClass());
		// SINGLE_TOP reuses an existing instance of host's class if it is already on top, instead
		// of stacking a new one.
		fintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		//pending intent
		PendingIntent contentIntent = PendingIntent.getActivity(host, 0, fintent, PendingIntent.FLAG_IMMUTABLE);
		//notification
		Notification notification = new Notification.Builder(host).setSmallIcon(android.R.drawable.btn_star).setTicker("正在下载").setWhen(System.currentTimeMillis())
				.setContentTitle("网易移动广告").setContentText("已下载").setContentIntent(contentIntent).build(); // the pending intent
		// AUTO_CANCEL removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		//finish notification
		mNotificationManager.notify(999, notification);
	}

	@Override
	HttpRequestData createData() {
		return data;
	}
	
	@Override
	protected AdResponse doInBackground(HttpRequestData... datas) {
		AdResponse response = null;
		if (datas != null) {
			HttpRequestData data = datas[0]; 
			HttpURLConnection conn = null;
			try {
				URL url = new URL(data.getUrl());
				
				if (url != null) {
					conn = (HttpURLConnection) url.openConnection();
					conn.setDoInput(true);
					conn.connect();
					
					// A non-200 status leaves response null, and so do the URL and I/O exceptions
					// swallowed below.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						response = parseResponse(conn.getInputStream());
					}
				}
			} catch (MalformedURLException e) {
			} catch (IOException e) {
			} finally {
				// disconnect runs only after parseResponse has consumed the stream, because
				// parsing happens inside the try.
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
		
		return response;
	}
	
	@Override
	protected void onPostExecute(AdResponse result) {
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		showNotification();
		
		super.onPreExecute();
	}


	@Override
	AdResponse parseResponse(InputStream inputstream) {
		DownLoadResponse response = new DownLoadResponse();
		// If a write is already in progress, this call returns an empty DownLoadResponse without
		// touching the file and resets the flag.
		if (writing) {
			writing = false;
			return response;
		}
		
		try {
			writing = true;
			String apkFilePath = AdImgCache.getDirPath(2);
			File file = new File(apkFilePath + File.separator + "temp.apk");
			
			if (file.exists()) {
				file.delete();
			} 
			
			file.createNewFile();
			FileOutputStream outputStream = new FileOutputStream(file);
			
			final int BUFFER_SIZE = 1024;
			
			byte[] buffer = new byte[BUFFER_SIZE];
			int bytesRead = 0;
			
			// read returns -1 at end of stream; the > 0 test also stops on a zero-length read.
			while ((bytesRead = inputstream.read(buffer)) > 0)
			{
				outputStream.write(buffer, 0, bytesRead);
			}
			
			outputStream.flush();
			outputStream.close();
			inputstream.close();
			
			// iResult 0 with file set marks success; either I/O exception leaves file unset and
			// iResult at -1.
			response.iResult = 0;
			response.file = file;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			response.iResult = -1;
		} catch (IOException e) {
			e.printStackTrace();
			response.iResult = -1;
		}
		
		writing = false;
		return response;
	}
}
