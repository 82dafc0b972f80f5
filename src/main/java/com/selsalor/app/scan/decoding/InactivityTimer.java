/*
 * Finishes the given activity on its UI thread once 300 seconds pass without a call to onActivity.
 * Each call cancels the pending countdown and starts a new one on a single scheduler thread, and
 * the constructor starts the first countdown.
 */
package com.selsalor.app.scan.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 扫码页长时间（5 分钟）无扫码操作时关闭页面，以免摄像头一直开着耗电。
 */
public final class InactivityTimer {
    private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Activity activity;
    private ScheduledFuture<?> inactivityFuture;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public void onActivity() {
        cancel();
        // After shutdown no new countdown is scheduled, since the executor would reject it.
        if (!executor.isShutdown()) {
            inactivityFuture = executor.schedule(() -> activity.runOnUiThread(activity::finish), INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
        }
    }

    private void cancel() {
        if (inactivityFuture != null) {
            inactivityFuture.cancel(true);
            inactivityFuture = null;
        }
    }

    public void shutdown() {
        cancel();
        executor.shutdown();
    }
}
