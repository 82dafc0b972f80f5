/*
 * Extends Result holding an ArrayList of CurrentConsumeBean records; getData returns the field
 * reference directly, so edits reach this object.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.CurrentConsumeBean;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class CurrentCosumeListResult extends Result {

    ArrayList<CurrentConsumeBean> data;

    public ArrayList<CurrentConsumeBean> getData() {
        return data;
    }
}
