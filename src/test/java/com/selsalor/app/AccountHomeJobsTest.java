/*
 * Robolectric tests that drive the app's screens against the test server from AppDriver. They
 * click views found by resource name and assert on started intents, toasts, view text and what the
 * server stored. Each test logs in or opens its first activity itself. The helpers at the end open
 * sign-up and login, store print settings, search nested recycler grids, find WebViews and poll
 * for the SMS-code dialog. The qualifiers give every test a 360x640 dp xhdpi screen.
 */
package com.selsalor.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.net.http.NetClient;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static com.selsalor.app.AppDriver.id;
import static com.selsalor.app.AppDriver.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs through their screens: sign-up, account completion and passwords, the workbench menu built from
 * the operator's permission keys, personal centre, shift handover, system parameters, the web
 * pages the server serves and pushed order notices, plus the checks and refusals they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountHomeJobsTest {

    /**
     * Activity classes are named as strings and resolved through AppDriver, so the test does not
     * depend on them at compile time.
     */
    private static final String REGIST = "com.lanrobex.app.shsyb.ui.RegistActivity";
    private static final String REGIST_SUCCESS = "com.lanrobex.app.ui.activity.RegistSuccessActivity";
    /**
     * JUnit applies this rule around every test method.
     */
    @Rule
    public final AppDriver.ServerRule serverRule = new AppDriver.ServerRule();

    @Before
    public void initNetClient() {
        // As the app starts with the setting present: NetClient takes its address before any login.
        NetClient.init(RuntimeEnvironment.getApplication());
    }

    /** Sign-up form → SMS code dialog → success screen → login → home → account completion (own password). */
    @Test
    public void signUpOpensSuccessAndFillsLogin() throws Exception {
        // Starts straight at the registration screen; openSignUp has already ticked the agreement.
        Activity regist = openSignUp("新开小店", "13912345678");
        AppDriver.click(regist.findViewById(id("login_btn")));
        Dialog codeDialog = waitForCodeDialog();
        // Reads back from the server the code the app asked it to send to this mobile.
        String code = server.sentCode("13912345678");
        // Each of the four boxes, et_codevalue1 to 4, takes one character; substring throws if the
        // code is shorter than four.
        for (int i = 0; i < 4; i++) {
            ((EditText) codeDialog.findViewById(id("et_codevalue" + (i + 1)))).setText(code.substring(i, i + 1));
        }
        AppDriver.click(codeDialog.findViewById(id("ok")));
        Intent success = AppDriver.waitForStarted(REGIST_SUCCESS);
        // Checking the intent before opening it makes a missing start fail with this message
        // instead of inside open.
        assertNotNull("success screen not started", success);

        Activity shown = AppDriver.open(success);
        // The success screen shows the shop name, the mobile as the company code, and admin as the
        // first user.
        assertEquals("新开小店", AppDriver.text(shown, "TvShopName"));
        assertEquals("13912345678", AppDriver.text(shown, "TvCode"));
        assertEquals("admin", AppDriver.text(shown, "TvUseName"));
        AppDriver.click(shown.findViewById(id("BtnStartUse")));
        // BtnStartUse leaves the mobile in LoginActivity's public static compCode, read here by
        // reflection, and finishes the success screen.
        assertEquals("13912345678", Class.forName("com.lanrobex.app.shsyb.ui.LoginActivity").getField("compCode").get(null));
        assertTrue(shown.isFinishing());

        // The new merchant logs in from the launcher's login screen and reaches the home screen.
        Activity login = openLogin();
        ((EditText) login.findViewById(id("et_comp_code_phone"))).setText("13912345678");
        ((EditText) login.findViewById(id("et_user_name"))).setText("admin");
        ((EditText) login.findViewById(id("et_password"))).setText("123456");
        ((CheckBox) login.findViewById(id("checkbox"))).setChecked(true);
        AppDriver.sleep(2100);
        AppDriver.click(login.findViewById(id("login_btn")));
        Intent home = AppDriver.waitForStarted("com.lanrobex.app.shsyb.ui.HomeActivity");
        assertNotNull("home not reached", home);

        // Account completion: the home asks the new merchant to replace the first password and bind a security mobile.
        Activity homeScreen = AppDriver.open(home);
        // No click is made: the account screen must start by itself once the home opens.
        Intent accountManage = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.AccountManageActivity");
        Activity security = AppDriver.open(accountManage);
        assertEquals("新开小店", AppDriver.text(security, "et_compname"));
        ((EditText) security.findViewById(id("et_linkname"))).setText("王老板");
        ((EditText) security.findViewById(id("et_linkphone"))).setText("13912345670");
        AppDriver.click(security.findViewById(id("tv_getcode")));
        // The code is sent in the background, so the test polls the server until one exists for
        // the contact phone.
        JobScreens.waitUntil("no code sent", () -> server.sentCode("13912345670") != null);
        ((EditText) security.findViewById(id("et_password"))).setText("888888");
        ((EditText) security.findViewById(id("et_passwordconfirm"))).setText("888888");
        ((EditText) security.findViewById(id("et_smscode"))).setText(server.sentCode("13912345670"));
        AppDriver.click(security.findViewById(id("tv_sure")));
        AppDriver.waitForToast("保存成功");
        // A direct server login with the new password must work, and its reply must carry
        // IsOpenAccountSecurity 0.
        assertTrue(AppDriver.call(server, "Login", "{\"CompCode\":\"13912345678\",\"MasterAccount\":\"admin\",\"Password\":\"888888\"}", null)
                .contains("\"IsOpenAccountSecurity\":0"));

        // Back on the home, the trial merchant gets the consultant's reminder; 关闭 hands back to the home.
        shadowOf(homeScreen).receiveResult(accountManage, Activity.RESULT_OK, new Intent());
        Activity trial = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.LoginOnTrialUseDialog"));
        assertEquals("咨询顾问 客服小", AppDriver.text(trial, "tv_name"));
        assertEquals("您正在试用本软件，开通正式版请联系您的咨询顾问", AppDriver.text(trial, "tv_desc"));
        assertEquals("关闭", AppDriver.text(trial, "tv_done"));
        AppDriver.click(trial.findViewById(id("tv_done")));
        assertEquals(Activity.RESULT_OK, shadowOf(trial).getResultCode());
        assertTrue(trial.isFinishing());
    }

    @Test
    public void signUpWithoutNameShowsTheFieldsHint() {
        Activity regist = openSignUp("", "13912345678");
        AppDriver.click(regist.findViewById(id("login_btn")));
        AppDriver.waitForToast("请输入名称");
        // No code was sent for this mobile, because the form stopped at the name check.
        assertEquals(null, server.sentCode("13912345678"));
    }

    @Test
    public void signUpWithWrongCodeIsRefused() {
        Activity regist = openSignUp("新开小店", "13912345679");
        AppDriver.click(regist.findViewById(id("login_btn")));
        Dialog codeDialog = waitForCodeDialog();
        // Uses whichever of 1111 or 2222 differs from the real code, so the wrong entry can never
        // match by chance.
        String wrong = server.sentCode("13912345679").equals("1111") ? "2222" : "1111";
        for (int i = 0; i < 4; i++) {
            ((EditText) codeDialog.findViewById(id("et_codevalue" + (i + 1)))).setText(wrong.substring(i, i + 1));
        }
        AppDriver.click(codeDialog.findViewById(id("ok")));
        AppDriver.waitForToast("验证码错误或已过期");
        // The dialog stays open after the refusal, so the code can be typed again.
        assertTrue(codeDialog.isShowing());
    }

    /** The other login (shell 新版): 点我体验 → sign-up needs a version, chosen from the server's list → code → success screen. */
    @Test
    public void otherSignUpChoosesAVersion() throws Exception {
        // Starts at the shell's main screen, whose btn_new leads to the other login screen.
        Activity shell = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), AppDriver.activityClass("com.selsalor.shell.MainActivity")));
        AppDriver.click(shell.findViewById(id("btn_new")));
        Activity login = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.LoginActivity"));
        AppDriver.click(login.findViewById(id("TvAccountRegistration")));
        Activity regist = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.RegistActivity"));
        ((EditText) regist.findViewById(id("EdShopName"))).setText("新开二店");
        ((EditText) regist.findViewById(id("EdPhoneNumber"))).setText("13912345677");
        AppDriver.click(regist.findViewById(id("IvAgree")));
        AppDriver.click(regist.findViewById(id("BtnRegister")));
        // Registering before a version is chosen is refused first.
        AppDriver.waitForToast("请选择版本");

        // The drop-down opens once the server's version list has arrived.
        JobScreens.waitUntil("versions not loaded", () -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(regist, "nakeSoftVersionList")).isEmpty());
        AppDriver.click(regist.findViewById(id("IvDropDown")));
        // The drop-down is a PopupWindow outside the activity's view tree, so its list is reached
        // through the application's latest popup.
        RecyclerView versions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id("Rv"));
        JobScreens.waitUntil("version list not drawn", () -> AppDriver.findText(versions, "连锁版") != null);
        // The click goes to the row that holds the text, not to the text view itself.
        AppDriver.click(AppDriver.row(AppDriver.findText(versions, "连锁版")));
        assertEquals("连锁版", AppDriver.text(regist, "TvIndustry"));
        AppDriver.resetClicks();
        AppDriver.click(regist.findViewById(id("BtnRegister")));
        Dialog codeDialog = waitForCodeDialog();
        String code = server.sentCode("13912345677");
        for (int i = 0; i < 4; i++) {
            ((EditText) codeDialog.findViewById(id("et_codevalue" + (i + 1)))).setText(code.substring(i, i + 1));
        }
        AppDriver.click(codeDialog.findViewById(id("ok")));
        assertNotNull("success screen not started", AppDriver.waitForStarted(REGIST_SUCCESS));
        // The server's login reply for the new company must name the version chosen above.
        assertTrue(AppDriver.call(server, "Login", "{\"CompCode\":\"13912345677\",\"MasterAccount\":\"admin\",\"Password\":\"123456\"}", null)
                .contains("\"VersionName\":\"连锁版\""));
    }

    /** The workbench shows the tiles the admin's permission keys grant; 单据管理 opens the bills. */
    @Test
    public void workbenchTileOpensBills() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        AppDriver.scrollTo(home, "recy", "会员充值");
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "单据管理"), "item"));
        Intent bills = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.BillManageActivity");
        assertNotNull("bills not started", bills);
        // The tile must pass index 0 to the bills screen.
        assertEquals(0, bills.getIntExtra("index", -1));
    }

    /** A link opens the logged-in merchant's home; on the first start its guide steps on and is skipped. */
    @Test
    public void linkOpensTheHomeAndItsFirstStartGuide() throws Exception {
        AppDriver.loginToHome(server);
        // Setting isFirstHome after login makes the next home count as a first start.
        MMKVCacheUtil.putBoolean("isFirstHome", true);
        Application app = RuntimeEnvironment.getApplication();
        // A bare VIEW intent for the router class; the router must finish at once and start
        // HomeActivity.
        Activity router = AppDriver.open(new Intent(Intent.ACTION_VIEW).setClassName(app, "com.lanrobex.app.ui.activity.DeepLinkRouterActivity"));
        assertTrue(router.isFinishing());
        AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.HomeActivity"));
        Activity guide = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.FunctionGuidanceDialog"));
        ViewGroup decor = (ViewGroup) guide.getWindow().getDecorView();
        // Advances main-looper time by one second so the guide's delayed step view is added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each step is the last child of the decor; child 2 of the first step moves on, and child
        // 3 of the next step skips.
        ViewGroup step = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        AppDriver.click(step.getChildAt(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup next = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        // A different object in the last slot shows the guide replaced its step.
        assertTrue("guide did not step on", next != step);
        AppDriver.click(next.getChildAt(3));
        assertTrue(guide.isFinishing());
        // Skipping must record completion as guide_completed in the image_guide_shown_v3
        // preferences.
        assertTrue(app.getSharedPreferences("image_guide_shown_v3", 0).getBoolean("guide_completed", false));
    }

    /**
     * The first start asks for the policy agreement, the next one shows the notice before login; then 忘记密码 →
     * SMS code to the company's mobile → new password → the admin logs in with it.
     */
    @Test
    public void forgotPasswordSetsANewAdminPassword() throws Exception {
        openLogin();
        // btn_sure on the first launch's policy dialog accepts it, so the second launch moves on
        // to the notice.
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(id("btn_sure")));
        Activity login = openLogin();
        // The notice is a dialog holding a WebView filled through loadDataWithBaseURL; the test
        // waits until that HTML contains the maintenance title.
        JobScreens.waitUntil("no notice before login", () -> {
            View notice = ShadowDialog.getLatestDialog() == null ? null : findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            return notice != null && shadowOf((WebView) notice).getLastLoadDataWithBaseURL() != null
                    && shadowOf((WebView) notice).getLastLoadDataWithBaseURL().data.contains("系统维护通知");
        });
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(id("close")));
        AppDriver.click(login.findViewById(id("forget_text")));
        Activity forget = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.ForgetPasswordActivity"));
        ((EditText) forget.findViewById(id("EtEnterpriseCode"))).setText("selsalor");
        ((EditText) forget.findViewById(id("EtPhoneNumber"))).setText("13800000001");
        AppDriver.click(forget.findViewById(id("TvGetCaptcha")));
        // Waiting for the toast first ensures the code exists on the server before it is read.
        AppDriver.waitForToast("发送成功");
        ((EditText) forget.findViewById(id("EtSMSVerificationCode"))).setText(server.sentCode("13800000001"));
        AppDriver.click(forget.findViewById(id("BtnNextStep")));
        Activity reset = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.ForgotYourPasswordActivity"));
        ((EditText) reset.findViewById(id("EdNewPassword"))).setText("654321");
        ((EditText) reset.findViewById(id("EdConfirmNewPassword"))).setText("654321");
        AppDriver.click(reset.findViewById(id("BtnConfirmModification")));
        AppDriver.waitForToast("修改成功！");
        // A direct server login with the new password succeeding shows the reset was stored.
        assertTrue(AppDriver.call(server, "Login", "{\"CompCode\":\"selsalor\",\"MasterAccount\":\"admin\",\"Password\":\"654321\"}", null)
                .contains("\"Success\":true"));
    }

    /** Checks: the two new passwords differ; the server refuses a wrong old password on 修改密码. */
    @Test
    public void passwordChecksAndRefusal() throws Exception {
        // Opens the reset screen directly with a companyCode extra, so the mismatch check runs
        // before any login.
        Activity reset = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(),
                AppDriver.activityClass("com.lanrobex.app.ui.activity.ForgotYourPasswordActivity")).putExtra("companyCode", "selsalor"));
        ((EditText) reset.findViewById(id("EdNewPassword"))).setText("654321");
        ((EditText) reset.findViewById(id("EdConfirmNewPassword"))).setText("654322");
        AppDriver.click(reset.findViewById(id("BtnConfirmModification")));
        AppDriver.waitForToast("两次输入密码不一致");

        Activity home = AppDriver.loginToHome(server);
        AppDriver.click(home.findViewById(id("LlCenter")));
        // 修改密码 is in the personal centre's RvIcon list, shown after the LlCenter tab is tapped.
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "RvIcon", "修改密码"), "ll_item"));
        Activity change = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.ChangePasswordActivity"));
        ((EditText) change.findViewById(id("et_org_pwd"))).setText("111111");
        ((EditText) change.findViewById(id("et_new_pwd"))).setText("654321");
        ((EditText) change.findViewById(id("et_confirm_pwd"))).setText("654321");
        AppDriver.click(change.findViewById(id("rtv_confirm")));
        // 111111 is taken as a wrong old password, which the server refuses.
        AppDriver.waitForToast("原密码错误");
    }

    /** Personal centre tab shows the operator; 个人信息 saves a new name; 退出登录 closes the home. */
    @Test
    public void personalCentreSavesProfileAndLogsOut() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        AppDriver.click(home.findViewById(id("LlCenter")));
        // Waits for the operator name, because the centre fills its data after the tab appears.
        AppDriver.waitForText(home, "TvOperator", "管理员");
        assertEquals("超级管理员", AppDriver.text(home, "TvJurisdiction"));
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "RvIcon", "个人信息"), "ll_item"));
        Intent personal = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.PersonalActivity");
        // The centre passes the operator's phone in the personalphone extra.
        assertEquals("13800000001", personal.getStringExtra("personalphone"));
        Activity profile = AppDriver.open(personal);
        ((EditText) profile.findViewById(id("et_operator_name"))).setText("李店长");
        ((EditText) profile.findViewById(id("et_operator_addr"))).setText("中山路1号");
        AppDriver.click(profile.findViewById(id("rtv_confirm")));
        AppDriver.waitForToast("修改成功");
        assertTrue(profile.isFinishing());
        // Reads GetMasterInfo back from the server to show both fields were saved, not just
        // displayed.
        String info = AppDriver.post(server, "GetMasterInfo", "{}");
        assertTrue(info, info.contains("\"MasterName\":\"李店长\"") && info.contains("\"Address\":\"中山路1号\""));

        // 其他设置: closing push is kept for the next start.
        AppDriver.click(home.findViewById(id("tv_push_set")));
        Activity push = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.PushSettingActivity"));
        ((SwitchButton) push.findViewById(id("sb_closepush"))).toggle();
        // Polls MMKV until push_switch_close becomes true after the toggle.
        JobScreens.waitUntil("push not closed", () -> MMKVCacheUtil.getBoolean("push_switch_close", false));

        // 服务条款 shows the terms page the app carries.
        AppDriver.click(home.findViewById(id("TvTermsOfService")));
        Activity terms = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.CommonWebViewActivity"));
        // The terms page is an asset bundled with the app and loaded by file URL.
        assertEquals("file:////android_asset/shsyb_service.html", shadowOf((WebView) findWebView(terms.getWindow().getDecorView())).getLastLoadedUrl());

        AppDriver.click(home.findViewById(id("TvExitAccount")));
        assertTrue(home.isFinishing());
    }

    /** 我的订阅 lists the company's software; a long press on the avatar opens 日志上传, which sends today's log. */
    @Test
    public void subscriptionsAndLogUpload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher screen opens the day's log file.
        AppDriver.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity home = AppDriver.loginToHome(server);
        AppDriver.click(home.findViewById(id("LlCenter")));
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "RvIcon", "我的订阅"), "ll_item"));
        Activity subscriptions = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.mine.MySubscribeActivity"));
        // The standard plan's entry must appear, and its end date must show in recycleview.
        assertNotNull(AppDriver.waitForView(subscriptions, "【标准版】"));
        assertNotNull(AppDriver.findText(subscriptions.findViewById(id("recycleview")), "2099-12-31"));

        View avatar = home.findViewById(id("CivDefaultAvatar"));
        // Checks the avatar is on screen before the long press.
        AppDriver.checkShown(avatar);
        avatar.performLongClick();
        Activity logUp = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.LogUpActivity"));
        AppDriver.click(logUp.findViewById(id("btn_upload")));
        // Uploading before a day is chosen is refused first.
        AppDriver.waitForToast("请先选择日志日期");
        AppDriver.click(logUp.findViewById(id("rb_today")));
        AppDriver.resetClicks();
        AppDriver.click(logUp.findViewById(id("btn_upload")));
        AppDriver.waitForText(logUp, "tv_info", "今天日志上传完成");
        // The server's record of the upload must carry an UploadSize field.
        assertTrue(server.stored("selsalor", "LogUploads").contains("\"UploadSize\""));

        // A home left right as it comes back (so asking for the subscriptions again) takes the late reply quietly.
        org.robolectric.Robolectric.buildActivity(AppDriver.activityClass(AppDriver.HOME)).setup().pause().resume().pause().stop().destroy();
        // Gives the late reply a second to arrive after destroy; the test passes as long as
        // nothing throws.
        AppDriver.idle(1000);
    }

    /** 交班 from the personal centre shows the shift's sales, saves the handover and prints the slip (cloud printer). */
    @Test
    public void handoverSavesTheShiftAndPrintsTheSlip() throws Exception {
        // Two coffees sold in cash in the new shift, as the cashier screen posts them.
        AppDriver.post(server, "GoodsConsume", "{\"Order\":{\"TotalMoney\":36},\"Details\":[{\"GoodsID\":\"1\",\"Number\":2,"
                + "\"DiscountPrice\":18}],\"Payments\":[{\"PaymentCode\":\"001\",\"PayAmount\":36}]}");
        Activity home = AppDriver.loginToHome(server);
        // Stores printing as on, sent to the cloud device CLOUD-01.
        printOn(true);
        AppDriver.click(home.findViewById(id("LlCenter")));
        AppDriver.waitForText(home, "TvOperator", "管理员");
        // 业绩详情 shows today's sales of the operator.
        AppDriver.click(home.findViewById(id("TvOpen")));
        Activity performance = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.PerformanceDetailsActivity"));
        // ¥ 36 is the two items at 18 posted before login.
        AppDriver.waitForText(performance, "tv_consume_amount", "¥ 36");
        AppDriver.click(home.findViewById(id("BtnShiftOver")));
        Intent started = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.HandOverActivity");
        // The operator's name reaches the handover screen as an extra.
        assertEquals("管理员", started.getStringExtra("operator"));
        Activity handover = AppDriver.open(started);
        AppDriver.waitForText(handover, "tv_consume_amount", "¥ 36");
        ((EditText) handover.findViewById(id("et_remark"))).setText("现金已清点");
        AppDriver.click(handover.findViewById(id("tv_sure")));
        AppDriver.waitForToast("交班成功");
        assertTrue(handover.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(handover).getResultCode());
        // The slip is posted to the server's PrintJobs store, so the test polls until the remark
        // appears, then checks for type 91 as well.
        JobScreens.waitUntil("printed", () -> server.stored("selsalor", "PrintJobs").contains("现金已清点"));
        String printed = server.stored("selsalor", "PrintJobs");
        assertTrue(printed, printed.contains("\"type\":\"91\"") && printed.contains("现金已清点"));
    }

    /** With the Java back end (the JAVA_COMMON_HIDE_KEY the CompSysType 2 merchant's login leaves): the new performance and handover screens. */
    @Test
    public void newHandoverSavesTheShiftAndPrintsTheSlip() throws Exception {
        // NEW_SYSTEM names a second server account; the sale is posted there before logging in to
        // it.
        AppDriver.post(server, AppDriver.NEW_SYSTEM, "GoodsConsume", "{\"Order\":{\"TotalMoney\":36},\"Details\":[{\"GoodsID\":\"1\",\"Number\":2,"
                + "\"DiscountPrice\":18}],\"Payments\":[{\"PaymentCode\":\"001\",\"PayAmount\":36}]}");
        try {
            Activity home = AppDriver.loginAs(AppDriver.NEW_SYSTEM);
            printOn(true);
            AppDriver.click(home.findViewById(id("LlCenter")));
            AppDriver.waitForText(home, "TvOperator", "管理员");
            AppDriver.click(home.findViewById(id("TvOpen")));
            Activity performance = AppDriver.open(AppDriver.waitForStarted(
                    "com.lanrobex.app.ui.activity.handover.ui.NewPerformanceDetailsActivity"));
            // Scrolling to the 营业收入统计 row checks that the statistics list was built.
            AppDriver.scrollTo(performance, "recycleview", "营业收入统计");
            AppDriver.click(home.findViewById(id("BtnShiftOver")));
            Activity handover = AppDriver.open(AppDriver.waitForStarted(
                    "com.lanrobex.app.ui.activity.handover.ui.NewHandOverActivity"));
            AppDriver.scrollTo(handover, "recycleview", "营业收入统计");
            ((EditText) handover.findViewById(id("input_remark"))).setText("新系统交班");
            AppDriver.click(handover.findViewById(id("rtv_save")));
            AppDriver.waitForToast("交班成功");
            assertTrue(handover.isFinishing());
            // In this back end the print job carries the cloud device id CLOUD-01 and OrderType
            // rather than type.
            JobScreens.waitUntil("printed", () -> server.stored(AppDriver.NEW_SYSTEM, "PrintJobs").contains("CLOUD-01"));
            assertTrue(server.stored(AppDriver.NEW_SYSTEM, "ShiftTurnOvers").contains("新系统交班"));
            String printed = server.stored(AppDriver.NEW_SYSTEM, "PrintJobs");
            assertTrue(printed, printed.contains("\"OrderType\":\"91\"") && printed.contains("CLOUD-01"));
        } finally {
            // Clears JAVA_COMMON_HIDE_KEY even when the test fails, so later tests get the older
            // screens.
            MMKVCacheUtil.putBoolean("JAVA_COMMON_HIDE_KEY", false);
        }
    }

    /** Check: printing on a phone without a connected printer stops the handover before anything is saved. */
    @Test
    public void handoverNeedsAConnectedPrinter() throws Exception {
        AppDriver.loginToHome(server);
        // Stores printing to the phone's own printer, which is not connected here.
        printOn(false);
        Activity handover = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(),
                AppDriver.activityClass("com.lanrobex.app.ui.activity.HandOverActivity")).putExtra("shopname", "总店").putExtra("operator", "管理员"));
        // Lets the screen's first loading settle before the tap.
        AppDriver.idle(500);
        AppDriver.click(handover.findViewById(id("tv_sure")));
        AppDriver.waitForToast("未连接打印机，请先连接打印机再交班");
        // An empty JSON array in ShiftTurnOvers shows nothing was saved.
        assertEquals("[]", server.stored("selsalor", "ShiftTurnOvers"));
    }

    /** The workbench's 参数设置 loads the arguments, saves the edited ones, and the server keeps them. */
    @Test
    public void parameterSettingsSaveTheArguments() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "参数设置"), "item"));
        Activity settings = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.ParameterSettingsActivity"));
        EditText pointRate = settings.findViewById(id("et_point_conversion_cash_percent"));
        // The field is filled from the server's arguments, so the edit waits for that first.
        JobScreens.waitUntil("arguments not shown", () -> pointRate.getText().length() > 0);
        pointRate.setText("12.5");
        ((SwitchButton) settings.findViewById(id("sb_member_data_share"))).toggle();
        // Idling lets the toggle's listener run before saving; the toggle must leave
        // MemberIsSharedBetweenShop at 0, as checked below.
        AppDriver.idle(500);
        AppDriver.click(settings.findViewById(id("rtv_save")));
        AppDriver.waitForToast("参数保存成功");
        String arguments = AppDriver.post(server, "GetSysArgument", "{}");
        assertTrue(arguments, arguments.contains("\"PointOffsetCashPrecent\":12.5") && arguments.contains("\"MemberIsSharedBetweenShop\":0"));

        // An empty rate must be refused on the next save.
        pointRate.setText("");
        AppDriver.click(settings.findViewById(id("rtv_save")));
        AppDriver.waitForToast("请输入积分兑换比例");
    }

    /** The other home's 用户管理 and 企业资料 tiles fetch page addresses from the server and show the pages it serves. */
    @Test
    public void storeTilesOpenThePagesTheServerServes() throws Exception {
        // Names the other HomeActivity class, whose grid of tiles is home_recycleview.
        Activity home = AppDriver.loginToHome(server, "com.lanrobex.app.ui.activity.HomeActivity");
        AppDriver.scrollTo(home, "home_recycleview", "门店管理");
        // scrollGrid returns the tile's text view, and its parent takes the click.
        AppDriver.click((View) scrollGrid(home, "home_recycleview", "用户管理").getParent());
        Intent started = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.h5view.H5Activity");
        assertNotNull("web page not started", started);
        String url = started.getStringExtra("url");
        // The address comes from the server and starts with its base URL followed by
        // h5/usermanage.
        assertTrue(url, url.startsWith(server.baseUrl() + "h5/usermanage"));
        Activity page = AppDriver.open(started);
        WebView web = (WebView) findWebView(page.getWindow().getDecorView());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // A link to another site opens outside the page and its bridge; one on the server's own site stays in it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/");
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("https://example.org/", shadowOf(page).getNextStartedActivity().getDataString());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "h5/usermanage/next");
        assertEquals(server.baseUrl() + "h5/usermanage/next", shadowOf(web).getLastLoadedUrl());
        // A plain HTTP fetch shows the server really serves the page.
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, http.getResponseCode());
        assertTrue(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("用户管理"));

        // 企业资料 opens the security score page at the address the server gives with the score.
        AppDriver.click((View) scrollGrid(home, "home_recycleview", "企业资料").getParent());
        Intent security = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.SecurityPointActivity");
        assertNotNull("security page not started", security);
        Activity score = AppDriver.open(security);
        String scoreUrl = shadowOf((WebView) findWebView(score.getWindow().getDecorView())).getLastLoadedUrl();
        // The score page's address must also start at the server's base, under h5/security.
        assertTrue(scoreUrl, scoreUrl.startsWith(server.baseUrl() + "h5/security"));
    }

    /** A pushed order message is spoken through the speech service; opening its notice shows the mall order. */
    @Test
    public void pushedOrderIsSpokenAndItsNoticeOpensTheOrder() throws Exception {
        AppDriver.loginToHome(server);
        Application app = RuntimeEnvironment.getApplication();
        // A push MESSAGE_RECEIVED broadcast to the app's own package, carrying the message text
        // and empty extras.
        Intent message = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "您有新的商城订单#12")
                .putExtra("cn.jpush.android.EXTRA", "{}");
        app.sendBroadcast(message);
        // The spoken text differs from the message: # becomes 号 in the speech request the server
        // records.
        JobScreens.waitUntil("nothing spoken", () -> server.stored("selsalor", "SpeechRequests").contains("您有新的商城订单号12"));

        // Opening a notification whose extras carry OrderID 77 must open the mall order with that
        // id.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"OrderID\":\"77\"}"));
        Intent order = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.ShopOrderDetailsAc");
        assertNotNull("mall order not opened", order);
        assertEquals("77", order.getStringExtra("orderID"));
    }

    /**
     * Opens RegistActivity with the given name and mobile filled in; an empty name is passed
     * through unchanged.
     */
    private Activity openSignUp(String name, String mobile) {
        // As the login screen's 点我体验 starts it.
        Activity regist = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), AppDriver.activityClass(REGIST)));
        ((EditText) regist.findViewById(id("et_company_name"))).setText(name);
        ((EditText) regist.findViewById(id("et_user_phone"))).setText(mobile);
        // Ticks the agreement by tapping its label.
        AppDriver.click(regist.findViewById(id("tv_agreement")));
        // Fails early if tapping the label did not tick the box.
        assertTrue(((CheckBox) regist.findViewById(id("cb_agreement"))).isChecked());
        return regist;
    }

    /**
     * Opens the app's launch screen and then the LoginActivity it starts; each call is a separate
     * launch, which the notice test relies on.
     */
    private static Activity openLogin() {
        Application app = RuntimeEnvironment.getApplication();
        AppDriver.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.shsyb.ui.LoginActivity"));
    }

    /** The print settings' stored state with printing on, to a cloud printer or to the phone's own (not connected). */
    private static void printOn(boolean cloud) {
        LocalPrintParams print = new LocalPrintParams();
        print.setPrintOpen(true);
        print.setCloudDevice(cloud);
        // A phone printer gets an empty cloud device id.
        print.setCloudDeviceId(cloud ? "CLOUD-01" : "");
        GeneralUtils.savePrintParams(print);
    }

    /** Scrolls the list item by item and, in each item, its nested grid (id content) until a tile shows the text. */
    private static View scrollGrid(Activity activity, String listId, String text) {
        RecyclerView list = activity.findViewById(id(listId));
        // Tries outer positions in order; after each scroll, relayout binds the visible rows, and
        // each visible row's inner grid is then scrolled item by item.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            relayout(list);
            for (int c = 0; c < list.getChildCount(); c++) {
                RecyclerView grid = list.getChildAt(c).findViewById(id("content"));
                // Rows without a content grid or without an adapter are skipped.
                for (int k = 0; grid != null && grid.getAdapter() != null && k < grid.getAdapter().getItemCount(); k++) {
                    grid.scrollToPosition(k);
                    relayout(grid);
                    View found = AppDriver.findText(grid, text);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        // Thrown only after every outer position and inner item has been tried.
        throw new AssertionError("no tile of " + listId + " shows " + text);
    }

    /**
     * Measures at the current size and lays out in place, so the RecyclerView binds the items it
     * was scrolled to without waiting for a frame.
     */
    private static void relayout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * Depth-first search of the view tree that returns the first WebView, or null.
     */
    private static View findWebView(View view) {
        if (view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Polls for up to ten seconds, idling the main looper every 20 ms, until the latest dialog is
     * showing and contains the first code box; any other dialog is passed over.
     */
    private static Dialog waitForCodeDialog() {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && latest.findViewById(id("et_codevalue1")) != null) {
                return latest;
            }
            AppDriver.sleep(20);
        }
        throw new AssertionError("no code dialog");
    }

    /** The other home's 门店管理 offers 备用金 and 商户保险 (the login's ShowApp is "true"); 商户保险 opens the page the server serves. */
    @Test
    public void insuranceAndPettyCashOffered() throws Exception {
        Activity home = AppDriver.loginToHome(server, "com.lanrobex.app.ui.activity.HomeActivity");
        AppDriver.scrollTo(home, "home_recycleview", "门店管理");
        // Only checks that 备用金 is present; scrollGrid throws if it is not.
        scrollGrid(home, "home_recycleview", "备用金");
        AppDriver.click((View) scrollGrid(home, "home_recycleview", "商户保险").getParent());
        Intent started = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.h5view.H5Activity");
        assertNotNull("web page not started", started);
        // The insurance page's address must start at the server's base, under h5/insurance.
        assertTrue(started.getStringExtra("url"), started.getStringExtra("url").startsWith(server.baseUrl() + "h5/insurance"));
    }
}
