/*
 * OkHttp cookie jar that stores each host's cookies in MMKV as newline-separated Set-Cookie lines,
 * under a key made of a fixed prefix and the host name. saveFromResponse merges new cookies into
 * the stored list and writes it back; loadForRequest reads the list and returns the cookies that
 * match the request URL. Both entry points are synchronized, so a read-modify-write of one host's
 * list is not interleaved with another.
 */
package com.selsalor.app.okgo.cookie.store;

import com.selsalor.modulebase.utils.MMKVCacheUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies the servers set, per host, in MMKV so they survive a restart. Expired cookies are dropped when read.
 */
public class PersistentCookieStore implements CookieJar {
    private static final String KEY = "okgo_cookie_";

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> stored = read(url);
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = stored.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                // A cookie replaces any stored one with the same name, domain and path. Example:
                // with sid=1 stored for path /, a reply setting sid=2 for path / leaves only
                // sid=2. A reply cookie that has already expired removes the old one and is then
                // dropped by write.
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            stored.add(cookie);
        }
        write(url, stored);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : read(url)) {
            if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    private List<Cookie> read(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        String text = MMKVCacheUtil.getString(KEY + url.host(), "");
        if (text == null || text.isEmpty()) {
            return cookies;
        }
        long now = System.currentTimeMillis();
        for (String line : text.split("\n")) {
            Cookie cookie = Cookie.parse(url, line);
            if (cookie != null && cookie.expiresAt() > now) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    private void write(HttpUrl url, List<Cookie> cookies) {
        StringBuilder text = new StringBuilder();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() > now) {
                text.append(cookie.toString()).append('\n');
            }
        }
        MMKVCacheUtil.putString(KEY + url.host(), text.toString());
    }
}
