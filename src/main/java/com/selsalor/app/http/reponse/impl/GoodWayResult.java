/*
 * Extends Result wrapping one String in data, which is read through getRows rather than getData.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.http.reponse.Result;

public class GoodWayResult extends Result {
    String data;

    public String getRows() {
        return data;
    }
}
