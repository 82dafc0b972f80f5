/*
 * Keeps one shared instance. init makes it the process-wide default handler and remembers the
 * handler it replaces. On a crash, the thread name and full stack trace go through LogUtils.f, the
 * callback runs, and the kept handler gets the same thread and exception.
 */
package com.selsalor.modulebase.component;

import android.content.Context;

import com.selsalor.modulebase.callback.CrashCallback;
import com.selsalor.modulebase.utils.LogUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Uncaught-exception handler: writes the crash to the field log, lets the owner clear its activity
 * stack through the CrashCallback, then hands the crash on to the previous handler.
 */
public class RCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final RCrashHandler instance = new RCrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private CrashCallback crashCallback;

    public static RCrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Skipping when this object is already installed stops a second init from saving it as its
        // own previous handler. That would make the chained call recurse.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public void setCrashCallback(CrashCallback crashCallback) {
        this.crashCallback = crashCallback;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        LogUtils.f("crash", " 线程 " + thread.getName() + " 崩溃: " + sw);
        if (crashCallback != null) {
            // Any failure in the callback is caught and logged, so the crash still reaches the
            // kept handler.
            try {
                crashCallback.cleanActivity();
            } catch (Throwable e) {
                LogUtils.e(" cleanActivity " + e);
            }
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
