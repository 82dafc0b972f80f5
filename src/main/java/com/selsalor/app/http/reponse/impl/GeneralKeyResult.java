/*
 * Extends Result carrying one String in data, returned as is by getData.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.http.reponse.Result;

public class GeneralKeyResult extends Result {
    String data;

    public String getData() {
        return data;
    }
}
