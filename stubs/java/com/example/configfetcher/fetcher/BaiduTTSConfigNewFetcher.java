// Stand-in for the private config fetcher library (com.example.configfetcher): fetches the TTS config only from this machine (127.0.0.1/localhost), never from outside.
package com.example.configfetcher.fetcher;

import android.content.Context;
import android.util.Log;

import com.example.configfetcher.ConfigFetcher;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class BaiduTTSConfigNewFetcher implements ConfigFetcher.Fetcher {
    private static final String TAG = "BaiduTTSConfigFetcher";

    private final String url;
    private final String name;
    private volatile String config;

    private BaiduTTSConfigNewFetcher(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public static BaiduTTSConfigNewFetcher create(Context context, String url, String name) {
        return new BaiduTTSConfigNewFetcher(url, name);
    }

    @Override
    public void fetch() {
        try {
            URL target = new URL(url);
            String host = target.getHost();
            if (!"127.0.0.1".equals(host) && !"localhost".equals(host) && !"[::1]".equals(host)) {
                Log.i(TAG, name + ": not fetched, " + url + " is not this machine");
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) target.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                config = body.toString(StandardCharsets.UTF_8.name());
            } finally {
                connection.disconnect();
            }
            Log.i(TAG, name + ": fetched " + config.length() + " chars from " + url);
        } catch (Exception e) {
            Log.w(TAG, name + ": fetch failed: " + e);
        }
    }
}
