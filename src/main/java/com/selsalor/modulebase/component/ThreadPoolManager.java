/*
 * Lazily builds one process-wide fixed-size thread pool and queues background tasks on it.
 * getInstance uses double-checked locking on the volatile field, so concurrent first calls still
 * create a single pool.
 */
package com.selsalor.modulebase.component;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class ThreadPoolManager {

    private static volatile ThreadPoolManager instance;
    /**
     * Sized to the processor count but never below 2: one core gives 2 threads, eight cores give
     * 8.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public void executeTask(Runnable runnable) {
        // A null task is dropped silently instead of reaching the executor.
        if (runnable != null) {
            executor.execute(runnable);
        }
    }
}
