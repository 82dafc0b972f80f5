/*
 * Extends Result with an ArrayList of BiliDetailBean entries; getData returns the stored list, or
 * null while unset.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.BiliDetailBean;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class BiliDetailResult  extends Result {
    ArrayList<BiliDetailBean> data;

    public ArrayList<BiliDetailBean> getData() {
        return data;
    }
}
