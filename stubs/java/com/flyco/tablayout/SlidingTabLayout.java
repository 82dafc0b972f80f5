// Stand-in for FlycoTabLayout: a row of title tabs bound to a ViewPager of fragments, with the selected tab underlined.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * This stub extends LinearLayout, so the tabs share the width equally and never scroll, unlike
 * FlycoTabLayout, which is a HorizontalScrollView.
 */
public class SlidingTabLayout extends LinearLayout {
    private ViewPager viewPager;
    private int selectedColor = 0xffffffff;
    private int unselectedColor = 0xaaffffff;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        // The indicator is fixed at 2dp here, and only the three colour attributes are read;
        // FlycoTabLayout's tl_indicator_height and its other tl_ attributes have no effect.
        indicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(0xffffffff);
        if (attrs != null) {
            selectedColor = color(context, attrs, "tl_textSelectColor", selectedColor);
            unselectedColor = color(context, attrs, "tl_textUnselectColor", unselectedColor);
            indicatorPaint.setColor(color(context, attrs, "tl_indicator_color", indicatorPaint.getColor()));
        }
    }

    /** Reads one colour attr the app resources may declare. */
    private static int color(Context context, AttributeSet attrs, String name, int defaultColor) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) {
            return defaultColor;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{id});
        int color = ta.getColor(0, defaultColor);
        ta.recycle();
        return color;
    }

    /** Gives the pager an adapter over fragments and makes one tab per title. */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        // This stub does not check the pager or the titles, whereas FlycoTabLayout throws
        // IllegalStateException when the pager is null or the titles are empty.
        viewPager = vp;
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }
        });
        updateTabSelection(vp.getCurrentItem());
    }

    private void updateTabSelection(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            ((TextView) tab).setTextColor(i == position ? selectedColor : unselectedColor);
            tab.setSelected(i == position);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(currentTab);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
