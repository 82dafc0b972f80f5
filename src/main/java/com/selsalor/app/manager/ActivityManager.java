/*
 * Eagerly created singleton holding a list of activities. addActivity skips an activity already in
 * the list, and removeAllActivity finishes every listed activity that is not already finishing,
 * then empties the list. Both methods are synchronized on the one instance.
 */
package com.selsalor.app.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付流程的页面栈：支付中的页面登记在此，支付成功后一起关闭。
 */
public class ActivityManager {
    private static final ActivityManager activityManager = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getActivityManager() {
        return activityManager;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
