package com.selsalor.app.callback;

import com.selsalor.app.okgo.request.BaseRequest;
import com.selsalor.modulebase.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of a request whose reply is read as text. All methods run on the main thread.
 */
public abstract class StringFormCallback {

    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(String s, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
        LogUtils.e(" 请求失败: " + e);
    }

    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
