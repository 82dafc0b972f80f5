/*
 * Callback for a numbered request that receives a typed result or an error message, with an
 * optional hook for the raw response.
 */
package com.lanrobex.app.network;

/**
 * 请求结果回调
 */
public abstract class ResponseCallback<T> {

    public abstract void onSuccess(int requestId, T result);

    public abstract void onFailure(int requestId, String errorMessage);

    //服务端原始应答字符串，默认不处理，按需复写
    public void onResponseStr(String json) {
    }
}
