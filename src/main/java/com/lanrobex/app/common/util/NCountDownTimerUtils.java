package com.lanrobex.app.common.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时
 */

public class NCountDownTimerUtils extends CountDownTimer {

    private TextView tvDownTime;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive {@link #onTick(long)} callbacks.
     */
    public NCountDownTimerUtils(TextView downTime, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        tvDownTime = downTime;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Keeps the button disabled for the whole countdown so the code cannot be requested again.
        tvDownTime.setEnabled(false);
        // Whole seconds left, rounded down, e.g. 59500 ms shows "59s".
        tvDownTime.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        tvDownTime.setText("获取验证码");
        // Text is reset before enabling so the user sees the prompt when it becomes clickable.
        tvDownTime.setEnabled(true);
    }
}
