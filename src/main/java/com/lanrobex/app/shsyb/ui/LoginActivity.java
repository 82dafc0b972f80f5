/*
 * Drives the login screen: it restores saved credentials, shows pre-login notices or a policy
 * dialog, checks the company against an authorization service, and then performs the real login
 * and opens the home screen. A login runs in two network steps. getAuthorizedInfo resolves the
 * company and switches NetClient's server address, then either calls startLogin directly or first
 * shows the experience-account panel, whose buttons lead back to startLogin. Auto-login can start
 * from a 500 ms delayed runnable or from the notice callbacks; the shared flags isShowDialog and
 * isLogin let only the first of them proceed. Preferences in MMKV carry the remember/auto-login
 * choices, credentials and push alias between launches.
 */
package com.lanrobex.app.shsyb.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.configfetcher.ConfigFetcher;
import com.example.configfetcher.fetcher.BaiduTTSConfigNewFetcher;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.common.util.RReceiver;
import com.lanrobex.app.data.db.CacheManager;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.AuthorizeBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.net.isNetworkConnected;
import com.lanrobex.app.push.bean.TagAliasBean;
import com.lanrobex.app.push.ws.LwsService;
import com.lanrobex.app.shsyb.adapter.MenuAdapter;
import com.lanrobex.app.shsyb.dialog.AccountMessageTipsDialog;
import com.lanrobex.app.shsyb.dialog.PolicyAgreementDialog;
import com.lanrobex.app.ui.activity.CommonWebViewActivity;
import com.lanrobex.app.ui.activity.ForgetPasswordActivity;
import com.lanrobex.app.ui.activity.LogUpActivity;
import com.lanrobex.app.ui.activity.notices.NoticesCommonDialog;
import com.lanrobex.app.ui.activity.notices.data.BeforeLoginNoticeBean;
import com.lanrobex.app.ui.activity.notices.data.BeforeLoginNoticeEntity;
import com.lanrobex.app.ui.adapter.ExperienceAccountAdapter;
import com.lanrobex.app.ui.adapter.IconPowerMenuItem;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.component.InternalProcess;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.CompatUtils;
import com.selsalor.modulebase.utils.DensityUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.skydoves.powermenu.CustomPowerMenu;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity implements RReceiver.RReceiverCallBack {
    // 用于发送数据的静态变量
    public static String compCode;
    public static String userAccount;
    public static String userPassword;
    @BindView(R.id.et_comp_code_phone)
    EditText etCompCodePhone;


    private BluetoothPrinter bluetoothPrinter;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.cb_rember_pwd)
    CheckBox cbRemberPwd;
    @BindView(R.id.cb_auto_login)
    CheckBox cbAutoLogin;
    @BindView(R.id.forget_text)
    TextView forgetText;
    @BindView(R.id.ll_regist)
    LinearLayout llRegist;
    @BindView(R.id.select_phone_btn)
    ImageView select_phone_btn;
    @BindView(R.id.content_lay)
    LinearLayout contentLay;
    @BindView(R.id.menu_ray)
    RelativeLayout menuRay;
    @BindView(R.id.password_lay)
    LinearLayout passwordLay;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.lay_card)
    ConstraintLayout layCard;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.TvPrivaty)
    TextView TvPrivaty;
    @BindView(R.id.TvService)
    TextView TvService;

    @BindView(R.id.ll_argee)
    LinearLayout ll_argee;

    @BindView(R.id.cl_experienceaccount)
    ConstraintLayout clExperienceaccount;

    @BindView(R.id.tv_experience)
    TextView tvExperience;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rtv_confirm)
    TextView rtvConfirm;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.rv_experienceaccount)
    RecyclerView rvExperienceaccount;

    private boolean resetPassWord;
    private RReceiver rReceiver;
    /**
     * Storage and camera permission names kept with the activity.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Time in ms of the last back press that showed the exit toast; 0 makes the first press always
     * show it.
     */
    private long exitTime = 0;
    CustomPowerMenu customPowerMenu;
    /**
     * Items for the account drop-down menu; the list starts empty and is handed to the menu when
     * it is built in iniview.
     */
    private List<IconPowerMenuItem> accounts = new ArrayList<>();


    /**
     * Calls the hidden ActivityInfo.isTranslucentOrFloating by reflection, passing the internal
     * Window styleable attributes of this activity's theme. Any reflection failure is logged and
     * yields false, so callers then treat the window as opaque.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            @SuppressLint("PrivateApi") int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray typedArray = this.obtainStyledAttributes(styleableRes);

            @SuppressLint("PrivateApi") Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, typedArray);
            typedArray.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Rewrites the private mActivityInfo.screenOrientation of this activity to UNSPECIFIED by
     * reflection, so the fixed orientation from the manifest is not applied; returns false if any
     * reflective step throws.
     */
    private boolean fixOrientation() {
        try {
            @SuppressLint("PrivateApi") Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * On Android 8.0 a translucent or floating activity may not request a fixed orientation, so in
     * that single case the request is dropped and only logged; every other version or window type
     * goes through to the platform.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            LogUtils.e("avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }


    /**
     * Re-arms the re-login flag and stores the new intent so later getIntent calls read its extras
     * instead of the launching intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        NetClient.getInstance().setReLoginFlag();
        setIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved state here means the process was killed and the activity recreated, so only an
        // error log is written; no state is restored from the bundle.
        if (savedInstanceState != null) {
            LogUtils.e("  >>>>>>>>>>>  \u7A0B\u5E8F\u88AB\u7CFB\u7EDF\u56DE\u6536,\u9700\u8981\u91CD\u65B0\u767B\u5F55!  <<<<<<<<<<<< ");
        }

        Log.d("Tag", "onCreate");

        // Logging is set up before anything else in onCreate so the rest of it can log through
        // Xlog.
        initXlog();

        rReceiver = new RReceiver();
        rReceiver.setCallBack(this);
        // Registered on the application context and removed again in onDestroy; incoming
        // broadcasts land in receiverDone.
        getApplicationContext().registerReceiver(rReceiver, new IntentFilter("com.loginactivity.receiveaction"));
        // Clears the manifest orientation before setContentView on Android 8.0 for translucent
        // windows, the same case setRequestedOrientation ignores.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            boolean result = fixOrientation();
            LogUtils.e("onCreate fixOrientation when Oreo, result = " + result);
        }
        // FLAG_SECURE keeps the credential screen out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_shsyb_login);
        // Binding must follow setContentView, because the @BindView fields stay null until the
        // views exist.
        ButterKnife.bind(this);
        tvVersion.setText("V8.8.32");
        // An isExperience extra shows the loading indicator right away.
        if (getIntent().getBooleanExtra("isExperience", false)) {
            showLoading();
        }
        hideStatusBar();
        iniview();

        // Clearing the company code clears the password too, so a password is never left beside an
        // empty or whitespace-only company code.
        etCompCodePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    etPassword.setText("");
                }
            }
        });

        String app_blog_api_update_address = InternalProcess.getInstance().getApiAddr();
        ConfigFetcher configFetcher = new ConfigFetcher.ConfigFetcherBuilder()
                .addConfigFetcher(
                        BaiduTTSConfigNewFetcher.create(this, app_blog_api_update_address, "baidu"))
                .build();
        // Starts the remote config fetch with the API address from InternalProcess.
        configFetcher.startFetch();
    }

    /**
     * Only arms NetClient's re-login flag; called once the policy dialog is accepted, or directly
     * on non-mobile devices.
     */
    private void init() {
        NetClient.getInstance().setReLoginFlag();
    }

    private void setBaiDuChannel() {
    }

    @Override
    protected void onDestroy() {
        try {
            // Drops any pending delayed auto-login runnable so it cannot fire against a destroyed
            // activity; exceptions, such as unregistering a receiver that is not registered, are
            // logged and ignored.
            handler.removeCallbacksAndMessages(null);
            if (rReceiver != null) {
                getApplicationContext().unregisterReceiver(rReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * Pending delayed auto-login task; autoDelayedLogin removes the old one before posting a new
     * one, so at most one is queued.
     */
    private Runnable loginRunnable;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onResume() {
        NetClient.getInstance().setReLoginFlag();
        super.onResume();

        // Consumes the static hand-off: the fields are filled, the statics are cleared first so
        // the login fires only once, then a login-button click is simulated, which still goes
        // through the fast-click guard and validation.
        if (compCode != null) {
            etCompCodePhone.setText(compCode);
            etUserName.setText(userAccount);
            etPassword.setText(userPassword);
            compCode = null;
            userAccount = null;
            userPassword = null;
            onViewClicked(loginBtn);
        }

        // Set by receiverDone; clears a password that may have been filled back in after the
        // broadcast, then the flag resets.
        if (resetPassWord)
            etPassword.setText("");

        resetPassWord = false;
    }


    @Override
    protected void onStop() {
        super.onStop();
        try {
            LogUtils.f("Stop");
            handler.removeCallbacksAndMessages(null);
            // After a successful experience login the panel is reset on stop, so returning to this
            // screen shows the normal form.
            if (hideExperienceAccount) {
                showExperienceAccount(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Base address for the pre-login notice request in notice.
     */
    private static final String JAVA_BASE_URL0000 = "https://api.retail-service.example/";

    private void iniview() {
        cbRemberPwd.setChecked(MMKVCacheUtil.getBoolean("remember_password", false));
        cbAutoLogin.setChecked(MMKVCacheUtil.getBoolean("auto_login", false));
        // These two listeners keep the rule that auto-login implies remember-password: unchecking
        // remember also unchecks auto, and checking auto also checks remember.
        cbRemberPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked)
                cbAutoLogin.setChecked(false);
        });
        cbAutoLogin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                cbRemberPwd.setChecked(true);
        });

        forgetText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Drop-down of saved accounts; picking an item writes its title into the user-name field
        // through onMenuItemClickListener.
        customPowerMenu = new CustomPowerMenu.Builder<>(this, new MenuAdapter())
                .addItemList(accounts)
                .setMenuRadius(30f)
                .setMenuShadow(10f)
                .setDividerHeight(1)
                .setWidth(DensityUtils.dip2px(this, 240))
                .setDivider(new ColorDrawable(Color.parseColor("#cccccc")))
                .setAnimation(MenuAnimation.DROP_DOWN)
                .setShowBackground(false)
                .setOnMenuItemClickListener(onMenuItemClickListener)
                .build();

        // 显示下拉选项
        select_phone_btn.setOnClickListener(v -> {
            if (customPowerMenu.isShowing()) {
                customPowerMenu.dismiss();
                return;
            }
            // The menu is 240dp wide and shifted 230dp to the left of the button, so it opens
            // mostly to the left of it.
            customPowerMenu.showAsDropDown(v, DensityUtils.dip2px(this, -230), 0);
        });

        // Saved credentials are filled in only when the remember-password preference is set; the
        // cursor is put at the end of each field.
        if (MMKVCacheUtil.getBoolean("remember_password", false)) {
            etCompCodePhone.setText(MMKVCacheUtil.getString("comp_name", ""));
            etUserName.setText(MMKVCacheUtil.getString("username", ""));
            etPassword.setText(MMKVCacheUtil.getString("password", ""));
            etCompCodePhone.setSelection(etCompCodePhone.length());
            etUserName.setSelection(etUserName.length());
            etPassword.setSelection(etPassword.length());
            cbRemberPwd.setChecked(true);
        }

        // The delayed auto-login is queued before notice runs, and both paths race for the first
        // login.
        if (MMKVCacheUtil.getBoolean("auto_login", false)) {
            cbAutoLogin.setChecked(true);
            autoDelayedLogin();
        }

        // Local copy of the preference; it hides the field of the same name, which the notice
        // callback sets and the delayed login runnable reads.
        boolean isShowDialog = MMKVCacheUtil.getBoolean("isShowDialog", false);
        Log.d("TAG", "-------------------------------------100");
        Log.d("TAG", "isShowDialog:" + isShowDialog);

         // On mobile the terms checkbox row is shown and the policy dialog appears until the
         // preference is set; once it is set, notices are fetched instead. Other devices always
         // fetch notices, hide the row and arm re-login at once.
         if (NewNakeApplication.getInstance().isMobile()) {
            ll_argee.setVisibility(View.VISIBLE);
            if (!isShowDialog) {
                startDialogActivity();
            }else {
               notice();
            }
        } else {
            notice();
            ll_argee.setVisibility(View.INVISIBLE);
            init();
        }

    }


    /**
     * Set to true by getAuthorizedInfo; auto-login paths skip while it is true, so only one
     * automatic attempt starts.
     */
    private boolean isLogin = false;

    @OnClick({R.id.rtv_confirm, R.id.tv_confirm, R.id.login_btn, R.id.forget_text, R.id.autologin_lay, R.id.password_lay,
            R.id.TvPrivaty, R.id.TvService, R.id.tv_experience, R.id.cl_experienceaccount})
    public void onViewClicked(View view) {
        // A repeated click on the same view within the fast-click window is ignored.
        if (CommonUtils.isFasterClick(view.getId())) {
            LogUtils.e("点击太快了");
            return;
        }

        switch (view.getId()) {
            case R.id.rtv_confirm:
                // Company type 2 turns the notice panel into a list of experience accounts; any
                // other type confirms with the values typed into the form.
                if (accountType == 2) {
                    int listVIewHeight = 0;
                    // The tip text's height is taken once, on the first switch, and used as the
                    // list's maximum height.
                    if (experienceAccountHeight == 0) {
                        experienceAccountHeight = tvTip.getHeight();
                    }
                    tvTitle.setText("请选择版本");
                    rtvConfirm.setVisibility(View.GONE);
                    tvConfirm.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.GONE);
                    rvExperienceaccount.setVisibility(View.VISIBLE);
                    // Each row is 50dp with 16dp between rows, capped at the tip height: 3
                    // accounts give 3*50 + 2*16 = 182dp. When the list is null the height stays 0.
                    if (experienceAccountList != null) {
                        int selCount = experienceAccountList.size();
                        listVIewHeight = selCount * CompatUtils.dp2px(this, 50);
                        if (selCount > 1) {
                            listVIewHeight += (selCount - 1) * CompatUtils.dp2px(this, 16);
                        }
                        if (listVIewHeight > experienceAccountHeight) {
                            listVIewHeight = experienceAccountHeight;
                        }
                        // The adapter and layout manager are created once and reused; later
                        // switches only refresh the data.
                        if (experienceAccountAdapter == null) {
                            experienceAccountAdapter = new ExperienceAccountAdapter(experienceAccountList);
                            experienceAccountAdapter.setOnItemClickListener(new ExperienceAccountAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(int position) {
                                    // The first selection enables the confirm button, tapping the
                                    // selected row does nothing, and otherwise the old row is
                                    // deselected before the new one is marked, so at most one row
                                    // is selected.
                                    if (selectedAccountIndex == -1) {
                                        tvConfirm.setEnabled(true);
                                    } else if (selectedAccountIndex == position) {
                                        return;
                                    } else if (selectedAccountIndex >= 0 && selectedAccountIndex < experienceAccountList.size()) {
                                        experienceAccountList.get(selectedAccountIndex).isSelected = false;
                                    }
                                    selectedAccountIndex = position;
                                    if (selectedAccountIndex >= 0 && selectedAccountIndex < experienceAccountList.size()) {
                                        experienceAccountList.get(selectedAccountIndex).isSelected = true;
                                    }
                                    experienceAccountAdapter.notifyDataSetChanged();
                                }
                            });
                            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                            rvExperienceaccount.setLayoutManager(layoutManager);
                            rvExperienceaccount.setAdapter(experienceAccountAdapter);
                        }
                        experienceAccountAdapter.notifyDataSetChanged();
                    }
                    ViewGroup.LayoutParams experienceAccountLayoutParams = rvExperienceaccount.getLayoutParams();
                    experienceAccountLayoutParams.height = listVIewHeight;
                    rvExperienceaccount.setLayoutParams(experienceAccountLayoutParams);
                } else {
                    showLoading();
                    startLogin(etCompCodePhone.getText().toString().trim(), etUserName.getText().toString().trim(), etPassword.getText().toString().trim());
                }
                LogUtils.f("秦观");
                break;
            case R.id.cl_experienceaccount:
                showExperienceAccount(true);
                break;
            case R.id.tv_confirm:
                // Logs in with the selected account's company code and fixed credentials; nothing
                // happens while no row is selected, since the index is then -1.
                if (selectedAccountIndex >= 0 && selectedAccountIndex < experienceAccountList.size()) {
                    showLoading();
                    startLogin(experienceAccountList.get(selectedAccountIndex).getCompCode(),
                            "admin", "123456");
                }
                break;
            case R.id.login_btn:
                // The checks run in order: network, then company code, account and password, then
                // on mobile the terms checkbox. Only the first failing check shows its message.
                if (isNetworkConnected.isNetworkConnectted(this)) {
                    String compCode = etCompCodePhone.getText().toString().trim();
                    String account = etUserName.getText().toString().trim();
                    String passwd = etPassword.getText().toString().trim();

                    if (TextUtils.isEmpty(compCode)) {
                        etCompCodePhone.requestFocus();
                        ToastUtil.show("请输入企业号");
                    } else if (TextUtils.isEmpty(account)) {
                        etUserName.requestFocus();
                        ToastUtil.show("请输入操作员账号");
                    } else if (TextUtils.isEmpty(passwd)) {
                        etPassword.requestFocus();
                        ToastUtil.show("请输入密码");
                    } else if (NewNakeApplication.getInstance().isMobile() && !checkbox.isChecked()) {
                        ToastUtil.show("请阅读并同意《服务条款》与《隐私政策》");
                    } else {
                        NetClient.getInstance().setReLoginFlag();
                        // This company code opens LogUpActivity instead of contacting the server.
                        if (compCode.equals("999999999")){
                            Intent intent = new Intent(LoginActivity.this, LogUpActivity.class);
                            startActivity(intent);
                        }else {
                            getAuthorizedInfo(compCode, account, passwd);
                        }
                    }
                } else {
                    MToast.message(false, "请检查网络是否连接");
                }
                break;
            case R.id.forget_text:
                startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.autologin_lay:
                cbAutoLogin.setChecked(!cbAutoLogin.isChecked());
                break;
            case R.id.password_lay:
                cbRemberPwd.setChecked(!cbRemberPwd.isChecked());
                break;
            case R.id.TvPrivaty:
                openPrivaty();
                break;
            case R.id.TvService:
                openService();
                break;
            case R.id.tv_experience:
                LogUtils.v(" 点我体验一下 ");
                justExperience();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the fields at scheduling time and runs getAuthorizedInfo after 500 ms unless the
     * activity is closing, a notice response has already arrived (isShowDialog), or a login has
     * already started (isLogin).
     */
    private void autoDelayedLogin() {
        String compCode = etCompCodePhone.getText().toString().trim();
        String account = etUserName.getText().toString().trim();
        String passwd = etPassword.getText().toString().trim();
        loginBtn.setEnabled(false);
        // Replacing any queued runnable keeps a single pending auto-login.
        if (loginRunnable != null) {
            handler.removeCallbacks(loginRunnable);
        }
        loginRunnable = () -> {
            if (!isFinishing() && !isDestroyed() && !isShowDialog && !isLogin) {
                getAuthorizedInfo(compCode, account, passwd);
            }
        };
        handler.postDelayed(loginRunnable, 500);
    }

    /**
     * Immediate auto-login used by the notice callbacks; like the delayed one it disables the
     * login button until getAuthorizedInfo's callbacks enable it again.
     */
    private void autoLogin() {
        String compCode = etCompCodePhone.getText().toString().trim();
        String account = etUserName.getText().toString().trim();
        String passwd = etPassword.getText().toString().trim();
        loginBtn.setEnabled(false);
        getAuthorizedInfo(compCode, account, passwd);
    }

    /**
     * Marks the picked account as selected in the menu, closes it and fills the user-name field
     * with the item title, cursor at the end.
     */
    private final OnMenuItemClickListener<IconPowerMenuItem> onMenuItemClickListener = new OnMenuItemClickListener<IconPowerMenuItem>() {
        @Override
        public void onItemClick(int position, IconPowerMenuItem item) {
            customPowerMenu.setSelectedPosition(position);
            customPowerMenu.dismiss();
            etUserName.setText(item.getTitle());
            etUserName.setSelection(etUserName.length());
        }
    };


    /**
     * Set once the notice request succeeds, even when the list is empty; it tells the delayed
     * auto-login that the notice flow has taken over.
     */
    private boolean isShowDialog = false;

    /**
     * Fetches the notices shown before login. A non-empty list is shown in a dialog and auto-login
     * waits until it closes; an empty list, a null response or a failure starts auto-login at once
     * if it is enabled and no login is running.
     */
    private void notice() {
        Map<String, String> params = new HashMap<>();
        params.put("Port", "2");
        params.put("CompSystemType", "1,2");
        NetClient.postJsonAsyn(JAVA_BASE_URL0000 + ("api/Account/GetBeforeLoginCautionNoticeList"), params, new NetClient.ResultCallback<BaseResult<BeforeLoginNoticeBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<BeforeLoginNoticeBean, String, String> response) {
                isShowDialog = true;
                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    noticeEntities.clear();
                    noticeEntities.addAll(response.getData().getList());
                    showNoticesDialog();
                } else {
                    if (MMKVCacheUtil.getBoolean("auto_login", false) && !isLogin) {
                        autoLogin();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                if (MMKVCacheUtil.getBoolean("auto_login", false) && !isLogin) {
                    autoLogin();
                }
            }
        });

    }

    /**
     * Notices from the last fetch; emptied when the dialog closes, so a non-empty list means the
     * user has not yet dismissed them.
     */
    List<BeforeLoginNoticeEntity> noticeEntities = new ArrayList<>();

    /**
     * Shows the stored notices; closing the dialog empties the list and then starts auto-login if
     * enabled and no login is running.
     */
    private void showNoticesDialog() {
        NoticesCommonDialog dialog = NoticesCommonDialog.newInstance();
        dialog.onDataResult(noticeEntities, false);
        dialog.setOnCloseListener(() -> {
            noticeEntities.clear();
            if (MMKVCacheUtil.getBoolean("auto_login", false) && !isLogin) {
                autoLogin();
            }
        });
        dialog.show(getSupportFragmentManager(), "BeforeLoginNoticeEntity");
    }

    private LwsService lwsService = null;

    /**
     * A broadcast with sendType 1 turns off auto-login and remember-password, clears the password,
     * and flags onResume to clear it again.
     */
    @Override
    public void receiverDone(Intent intent) {
        if (intent != null && intent.getIntExtra("sendType", 0) == 1) {
            resetPassWord = true;
            cbAutoLogin.setChecked(false);
            cbRemberPwd.setChecked(false);
            etPassword.setText("");
        }
    }

    /**
     * Company type from the authorization reply: 1 and 2 go through the experience panel, 0 is the
     * default and is restored when the panel closes.
     */
    private int accountType = 0;
    private MDialog mDialogTip = null;
    /**
     * Row chosen in the experience list; -1 means none.
     */
    private int selectedAccountIndex = -1;
    /**
     * Set after a successful experience login so onStop resets the panel.
     */
    private boolean hideExperienceAccount = false;
    /**
     * Cached maximum height for the experience list, taken from the tip text; 0 means not yet
     * measured.
     */
    private int experienceAccountHeight = 0;

    /**
     * First login step: points NetClient at the authorization host, marks a login as started and
     * posts the company code and credentials. The reply decides whether startLogin runs, the
     * experience panel opens, or an error is shown.
     */
    private void getAuthorizedInfo(final String compName, final String userName, String pswd) {
        NetClient.setJavaServerAddr("https://mapi.retail-service.example/");
        isLogin = true;
        Map<String, String> params = new HashMap<>();
        params.put("CompCode", compName);
        params.put("MasterAccount", userName);
        params.put("Password", pswd);
        params.put("AgentTag", "luck");
        String url = NetClient.getJavaServerAddr() + "api/GeneralInterface/NewGetAuthorizeByCompCode";
        showLoading();
        NetClient.postJsonAsyn(url, params, new NetClient.ResultCallback<BaseResult<AuthorizeBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<AuthorizeBean, String, String> response) {
                boolean startLogin = false;
                LogUtils.f("  >>>>> authorize sucess and ready to login <<<<<<< Version: 8.8.32  code: 2012");
                // System type 3 continues the login, system type 0 shows the account tips dialog,
                // and every other case falls through to the error toast below.
                if (response != null && response.getData() != null) {
                    AuthorizeBean authorizeBean = response.getData();
                    AuthorizeBean.ModelBean modelBean = authorizeBean.getModel();
                    LogUtils.f("model != null && model.getSystemType()" + (modelBean != null ? "" + modelBean.getSystemType() : ""));
                    if (modelBean != null && modelBean.getSystemType() == 3) {
                        startLogin = true;
                        NetClient.getInstance().setReLoginFlag();
                        LogUtils.f("model.getInterfaceUrl():" + modelBean.getInterfaceUrl());
                        // Later requests, including startLogin's relative path, go to the
                        // interface URL returned for this company.
                        NetClient.setServerAddr(modelBean.getInterfaceUrl());
                        accountType = modelBean.getCompType();
                        if (accountType == 1 || accountType == 2) {
                            loginBtn.setEnabled(true);
                            hideLoading();
                            // For type 2 the list is refilled from the reply and its last entry is
                            // flagged isLastItem; an empty or null list leaves it empty.
                            if (accountType == 2) {
                                if (experienceAccountList == null) {
                                    experienceAccountList = new ArrayList<>();
                                } else {
                                    experienceAccountList.clear();
                                }
                                List<AuthorizeBean.ListBean> datas = authorizeBean.getList();
                                if (datas != null && datas.size() > 0) {
                                    experienceAccountList.addAll(datas);
                                    experienceAccountList.get(experienceAccountList.size() - 1).isLastItem = true;
                                }
                            }
                            showExperienceAccount(false);
                        } else {
                            // Any company type other than 1 or 2 skips the panel and logs in right
                            // away with the entered credentials.
                            startLogin(compName, userName, pswd);
                        }
                    } else if (modelBean != null && modelBean.getSystemType() == 0) {
                        loginBtn.setEnabled(true);
                        hideLoading();
                        AccountMessageTipsDialog dialog = AccountMessageTipsDialog.newInstance();
                        dialog.show(getSupportFragmentManager(), "AccountMessageTipsDialog");
                        return;
                    }
                }
                // Reached when the response, its data or model is null or the system type is
                // neither 3 nor 0; notices the user has not dismissed are shown again.
                if (!startLogin) {
                    loginBtn.setEnabled(true);
                    hideLoading();
                    ToastUtil.show("企业信息不存在");
                    if (isLogin && noticeEntities.size() > 0) {
                        showNoticesDialog();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                loginBtn.setEnabled(true);
                hideLoading();
                ToastUtil.show(errorMsg);
                if (isLogin && noticeEntities.size() > 0) {
                    showNoticesDialog();
                }
            }
        });
    }

    /**
     * Second login step: sends credentials plus device, client and version details to the Login
     * endpoint. On success it caches the login, sets the token, updates push, persists flags and
     * credentials, and opens the home screen; on failure it re-enables the button and reports the
     * error.
     */
    private void startLogin(final String mCompCode, final String mMasterAccount, final String passwd) {
        Map<String, String> params = new HashMap<>();
        params.put("CompCode", mCompCode);
        params.put("MasterAccount", mMasterAccount);
        params.put("Password", passwd);
        params.put("LoginSource", "3");
        params.put("AgentTag", "luck");
        params.put("SystemVersion", "Android " + android.os.Build.VERSION.RELEASE);
        // The client type is 2 on mobile devices and 9999 on all others.
        params.put("LoginClientType", String.valueOf(NewNakeApplication.getInstance().isMobile() ? 2 : 9999));
        params.put("VersionNumber", "8.8.32");
        params.put("Brand", Build.BRAND);
        params.put("ModelNumber", Build.MODEL);
        LogUtils.f("  v8  shsyb start login  ");

        params.put("APIVersionNumber", Constant.APIVersionNumber);
        // Only a path is given here, unlike the absolute URLs elsewhere, so the server address set
        // in getAuthorizedInfo applies.
        NetClient.postJsonAsyn("Login", params, new NetClient.ResultCallback<BaseResult<LoginBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<LoginBean, String, String> response) {
                hideLoading();
                LogUtils.f("  v8  login sucess !!  " );

                if (response != null && response.getData() != null) {
                    // This result code together with this agent tag only shows the server message;
                    // the login is not completed.
                    if (response.getCode().equals("100027") && response.getData().getAgentTag().equals("ruijie")) {
                        ToastUtil.show(response.getMsg());
                    } else {
                        if (lwsService != null)
                            lwsService.bindAlias(String.valueOf(response.getData().getCompID()) + "_" + response.getData().getMasterID(), mCompCode, mMasterAccount);

                        // Experience logins, company type 1 or 2, are saved with account type 1
                        // and all others with 0; for type 2 the used credentials are copied into
                        // the form.
                        if (accountType == 2 || accountType == 1) {
                            response.getData().setAccountType(1);
                            if (accountType == 2) {
                                etUserName.setText(mMasterAccount);
                                etPassword.setText(passwd);
                            }
                            hideExperienceAccount = true;
                        } else {
                            response.getData().setAccountType(0);
                        }
                        // The login data is stored in the cache and the application, and its token
                        // is set, before the push setup and the home screen need them.
                        CacheManager.getInstance().insertLoginData("v8frontcashclientlogin", response.getData());
                        NewNakeApplication.getInstance().saveLoginInfo(response.getData());
                        NetClient.setToken(response.getData().getToken());

                        addAccountInfo(mMasterAccount);

                        // On mobile the push switch preference decides between setting the alias
                        // and stopping JPush; other devices always set the alias.
                        if (NewNakeApplication.getInstance().isMobile()) {
                            if (!MMKVCacheUtil.getBoolean("push_switch_close", false)) {
                                LogUtils.f(" open push ");
                                setAlias(mCompCode, mMasterAccount, response.getData().getCompID(), response.getData().getMasterID());
                            } else {
                                LogUtils.f(" close push ");
                                JPushInterface.stopPush(LoginActivity.this);
                            }
                        } else {
                            setAlias(mCompCode, mMasterAccount, response.getData().getCompID(), response.getData().getMasterID());
                        }

                        LogUtils.f("CompSysType:" + response.getData().getCompSysType());
                        // Both flags are derived from the reply: the first is true when
                        // CompSysType is 2, the second when Type is 1.
                        MMKVCacheUtil.putBoolean("JAVA_COMMON_HIDE_KEY", response.getData().getCompSysType() == 2);
                        MMKVCacheUtil.putBoolean("APP_MARKET_COMMON_HIDE_KEY", response.getData().getType() == 1);
                        MMKVCacheUtil.putString("APP_MARKET_COMMON_LOGIN_COMPCODE", mCompCode);
                        LogUtils.f(" FixationConstant.JAVA_COMMON_HIDE_KEY:" + MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false));
                        LogUtils.f(" FixationConstant.APP_MARKET_COMMON_HIDE_KEY:" + MMKVCacheUtil.getBoolean("APP_MARKET_COMMON_HIDE_KEY", false));

                        LogUtils.f("isShowApp:" + response.getData().getShowApp());
                        LogUtils.f("getBindStaffId:" + response.getData().getBindStaffId());

                        // The stored password is cleared first and written back only when
                        // remember-password is checked, so an unchecked box leaves no saved
                        // password.
                        MMKVCacheUtil.putString("password", "");
                        if (cbRemberPwd.isChecked()) {
                            // For type 2 the company code typed into the form is saved, not the
                            // experience account's code used for the request.
                            if (accountType == 2) {
                                MMKVCacheUtil.putString("comp_name", etCompCodePhone.getText().toString().trim());
                            } else {
                                MMKVCacheUtil.putString("comp_name", mCompCode);
                            }
                            MMKVCacheUtil.putString("username", mMasterAccount);
                            MMKVCacheUtil.putString("password", passwd);
                        }
                        MMKVCacheUtil.putString("COMP_ID", response.getData().getCompID() + "");
                        MMKVCacheUtil.putString("SHOP_ID", response.getData().getShopID());
                        Jump2HomePage();
                    }
                } else {
                    LogUtils.e(" login  server restarut erorr !! ");
                    loginBtn.setEnabled(true);
                    if (isLogin && noticeEntities.size() > 0) {
                        showNoticesDialog();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                hideLoading();
                LogUtils.f("  statusCode: " + statusCode + "   message: " + errorMsg);
                loginBtn.setEnabled(true);
                if (isLogin && noticeEntities.size() > 0) {
                    showNoticesDialog();
                }
                // Status 100010 shows the expired-company dialog instead of a toast.
                if (100010 == statusCode) {
                    showTip();
                } else {
                    ToastUtil.show(errorMsg);
                }
            }
        });
    }

    private void addAccountInfo(String masterAccount) {
    }

    public void justExperience() {
        Intent intent = new Intent(this, RegistActivity.class);
        startActivity(intent);
    }

    /**
     * Sets the global negative-inventory flag from the system arguments (true only when the value
     * is 1), persists both checkbox states and opens HomeActivity for result 1234. The checkbox
     * preferences are therefore written only after a successful login.
     */
    private void Jump2HomePage() {
        Constant.isAallowNegativeInventory = false;
        LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            SysArgumentsBean sysArgumentsBean = loginBean.getSysArguments();
            if (sysArgumentsBean != null && sysArgumentsBean.getIsAallowNegativeInventory() == 1) {
                Constant.isAallowNegativeInventory = true;
            }
        }
        resetPassWord = false;
        LogUtils.f("   v8 app login sucess !!!  ");
        MMKVCacheUtil.putBoolean("remember_password", cbRemberPwd.isChecked());
        MMKVCacheUtil.putBoolean("auto_login", cbAutoLogin.isChecked());
        SwipeCardFactory.getInstance().setOldNake(false);
        Intent intent = new Intent(this, HomeActivity.class);
        startActivityForResult(intent, 1234);
        loginBtn.setEnabled(true);
        LogUtils.f("  start  startActivityForResult  ");
    }

    /**
     * false fills the notice text the first time and shows the panel. true hides it and resets the
     * panel: type 0, no selection, list emptied, notice layout restored. Both paths clear
     * hideExperienceAccount.
     */
    private void showExperienceAccount(boolean hide) {
        if (!hide) {
            // The text is built only while the view is empty, so it is set once per activity.
            if (tvTip.getText().length() == 0) {
                int size = 5;
                String text = "";
                String[] colors = new String[]{"", "#3195F7", "", "#3195F7", ""};
                String[] texts = new String[size];
                texts[0] = "尊敬的用户您好：\n" +
                        "　　您当前登录的账号是体验账户，关于体验账户的使用有如下注意事项：\n" +
                        "1.您使用体验账户所进行的一切操作，将定期初始化至原状，所有操作记录及数据均无法长期保存，" +
                        "因此您切记";
                texts[1] = "不要在体验账户中存放您重要的数据。";
                texts[2] = "\n\n2.部分体验账户已经开通支付服务，您可以进行收付款的体验，支付的款项将直接进入该体验账户绑定的收款账户中，";
                texts[3] = "在任何情况下将不再退还给您";
                texts[4] = "，请您务必审慎使用该功能，建议以0.01元的最小交易金额进行体验。";
                // The five parts pair with the colours array, where the 2nd and 4th parts are
                // coloured. If no spannable is produced, the parts are joined as plain text.
                SpannableStringBuilder stringBuilder = CommonUtils.createSpannableString(texts, colors, null);
                if (stringBuilder != null) {
                    tvTip.setText(stringBuilder);
                } else {
                    for (int i = 0; i < size; i++) {
                        text += texts[i];
                    }
                    tvTip.setText(text);
                }
            }
            clExperienceaccount.setVisibility(View.VISIBLE);
        } else {
            clExperienceaccount.setVisibility(View.GONE);
            accountType = 0;
            selectedAccountIndex = -1;
            if (experienceAccountList != null) {
                experienceAccountList.clear();
            }
            tvTitle.setText("体验账户须知");
            rtvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.GONE);
            tvConfirm.setEnabled(false);
            tvTip.setVisibility(View.VISIBLE);
            rvExperienceaccount.setVisibility(View.GONE);
        }
        hideExperienceAccount = false;
    }

    private ExperienceAccountAdapter experienceAccountAdapter = null;

    private List<AuthorizeBean.ListBean> experienceAccountList = null;


    /**
     * Shows the policy dialog; its links open the same pages as the form's links, and accepting
     * arms re-login, starts the cache manager and loads saved print parameters.
     */
    private void startDialogActivity() {
        PolicyAgreementDialog dialog = PolicyAgreementDialog.newInstance();
        dialog.setOnPolicyAgreementListener(new PolicyAgreementDialog.OnPolicyAgreementListener() {
            @Override
            public void policy() {
                openPrivaty();
            }

            @Override
            public void agreement() {
                openService();
            }

            @Override
            public void onSure() {
                init();
                CacheManager.getInstance().init(NewNakeApplication.getInstance().getApplicationContext());
                GeneralUtils.getExistPrintParams();
            }
        });

        dialog.show(getSupportFragmentManager(), "PolicyAgreementDialog");
    }

    /**
     * Opens the privacy policy page in the shared web view activity, with the title and address
     * passed as extras.
     */
    private void openPrivaty() {
        Intent intent = new Intent(LoginActivity.this, CommonWebViewActivity.class);
        intent.putExtra("TitleName", "隐私政策");
        intent.putExtra("LoadUrl", "https://www.retail-service.example/b/privacy.html");
        startActivity(intent);
    }


    /**
     * Opens the service terms from a bundled asset file in the same web view activity.
     */
    private void openService() {
        Intent intent = new Intent(LoginActivity.this, CommonWebViewActivity.class);
        intent.putExtra("TitleName", "服务条款");
        intent.putExtra("LoadUrl", "file:////android_asset/shsyb_service.html");
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode:  " + requestCode + "   resultCode: " + resultCode);

        // Back from the home screen the token is cleared and the password field shows the stored
        // password, which is empty unless remember-password was checked at the last login.
        if (requestCode == 1234) {
            NetClient.setToken("");
            etPassword.setText(MMKVCacheUtil.getString("password", ""));
            LogUtils.v(" 之前存的内容为: " + CacheManager.getInstance().getLoginStringData("v8frontcashclientlogin"));
        }
        // Request 101 with result 2 closes this screen.
        if (requestCode == 101 && resultCode == 2) {
            finish();
        }
    }

    /**
     * Back first closes an open experience panel. Otherwise two presses within 1800 ms exit: a
     * press at 0 ms shows the toast, and a second at 1000 ms (difference at most 1800) exits.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (clExperienceaccount.getVisibility() == View.VISIBLE) {
                showExperienceAccount(true);
                return true;
            }
            if (System.currentTimeMillis() - exitTime > 1800) {
                Toast.makeText(getApplicationContext(), "再按一次退出应用", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                // Before finishing, the alarm is turned off and the application's
                // jumpToLoginActivity is called.
                NewNakeApplication.getInstance().setAlarm(false);
                NewNakeApplication.getInstance().jumpToLoginActivity();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a non-cancelable dialog with the expiry message and a single close button; the
     * contact button is hidden, and both buttons only dismiss the dialog.
     */
    private void showTip() {
        mDialogTip = new MDialog(this, R.style.MyDialog);
        mDialogTip.setCancelable(false);
        mDialogTip.setCanceledOnTouchOutside(false);
        mDialogTip.setCancelable(false);
        Window win = mDialogTip.getWindow();
        win.setContentView(R.layout.version_tips);
        TextView tv_tip_word = (TextView) win.findViewById(R.id.tv_tip_word);
        RoundTextView rtv_not_sure = (RoundTextView) win.findViewById(R.id.rtv_not_sure);
        RoundTextView rtv_contact = (RoundTextView) win.findViewById(R.id.rtv_contact);
        tv_tip_word.setText("您好，您当前登陆的账户企业信息已过期，请及时与您的客服联系!");
        rtv_contact.setVisibility(View.GONE);
        rtv_not_sure.setText("关 闭");
        rtv_not_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogTip.dismiss();
            }
        });
        rtv_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogTip.dismiss();
            }
        });
        mDialogTip.show();
    }

    /**
     * Opens Xlog in async mode at every level, with log and cache folders under the external cache
     * directory, and routes the Mars Log facade through it. With no external cache directory Xlog
     * is not opened at all.
     */
    private void initXlog() {
        File externalCacheDir = this.getExternalCacheDir();
        if (externalCacheDir == null) {
            return;
        }
        final String logPath = externalCacheDir.getAbsolutePath() + "/lanrobex/com.selsalor.app/xlog";
        final String cachePath = logPath + "/cache";
        folderCheck(logPath);
        folderCheck(cachePath);
        Xlog.open(true, Xlog.LEVEL_ALL, Xlog.AppednerModeAsync, cachePath, logPath, "Logluck", 30, "");
        Xlog.setConsoleLogOpen(true);
        com.tencent.mars.xlog.Log.setLogImp(new Xlog());
        com.tencent.mars.xlog.Log.i("ifno", com.tencent.mars.xlog.Log.getSysInfo());
        com.tencent.mars.xlog.Log.i("ifno", "App Version: 8.8.32");
    }

    /**
     * Creates the folder and any missing parents when the path does not exist; an existing path is
     * only logged.
     */
    private void folderCheck(String path) {
        File file = new File(path);
        if (file.exists()) {
            LogUtils.i(" 已存 在 ");
        } else {
            LogUtils.i(" 不 存 在 ");
            file.mkdirs();
        }
    }

    /**
     * Compares the concatenated company code and account with the last one saved under
     * isChangeAccount; for "A1" and "B" the key is "A1B". Each branch sets the JPush alias to
     * compID_masterID, but only on an account change is the alias also saved as a TagAliasBean
     * with action 1.
     */
    private void setAlias(String compCode, String masterAccount, int compID, String masterID) {
        String isChangeAccount = compCode + masterAccount;
        String lastalisAccount = MMKVCacheUtil.getString("isChangeAccount", "");
        if (!TextUtils.isEmpty(lastalisAccount) && !isChangeAccount.equals(lastalisAccount)) {
            LogUtils.f(" 说明切换了账号，极光需要处理一下 ");
            String newAlisa = String.valueOf(compID) + "_" + masterID;
            LogUtils.f(" 设置别名: " + newAlisa);
            JPushInterface.setAlias(LoginActivity.this, 1, newAlisa);
            TagAliasBean tagAliasBean = MMKVCacheUtil.getObject("jpushAlias", TagAliasBean.class);
            if (tagAliasBean != null) {
                tagAliasBean.action = 1;
                tagAliasBean.alias = newAlisa;
                MMKVCacheUtil.put("jpushAlias", tagAliasBean);
            } else {
                tagAliasBean = new TagAliasBean();
                tagAliasBean.action = 1;
                tagAliasBean.alias = newAlisa;
                MMKVCacheUtil.put("jpushAlias", tagAliasBean);
            }
            LogUtils.v("verbose", " 设置别名完成  ");
        } else if (TextUtils.isEmpty(lastalisAccount)) {
            String newAlisa = String.valueOf(compID) + "_" + masterID;
            LogUtils.f("之前没有保存过，现在 设置一次别名: " + newAlisa);
            JPushInterface.setAlias(LoginActivity.this, 1, newAlisa);
        } else {
            LogUtils.f(" 账号没有改变，极光推送别名无需重新设置 ");
            LogUtils.e(" 上一次没有成功，这一次需要再试一次");
            JPushInterface.setAlias(LoginActivity.this, 1, String.valueOf(compID) + "_" + masterID);
        }
        // The current key is saved on every call, so the next login compares against this one.
        MMKVCacheUtil.putString("isChangeAccount", isChangeAccount);
    }


}
