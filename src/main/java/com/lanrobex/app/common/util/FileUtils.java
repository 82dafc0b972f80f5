/*
 * Picks an image directory from the external storage state and SDK level, and deletes image files
 * from it. getImageCacheDir chooses, creates if needed and returns that directory, and both delete
 * methods work on the path it returns. clearImage first runs deleteAllCacheImage and then removes
 * the single file named by url.
 */
package com.lanrobex.app.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.selsalor.modulebase.utils.LogUtils;

import java.io.File;

public class FileUtils {
    public static void clearImage(String url, Activity activity) {
        // The whole cache directory is emptied before the single file is removed, even when url is
        // empty, unless the cache directory is the shared public Pictures directory.
        String publicPictures = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath();
        // Both sides are absolute paths. On SDK Q or lower with mounted storage they match, so
        // only url's own file is deleted.
        if (!publicPictures.equals(getImageCacheDir(activity))) {
            deleteAllCacheImage(activity);
        }
        if (!TextUtils.isEmpty(url)) {
            File file = new File(url);
            if (file.exists()) {
                // The delete result is only logged, and a failed delete raises no error.
                boolean isDelete = file.delete();
                LogUtils.d("isDelete:" + isDelete);
            }
        }
    }

    public static void deleteAllCacheImage(Context context) {
        String path = FileUtils.getImageCacheDir(context);
        File dir = new File(path);
        // listFiles gives null when the path is not a readable directory, so the loop is skipped.
        File[] listFiles = dir.listFiles();
        if (listFiles != null) {
            for (File listFile : listFiles) {
                // Only top-level regular files are removed; subdirectories and their contents
                // stay, and failed deletes are ignored.
                if (listFile.isFile()) {
                    listFile.delete();
                }
            }
        }
    }

    public static String getImageCacheDir(Context context) {
        String cachePath = null;
        // Mounted on SDK Q or lower gives the public Pictures path; mounted on later SDKs gives
        // the app-specific Pictures path; unmounted gives the internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                cachePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            } else {
                File externalFilesDir = context.getExternalFilesDir(
                        Environment.DIRECTORY_PICTURES);
                // getExternalFilesDir can return null, which leaves cachePath null here.
                if (externalFilesDir != null) {
                    cachePath = externalFilesDir.getPath();
                }
            }
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        // Any case that left no path ends up in the internal cache directory.
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = context.getCacheDir().getPath();
        }
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
}
