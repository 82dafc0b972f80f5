/*
 * Returns the icon folder under external storage as an absolute path ending in the separator, and
 * creates the folder first when it is missing.
 */
package com.selsalor.modulebase.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /** 头像 / 商品图片裁剪目录（以 / 结尾） */
    public static String getIconDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "lanrobex/icon");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
