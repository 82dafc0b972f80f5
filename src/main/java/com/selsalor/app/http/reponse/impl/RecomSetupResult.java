/*
 * Extends Result holding one RecomSetupBean in data, exposed by getData and never assigned here.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.RecomSetupBean;
import com.selsalor.app.http.reponse.Result;

public class RecomSetupResult extends Result {
    RecomSetupBean data;
    public RecomSetupBean getData() {
        return data;
    }
}
