/*
 * The reply envelope that Gson serializes for page scripts, built from the public fields code,
 * msg, msgId and data.
 */
package com.lanrobex.app.ui.activity.h5view;

public class JsResult<T> {
    public int code;
    public String msg;
    public String msgId;
    public T data;


    public JsResult(int code, String msgId, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.msgId = msgId;
        this.data = data;
    }
}
