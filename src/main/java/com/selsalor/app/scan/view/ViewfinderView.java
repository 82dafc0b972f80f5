package com.selsalor.app.scan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.selsalor.app.scan.camera.CameraManager;

/**
 * 扫码取景框：框外半透明遮罩、四角标记和上下移动的扫描线。
 */
public final class ViewfinderView extends View {
    private static final long ANIMATION_DELAY = 20L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int slideTop = -1;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = CameraManager.get() == null ? null : CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        int corner = frame.width() / 10;
        int thick = 6;
        paint.setColor(Color.parseColor("#35CD94"));
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        if (slideTop < frame.top || slideTop >= frame.bottom - thick) {
            slideTop = frame.top;
        } else {
            slideTop += 5;
        }
        canvas.drawRect(frame.left + thick, slideTop, frame.right - thick, slideTop + 3, paint);
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    public void drawViewfinder() {
        invalidate();
    }
}
