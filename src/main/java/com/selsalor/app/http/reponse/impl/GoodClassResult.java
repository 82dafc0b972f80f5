/*
 * Extends Result with an ArrayList of GoodAndGiftClass entries; getData exposes that list itself,
 * so changes made through it are shared.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.GoodAndGiftClass;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class GoodClassResult extends Result{
    ArrayList<GoodAndGiftClass> data;

    public ArrayList<GoodAndGiftClass> getData() {
        return data;
    }
}
