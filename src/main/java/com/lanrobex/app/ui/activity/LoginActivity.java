/*
 * Runs the login screen. It reads an enterprise code, user name and password, checks them, and
 * first asks an authorization endpoint for the enterprise's server settings. For company types 1
 * and 2 it then opens an experience-account panel; for other types it posts the login request
 * straight away. A successful login stores session and preference data in MMKV, ACache and
 * CacheManager, then opens HomeActivity for a result. The fields accountType, isLogin,
 * isShowDialog and noticeEntities are shared by the pre-login notice request, the notice dialog,
 * the delayed auto-login runnable and the authorize callbacks, so that only one of them starts the
 * first login attempt.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.common.util.RReceiver;
import com.lanrobex.app.data.bean.LoginRecordBean;
import com.lanrobex.app.data.db.CacheManager;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.OKHttpUpdateHttpService;
import com.lanrobex.app.net.http.response.AuthorizeBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.isNetworkConnected;
import com.lanrobex.app.push.ws.LwsService;
import com.lanrobex.app.ui.ScreenInformation.ScreenInformation;
import com.lanrobex.app.ui.activity.notices.NoticesCommonDialog;
import com.lanrobex.app.ui.activity.notices.data.BeforeLoginNoticeBean;
import com.lanrobex.app.ui.activity.notices.data.BeforeLoginNoticeEntity;
import com.lanrobex.app.ui.adapter.ExperienceAccountAdapter;
import com.lanrobex.app.ui.adapter.IconPowerMenuItem;
import com.lanrobex.app.ui.adapter.NakeMemberCashierRVAdapter;
import com.lanrobex.app.ui.dialog.PolicyAgreementDialog;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.ACache;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.CompatUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.StringUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mars.xlog.Xlog;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.utils.ToastUtils;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements RReceiverCallBack so that receiverDone gets the intents caught by the receiver
 * registered in onCreate.
 */
public class LoginActivity extends BaseActivity  implements RReceiver.RReceiverCallBack {

    /**
     * A static hand-off for credentials: when compCode is non-null during onCreate, all three
     * values fill the form and sign-in fires at once. They are then nulled so the hand-off runs
     * only once.
     */
    public static String compCode;
    public static String userAccount;
    public static String userPassword;

    /**
     * ButterKnife fills these view fields in onCreate after setContentView. They are null before
     * that point.
     */
    @BindView(R.id.BtnSignIn)
    TextView BtnSignIn;
    @BindView(R.id.EdEnterpriseCode)
    EditText EdEnterpriseCode;
    @BindView(R.id.EdUserName)
    EditText EdUserName;
    @BindView(R.id.EdUserPassword)
    EditText EdUserPassword;
    @BindView(R.id.IvAutomaticLogon)
    ImageView IvAutomaticLogon;
    @BindView(R.id.IvDropDown)
    ImageView IvDropDown;
    @BindView(R.id.IvPullUp)
    ImageView IvPullUp;
    @BindView(R.id.IvRememberPassword)
    ImageView IvRememberPassword;
    @BindView(R.id.TvAccountRegistration)
    TextView TvAccountRegistration;
    @BindView(R.id.TvForgetPassword)
    TextView TvForgetPassword;
    @BindView(R.id.TvPrivaty)
    TextView TvPrivaty;
    @BindView(R.id.TvService)
    TextView TvService;
    @BindView(R.id.TvVersion)
    TextView TvVersion;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @BindView(R.id.ll_autologin)
    LinearLayout llAutologin;
    @BindView(R.id.ll_savepassword)
    LinearLayout llSavepassword;

    /**
     * Panel holding the experience-account notice. rtvConfirm is its first-step button and
     * tvConfirm confirms a chosen version in the second step.
     */
    @BindView(R.id.cl_experienceaccount)
    ConstraintLayout clExperienceaccount;
    @BindView(R.id.rtv_confirm)
    TextView rtvConfirm;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.rv_experienceaccount)
    RecyclerView rvExperienceaccount;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.tv_copyright)
    TextView tvCopyright;

    @BindView(R.id.tv_noaccount)
    TextView tvNoaccount;

    /**
     * Visible only while the saved-account drop-down is open. Tapping it closes the list, and
     * sign-in closes it first.
     */
    @BindView(R.id.v_select_user)
    View vSelectUser;
    /**
     * Agreement row with the checkbox. It is shown only on mobile, where sign-in requires the box
     * to be checked.
     */
    @BindView(R.id.ll_argee)
    LinearLayout ll_argee;
    private RReceiver rReceiver;

    private BluetoothPrinter bluetoothPrinter;
    /**
     * Built lazily on the first expand by getPopupWindow, then reused.
     */
    private PopupWindow popWnd;

    private String[] permissionsSD = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    /**
     * Time in milliseconds of the last back press that showed the exit prompt. Starting at 0 makes
     * the first press always count as too far apart, so it shows the prompt.
     */
    private long exitTime = 0;
    private MMKV kv = null;
    /**
     * Taken from the application when the field is initialised. It stores the LoginRecordBean
     * under the key "lanrobex_V8".
     */
    private ACache aCache = NewNakeApplication.getInstance().getaCache();
    private LoginRecordBean loginRecordBean = null;
    /**
     * Previously used user names for the drop-down. iniview seeds it from loginRecordBean and
     * addAccountInfo extends it. The popup adapter holds the same list, so additions show up
     * there.
     */
    private ArrayList<IconPowerMenuItem> accounts = new ArrayList<>();
    /**
     * startLogin binds the push alias only when this is non-null.
     */
    private LwsService lwsService = null;

    /**
     * Uses reflection to read the internal Window styleable array, applies it to this activity's
     * theme, and passes the TypedArray to the static ActivityInfo.isTranslucentOrFloating. Any
     * reflection failure is caught, and the method then returns false.
     */
    private boolean isTranslucentOrFloating(){
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = this.obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // The target receiver is null because the reflected method is static.
            isTranslucentOrFloating = (boolean)m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Uses reflection to reach the private Activity.mActivityInfo and clears the orientation
     * declared in the manifest to UNSPECIFIED. It returns true only if every reflective step
     * succeeds; any exception gives false.
     */
    private boolean fixOrientation(){
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo)field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Android 8.0 rejects fixed orientation requests from translucent or floating activities. On
     * exactly that API level, with such a window, the request is logged and dropped instead of
     * being passed to super.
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
     * Re-arms the relogin flag in NetClient and replaces the stored intent, so later getIntent
     * calls see the new extras rather than the ones the activity was created with.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        NetClient.getInstance().setReLoginFlag();
        setIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        NetClient.getInstance().setReLoginFlag();
    }

    /**
     * Set to true by receiverDone. onCreate clears the password when it is set, and onCreate and
     * Jump2HomePage reset it to false.
     */
    private boolean resetPassWord ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        rReceiver = new RReceiver();
        rReceiver.setCallBack(this);
        // Registered on the application context, so onDestroy must unregister on that same
        // context. The action string must match whatever sender triggers receiverDone.
        getApplicationContext().registerReceiver(rReceiver, new IntentFilter("com.loginactivity.receiveaction"));
        // A non-null bundle means the activity is being recreated after the system reclaimed it.
        // The code only logs this and does not restore any state.
        if(savedInstanceState != null){
            LogUtils.e("  >>>>>>>>>>>  程序被系统回收,需要重新登录!  <<<<<<<<<<<< ");
        }else{
            LogUtils.e("  is null  ");
        }
        // The orientation fix must happen before the layout is set, on the same Oreo and
        // translucent condition that setRequestedOrientation checks.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()){
            boolean result = fixOrientation();
            LogUtils.e("onCreate fixOrientation when Oreo, result = " + result);
        }
        // FLAG_SECURE stops screenshots and recordings of this window, which shows the password
        // field.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        //设置布局
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView and before any view field is touched below.
        ButterKnife.bind(this);
        TvVersion.setText("V8.8.32");
        ScreenInformation.getAndroiodScreenProperty(this);
        // The isExperience extra starts the screen with the loading overlay already showing.
        if(getIntent().getBooleanExtra("isExperience", false)){
            showLoading();
        }
        initXlog();

        // CacheManager is initialised here only when all three storage permissions, including
        // MANAGE_EXTERNAL_STORAGE, are already granted.
        if (XXPermissions.isGranted(LoginActivity.this,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                })) {
            CacheManager.getInstance().init(NewNakeApplication.getInstance().getApplicationContext());
            Log.d("TAG", "ActivityCompat.checkSelfPermission");
        }
        hideStatusBar();
        // Prefilled regardless of the remember flag. startLogin blanks the stored password and
        // writes it back only when remembering, so this value is empty unless the last successful
        // login remembered it.
        EdUserPassword.setText(MMKVCacheUtil.getString("password",""));
        if (compCode != null) {
            EdEnterpriseCode.setText(compCode);
            EdUserName.setText(userAccount);
            EdUserPassword.setText(userPassword);
            compCode = null;
            userAccount = null;
            userPassword = null;
            // Goes through the same click path as a real tap, so the fast-click guard and all
            // field checks still apply.
            onViewClicked(BtnSignIn);
        }
        if(resetPassWord){
            EdUserPassword.setText("");
        }
        resetPassWord = false;
        // Re-armed again after the form is restored, so a new login attempt starts from this
        // state.
        NetClient.getInstance().setReLoginFlag();
        // If no record is cached, a fresh LoginRecordBean is used, so that addAccountInfo and
        // startLogin always have an object to write into.
        loginRecordBean = (LoginRecordBean) aCache.getAsObject("lanrobex_V8");
        if (loginRecordBean == null){
            LogUtils.v(" 没有获取到保存的登录 信息  ");
            loginRecordBean = new LoginRecordBean();
        }else{
            LogUtils.d("  "+(new Gson().toJson(loginRecordBean.getAccount())));
        }
        // Must run after loginRecordBean is loaded, because it copies the saved accounts from it.
        iniview();

        // Each of the three watchers recolours the sign-in button. This one also clears the
        // password once the enterprise code becomes blank, because a password makes no sense
        // without its enterprise.
        EdEnterpriseCode.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int p1, int p2, int p3) {
                changeBtnShowColor();
            }

            public void beforeTextChanged(CharSequence s, int p1, int p2, int p3) {
            }

            public void afterTextChanged(Editable s) {
                // Trimmed, so a code of only spaces also clears the password.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    EdUserPassword.setText("");
                }
            }

        });
        EdUserName.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int p1, int p2, int p3) {
                changeBtnShowColor();
            }

            public void beforeTextChanged(CharSequence s, int p1, int p2, int p3) {
            }

            public void afterTextChanged(Editable s) {

            }

        });
        EdUserPassword.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int p1, int p2, int p3) {
                changeBtnShowColor();
            }

            public void beforeTextChanged(CharSequence s, int p1, int p2, int p3) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * Removes any pending auto-login runnable so it cannot fire on a destroyed activity.
     * Exceptions are swallowed, such as the IllegalArgumentException unregisterReceiver throws for
     * a receiver that is not registered.
     */
    @Override
    protected void onDestroy() {
        try{
            loginHandler.removeCallbacksAndMessages(null);
            if(rReceiver != null){
                getApplicationContext().unregisterReceiver(rReceiver);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The flag is set before super.onResume runs.
        NetClient.getInstance().setReLoginFlag();
        super.onResume();
    }

    /**
     * Set true after a type 1 or 2 account logs in successfully. onStop then resets the experience
     * panel, so the plain form shows when the user comes back.
     */
    private boolean hideExperienceAccount = false;
    @Override
    protected void onStop() {
        super.onStop();
        try{
            loginHandler.removeCallbacksAndMessages(null);
            if(hideExperienceAccount){
                showExperienceAccount(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * These two flags mirror the checkbox images. Jump2HomePage persists them only after a
     * successful login, so toggling them alone changes nothing stored.
     */
    private boolean bRememberPassword = false;
    private boolean bAutomaticLogon = false;

    /**
     * Restores the checkbox states and remembered credentials from MMKV, seeds the account list,
     * and decides between the policy dialog and the notice request. It then schedules auto-login
     * and wires the two checkbox rows.
     */
    private void iniview() {
        if (MMKVCacheUtil.getBoolean("remember_password", false)) {
            IvRememberPassword.setImageResource(R.mipmap.login_choose);
            bRememberPassword = true;
        } else {
            IvRememberPassword.setImageResource(R.mipmap.selection_box);
            bRememberPassword = false;
        }
        if (MMKVCacheUtil.getBoolean("auto_login", false)) {
            IvAutomaticLogon.setImageResource(R.mipmap.login_choose);
            bAutomaticLogon = true;
        } else {
            IvAutomaticLogon.setImageResource(R.mipmap.selection_box);
            bAutomaticLogon = false;
        }
        // When remembering is on, the saved enterprise code, user and password are restored, and
        // each cursor is moved to the end of its text.
        if (MMKVCacheUtil.getBoolean("remember_password", false)) {
            EdEnterpriseCode.setText(MMKVCacheUtil.getString("comp_name",""));
            EdUserName.setText(MMKVCacheUtil.getString("username",""));
            EdUserPassword.setText(MMKVCacheUtil.getString("password",""));
            EdEnterpriseCode.setSelection(EdEnterpriseCode.length());
            EdUserName.setSelection(EdUserName.length());
            EdUserPassword.setSelection(EdUserPassword.length());
            IvRememberPassword.setImageResource(R.mipmap.login_choose);
            bRememberPassword = true;
        }
        // Copies the saved user names into the list backing the drop-down.
        if(loginRecordBean.getAccount() != null
                && loginRecordBean.getAccount().size()>0){
            accounts.addAll(loginRecordBean.getAccount());
        }
        // This local value is read from MMKV and is separate from the isShowDialog field used by
        // the auto-login runnable.
        boolean isShowDialog = MMKVCacheUtil.getBoolean("isShowDialog",false);
        Log.d("TAG", "-------------------------------------100");
        Log.d("TAG", "isShowDialog:" + isShowDialog);
        // On mobile, the policy dialog is shown until it has been accepted once. Its onSure then
        // runs the same steps as the else branch: Bugly and the update check only when "isFirst"
        // is false, then notice. Non-mobile devices go straight to notice, and INVISIBLE hides the
        // agreement row but keeps its space.
        if (NewNakeApplication.getInstance().isMobile()) {
            ll_argee.setVisibility(View.VISIBLE);
            if (!isShowDialog) {
                startDialogActivity();
            } else {
                boolean result = MMKVCacheUtil.getBoolean("isFirst",true);
                LogUtils.d(" result:  " + result);
                if (!result){
                    initBugly(getApplicationContext());
                    initUpdate();
                }
                notice();
            }
        }else{
            notice();
            ll_argee.setVisibility(View.INVISIBLE);
        }

        //判断是否自动登录
        if(MMKVCacheUtil.getBoolean("auto_login", false)){
            // Races with notice(). If notice succeeds first, it sets isShowDialog and the runnable
            // skips. If notice fails first, autoLogin sets isShowDialog and isLogin, and the
            // runnable again skips. If the runnable fires first, getAuthorizedInfo sets isLogin,
            // and the notice callbacks then skip autoLogin.
            autoDelayedLogin();
        }
        // Unchecking "remember password" also unchecks auto-login, because auto-login relies on a
        // stored password. Checking it leaves auto-login unchanged.
        llSavepassword.setOnClickListener((v)->{
            if(!bRememberPassword){
                IvRememberPassword.setImageResource(R.mipmap.login_choose);
                bRememberPassword = true;
            }else {
                //取消记住密码的逻辑：取消了记住密码，自动登录也还是会去掉的
                if(!bAutomaticLogon){
                    IvRememberPassword.setImageResource(R.mipmap.selection_box);
                    bRememberPassword = false;
                } else {
                    IvRememberPassword.setImageResource(R.mipmap.selection_box);
                    IvAutomaticLogon.setImageResource(R.mipmap.selection_box);
                    bRememberPassword = false;
                    bAutomaticLogon = false;
                }
            }
           });
        // Checking auto-login also checks "remember password". Unchecking auto-login leaves
        // "remember password" as it was.
        llAutologin.setOnClickListener((v)->{
            //自动登录：勾选了之后记住密码的按钮也一起勾选上
            if(!bAutomaticLogon){
                IvRememberPassword.setImageResource(R.mipmap.login_choose);
                bRememberPassword = true;

                IvAutomaticLogon.setImageResource(R.mipmap.login_choose);
                bAutomaticLogon = true;
            }else {
                //取消自动登录，记住密码的勾选状态不变
                IvAutomaticLogon.setImageResource(R.mipmap.selection_box);
                bAutomaticLogon = false;
            }
        });
    }

    /**
     * Sets up XUpdate globally with GET requests, no Wi-Fi restriction, manual mode and no silent
     * install. Every request carries the version code and the package name as appKey. The failure
     * listener toasts every error except code 2004.
     */
    private void initUpdate() {
        XUpdate.get()
                .debug(false)
                .isWifiOnly(false)               //不限制只在wifi下检查版本更新
                .isGet(true)                    //使用get请求检查版本
                .isAutoMode(false)              //非自动模式
                .param("versionCode", UpdateUtils.getVersionCode(this))  //设置公共请求参数
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener((UpdateError error) -> {
                    //对不同错误进行处理
                    Log.d("debuG", " 失败调用到这里 Call here   97 line .error code  " + error.getCode() + "   detailmsg: " + error.getDetailMsg() + " local message  " + error.getLocalizedMessage() + "  message: " + error.getMessage());
                    if (error.getCode() != 2004) {
                        ToastUtils.toast(error.toString());
                    }
                })
                .supportSilentInstall(false)                     //设置是否支持静默安装
                .setIUpdateHttpService(new OKHttpUpdateHttpService())           //实现网络请求功能
                .init(NewNakeApplication.getInstance().getApplicationContext());
    }

    /**
     * @description: 展开/收起用户选择列表
     * @return: void
     */
    private void changeSelectUserState() {
        // Does nothing when there are no saved accounts. The visibility of IvDropDown serves as
        // the closed state: when it is visible the list opens, otherwise it closes.
        if (accounts.size() > 0){
            hintKeyBoard();
            if (IvDropDown.getVisibility() == View.VISIBLE){
                if (popWnd == null){
                    // The width is 0.916667 of the screen width. For example, on a 1080-pixel-wide
                    // screen the cast gives 990 pixels.
                    getPopupWindow((int) (ScreenInformation.width * 0.916667));
                }
                popWnd.showAsDropDown(EdUserName);
                vSelectUser.setVisibility(View.VISIBLE);
                IvDropDown.setVisibility(View.GONE);
                IvPullUp.setVisibility(View.VISIBLE);
            }else {
                if (popWnd != null){
                    popWnd.dismiss();
                }
                vSelectUser.setVisibility(View.GONE);
                IvPullUp.setVisibility(View.GONE);
                IvDropDown.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.BtnSignIn, R.id.TvAccountRegistration, R.id.TvForgetPassword,
            R.id.IvDropDown, R.id.IvPullUp, R.id.TvPrivaty, R.id.TvService, R.id.v_select_user,
            R.id.v_showlist, R.id.cl_experienceaccount, R.id.rtv_confirm, 2131296746, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // The guard is keyed by view id, so a second tap on the same view within its window is
        // ignored. This also applies to the programmatic sign-in call from onCreate.
        if(CommonUtils.isFasterClick(view.getId())){
            LogUtils.e("点击太快了");
            return;
        }

        switch (view.getId()) {
            case R.id.BtnSignIn:
                NetClient.getInstance().setReLoginFlag();
                LogUtils.f("  >>>>>>> check start click login button <<<<<<  ");
                // Closes an open drop-down before logging in, so the popup does not stay over the
                // next screen.
                if (vSelectUser.getVisibility() == View.VISIBLE){
                    changeSelectUserState();
                }
                if (isNetworkConnected.isNetworkConnectted(this)) {
                    String enterpriseCode = EdEnterpriseCode.getText().toString().trim();
                    String userName = EdUserName.getText().toString().trim();
                    String password = EdUserPassword.getText().toString().trim();
                    // Checks fields in order: enterprise code, then user name, then password, all
                    // trimmed. The first empty one gets focus, and its hint text is shown as the
                    // toast.
                    if (TextUtils.isEmpty(enterpriseCode)) {
                        EdEnterpriseCode.requestFocus();
                        ToastUtil.show(EdEnterpriseCode.getHint().toString());
                        return;
                    } else if (TextUtils.isEmpty(userName)) {
                        EdUserName.requestFocus();
                        ToastUtil.show(EdUserName.getHint().toString());
                        return;
                    } else if (TextUtils.isEmpty(password)) {
                        EdUserPassword.requestFocus();
                        ToastUtil.show(EdUserPassword.getHint().toString());
                        return;
                    } else {
                        //移动端需勾选同意服务条款与隐私政策
                        if (NewNakeApplication.getInstance().isMobile()) {
                            if(!checkbox.isChecked()){
                                ToastUtil.show("请阅读并同意《服务条款》与《隐私政策》");
                                return;
                            }
                        }
                        getAuthorizedInfo(enterpriseCode, userName, password);
                    }
                } else {
                    MToast.message(false,"请检查网络是否连接");
                }
                break;
            case R.id.TvAccountRegistration:
                LogUtils.v(" 点我体验一下 ");
                justExperience();
                break;
            case R.id.TvForgetPassword:
                startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.v_select_user:
            case R.id.v_showlist:
            case R.id.IvPullUp:
            case R.id.IvDropDown:
                changeSelectUserState();
                break;
            case R.id.TvPrivaty:
                openPrivaty();
                break;
            case R.id.TvService:
                openService();
                break;
            case R.id.cl_experienceaccount:
                showExperienceAccount(true);
                break;
            case R.id.rtv_confirm:
                // For type 2, the notice panel switches to the version picker. For type 1, the
                // user has only read the notice, so login runs at once with the form values.
                if(accountType == 2){
                    //显示体验版
                    if(experienceAccountHeight == 0){
                        experienceAccountHeight = tvTip.getHeight();
                    }
                    tvTitle.setText("请选择版本");
                    rtvConfirm.setVisibility(View.GONE);
                    tvConfirm.setVisibility(View.VISIBLE);
                    tvTip.setVisibility(View.GONE);
                    rvExperienceaccount.setVisibility(View.VISIBLE);
                    int itemHeight = 0;
                    if(experienceAccountList != null){
                        itemHeight = experienceAccountList.size();
                        // Each row takes 50 dp and each gap 16 dp. For 3 entries at density 2 this
                        // is 3×100 + 2×32 = 364 px, which is then capped at the tip height. A null
                        // list leaves the height at 0.
                        itemHeight = CompatUtils.dp2px(this, 50) * itemHeight + (itemHeight>1?(itemHeight-1)*CompatUtils.dp2px(this, 16):0);
                        if(itemHeight > experienceAccountHeight){
                            itemHeight = experienceAccountHeight;
                        }

                        // The adapter and layout manager are created only once. Later openings
                        // only refresh the shared list.
                        if(experienceAccountAdapter == null){
                            experienceAccountAdapter = new ExperienceAccountAdapter(experienceAccountList);
                            experienceAccountAdapter.setOnItemClickListener((pos)->{
                                // An index of -1 means nothing is chosen yet, so the first pick
                                // enables the confirm button. Tapping the entry that is already
                                // selected is ignored. Otherwise the previous entry is deselected,
                                // and the bounds checks protect against a list that has changed.
                                if(selectedAccountIndex == -1){
                                    tvConfirm.setEnabled(true);
                                }else if(selectedAccountIndex == pos){
                                    return;
                                }else if(selectedAccountIndex>=0&&selectedAccountIndex< experienceAccountList.size()){
                                    experienceAccountList.get(selectedAccountIndex).isSelected = false;
                                }
                                selectedAccountIndex = pos;
                                if(pos>=0&&pos < experienceAccountList.size()){
                                    experienceAccountList.get(selectedAccountIndex).isSelected = true;
                                }
                                experienceAccountAdapter.notifyDataSetChanged();
                            });
                            LinearLayoutManager manager = new LinearLayoutManager(this);
                            rvExperienceaccount.setLayoutManager(manager);
                            rvExperienceaccount.setAdapter(experienceAccountAdapter);
                        }
                        experienceAccountAdapter.notifyDataSetChanged();
                    }
                    ViewGroup.LayoutParams params = rvExperienceaccount.getLayoutParams();
                    params.height = itemHeight;
                    rvExperienceaccount.setLayoutParams(params);
                }else {
                    showLoading();
                    startLogin(EdEnterpriseCode.getText().toString().trim(), EdUserName.getText().toString().trim(), EdUserPassword.getText().toString().trim());

                }
                break;
            case R.id.tv_confirm:
                // Logs in with the chosen entry's company code and a fixed account and password.
                // With no valid selection, the tap does nothing.
                if(selectedAccountIndex >= 0 && selectedAccountIndex < experienceAccountList.size()){
                    showLoading();
                    startLogin(experienceAccountList.get(selectedAccountIndex).getCompCode(), "admin", "YOUR_EXPERIENCE_PASSWORD");
                }
                break;
        }
    }

    /**
     * Bound to the main looper, so the runnable can touch views. onStop and onDestroy both clear
     * it.
     */
    private final Handler loginHandler = new Handler(Looper.getMainLooper());
    private Runnable loginRunnable;
    /**
     * Reads the form values at scheduling time, not when the runnable runs. Rescheduling replaces
     * the earlier runnable, so at most one is pending. The sign-in button stays disabled until a
     * callback re-enables it.
     */
    private void autoDelayedLogin() {
        final String enterpriseCode = EdEnterpriseCode.getText().toString().trim();
        final String userName = EdUserName.getText().toString().trim();
        final String password = EdUserPassword.getText().toString().trim();
        BtnSignIn.setEnabled(false);
        //用于登录页面通知停留后再进行自动登录
        if(loginRunnable != null){
            loginHandler.removeCallbacks(loginRunnable);
        }
        loginRunnable = ()->{
            // Skips the login if the activity is closing or if a notice path has already taken
            // over, which it signals by setting isShowDialog.
            if (!LoginActivity.this.isFinishing() && !LoginActivity.this.isDestroyed()
            //当窗口还在展示时，不进行自动登录
            && !isShowDialog) {
                getAuthorizedInfo(enterpriseCode,userName,password);
            }
        };
        loginHandler.postDelayed(loginRunnable, 500);
    }

    private void autoLogin() {
        // Setting isShowDialog first stops a still-pending delayed runnable from starting a second
        // login.
        isShowDialog = true;
        final String enterpriseCode = EdEnterpriseCode.getText().toString().trim();
        final String userName = EdUserName.getText().toString().trim();
        final String password = EdUserPassword.getText().toString().trim();
        BtnSignIn.setEnabled(false);
        getAuthorizedInfo(enterpriseCode,userName,password);
    }
    /**
     * Notices from the last successful notice request. The dialog's close handler empties it, and
     * when it is non-empty, a failed login shows the notices again.
     */
    List<BeforeLoginNoticeEntity> noticeEntities = new ArrayList<>();
    /**
     * Fetches the notices shown before login. Success always sets isShowDialog, even for an empty
     * list. A non-empty list opens the dialog, and auto-login then waits for the dialog to close.
     * An empty list or a failure goes straight to autoLogin, but only when auto-login is on and no
     * attempt has started.
     */
    private void notice() {
        LogUtils.f("--------------------------------------------------------------------------------------------------------");
        Map<String, String> params = new HashMap<>();
        params.put("Port", "2");
        params.put("CompSystemType", "3");
        NetClient.postJsonAsyn("https://api.vendor.example/api/Account/GetBeforeLoginCautionNoticeList", params, new NetClient.ResultCallback<BaseResult<BeforeLoginNoticeBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<BeforeLoginNoticeBean, String, String> response) {
                isShowDialog = true;
                if(response != null && response.getData() != null && response.getData().getList() != null
                        && response.getData().getList().size()>0){
                    noticeEntities.clear();
                    noticeEntities.addAll(response.getData().getList());
                    showNoticesDialog();
                } else if(MMKVCacheUtil.getBoolean("auto_login", false)){
                    if(!isLogin){
                        autoLogin();
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                if(MMKVCacheUtil.getBoolean("auto_login", false)){
                    if(!isLogin){
                        autoLogin();
                    }
                }
            }
        });
    }

    /**
     * Builds a new dialog on each call. Because isLogin is only ever set to true, closing the
     * dialog starts auto-login only if no login attempt has begun since the screen opened.
     */
    private void showNoticesDialog(){
        NoticesCommonDialog dialog = NoticesCommonDialog.newInstance();
        dialog.onDataResult(noticeEntities, false);
        dialog.setOnCloseListener(()->{
            noticeEntities.clear();
            if(MMKVCacheUtil.getBoolean("auto_login", false)){
                if(!isLogin){
                    autoLogin();
                }
            }
        });
        dialog.show(getSupportFragmentManager(),"BeforeLoginNoticeEntity");
    }

    /**
     * Posts the login with app, device and version details. LoginClientType is 2 on mobile and
     * 9999 otherwise. Success stores the session and opens HomeActivity; failure re-enables
     * sign-in and shows either the expiry dialog or the server message.
     */
    private void startLogin(String compCode1,String account1,String passwd1){
        Map params = new HashMap<>();
        params.put("PackageName", CommonUtils.getPackageName(getApplicationContext()));
        params.put("VersionSort", CommonUtils.getAppVersionCode(getApplicationContext()));
        params.put("CompCode", compCode1);
        params.put("MasterAccount", account1);
        params.put("Password", passwd1);
        params.put("LoginSource", "3");
        params.put("AgentTag", "nake");
        params.put("SystemVersion","Android " + android.os.Build.VERSION.RELEASE);
        params.put("LoginClientType",String.valueOf(NewNakeApplication.getInstance().isMobile() ? 2 : 9999));
        params.put("VersionNumber","8.8.32");
        params.put("Brand",android.os.Build.BRAND);
        params.put("ModelNumber",android.os.Build.MODEL);
        params.put("APIVersionNumber",Constant.APIVersionNumber);
        // 日志中不输出密码
        Map logParams = new HashMap<>(params);
        logParams.put("Password", "***");
        LogUtils.f("Login  params:" + new Gson().toJson(logParams));
        NetClient.postJsonAsyn("Login", params, new NetClient.ResultCallback<BaseResult<LoginBean, String, String>>() {
            @Override
            public void onSuccess(int code2, BaseResult<LoginBean, String, String> response) {
                hideLoading();
                if (response != null && response.getData() != null) {
                    //设置推送
                    if(null != lwsService) {
                        // The push alias is the company id and master id joined by an underscore.
                        lwsService.bindAlias(response.getData().getCompID()+"_"+response.getData().getMasterID(), compCode1, account1);
                    }

                    // Normalises the type sent on: 1 and 2 both become 1, and anything else
                    // becomes 0. For type 2 the used credentials are copied into the form, and
                    // hideExperienceAccount is set so onStop resets the panel.
                    if(accountType != 1 && accountType != 2){
                        response.getData().setAccountType(0);
                    }else{
                        response.getData().setAccountType(1);
                        if(accountType == 2){
                            EdUserName.setText(account1);
                            EdUserPassword.setText(passwd1);
                        }
                        hideExperienceAccount = true;
                    }
                    CacheManager.getInstance().insertLoginData("v8frontcashclientlogin", response.getData());
                    // 保存登录信息到缓存
                    NewNakeApplication.getInstance().saveLoginInfo(response.getData());
                    NetClient.setToken(response.getData().getToken());
                    // The account is added before the record is saved, so a new user name is
                    // already in the stored list. The password is kept in the record only when
                    // remembering.
                    addAccountInfo(account1);
                    loginRecordBean.setComponyCode(compCode1);
                    loginRecordBean.setPasswd(bRememberPassword ? passwd1 : "");
                    loginRecordBean.setLastAccount(account1);
                    aCache.put("lanrobex_V8",loginRecordBean);

                    LogUtils.f("CompSysType:" + response.getData().getCompSysType());
                    LogUtils.f("isShowApp:" + response.getData().getShowApp());
                    LogUtils.f("getBindStaffId:" + response.getData().getBindStaffId());
                    // Two derived flags: JAVA_COMMON_HIDE_KEY is true when CompSysType is 2, and
                    // APP_MARKET_COMMON_HIDE_KEY is true when Type is 1.
                    MMKVCacheUtil.putBoolean("JAVA_COMMON_HIDE_KEY", response.getData().getCompSysType()==2);
                    MMKVCacheUtil.putBoolean("APP_MARKET_COMMON_HIDE_KEY", response.getData().getType()==1);
                    MMKVCacheUtil.putString("APP_MARKET_COMMON_LOGIN_COMPCODE", compCode1);
                    MMKVCacheUtil.putString("APP_ROOM_NAME_TAG", response.getData().getRoomDesc());
                    MMKVCacheUtil.putString("APP_COMMISSION_BASED_EMPLOYEE", response.getData().getStaffDesc());
                    LogUtils.f(" FixationConstant.JAVA_COMMON_HIDE_KEY:" + MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false));
                    LogUtils.f(" FixationConstant.APP_MARKET_COMMON_HIDE_KEY:" + MMKVCacheUtil.getBoolean("APP_MARKET_COMMON_HIDE_KEY", false));
                    LogUtils.f(" FixationConstant.APP_ROOM_NAME_TAG:" + MMKVCacheUtil.getString("APP_ROOM_NAME_TAG"));
                    LogUtils.f(" FixationConstant.APP_COMMISSION_BASED_EMPLOYEE:" + MMKVCacheUtil.getString("APP_COMMISSION_BASED_EMPLOYEE"));

                    // The stored password is cleared first and written back only when remembering,
                    // so a login with remembering off erases an earlier saved password.
                    MMKVCacheUtil.putString("password","");
                    // 记住密码
                    if (bRememberPassword) {
                        // For type 2, the code the user typed is remembered rather than compCode1,
                        // which came from the chosen experience entry. The next launch then
                        // restores the user's own code.
                        if(accountType == 2){
                            MMKVCacheUtil.putString("comp_name", EdEnterpriseCode.getText().toString().trim());
                        }else {
                            MMKVCacheUtil.putString("comp_name", compCode1);
                        }
                        MMKVCacheUtil.putString("username",  account1);
                        MMKVCacheUtil.putString("password",  passwd1);
                    }
                    MMKVCacheUtil.putString("COMP_ID", "" + response.getData().getCompID());
                    MMKVCacheUtil.putString("MASTER_ID", response.getData().getMasterID());
                    MMKVCacheUtil.putString("SHOP_ID", response.getData().getShopID());
                    // 跳转页面
                    Jump2HomePage();
                } else {
                    // A response without data counts as a failure: sign-in becomes usable again
                    // and any pending notices are shown again.
                    BtnSignIn.setEnabled(true);
                    //展示用户须知信息
                    if(isLogin && noticeEntities.size()>0){
                        showNoticesDialog();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                LogUtils.v("  statusCode: " + code+"   message: "+msg);
                BtnSignIn.setEnabled(true);
                //展示用户须知信息
                if(isLogin && noticeEntities.size()>0){
                    showNoticesDialog();
                }
                // Code 100010 opens the expired-enterprise dialog. Any other code shows the server
                // message.
                if (100010 == code) {
                    showTip();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    public void justExperience() {
            startActivity(new Intent(this, RegistActivity.class));
    }
    /**
     * The CompType from the authorize response: 1 and 2 open the experience panel, and 0 means a
     * normal login. showExperienceAccount(true) resets it to 0.
     */
    private int accountType = 0;
    /**
     * Index of the chosen experience entry, or -1 when none is chosen.
     */
    private int selectedAccountIndex = -1;
    private ExperienceAccountAdapter experienceAccountAdapter = null;
    /**
     * Stays null until the first type 2 authorization. After that the same list is cleared and
     * refilled, because the adapter keeps a reference to it.
     */
    private List<AuthorizeBean.ListBean> experienceAccountList = null;
    /**
     * @description: 获取企业服务器配置信息
     * @params: compcode、account、password
     * @return: void
     */
    private void getAuthorizedInfo(final String compcode, final String account, final String password) {
        // Setting isLogin here marks that a login attempt has started, which stops later
        // auto-login triggers.
        isLogin = true;
        // The fixed authorization host has to be set before the URL is built from
        // getJavaServerAddr.
        NetClient.setJavaServerAddr("https://mapi.vendor.example/");
        Map<String, String> params = new HashMap<>();
        params.put("CompCode", compcode);
        params.put("MasterAccount", account);
        params.put("Password", password);
        params.put("AgentTag", "nake");
        String url = NetClient.getJavaServerAddr() + "api/GeneralInterface/NewGetAuthorizeByCompCode";
        showLoading();

        NetClient.postJsonAsyn(url, params, new NetClient.ResultCallback<BaseResult<AuthorizeBean,String,String>>() {
            @Override
            public void onSuccess(int errCode01, BaseResult<AuthorizeBean,String,String> response) {
                LogUtils.f("  >>>>> authorize sucess and ready to login <<<<<<< Version: 8.8.32  code: 2012");
                if(response != null && response.getData() != null){
                    AuthorizeBean.ModelBean modelBean = response.getData().getModel();
                    // Only a model with SystemType 3 proceeds. A missing model or any other type
                    // falls through to the "enterprise does not exist" toast.
                    if(modelBean != null && modelBean.getSystemType() == 3){
                        NetClient.getInstance().setReLoginFlag();
                        LogUtils.f("model.getInterfaceUrl():" + modelBean.getInterfaceUrl());
                        // The model's interface URL becomes the server for the later relative
                        // "Login" request, so it must be set before startLogin.
                        NetClient.setServerAddr(modelBean.getInterfaceUrl());
                        accountType = modelBean.getCompType();
                        // Types 1 and 2 stop here and wait for the user to confirm in the panel,
                        // so the spinner is hidden and sign-in re-enabled.
                        if(accountType == 2 ||
                                accountType == 1){
                            //体验版账户下获取账号列表
                            BtnSignIn.setEnabled(true);
                            hideLoading();
                            if(accountType == 2){
                                if(experienceAccountList == null){
                                    experienceAccountList = new ArrayList<>();
                                }else{
                                    experienceAccountList.clear();
                                }
                                List<AuthorizeBean.ListBean> listBeans = response.getData().getList();
                                if(listBeans != null && listBeans.size()>0){
                                    experienceAccountList.addAll(listBeans);
                                    // Marks the final entry with isLastItem. This only happens
                                    // when the list is non-empty.
                                    experienceAccountList.get(experienceAccountList.size()-1).isLastItem = true;
                                }
                            }
                            showExperienceAccount(false);
                        }else {
                            startLogin(compcode,account,password);
                        }
                        return;
                    }
                }
                BtnSignIn.setEnabled(true);
                hideLoading();
                //展示用户须知信息
                if(isLogin && noticeEntities.size()>0){
                    showNoticesDialog();
                }
                ToastUtil.show("企业信息不存在");
            }

            @Override
            public void onFailure(int errCode01, String msg) {
                BtnSignIn.setEnabled(true);
                hideLoading();
                //展示用户须知信息
                if(isLogin && noticeEntities.size()>0){
                    showNoticesDialog();
                }
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Only ever set to true, in getAuthorizedInfo.
     */
    private boolean isLogin = false;
    /**
     * Set by notice success and by autoLogin. The delayed runnable checks it to avoid a duplicate
     * login.
     */
    private boolean isShowDialog = false;
    private String BUGLY_APP_ID = "";
    /**
     * Takes the channel from MMKV "my_channel", or from the BaiduMobAd_CHANNEL manifest meta-data
     * when that is empty. It then starts crash reporting with that channel, the app id, the user
     * id "Mobile" and appType 100.
     */
    private void initBugly(Context context) {
        LogUtils.d(" Ver_TYPE :1   APP_Type : 100  渠道名:  qt");
        BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
        //百度应用市场店家二级渠道
        String channel = MMKVCacheUtil.getString("my_channel","");
        if (StringUtils.isEmpty(channel)){
            String channel_name = "";
            try {
                ApplicationInfo appInfo3 = getApplicationContext().getPackageManager()
                        .getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo3 != null) {
                    channel_name = appInfo3.metaData.getString("BaiduMobAd_CHANNEL");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            LogUtils.v(" BaiduAd msg " + channel_name);
            channel = channel_name;
        }
        CrashReport.initCrashReport(context.getApplicationContext());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context.getApplicationContext());
        strategy.setAppChannel(channel);
        strategy.setDeviceID("39548964155");

        Bugly.init(context.getApplicationContext(), BUGLY_APP_ID, false, strategy);
        CrashReport.setUserId("Mobile");
        CrashReport.putUserData(getApplicationContext(), "appType",String.valueOf(100));

    }

    /**
     * Runs only after a successful login. It resets the negative-inventory flag, then sets it only
     * when the system argument equals 1. It persists both checkbox flags and opens HomeActivity
     * with request code 1234.
     */
    private void Jump2HomePage() {
        MMKVCacheUtil.putIntMulti("currentSelectTimeIndex", 0);
        Constant.isAallowNegativeInventory = false;
        LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null && loginBean.getSysArguments() != null && loginBean.getSysArguments().getIsAallowNegativeInventory() == 1) {
            Constant.isAallowNegativeInventory = true;
        }

        LogUtils.f("   v8 app login sucess !!! ");
        resetPassWord = false;
        // 记住密码
        MMKVCacheUtil.putBoolean("remember_password", bRememberPassword);
        MMKVCacheUtil.putBoolean("auto_login", bAutomaticLogon);
        SwipeCardFactory.getInstance().setOldNake(false);
        // Request code 1234 ties this launch to the token reset in onActivityResult.
        startActivityForResult(new Intent(LoginActivity.this, HomeActivity.class), 1234);
        BtnSignIn.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode:  " + requestCode + "   resultCode: " + resultCode);
        // Coming back from HomeActivity clears the token and re-arms the relogin flag, so the next
        // login starts without an old session.
        if (requestCode == 1234) {//HomeActivity 返回
            NetClient.getInstance().setReLoginFlag();
            NetClient.setToken("");
            LogUtils.v(" 之前存的内容为: " + CacheManager.getInstance().getLoginStringData("v8frontcashclientlogin"));
        }

        // For request code 0, result 1 means the terms were accepted and clears "newnake_sp",
        // while result 2 means they were refused and closes this screen.
        if (requestCode == 0 && resultCode == 1) {
            LogUtils.d("用户同意了服务条款。");
            MMKVCacheUtil.putBoolean("newnake_sp", false);
        }
        if (requestCode == 0 && resultCode == 2) {
            LogUtils.d("用户拒绝了服务条款。");
            finish();
        }
    }

    /**
     * Does a linear scan using exact, case-sensitive title matching, so only new names are added.
     * The record is pointed at the list only when something was added.
     */
    private void addAccountInfo(String account) {
        boolean isExist = false;
        Iterator it = accounts.iterator();
        while (it.hasNext()) {
            IconPowerMenuItem accountsBean = (IconPowerMenuItem) it.next();
            if (accountsBean.getTitle().equals(account)) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            IconPowerMenuItem menuItem = new IconPowerMenuItem(account);
            accounts.add(menuItem);
            LogUtils.v("   " + new Gson().toJson(accounts));
            loginRecordBean.setAccount(accounts);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back first closes the experience panel. Otherwise two presses within 1800 ms exit. For
        // example, a press at t, then another at t+1.2 s, exits; a second press at t+2 s only
        // shows the prompt again and restarts the timer.
        if (keyCode == event.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(clExperienceaccount.getVisibility()==View.VISIBLE){
                showExperienceAccount(true);
                return true;
            }
            if ((System.currentTimeMillis() - exitTime) > 1800) {
                Toast.makeText(getApplicationContext(), "再按一次退出应用", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                NewNakeApplication.getInstance().setAlarm(false);
                NewNakeApplication.getInstance().jumpToLoginActivity();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }
    private MDialog mDialogTip = null;

    //企业信息过期提示弹窗
    private void showTip() {
        mDialogTip = new MDialog(this, R.style.MyDialog);
        mDialogTip.setCancelable(false);
        mDialogTip.setCanceledOnTouchOutside(false);
        mDialogTip.setCancelable(false);
        Window dialogWindow = mDialogTip.getWindow();
        dialogWindow.setContentView(R.layout.version_tips);
        TextView tvShowWord = dialogWindow.findViewById(R.id.tv_tip_word);
        RoundTextView rTvNotSure = dialogWindow.findViewById(R.id.rtv_not_sure);
        RoundTextView rTvContact = dialogWindow.findViewById(R.id.rtv_contact);

        String strVersionTipWord = "您好，您当前登陆的账户企业信息已过期，请及时与您的客服联系!";
        tvShowWord.setText(strVersionTipWord);
        rTvContact.setVisibility(View.GONE);
        rTvNotSure.setText("关 闭");
        rTvNotSure.setOnClickListener((v) -> {
            mDialogTip.dismiss();
        });
        rTvContact.setOnClickListener((v) -> {

            mDialogTip.dismiss();
        });
        mDialogTip.show();

    }

    /**
     * Sets up Xlog file logging under the external cache directory, with a separate cache folder.
     * If that directory is unavailable, the method returns early and file logging is not set up.
     */
    private void initXlog() {
        File externalCacheDir = getExternalCacheDir();
        if (externalCacheDir == null) {
            return;
        }
        final String logPath = externalCacheDir.getAbsolutePath() + "/lanrobex/com.selsalor.app/xlog";
        final String cachePath = logPath + "/cache";
        // 设置保存已写入日志文件的路径
        folderCheck(logPath);
        folderCheck(cachePath);

        Xlog.open(true, 0, 0, cachePath, logPath, "Logluck", 30, "");
        Xlog.setConsoleLogOpen(true);
        com.tencent.mars.xlog.Log.setLogImp(new Xlog());
        com.tencent.mars.xlog.Log.i("ifno", com.tencent.mars.xlog.Log.getSysInfo());
    }

    /**
     * Creates the folder and any missing parents when it does not exist. The result of mkdirs is
     * not checked.
     */
    private void folderCheck(String logPath) {
        File file = new File(logPath);
        if (file.exists()) {
            LogUtils.i(" 已存 在 ");
        } else {
            LogUtils.i(" 不 存 在 ");
            file.mkdirs();
        }
    }

    /**
     * Writes sample values of each type to kv, reads them back and logs them. It requires kv to
     * have been assigned, since the field starts as null.
     */
    private void testMMKV() {

        LogUtils.v("   ----------testMMKV----->Trace  start ");
        kv.encode("bool", true);
        kv.decodeBool("bool");

        kv.encode("int", Integer.MIN_VALUE);
        kv.decodeInt("int");

        kv.encode("string", "Hello from mmkv");
        kv.decodeString("string");

        kv.encode("bool", true);
        LogUtils.d("bool: " + kv.decodeBool("bool"));
        kv.encode("int", Integer.MIN_VALUE);
        LogUtils.d("int: " + kv.decodeInt("int"));
        kv.encode("long", Long.MAX_VALUE);
        LogUtils.d("long: " + kv.decodeLong("long"));
        kv.encode("float", -3.14f);
        LogUtils.d("float: " + kv.decodeFloat("float"));
        kv.encode("double", Double.MIN_VALUE);
        LogUtils.d("double: " + kv.decodeDouble("double"));
        kv.encode("string", "Hello from mmkv");
        LogUtils.d("string: " + kv.decodeString("string"));
        kv.encode("bytes", new byte[]{'m', 'm', 'k', 'v'});
        LogUtils.d("bytes: " + new String(kv.decodeBytes("bytes")));
    }

    /**
     * Builds the drop-down over the shared accounts list. Picking an entry fills the user name and
     * returns the arrows and the overlay to the closed state. The listener reads popWnd when
     * tapped, after it has been assigned below.
     */
    private void getPopupWindow(int width) {
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.login_pw_drop_down, null);
        RecyclerView recyclerView = popupWindowView.findViewById(R.id.Rv);
        NakeMemberCashierRVAdapter rvAdapter = new NakeMemberCashierRVAdapter(accounts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(rvAdapter);

        rvAdapter.setOnItemClickListener(new NakeMemberCashierRVAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, IconPowerMenuItem iconItem) {
                EdUserName.setText(iconItem.getTitle());
                popWnd.dismiss();
                vSelectUser.setVisibility(View.GONE);
                IvPullUp.setVisibility(View.GONE);
                IvDropDown.setVisibility(View.VISIBLE);
            }
        });

        popWnd = new PopupWindow(popupWindowView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * openService and openPrivaty both open CommonWebViewActivity, passing the page title and URL
     * as extras.
     */
    private void openService() {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("TitleName", "服务条款");
        intent.putExtra("LoadUrl", "https://www.vendorsite.example/a/service.html");
        startActivity(intent);
    }

    private void openPrivaty() {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("TitleName", "隐私政策");
        intent.putExtra("LoadUrl", "https://www.vendorsite.example/a/privacy.html");
        startActivity(intent);
    }

    /**
     * Shows the policy dialog. Its links open the two web pages, and onSure continues with the
     * same Bugly, update and notice steps that iniview runs when the dialog was already accepted.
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
                boolean result = MMKVCacheUtil.getBoolean("isFirst",true);
                LogUtils.d(" result:  " + result);
                if (!result){
                    initBugly(getApplicationContext());
                    initUpdate();
                }
                notice();
            }
        });
        dialog.show(getSupportFragmentManager(), "PolicyAgreementDialog");
    }

    //输入框状态
    private void changeBtnShowColor() {
        // The views can be null if a watcher fires before binding, so the method returns early in
        // that case.
        if(EdEnterpriseCode == null || EdUserName == null || EdUserPassword == null){
            LogUtils.d("企业号、用户名、密码，至少有一个对象为空");
            return;
        }
        // Lengths are not trimmed here, so a field with only spaces still highlights the button,
        // even though sign-in later rejects it.
        if (EdEnterpriseCode.getText().toString().length() > 0
                && EdUserName.getText().toString().length() > 0
                && EdUserPassword.getText().toString().length() > 0) {
            BtnSignIn.setBackgroundResource(R.drawable.login_btn_sign_in_highlight);
        } else {
            BtnSignIn.setBackgroundResource(R.drawable.login_btn_sign_in);
        }
    }


    @Override
    public void receiverDone(Intent intent){
        // A sendType of 1 unticks both checkboxes and clears the password on screen. Nothing is
        // written to MMKV until the next successful login persists the flags.
        if(intent != null){
            if(intent.getIntExtra("sendType",0) == 1){
                resetPassWord = true;
                IvRememberPassword.setImageResource(R.mipmap.selection_box);
                bRememberPassword = false;
                IvAutomaticLogon.setImageResource(R.mipmap.selection_box);
                bAutomaticLogon = false;
                EdUserPassword.setText("");
            }
        }
    }
    /**
     * Zero until rtv_confirm first measures the tip height.
     */
    private int experienceAccountHeight = 0;
    /**
     * With hide false, the method builds the notice text once, then shows the panel. With hide
     * true, it hides the panel and resets it to its first step: accountType 0, no selection, the
     * list emptied and the confirm button disabled. Both paths clear hideExperienceAccount.
     */
    private void showExperienceAccount(boolean hide){
        if(!hide){
            if(tvTip.getText().length() == 0){
                // Each colour pairs with the text fragment at the same index. Empty strings use
                // the default colour, so only fragments 1 and 3 are highlighted.
                String[] strColor=new String[]{"","#00C08C","","#00C08C",""};
                String[] wordTip=new String[]{"尊敬的用户您好：\n　　" +
                        "您当前登录的账号是体验账户，关于体验账户的使用有如下注意事项：\n1.您使用体验账户所进行的一切操作，将定期初始化至原状，所有操作记录及数据均无法长期保存，" +
                        "因此您切记","不要在体验账户中存放您重要的数据。","\n\n2.部分体验账户已经开通支付服务，您可以进行收付款的体验，支付的款项将直接进入该体验账户绑定的收款账户中，",
                        "在任何情况下将不再退还给您","，请您务必审慎使用该功能，建议以0.01元的最小交易金额进行体验。"};
                SpannableStringBuilder spannableString = CommonUtils.createSpannableString(wordTip,strColor, null);
                String tip = "";
                // If building the span fails and returns null, the fragments are joined into plain
                // text instead.
                if(spannableString != null) {
                    tvTip.setText(spannableString);
                }else{
                    for (String s : wordTip) {
                        tip = tip + s;
                    }
                    tvTip.setText(tip);
                }
            }
            clExperienceaccount.setVisibility(View.VISIBLE);
        }else{
            clExperienceaccount.setVisibility(View.GONE);
            accountType = 0;
            selectedAccountIndex = -1;
            if(experienceAccountList != null){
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

    private void setBaiDuChannel(){
    }
}
