/*
 * Extends Result with a CouponBean list that getData returns as held, or null when never set.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.CouponBean;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class CouponListResult extends Result{
    ArrayList<CouponBean> data;

    public ArrayList<CouponBean> getData() {
        return data;
    }
}
