package com.selsalor.app.okgo.model;

import okhttp3.MediaType;

/** Content types of request bodies. */
public class HttpParams {
    public static final MediaType MEDIA_TYPE_FORM = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");
}
