/*
 * Extends Result with an ArrayList of WuLiuBean items; getData returns the list reference, or null
 * while unset.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.WuLiuBean;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class WuLiuResult extends Result{
    ArrayList<WuLiuBean> data;

    public ArrayList<WuLiuBean> getData() {
        return data;
    }
}
