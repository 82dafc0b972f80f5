/*
 * Shows notice titles one at a time by sliding between two stacked TextViews on a main-thread
 * timer. setData resets the list and schedules the flipper runnable. Each flip slides the visible
 * view out and the other one in. onFlipEnd then swaps the two roles, moves currentIndex forward
 * and schedules the next flip, so the cycle repeats until stop or a new setData clears the
 * handler. A click on the visible view reports currentIndex and its entity. Direction, timing and
 * text style come from XML attributes.
 */
package com.lanrobex.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrobex.app.ui.activity.notices.data.BeforeLoginNoticeEntity;
import com.selsalor.app.R;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(int position, BeforeLoginNoticeEntity entity);
    }

    public static final int DIRECTION_HORIZONTAL = 0;
    public static final int DIRECTION_VERTICAL   = 1;

    private List<BeforeLoginNoticeEntity> data = new ArrayList<>();
    /**
     * Index into data of the title currently on showing.
     */
    private int  currentIndex = 0;
    private int  direction;
    private long interval;
    private long animDuration;

    private TextView  tvTop, tvBottom;
    private TextView  showing, hidden;
    private OnItemClickListener listener;
    /**
     * Main looper, so flips and view changes run on the UI thread.
     */
    private Handler   handler = new Handler(Looper.getMainLooper());

    private final Runnable flipper = new Runnable() {
        @Override public void run() {
            // With fewer than two items nothing flips and nothing is rescheduled, so the loop
            // stops here.
            if (data.size() <= 1) return;
            // Wraps around: with 3 items and currentIndex 2, (2 + 1) % 3 gives 0.
            final int nextIdx = (currentIndex + 1) % data.size();

            // 预设初始位置与可见性
            hidden.setText(data.get(nextIdx).getTitle());
            // The incoming view starts one full width or height past the edge, then slides to 0
            // while the outgoing view slides to the negative edge.
            if (direction == DIRECTION_HORIZONTAL) {
                hidden.setTranslationX(getWidth());
            } else {
                hidden.setTranslationY(getHeight());
            }
            hidden.setVisibility(VISIBLE);

            if (direction == DIRECTION_HORIZONTAL) {
                showing.animate()
                        .translationX(-getWidth())
                        .setDuration(animDuration)
                        .start();
                // Only the incoming animation has an end action; both use the same duration, so
                // onFlipEnd runs once per flip.
                hidden.animate()
                        .translationX(0)
                        .setDuration(animDuration)
                        .withEndAction(new Runnable() {
                            @Override public void run() {
                                onFlipEnd(nextIdx);
                            }
                        })
                        .start();
            } else {
                showing.animate()
                        .translationY(-getHeight())
                        .setDuration(animDuration)
                        .start();
                hidden.animate()
                        .translationY(0)
                        .setDuration(animDuration)
                        .withEndAction(new Runnable() {
                            @Override public void run() {
                                onFlipEnd(nextIdx);
                            }
                        })
                        .start();
            }
        }
    };

    public MarqueeView(Context context) { this(context, null); }
    public MarqueeView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_multi_marquee, this, true);
        tvTop    = findViewById(R.id.tv_top);
        tvBottom = findViewById(R.id.tv_bottom);
        showing  = tvTop;
        hidden   = tvBottom;

        // Values are read by index into the MultiMarqueeView styleable. Defaults are horizontal, a
        // 3000 ms interval, a 500 ms animation, colour 0xFF333333, 12 px text and no padding.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                com.selsalor.shell.R.styleable.MultiMarqueeView);
        direction    = ta.getInt(4, DIRECTION_HORIZONTAL);
        interval     = ta.getInt(5, 3000);
        animDuration = ta.getInt(3, 500);
        int   textColor = ta.getColor(1, 0xFF333333);
        float textSize  = ta.getDimension(0, 12);
        int   padding   = ta.getDimensionPixelSize(2, 0);
        ta.recycle();

        TextView[] arr = {tvTop, tvBottom};
        for (TextView tv : arr) {
            tv.setTextColor(textColor);
            // getDimension returns pixels, so the size is applied in PX to avoid scaling it twice.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setPadding(padding, padding, padding, padding);
            tv.setVisibility(tv == showing ? VISIBLE : INVISIBLE);

            final MarqueeView self = this;
            tv.setOnClickListener(v -> {
                // Only the view currently showing reacts. The index check keeps an empty list from
                // calling the listener.
                if (v == self.showing && self.listener != null) {
                    int idx = self.currentIndex;
                    // 无数据时不回调
                    if (idx < self.data.size()) {
                        self.listener.onItemClick(idx, self.data.get(idx));
                    }
                }
            });
        }
    }

    private void onFlipEnd(int nextIdx) {
        // Both translations are reset so the view that becomes hidden sits at its origin again
        // before the next flip positions it.
        showing.setVisibility(INVISIBLE);
        showing.setTranslationX(0);
        showing.setTranslationY(0);
        hidden.setTranslationX(0);
        hidden.setTranslationY(0);

        TextView tmp = showing;
        showing = hidden;
        hidden  = tmp;

        currentIndex = nextIdx;
        // The next flip is scheduled only here, so each interval is counted from the end of the
        // previous animation.
        handler.postDelayed(flipper, interval);
    }

    public void setData(List<BeforeLoginNoticeEntity> list) {
        // Removes every pending flip on this view's handler before the list is replaced.
        handler.removeCallbacksAndMessages(null);
        data.clear();
        if (list != null) data.addAll(list);
        currentIndex = 0;

        if (data.isEmpty()) {
            // An empty or null list clears the text and schedules no flips.
            showing.setText("");
        } else {
            showing.setText(data.get(0).getTitle());
            handler.postDelayed(flipper, interval);
        }
    }

    public void stop() {
        // Cancels pending flips only; setData starts the cycle again.
        handler.removeCallbacksAndMessages(null);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
