/*
 * Extends Result with an ArrayList of CouponTemplateBean items, readable through getData and not
 * assignable from outside the package.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.CouponTemplateBean;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class CouponTemplateResult extends Result{

    ArrayList<CouponTemplateBean> data;

    public ArrayList<CouponTemplateBean> getData() {
        return data;
    }
}
