package com.netease.ad.document;

import com.netease.ad.AdManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Files the SDK keeps in the app's cache folder: type 0 images (named by the md5 of their url),
 * type 2 downloaded packages.
 */
public class AdImgCache {

	public static String getDirPath(int type) {
		// The folder is "ntesad/<type>" under the app's cache dir, e.g. ntesad/0 for images.
		// mkdirs runs on every call, and its result is not checked.
		File dir = new File(AdManager.getInstance().getContent().getCacheDir(), "ntesad" + File.separator + type);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	public static void saveImage(byte[] data, String name) throws IOException {
		// A file of the same name is overwritten.
		FileOutputStream out = new FileOutputStream(new File(getDirPath(0), name));
		out.write(data);
		out.close();
	}

	/**
	 * The saved image, or null when there is none.
	 */
	public static InputStream getLocalImage(String name) {
		try {
			return new FileInputStream(new File(getDirPath(0), name));
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	/**
	 * Length of the saved file, or -1 when there is none.
	 */
	public static long getFileSize(int type, String name) {
		File file = new File(getDirPath(type), name);
		// -1 tells a missing file apart from an empty one of length 0.
		return file.exists() ? file.length() : -1;
	}
}
