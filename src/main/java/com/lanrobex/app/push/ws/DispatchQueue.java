package com.lanrobex.app.push.ws;

import android.os.Handler;
import android.os.Looper;

/**
 * Named queue through which native push callbacks hand their work to the main thread.
 */
public class DispatchQueue {
    private final String name;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DispatchQueue(String name) {
        this.name = name;
    }

    public void postMainRunnable(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
