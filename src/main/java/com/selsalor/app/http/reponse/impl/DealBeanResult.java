/*
 * Extends Result with a DealBean list; getData returns that list reference, and no setter exists.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.DealBean;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class DealBeanResult extends Result{
    ArrayList<DealBean> data;

    public ArrayList<DealBean> getData() {
        return data;
    }
}
