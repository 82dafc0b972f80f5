/*
 * Loads a page's data lazily. fetchData runs once, as soon as onActivityCreated and
 * setUserVisibleHint together leave the fragment both visible and with its view ready. A loading
 * dialog can be shown or hidden around that work.
 */
package com.selsalor.app.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanrobex.app.ui.widget.LoadingDialog;

public abstract class BasePageFragment extends Fragment {
    protected boolean isVisibleToUser = false;
    protected boolean isDataInitiated = false;
    protected boolean isViewInitiated = false;
    /**
     * Set from getActivity in onCreate, so showLoading needs onCreate to have run first.
     */
    Context mContext;
    private LoadingDialog mLoadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    /**
     * 显示加载dialog
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            // Built only once and then reused, so repeated showLoading calls show the same dialog.
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.show();
    }

    /**
     * 隐藏加载dialog
     */
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    /**
     * Returns true only when fetchData ran. For example, setUserVisibleHint(true) before
     * onActivityCreated returns false, and onActivityCreated then fetches. Later calls return
     * false unless forceUpdate is true.
     */
    public boolean prepareFetchData(boolean forceUpdate) {
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            fetchData();
            // Set after fetchData returns, so a second visibility change does not fetch again.
            isDataInitiated = true;
            return true;
        }
        return false;
    }

    public abstract void fetchData();
}
