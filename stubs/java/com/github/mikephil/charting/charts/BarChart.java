// Stand-in for MPAndroidChart 3.1: draws bars with the left axis values and grid, x labels, and the marker over a touched bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class BarChart extends Chart {
    private static final int Y_LABEL_COUNT = 6;

    private final YAxis mAxisLeft = new YAxis();
    /**
     * This stub keeps the right axis only for its settings and never draws it, while
     * MPAndroidChart draws it by default.
     */
    private final YAxis mAxisRight = new YAxis();
    private BarData mData;
    /**
     * The flag is only stored: this stub has no pinch-zoom or drag, which MPAndroidChart turns on
     * by default.
     */
    private boolean mScaleEnabled = true;
    private BarEntry mHighlighted;
    private int mHighlightedSet;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Value ranges, set by notifyDataSetChanged. */
    private float mXMin;
    private float mXMax;
    private float mYMax;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setData(BarData data) {
        mData = data;
        mHighlighted = null;
        notifyDataSetChanged();
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    @Override
    protected boolean hasData() {
        if (mData == null) {
            return false;
        }
        for (BarDataSet set : mData.getDataSets()) {
            if (!set.getEntries().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (!hasData()) {
            return;
        }
        float half = mData.getBarWidth() / 2;
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMax = 0f;
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                xMin = Math.min(xMin, entry.getX() - half);
                xMax = Math.max(xMax, entry.getX() + half);
                yMax = Math.max(yMax, entry.getY());
            }
        }
        mXMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : xMin;
        mXMax = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : xMax;
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1;
        }
        mYMax = yMax > 0 ? yMax * 1.1f : 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            return;
        }
        float textSize = mAxisLeft.getTextSize() * mDensity;
        mPaint.setTextSize(textSize);
        float left = getPaddingLeft() + (mAxisLeft.isEnabled() ? mPaint.measureText(format(mYMax)) + 8 * mDensity : 0);
        float right = getWidth() - getPaddingRight() - 8 * mDensity;
        float top = getPaddingTop() + textSize;
        float bottom = getHeight() - getPaddingBottom() - (mXAxis.isEnabled() ? mXAxis.getTextSize() * mDensity * 2 : 0);
        if (right <= left || bottom <= top) {
            return;
        }

        // Here the left axis always gets six evenly spaced labels from zero upward, and its axis
        // line is never drawn; MPAndroidChart picks rounded label steps and draws the line.
        if (mAxisLeft.isEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setShader(null);
            mPaint.setStrokeWidth(mDensity);
            mPaint.setPathEffect(mAxisLeft.getGridDashPathEffect());
            for (int i = 0; i < Y_LABEL_COUNT; i++) {
                float value = mYMax * i / (Y_LABEL_COUNT - 1);
                float y = bottom - (bottom - top) * i / (Y_LABEL_COUNT - 1);
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    mPaint.setColor(0xffc0c0c0);
                    canvas.drawLine(left, y, right, y, mPaint);
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setPathEffect(null);
                mPaint.setColor(mAxisLeft.getTextColor());
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(format(value), left - 4 * mDensity, y + textSize / 3, mPaint);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setPathEffect(mAxisLeft.getGridDashPathEffect());
            }
            mPaint.setPathEffect(null);
        }

        float xScale = (right - left) / (mXMax - mXMin);
        float barWidth = mData.getBarWidth() * xScale;
        mPaint.setStyle(Paint.Style.FILL);
        // Whatever the data set's flag says, no value text is drawn above the bars here, unlike
        // MPAndroidChart, which draws values by default.
        for (BarDataSet set : mData.getDataSets()) {
            mPaint.setShader(new LinearGradient(0, top, 0, bottom, set.getGradientStartColor(), set.getGradientEndColor(), Shader.TileMode.CLAMP));
            for (BarEntry entry : set.getEntries()) {
                float cx = left + (entry.getX() - mXMin) * xScale;
                float barTop = bottom - (bottom - top) * entry.getY() / mYMax;
                canvas.drawRect(cx - barWidth / 2, barTop, cx + barWidth / 2, bottom, mPaint);
            }
        }
        mPaint.setShader(null);

        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(mXAxis.getTextSize() * mDensity);
            mPaint.setTextAlign(Paint.Align.CENTER);
            float labelY = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom + mXAxis.getTextSize() * mDensity * 1.5f : top - 2 * mDensity;
            for (int x = (int) Math.ceil(mXMin); x <= mXMax; x++) {
                canvas.drawText(mXAxis.getFormattedLabel(x), left + (x - mXMin) * xScale, labelY, mPaint);
            }
        }

        if (mMarker != null && mHighlighted != null) {
            float cx = left + (mHighlighted.getX() - mXMin) * xScale;
            float barTop = bottom - (bottom - top) * mHighlighted.getY() / mYMax;
            mMarker.refreshContent(mHighlighted, new Highlight(mHighlighted.getX(), mHighlighted.getY(), mHighlightedSet));
            mMarker.draw(canvas, cx, barTop);
        }
    }

    private static String format(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.format("%.1f", value);
    }

    /** A tap selects the nearest bar for the marker; a tap beside all bars clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData()) {
            return false;
        }
        // Only a finished tap is handled; in this stub, drags and flings do nothing.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            float x = mXMin + (event.getX() - getPaddingLeft()) / width * (mXMax - mXMin);
            BarEntry nearest = null;
            int nearestSet = 0;
            for (int s = 0; s < mData.getDataSets().size(); s++) {
                for (BarEntry entry : mData.getDataSets().get(s).getEntries()) {
                    if (Math.abs(entry.getX() - x) <= 0.5f && (nearest == null || Math.abs(entry.getX() - x) < Math.abs(nearest.getX() - x))) {
                        nearest = entry;
                        nearestSet = s;
                    }
                }
            }
            mHighlighted = nearest == mHighlighted ? null : nearest;
            mHighlightedSet = nearestSet;
            invalidate();
        }
        return true;
    }
}
