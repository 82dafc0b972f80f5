/*
 * Extends Result with an ArrayList of CustomizeTemplateBean entries; getData is the only accessor,
 * and it returns null until the field is set.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.CustomizeTemplateBean;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class CustomizeTemplateResult extends Result {
    ArrayList<CustomizeTemplateBean> data;

    public ArrayList<CustomizeTemplateBean> getData() {
        return data;
    }
}
