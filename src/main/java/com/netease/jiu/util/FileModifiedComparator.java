/*
 * Orders File objects by last-modified time, oldest first, which lets StorageUtils.cleanOldFiles
 * delete from the front. Non-File elements throw ClassCastException.
 */
package com.netease.jiu.util;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator {

	public int compareByModified(File f1, File f2) {
		if (f1.lastModified() > f2.lastModified()) {
			return 1;
		}
		if (f1.lastModified() == f2.lastModified()) {
			return 0;
		}
		return -1;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByModified((File)lhs, (File)rhs);
	}

}
