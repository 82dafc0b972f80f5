/*
 * Sets up the home screen's five-step image guide and starts it. Each step gets its own new
 * PositionConfig, which is then passed to ImageGuideManager.addStep with the same image for both
 * highlight and tip. In each config the highlight box is given in screen fractions (Float), and
 * the tip and button boxes are strings in percent or dp. Steps show in the order they are added.
 * start is posted 500 ms later on a Handler, and ImageGuideManager skips everything once the guide
 * has been completed.
 */
package com.lanrobex.app.ui.activity.main.utils;

import android.app.Activity;
import android.os.Handler;

import com.selsalor.app.R;

public class HomeGuideManager {

    /**
     * Must be called on a thread with a Looper, because new Handler() binds to the current
     * thread's looper. The activity passed in hosts the overlays in its window.
     */
    public static void initGuide(Activity activity) {
        ImageGuideManager guideManager = new ImageGuideManager(activity);

        ImageGuideManager.PositionConfig config = new ImageGuideManager.PositionConfig();
        // Float values are fractions of the screen size. highlightX 1.0 sets the highlight's left
        // margin equal to the full screen width, and width 0.2 on a 1080 px wide screen gives 216
        // px.
        config.highlightX = 1.0f;
        config.highlightY = 0.1f;
        config.highlightWidth = 0.2f;
        config.highlightHeight = 0.1f;
        // Strings ending in % are taken as a share of the screen size, and strings ending in dp
        // are converted with the display density; tipWidth 90% on a 1080 px screen gives 972 px.
        config.tipX = "5%";
        config.tipY = "60dp";
        config.tipWidth = "90%";
        config.tipHeight = "50%";           // 内容区域高度
        config.nextBtnX = "35%";
        config.nextBtnY = "60%";
        config.nextBtnWidth = "100dp";
        config.nextBtnHeight = "50dp";
        config.skipBtnX = "60%";
        config.skipBtnY = "80%";
        config.skipBtnWidth = "100dp";
        config.skipBtnHeight = "50dp";

        // Highlight and tip use the same content image for each step, while the next and skip
        // images are shared by all steps.
        guideManager.addStep(
                R.mipmap.icon_home_guide_content1,
                R.mipmap.icon_home_guide_content1,
                R.mipmap.icon_home_guide_next,
                R.mipmap.icon_home_guide_skip,
                config
        );

        // A new config object is made for each step because addStep stores the reference; changing
        // the old object would also move the step that was already added.
        config = new ImageGuideManager.PositionConfig();
        config.highlightX = 1.0f;
        config.highlightY = 0.1f;
        config.highlightWidth = 0.2f;
        config.highlightHeight = 0.1f;
        config.tipX = "5%";
        // Steps two, three and five pin the tip to the top at 0dp and put the next button at half
        // the screen height.
        config.tipY = "0dp";
        config.tipWidth = "90%";
        config.tipHeight = "40%";           // 内容区域高度
        config.nextBtnX = "35%";
        config.nextBtnY = "50%";
        config.nextBtnWidth = "100dp";
        config.nextBtnHeight = "50dp";
        config.skipBtnX = "60%";
        config.skipBtnY = "80%";
        config.skipBtnWidth = "100dp";
        config.skipBtnHeight = "50dp";

        guideManager.addStep(
                R.mipmap.icon_home_guide_content2,
                R.mipmap.icon_home_guide_content2,
                R.mipmap.icon_home_guide_next,
                R.mipmap.icon_home_guide_skip,
                config
        );

        config = new ImageGuideManager.PositionConfig();
        config.highlightX = 1.0f;
        config.highlightY = 0.1f;
        config.highlightWidth = 0.2f;
        config.highlightHeight = 0.1f;
        config.tipX = "5%";
        config.tipY = "0dp";
        config.tipWidth = "90%";
        config.tipHeight = "40%";           // 内容区域高度
        config.nextBtnX = "35%";
        config.nextBtnY = "50%";
        config.nextBtnWidth = "100dp";
        config.nextBtnHeight = "50dp";
        config.skipBtnX = "60%";
        config.skipBtnY = "80%";
        config.skipBtnWidth = "100dp";
        config.skipBtnHeight = "50dp";

        guideManager.addStep(
                R.mipmap.icon_home_guide_content3,
                R.mipmap.icon_home_guide_content3,
                R.mipmap.icon_home_guide_next,
                R.mipmap.icon_home_guide_skip,
                config
        );

        config = new ImageGuideManager.PositionConfig();
        config.highlightX = 1.0f;
        config.highlightY = 0.1f;
        config.highlightWidth = 0.2f;
        config.highlightHeight = 0.1f;
        config.tipX = "5%";
        // Step four moves the tip down to 65% of the screen height, puts next above it at 40%, and
        // moves skip to the top at 30dp.
        config.tipY = "65%";
        config.tipWidth = "90%";
        config.tipHeight = "40%";           // 内容区域高度
        config.nextBtnX = "35%";
        config.nextBtnY = "40%";
        config.nextBtnWidth = "100dp";
        config.nextBtnHeight = "50dp";
        config.skipBtnX = "60%";
        config.skipBtnY = "30dp";
        config.skipBtnWidth = "100dp";
        config.skipBtnHeight = "50dp";

        guideManager.addStep(
                R.mipmap.icon_home_guide_content4,
                R.mipmap.icon_home_guide_content4,
                R.mipmap.icon_home_guide_next,
                R.mipmap.icon_home_guide_skip,
                config
        );

        config = new ImageGuideManager.PositionConfig();
        config.highlightX = 1.0f;
        config.highlightY = 0.1f;
        config.highlightWidth = 0.2f;
        config.highlightHeight = 0.1f;
        config.tipX = "5%";
        config.tipY = "0dp";
        config.tipWidth = "90%";
        config.tipHeight = "35%";           // 内容区域高度
        config.nextBtnX = "35%";
        config.nextBtnY = "50%";
        config.nextBtnWidth = "100dp";
        config.nextBtnHeight = "50dp";
        config.skipBtnX = "60%";
        config.skipBtnY = "80%";
        config.skipBtnWidth = "100dp";
        config.skipBtnHeight = "50dp";

        guideManager.addStep(
                R.mipmap.icon_home_guide_content5,
                R.mipmap.icon_home_guide_content5,
                R.mipmap.icon_home_guide_next,
                R.mipmap.icon_home_guide_skip,
                config
        );

        // 开始引导
        new Handler().postDelayed(guideManager::start, 500);
    }


}
