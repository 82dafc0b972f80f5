/*
 * Adds a new JPEG entry to the shared images collection and writes the bitmap into it at quality
 * 100. Failures are logged, not thrown, so the caller is not told whether the save worked.
 */
package com.lanrobex.app.common.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.selsalor.modulebase.utils.LogUtils;

import java.io.IOException;
import java.io.OutputStream;

public class MediaStoreUtils {

    /** 把图片以 name.jpg 保存到相册（Pictures） */
    public static void saveImages(Context context, Bitmap bitmap, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The RELATIVE_PATH column exists only from Android Q, so on older versions the key is
        // left out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        ContentResolver resolver = context.getContentResolver();
        // insert returns null when the provider rejects the row, and then nothing is written.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            LogUtils.e(" 保存图片失败: " + name);
            return;
        }
        // openOutputStream can return null, in which case compress is skipped; try-with-resources
        // closes a non-null stream after compress.
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (IOException e) {
            LogUtils.e(" 保存图片失败: " + e.getMessage());
        }
    }
}
