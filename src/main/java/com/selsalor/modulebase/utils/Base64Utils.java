/*
 * Converts between files or Base64 strings and bytes or bitmaps. Every failure path returns null
 * instead of throwing.
 */
package com.selsalor.modulebase.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64Utils {

    /** 文件内容转 Base64，文件不存在时为 null */
    public static String fileEncoder(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the length at open time; a file of 2 GB or more overflows
            // the int cast.
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            // read may return fewer bytes than asked, so it loops until the buffer is full or the
            // stream ends.
            while (offset < data.length) {
                int read = in.read(data, offset, data.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            // Only the bytes actually read are encoded, so a file that shrinks during reading
            // gives a shorter result. NO_WRAP leaves out line breaks.
            return Base64.encodeToString(data, 0, offset, Base64.NO_WRAP);
        } catch (IOException e) {
            LogUtils.e("fileEncoder " + e.getMessage());
            return null;
        }
    }

    /** Base64（可带 data:image/...;base64, 前缀）转图片，失败为 null */
    public static Bitmap base64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        // Everything up to and including the marker is dropped: "data:image/png;base64,AAAA"
        // becomes "AAAA".
        int marker = base64.indexOf("base64,");
        if (marker >= 0) {
            base64 = base64.substring(marker + 7);
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // Also null when the bytes decode fine but are not an image format BitmapFactory
            // recognises.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
