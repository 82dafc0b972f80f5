// Stand-in for Mars xlog (com.tencent.mars.xlog): writes plain-text lines to <logDir>/<prefix>_yyyyMMdd.xlog, no native code, no encryption.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    public static final int LEVEL_ALL = 0;
    public static final int AppednerModeAsync = 0;

    private static final int LEVEL_DEBUG = 1;
    private static final int LEVEL_INFO = 2;
    private static final int LEVEL_ERROR = 4;

    private static int level = LEVEL_ALL;
    private static String logDir;
    private static String namePrefix = "";
    private static boolean consoleLogOpen;
    private static Writer writer;
    private static String writerDay;

    /** isLoadLib, mode, cacheDir, cacheDays and pubKey concern the native appender and change nothing here. */
    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir,
                            String nameprefix, int cacheDays, String pubKey) {
        synchronized (Xlog.class) {
            closeWriter();
            Xlog.level = level;
            Xlog.logDir = logDir;
            Xlog.namePrefix = nameprefix == null ? "" : nameprefix;
        }
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        consoleLogOpen = isOpen;
    }

    @Override
    public void logD(String tag, String msg) {
        write(LEVEL_DEBUG, "D", tag, msg);
    }

    @Override
    public void logI(String tag, String msg) {
        write(LEVEL_INFO, "I", tag, msg);
    }

    @Override
    public void logE(String tag, String msg) {
        write(LEVEL_ERROR, "E", tag, msg);
    }

    @Override
    public void appenderFlush(boolean isSync) {
        // isSync is ignored, so the flush always finishes on the calling thread before this
        // returns, whereas Mars xlog can flush asynchronously.
        synchronized (Xlog.class) {
            if (writer != null) {
                try {
                    writer.flush();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public void appenderClose() {
        synchronized (Xlog.class) {
            closeWriter();
            logDir = null;
        }
    }

    private static void write(int messageLevel, String mark, String tag, String msg) {
        if (messageLevel < level) {
            return;
        }
        if (consoleLogOpen) {
            android.util.Log.println(messageLevel == LEVEL_ERROR ? android.util.Log.ERROR
                    : messageLevel == LEVEL_INFO ? android.util.Log.INFO : android.util.Log.DEBUG, tag, String.valueOf(msg));
        }
        Date now = new Date();
        String line = "[" + mark + "][" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now)
                + "][" + android.os.Process.myPid() + ", " + Thread.currentThread().getId() + "][" + tag + "] " + msg + "\n";
        synchronized (Xlog.class) {
            if (logDir == null) {
                return;
            }
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
            try {
                if (writer == null || !day.equals(writerDay)) {
                    closeWriter();
                    File dir = new File(logDir);
                    dir.mkdirs();
                    writer = new OutputStreamWriter(new FileOutputStream(new File(dir, namePrefix + "_" + day + ".xlog"), true), StandardCharsets.UTF_8);
                    writerDay = day;
                }
                writer.write(line);
            } catch (IOException e) {
                android.util.Log.e("Xlog", "write failed: " + e);
            }
        }
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
            writerDay = null;
        }
    }
}
