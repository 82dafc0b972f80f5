package com.selsalor.app.okgo.cache;

/** How replies are cached: the legacy client only ever asks for none. */
public enum CacheMode {
    NO_CACHE
}
