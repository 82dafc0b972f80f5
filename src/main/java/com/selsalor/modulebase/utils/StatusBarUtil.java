/*
 * setTransparentForWindow lets the window's content start at the screen's top edge and clears the
 * status bar colour. setGradientColor runs it, then enlarges a header view by the bar height read
 * from the system dimen, so the view's background fills the strip and its content starts below the
 * bar.
 */
package com.selsalor.modulebase.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive status bar: the window draws under a transparent status bar, and a title view can be
 * stretched by the status bar height so its own (gradient) background fills the bar.
 */
public class StatusBarUtil {

    public static void setTransparentForWindow(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is clear and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set; the layout flags let the content extend under
        // the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setGradientColor(Activity activity, View view) {
        if (activity == null || view == null) return;
        setTransparentForWindow(activity);
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed positive height grows: 48 px with a 24 px bar becomes 72 px. MATCH_PARENT
        // (-1) and WRAP_CONTENT (-2) are left alone, so a wrap-content view grows through its
        // padding.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        // The height and padding are added to their current values, so each call adds the bar
        // height again.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the dimen is not found (id 0), the height is 0 and nothing is added.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
