/*
 * Decodes percent-encoded UTF-8 text with URLDecoder, turning plus signs into spaces. Null passes
 * through, and malformed escapes return the input unchanged.
 */
package com.lanrobex.app.ui.widget;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UrlEncodeUtil {

    /** URL 解码（UTF-8），无法解码时返回原文 */
    public static String urlDecode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
