/*
 * Extends Result with a list of SingleGood items, structured like SingleGoodListResult and
 * returned by getData.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.SingleGood;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class UniqueCountGoodResult extends Result {

    ArrayList<SingleGood> data;

    public ArrayList<SingleGood> getData() {
        return data;
    }
}
