/*
 * Extends Result holding a ComboBean list; getData hands back the field itself, so callers share
 * that list.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.ComboBean;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class ComboResult extends Result {

    ArrayList<ComboBean> data;

    public ArrayList<ComboBean> getData() {
        return data;
    }
}
