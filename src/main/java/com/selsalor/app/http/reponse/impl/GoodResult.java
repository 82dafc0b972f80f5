/*
 * Extends Result holding one GoodBean in data, returned directly by getData.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.http.reponse.Result;

public class GoodResult extends Result {

    GoodBean data;

    public GoodBean getData() {
        return data;
    }
}
