// Stand-in for XUpdate (com.xuexiang.xupdate): keeps the settings; an update check contacts no server and reports "no new version" to the failure listener.
package com.xuexiang.xupdate;

import android.content.Context;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.util.LinkedHashMap;
import java.util.Map;

public class XUpdate {
    private static final String TAG = "XUpdate";
    private static final XUpdate INSTANCE = new XUpdate();

    private Context context;
    private boolean debug;
    private boolean wifiOnly;
    private boolean get;
    private boolean autoMode;
    private boolean silentInstall;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private OnUpdateFailureListener failureListener;
    private IUpdateHttpService updateHttpService;

    public static XUpdate get() {
        return INSTANCE;
    }

    public static Context getContext() {
        return INSTANCE.context;
    }

    public XUpdate debug(boolean isDebug) {
        debug = isDebug;
        return this;
    }

    public XUpdate isWifiOnly(boolean isWifiOnly) {
        wifiOnly = isWifiOnly;
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        get = isGet;
        return this;
    }

    public XUpdate isAutoMode(boolean isAutoMode) {
        autoMode = isAutoMode;
        return this;
    }

    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public XUpdate supportSilentInstall(boolean isSilentInstall) {
        silentInstall = isSilentInstall;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        updateHttpService = service;
        return this;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Log.i(TAG, "init: get=" + get + ", wifiOnly=" + wifiOnly + ", autoMode=" + autoMode
                + ", silentInstall=" + silentInstall + ", params=" + params + ", httpService=" + updateHttpService);
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private String updateUrl;
        private boolean backgroundUpdate;

        Builder(Context context) {
            if (INSTANCE.context == null) {
                INSTANCE.context = context.getApplicationContext();
            }
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder supportBackgroundUpdate(boolean supportBackgroundUpdate) {
            backgroundUpdate = supportBackgroundUpdate;
            return this;
        }

        /** No server is asked; the check ends as "no new version". */
        public void update() {
            // The library sends the check through the supplied IUpdateHttpService, by GET or POST
            // per isGet and with the params. This stub never calls updateHttpService.
            Log.i(TAG, "update check for " + updateUrl + " (background=" + backgroundUpdate + ") not sent: reporting no new version");
            if (INSTANCE.failureListener != null) {
                INSTANCE.failureListener.onFailure(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION,
                        "已是最新版本", "the update check contacts no server in this build"));
            }
        }
    }
}
