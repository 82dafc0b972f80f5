// Stand-in for FlycoRoundView: a TextView whose background RoundViewDelegate paints.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {
    private final RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, context, attrs);
        delegate.setBgSelector();
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Redraws only after a changed layout with a half-height radius, while the library's view
        // redraws on every layout.
        if (changed && delegate.isRadiusHalfHeight()) {
            delegate.setBgSelector();
        }
    }
}
