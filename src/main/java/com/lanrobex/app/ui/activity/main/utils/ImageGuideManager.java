/*
 * Shows a sequence of full-screen image overlays, one per added step, on the activity's decor
 * view, and records in SharedPreferences when the sequence has ended. Steps are collected with
 * addStep; start then checks the saved flag and posts showStep for index 0. Each GuideOverlay
 * builds four ImageViews, places them from its step's PositionConfig once its posted layout runs,
 * and fades the tip in. Tapping next fades the overlay out and shows the following step, or calls
 * finishGuide after the last one. Skip calls finishGuide at once, which removes the overlay and
 * saves the flag. resetGuideState clears the flag so start runs again.
 */
package com.lanrobex.app.ui.activity.main.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageGuideManager {
    /**
     * Used as the SharedPreferences file name; the flag stored inside it is the guide_completed
     * boolean.
     */
    private static final String GUIDE_PREF_KEY = "image_guide_shown_v3";
    /**
     * Fade duration in milliseconds, used for both the tip fade-in and the overlay fade-out.
     */
    private static final int ANIMATION_DURATION = 300;

    private final Activity activity;
    private final List<GuideStep> steps = new ArrayList<>();
    /**
     * Set to 0 by start. After that, each overlay's own stepIndex decides which step comes next.
     */
    private int currentStep = 0;
    /**
     * The overlay that is currently attached, if any. showStep and finishGuide remove it through
     * removeCurrentOverlay before they replace it or end the guide.
     */
    private GuideOverlay currentOverlay;

    public ImageGuideManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 添加步骤（通用位置配置）
     *
     * @param highlightResId 高亮资源ID
     * @param tipResId       提示资源ID
     * @param nextBtnResId   下一步按钮资源
     * @param skipBtnResId   跳过按钮资源
     * @param config         位置配置对象
     */
    public void addStep(int highlightResId, int tipResId,
                        int nextBtnResId, int skipBtnResId,
                        PositionConfig config) {
        // The config is stored by reference, so each step needs its own PositionConfig instance.
        GuideStep step = new GuideStep();
        step.highlightResId = highlightResId;
        step.tipResId = tipResId;
        step.nextBtnResId = nextBtnResId;
        step.skipBtnResId = skipBtnResId;
        step.positionConfig = config;
        steps.add(step);
    }

    /**
     * 启动引导
     */
    public void start() {
        // Once guide_completed is true, the guide does not show again until resetGuideState is
        // called. An empty step list also shows nothing and saves no flag.
        if (shouldSkipGuide()) return;
        if (steps.isEmpty()) return;

        currentStep = 0;
        // The first overlay is added 100 ms later, on top of any delay the caller already used.
        new Handler().postDelayed(() -> showStep(currentStep), 100);
    }

    private void showStep(int stepIndex) {
        // Creating the overlay and adding it to the decor view must happen on the UI thread, so
        // the work goes through runOnUiThread. The previous overlay is removed first, so only one
        // overlay is attached at a time.
        activity.runOnUiThread(() -> {
            removeCurrentOverlay();
            currentOverlay = new GuideOverlay(activity, stepIndex);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(currentOverlay);
        });
    }

    /**
     * Reached from skip, and from next on the last step. Saving the flag here means a finished or
     * skipped guide is not shown again.
     */
    private void finishGuide() {
        removeCurrentOverlay();
        saveGuideState();
    }

    /**
     * Does nothing when no overlay is tracked. The parent check covers an overlay that
     * handleNextClick has already detached, and the field is cleared in both cases.
     */
    private void removeCurrentOverlay() {
        if (currentOverlay != null) {
            ViewGroup parent = (ViewGroup) currentOverlay.getParent();
            if (parent != null) {
                parent.removeView(currentOverlay);
            }
            currentOverlay = null;
        }
    }

    private void saveGuideState() {
        SharedPreferences prefs = activity.getSharedPreferences(GUIDE_PREF_KEY, Context.MODE_PRIVATE);
        // apply writes in the background, so this call returns before the value reaches storage.
        prefs.edit().putBoolean("guide_completed", true).apply();
    }

    private boolean shouldSkipGuide() {
        return activity.getSharedPreferences(GUIDE_PREF_KEY, Context.MODE_PRIVATE)
                .getBoolean("guide_completed", false);
    }

    /**
     * Static so it can be called without a manager; once the key is removed, shouldSkipGuide falls
     * back to false.
     */
    public static void resetGuideState(Context context) {
        context.getSharedPreferences(GUIDE_PREF_KEY, Context.MODE_PRIVATE)
                .edit()
                .remove("guide_completed")
                .apply();
    }

    /**
     * 引导覆盖层（带位置配置）
     */
    private class GuideOverlay extends FrameLayout {
        private final ImageView highlightImage;
        private final ImageView tipImage;
        private final ImageView nextButton;
        private final ImageView skipButton;
        private final int stepIndex;

        /**
         * Builds the overlay for one step and keeps the index so handleNextClick knows which step
         * follows; an index outside the step list makes steps.get throw.
         */
        public GuideOverlay(Context context, int stepIndex) {
            super(context);
            this.stepIndex = stepIndex;
            GuideStep step = steps.get(stepIndex);

            // The overlay is clickable and has a dark translucent background, so touches outside
            // the buttons are taken by the overlay instead of reaching the screen below.
            setClickable(true);
            setBackgroundColor(0xCC000000);

            // 创建子视图
            highlightImage = new ImageView(context);
            highlightImage.setImageResource(step.highlightResId);
            addView(highlightImage);

            tipImage = new ImageView(context);
            tipImage.setImageResource(step.tipResId);
            addView(tipImage);

            nextButton = new ImageView(context);
            nextButton.setImageResource(step.nextBtnResId);
            nextButton.setOnClickListener(v -> handleNextClick());
            addView(nextButton);

            skipButton = new ImageView(context);
            skipButton.setImageResource(step.skipBtnResId);
            skipButton.setOnClickListener(v -> finishGuide());
            addView(skipButton);

            // 应用位置配置
            post(() -> applyLayout(step.positionConfig));
        }

        /**
         * Runs from the post queued in the constructor. Sizes come from the display metrics, which
         * means the full screen size, not the overlay's own measured size.
         */
        private void applyLayout(PositionConfig config) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;

            // 设置高亮区域
            applyViewLayout(highlightImage,
                    config.highlightX, config.highlightY,
                    config.highlightWidth, config.highlightHeight,
                    screenWidth, screenHeight);

            // 设置提示区域
            applyViewLayout(tipImage,
                    config.tipX, config.tipY,
                    config.tipWidth, config.tipHeight,
                    screenWidth, screenHeight);

            // 设置下一按钮
            applyViewLayout(nextButton,
                    config.nextBtnX, config.nextBtnY,
                    config.nextBtnWidth, config.nextBtnHeight,
                    screenWidth, screenHeight);

            // 设置跳过按钮
            applyViewLayout(skipButton,
                    config.skipBtnX, config.skipBtnY,
                    config.skipBtnWidth, config.skipBtnHeight,
                    screenWidth, screenHeight);

            // 动画
            startEntranceAnimation();
        }

        /**
         * Width and height are resolved against the screen width and height. The position becomes
         * left and top margins in a FrameLayout.LayoutParams, so every view is placed from the
         * overlay's top-left corner.
         */
        private void applyViewLayout(View view,
                                     Object x, Object y,
                                     Object width, Object height,
                                     int screenWidth, int screenHeight) {
            // 计算尺寸
            int w = parseSize(width, screenWidth);
            int h = parseSize(height, screenHeight);

            // 创建布局参数
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);

            // 计算位置
            int leftMargin = parsePosition(x, screenWidth);
            int topMargin = parsePosition(y, screenHeight);

            params.leftMargin = leftMargin;
            params.topMargin = topMargin;

            view.setLayoutParams(params);
        }

        private int parsePosition(Object pos, int maxSize) {
            // An Integer is taken as pixels, a Float as a fraction of maxSize, and a string by its
            // dp or % suffix. For example "5%" of 1080 gives 54, and 0.1f of 2340 gives 234. Null,
            // any other type or any other string gives 0, and a malformed number throws
            // NumberFormatException.
            if (pos instanceof Integer) return (int) pos;
            if (pos instanceof Float) return (int) (maxSize * (float) pos);
            if (pos instanceof String) {
                String str = (String) pos;
                if (str.endsWith("dp")) {
                    // The dp form only accepts whole numbers, because Integer.parseInt reads what
                    // is left after removing the suffix.
                    return dpToPx(Integer.parseInt(str.replace("dp", "")));
                } else if (str.endsWith("%")) {
                    return (int) (maxSize * (Float.parseFloat(str.replace("%", "")) / 100));
                }
            }
            return 0;
        }

        /**
         * Takes the same units as parsePosition, plus the wrap_content and match_parent keywords.
         * Null or anything unrecognised falls back to WRAP_CONTENT instead of 0.
         */
        private int parseSize(Object size, int maxSize) {
            if (size instanceof Integer) return (int) size;
            if (size instanceof Float) return (int) (maxSize * (float) size);
            if (size instanceof String) {
                String str = (String) size;
                if (str.endsWith("dp")) {
                    return dpToPx(Integer.parseInt(str.replace("dp", "")));
                } else if (str.endsWith("%")) {
                    return (int) (maxSize * (Float.parseFloat(str.replace("%", "")) / 100));
                } else if ("wrap_content".equals(str)) {
                    return ViewGroup.LayoutParams.WRAP_CONTENT;
                } else if ("match_parent".equals(str)) {
                    return ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        private int dpToPx(int dp) {
            float density = getResources().getDisplayMetrics().density;
            // Adding 0.5 rounds to the nearest pixel; at density 2.75, 50dp gives 137.5 + 0.5,
            // which is 138 px.
            return (int) (dp * density + 0.5f);
        }

        /**
         * Only the tip image fades in, starting 100 ms after the layout is applied; the highlight
         * and the buttons appear at once.
         */
        private void startEntranceAnimation() {
            AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setDuration(ANIMATION_DURATION);
            fadeIn.setStartOffset(100);
            tipImage.startAnimation(fadeIn);
        }

        private void handleNextClick() {
            // An attached overlay fades out and moves on only when the animation ends, while a
            // detached one moves on immediately.
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
                fadeOut.setDuration(ANIMATION_DURATION);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Detaching here leaves currentOverlay pointing at this view until
                        // showStep or finishGuide clears it through removeCurrentOverlay, which
                        // then finds no parent.
                        parent.removeView(GuideOverlay.this);
                        // Next on the last step, for example index 4 of five steps, ends the guide
                        // and saves the flag.
                        if (stepIndex + 1 < steps.size()) {
                            showStep(stepIndex + 1);
                        } else {
                            finishGuide();
                        }
                    }
                });
                startAnimation(fadeOut);
            } else {
                if (stepIndex + 1 < steps.size()) {
                    showStep(stepIndex + 1);
                } else {
                    finishGuide();
                }
            }
        }
    }

    /**
     * 步骤数据类
     */
    private static class GuideStep {
        /**
         * Image resource ids for the step's highlight, tip, next and skip views, read once when
         * its GuideOverlay is built.
         */
        int highlightResId;
        int tipResId;
        int nextBtnResId;
        int skipBtnResId;
        PositionConfig positionConfig;
    }

    /**
     * 位置配置类（支持混合单位）
     */
    public static class PositionConfig {
        // 高亮区域参数
        public Object highlightX;
        public Object highlightY;
        public Object highlightWidth;
        public Object highlightHeight;

        // 提示区域参数
        public Object tipX;
        public Object tipY;
        public Object tipWidth;
        public Object tipHeight;

        // 下一按钮参数
        public Object nextBtnX;
        public Object nextBtnY;
        public Object nextBtnWidth;
        public Object nextBtnHeight;

        // 跳过按钮参数
        public Object skipBtnX;
        public Object skipBtnY;
        public Object skipBtnWidth;
        public Object skipBtnHeight;

    }
}
