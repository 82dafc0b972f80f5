/*
 * Receives either a parsed Result subtype or a failure code with a message.
 */
package com.selsalor.app.http;

import com.selsalor.app.http.reponse.Result;

public interface SmartCallback<T extends Result> {
    void onSuccess(int code, T result);
    void onFailure(int code, String msg);
}
