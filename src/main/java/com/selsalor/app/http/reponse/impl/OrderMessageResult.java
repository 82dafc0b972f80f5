/*
 * Extends Result with an ArrayList of OrderMessage entries; getData returns the field itself, or
 * null when nothing was assigned.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.OrderMessage;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class OrderMessageResult extends Result {

    ArrayList<OrderMessage> data;

    public ArrayList<OrderMessage> getData() {
        return data;
    }
}
