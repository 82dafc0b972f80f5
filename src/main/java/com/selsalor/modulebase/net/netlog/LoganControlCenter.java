/*
 * Singleton that turns log text and date requests into LoganModel SEND entries on a
 * ConcurrentLinkedQueue shared with a LoganThread worker started in the constructor. Each producer
 * method adds an entry and then wakes the worker through notifyRun. Text entries carry the single
 * RealSendLogRunnable created in init, while date entries carry the caller's runnable. stopThread
 * asks the worker to quit.
 */
package com.selsalor.modulebase.net.netlog;

import android.text.TextUtils;

import com.selsalor.modulebase.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.concurrent.ConcurrentLinkedQueue;

class LoganControlCenter {

    private static LoganControlCenter sLoganControlCenter;

    private ConcurrentLinkedQueue<LoganModel> mCacheLogQueue;
    /**
     * Pattern used by getDateTime to decide which requested dates count as valid.
     */
    private    SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Stored from the constructor size; nothing in this class reads it afterwards.
     */
    private long mMaxQueue;

    private LoganThread mLoganThread;

    private RealSendLogRunnable mSendLogRunnable = null;


    private LoganControlCenter(int size) {

        mMaxQueue = size;
        mCacheLogQueue = new ConcurrentLinkedQueue<>();
        init();
    }

    private void init() {
        mSendLogRunnable = new RealSendLogRunnable();
        if (mLoganThread == null) {
            mLoganThread = new LoganThread(mCacheLogQueue);
            mLoganThread.start();
        }
    }


    /**
     * Double-checked lazy creation: the size argument only matters on the first call, and later
     * calls return the existing instance whatever size they pass.
     */
    static LoganControlCenter instance(int size) {
        if (sLoganControlCenter == null) {
            synchronized (LoganControlCenter.class) {
                if (sLoganControlCenter == null) {
                    sLoganControlCenter = new LoganControlCenter(size);
                }
            }
        }
        return sLoganControlCenter;
    }


    void write(final String log, final int flag) {
        if (TextUtils.isEmpty(log)) {
            return;
        }
    }


    /**
     * Queues one SEND entry for each date that is non-empty and parses as yyyy-MM-dd to a positive
     * timestamp; for an array of one valid date, one empty string and "abc", only one entry is
     * queued. Only the callback runnable goes into the SendAction, not the date, and the worker is
     * woken after each entry.
     */
    void send(final String[] dates, final SendLogRunnable sendLogRunnable) {
        if (dates == null || dates.length == 0) {
            return;
        }

        for (String date : dates) {
            // Dates before the epoch parse to negative values and are skipped like unparsable
            // ones.
            if (TextUtils.isEmpty(date) || getDateTime(date) <= 0) {
                continue;
            }

            LoganModel loganModel = new LoganModel();
            SendAction sendAction = new SendAction();
            loganModel.action = LoganModel.Action.SEND;
            sendAction.sendLogRunnable = sendLogRunnable;

            loganModel.sendAction = sendAction;
            mCacheLogQueue.add(loganModel);
            if (mLoganThread != null) {
                mLoganThread.notifyRun();
            }
        }
    }

    /**
     * Text path used by Logan.w: null or empty text is dropped with a verbose log, and the type
     * argument is not used.
     */
    void send(String log, int type) {

        if (log == null || mSendLogRunnable == null) {
            LogUtils.v("  ->  run here "  );
            return;
        }

        if (TextUtils.isEmpty(log)) {
            LogUtils.v("  ->  run here "  );
            return;
        }

        LoganModel loganModel = new LoganModel();
        SendAction sendAction = new SendAction();
        loganModel.action = LoganModel.Action.SEND;
        sendAction.log = log;
        sendAction.sendLogRunnable = mSendLogRunnable;

        loganModel.sendAction = sendAction;
        // The entry is added before notifyRun so the woken worker finds it in the queue.
        mCacheLogQueue.add(loganModel);
        if (mLoganThread != null) {
            mLoganThread.notifyRun();
        } else {
            LogUtils.v("  ->  run here "  );
        }
    }


    /**
     * Returns 0 when the text cannot be parsed, which send treats as an invalid date.
     */
    private long getDateTime(String date) {
        long timestamp = 0;
        try {
            timestamp = dataFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 关闭线程
     */
    public void stopThread() {

        if (mLoganThread != null) {
            mLoganThread.quit();
        }else {
            LogUtils.v( "  ->  run here "  );
        }
    }
}
