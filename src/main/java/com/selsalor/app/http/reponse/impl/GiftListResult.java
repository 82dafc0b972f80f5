/*
 * Extends Result holding an ArrayList of GiftMessage items, returned by reference through getData
 * with no setter.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.GiftMessage;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class GiftListResult extends Result {
    ArrayList<GiftMessage> data;

    public ArrayList<GiftMessage> getData() {
        return data;
    }
}
