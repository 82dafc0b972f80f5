/*
 * Extends Result with an ArrayList of StaffListBean entries, read through getRows rather than
 * getData, with no setter.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.StaffListBean;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class StaffListResult extends Result {
    ArrayList<StaffListBean> data;

    public ArrayList<StaffListBean> getRows() {
        return data;
    }
}
