/*
 * Extends Result carrying a single String in data, which getData returns unchanged.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.http.reponse.Result;

public class ShopManageentResult extends Result {
    String data;

    public String getData() {
        return data;
    }
}
