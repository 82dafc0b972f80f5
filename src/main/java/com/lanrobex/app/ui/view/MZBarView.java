/*
 * Wraps the ZBarView scanner so that starting and stopping the camera never throw to the caller.
 * After a start attempt, a null camera schedules the caller's retry callback on the main thread
 * one second later.
 */
package com.lanrobex.app.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.selsalor.modulebase.utils.LogUtils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;
import kotlin.jvm.functions.Function0;

/**
 * 扫码控件：在 ZBarView 上加了安全的开始 / 停止，相机打不开时稍后回调 onCameraFailed 以便重试
 */
public class MZBarView extends ZBarView {

    private static final long RETRY_DELAY_MS = 1000;

    public MZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MZBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isCameraNull() {
        return mCamera == null;
    }

    /**
     * 打开相机并开始识别，相机打不开（例如被占用）时 1 秒后调用 onCameraFailed（调用方用它重试）
     */
    public void mStartSpotAndShowRect(Function0<?> onCameraFailed) {
        try {
            // This call may throw when the camera cannot be opened. The exception is logged and
            // control falls through to the null check below.
            startSpotAndShowRect();
        } catch (RuntimeException e) {
            LogUtils.e(" 打开相机失败: " + e.getMessage());
        }
        // The check runs whether or not an exception was thrown, so a start that quietly leaves
        // mCamera null also schedules the retry. The callback's return value is ignored.
        if (mCamera == null && onCameraFailed != null) {
            new Handler(Looper.getMainLooper()).postDelayed(onCameraFailed::invoke, RETRY_DELAY_MS);
        }
    }

    /** 停止识别并释放相机，出错时只记日志 */
    public void mStopCamera() {
        try {
            stopCamera();
        } catch (RuntimeException e) {
            LogUtils.e(" 关闭相机失败: " + e.getMessage());
        }
    }
}
