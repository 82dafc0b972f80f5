package com.selsalor.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.selsalor.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.selsalor.app.AppDriver.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 12: the legacy app from the shell's "old" button: its login through the stand-in and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class LegacyJobsTest {
    private static final String LOGIN = "com.selsalor.app.ui.LoginActivity";
    private static final String HOME = "com.selsalor.app.ui.HomeActivity";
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

    /** J49: shell → "old" → legacy login as the seed merchant → the legacy home opens. */
    @Test
    public void oldButtonLogsInToLegacyHome() {
        login("selsalor", "admin", "123456");
        Intent home = AppDriver.waitForStarted(HOME);
        assertNotNull("legacy home not started; last toast: " + ShadowToast.getTextOfLatestToast(), home);
        assertEquals("admin", home.getStringExtra("phone"));
        AppDriver.open(home);
    }

    /** The stand-in refuses with desc 2; the app shows error_code[2] of its resources. */
    @Test
    public void wrongPasswordIsRefused() {
        login("selsalor", "admin", "654321");
        AppDriver.idle(1500);
        assertNull(AppDriver.waitForStarted(HOME));
        assertEquals("操作失败，请联系商家2", ShadowToast.getTextOfLatestToast());
    }

    /** An expired company's login gets desc 92: the software-expired dialog shows and no home opens. */
    @Test
    public void expiredCompanyGetsExpiryDialog() {
        login("expired", "admin", "123456");
        AppDriver.idle(1500);
        assertNull(AppDriver.waitForStarted(HOME));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("SoftwareExpDialog", dialog.getClass().getSimpleName());
        assertTrue(dialog.isShowing());
    }

    private void login(String company, String account, String password) {
        Activity shell = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), AppDriver.activityClass("com.selsalor.shell.MainActivity")));
        AppDriver.click(shell.findViewById(id("btn_old")));
        Intent started = AppDriver.waitForStarted(LOGIN);
        assertNotNull("legacy login not started", started);
        Activity login = AppDriver.open(started);
        ((EditText) login.findViewById(id("et_comp_code_phone"))).setText(company);
        ((EditText) login.findViewById(id("et_user_name"))).setText(account);
        ((EditText) login.findViewById(id("et_password"))).setText(password);
        // CommonUtils.isFastClick drops a click within 2 s of the one before.
        AppDriver.sleep(2100);
        AppDriver.click(login.findViewById(id("login_btn")));
    }
}
