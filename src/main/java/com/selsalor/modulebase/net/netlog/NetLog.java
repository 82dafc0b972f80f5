/*
 * Debug-gated network log helper. When isDebug is on, d and v find the caller's file, method and
 * line from a fresh stack trace, format them with the message in one shared StringBuffer, and pass
 * the result to Logan.w; v also writes it to the Mars xlog under the tag netlog. setDebug stores
 * the flag and pushes it to every registered NetCallLogInterface listener.
 */
package com.selsalor.modulebase.net.netlog;

import com.selsalor.modulebase.intf.NetCallLogInterface;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络日志
 */
public class NetLog {
    /**
     * Caller details are kept in shared statics, so d and v fill and read them while holding
     * the NetLog class lock.
     */
    private static String className = "";//类名
    private static String methodName = "";//方法名
    private static int lineNumber;//行数
    private static boolean isDebug;

    private  NetLog() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }
    /**
     * 回调
     */
    private static List<NetCallLogInterface> logInterface;
    private static StringBuffer buffer = new StringBuffer();

    /**
     * Listeners accumulate, so registering the same one twice makes it receive dynamicSet twice.
     */
    public static void setLogInterface(NetCallLogInterface listener) {
        if (logInterface == null) {
            logInterface = new ArrayList<>();
        }
        logInterface.add(listener);
    }

    /**
     * 是否开启debug
     *
     * @param debug true 开启false关闭
     */
    public static void setDebug(boolean debug) {
        isDebug = debug;
        if (logInterface != null && logInterface.size() > 0) {
            for (int i = 0; i < logInterface.size(); i++) {
                logInterface.get(i).dynamicSet(isDebug);
            }
        }
    }
    /**
     * 获取当前日志是否开启
     */
    public static boolean getDebugState() {
        return isDebug;
    }

    /**
     * 判断是否是debug下,来添加
     */
    public static boolean isDebuggable() {
        // Always returns false.
        boolean isAppDebuggable = false;
        return isAppDebuggable;
    }
    private static void resetBuffer() {
        buffer.setLength(0);
    }
    /**
     * Produces method(File:line) followed by the message; for example methodName run, className
     * Foo.java, lineNumber 42 and log " x" give run(Foo.java:42) x.
     */
    private static String createLog(String log) {
        resetBuffer();
        buffer.append(methodName);
        buffer.append("(").append(className).append(":").append(lineNumber).append(")");
        buffer.append(log);
        return buffer.toString();
    }
    /**
     * Index 0 is d or v itself, where the Throwable is created, so index 1 is the code that called
     * d or v.
     */
    private static void getMethodNames(StackTraceElement[] sElements) {
        if (sElements == null) {
            return;
        }
        className = sElements[1].getFileName();
        methodName = sElements[1].getMethodName();
        lineNumber = sElements[1].getLineNumber();
    }

    public static void d(String log) {
        if (!isDebug) {
            return;
        }
        String logStr;
        synchronized (NetLog.class) {
            getMethodNames(new Throwable().getStackTrace());
            logStr = createLog(log);
        }
         // The Logan call runs after the lock is released, so queueing does not hold up other
         // threads formatting their logs.
         Logan.w(logStr);
    }

    public static void v(String log) {
        if (!isDebug) {
            return;
        }
        String logStr;
        synchronized (NetLog.class) {
            getMethodNames(new Throwable().getStackTrace());
            logStr = createLog(log);
        }
        Log.i("netlog",logStr);
         Logan.w(logStr);
    }

}
