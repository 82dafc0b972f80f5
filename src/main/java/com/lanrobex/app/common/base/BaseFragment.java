/*
 * Base fragment that subclasses extend for lazy visibility callbacks, a loading dialog, toolbar
 * and status-bar setup on the host activity, and keyboard hiding. onViewCreated caches the first
 * view, and if the fragment is visible then, it fires onFragmentFirstVisible and
 * onFragmentVisibleChange(true). After that, setUserVisibleHint drives those same callbacks.
 * initVariable resets this visibility state in onCreate, onDestroyView and onDestroy, so each new
 * view starts over. The window and toolbar helpers use getActivity, and initToolbar casts it to
 * AppCompatActivity, so they need the fragment attached to such a host. Lifecycle methods log with
 * tagName.
 */
package com.lanrobex.app.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.lanrobex.app.ui.widget.LoadingDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.intf.INetEvent;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.StatusBarUtil;

/**
 * 基类
 *
 */
public abstract class BaseFragment extends Fragment implements INetEvent {

    Context mContext;
    /**
     * Holds "tag" until onCreate replaces it with the subclass's simple name; it is the prefix of
     * the lifecycle log lines.
     */
    public String tagName = "tag";

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    /**
     * Same as the activity version but applied to the host activity's window, so the fragment must
     * be attached.
     */
    protected void hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setNavigationBarColor(Color.parseColor("#2F3F56"));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 设置状态栏背景状态
     */
    protected void setTranslucentStatus() {
        // From Lollipop on the status bar is made fully transparent with content laid out behind
        // it; on KitKat the translucent flag is used instead; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            //取消设置Window半透明的Flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置系统状态栏不缩小效果显示
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //需要设置这个flag才能调用setStatusBarColor来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色实现全透明
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置Window半透明的Flag
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 初始化Toolbar
     *
     * @param toolbar
     */
    protected View initToolbar(Toolbar toolbar) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        View viewById = null;
        // Unlike the activity version, the header's finish area is hidden, so a fragment header
        // offers no close tap; null is returned when the host has no support action bar.
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
            viewById = getLayoutInflater().inflate(R.layout.universalhead, null);
            FrameLayout flMain = (FrameLayout) viewById.findViewById(R.id.content);
            Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT,
                    Toolbar.LayoutParams.MATCH_PARENT);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setCustomView(viewById, layoutParams);
            LinearLayout llFinash = (LinearLayout) viewById.findViewById(R.id.ll_finsh_op);
            llFinash.setVisibility(View.GONE);
        }

        StatusBarUtil.setGradientColor(getActivity(), toolbar);

        return viewById;
    }

    /**
     * Built lazily from the host activity and set to null in onDestroyView, so each view lifetime
     * gets its own dialog.
     */
    private LoadingDialog mLoadingDialog;

    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        // show is called without checking whether the dialog is already showing.
        mLoadingDialog.show();
    }

    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        // Nothing happens when the host has no focused view; otherwise the keyboard is hidden
        // through that view's window token with flags 0.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.HIDE_NOT_ALWAYS);
            //强制隐藏键盘
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            // Reached only when the input method is active and the host activity has a focused
            // view.
            LogUtils.v(" 有焦点 ");
            //拿到view的token 不为空
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else {
            LogUtils.v(" 没有  键盘 跟 焦点 ");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.v(tagName + " onStart  ");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.v(tagName + " onResume  ");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.v(tagName + " onPause  ");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.v(tagName + "  onStop ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.v(tagName + "  onDestroyView ");
        // The dialog is dismissed and dropped, and the visibility state is reset, so a view made
        // later is cached again and its first-visible callback fires again.
        hideLoading();
        mLoadingDialog = null;
        initVariable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the first log line so every later log uses the subclass name.
        tagName = getClass().getSimpleName();
        LogUtils.e("This is " + tagName + "   onCreate 创建 了  ");
        initVariable();
    }

    /**
     * The first view handed to onViewCreated; while it is set, later views are not cached and the
     * first-visible checks do not run again.
     */
    private View rootView;//缓存Fragment view  ,避免重复加载界面
    /**
     * Stays true until onFragmentFirstVisible has fired once for the current view.
     */
    private boolean isFirstVisible;//是否第一次开启
    private boolean isFragmentVisible;
    private boolean isReuseView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LogUtils.v(tagName + " onViewCreated 创建 了  ");
        // The view is cached until onDestroyView clears it, so each new view runs the
        // visibility checks once.
        if (rootView == null) {
            rootView = view;
            // A fragment whose hint was never set to false is visible here, so both callbacks fire
            // as soon as its view exists.
            if (getUserVisibleHint()) {
                //fragment 是否显示,activity 在onResume 方法中会自动调用所有Fragment 的 onResume 方法
                onFragmentFirstVisible();
                isFirstVisible = false;
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            } else {
                LogUtils.v("  没有显示 ");
                isFragmentVisible = false;
            }
        }
        // isReuseView is always true after initVariable, so super receives the cached view.
        super.onViewCreated(isReuseView ? rootView : view, savedInstanceState);
    }

    /**
     * Shared reset for onCreate, onDestroyView and onDestroy: nothing cached, not yet shown, and
     * view reuse switched on.
     */
    private void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = false;
        rootView = null;
        isReuseView = true;//默认复用
    }

    //重写这个方法， fragment 显示 ,隐藏时,用到 add show() hide();
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Default only logs; subclasses override it to react when the fragment is shown or hidden.
        LogUtils.v(tagName + "   isVisible: " + isVisible);
    }

    protected void onFragmentFirstVisible() {
        LogUtils.v(tagName + "    onFragmentFirstVisible  ");
    }

    //监听fragment  是否显示
    protected boolean isFragmentVisible() {
        // Tracks the last value passed to onFragmentVisibleChange, and is false before any view is
        // cached.
        return isFragmentVisible;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(tagName + "  销毁 Fragment 界面  ");
        initVariable();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //检测是否需要懒加载或者不需要管是否执行过 onFragmentFirstVisible() , 所以切换都会执行这方法
        if (rootView == null) {
            // Hints that arrive before a view is cached are ignored here, and onViewCreated reads
            // getUserVisibleHint instead.
            return;
        }
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        //显示 ,隐藏  回调  ;
        if (isVisibleToUser) {
            LogUtils.d("  这里显示  true");
            // Each true hint fires the callback, so two true hints in a row call
            // onFragmentVisibleChange(true) twice.
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // A false hint fires onFragmentVisibleChange(false) only if the fragment was visible, so a
        // hidden fragment does not get a second hide callback.
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    private void iniReceiver() {
    }

    @Override
    public void onNetChange(int netState) {

    }
}
