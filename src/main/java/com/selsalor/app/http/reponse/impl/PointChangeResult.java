/*
 * Extends Result carrying a single PointChange object, returned by getData and unassigned within
 * this class.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.PointChange;
import com.selsalor.app.http.reponse.Result;

public class PointChangeResult extends Result {
    PointChange data;
    public PointChange getData() {
        return data;
    }
}
