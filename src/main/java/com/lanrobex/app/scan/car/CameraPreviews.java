/*
 * Drives plate recognition from the camera preview. The surface callbacks open the camera, set
 * continuous focus, start the preview and finally release it. Each preview frame, if no
 * recognition is running, is converted from NV21 to JPEG to Bitmap and recognised on a new thread.
 * The volatile recognizing flag is set by the frame callback and cleared by the worker, so at most
 * one recognition is in flight. setFlashModle acts only while a camera is open.
 */
package com.lanrobex.app.scan.car;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.selsalor.modulebase.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;

/**
 * 车牌识别相机预览: shows the back camera and hands frames to PlateRecognitionManage. A recognised
 * plate is posted as a PlateInfo event.
 */
public class CameraPreviews extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera camera;
    private volatile boolean recognizing = false;

    public CameraPreviews(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens the first back-facing camera; if there is none, it returns null and the next
            // call throws, which the catch turns into a release.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
        } catch (Exception e) {
            LogUtils.e(" 打开相机失败: " + e.getMessage());
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Null after a failed open or after surfaceDestroyed, so there is nothing to configure.
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Only a supported focus mode is set, since setParameters rejects others; a failure
            // here still lets the preview start below.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
        } catch (Exception e) {
            LogUtils.e(" 相机参数设置失败: " + e.getMessage());
        }
        camera.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /** One frame at a time is recognised, off the main thread; frames arriving meanwhile are skipped. */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Frames that arrive during a recognition are dropped, not queued.
        if (recognizing) {
            return;
        }
        recognizing = true;
        // The size is read here, before the thread starts, so the worker uses only the frame bytes
        // and these two ints.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // JPEG quality 90 over the whole frame; the round trip through JPEG is how the
                    // NV21 bytes become a Bitmap.
                    image.compressToJpeg(new Rect(0, 0, width, height), 90, out);
                    byte[] jpeg = out.toByteArray();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                    PlateInfo info = PlateRecognitionManage.getInstance().simpleRecog(bitmap, 8);
                    if (info != null && !TextUtils.isEmpty(info.plateName)) {
                        LogUtils.v(" 识别车牌: " + info.plateName);
                        EventBus.getDefault().post(info);
                    }
                } catch (Exception e) {
                    LogUtils.e(" 车牌识别出错: " + e.getMessage());
                } finally {
                    // Cleared in finally so that an exception or an empty result still lets the
                    // next frame through.
                    recognizing = false;
                }
            }
        }).start();
    }

    /** 打开或关闭闪光灯 */
    public void setFlashModle(boolean open) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (Exception e) {
            LogUtils.e(" 闪光灯设置失败: " + e.getMessage());
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
