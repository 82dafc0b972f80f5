/*
 * Extends Result carrying a single String in data, read back through getData.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.http.reponse.Result;

public class GoodManagerResult extends Result {
    String data;

    public String getData() {
        return data;
    }
}
