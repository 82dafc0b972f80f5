/*
 * Hashes text with MD5 over its UTF-8 bytes and returns 32 lowercase hex characters. A null input
 * is hashed as an empty string, and a missing MD5 provider becomes an unchecked
 * IllegalStateException.
 */
package com.selsalor.modulebase.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utility {

    /** 32 位小写 MD5（UTF-8） */
    public static String enc32(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Each byte is masked and padded to two digits, so leading zeros are kept and the
                // result is always 32 chars.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
