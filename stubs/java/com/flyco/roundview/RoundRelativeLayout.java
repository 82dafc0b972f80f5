// Stand-in for FlycoRoundView: a RelativeLayout whose background RoundViewDelegate paints.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout {
    private final RoundViewDelegate delegate;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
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
