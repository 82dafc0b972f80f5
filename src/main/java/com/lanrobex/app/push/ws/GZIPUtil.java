/*
 * Gzip compression helpers for strings, plus two checks of the gzip header. compress and
 * uncompress pair up through Base64 text, while compressToByte and uncompressGzip work on raw
 * bytes. Both decompressors decode the inflated bytes as UTF-8. I/O failures are printed rather
 * than thrown, so the decompressors can return null.
 */
package com.lanrobex.app.push.ws;

import android.util.Base64;

import com.selsalor.modulebase.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZIPUtil {
    /**
     * Size of the copy buffer used for each read from the inflater. It does not limit how much
     * data can be handled.
     */
    static final int BUFFER_SIZE = 1024;

    /**
     * 函数名：compress
     * 描述：数据压缩，结果为 Base64 字符串
     */
    public static String compress(String data) {
        if (data == null || data.length() == 0) {
            return data;
        }
        GZIPOutputStream zipStream = null;
        ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream(data.length());
        try {
            zipStream = new GZIPOutputStream(byteOutStream);
            zipStream.write(data.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipStream != null) {
                try {
                    // Closing finishes the deflater and writes the gzip trailer, so it must run
                    // before toByteArray below. Reading the buffer before this point would give an
                    // incomplete gzip stream.
                    zipStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        byte[] bytes = byteOutStream.toByteArray();
        LogUtils.d(" 字节 长度: " + bytes.length);
        // Flag 0 is Base64.DEFAULT, which wraps long output with line breaks. uncompress decodes
        // with the same flag.
        return new String(Base64.encode(bytes, 0));
    }


    /**
     * 函数名：compressToByte
     * 描述：数据压缩
     */
    public static byte[] compressToByte(String data) {
        // Unlike compress, empty input gives null here instead of the input itself.
        if (data == null || data.length() == 0) {
            return null;
        }
        GZIPOutputStream zipStream = null;
        ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream(data.length());
        try {
            zipStream = new GZIPOutputStream(byteOutStream);
            zipStream.write(data.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipStream != null) {
                try {
                    zipStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        byte[] bytes = byteOutStream.toByteArray();
        LogUtils.d(" 字节 长度: " + bytes.length);
        return bytes;
    }

    /**
     * 函数名：uncompress
     * 描述：数据解压缩，输入为 Base64 字符串
     */
    public static String uncompress(String data) {
        // Only null is short-circuited. An empty string decodes to zero bytes, GZIPInputStream
        // then fails with an IOException, and null is returned.
        if (data == null)
            return null;
        String str = null;
        ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
        ByteArrayInputStream byteInStream = null;
        GZIPInputStream zipInStream = null;
        try {
            // Malformed Base64 makes decode throw IllegalArgumentException, which the IOException
            // catch below does not cover, so it reaches the caller.
            byte[] decodeByte = Base64.decode(data, 0);
            byteInStream = new ByteArrayInputStream(decodeByte);
            zipInStream = new GZIPInputStream(byteInStream);
            byte[] buf = new byte[BUFFER_SIZE];
            int num = -1;
            // Each pass copies exactly num inflated bytes, at most BUFFER_SIZE, and the loop stops
            // when read returns -1 at the end of the gzip stream.
            while ((num = zipInStream.read(buf)) != -1) {
                byteOutStream.write(buf, 0, num);
            }
            // Decoding happens only after every chunk is gathered, so a multi-byte UTF-8 character
            // split across two 1024-byte reads stays intact.
            str = byteOutStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipInStream != null) {
                try {
                    zipInStream.close();
                } catch (IOException e) {
                }
            }
            if (byteInStream != null) {
                try {
                    byteInStream.close();
                } catch (IOException e) {
                }
            }
            try {
                byteOutStream.close();
            } catch (IOException e) {
            }
        }
        return str;
    }

    /**
     * 函数名：uncompressGzip
     * 描述：数据解压缩
     *
     * @param gzipData byte[]
     */
    public static String uncompressGzip(byte[] gzipData) {
        if (gzipData == null)
            return null;
        String str = null;
        ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
        ByteArrayInputStream byteInStream = null;
        GZIPInputStream zipInStream = null;
        try {
            byteInStream = new ByteArrayInputStream(gzipData);
            // Bytes without a valid gzip header make this constructor throw ZipException, an
            // IOException, so null is returned.
            zipInStream = new GZIPInputStream(byteInStream);
            byte[] buf = new byte[BUFFER_SIZE];
            int num = -1;
            while ((num = zipInStream.read(buf)) != -1) {
                byteOutStream.write(buf, 0, num);
            }
            str = byteOutStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipInStream != null) {
                try {
                    zipInStream.close();
                } catch (IOException e) {
                }
            }
            if (byteInStream != null) {
                try {
                    byteInStream.close();
                } catch (IOException e) {
                }
            }
            try {
                byteOutStream.close();
            } catch (IOException e) {
            }
        }
        return str;
    }

    /**
     * Reads the first two bytes little-endian and compares them with GZIPInputStream.GZIP_MAGIC,
     * 0x8b1f. For example, bytes 1f 8b give 0x1f | 0x8b00 = 0x8b1f. The mask on data[1] drops its
     * sign extension.
     */
    public static boolean isGzipped(byte[] data) {
        if (data.length < 2)
            return false;
        int head = ((data[0] & 0xff) | ((data[1] << 8) & 0xff00));
        return head == GZIPInputStream.GZIP_MAGIC;
    }

    /**
     * Same test read big-endian: bytes 1f 8b give (0x1f << 8) | 0x8b = 0x1f8b. A first byte of
     * 0x80 or more is negative, so the shifted value is negative and never matches.
     */
    public static boolean isGzip(byte[] data) {
        if (data.length < 2)
            return false;
        int head = (data[0] << 8) | (data[1] & 0xff);
        return head == 0x1f8b;
    }
}
