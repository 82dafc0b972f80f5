/*
 * Shows the signed-in operator's account page: company code, account, shop and app version, plus
 * rows for password change, shift handover, user info, a print screen, the payment entry page,
 * store rating, update check and exit. onCreateView binds the views, registers an observer and
 * fills the page from the login info held by the application, and that login info plus two
 * permission flags then gate the row clicks. A security score warning icon appears only for the
 * "admin" account when the shared score is below 80, refreshed on resume and on observer
 * notifications. Several quick taps on the logo toggle network debug logging.
 */
package com.selsalor.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.ui.activity.SecurityPointActivity;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.selsalor.app.R;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.bean.Permission;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.manager.NaKeApplication;
import com.lanrobex.app.ui.activity.BusinessEntryActivity;
import com.selsalor.app.ui.ChangePasswordActivity;
import com.selsalor.app.ui.CoutsomActivity;
import com.selsalor.app.ui.ExWorkActivity;
import com.selsalor.app.ui.UserInfoActivity;
import com.selsalor.app.widget.MaterialDialog;
import com.selsalor.modulebase.component.InternalProcess;
import com.selsalor.modulebase.net.netlog.Logan;
import com.selsalor.modulebase.net.netlog.NetLog;
import com.selsalor.modulebase.net.netlog.WebsocketLog;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.xuexiang.xupdate.XUpdate;

import java.util.ArrayList;

public class MyFragment extends BasePageFragment {
    @BindView(R.id.tv_ComCode)
    TextView tvComCode;
    @BindView(R.id.tv_login_zhanghao)
    TextView tvLoginZhanghao;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rel_mem_info)
    RelativeLayout relMemInfo;
    @BindView(R.id.rel_change_mi)
    RelativeLayout relChangeMi;
    @BindView(R.id.rel_print)
    RelativeLayout relPrint;
    @BindView(R.id.rel_change_mem)
    RelativeLayout relChangeMem;
    @BindView(R.id.rel_app_update)
    RelativeLayout relAppUpdate;

    @BindView(R.id.iv_aqpf)
    ImageView ivAQPF;

    /**
     * Set in onCreateView and released in onDestroyView, so each created view gets exactly one
     * unbind.
     */
    private Unbinder unbinder;
    /**
     * Read once in initView; when null, no labels are filled, both permission flags stay false and
     * the payment row shows an error toast.
     */
    private OperatorMessage loginBean;

    /**
     * Both flags start false and are only turned on by initView's permission scan, so a missing
     * permission list blocks the user info and handover rows.
     */
    boolean isUser;
    boolean isChageWork;

    MaterialDialog mMaterialDialog;
    private final int MIN_CLICK_DELAY_TIME = 400;
    /**
     * Starts at 0, so the very first logo tap compares against the epoch and never counts as fast.
     */
    private long lastClickTime = 0;

    /**
     * Counts fast logo taps; slow taps leave it unchanged, and it resets to 0 only after the debug
     * toggle fires.
     */
    private int times = 0;

    /**
     * Receives shared notifications: one action re-evaluates the warning icon, the other opens the
     * security score page if a score is already loaded.
     */
    private ItemObserver observer = new ItemObserver("MyFragment") {
        @Override
        public void receiveNotify(Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            if (action == null || TextUtils.isEmpty(action)) return;
            if (action.equals("observer.company.security.second.info")) {
                setSecurityWarning();
            }
            if (action.equals("observer.company.security.second.enter")) {
                if (GeneralUtils.securitySecondBean != null) {
                    SecurityPointActivity.runActivity(getActivity(), "企业安全评分", GeneralUtils.securitySecondBean.getAgentPCUrl());
                }
            }
        }
    };

    @Override
    public void fetchData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding must precede initView, which writes to the bound views.
        unbinder = ButterKnife.bind(this, view);
        ObserverManager.getManager().registerObserver(observer);
        initView();
        return view;
    }

    private void initView() {
        loginBean = NaKeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            tvComCode.setText("企业号：" + loginBean.getCompCode());
            tvLoginZhanghao.setText("登录账号：" + loginBean.getAccountName());
            tvShop.setText("当前店铺：" + loginBean.getShopName());
            tvVersion.setText("当前版本：" + getAppVersionName(getActivity()));
        }
        // Hidden first; when no score is loaded yet, a request is started instead, and the result
        // later arrives through the observer's info action.
        ivAQPF.setVisibility(View.GONE);
        if (GeneralUtils.securitySecondBean == null) {
            if (loginBean != null) {
                GeneralUtils.findCompAccountSecrityCompGrade(loginBean.getCompCode(), false);
            }
        } else {
            if (loginBean != null && loginBean.getAccountName().equals("admin")) {
                if (GeneralUtils.securitySecondBean.getCompGrade() < 80) {
                    ivAQPF.setVisibility(View.VISIBLE);
                }
            }
        }

        // A null list shows a toast and returns early, which also skips hiding the update row
        // below.
        ArrayList<Permission> per = loginBean != null ? loginBean.getPermissionJson() : null;
        if (per == null) {
            ToastUtil.showShortToast(getActivity(), "未获取到权限");
            return;
        }
        // Scans every entry, so duplicates or order do not matter; any matching name turns its
        // flag on.
        for (int i = 0; i < per.size(); i++) {
            if (per.get(i).getConName().equals("Sys.Master.My")) {
                isUser = true;
            }
            if (per.get(i).getConName().equals("Sys.Master.UserWork")) {
                isChageWork = true;
            }
        }
        if (!NewNakeApplication.getInstance().isMobile()) {
            relAppUpdate.setVisibility(View.GONE);
        }
    }

    /**
     * Returns "" when the package manager lookup throws, since versionName keeps its initial
     * value, and also when the stored name is null or empty.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Visible only when a score is loaded, the account is "admin" and the grade is below 80; for
     * example a grade of 79 shows it and 80 hides it. Every other case hides it.
     */
    private void setSecurityWarning() {

        if (GeneralUtils.securitySecondBean != null) {
            if (loginBean != null && loginBean.getAccountName().equals("admin")) {
                if (GeneralUtils.securitySecondBean.getCompGrade() < 80) {
                    ivAQPF.setVisibility(View.VISIBLE);
                } else {
                    ivAQPF.setVisibility(View.GONE);

                }
            } else {
                ivAQPF.setVisibility(View.GONE);

            }
        } else {
            ivAQPF.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Re-checks on each resume because the shared score can change while another screen is in
        // front.
        setSecurityWarning();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before unbind because unbind nulls ivAQPF, which a later notification would
        // otherwise reach through setSecurityWarning.
        ObserverManager.getManager().unRegisterObserver(observer);
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * 是否是快速点击
     */
    private boolean isVeryFastClick() {
        // Records the current time on every call, so each tap is compared with the one just before
        // it. Example: taps at 1000 and 1300 ms differ by 300, which is at most 400, so the second
        // is fast; a tap at 1800 differs by 500 and is not.
        long currentTime = System.currentTimeMillis();
        boolean isVeryFastClick = (currentTime - lastClickTime) <= MIN_CLICK_DELAY_TIME;
        lastClickTime = currentTime;
        return isVeryFastClick;
    }

    @OnClick({R.id.iv_mem, R.id.rel_app_update, R.id.rel_star, R.id.tv_exit, R.id.rel_change_mem, R.id.rel_print, R.id.rel_change_mi,R.id.rel_business_platform,R.id.rel_mem_info, R.id.iv_aqpf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_aqpf:
                // With no score loaded yet, this requests one (passing true here, unlike
                // initView's false); otherwise the score page opens directly.
                if (GeneralUtils.securitySecondBean == null) {
                    if (loginBean != null) {
                        GeneralUtils.findCompAccountSecrityCompGrade(loginBean.getCompCode(), true);
                    }
                } else {
                    SecurityPointActivity.runActivity(getContext(), "企业安全评分", GeneralUtils.securitySecondBean.getAgentPCUrl());
                }
                break;
            case R.id.iv_mem:
                LogUtils.v(" 点击logo  ");
                // Example: one first tap, then five more each within 400 ms, raises times to 5;
                // since 5 > 4, the debug state toggles and the count resets to 0.
                if (isVeryFastClick()) {
                    LogUtils.v(" 此次比较快 " + times);
                    times++;
                } else {
                    LogUtils.v(" 此次点击慢了" + times);
                }
                if (times > 4) {
                    times = 0;
                    if (NetLog.getDebugState()) {
                        ToastUtil.show("关闭了调试模式", 2600);
                        NetLog.setDebug(false);
                    } else {
                        ToastUtil.show("打开了调试模式", 2600);
                        // Starts the log transports before debug is switched on so that the test
                        // message below has somewhere to go.
                        startNetLog();
                        NetLog.setDebug(true);
                        NetLog.v("test Flavor : qt");
                    }
                }
                break;
            case R.id.rel_app_update:
                LogUtils.v("  检查更新 ");
                ToastUtil.show("正在检查更新...");
                supportBack();
                break;
            case R.id.rel_print:
                startActivity(new Intent(getActivity(), CoutsomActivity.class));
                break;
            case R.id.rel_change_mem:
                // Both this and the password row use request code 200, which onActivityResult
                // treats the same way.
                if (isChageWork) {
                    startActivityForResult(new Intent(getActivity(), ExWorkActivity.class), 200);
                } else {
                    ToastUtil.show(getActivity(), "未获取交班权限");
                }
                break;
            case R.id.rel_change_mi:
                startActivityForResult(new Intent(getActivity(), ChangePasswordActivity.class), 200);
                break;
            case R.id.rel_star:
                try {
                    // Opens the store listing for this app's own package; when no app can handle
                    // the market scheme, startActivity throws and the catch shows a toast instead.
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.tv_exit:
                exitSystem();
                break;
            case R.id.rel_mem_info:
                if (isUser) {
                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show(getActivity(), "未获取权限");
                }
                break;
            case R.id.rel_business_platform:
                // The checks run in a fixed order (missing login info, quick pay disabled, a
                // repeat tap within 800 ms), and each one returns before opening the page.
                if (loginBean == null) {
                    ToastUtil.show("获取参数错误");
                    return;
                }

                if (loginBean.getIsQuickPay() == 0) {
                    ToastUtil.show("请联系软件服务商");
                    return;
                }


                if (CommonUtils.isFastClick(800)) {
                    LogUtils.d("点击过快");
                    return;
                }

                String url1 = "http://merchant.example/Merchant/Step1?comp_code=" + loginBean.getCompCode() + "&source_type=3";

                String costumurlPro = "http://merchant.example/mch/" + loginBean.getCompCode() + "/1";

                // The page address is built from the company code alone.
                BusinessEntryActivity.runActivity(getContext(), "移动支付", costumurlPro);
                break;

        }
    }

    /**
     * Confirming dismisses the dialog and finishes the host activity; cancelling or touching
     * outside only closes the dialog.
     */
    private void exitSystem() {
        mMaterialDialog = new MaterialDialog(getActivity()).setMessage("您确定要退出收银宝吗？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        getActivity().finish();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(true);
        mMaterialDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result from either the handover or the password screen finishes the host
        // activity, so the user has to start again from the previous screen.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }

    }

    private void startNetLog() {
        // Gets the websocket logger instance before starting its request, then initializes the
        // file logger.
        WebsocketLog.getInstance();
        WebsocketLog.startRequest();
        Logan.init();
        NetLog.setDebug(true);
    }

    /**
     * Read once, when the fragment is constructed, so a later change to the upgrade address is not
     * seen by this instance.
     */
    private String mUpdateUrl = InternalProcess.getInstance().getUpgradeAddr();

    /**
     * Starts an update check against mUpdateUrl, with background download allowed.
     */
    private void supportBack() {
        XUpdate.newBuild(getActivity())
                .updateUrl(mUpdateUrl)
                .supportBackgroundUpdate(true)
                .update();                                    //执行更新请求
    }
}
