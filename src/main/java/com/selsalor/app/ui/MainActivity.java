/*
 * Main screen after login. It shows the company code, login account, shop and app version in a
 * drawer menu, places a MainFragment in rel_main, and loads member levels one second after
 * creation. initView reads the login info's permission list to set the jiaoban and memcao flags.
 * onItemClick checks these flags before it opens the shift-handover or user-info screens. Back
 * closes an open drawer or asks to exit. The safe-exit button clears the auto-login flags and
 * returns to LoginActivity, and a password change reported with RESULT_OK forces a new login.
 * onDestroy removes a level load that has not yet run, stops network logging and deletes three
 * cache keys.
 */
package com.selsalor.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsalor.app.R;
import com.selsalor.app.adapter.LeftMenuAdapter;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.bean.Permission;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.fragment.MainFragment;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.MemLevelResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.MaterialDialog;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.net.netlog.NetLog;
import com.selsalor.modulebase.net.netlog.WebsocketLog;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.rel_main)
    RelativeLayout relMain;
    @BindView(R.id.lin_left_menu)
    LinearLayout linLeftMenu;
    @BindView(R.id.lv_content)
    ListView lvContent;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_userphone)
    TextView tvUserphone;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.version_name)
    TextView versionName;

    MainFragment mainFragment;

    MaterialDialog mMaterialDialog;

    OperatorMessage loginInfo;
    /**
     * Used only for the delayed level load; onDestroy clears its queue.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shsyb_activity_main);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        loginInfo = NaKeApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            NaKeApplication.getInstance().setLoginInfo(loginInfo);
            tvUsername.setText("企业号：" + loginInfo.getCompCode());
            tvUserphone.setText("登录账号：" + loginInfo.getAccountName());
            tvShop.setText("当前店铺：" + loginInfo.getShopName());
            tvVersion.setText("当前版本：" + getAppVersionName(MainActivity.this));
        }

        // The flags stay 0 unless the login info holds a permission list. A matching entry sets
        // its flag to 1, and nothing here resets a flag.
        if (NaKeApplication.getInstance().getLoginInfo() != null) {
            ArrayList<Permission> permissionJson = NaKeApplication.getInstance().getLoginInfo().getPermissionJson();
            if (NaKeApplication.getInstance().getLoginInfo().getPermissionJson() != null) {
                for (int i = 0; i < permissionJson.size(); i++) {
                    if ("Sys.Master.UserWork".equals(permissionJson.get(i).getConName())) {
                        jiaoban = 1;
                    }
                    if ("Sys.Master.My".equals(permissionJson.get(i).getConName())) {
                        memcao = 1;
                    }
                }
            }
        }

        // MainFragment fills rel_main, the content area beside the drawer menu.
        mainFragment = new MainFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rel_main, mainFragment);
        transaction.commit();

        lvContent.setAdapter(new LeftMenuAdapter(this));
        lvContent.setOnItemClickListener(this);

        // Delays the member-level load by 1000 ms; onDestroy removes the runnable if it has not
        // run yet.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getLevelList();
            }
        }, 1000);

        BluetoothPrinter.getInstance().startConnect();
    }

    /**
     * Returns the installed package's versionName. It returns an empty string when the name is
     * null or empty, or when the lookup throws.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
        }
        return versionName;
    }

    //获取会员等级
    private void getLevelList() {
        // Without login info there is no company code or account to send, so no request is made.
        if (NaKeApplication.getInstance().getLoginInfo() == null) {
            return;
        }

        // The account name and the operation name from HttpUrlConstant.LevelList() are
        // DES-encrypted, while the company code is sent as is. All three go to the single
        // HttpUrlConstant.Interface() endpoint.
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());//企业号
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));//用户主账号
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.LevelList()));

        SmartClient smartClient = new SmartClient(MainActivity.this);
        smartClient.post(HttpUrlConstant.Interface(), params, new SmartCallback<MemLevelResult>() {
            @Override
            public void onSuccess(int statusCode, MemLevelResult entity) {
                // Stores the returned level list on the application. A failure is ignored and
                // leaves whatever list the application already held.
                NaKeApplication.getInstance().setLevelInfos(entity.getData());
            }

            @Override
            public void onFailure(int errCode, String errMessage) {

            }
        }, MemLevelResult.class);
    }

    /**
     * Public so that other code can open the menu; it does nothing if the menu is already open.
     */
    public void openDrawer() {
        if (!drawerLayout.isDrawerOpen(linLeftMenu)) {
            drawerLayout.openDrawer(linLeftMenu);
        }
    }

    /**
     * Set to 1 in initView when the permission list contains Sys.Master.My; it gates menu position
     * 0.
     */
    int memcao;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 opens UserInfoActivity only with memcao, and 1 opens ChangePasswordActivity
        // for a result. Position 2 opens CoutsomActivity, and 3 opens ExWorkActivity only with
        // jiaoban. Any other position does nothing.
        switch (position) {
            case 0:
                if (memcao == 1) {
                    startActivity(new Intent(this, UserInfoActivity.class));
                } else {
                    ToastUtil.show(this, "未获取权限");
                }
                break;
            case 1://修改密码
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                // Request code 200 is matched in onActivityResult.
                startActivityForResult(intent, 200);
                break;
            case 2://客服
                Intent intent2 = new Intent(this, CoutsomActivity.class);
                startActivity(intent2);
                break;
            case 3://交班
                if (jiaoban == 1) {
                    startActivity(new Intent(this, ExWorkActivity.class));
                } else {
                    ToastUtil.show(this, "未获取交班权限");
                }
                break;
        }
    }

    /**
     * Set to 1 in initView when the permission list contains Sys.Master.UserWork; it gates menu
     * position 3.
     */
    int jiaoban;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches the default handler: it closes an open drawer first, otherwise it
        // shows the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回
            if (drawerLayout.isDrawerOpen(linLeftMenu)) {
                drawerLayout.closeDrawer(linLeftMenu);
                return true;
            } else {
                exitSystem();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitSystem() {
        // The dialog is kept in mMaterialDialog so that the cancel button can dismiss it; a tap
        // outside also cancels it.
        mMaterialDialog = new MaterialDialog(this)
                .setMessage("您确定要退出收银宝吗？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitApp();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(true);
        mMaterialDialog.show();
    }

    @OnClick({R.id.btn_safe_exit})
    void onClick(View v) {
        // Ignores taps that CommonUtils.isFastClick reports as too soon after an earlier one.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_safe_exit:
                //清除掉自动登录
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                // Turns off the stored auto_login and remember_password flags before all
                // activities are finished.
                MMKVCacheUtil.putBoolean("auto_login", false);
                MMKVCacheUtil.putBoolean("remember_password", false);

                NaKeApplication.finishAll();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the password screen (request 200) ends the session; any other result
        // leaves it in place.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            NaKeApplication.finishAll();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending delayed level load so that it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        stopNetLog();

        // Deletes the person, key and rows cache entries when the main screen is destroyed.
        MMKVCacheUtil.remove("person");
        MMKVCacheUtil.remove("key");
        MMKVCacheUtil.remove("rows");
    }

    /**
     * 停止网络请求调试日志
     */
    private void stopNetLog() {
        NetLog.setDebug(false);
        WebsocketLog.closeWebSocket();
    }
}
