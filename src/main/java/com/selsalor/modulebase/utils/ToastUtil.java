/*
 * Shows toasts and keeps one static reference to the latest, cancelling it before each new one so
 * rapid calls replace rather than queue. Overloads without a context do nothing until setContent
 * has stored an application context; the others take a context per call. Every path ends in
 * showToast, which runs on the main thread, directly or through a main-looper Handler.
 */
package com.selsalor.modulebase.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts from any thread: show(msg) uses the application context set once through
 * getInstance().setContent(ctx); a newer short toast replaces the one still showing.
 */
public class ToastUtil {
    private static final ToastUtil instance = new ToastUtil();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Context appContext;
    /**
     * Set and read only inside showToast's runnable, which runs on the main thread in both of its
     * branches.
     */
    private static Toast lastToast;

    public static ToastUtil getInstance() {
        return instance;
    }

    public void setContent(Context context) {
        // Only the application context is kept, so an activity passed in is not referenced after
        // this call.
        appContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        if (appContext != null) {
            showToast(appContext, msg, Toast.LENGTH_SHORT);
        }
    }

    /** A toast meant to stay about {@code durationMs}: long above two seconds, else short. */
    public static void show(String msg, int durationMs) {
        if (appContext != null) {
            // 2500 ms gives LENGTH_LONG; 2000 ms or less gives LENGTH_SHORT.
            showToast(appContext, msg, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        }
    }

    public static void show(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    private static void showToast(final Context context, final String msg, final int duration) {
        if (context == null) return;
        // Falls back to the given context when it has no application context.
        final Context ctx = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // Cancelling the previous toast makes a new message appear at once instead of
                // waiting behind the old one.
                if (lastToast != null) lastToast.cancel();
                lastToast = Toast.makeText(ctx, msg, duration);
                lastToast.show();
            }
        };
        // On the main thread the toast shows at once; from another thread it is posted and appears
        // when the main thread reaches it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }
}
