/*
 * One-method callback with no arguments or result, called for cleanup after a crash.
 */
package com.selsalor.modulebase.callback;

public interface CrashCallback {
    //线程崩溃后，清除当前堆栈上的activity任务
    public void cleanActivity();
}
