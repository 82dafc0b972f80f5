/*
 * Builds rounded-rectangle backgrounds with a one-pixel border, pressed and default selectors, and
 * measures how much memory a bitmap drawable holds.
 */
package com.selsalor.app.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

public class DrawableUtils {
	
	/**
	 * The stroke width is fixed at 1 pixel, and cornerRadius is applied to all four corners alike.
	 */
	public static GradientDrawable createDrawable(int backgroundColor, int boarderColor, int cornerRadius) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setGradientType(GradientDrawable.RECTANGLE);
		drawable.setColor(backgroundColor);
		drawable.setStroke(1, boarderColor);
		drawable.setCornerRadius(cornerRadius);
		
		return drawable;
	}

    public static StateListDrawable createSelector(Drawable defaultDrawable, Drawable pressedDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so the pressed entry must come
        // before the enabled-only entry, or pressed views would show the default drawable.
        drawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressedDrawable);
        drawable.addState(new int[] { android.R.attr.state_enabled }, defaultDrawable);
        // An empty state set matches any state, so disabled views also get the default drawable.
        drawable.addState(new int[] {}, defaultDrawable);

        return drawable;
    }

    /**
     * 드로어블 파일 크기 구하기
     * @param drawable 대상드로어블
     * @return
     */
    public static int getDrawableSize(Drawable drawable){
        // A null drawable gives 0.
        int size = 0;
        if(drawable != null) {
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();

            // getByteCount exists from API 12; older devices get the same figure as row bytes
            // times height, e.g. 100x50 ARGB_8888 gives 400 * 50 = 20000.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
                size = bitmap.getByteCount();
            else
                size = bitmap.getRowBytes() * bitmap.getHeight();
        }
        return size;
    }
}
