package com.selsalor.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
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

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 5, jobs J07-J13, through the screens as the home menu opens them, after logging in as the seed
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
        login.findViewById(id("login_btn")).performClick();
        assertNotNull("not logged in; last toast: " + ShadowToast.getTextOfLatestToast(),
                waitForStarted("com.lanrobex.app.shsyb.ui.HomeActivity"));
    }

    /** J07 + J09: 12 keyed in quick cash goes to the payment screen; paying it in cash books a quick-consume order. */
    @Test
    public void quickCashIsPaidInCash() {
        Activity fastCash = open("FastCashActivity");
        fastCash.findViewById(id("yi_text")).performClick();
        fastCash.findViewById(id("er_text")).performClick();
        fastCash.findViewById(id("rtv_settle_accounts")).performClick();
        Intent pay = waitForStarted(ACTIVITY + "PaymentActivity");
        assertNotNull(pay);
        assertEquals(12.0, pay.getDoubleExtra("DiscountMoney", 0), 0.001);

        int before = consumeOrders();
        Activity payment = Robolectric.buildActivity(activityClass(ACTIVITY + "PaymentActivity"), pay).setup().get();
        idle();
        payment.findViewById(id("BtnPayCollection")).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (consumeOrders() == before && System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals(before + 1, consumeOrders());
    }

    /** J07: settling with no amount keyed in is refused on the screen. */
    @Test
    public void quickCashWithoutAmountIsRefused() {
        Activity fastCash = open("FastCashActivity");
        fastCash.findViewById(id("rtv_settle_accounts")).performClick();
        assertEquals("快速消费支付金额为0，无法支付", ShadowToast.getTextOfLatestToast());
    }

    /** J12: a fixed amount of 3 swiped on card 1001 is booked and shown in the swipe record. */
    @Test
    public void fixedAmountSwipeIsRecorded() {
        Activity fixed = open("FixedAmountActivity");
        idle();
        ((EditText) fixed.findViewById(id("et_fixmoney"))).setText("3");
        ((EditText) fixed.findViewById(id("et_card_number"))).setText("1001");
        fixed.findViewById(id("iv_search")).performClick();
        TextView title = fixed.findViewById(id("tv_record_title"));
        long end = System.currentTimeMillis() + 10000;
        while (!title.getText().toString().startsWith("刷卡记录（近") && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue(title.getText().toString(), title.getText().toString().matches("刷卡记录（近[1-9][0-9]*笔）"));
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

    /** J13: the fuel screen shows the station's pumps from the server. */
    @Test
    public void fuelScreenShowsPumps() {
        Activity oil = open("OilPayActivity");
        AdapterView<?> guns = oil.findViewById(id("wgv_guns"));
        long end = System.currentTimeMillis() + 10000;
        while (guns.getAdapter().getCount() == 0 && System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals(2, guns.getAdapter().getCount());
    }

    private Activity open(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass(ACTIVITY + name));
        Activity activity = Robolectric.buildActivity(activityClass(ACTIVITY + name), intent).setup().get();
        idle();
        return activity;
    }

    /** The number of consume orders the server holds, asked the way the order screens ask. */
    private int consumeOrders() {
        Map<String, String> params = new HashMap<>();
        params.put("Page", "1");
        params.put("Rows", "1000");
        final Object[] reply = new Object[1];
        NetClient.postJsonAsyn("GetConsumeOrderList", params, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<Object, String, String> result) {
                reply[0] = result.getData();
            }

            @Override
            public void onFailure(int code, String msg) {
                reply[0] = code + " " + msg;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (reply[0] == null && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue(String.valueOf(reply[0]), reply[0] instanceof Map);
        return ((Number) ((Map<?, ?>) reply[0]).get("total")).intValue();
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
