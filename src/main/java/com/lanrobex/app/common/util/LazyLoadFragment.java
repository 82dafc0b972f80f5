/*
 * Decides whether the fragment is really on screen by combining four conditions: the view exists,
 * the fragment is resumed, the user-visible hint is set, and it is not hidden. Each lifecycle or
 * visibility callback re-checks them. Subclasses hear only about changes: lazyLoad once when the
 * result turns visible, and stopLoad once when it turns invisible. Destroying the view resets the
 * state, so a recreated view loads again.
 */
package com.lanrobex.app.common.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 懒加载 Fragment：页面可见时调用 lazyLoad，不可见时调用 stopLoad
 */
public abstract class LazyLoadFragment extends Fragment {

    private View rootView;
    /**
     * Holds the last state reported to the subclass, so repeated callbacks with no change do not
     * call lazyLoad or stopLoad twice.
     */
    private boolean isLoaded;
    private boolean isResumedNow;

    /** 页面布局 */
    protected abstract int setContentView();

    /** 页面变为可见 */
    protected abstract void lazyLoad(View rootView);

    /** 页面变为不可见 */
    protected void stopLoad() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(setContentView(), container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumedNow = true;
        checkVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumedNow = false;
        checkVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isLoaded is reset here without calling stopLoad, so the next view starts as not loaded
        // and lazyLoad runs for it again.
        rootView = null;
        isLoaded = false;
    }

    private void checkVisible() {
        // If setUserVisibleHint(true) arrives before onCreateView, rootView is still null and
        // visible is false, so lazyLoad waits for onResume.
        boolean visible = rootView != null && isResumedNow && getUserVisibleHint() && !isHidden();
        if (visible && !isLoaded) {
            isLoaded = true;
            lazyLoad(rootView);
        } else if (!visible && isLoaded) {
            isLoaded = false;
            stopLoad();
        }
    }
}
