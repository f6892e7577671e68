/*
 * Static image helpers. One decodes a file downsampled by a power of two and then scales it
 * exactly to fit a bound. Another resolves a file path from a file, content or scheme-less Uri,
 * and a third encodes a bitmap to bytes. defaultConfig and compressFormat are shared mutable
 * settings read by decoding, toByteArray and ImageLoader2's cache writes.
 */
package com.netease.jiu.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

	/**
	 * RGB_565 stores two bytes per pixel and has no alpha channel.
	 */
	public static Bitmap.Config defaultConfig = Bitmap.Config.RGB_565;

	public static Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

	/**
	 * Only shrinks, keeping the aspect ratio by using the smaller of the two factors. For example,
	 * 800x600 into 400x400 gives sx 0.5 and sy 0.667, so s is 0.5 and the result is 400x300.
	 * Returns null for a null or recycled bitmap, a non-positive width or a negative height.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, final int width,
			final int height) {
		Bitmap result = null;

		if (width > 0 && height >= 0 && bitmap != null && !bitmap.isRecycled()) {
			if (bitmap.getWidth() > width || bitmap.getHeight() > height) {
				int w = bitmap.getWidth();
				int h = bitmap.getHeight();
				float sx = (float) width / w;
				float sy = (float) height / h;
				float s;
				if (sy > sx) {
					s = sx;
				} else {
					s = sy;
				}

				Matrix matrix = new Matrix();
				matrix.postScale(s, s);
				result = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
				if (result != bitmap) {
					// The source is recycled when a new bitmap was made, so callers must use only
					// the returned bitmap afterwards.
					bitmap.recycle();
				}
				Log.e("BitmapHelperResize", result.getWidth() + "::"
						+ result.getHeight());
			} else {
				result = bitmap;
			}

		}
		return result;
	}

	/**
	 * Applies one bound to both sides: a coarse power-of-two sample while decoding, then an exact
	 * scale to fit.
	 */
	public static Bitmap decodeSampledBitmap(String filePath, int maxLength) {
		return scaleBitmap(
				decodeSampledBitmap(filePath, maxLength, maxLength), maxLength,
				maxLength);
	}

	/**
	 * Returns null for a non-positive bound or on any failure, including out of memory.
	 */
	@SuppressLint("NewApi")
	public static Bitmap decodeSampledBitmap(String filePath, int maxWidth,
			int maxHeight) {

		Bitmap bitmap = null;

		if (maxWidth > 0 && maxHeight > 0) {
			try {
				final BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(filePath, options);

				options.inPreferredConfig = defaultConfig;

				int ratio = 1;
				// Doubles the sample while one more halving would still leave a side above the
				// bound. For 3000x2000 with an 800 bound, ratio 1 gives 1500 wide, so it becomes
				// 2; at 2, 750 and 500 both fit, so it stops. The decode is then 1500x1000, and
				// decodeSampledBitmap(path, 800) scales that to 800x533.
				while ((options.outWidth / (ratio * 2)) > maxWidth
						|| (options.outHeight / (ratio * 2)) > maxHeight) {
					ratio *= 2;
				}

				options.inJustDecodeBounds = false;
				options.inSampleSize = ratio;
				bitmap = BitmapFactory.decodeFile(filePath, options);
				// A failed decode leaves bitmap null, so this call throws and the catch returns
				// null.
				Log.e("BitmapHelperBitmap.Size.Width", bitmap.getWidth() + "::"
						+ bitmap.getHeight());
			} catch (Throwable e) {
				// decoding failed, no bitmap is returned
				bitmap = null;
			}
		}

		return bitmap;
	}

	/**
	 * Returns null for a null Uri, for schemes other than file and content, or when the content
	 * query yields no row or no data column.
	 */
	public static String getPathFromUri(Context context, Uri uri) {

		String filePath = null;

		if (uri != null) {

			String scheme = uri.getScheme();

			if (scheme == null) {
				filePath = uri.getPath();
			} else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
				filePath = uri.getPath();
			} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {

				Cursor cursor = context
						.getContentResolver()
						.query(uri,
								new String[] { MediaStore.Images.ImageColumns.DATA },
								null, null, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
						if (columnIndex > -1) {
							filePath = cursor.getString(columnIndex);
						}
					}
					// The cursor is closed whether or not a row was found.
					cursor.close();
				}
			}
		}
		return filePath;
	}

	/**
	 * Quality ranges from 0 to 100 and is ignored by lossless formats such as PNG. The bitmap must
	 * not be null.
	 */
	public static byte[] toByteArray(Bitmap bitmap, final int quality) {
		final ByteArrayOutputStream os = new ByteArrayOutputStream();
		bitmap.compress(compressFormat, quality, os);
		return os.toByteArray();
	}

}
