/*
 * Extends Result with an ArrayList of SupplierInfo entries, readable only through getData, which
 * returns null until the field is set.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.SupplierInfo;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class SupplierInfoResult extends Result {
    ArrayList<SupplierInfo> data;

    public ArrayList<SupplierInfo> getData() {
        return data;
    }
}
