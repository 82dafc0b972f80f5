// Stand-in for FlycoRoundView: paints its view's background as a rounded rectangle (colour, pressed colour, stroke, corner radii) from the rv_* attrs and setters.
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

public class RoundViewDelegate {
    /** Attributes read from layouts; an attr the app resources do not declare is skipped. */
    private static final String[] ATTRS = {"rv_backgroundColor", "rv_backgroundPressColor", "rv_cornerRadius",
            "rv_strokeWidth", "rv_strokeColor", "rv_isRadiusHalfHeight",
            "rv_cornerRadius_TL", "rv_cornerRadius_TR", "rv_cornerRadius_BL", "rv_cornerRadius_BR"};

    private final View view;
    private final float density;
    private int backgroundColor;
    private int backgroundPressColor = Integer.MAX_VALUE;
    private int cornerRadius;
    private int cornerRadiusTopLeft;
    private int cornerRadiusTopRight;
    private int cornerRadiusBottomLeft;
    private int cornerRadiusBottomRight;
    private int strokeWidth;
    private int strokeColor;
    private boolean radiusHalfHeight;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.density = context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            readAttrs(context, attrs);
        }
    }

    private void readAttrs(Context context, AttributeSet attrs) {
        long[] found = new long[ATTRS.length];
        int count = 0;
        for (int i = 0; i < ATTRS.length; i++) {
            // Attrs are looked up by name in the app's resources rather than from the library's
            // styleable, so the library's rv_isWidthHeightEqual, rv_isRippleEnable and
            // press-colour attrs for the stroke and text are never read.
            int id = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
            if (id != 0) {
                found[count++] = ((long) id << 8) | i;
            }
        }
        if (count == 0) {
            return;
        }
        Arrays.sort(found, 0, count);
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = (int) (found[i] >> 8);
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, ids);
        for (int i = 0; i < count; i++) {
            if (!ta.hasValue(i)) {
                continue;
            }
            switch (ATTRS[(int) (found[i] & 0xff)]) {
                case "rv_backgroundColor": backgroundColor = ta.getColor(i, 0); break;
                case "rv_backgroundPressColor": backgroundPressColor = ta.getColor(i, Integer.MAX_VALUE); break;
                case "rv_cornerRadius": cornerRadius = ta.getDimensionPixelSize(i, 0); break;
                case "rv_strokeWidth": strokeWidth = ta.getDimensionPixelSize(i, 0); break;
                case "rv_strokeColor": strokeColor = ta.getColor(i, 0); break;
                case "rv_isRadiusHalfHeight": radiusHalfHeight = ta.getBoolean(i, false); break;
                case "rv_cornerRadius_TL": cornerRadiusTopLeft = ta.getDimensionPixelSize(i, 0); break;
                case "rv_cornerRadius_TR": cornerRadiusTopRight = ta.getDimensionPixelSize(i, 0); break;
                case "rv_cornerRadius_BL": cornerRadiusBottomLeft = ta.getDimensionPixelSize(i, 0); break;
                case "rv_cornerRadius_BR": cornerRadiusBottomRight = ta.getDimensionPixelSize(i, 0); break;
                default: break;
            }
        }
        ta.recycle();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    /** Radius in dp. */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = dp2px(cornerRadius);
        setBgSelector();
    }

    /** Bottom-right radius in dp. */
    public void setCornerRadius_BR(int cornerRadius) {
        this.cornerRadiusBottomRight = dp2px(cornerRadius);
        setBgSelector();
    }

    boolean isRadiusHalfHeight() {
        return radiusHalfHeight;
    }

    /**
     * Builds no ripple and uses no pressed stroke or text colour, unlike the library, which by
     * default wraps this background in a ripple on Android 5.0 and later.
     */
    void setBgSelector() {
        StateListDrawable background = new StateListDrawable();
        if (backgroundPressColor != Integer.MAX_VALUE) {
            background.addState(new int[]{android.R.attr.state_pressed}, shape(backgroundPressColor));
        }
        background.addState(new int[]{}, shape(backgroundColor));
        view.setBackground(background);
    }

    private GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        int radius = radiusHalfHeight ? view.getHeight() / 2 : cornerRadius;
        if (cornerRadiusTopLeft > 0 || cornerRadiusTopRight > 0 || cornerRadiusBottomLeft > 0 || cornerRadiusBottomRight > 0) {
            drawable.setCornerRadii(new float[]{cornerRadiusTopLeft, cornerRadiusTopLeft, cornerRadiusTopRight, cornerRadiusTopRight,
                    cornerRadiusBottomRight, cornerRadiusBottomRight, cornerRadiusBottomLeft, cornerRadiusBottomLeft});
        } else {
            drawable.setCornerRadius(radius);
        }
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    private int dp2px(float dp) {
        return (int) (dp * density + 0.5f);
    }
}
