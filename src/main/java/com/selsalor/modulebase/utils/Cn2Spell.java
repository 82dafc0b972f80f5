/*
 * Builds a string of pinyin initials, one output char per input char.
 */
package com.selsalor.modulebase.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字转拼音首字母
 */
public class Cn2Spell {

    /** 每个汉字取拼音首字母（大写），其它字符原样保留 */
    public static String getPinYinHeadChar(String str) {
        // Null input gives an empty string instead of throwing.
        if (str == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : str.toCharArray()) {
            // pinyin4j returns null for characters that are not Chinese, so those fall into the
            // else branch.
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
                // A character with several readings uses only its first. Example: "中a" gives "Za".
                builder.append(Character.toUpperCase(pinyin[0].charAt(0)));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
