/*
 * ViewPager adapter over a fixed list of ready-made views, where each page's key object is the
 * view itself.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class AdapterViewpager extends PagerAdapter {

    private List<View> views;

    public AdapterViewpager(List<View> views) {
        this.views=views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view still attached to an earlier parent is detached first, because addView rejects a
        // view that already has a parent; this removes every child of that parent.
        ViewGroup parent = (ViewGroup) views.get(position).getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Works because instantiateItem returns the view itself as the page key.
        return arg0 == arg1;
    }

}
