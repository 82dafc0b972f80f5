/*
 * Extends Result with a single OperatorMessage payload, returned by getData and never set here.
 */
package com.selsalor.app.http.reponse.impl;

import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.http.reponse.Result;

public class LoginResult extends Result{
    OperatorMessage data;
    public OperatorMessage getData() {
        return data;
    }
}
