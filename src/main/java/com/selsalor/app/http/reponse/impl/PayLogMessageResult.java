/*
 * Extends Result holding an ArrayList of PayLogMessage records, exposed by reference through
 * getData and with no setter.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.PayLogMessage;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class PayLogMessageResult  extends Result {
    ArrayList<PayLogMessage> data;

    public ArrayList<PayLogMessage> getData() {
        return data;
    }
}
