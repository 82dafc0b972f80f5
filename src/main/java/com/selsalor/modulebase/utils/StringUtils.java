/*
 * Treats null, empty and whitespace-only strings as empty, trimming characters up to U+0020.
 */
package com.selsalor.modulebase.utils;

public class StringUtils {

    /** null、空串或只有空白时为 true */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
