/*
 * Custom-drawn round checkbox whose click toggles the state with animation. onDraw paints a white
 * disc with a coloured ring and, when checked, a filled disc scaled by mScale plus a white tick.
 * mScale changes only during the check animation, growing from 0 to 1, so the fill appears to
 * expand. Unchecking redraws at once, and the listener is told after every setChecked call.
 */
package com.lanrobex.app.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 圆形复选框：选中时实心圆加对勾，点击切换，切换时可带缩放动画
 */
public class SmoothCheckBox extends View implements Checkable {

    private static final int COLOR_CHECKED = Color.parseColor("#FB4846");
    private static final int COLOR_UNCHECKED_STROKE = Color.parseColor("#DFDFDF");
    private static final int DEFAULT_SIZE_DP = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    private boolean mChecked;
    private float mScale = 1f;
    private OnCheckedChangeListener mListener;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 20 dp in pixels, for example 60 px at density 3; resolveSize lets
        // an exact or smaller parent limit win.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Two pixels are kept free so the 2 px ring is not clipped at the edges.
        float radius = Math.min(cx, cy) - 2;
        // Nothing is drawn when the view is too small to hold a circle.
        if (radius <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        // This colour stays on the paint for the filled disc below, so the checked fill matches
        // the ring.
        paint.setColor(mChecked ? COLOR_CHECKED : COLOR_UNCHECKED_STROKE);
        canvas.drawCircle(cx, cy, radius, paint);
        if (mChecked) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, radius * mScale, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius / 5);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(Color.WHITE);
            tickPath.reset();
            // Tick points are fractions of the radius, so the tick scales with the view. It is
            // drawn at full size even while the fill animates.
            tickPath.moveTo(cx - radius * 0.45f, cy);
            tickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            tickPath.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
            canvas.drawPath(tickPath, paint);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked, true);
    }

    @Override
    public void setChecked(boolean checked) {
        // The Checkable setter never animates; toggle, which user clicks call, does.
        setChecked(checked, false);
    }

    /**
     * @param animate 选中时带缩放动画
     */
    public void setChecked(boolean checked, boolean animate) {
        mChecked = checked;
        // Only a change to checked animates. Unchecking, or any call with animate false, resets
        // mScale to 1 and redraws immediately.
        if (animate && checked) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(200);
            animator.addUpdateListener(animation -> {
                mScale = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            mScale = 1f;
            invalidate();
        }
        // The listener fires even when the new state equals the old one.
        if (mListener != null) {
            mListener.onCheckedChanged(this, mChecked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
