/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, and exchanges the
 * ciphertext as Base64 text. The same key bytes serve as both the DES key and the IV. One encrypt
 * overload takes the key as an argument, while the other encrypt and decrypt take it from
 * NaKeApplication's app key, so output of the two-argument encrypt decrypts here only if its key
 * equals that app key. Every method catches any exception, prints its stack trace and returns
 * null.
 */
package com.selsalor.app.common.encrypt;

import android.text.TextUtils;
import android.util.Base64;

import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.modulebase.utils.LogUtils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESEncryption {
    /**
     * DES加密
     *
     * @param data 待加密数据
     * @param key  密钥
     */
    public static String encrypt(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // DESKeySpec uses the first 8 bytes of the UTF-8 key and rejects shorter keys. The
            // same bytes also form the IV, which DES/CBC requires to be exactly 8 bytes, so the
            // key must encode to exactly 8 UTF-8 bytes or the method returns null.
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            IvParameterSpec iv = new IvParameterSpec(key.getBytes("UTF-8"));
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            byte[] encryptedData = cipher.doFinal(data.getBytes("UTF-8"));
            // Base64.DEFAULT adds line breaks and a trailing newline. PKCS5 always pads up to the
            // next multiple of 8: 5 plaintext bytes become 8 cipher bytes and 12 Base64
            // characters, and 8 bytes become 16 and 24.
            return new String(Base64.encode(encryptedData, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encrypt(String data) {
        // 判空
        if (TextUtils.isEmpty(data)) {
            LogUtils.e("    !!!!!!!!!!!!!!!! 输入内容为空啦  ");
        }
        try {
            // A null input is encrypted as the empty string. That still yields one full padding
            // block: 8 cipher bytes, or 12 Base64 characters.
            if (data == null) {
                data = "";
            }
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // The app key is read twice, once for the key and once for the IV, under the same
            // 8-byte requirement as the two-argument overload.
            DESKeySpec desKeySpec = new DESKeySpec(NaKeApplication.getInstance().getAppKey().getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            IvParameterSpec iv = new IvParameterSpec(NaKeApplication.getInstance().getAppKey().getBytes("UTF-8"));
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            byte[] encryptedData = cipher.doFinal(data.getBytes("UTF-8"));
            final String s = new String(Base64.encode(encryptedData, Base64.DEFAULT));
            LogUtils.v(" 加密后:  " + s);
            return s;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密
     */
    public static String decrypt(String data) {
        // 判空
        if (TextUtils.isEmpty(data)) {
            LogUtils.e("    !!!!!!!!!!!!!!!! 输入内容为空啦  ");
            // Null or empty input is replaced with "" and still goes through decoding and
            // decryption rather than returning early.
            data = "";
        }
        try {
            // Android's Base64 decoder skips the line breaks that Base64.DEFAULT encoding adds, so
            // output of encrypt(String) can be passed here unchanged.
            byte[] encryptedData = Base64.decode(data, Base64.DEFAULT);
            // 判断是否为空
            if (encryptedData == null) {
                LogUtils.v(" 为空了  ");
                return "";
            }
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            DESKeySpec desKeySpec = new DESKeySpec(NaKeApplication.getInstance().getAppKey().getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            IvParameterSpec iv = new IvParameterSpec(NaKeApplication.getInstance().getAppKey().getBytes("UTF-8"));
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            byte[] decryptedData = cipher.doFinal(encryptedData);
            // The plaintext is decoded as UTF-8, the same encoding both encrypt methods use for
            // their input.
            return new String(decryptedData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
