/*
 * Extends Result with an ArrayList of ShopListBean items, returned by getData as the same list
 * reference.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.ShopListBean;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class ShopListResult extends Result {
    ArrayList<ShopListBean> data;

    public ArrayList<ShopListBean> getData() {
        return data;
    }
}
