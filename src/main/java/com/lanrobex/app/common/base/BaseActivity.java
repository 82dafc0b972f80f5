/*
 * Base activity that subclasses extend for common screen setup, a loading dialog, keyboard-aware
 * closing and a member-card search. The loading dialog is made the first time showLoading runs and
 * is then shared by showLoading, hideLoading and searchMember; onDestroy dismisses it and drops
 * it. The toolbar header's finish area calls closeSoftKeyBoard, which measures the window to
 * decide whether a soft keyboard is up, hides it, and delays finish by 240 ms through a Handler.
 * searchMember posts a card-list request, checks a single matching card's state and pass date, and
 * may chain a second request for member details before it answers through SearchMemberCallBack.
 */
package com.lanrobex.app.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.ui.widget.LoadingDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基类
 *
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Made by the first showLoading call and reused after that; onDestroy dismisses it and sets it
     * to null, so any later showLoading builds a new one.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system is re-creating this activity after destroying it; the
        // code only logs this and carries on.
        if (savedInstanceState != null) {
            LogUtils.e("  >>>>>>>>>>>  程序被系统回收,需要重新登录!  <<<<<<<<<<<< " );
        }
        // Portrait is forced on every API level except API 26, where the requested orientation is
        // left as declared.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        iniReceiver();

    }

    /**
     * Below Lollipop this does nothing; from Lollipop on it tints the navigation bar and makes the
     * status bar transparent with content drawn underneath it.
     */
    protected void hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#2F3F56"));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // LAYOUT_FULLSCREEN lets the content extend behind the status bar, and LAYOUT_STABLE
            // keeps the reported insets fixed while the system bars change.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor on the next line only takes effect while the window draws the
            // system bar backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    /**
     * Returns the inflated header view so the caller can fill it, or null when setting the toolbar
     * left no support action bar.
     */
    protected View initToolbar(Toolbar mToolbar) {
        setSupportActionBar(mToolbar);
        View viewById = null;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            viewById = getLayoutInflater().inflate(R.layout.universalhead, null);
            FrameLayout flMain = (FrameLayout) viewById.findViewById(R.id.content);

            Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT,
                    Toolbar.LayoutParams.MATCH_PARENT);

            getSupportActionBar().setCustomView(viewById, layoutParams);

            // Tapping the header's finish area goes through closeSoftKeyBoard, so an open keyboard
            // is hidden before the activity closes.
            LinearLayout llFinash = (LinearLayout) viewById.findViewById(R.id.ll_finsh_op);
            llFinash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeSoftKeyBoard();
                }
            });


        }


        // The gradient is applied even when no custom header was inflated.
        StatusBarUtil.setGradientColor(this, mToolbar);

        return viewById;
    }

    /**
     * The dialog cannot be dismissed by a touch outside it, and repeated calls show it at most
     * once because a dialog that is already showing, or an activity that is finishing, only gets a
     * log line.
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        LogUtils.d("-------> Trace  show Loading   ");
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        } else {
            LogUtils.i(" 已经显示了  ");
        }

    }

    public void hideLoading() {
        LogUtils.d("------> Trace  hide Loading   ");
        // While the activity is finishing this skips the dismiss, and onDestroy dismisses the
        // dialog later.
        if (!isFinishing()) {
            if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    public void closeActivity() {
        // RESULT_OK is set before finish so the activity that started this one receives it.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Delay in milliseconds between hiding the keyboard and finishing in closeSoftKeyBoard.
     */
    private final int UI_ANIMATION_DELAY = 240;
    private final Handler mHideHandler = new Handler();
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    public void closeSoftKeyBoard() {
        // When the keyboard is up, finish runs 240 ms after the hide request instead of at once;
        // each such call posts one more runnable.
        if (isSoftShowing()) {
            hintKeyBoard();
            mHideHandler.postDelayed(mHideRunnable, UI_ANIMATION_DELAY);
        } else {
            finish();
        }
    }

    public boolean isSoftShowing() {
        //获取当前屏幕的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取当前的窗口的显示范围
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //判断高度
        int softHeight = screenHeight - rect.bottom;

        if (softHeight == 0) {
            //虚拟键盘没有弹出
            return false;
        } else {
            //虚拟键盘弹出
            return true;
        }
    }

    /**
     * 隐藏键盘
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            LogUtils.v(" 有焦点 ");
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else {
            LogUtils.v(" 没有  键盘 跟 焦点 ");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed if it is showing and then dropped, so it does not outlive this
        // activity's window.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        LogUtils.d("onDestroy----" + getClass());
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only trim levels of 60 and above are logged, together with the activity's class name.
        if (level >= 60) {
            LogUtils.e("  Activity :  " + getLocalClassName() + "   " + level);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtils.e("  在后台 后 调用 ,当内存不足应用被干掉后,  在这里保存相关信息 ");
        LogUtils.f(getClass().getName() + " -----> onSaveInstanceState call ");
        // A fixed "test" entry is saved so that onRestoreInstanceState can log it back and show
        // that the state went through.
        outState.putString("test", "save msg");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.e("  当内存不足应用被干掉后，重新回到应用，此方法被触发  ");
        LogUtils.f(getClass().getName() + " -----> onRestoreInstanceState call ");
        LogUtils.d("YYQ", "test是：" + savedInstanceState.getString("test"));
    }

    //根据搜索条件 获取当前会员的信息
    public void searchMember(boolean isSearchDaughterCard, boolean isPayMethodCall, String searchCriteria, boolean isGetMemberData, SearchMemberCallBack searchMemberCallBack) {
        // A null or empty search text is sent as an empty string instead of being left out.
        Map<String, String> map = new HashMap<>();
        map.put("SearchCriteria", TextUtils.isEmpty(searchCriteria) ? "" : searchCriteria);
        // Type, page and row count are fixed, so the request asks for the first 20 matches; the
        // two optional flags are added only when their argument is true.
        map.put("Type", "0");
        map.put("Page", "1");
        map.put("Row", "20");
        if (isSearchDaughterCard) {
            map.put("IsSearchDaughterCard", "1");
        }
        if (isPayMethodCall) {
            map.put("CallSource", "1");
        }

        // The dialog covers only the card-list request: both of its outcomes hide it, and the
        // chained detail request runs without it.
        showLoading();
        NetClient.postJsonAsyn("SearchMemCardList", map, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
            @Override
            public void onSuccess(int errno, BaseResult<List<MemCardBean>, String, String> response) {
                hideLoading();
                LogUtils.d("  成功了 ");
                MemCardBean memCardBean = null;
                // Zero results, or two or more, leave memCardBean null. The callback then gets
                // all nulls, whatever isGetMemberData is.
                if (response == null || response.getData() == null || response.getData().size() <= 0) {
                    // 未找到会员
                } else if (response.getData().size() == 1) {
                    memCardBean = response.getData().get(0);
                    // The checks run in order, locked state, not-activated state, then pass date;
                    // each failure reports its message with no card and returns before the final
                    // callback.
                    if (memCardBean.getState() == 1) {
                        searchMemberCallBack.setSearchMember(null, null, "会员已锁定!");
                        return;
                    } else if (memCardBean.getState() == 9) {
                        searchMemberCallBack.setSearchMember(null, null, "会员未激活!");
                        return;
                    } else if (CommonUtils.checkExpired(String.valueOf(memCardBean.getPassDate()))) {
                        searchMemberCallBack.setSearchMember(null, null, "会员已过期!");
                        return;
                    } else if (isGetMemberData) {
                        // Here memCardBean is not null and isGetMemberData is true, so the final
                        // check skips its callback and the detail request's answer arrives later
                        // as the only callback.
                        Map<String, String> map = new HashMap<>();
                        map.put("Id", memCardBean.getId());
                        NetClient.postJsonAsyn("GetMemDataByID", map, new NetClient.ResultCallback<BaseResult<MemDetailsBean, String, String>>() {
                            @Override
                            public void onSuccess(int errno, BaseResult<MemDetailsBean, String, String> response) {
                                LogUtils.d("  成功了 ");
                                // On success only the member details are passed; the card argument
                                // is null even though a card was found.
                                searchMemberCallBack.setSearchMember(null, response.getData(), null);
                            }

                            @Override
                            public void onFailure(int errno, String errstr) {
                                searchMemberCallBack.setSearchMember(null, null, errstr);
                            }
                        });
                    }
                }
                // In this mode the single found card, or null, is returned as the card argument.
                // When no single card was found, all nulls are returned in either mode.
                if (!isGetMemberData || memCardBean == null) {
                    searchMemberCallBack.setSearchMember(memCardBean, null, null);
                }
            }

            @Override
            public void onFailure(int errno, String errstr) {
                hideLoading();
                searchMemberCallBack.setSearchMember(null, null, errstr);
            }
        });
    }

    /**
     * Each search ends in one call: a card, member details or an error message, with the other
     * arguments null, or all three null when no single card matched.
     */
    public interface SearchMemberCallBack {
        void setSearchMember(MemCardBean memCardBean, MemDetailsBean memDetailsBean, String errMsg);
    }

    /**
     * Empty, and onCreate calls it on every creation.
     */
    private void iniReceiver() {
    }

    /**
     * Empty hook that subclasses can override to react to a network state value.
     */
    public void onNetChange(int netState) {

    }
}
