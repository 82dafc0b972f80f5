package com.selsalor.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.selsalor.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.selsalor.app.AppDriver.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Issue 4 jobs through their screens: merchant sign-up from the login screen (J03) and the home's workbench menu
 * built from the operator's permission keys (J04), plus the sign-up checks they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountHomeJobsTest {
    private static final String REGIST = "com.lanrobex.app.shsyb.ui.RegistActivity";
    private static final String REGIST_SUCCESS = "com.lanrobex.app.ui.activity.RegistSuccessActivity";
    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start(0);
        System.setProperty("selsalor.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("selsalor.server");
    }

    /** J03: sign-up form → SMS code dialog → success screen → the login screen gets the new company. */
    @Test
    public void signUpOpensSuccessAndFillsLogin() throws Exception {
        Activity regist = openSignUp("新开小店", "13912345678");
        AppDriver.click(regist.findViewById(id("login_btn")));
        Dialog codeDialog = waitForCodeDialog();
        String code = server.sentCode("13912345678");
        for (int i = 0; i < 4; i++) {
            ((EditText) codeDialog.findViewById(id("et_codevalue" + (i + 1)))).setText(code.substring(i, i + 1));
        }
        AppDriver.click(codeDialog.findViewById(id("ok")));
        Intent success = AppDriver.waitForStarted(REGIST_SUCCESS);
        assertNotNull("success screen not started", success);

        Activity shown = AppDriver.open(success);
        assertEquals("新开小店", AppDriver.text(shown, "TvShopName"));
        assertEquals("13912345678", AppDriver.text(shown, "TvCode"));
        assertEquals("admin", AppDriver.text(shown, "TvUseName"));
        AppDriver.click(shown.findViewById(id("BtnStartUse")));
        assertEquals("13912345678", Class.forName("com.lanrobex.app.shsyb.ui.LoginActivity").getField("compCode").get(null));
        assertTrue(shown.isFinishing());

        // The new merchant logs in from the launcher's login screen and reaches the home screen.
        Application app = RuntimeEnvironment.getApplication();
        AppDriver.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity login = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.shsyb.ui.LoginActivity"));
        ((EditText) login.findViewById(id("et_comp_code_phone"))).setText("13912345678");
        ((EditText) login.findViewById(id("et_user_name"))).setText("admin");
        ((EditText) login.findViewById(id("et_password"))).setText("123456");
        ((android.widget.CheckBox) login.findViewById(id("checkbox"))).setChecked(true);
        AppDriver.sleep(2100);
        AppDriver.click(login.findViewById(id("login_btn")));
        assertNotNull("home not reached", AppDriver.waitForStarted("com.lanrobex.app.shsyb.ui.HomeActivity"));
    }

    @Test
    public void signUpWithoutNameShowsTheFieldsHint() {
        Activity regist = openSignUp("", "13912345678");
        AppDriver.click(regist.findViewById(id("login_btn")));
        AppDriver.waitForToast("请输入名称");
        assertEquals(null, server.sentCode("13912345678"));
    }

    @Test
    public void signUpWithWrongCodeIsRefused() {
        Activity regist = openSignUp("新开小店", "13912345679");
        AppDriver.click(regist.findViewById(id("login_btn")));
        Dialog codeDialog = waitForCodeDialog();
        String wrong = server.sentCode("13912345679").equals("1111") ? "2222" : "1111";
        for (int i = 0; i < 4; i++) {
            ((EditText) codeDialog.findViewById(id("et_codevalue" + (i + 1)))).setText(wrong.substring(i, i + 1));
        }
        AppDriver.click(codeDialog.findViewById(id("ok")));
        AppDriver.waitForToast("验证码错误或已过期");
        assertTrue(codeDialog.isShowing());
    }

    /** J04: the workbench shows the tiles the admin's permission keys grant; 单据管理 opens the bills. */
    @Test
    public void workbenchTileOpensBills() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        AppDriver.scrollTo(home, "recy", "会员充值");
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "单据管理"), "item"));
        Intent bills = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.BillManageActivity");
        assertNotNull("bills not started", bills);
        assertEquals(0, bills.getIntExtra("index", -1));
    }

    private Activity openSignUp(String name, String mobile) {
        // As the login screen's 点我体验 starts it.
        Activity regist = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), AppDriver.activityClass(REGIST)));
        ((EditText) regist.findViewById(id("et_company_name"))).setText(name);
        ((EditText) regist.findViewById(id("et_user_phone"))).setText(mobile);
        // Ticks the agreement by tapping its label.
        AppDriver.click(regist.findViewById(id("tv_agreement")));
        assertTrue(((CheckBox) regist.findViewById(id("cb_agreement"))).isChecked());
        return regist;
    }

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
}
