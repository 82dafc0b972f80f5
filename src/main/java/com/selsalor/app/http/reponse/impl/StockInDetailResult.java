/*
 * Extends Result holding an ArrayList of StockInDetail records; getData returns the field
 * reference, so callers share the same list.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.StockInDetail;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class StockInDetailResult extends Result {
    ArrayList<StockInDetail> data;

    public ArrayList<StockInDetail> getData() {
        return data;
    }
}
