/*
 * Reports free external storage in megabytes and trims a cache directory. It deletes the oldest
 * files once the directory's files exceed 200 MB or free space falls under 100 MB. touchFile
 * resets a file's modification time to now, so that file sorts as newer.
 */
package com.netease.jiu.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Arrays;

public class StorageUtils {

	public static int getAvailableStorageMb() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		double sdAvailSize = (double) stat.getAvailableBlocks()
				* (double) stat.getBlockSize();
		// 得到单位为MB的值
		int storageSize = (int) (sdAvailSize / 1024 / 1024);
		return storageSize;
	}
	
	public static void cleanOldFiles(String path) {
		File dir = new File(path);
		File[] files = dir.listFiles();
		if (files != null) {
			int length = 0;
			for (int i=0; i<files.length; i++) {
				length += files[i].length();
			}
			// 200MB
			if (length > 200 * 1024 * 1024 || 100 > StorageUtils.getAvailableStorageMb()) {
				// delete 40% of files.
				int count = (int)(files.length * 0.4f + 1);
				Arrays.sort(files, new FileModifiedComparator());
				for (int i = 0; i < count; i++) {
					files[i].delete();
				}
			}
			
		}
	}
	
	public static void touchFile(String dir, String fileName) {
		File file =  new File(dir, fileName);
		long time = System.currentTimeMillis();
		file.setLastModified(time);
	}
}
