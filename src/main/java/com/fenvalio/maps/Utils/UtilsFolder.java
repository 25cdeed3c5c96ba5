/*
 * Resolves storage paths and sizes through android.os.Environment and StatFs. It prefers mounted
 * external storage and falls back to the app's files folder under the data directory. It also
 * lists a folder's entry names in an order the caller chooses.
 */
package com.fenvalio.maps.Utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UtilsFolder {

	public static String getCachePath(Context context) {
		File sdDir = null;
		String str = "";

		// Builds the app's files folder from the data directory and the package name, with a
		// trailing slash. The fallback in getSDCardPath builds the same path without it.
		sdDir = Environment.getDataDirectory(); // 获取跟目录
		str = sdDir.toString();
		str += "/data/";
		str += context.getPackageName();
		str += "/files/";

		Log.i("Utils", "getCachePath = " + str);
		return str;
	}

	public static boolean isExernalSDCardExist() {
		// True only when the external storage state equals MEDIA_MOUNTED.
		boolean bExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		return bExist;
	}

	public static String getSDCardPath(Context context) {
		File sdDir = null;
		String str = "";
		if (isExernalSDCardExist()) {
			sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
			str = sdDir.toString();
		} else {
			sdDir = Environment.getDataDirectory(); // 获取跟目录
			str = sdDir.toString();
			str += "/data/";
			str += context.getPackageName();
			str += "/files";
		}
		
		Log.i("Utils", "getSDCardPath = " + str);
		return str;
	}
	
	public static String getExernalSDCardPath() {
		File sdDir = null;
		String str = null;
		// Unlike getSDCardPath, there is no fallback here: null is returned and logged when
		// external storage is not mounted.
		if (isExernalSDCardExist()) {
			sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
			str = sdDir.toString();
		} 
		Log.i("Utils", "getExernalSDCardPath = " + str);
		return str;
	}

	public static long getExtStorageFreeSize() {
		if (isExernalSDCardExist()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs statfs = new StatFs(path.getPath());

			long availaBlock = statfs.getFreeBlocks();
			long blockSize = statfs.getBlockSize();

			// Free bytes are the free block count times the block size. A value of 0 means storage
			// is not mounted.
			long size = availaBlock * blockSize;
			return size;
		} else {
			return 0;
		}
	}

	public static long getExtStorageTotalSize() {
		if (isExernalSDCardExist()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs statfs = new StatFs(path.getPath());

			long blockCount = statfs.getBlockCount();
			long blockSize = statfs.getBlockSize();

			long size = blockCount * blockSize;
			return size;
		} else {
			return 0;
		}
	}
	
	public static List<String> getListFile(String strPath,Comparator<String> sort) {
		File file = new File(strPath);
		
		// Returns null when strPath is not a directory. Otherwise it returns bare entry names, not
		// full paths, sorted with the given comparator; a null comparator gives natural order.
		if (file.isDirectory() == false) {
			return null;
		}
		String[] flist = file.list();
		List<String> arrList = new ArrayList<String>();
		for (String str : flist) {
			arrList.add(str);
		}
		Collections.sort(arrList,sort);
		return arrList;
	}
}
