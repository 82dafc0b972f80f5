/*
 * Extends Result with a single OperatorBean payload, returned directly by getData with no setter.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.OperatorBean;
import com.selsalor.app.http.reponse.Result;

public class OperatorInfoResult extends Result{
    OperatorBean data;
    public OperatorBean getData() {
        return data;
    }
}
