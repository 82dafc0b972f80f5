/*
 * Caches Serializable objects on disk, one file per key, under the app cache directory. get
 * returns one shared ACache per directory path from a synchronized map. put and getAsObject log
 * and swallow every failure, so a failed read simply looks like a cache miss.
 */
package com.selsalor.modulebase.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Small disk cache: each key is one file of a serialized object under the app cache dir "ACache".
 */
public class ACache {
    private static final Map<String, ACache> instances = new HashMap<>();
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        // The result is ignored; if the directory cannot be created, later puts fail and are only
        // logged.
        cacheDir.mkdirs();
    }

    public static synchronized ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        // Keyed by absolute path, so repeated calls with any Context of the same app share one
        // instance.
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public void put(String key, Serializable value) {
        // The file name is the decimal hashCode of the key: key "a" is stored in file "97". A null
        // key throws here instead of being caught.
        File file = new File(cacheDir, String.valueOf(key.hashCode()));
        // An existing file is overwritten, so a put replaces the previous value.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (Exception e) {
            LogUtils.e(" ACache put " + key + " : " + e);
        }
    }

    public Object getAsObject(String key) {
        File file = new File(cacheDir, String.valueOf(key.hashCode()));
        // A missing file returns null without logging, the same result as a failed read.
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            LogUtils.e(" ACache get " + key + " : " + e);
            return null;
        }
    }
}
