/*
 * Extends Result holding an ArrayList of OrderDetailMessage records; getData returns the stored
 * reference, so callers share and can alter it.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.OrderDetailMessage;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class OrderDetailMessageResult extends Result {
    ArrayList<OrderDetailMessage> data;

    public ArrayList<OrderDetailMessage> getData() {
        return data;
    }
}
