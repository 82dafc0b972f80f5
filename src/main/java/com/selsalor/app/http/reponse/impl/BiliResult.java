/*
 * Extends Result with an ArrayList of BiliBean items, exposed only through getData, with no
 * setter.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.BiliBean;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class BiliResult extends Result {
    ArrayList<BiliBean> data;

    public ArrayList<BiliBean> getData() {
        return data;
    }
}
