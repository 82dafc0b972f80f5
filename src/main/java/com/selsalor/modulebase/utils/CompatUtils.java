/*
 * Converts density-independent pixels to pixels using the display density of the context's
 * resources.
 */
package com.selsalor.modulebase.utils;

import android.content.Context;
import android.util.TypedValue;

public class CompatUtils {

    public static int dp2px(Context context, float dp) {
        // The cast truncates: 1.5 dp at density 1.5 is 2.25 px and returns 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
