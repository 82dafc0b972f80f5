/*
 * Extends Result holding a ShopBean list; getData returns that list itself, or null while unset.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.ShopBean;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class ShopResult extends Result {

    ArrayList<ShopBean> data;

    public ArrayList<ShopBean> getData() {
        return data;
    }
}
