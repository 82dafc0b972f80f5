/*
 * Extends Result with one AdvancedParametersBean payload, read through getData and never assigned
 * within this class.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.AdvancedParametersBean;
import com.selsalor.app.http.reponse.Result;

public class AdvancedParametersResult extends Result {
    AdvancedParametersBean data;

    public AdvancedParametersBean getData() {
        return data;
    }
}
