/*
 * Extends Result with a list of PointBean entries; getData returns the same list instance, or
 * null.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.PointBean;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class PointHistoryResult extends Result {
    ArrayList<PointBean> data;

    public ArrayList<PointBean> getData() {
        return data;
    }
}
