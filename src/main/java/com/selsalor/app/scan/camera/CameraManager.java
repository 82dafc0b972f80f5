/*
 * Drives the back camera for the scanner through one shared instance that init creates and get
 * returns. openDriver opens the camera and works out the square viewfinder, and startPreview and
 * stopPreview track whether frames are flowing. The frame and focus requests do nothing unless the
 * camera is open and previewing. closeDriver releases the camera and clears the previewing flag,
 * so a later open can start preview again.
 */
package com.selsalor.app.scan.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码用的摄像头：打开 / 关闭、预览、单帧取图（交给解码线程）与自动对焦。取景框为预览区中央的正方形。
 */
public final class CameraManager {
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private Rect framingRect;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /** Opens the back camera onto the surface, whose view spans top..bottom on screen. */
    public void openDriver(SurfaceHolder holder, int top, int bottom) throws IOException {
        // Only the first open in a cycle computes the viewfinder; a second openDriver before
        // closeDriver changes nothing.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("没有可用的摄像头");
            }
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // The viewfinder is a square three quarters the size of the smaller of screen width
            // and view height, centred in the view. Example: width 1080 and a view from 200 to
            // 1400 give height 1200, side 810 and a rect from 135,195 to 945,1005. Without a valid
            // span, the height falls back to 810 and the side to 607.
            int height = bottom > top ? bottom - top : metrics.widthPixels * 3 / 4;
            int side = Math.min(metrics.widthPixels, height) * 3 / 4;
            int left = (metrics.widthPixels - side) / 2;
            int frameTop = (height - side) / 2;
            framingRect = new Rect(left, frameTop, left + side, frameTop + side);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the one-shot callback first keeps a pending frame from reaching the decoder
            // after preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The next preview frame goes to handler as message (arg1 width, arg2 height, obj the NV21 bytes). */
    public void requestPreviewFrame(final Handler handler, final int message) {
        if (camera != null && previewing) {
            // A one-shot callback delivers a single frame, so the caller must ask again for each
            // further frame.
            camera.setOneShotPreviewCallback((data, previewCamera) -> {
                Camera.Size size = previewCamera.getParameters().getPreviewSize();
                handler.obtainMessage(message, size.width, size.height, data).sendToTarget();
            });
        }
    }

    /** Focuses once, then sends message (obj: whether focus succeeded) to handler. */
    public void requestAutoFocus(final Handler handler, final int message) {
        if (camera != null && previewing) {
            try {
                camera.autoFocus((success, focusCamera) -> handler.sendMessageDelayed(handler.obtainMessage(message, success), 1500L));
            } catch (RuntimeException e) {
                // fixed-focus cameras refuse autoFocus
            }
        }
    }

    /** The viewfinder square in view coordinates, null before the camera is opened. */
    public Rect getFramingRect() {
        return framingRect;
    }
}
