/*
 * Drives the app in Robolectric against a local server that the class rule keeps up for the whole
 * class. Four tests go from the launcher to the login screen, type a company code, account and
 * password, and click login. One expects the home screen with its four pager tabs; the others
 * expect a toast or an expiry tip dialog. The fifth test skips the UI and calls NetClient in turn:
 * authorize, then Login, then Login with a wrong password. Replies come asynchronously, so each
 * check polls for up to 10 s, idling the main looper and sleeping 20 ms between passes.
 */
package com.selsalor.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.AuthorizeBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static com.selsalor.app.AppDriver.activityClass;
import static com.selsalor.app.AppDriver.id;
import static com.selsalor.app.AppDriver.server;
import static com.selsalor.app.AppDriver.waitForStarted;
import static com.selsalor.app.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start path: launcher → shsyb login → authorize + Login against the local back-end stand-in →
 * home with its four tabs, plus the refusals login rests on (unknown company, expired company,
 * wrong password), and NetClient's wire format against the server alone. Seed merchants: "selsalor" and "expired", both admin / 123456. App classes and
 * ids are named by string, so this file compiles while parts of the app are still excluded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    private static final String FIRST_ENTRY = "com.lanrobex.app.ui.activity.FirstEntryActivity";
    private static final String LOGIN = "com.lanrobex.app.shsyb.ui.LoginActivity";
    private static final String HOME = "com.lanrobex.app.shsyb.ui.HomeActivity";
    /**
     * Time of the previous login click. It is static so the spacing holds across test methods in
     * one JVM. It starts at 0, so the first login does not wait.
     */
    private static long lastClick;

    /**
     * JUnit requires a class rule to be public static, so all five tests share one server.
     */
    @ClassRule
    public static final AppDriver.ServerRule SERVER = new AppDriver.ServerRule();

    @Test
    public void loginOpensHomeWithFourTabs() {
        Activity login = openLogin();
        login(login, "selsalor", "admin", "123456");
        Intent home = waitForStarted(HOME);
        // The message carries the latest toast, so a refused login shows the server's reason
        // instead of a bare null.
        assertNotNull("HomeActivity not started; last toast: " + ShadowToast.getTextOfLatestToast(), home);

        // Home is built from the captured Intent, so it gets whatever extras the login screen put
        // into it.
        Activity activity = Robolectric.buildActivity(activityClass(HOME), home).setup().get();
        ViewPager pager = activity.findViewById(id("viewpaegr"));
        // getItem exists only on FragmentPagerAdapter, so this cast assumes the pager uses that
        // type; any other adapter throws ClassCastException here.
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(4, adapter.getCount());
        String[] tabs = {"com.lanrobex.app.shsyb.ui.WorkbenchFragment", "com.lanrobex.app.ui.fragment.MemberListFragement",
                "com.lanrobex.app.ui.fragment.StatisticalReport", "com.lanrobex.app.ui.fragment.PersonalCenterFragment"};
        for (int i = 0; i < tabs.length; i++) {
            // The order matters: index 0 must be the workbench and index 3 the personal centre,
            // compared by full class name.
            Fragment tab = adapter.getItem(i);
            assertEquals(tabs[i], tab.getClass().getName());
        }
    }

    @Test
    public void unknownCompanyIsRefused() {
        Activity login = openLogin();
        login(login, "no-such-company", "admin", "123456");
        waitForToast("企业信息不存在");
    }

    @Test
    public void expiredCompanyShowsTip() {
        Activity login = openLogin();
        login(login, "expired", "admin", "123456");
        // An expired company shows a dialog rather than a toast, so this loop polls. Each pass
        // runs queued main-thread work, then inspects the latest dialog.
        long end = System.currentTimeMillis() + 10000;
        Dialog tip = null;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Dialog latest = ShadowDialog.getLatestDialog();
            // Only a showing dialog that contains tv_tip_word counts, so any other dialog shown
            // meanwhile is passed over until the deadline.
            if (latest != null && latest.isShowing() && latest.findViewById(id("tv_tip_word")) != null) {
                tip = latest;
                break;
            }
            AppDriver.sleep(20);
        }
        assertNotNull("no expiry tip; last toast: " + ShadowToast.getTextOfLatestToast(), tip);
        String text = ((TextView) tip.findViewById(id("tv_tip_word"))).getText().toString();
        assertTrue(text, text.contains("企业信息已过期"));
        // openLogin already took the login Intent off the queue, so null here means the expired
        // login started no activity at all.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordIsRefused() {
        Activity login = openLogin();
        login(login, "selsalor", "admin", "wrong-password");
        // This is the same message that netClientSpeaksTheServersFormat expects with code 100002
        // when it calls the server directly.
        waitForToast("账号或密码错误");
    }

    /** NetClient and the server alone (plain Application): authorize, then Login as the login screen sends them. */
    @Test
    @Config(application = Application.class)
    public void netClientSpeaksTheServersFormat() {
        // One map serves all three calls; only Password changes before the third.
        Map<String, String> params = new HashMap<>();
        params.put("CompCode", "selsalor");
        params.put("MasterAccount", "admin");
        params.put("Password", "123456");
        params.put("AgentTag", "luck");
        // The one-slot array lets the anonymous callbacks store a reply. Null means no reply yet,
        // so it is reset to null before each later call.
        final Object[] reply = new Object[1];
        NetClient.postJsonAsyn("https://mapi.retail-service.example/api/GeneralInterface/NewGetAuthorizeByCompCode", params,
                new NetClient.ResultCallback<BaseResult<AuthorizeBean, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<AuthorizeBean, String, String> result) {
                        reply[0] = result.getData().getModel();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failure is stored as "code msg". The cast below then throws
                        // ClassCastException instead of returning a model, so the test still
                        // fails.
                        reply[0] = code + " " + msg;
                    }
                });
        AuthorizeBean.ModelBean model = (AuthorizeBean.ModelBean) waitForReply(reply);
        assertEquals(3, model.getSystemType());

        // The interface URL from the authorize reply becomes NetClient's address, and the later
        // calls pass only the path "Login".
        NetClient.setServerAddr(model.getInterfaceUrl());
        reply[0] = null;
        NetClient.postJsonAsyn("Login", params, new NetClient.ResultCallback<BaseResult<LoginBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<LoginBean, String, String> result) {
                reply[0] = result.getData();
            }

            @Override
            public void onFailure(int code, String msg) {
                reply[0] = code + " " + msg;
            }
        });
        LoginBean loginBean = (LoginBean) waitForReply(reply);
        assertEquals("selsalor", loginBean.getCompCode());
        assertTrue(loginBean.getToken().length() > 0);

        params.put("Password", "wrong-password");
        reply[0] = null;
        NetClient.postJsonAsyn("Login", params, new NetClient.ResultCallback<BaseResult<LoginBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<LoginBean, String, String> result) {
                // The whole result is stored. If the server accepted the wrong password, the
                // assert below sees a BaseResult and not the expected string, and fails.
                reply[0] = result;
            }

            @Override
            public void onFailure(int code, String msg) {
                reply[0] = code + " " + msg;
            }
        });
        // Only onFailure gives a String, built as code, space, message; here that is 100002 and
        // the wrong-password text.
        assertEquals("100002 账号或密码错误", waitForReply(reply));
    }

    /**
     * Returns at once if a reply is already set. Otherwise it idles the main looper every 20 ms,
     * so callbacks posted there can run, and gives up after 10 s with "no reply".
     */
    private static Object waitForReply(Object[] reply) {
        long end = System.currentTimeMillis() + 10000;
        while (reply[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            AppDriver.sleep(20);
        }
        assertNotNull("no reply", reply[0]);
        return reply[0];
    }

    /** Launches the launcher activity and follows it to the shsyb login screen. */
    private Activity openLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // The package's launch Intent must name FIRST_ENTRY, which ties the test to the launcher
        // declared in the manifest.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(FIRST_ENTRY, launch.getComponent().getClassName());
        // setup runs the first entry's create, start and resume. Robolectric records the activity
        // it starts but does not launch it, so the test builds the login screen itself from that
        // Intent.
        Robolectric.buildActivity(activityClass(FIRST_ENTRY), launch).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LOGIN, next.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(activityClass(LOGIN), next).setup().get();
        // Runs work the login screen posted during startup before the fields are filled, so it
        // cannot overwrite them afterwards.
        ShadowLooper.idleMainLooper();
        return login;
    }

    private void login(Activity login, String compCode, String account, String password) {
        ((EditText) login.findViewById(id("et_comp_code_phone"))).setText(compCode);
        ((EditText) login.findViewById(id("et_user_name"))).setText(account);
        ((EditText) login.findViewById(id("et_password"))).setText(password);
        ((CheckBox) login.findViewById(id("checkbox"))).setChecked(true);
        // CommonUtils.isFasterClick drops a click that comes within 2 s of the one before.
        while (System.currentTimeMillis() - lastClick < 2100) {
            // With 2100 ms there is a 100 ms margin over the app's 2 s. For example, if the
            // previous click was at t and this call comes at t+500, it sleeps until t+2100.
            AppDriver.sleep(20);
        }
        // The time is recorded before the click, so the next login measures its gap from the
        // moment of this click.
        lastClick = System.currentTimeMillis();
        AppDriver.click(login.findViewById(id("login_btn")));
    }
}
