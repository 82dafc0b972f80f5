/*
 * Extends Result holding a single WorkBean in data, returned as is by getData.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.WorkBean;
import com.selsalor.app.http.reponse.Result;

public class WorkResult extends Result {

    WorkBean data;

    public WorkBean getData() {
        return data;
    }
}
