/*
 * Extends Result with a list of SingleGood items; the element type is shared with SingleGoodResult
 * and UniqueCountGoodResult.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.SingleGood;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class SingleGoodListResult extends Result {

    ArrayList<SingleGood> data;

    public ArrayList<SingleGood> getData() {
        return data;
    }
}
