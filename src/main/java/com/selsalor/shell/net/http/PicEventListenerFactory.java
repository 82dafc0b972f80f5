/*
 * Gives each OkHttp call a NetEventListener when its request carries a NetEventModel tag, and the
 * no-op EventListener.NONE otherwise, logging the missing tag.
 */
package com.selsalor.shell.net.http;

import com.selsalor.modulebase.utils.LogUtils;

import okhttp3.Call;
import okhttp3.EventListener;

public class PicEventListenerFactory implements EventListener.Factory {

    @Override
    public EventListener create(Call call) {
        LogUtils.v(" ====> this is new call ?? ");

        NetEventModel model = call.request().tag(NetEventModel.class);
        if (model == null) {
            LogUtils.e("tag is null !!");
        }
        return model != null ? new NetEventListener(model) : EventListener.NONE;
    }
}
