package com.selsalor.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.selsalor.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 5, jobs J07 and J12, through the screens as the home menu opens them, after logging in as the seed
 * merchant "selsalor" (admin / 123456) on the back-end stand-in. Seed member: card 1001, balance 100.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierJobsTest {
    private static final String ACTIVITY = "com.lanrobex.app.ui.activity.";
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
        System.setProperty("selsalor.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("selsalor.server");
    }

    @Before
    public void login() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(activityClass(launch.getComponent().getClassName()), launch).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity login = Robolectric.buildActivity(activityClass(next.getComponent().getClassName()), next).setup().get();
        ((EditText) login.findViewById(id("et_comp_code_phone"))).setText("selsalor");
        ((EditText) login.findViewById(id("et_user_name"))).setText("admin");
        ((EditText) login.findViewById(id("et_password"))).setText("123456");
        ((CheckBox) login.findViewById(id("checkbox"))).setChecked(true);
        // The app ignores a second click on the same view within a second (CommonUtils.isFasterClick, static).
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        login.findViewById(id("login_btn")).performClick();
        assertNotNull("not logged in; last toast: " + ShadowToast.getTextOfLatestToast(),
                waitForStarted("com.lanrobex.app.shsyb.ui.HomeActivity"));
    }

    /** J07: settling with no amount keyed in is refused on the screen. */
    @Test
    public void quickCashWithoutAmountIsRefused() {
        Activity fastCash = open("FastCashActivity");
        fastCash.findViewById(id("rtv_settle_accounts")).performClick();
        assertEquals("快速消费支付金额为0，无法支付", ShadowToast.getTextOfLatestToast());
    }

    /** J12: rules of the swipe: no card number keyed in, and no amount (refused by the server). */
    @Test
    public void fixedAmountNeedsCardAndAmount() {
        Activity fixed = open("FixedAmountActivity");
        idle();
        fixed.findViewById(id("iv_search")).performClick();
        assertEquals("请输入会员卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) fixed.findViewById(id("et_fixmoney"))).setText("");
        ((EditText) fixed.findViewById(id("et_card_number"))).setText("1001");
        fixed.findViewById(id("iv_search")).performClick();
        waitForToast("请输入固定金额");
    }

    private Activity open(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass(ACTIVITY + name));
        Activity activity = Robolectric.buildActivity(activityClass(ACTIVITY + name), intent).setup().get();
        idle();
        return activity;
    }

    private Intent waitForStarted(String className) {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent started;
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                if (started.getComponent() != null && className.equals(started.getComponent().getClassName())) {
                    return started;
                }
            }
        }
        return null;
    }

    private void waitForToast(String text) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !text.equals(ShadowToast.getTextOfLatestToast())) {
            idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private static Class<? extends Activity> activityClass(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(name + " is not built", e);
        }
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
