/*
 * Process-wide image loader with a disk cache on external storage. displayImage submits an
 * ImageLoadTask per URL. The task reads the cached file, or downloads, downsamples and caches the
 * image, and hands the bitmap back through an ImageHandler to the callback. Cache files are named
 * by toCacheKey under cacheDir, which stays null without mounted external storage; then nothing is
 * cached and every request downloads.
 */
package com.netease.jiu.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageLoader2 {

	/**
	 * Created by the first getInstance call; later calls return it and ignore their context.
	 */
	private static ImageLoader2 instance;

	/**
	 * Read by ImageLoadTask when deciding whether a download may run.
	 */
	Context context;

	public static String rootDir = null;

	public static String appDir = null;

	public static String cacheDir = null;

	public static String locationDir = null;

	static {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			rootDir = Environment.getExternalStorageDirectory().toString();
			appDir = rootDir + "/netease/jiu/";
			cacheDir = appDir + "cache" + "/";
			locationDir = appDir + "location" + "/";
		}
	}

	private ImageLoader2(Context context) {
		this.context = context;
		ActivityManager am = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE));
		am.getMemoryClass();
	}

	/**
	 * The first caller's context is kept in a static field for the life of the process.
	 */
	public static ImageLoader2 getInstance(Context context) {
		if (instance == null) {
			synchronized (ImageLoader2.class) {
				if (instance == null) {
					instance = new ImageLoader2(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Creates the cache directory on demand and never overwrites an existing entry. The image is
	 * written at quality 100 in compressFormat, and StorageUtils.cleanOldFiles runs after every
	 * save.
	 */
	private void saveBitmap(Bitmap bitmap, String url) {
		if (bitmap != null) {
			String picLocalPth = cacheDir;
			File file = new File(picLocalPth);
			if (!file.exists()) {
				file.mkdirs();
			}
			String key = toCacheKey(url);
			File picFile = new File(picLocalPth + key);
			if (!picFile.exists()) {
				try {
					FileOutputStream fos = new FileOutputStream(picFile);
					bitmap.compress(BitmapUtils.compressFormat, 100, fos);
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			StorageUtils.cleanOldFiles(picLocalPth);
		}
	}

	/**
	 * Returns null on a bad URL, a read failure, a decode failure or an out-of-memory
	 * error.
	 */
	final Bitmap downloadBitmap(String imgUrl) {
		Bitmap bitmap = null;
		if (imgUrl != null) {

			ByteArrayOutputStream baos = null;
			try {

				URL url = new URL(imgUrl);

				InputStream is = url.openStream();
				BufferedInputStream bis = new BufferedInputStream(is, 1024 * 4);
				baos = new ByteArrayOutputStream();
				byte[] data = new byte[1024];
				int buffer = 0;
				// The whole body is buffered in memory before decoding, because the bounds pass
				// and the real decode both need the bytes.
				while ((buffer = bis.read(data)) != -1) {
					baos.write(data, 0, buffer);
				}
				baos.close();
				bis.close();

			} catch (MalformedURLException e) {
				e.printStackTrace();
				return bitmap;
			} catch (IOException e) {

				e.printStackTrace();
				return bitmap;
			}
			if (baos != null) {
				byte[] bytes = baos.toByteArray();
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
				opts.inJustDecodeBounds = false;
				// sample size from the image height, kept between 1 and 3
				int ratio = (int) ((float) opts.outHeight / 60);
				if (ratio <= 0)
					ratio = 1;
				else if (ratio > 3)
					ratio = 3;
				opts.inSampleSize = ratio;
				try {
					bitmap = BitmapFactory.decodeByteArray(bytes, 0,
							bytes.length, opts);
				
					// download images will be cached into SD card
					if (ImageLoader2.cacheDir != null) {
						// The cache stores the downsampled bitmap rather than the downloaded
						// bytes, so later cache hits return the reduced image.
						saveBitmap(bitmap, imgUrl);
					}
				} catch (OutOfMemoryError oom) {
					System.gc();
					bitmap = null;
				}
			}
		}
		return bitmap;

	}

	/**
	 * Callers check cacheDir for null first, as ImageLoadTask does.
	 */
	final boolean isCached(String url) {
		String cachekey = toCacheKey(url);
		return new File(cacheDir + cachekey).exists();
	}

	@SuppressLint("DefaultLocale")
	static String toCacheKey(String url) {
		return url.toLowerCase().replace("/", "").replace("?", "")
				.replace(".", "").replace(":", "")
				.replaceAll("(\\.jpg|\\.png|\\.gif|\\.jpeg|\\.bmp|\\.ico)", "");
	}

	/**
	 * Decodes the stored file at full size and returns null if it is missing or undecodable.
	 */
	final Bitmap loadCachedBitmap(String url) {
		String cachekey = toCacheKey(url);
		return BitmapFactory.decodeFile(cacheDir + cachekey);
	}

	@SuppressLint("HandlerLeak")
	public Bitmap displayImage(final String url, final ImageLoadCallback callback) {
		if (!TextUtils.isEmpty(url)) {
			Handler handler = new ImageHandler(this, callback, url);
			new ImageLoadTask(this, url, handler).submit();
		}
		return null;
	}
}
