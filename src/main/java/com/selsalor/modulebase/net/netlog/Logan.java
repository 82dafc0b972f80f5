/*
 * Static entry point for net logging: init creates the shared LoganControlCenter with a queue size
 * of 1000 and sets isInit. Every other entry point returns at once until init has run. The
 * single-argument w queues text for upload, s queues date-based send requests with a
 * caller-supplied runnable, and stopLogan asks the worker thread to quit.
 */
package com.selsalor.modulebase.net.netlog;

import com.selsalor.modulebase.utils.LogUtils;

/**
 * logan 日志相关
 *
 */
public class Logan {

    private static final int DEFAULT_QUEUE = 1000;

    private static LoganControlCenter sLoganControlCenter;

    public static boolean isInit = false;

    public static boolean sDebug = true;

    /**
     * 初始化Logan
     */
    public static void init() {
        // Calling init again returns the existing control center, because instance only builds one
        // on its first call.
        sLoganControlCenter = LoganControlCenter.instance(DEFAULT_QUEUE);
        isInit = true;
    }

    /**
     * 写日志
     */
    public static void w(String log, int flag) {

        if (!isInit) {
            return;
        }
        sLoganControlCenter.write(log, flag);
    }

    /**
     * 队列存储日志
     */
    public static void w(String log) {
        if (!isInit) {
            return;
        }
        // The type value 2 is passed on, but LoganControlCenter.send does not read it.
        sLoganControlCenter.send(log, 2);
    }

    public static void s(String[] dates, SendLogRunnable sendLogRunnable) {
        if (!isInit) {
            return;
        }
        sLoganControlCenter.send(dates, sendLogRunnable);
    }

    /**
     * 设置是否开启日志
     */
    public static void setDebug(boolean debug) {

        LogUtils.v(" ====================> 设置 开关  ");
        sDebug = debug;
    }

    /**
     * 关闭线程
     */
    public static void stopLogan() {
        if (!isInit) {
            return;
        }
        sLoganControlCenter.stopThread();
    }
}
