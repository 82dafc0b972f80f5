/*
 * Extends Result carrying a single String in data, returned unchanged by getData.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.http.reponse.Result;

public class CodeResult extends Result {
    String data;

    public String getData() {
        return data;
    }
}
