/*
 * Extends Result with a VolumeBean list, exposed through getRows rather than getData and returned
 * by reference.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.VolumeBean;
import com.selsalor.app.http.reponse.Result;

import java.util.ArrayList;

public class VolumeResult extends Result {
    ArrayList<VolumeBean> data;

    public ArrayList<VolumeBean> getRows() {
        return data;
    }
}
