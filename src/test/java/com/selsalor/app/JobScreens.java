package com.selsalor.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.AuthorizeBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screen helpers of the *JobsTest classes: log in through the app's own screens, open a screen, wait for replies. */
final class JobScreens {
    private JobScreens() {
    }

    /** Launcher → login (seed merchant selsalor, admin / 123456) until the login starts home, as the user does it; the home Intent. */
    static Intent login() {
        return login("selsalor");
    }

    /** The same as the admin of the merchant with this company code. */
    static Intent login(String compCode) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(AppDriver.activityClass(launch.getComponent().getClassName()), launch).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity login = Robolectric.buildActivity(AppDriver.activityClass(next.getComponent().getClassName()), next).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) login.findViewById(id("et_comp_code_phone"))).setText(compCode);
        ((EditText) login.findViewById(id("et_user_name"))).setText("admin");
        ((EditText) login.findViewById(id("et_password"))).setText("123456");
        ((CheckBox) login.findViewById(id("checkbox"))).setChecked(true);
        AppDriver.resetClicks();
        AppDriver.click(login.findViewById(id("login_btn")));
        Intent home = null;
        long end = System.currentTimeMillis() + 10000;
        while (home == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent started;
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                if (started.getComponent() != null && started.getComponent().getClassName().endsWith(".HomeActivity")) {
                    home = started;
                }
            }
            sleep();
        }
        assertNotNull("home not reached", home);
        return home;
    }

    /** Opens a screen with the Intent its caller uses (class named by string, extras given). */
    static Activity open(String className, Intent extras) {
        Intent intent = new Intent(extras).setClassName(RuntimeEnvironment.getApplication(), className);
        Activity activity = Robolectric.buildActivity(AppDriver.activityClass(className), intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Runs the main looper (where NetClient delivers replies) until the condition holds; at most 10 s. */
    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        assertTrue(what, condition.getAsBoolean());
    }

    static int id(String name) {
        return AppDriver.id(name);
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** NetClient alone: authorize and log in as the login screen does, and keep the token. */
    static void loginByNetClient() {
        Map<String, String> params = new HashMap<>();
        params.put("CompCode", "selsalor");
        params.put("MasterAccount", "admin");
        params.put("Password", "123456");
        Gson gson = new Gson();
        AuthorizeBean.ModelBean model = gson.fromJson(data(post(
                "https://mapi.retail-service.example/api/GeneralInterface/NewGetAuthorizeByCompCode", params)), AuthorizeBean.class).getModel();
        NetClient.setServerAddr(model.getInterfaceUrl());
        NetClient.setToken(gson.fromJson(data(post("Login", params)), LoginBean.class).getToken());
    }

    static JsonElement data(Object reply) {
        assertTrue("refused: " + reply, reply instanceof BaseResult);
        return (JsonElement) ((BaseResult<?, ?, ?>) reply).getData();
    }

    /** Posts as the screens do and waits (bounded) for the reply: the BaseResult, or "code msg" on refusal. */
    static Object post(String method, Map<String, String> params) {
        final Object[] reply = new Object[1];
        NetClient.ResultCallback<BaseResult<JsonElement, String, String>> callback = new NetClient.ResultCallback<BaseResult<JsonElement, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<JsonElement, String, String> result) {
                reply[0] = result;
            }

            @Override
            public void onFailure(int code, String msg) {
                reply[0] = code + " " + msg;
            }
        };
        NetClient.postJsonAsyn(method, params, callback);
        long end = System.currentTimeMillis() + 10000;
        while (reply[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertNotNull("no reply to " + method, reply[0]);
        return reply[0];
    }
}
