/*
 * Loads key-value pairs from an asset file once into a process-wide singleton and returns integer
 * values by key. If the asset cannot be read, the error is logged and the properties stay empty.
 */
package com.lanrobex.app.common.util;

import android.content.Context;

import com.selsalor.modulebase.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取 assets/config.properties 中的配置
 */
public class PropertyConfig {

    private static final String FILE_NAME = "config.properties";
    private static PropertyConfig instance;
    private final Properties properties = new Properties();

    private PropertyConfig(Context context) {
        try (InputStream in = context.getAssets().open(FILE_NAME)) {
            properties.load(in);
        } catch (IOException e) {
            LogUtils.e(" 读取配置文件失败: " + e.getMessage());
        }
    }

    /**
     * Only the first caller's Context is used for loading, and later Contexts are ignored.
     * synchronized stops two threads from loading the file twice.
     */
    public static synchronized PropertyConfig getInstance(Context context) {
        if (instance == null) {
            instance = new PropertyConfig(context);
        }
        return instance;
    }

    /** 没有这一项或不是数字时抛出 NumberFormatException */
    public int getInt(String key) {
        return Integer.parseInt(properties.getProperty(key));
    }
}
