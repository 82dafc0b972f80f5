/*
 * Deletes each plain file directly inside FileUtils' icon folder; subfolders are left in place,
 * and a null listing deletes nothing.
 */
package com.selsalor.modulebase.utils;

import java.io.File;

public class FilesUtils {

    /** 清空掉剪切的图片 */
    public static void removeSelectFile() {
        File[] files = new File(FileUtils.getIconDir()).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
