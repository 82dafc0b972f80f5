/*
 * Response carrying one PaySuccessBean, stored as data and read through getRows.
 */
package com.selsalor.app.http;

import com.selsalor.app.bean.PaySuccessBean;
import com.selsalor.app.http.reponse.Result;

public class PayResult extends Result{
    PaySuccessBean data;

    public PaySuccessBean getRows() {
        return data;
    }
}
