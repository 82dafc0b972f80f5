package com.selsalor.app.okgo.model;

import java.util.LinkedHashMap;

/** Extra request headers, name to value, sent in insertion order. */
public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();
}
