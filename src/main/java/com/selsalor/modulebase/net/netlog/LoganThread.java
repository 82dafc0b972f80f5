/*
 * Worker that drains a shared queue of log events, running the send action of each valid SEND
 * event on this thread. The producer adds to the queue and calls notifyRun. The worker sleeps on
 * sync only when the queue is empty, and mIsWorking tells notifyRun whether a wakeup is needed.
 * quit clears the run flag and wakes the thread so the loop can exit.
 */
package com.selsalor.modulebase.net.netlog;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 取出队列中的日志事件并执行发送
 */
class LoganThread extends Thread {

    private final Object sync = new Object();
    private final ConcurrentLinkedQueue<LoganModel> mCacheLogQueue;
    /**
     * Volatile because quit is called from another thread, and the loop reads it without the lock.
     */
    private volatile boolean mIsRun = true;
    /**
     * Read and written only while holding sync, so it needs no volatile.
     */
    private boolean mIsWorking;

    LoganThread(ConcurrentLinkedQueue<LoganModel> cacheLogQueue) {
        mCacheLogQueue = cacheLogQueue;
    }

    void notifyRun() {
        synchronized (sync) {
            // A running worker will poll the queue again on its own, so a notify is needed only
            // when it may be waiting.
            if (!mIsWorking) {
                sync.notify();
            }
        }
    }

    void quit() {
        // The flag is cleared before the wakeup, so the woken thread sees it and leaves the loop.
        mIsRun = false;
        notifyRun();
    }

    @Override
    public void run() {
        while (mIsRun) {
            synchronized (sync) {
                mIsWorking = true;
            }
            LoganModel model = mCacheLogQueue.poll();
            if (model == null) {
                synchronized (sync) {
                    mIsWorking = false;
                    // The queue is checked again under the lock: an event added after the failed
                    // poll is handled without waiting. A quit that has already happened skips the
                    // wait.
                    if (mCacheLogQueue.isEmpty() && mIsRun) {
                        try {
                            sync.wait();
                        } catch (InterruptedException e) {
                            // An interrupt ends the thread for good, even if events are still
                            // queued.
                            return;
                        }
                    }
                }
                // Goes back to the loop test, so a quit during the wait exits before polling
                // again.
                continue;
            }
            // Events that are invalid or not SEND are discarded after being polled.
            if (model.isValid() && model.action == LoganModel.Action.SEND) {
                SendLogRunnable runnable = model.sendAction.sendLogRunnable;
                // The action is attached to its runnable just before running, so the send is
                // synchronous on this worker.
                runnable.setSendAction(model.sendAction);
                runnable.run();
            }
        }
    }
}
