/*
 * Runs the scanner's decode loop between the main thread and a background thread named decode. On
 * the main thread, this handler asks CameraManager for one preview frame addressed to
 * decodeHandler. decode tries zxing on that frame and posts success or failure back here. A
 * failure requests the next frame; a success hands the result to the fragment and stops the loop.
 * A state field gates each step: frames and focus are requested only in PREVIEW, and
 * restartPreviewAndDecode resumes only from SUCCESS.
 */
package com.selsalor.app.scan.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.selsalor.app.fragment.ScanCosumeFragment;
import com.selsalor.app.scan.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * 扫码流程：预览帧在解码线程用 zxing 识别（横竖两个方向），识别到交给 fragment.handleDecode，未识别则取下一帧；
 * 同时定时自动对焦。
 */
public final class CaptureActivityHandler extends Handler {
    private static final int AUTO_FOCUS = 1;
    private static final int DECODE = 2;
    private static final int DECODE_SUCCEEDED = 3;
    private static final int DECODE_FAILED = 4;

    private enum State {PREVIEW, SUCCESS, DONE}

    private final ScanCosumeFragment fragment;
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private State state;

    public CaptureActivityHandler(ScanCosumeFragment fragment, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        // Starting in SUCCESS lets the restartPreviewAndDecode call below move to PREVIEW and
        // request the first frame and focus.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    /**
     * The first width*height bytes of the NV21 frame are its luminance plane. If the frame as
     * delivered yields nothing, it is rotated 90 degrees clockwise into a height-wide, width-tall
     * image and tried again, so a code held in the other orientation is found too.
     */
    private void decode(byte[] data, int width, int height) {
        Result result = decode(data, width, height, false);
        if (result == null) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Source pixel (x, y) lands at row x, column height-1-y. Example: with width 4
                    // and height 2, pixel (0,0) goes to index 1 and pixel (3,1) to index 6.
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            result = decode(rotated, height, width, true);
        }
        if (result != null) {
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }

    private Result decode(byte[] luminance, int width, int height, boolean last) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            // The reader is reset only after the rotated attempt.
            if (last) {
                reader.reset();
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                // Focus repeats 1.5 s after each completed focus, and only while frames are being
                // decoded.
                if (state == State.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                fragment.handleDecode((Result) message.obj, null);
                break;
            case DECODE_FAILED:
                if (state == State.PREVIEW) {
                    CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
                }
                break;
        }
    }

    public void quitSynchronously() {
        // DONE keeps restartPreviewAndDecode from resuming. The decode thread gets up to 500 ms to
        // finish, and pending results are dropped so the fragment hears nothing after this call.
        state = State.DONE;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    public void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
            CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            fragment.drawViewfinder();
        }
    }
}
