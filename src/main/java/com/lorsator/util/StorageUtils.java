/*
 * Works with files on external storage. It checks the mount state, returns the storage root only
 * when storage is mounted, and creates a directory and an empty file to get an absolute path,
 * returning null when storage is unavailable.
 */
package com.lorsator.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class StorageUtils {
    public StorageUtils() {
    }

    public static boolean isSdCardMounted() {
        // Compares with the value of Environment.MEDIA_MOUNTED, so storage mounted read-only
        // reports a different state and counts as not mounted.
        return Environment.getExternalStorageState().equals("mounted");
    }

    public static File getSdCardDirectory() {
        return isSdCardMounted() ? Environment.getExternalStorageDirectory() : null;
    }

    public static String createFilePath(String dirName, String fileName) {
        if (isSdCardMounted()) {
            // dirName is appended to the storage path as is, so it needs a leading slash, e.g.
            // "/lorsator/cache/img".
            String appDirectoryName = getSdCardDirectory().getPath() + dirName;
            File file = new File(appDirectoryName, fileName);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            if (!file.exists()) {
                try {
                    // A failure to create the file is only logged. The path is still returned and
                    // may name a file that does not exist.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return file.getAbsolutePath();
        } else {
            return null;
        }
    }
}
