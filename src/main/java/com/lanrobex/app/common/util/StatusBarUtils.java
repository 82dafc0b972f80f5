/*
 * Makes window content draw under the status bar and tints the bar black at a given opacity. It
 * also pushes a toolbar's content down by the status bar height so the bar does not cover it.
 */
package com.lanrobex.app.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

public class StatusBarUtils {

    /**
     * 沉浸式状态栏：内容延伸到状态栏下，状态栏为半透明黑色，toolbar 下移状态栏的高度
     *
     * @param alpha 状态栏黑色的不透明度 0~1
     */
    public static void immersiveStatusBar(Activity activity, Toolbar toolbar, float alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // alpha is clamped to 0..1 and then scaled. For example, 0.3 gives (int) 76.5 = 76, and
        // 1.5 is clamped to 1, giving 255.
        window.setStatusBarColor(Color.argb((int) (Math.max(0f, Math.min(1f, alpha)) * 255), 0, 0, 0));
        if (toolbar != null) {
            int statusBarHeight = 0;
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            }
            // The height is added to the existing top padding, so calling this twice on the same
            // toolbar shifts it twice. If the dimen is not found, the height stays 0 and the
            // padding is unchanged.
            toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBarHeight,
                    toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        }
    }
}
