/*
 * Converts dp to pixels with the display density and rounds to the nearest pixel: 3 dp at density
 * 1.5 gives 4.5 + 0.5, which is 5.
 */
package com.selsalor.modulebase.utils;

import android.content.Context;

public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
