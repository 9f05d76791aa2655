package com.lorsator.licai.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * SD卡文件工具
 */
public class SDCardFileUtils {

	/**
	 * The root of the external storage.
	 */
	public static File getSDCardRoot() {
		return Environment.getExternalStorageDirectory();
	}

	/**
	 * Makes the file name in the folder dir under the SD card root, folders included, and returns
	 * its absolute path. An existing file is kept. The path is returned even when the file could
	 * not be made.
	 */
	public static String createFile(String dir, String name) {
		File folder = new File(getSDCardRoot(), dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		File file = new File(folder, name);
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file.getAbsolutePath();
	}

	/**
	 * Deletes the file name in the folder path, if there is one.
	 */
	public static void deletePhotoAtPathAndName(String path, String name) {
		if (name == null || name.length() == 0) {
			return;
		}
		File file = new File(path, name);
		if (file.isFile()) {
			file.delete();
		}
	}

	/**
	 * The bitmap as JPEG bytes (quality 100), for an upload.
	 */
	public static InputStream Bitmap2InputStream(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return new ByteArrayInputStream(baos.toByteArray());
	}
}
