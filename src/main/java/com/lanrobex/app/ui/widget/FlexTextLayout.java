/*
 * Lays out two children in one row: a TextView followed by another view that keeps its measured
 * width. When both fit, the layout wraps them tightly. When they do not, it takes the full
 * available width and caps the text's max width so the second view keeps its room. onMeasure
 * stores that cap in the TextView and records it in a flag, and the next pass removes it before
 * measuring again, so the text can widen when more space appears. onLayout redoes the fit check
 * from the measured widths.
 */
package com.lanrobex.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FlexTextLayout extends ViewGroup {
    private TextView greenView;
    private View orangeView;
    /**
     * True while greenView carries the max width set by onMeasure. The reset only runs when this
     * is set, so a max width set elsewhere survives passes where no cap was applied.
     */
    private boolean greenViewCapped;

    public FlexTextLayout(Context context) {
        super(context);
    }

    public FlexTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are bound only here, so the layout must be inflated from XML with exactly two
        // children, and the first must be a TextView or the cast fails.
        if (getChildCount() != 2) {
            throw new IllegalStateException("FlexTextLayout must contain exactly 2 children");
        }
        greenView = (TextView) getChildAt(0);
        orangeView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Drop any cap from an earlier pass so the text can use newly available space
        if (greenViewCapped) {
            greenView.setMaxWidth(Integer.MAX_VALUE);
            greenViewCapped = false;
        }
        // Measure both views with the parent's specs
        measureChild(greenView, widthMeasureSpec, heightMeasureSpec);
        measureChild(orangeView, widthMeasureSpec, heightMeasureSpec);

        final int orangeViewWidth = orangeView.getMeasuredWidth();

        // Both widths come from measuring with the full parent spec, so each is the width that
        // view would take alone.
        final int idealWidth = greenView.getMeasuredWidth() + orangeViewWidth;
        final int availableWidth = MeasureSpec.getSize(widthMeasureSpec)- getPaddingStart() - getPaddingEnd();
        // Example: 300 available with text at 250 and the second view at 80 gives 330, which does
        // not fit. The text is capped at 220, and the layout takes all 300 plus padding.
        if (idealWidth <= availableWidth) {
            setMeasuredDimension(
                    idealWidth + getPaddingStart() + getPaddingEnd(),
                    Math.max(greenView.getMeasuredHeight(), orangeView.getMeasuredHeight()) + getPaddingTop() + getPaddingBottom()
            );
        }
        else {
            greenView.setMaxWidth(availableWidth - orangeViewWidth);
            greenViewCapped = true;
            // Redo measurement on green view
            final int adjustedWidthMeasureSpec = MeasureSpec.makeMeasureSpec(availableWidth - orangeViewWidth, MeasureSpec.AT_MOST);
            // The text is measured again under the cap, so its height reflects wrapping at the
            // narrower width.
            measureChild(greenView, adjustedWidthMeasureSpec, heightMeasureSpec);

            setMeasuredDimension(
                    availableWidth + getPaddingStart() + getPaddingEnd(),
                    Math.max(greenView.getMeasuredHeight(), orangeView.getMeasuredHeight()) + getPaddingTop() + getPaddingBottom()
            );
        }

    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // We know we contain 2 views: the first is the green one, the second is the orange one
        final int orangeViewMeasuredWidth = orangeView.getMeasuredWidth();
        final int greenViewMeasuredWidth = greenView.getMeasuredWidth();
        // r - l is the width the parent assigned, which can differ from the measured width.
        final int availableWidth = r - l - getPaddingStart() - getPaddingEnd();
        final boolean fitsInScreen = greenViewMeasuredWidth + orangeViewMeasuredWidth <= availableWidth;

        // Both children are top-aligned at the top padding, so the shorter one is not centred.
        if (fitsInScreen) {
            // Layout green view
            greenView.layout(getPaddingStart(), getPaddingTop(), getPaddingStart() + greenViewMeasuredWidth, getPaddingTop() + greenView.getMeasuredHeight());
            // Layout orange view
            orangeView.layout(getPaddingStart() + greenViewMeasuredWidth, getPaddingTop(), getPaddingStart() + greenViewMeasuredWidth + orangeViewMeasuredWidth, getPaddingTop() + orangeView.getMeasuredHeight());
        }
        else {
            // Layout green view
            greenView.layout(getPaddingStart(), getPaddingTop(), getPaddingStart() + availableWidth - orangeViewMeasuredWidth, getPaddingTop() + greenView.getMeasuredHeight());
            // Layout orange view, pinned to the end
            orangeView.layout(getWidth() - getPaddingEnd() - orangeViewMeasuredWidth, getPaddingTop(), getWidth() - getPaddingEnd(), getPaddingTop() + orangeView.getMeasuredHeight());
        }
    }
}
