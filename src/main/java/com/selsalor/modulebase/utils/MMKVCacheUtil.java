/*
 * Wraps two MMKV stores behind static get/put helpers: a single-process default store used by the
 * plain methods, and a multi-process store with ID CAR_NUMBER used by the ...Multi methods. Every
 * method first calls its store's lazy initializer. On first use in a process, that initializer
 * copies legacy SharedPreferences into the store and then clears them. Primitives and strings are
 * stored directly. Other objects go in as Parcelable or as Gson JSON and come back through
 * getObject or getObjectMulti with the caller's class.
 */
package com.selsalor.modulebase.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

public class MMKVCacheUtil {
    /**
     * Default store; null until init() runs, then reused for the life of the process.
     */
    private static MMKV kv;

    /**
     * Multi-process store; null until initMultiKv() runs.
     */
    private static MMKV multiKv;

    /*
     * 多进程用sp存储，方便老版本用户升级
     * */
    private static synchronized void initMultiKv() {
        // The null check sits inside a synchronized method, so the import runs at most once per
        // process even when several threads make their first call together.
        if (multiKv == null) {
            multiKv = MMKV.mmkvWithID("CAR_NUMBER", MMKV.MULTI_PROCESS_MODE);
            SharedPreferences sharedPreferences = UIUtils.getContext().getSharedPreferences("sp", Context.MODE_MULTI_PROCESS);
            multiKv.importFromSharedPreferences(sharedPreferences);
            // Clearing after the import means a later process start imports nothing, so old values
            // cannot overwrite ones written since.
            sharedPreferences.edit().clear().apply();
        }
    }

    public static boolean putBooleanMulti(String key, boolean value) {
        initMultiKv();
        return multiKv.encode(key, value);
    }

    public static boolean getBooleanMulti(String key, boolean defaultValue) {
        initMultiKv();
        return multiKv.decodeBool(key, defaultValue);
    }

    public static boolean putIntMulti(String key, int value) {
        initMultiKv();
        return multiKv.encode(key, value);
    }

    public static int getIntMulti(String key) {
        initMultiKv();
        // A missing key yields MMKV's default of 0, so a stored 0 and no entry look the same.
        return multiKv.decodeInt(key);
    }

    /**
     * The value is unboxed before encoding, so a null Long throws NullPointerException.
     */
    public static boolean putLongMulti(String key, Long value) {
        initMultiKv();
        return multiKv.encode(key, value.longValue());
    }

    public static Long getLongMulti(String key) {
        initMultiKv();
        return multiKv.decodeLong(key);
    }

    public static boolean putStringMulti(String key, String value) {
        initMultiKv();
        return multiKv.encode(key, value);
    }

    public static String getStringMulti(String key) {
        initMultiKv();
        // Returns null when the key is absent, unlike getString(key) on the default store, which
        // returns an empty string.
        return multiKv.decodeString(key);
    }

    public static boolean putMulti(String key, Object value) {
        initMultiKv();
        if (value instanceof Parcelable) {
            Parcelable parcelable = (Parcelable) value;
            return multiKv.encode(key, parcelable);
        } else {
            return multiKv.encode(key, new Gson().toJson(value));
        }
    }

    public static <T> T getObjectMulti(String key, Class<T> clazz) {
        initMultiKv();
        T obj = null;
        if (clazz != null) {
            // The read path mirrors putMulti: Parcelable classes are decoded natively and others
            // are parsed from JSON. A missing or empty string leaves the result null.
            if (Parcelable.class.isAssignableFrom(clazz)) {
                return clazz.cast(multiKv.decodeParcelable(key, clazz.asSubclass(Parcelable.class)));
            }
            String jsonStr = multiKv.decodeString(key, null);
            if (!TextUtils.isEmpty(jsonStr)) {
                return new Gson().fromJson(jsonStr, clazz);
            }
        }
        return obj;
    }

    /*
     * 兼容老版本用户升级到新版本
     * */
    private static synchronized void init() {
        // Five legacy preference files are imported in this order, so when two share a key the
        // later file's value wins. Each file is cleared right after its import.
        if (kv == null) {
            kv = MMKV.defaultMMKV();
            SharedPreferences newNake = UIUtils.getContext().getSharedPreferences("newnake_sp", Context.MODE_PRIVATE);
            kv.importFromSharedPreferences(newNake);
            newNake.edit().clear().apply();
            SharedPreferences nake = UIUtils.getContext().getSharedPreferences("nake_sp", Context.MODE_PRIVATE);
            kv.importFromSharedPreferences(nake);
            nake.edit().clear().apply();
            SharedPreferences shareData = UIUtils.getContext().getSharedPreferences("share-data", Context.MODE_PRIVATE);
            kv.importFromSharedPreferences(shareData);
            shareData.edit().clear().apply();
            SharedPreferences person = UIUtils.getContext().getSharedPreferences("person", Context.MODE_PRIVATE);
            kv.importFromSharedPreferences(person);
            person.edit().clear().apply();
            SharedPreferences buletooth = UIUtils.getContext().getSharedPreferences("buletoooth", Context.MODE_PRIVATE);
            kv.importFromSharedPreferences(buletooth);
            buletooth.edit().clear().apply();
        }
    }

    public static boolean putBoolean(String key, boolean value) {
        init();
        return kv.encode(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        init();
        return kv.decodeBool(key, defaultValue);
    }

    public static boolean putInt(String key, int value) {
        init();
        return kv.encode(key, value);
    }

    public static int getInt(String key) {
        init();
        return kv.decodeInt(key);
    }

    public static boolean putLong(String key, Long value) {
        init();
        return kv.encode(key, value.longValue());
    }

    public static Long getLong(String key) {
        init();
        return kv.decodeLong(key);
    }

    public static boolean putString(String key, String value) {
        init();
        return kv.encode(key, value);
    }

    public static String getString(String key, String defaultValue) {
        init();
        return kv.decodeString(key, defaultValue);
    }

    public static String getString(String key) {
        init();
        // Missing keys come back as an empty string rather than null.
        return kv.decodeString(key, "");
    }

    public static boolean put(String key, Object value) {
        init();

        // Non-Parcelable values become Gson JSON, so put("k", "abc") stores "\"abc\"". A null
        // value stores the text null, which getObject parses back to null.
        if (value instanceof Parcelable) {
            Parcelable parcelable = (Parcelable) value;
            return kv.encode(key, parcelable);
        } else {
            return kv.encode(key, new Gson().toJson(value));
        }
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        init();
        T obj = null;
        if (clazz != null) {
            if (Parcelable.class.isAssignableFrom(clazz)) {
                return clazz.cast(kv.decodeParcelable(key, clazz.asSubclass(Parcelable.class)));
            }
            String jsonStr = kv.decodeString(key, null);
            if (!TextUtils.isEmpty(jsonStr)) {
                return new Gson().fromJson(jsonStr, clazz);
            }
        }
        return obj;
    }

    /**
     * Removes only from the default store; the multi-process store has no removal helper in this
     * class.
     */
    public static void remove(String key) {
        init();
        kv.remove(key);
    }
}
