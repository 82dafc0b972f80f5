package com.lanrobex.app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments (the home tabs); pages get setUserVisibleHint, which
 * BaseFragment uses for its lazy loading.
 */
public class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public FragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
