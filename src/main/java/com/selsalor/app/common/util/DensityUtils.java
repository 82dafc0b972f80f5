/*
 * Rewrites the density values of a screen's DisplayMetrics so that layouts sized in dp fill a
 * fixed design size on any device. setup and match both record the untouched system density,
 * scaled density and dpi once, in static fields. match then overwrites the metrics, cancelMatch
 * writes the recorded values back, and dp2px converts with whatever density is current. register
 * hooks match onto every activity created afterwards, so setup should run before the first match
 * so that it captures unscaled values.
 */
package com.selsalor.app.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: scales a screen's density so that its width (base 0) or height (other base) spans the design
 * size in dp. setup() records the system metrics, register() matches every activity created from then on.
 */
public class DensityUtils {
    private static float systemDensity;
    private static float systemScaledDensity;
    private static int systemDensityDpi;

    public static void setup(Application application) {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        // The zero check makes the recording and the callback registration happen once, however
        // often setup runs.
        if (systemDensity == 0) {
            systemDensity = metrics.density;
            systemScaledDensity = metrics.scaledDensity;
            systemDensityDpi = metrics.densityDpi;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // Re-reads the application's scaled density after a configuration change, so a
                    // font-size change in system settings carries into the font ratio of the next
                    // match.
                    if (newConfig.fontScale > 0) {
                        systemScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
    }

    public static void register(Application application, final float designSize, final int base, final int unit) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                match(activity, designSize, base, unit);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void match(Context context, float designSize, int base, int unit) {
        if (designSize <= 0) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (systemDensity == 0) {
            systemDensity = metrics.density;
            systemScaledDensity = metrics.scaledDensity;
            systemDensityDpi = metrics.densityDpi;
        }
        // Base 0 takes the shorter side, any other base the longer one. Example: 1080x1920 pixels,
        // design size 360 and base 0 give density 3.0 and densityDpi 480; with system density 2.75
        // and scaled density 3.3, the font ratio 1.2 sets scaledDensity to 3.6.
        int pixels = base == 0 ? Math.min(metrics.widthPixels, metrics.heightPixels) : Math.max(metrics.widthPixels, metrics.heightPixels);
        float density = pixels / designSize;
        metrics.density = density;
        metrics.scaledDensity = density * (systemScaledDensity / systemDensity);
        metrics.densityDpi = (int) (160 * density);
    }

    public static void cancelMatch(Context context, int unit) {
        // Nothing was recorded yet, so there are no values to restore.
        if (systemDensity == 0) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        metrics.density = systemDensity;
        metrics.scaledDensity = systemScaledDensity;
        metrics.densityDpi = systemDensityDpi;
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
