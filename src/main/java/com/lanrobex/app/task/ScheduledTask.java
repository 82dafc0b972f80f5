package com.lanrobex.app.task;

/**
 * The app's background-task holder, created once at start by NewNakeApplication.
 */
public class ScheduledTask {
    private static volatile ScheduledTask instance;

    private ScheduledTask() {
    }

    public static ScheduledTask getInstance() {
        if (instance == null) {
            synchronized (ScheduledTask.class) {
                if (instance == null) {
                    instance = new ScheduledTask();
                }
            }
        }
        return instance;
    }
}
