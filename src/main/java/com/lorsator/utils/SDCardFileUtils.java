package com.lorsator.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * SD card helpers: the card's root path, a folder's size, deleting a stored photo and turning a
 * bitmap into a stream for upload.
 */
public class SDCardFileUtils {

	/**
	 * Root of the external storage; an empty string when no card is mounted.
	 */
	public static String getSDCardRootPath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return "";
	}

	/**
	 * Total size of the files under path, in "KB", "MB" or "GB" (anything else: bytes). A missing
	 * path counts as 0.
	 */
	public static double getFolderSize(String path, String unit) {
		double size = getFileSize(new File(path));
		if ("KB".equals(unit)) {
			size = size / 1024;
		} else if ("MB".equals(unit)) {
			size = size / (1024 * 1024);
		} else if ("GB".equals(unit)) {
			size = size / (1024 * 1024 * 1024);
		}
		return size;
	}

	private static long getFileSize(File file) {
		if (!file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFileSize(child);
			}
		}
		return size;
	}

	/**
	 * Deletes path/name when it is a file; an empty name deletes nothing.
	 */
	public static boolean deletePhotoAtPathAndName(String path, String name) {
		if (name == null || "".equals(name)) {
			return false;
		}
		File file = new File(path, name);
		return file.isFile() && file.delete();
	}

	/**
	 * The bitmap as JPEG bytes (quality 100) in a stream.
	 */
	public static InputStream Bitmap2InputStream(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return new ByteArrayInputStream(baos.toByteArray());
	}
}
