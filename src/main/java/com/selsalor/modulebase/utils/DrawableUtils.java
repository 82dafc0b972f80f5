/*
 * Scales a bitmap to an exact width and height with filtering, and returns null for a null source
 * or a non-positive size.
 */
package com.selsalor.modulebase.utils;

import android.graphics.Bitmap;

public class DrawableUtils {

    /** 缩放为指定大小的图片（打印用），原图为空时为 null */
    public static Bitmap getPointBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
