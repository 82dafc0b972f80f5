/*
 * Routes app start-up to the login screen, and also holds a three-page swipeable intro and a
 * terms-consent dialog. onCreate pre-warms WebView, inflates and binds the layout, opens Xlog file
 * logging and initializes CacheManager when storage permission is already held, then calls
 * jump2Login(false), which starts the shsyb LoginActivity and finishes this one. The intro pages
 * share the show1/show2/show3 flags. Button listeners from iniview and swipes read by
 * MyGestureDetector both move through those flags. Consent state is kept under the "isFirst" key,
 * in MMKV or in the "newnake_sp" SharedPreferences depending on the path taken.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.hjq.permissions.XXPermissions;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.db.CacheManager;
import com.lanrobex.app.net.http.NetClient;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.StatusBarUtil;
import com.selsalor.modulebase.utils.StringUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mars.xlog.Xlog;

import java.io.File;

public class FirstEntryActivity extends BaseActivity {
    // 滑动的最短距离
    private static final int MIN_DISTANCE = 30;
    /**
     * Exactly one flag is true at a time and names the visible intro page. Page one is shown
     * first.
     */
    private boolean show1 = true, show2 = false, show3 = false;
    String[] permissions = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
    @BindView(R.id.RlPageOne)
    RelativeLayout RlPageOne;
    @BindView(R.id.BtnNextStepOne)
    Button BtnNextStepOne;
    @BindView(R.id.RlPageTwo)
    RelativeLayout RlPageTwo;
    @BindView(R.id.BtnNextStepTwo)
    Button BtnNextStepTwo;
    @BindView(R.id.RlPageThree)
    RelativeLayout RlPageThree;
    @BindView(R.id.BtnNextStep)
    Button BtnNextStep;
    /**
     * Created only in iniview, so iniview must run before any touch reaches onTouchEvent.
     */
    private GestureDetector gestureDetector;
    private MyGestureDetector myGestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 预先初始化 WebView
         */
        if (Build.VERSION.SDK_INT >= 26) {
            WebView.getCurrentWebViewPackage();
        }
        setContentView(R.layout.activity_firstentry);

        StatusBarUtil.setTransparentForWindow(this);
        ButterKnife.bind(this);

        // Runs before the permission check, so logging is set up whether or not CacheManager gets
        // initialized.
        initXlog();
        // Only checks permission and never requests it. If the storage permissions are not held,
        // CacheManager stays uninitialized here.
        if (XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            CacheManager.getInstance().init(NewNakeApplication.getInstance().getApplicationContext());
            Log.d("TAG", "ActivityCompat.checkSelfPermission");
        }
        // Runs unconditionally, so this activity hands off to login and finishes straight after
        // creation.
        jump2Login(false);
    }

    private void handleEarlyInitialization() {
        android.os.Process.killProcess(android.os.Process.myPid());
        Intent intent = new Intent(this, FirstEntryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(true);
    }

    private void startDialogActivity() {
        // Request code 10 is the one onActivityResult matches to handle the dialog's agree/decline
        // result.
        Intent intent = new Intent(FirstEntryActivity.this, LoginPopUpDialog.class);
        startActivityForResult(intent, 10);
    }

    private void startDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // Set after show(); back presses then cannot dismiss the dialog, so the user must tap
        // cancel or agree.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_initmate);
            window.setGravity(Gravity.CENTER);
            TextView tv_content = window.findViewById(R.id.tv_content);
            TextView tv_cancel = window.findViewById(R.id.tv_cancel);
            TextView tv_agree = window.findViewById(R.id.tv_agree);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("    感谢使用本APP，在使用之前，请你务必审慎阅读、充分理解《服务协议》和《隐私政策》各条款，包括但不限于：账号管理规则、软件使用规则、隐私信息保护、知识产权、免责协议等内容。你可以在“个人中心”页面阅读协议详细内容。如你同意，请点击“同意”按钮，开始接受我们的服务。");
            // Spans use start-inclusive, end-exclusive indices into the text above. After the four
            // leading spaces, index 32 is the first bracket of the service-agreement title and
            // index 37 its closing bracket, so 32 to 38 covers that title.
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(FirstEntryActivity.this.getResources().getColor(R.color.gaoqing));
                    ds.setUnderlineText(false);

                }
            }, 32, 38, 0);
            // Index 39 is the opening bracket of the privacy-policy title and 44 its closing
            // bracket, so 39 to 45 colours exactly that title.
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(FirstEntryActivity.this.getResources().getColor(R.color.gaoqing));
                    ds.setUnderlineText(false);

                }
            }, 39, 45, 0);
            // LinkMovementMethod is what routes taps on the TextView to the ClickableSpans.
            // Without it the spans are only coloured text.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

            tv_cancel.setOnClickListener((View view) -> {
                // Declining stores isFirst true and closes this activity, so the consent prompt
                // applies again next time.
                MMKVCacheUtil.putBoolean("isFirst", true);
                dialog.cancel();
                finish();
            });
            tv_agree.setOnClickListener(view -> {
                // Agreeing stores isFirst false before starting receivers, the network client and
                // push. The order means consent is recorded even if a later init throws.
                MMKVCacheUtil.putBoolean("isFirst", false);
                dialog.cancel();
                NewNakeApplication.getInstance().iniReceiver();
                NetClient.getInstance().debug("km");
                initJPush(); //极光推送初始化
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every page flag so a fling delivered during teardown matches no page branch.
        show1 = false;
        show2 = false;
        show3 = false;
    }

    private void iniview() {
        // Light-status-bar mode needs API 23; it makes status bar icons dark over the transparent
        // bar.
        if (Build.VERSION.SDK_INT >= 23)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        BtnNextStepOne.setOnClickListener(view -> {
            RlPageOne.setVisibility(View.GONE);
            RlPageTwo.setVisibility(View.VISIBLE);
            RlPageThree.setVisibility(View.GONE);
            show1 = false;
            show2 = true;
            show3 = false;
        });
        BtnNextStepTwo.setOnClickListener(view -> {
            RlPageOne.setVisibility(View.GONE);
            RlPageTwo.setVisibility(View.GONE);
            RlPageThree.setVisibility(View.VISIBLE);
            show1 = false;
            show2 = false;
            show3 = true;
        });
        BtnNextStep.setOnClickListener(view -> {
            // Finishing the last page counts as completing first use. It clears isFirst and passes
            // true so login knows it follows the intro.
            MMKVCacheUtil.putBoolean("isFirst", false);
            jump2Login(true);
        });
        myGestureDetector = new MyGestureDetector();
        gestureDetector = new GestureDetector(this, myGestureDetector);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns the detector's result, so a touch is consumed only when it is recognised as a
        // handled gesture.
        return gestureDetector.onTouchEvent(event);
    }

    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            LogUtils.d("----------NavigationPageActivity------------");
            LogUtils.d("-----e1.getX()：             " + e1.getX());
            LogUtils.d("-----e2.getX()：             " + e2.getX());
            LogUtils.d("-----e1.getX()-e2.getX()：   " + (e1.getX() - e2.getX()));

            // Horizontal travel is tested before vertical, so a diagonal fling with more than 30
            // px sideways counts as horizontal. Example: e1.x = 300 and e2.x = 250 gives 50 > 30,
            // a left swipe.
            if (e1.getX() - e2.getX() > MIN_DISTANCE) {
                // 向左滑动
                LogUtils.d("***----------屏幕左滑----------***");
                if (show1) {
                    RlPageOne.setVisibility(View.GONE);
                    RlPageTwo.setVisibility(View.VISIBLE);
                    RlPageThree.setVisibility(View.GONE);
                    show1 = false;
                    show2 = true;
                    show3 = false;
                    return true;
                }

                if (show2) {
                    RlPageOne.setVisibility(View.GONE);
                    RlPageTwo.setVisibility(View.GONE);
                    RlPageThree.setVisibility(View.VISIBLE);
                    show1 = false;
                    show2 = false;
                    show3 = true;
                    return true;
                }

                // A left swipe on the last page acts like its button and leaves the intro for
                // login.
                if (show3) {
                    MMKVCacheUtil.putBoolean("isFirst", false);
                    jump2Login(true);
                    return true;
                }
            } else if (e2.getX() - e1.getX() > MIN_DISTANCE) {
                // 向右滑动
                LogUtils.d("***----------屏幕右滑----------***");
                // Already on the first page, a right swipe is consumed without changing pages.
                if (show1) {

                    return true;
                }

                if (show2) {
                    RlPageOne.setVisibility(View.VISIBLE);
                    RlPageTwo.setVisibility(View.GONE);
                    RlPageThree.setVisibility(View.GONE);
                    show1 = true;
                    show2 = false;
                    show3 = false;
                    return true;
                }

                if (show3) {
                    RlPageOne.setVisibility(View.GONE);
                    RlPageTwo.setVisibility(View.VISIBLE);
                    RlPageThree.setVisibility(View.GONE);
                    show1 = false;
                    show2 = true;
                    show3 = false;
                    return true;
                }
            } else if (e1.getY() - e2.getY() > MIN_DISTANCE) {
                // 向上滑动
                LogUtils.d("***----------屏幕上滑----------***");
            } else if (e2.getY() - e1.getY() > MIN_DISTANCE) {
                // 向下滑动
                LogUtils.d("***----------屏幕下滑----------***");
            }
            // Reached for vertical flings, short flings, and flings that match no page flag. None
            // of these change pages.
            return false;
        }
    }

    public void jump2Login(boolean isFirst) {
        // Starts the next screen before finishing. The isFirst value travels as the "isFirstUse"
        // intent extra.
        startShsyb(isFirst);
        finish();

    }

    private void startNewNake(boolean isFirst) {
        // Opens the LoginActivity in this package, not the shsyb one used by startShsyb.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent.putExtra("isFirstUse", isFirst));
    }

    private void startShsyb(boolean isFirst) {
        Intent intent = new Intent(this, com.lanrobex.app.shsyb.ui.LoginActivity.class);
        startActivity(intent.putExtra("isFirstUse", isFirst));
    }

    public void jumpExperience() {
        // The application context is set before Start() runs. finish() only schedules teardown, so
        // the startActivity call below still runs.
        NewNakeApplication.setApplicationContext(getApplication());
        NewNakeApplication.getInstance().Start();
        finish();
        Intent intent = new Intent(this, LoginActivity.class);
        // Sends "isExperience" instead of "isFirstUse" to LoginActivity.
        startActivity(intent.putExtra("isExperience", true));
    }


    private void initXlog() {
        // getExternalCacheDir may return null when external storage is unavailable; xlog is then
        // not opened.
        File externalCacheDir = getExternalCacheDir();
        if (externalCacheDir == null) {
            return;
        }
        // The log directory sits under the app's external cache, and the cache directory is nested
        // inside it.
        String cacheFilePath = externalCacheDir.getAbsolutePath() + "/lanrobex/com.selsalor.app/xlog"; // 日志生成的文件夹
        String logPath = cacheFilePath + "/cache"; // 缓存路径文件夹
        // Both directories are created first, before Xlog.open receives them as paths.
        folderCheck(cacheFilePath);
        folderCheck(logPath);
        Xlog.open(true, 0, 0, logPath
                , cacheFilePath, "Logluck", 30, "");

        Xlog.setConsoleLogOpen(false); // 是否在控制台输出日志
        // Routes calls on the mars Log facade into the Xlog instance just opened. Without it those
        // calls go to no file writer.
        com.tencent.mars.xlog.Log.setLogImp(new Xlog());
        com.tencent.mars.xlog.Log.i("ifno", com.tencent.mars.xlog.Log.getSysInfo());
    }

    private void folderCheck(String upLoadFilePath) {
        File savePath = new File(upLoadFilePath);
        // Only creates the directory when absent. The mkdirs result is not checked, so a failure
        // is noticed later, if at all.
        if (savePath.exists()) {// 检查文件是否存在
            LogUtils.i(" 已存 在 ");
        } else {
            LogUtils.i(" 不 存 在 ");
            savePath.mkdirs();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("  requestCode:  " + requestCode + "   resultCode: " + resultCode);
        // Request code 10 pairs with startDialogActivity. Result 1 means agree and result 2 means
        // decline; other results change nothing.
        if (requestCode == 10 && resultCode == 1) {
            /**
             * 用户同意了服务条款，设置isFirst为false
             */
            LogUtils.d("用户同意了服务条款。");
            // Writes isFirst to the "newnake_sp" preferences, a separate store from the MMKV key
            // the dialog and intro paths use.
            SharedPreferences sp = getSharedPreferences("newnake_sp", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean("isFirst", false);
            // commit() writes synchronously and blocks the main thread until the value is saved.
            edit.commit();
        }
        if (requestCode == 10 && resultCode == 2) {
            /**
             * 用户不同意服务条款，结束当前页面
             */
            LogUtils.d("用户拒绝了服务条款。");
            finish();
        }
    }

    private void initBugly(Context context) {
        LogUtils.d(" Ver_TYPE :1   APP_Type : 100  渠道名:  qt");
        // Channel lookup order: a cached MMKV value first, else the manifest meta-data entry. If
        // the package lookup fails, the channel stays an empty string.
        String msg = MMKVCacheUtil.getString("my_channel", "");
        if (StringUtils.isEmpty(msg)) {
            msg = "";
            ApplicationInfo info = null;
            try {
                info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (info != null)
                msg = info.metaData.getString("BaiduMobAd_CHANNEL");
            LogUtils.v(" BaiduAd msg " + msg);
        }

        CrashReport.initCrashReport(context.getApplicationContext());
        // The strategy carries the channel and device id into Bugly.init below.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context.getApplicationContext());
        strategy.setAppChannel(msg);

        String deviceId = "39548964155";
        strategy.setDeviceID(deviceId);
        Bugly.init(context.getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        CrashReport.setUserId("Mobile");
        CrashReport.putUserData(this, "appType",
                String.valueOf(100));
    }

    private void initJPush() {
        // Debug logging is turned off before init so the init run itself is not logged verbosely.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(getApplicationContext());
        LogUtils.v(" 极光初始化 ");
    }


}
