/*
 * Keeps one GradientDrawable as the layout's background and edits it in place, so each setter
 * changes the view's look without setting a new background.
 */
package com.lanrobex.app.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 带圆角背景的 FrameLayout：可设置填充色、边框色和边框宽度
 */
public class BgFrameLayout extends FrameLayout {

    private final GradientDrawable background = new GradientDrawable();
    /**
     * Stroke width is in pixels and is stored with strokeColor, so either setter can redraw the
     * stroke using the other's last value.
     */
    private int strokeWidth = 1;
    private int strokeColor = 0x00000000;

    public BgFrameLayout(Context context) {
        this(context, null);
    }

    public BgFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BgFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The corner radius is 4 dp; on a screen with density 2 that is 8 pixels.
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        background.setColor(0x00000000);
        setBackground(background);
    }

    public void setSolidColor(int color) {
        background.setColor(color);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        background.setStroke(strokeWidth, strokeColor);
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        background.setStroke(strokeWidth, strokeColor);
    }
}
