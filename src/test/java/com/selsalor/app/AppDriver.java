package com.selsalor.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selsalor.backend.BackendServer;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app as the job tests need it: the state login leaves → home, views by id name, bounded waits. */
final class AppDriver {
    static final String HOME = "com.lanrobex.app.shsyb.ui.HomeActivity";
    /** The back-end stand-in the {@link ServerRule} started (the tests import it as {@code server}). */
    static BackendServer server;

    private AppDriver() {
    }

    /** Starts the stand-in and points the app at it (selsalor.server): as a @ClassRule one per class, as a @Rule one per test. */
    static final class ServerRule extends ExternalResource {
        @Override
        protected void before() {
            server = BackendServer.start(0);
            System.setProperty("selsalor.server", server.baseUrl());
        }

        @Override
        protected void after() {
            server.stop();
            System.clearProperty("selsalor.server");
        }
    }

    /**
     * Leaves the state the shsyb login leaves after a successful Login of the seed merchant's admin (interface
     * address, login info, token), then opens the home the login starts.
     */
    static Activity loginToHome(BackendServer server) throws Exception {
        return loginToHome(server, HOME);
    }

    /** The same, opening the given home (ui.activity.HomeActivity is the one the other login screen starts). */
    static Activity loginToHome(BackendServer server, String homeClass) throws Exception {
        String authorize = call(server, "GeneralInterface/NewGetAuthorizeByCompCode",
                "{\"CompCode\":\"selsalor\",\"MasterAccount\":\"admin\",\"Password\":\"123456\"}", null);
        String interfaceUrl = authorize.replaceAll("(?s).*\"InterfaceUrl\":\"([^\"]+)\".*", "$1");
        String login = call(server, "Login", "{\"CompCode\":\"selsalor\",\"MasterAccount\":\"admin\",\"Password\":\"123456\"}", null);
        Class<?> loginBeanClass = Class.forName("com.lanrobex.app.net.http.response.LoginBean");
        Object loginBean = new Gson().fromJson(JsonParser.parseString(login).getAsJsonObject().get("Data"), loginBeanClass);
        Class<?> netClient = Class.forName("com.lanrobex.app.net.http.NetClient");
        netClient.getMethod("setServerAddr", String.class).invoke(null, interfaceUrl);
        Class<?> application = Class.forName("com.lanrobex.app.common.app.NewNakeApplication");
        Object instance = application.getMethod("getInstance").invoke(null);
        application.getMethod("saveLoginInfo", loginBeanClass).invoke(instance, loginBean);
        netClient.getMethod("setToken", String.class).invoke(null, loginBeanClass.getMethod("getToken").invoke(loginBean));
        Activity home = open(new Intent(RuntimeEnvironment.getApplication(), activityClass(homeClass)));
        idle(500);
        return home;
    }

    /** The seed merchant of the newer system (CompSysType 2: its login stores JAVA_COMMON_HIDE_KEY), a copy of selsalor's data. */
    static final String NEW_SYSTEM = "selsalor2";

    /** Logs in through the login screen as this merchant's admin (so the login stores what its type switches on); its home. */
    static Activity loginAs(String compCode) {
        Activity home = open(JobScreens.login(compCode));
        idle(500);
        return home;
    }

    static Activity open(Intent intent) {
        return Robolectric.buildActivity(activityClass(intent.getComponent().getClassName()), intent).setup().get();
    }

    static int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    static String text(Activity activity, String id) {
        return ((TextView) activity.findViewById(id(id))).getText().toString();
    }

    static Class<? extends Activity> activityClass(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(name + " is not built", e);
        }
    }

    /** Runs the main looper until the app starts an activity of the given class (NetClient replies arrive there). */
    static Intent waitForStarted(String className) {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent started;
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                if (started.getComponent() != null && className.equals(started.getComponent().getClassName())) {
                    return started;
                }
            }
            sleep(20);
        }
        return null;
    }

    static void waitForToast(String text) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !text.equals(ShadowToast.getTextOfLatestToast())) {
            ShadowLooper.idleMainLooper();
            sleep(20);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Waits until a toast with this text has been shown, though a later one may cover it. */
    static void waitForShownToast(String text) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !ShadowToast.showedToast(text)) {
            ShadowLooper.idleMainLooper();
            sleep(20);
        }
        assertTrue("no toast " + text + "; last: " + ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast(text));
    }

    /**
     * The legacy PayActivity's 确认支付 passes two click guards in a row that share one time, so it goes on
     * only when both read the same millisecond: tap until the payment has begun (consume() stamps terminalTrace).
     */
    static void pay(Activity pay) {
        for (int i = 0; i < 50 && org.robolectric.util.ReflectionHelpers.getField(pay, "terminalTrace") == null; i++) {
            tap(pay, "do_pay");
        }
    }

    /** Waits until the view with this id in the activity shows the text. */
    static void waitForText(Activity activity, String id, String text) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !text.equals(text(activity, id))) {
            ShadowLooper.idleMainLooper();
            sleep(20);
        }
        assertEquals(text, text(activity, id));
    }

    /** Waits until the screen's loading dialog (lanrobex BaseActivity.showLoading, closed in the reply) is closed. */
    static void waitLoaded(Activity activity) {
        JobScreens.waitUntil("still loading", () -> {
            android.app.Dialog loading = org.robolectric.util.ReflectionHelpers.getField(activity, "mLoadingDialog");
            return loading == null || !loading.isShowing();
        });
    }

    /** The first view under root showing exactly this text, or null. */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the list with this id item by item (bounded wait for its data) until an item shows the text. */
    static View scrollTo(Activity activity, String listId, String text) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            RecyclerView list = activity.findViewById(id(listId));
            int count = list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int i = 0; i < count; i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                View found = findText(list, text);
                if (found != null) {
                    return found;
                }
            }
            sleep(50);
        }
        RecyclerView list = activity.findViewById(id(listId));
        StringBuilder shown = new StringBuilder();
        texts(list, shown);
        throw new AssertionError("no item of " + listId + " (" + (list == null ? "none" : list.getAdapter().getItemCount() + " items, " + list.getHeight() + "px, shown " + shown) + ") shows " + text + "; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void texts(View view, StringBuilder into) {
        if (view instanceof TextView) {
            into.append(((TextView) view).getText()).append(',');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The view with this id in the item (list row) that holds the view. */
    static View inItem(View view, String id) {
        View found = null;
        while (found == null) {
            view = (View) view.getParent();
            found = view.findViewById(id(id));
        }
        return found;
    }

    /** Waits (bounded) until a view showing this text appears under the activity's window. */
    static View waitForView(Activity activity, String text) {
        long end = System.currentTimeMillis() + 10000;
        View found = null;
        while (found == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            found = findText(activity.getWindow().getDecorView(), text);
            sleep(20);
        }
        assertNotNull("no view shows " + text + "; last toast: " + ShadowToast.getTextOfLatestToast(), found);
        return found;
    }

    /** Taps the row showing this text in the dialog shown last (a list dialog's item). */
    static void chooseInDialog(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View row = null;
        long end = System.currentTimeMillis() + 10000;
        while (row == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            row = findText(dialog.getWindow().getDecorView(), text);
        }
        assertNotNull("dialog shows no " + text, row);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        click(row);
    }

    /** A tap as a person makes it (checked by {@link #checkShown}), then the main looper runs (the bound click listeners take one tap per frame). */
    static void click(View view) {
        checkShown(view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The check of ../shared/layouts.md: once its scroll parents have been scrolled to it, the view is shown, has a
     * size, lies on its window and shows a word or a picture (itself or a view inside it).
     */
    static void checkShown(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        String name = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException e) {
                // an id made in code
            }
        }
        String what = name + " (" + view.getWidth() + "x" + view.getHeight() + " px)";
        assertTrue(what + " is not shown", view.isShown());
        assertTrue(what + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(what + " lies off its window", view.getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue(what + " shows no word or picture", showsWordOrPicture(view));
    }

    private static boolean showsWordOrPicture(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (view instanceof TextView && (((TextView) view).getText().length() > 0
                || ((TextView) view).getHint() != null && ((TextView) view).getHint().length() > 0)) {
            return true;
        }
        if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof android.widget.Checkable) {
            // a check box view draws its own mark
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsWordOrPicture(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            sleep(20);
        }
    }

    /** Posts straight to the server as the seed merchant's admin (stands for sales made on the cashier screens). */
    static String post(BackendServer server, String method, String json) throws Exception {
        return post(server, "selsalor", method, json);
    }

    /** The same as the admin of the merchant with this company code. */
    static String post(BackendServer server, String compCode, String method, String json) throws Exception {
        String token = call(server, "Login", "{\"CompCode\":\"" + compCode + "\",\"MasterAccount\":\"admin\",\"Password\":\"123456\"}", null)
                .replaceAll("(?s).*\"Token\":\"([^\"]+)\".*", "$1");
        return call(server, method, json, token);
    }

    static String call(BackendServer server, String method, String json, String token) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "api/" + method).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            http.setRequestProperty("Token", token);
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            in.transferTo(body);
        }
        return body.toString(StandardCharsets.UTF_8);
    }

    /** CommonUtils.isFasterClick drops a click within 2 s of the one before (a static time): forget it. */
    static void resetClicks() {
        try {
            java.lang.reflect.Field last = Class.forName("com.selsalor.modulebase.utils.CommonUtils").getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The legacy CommonUtils drops a click within a second of the one before, the other one within 2 s: forget both. */
    static void unthrottle() {
        org.robolectric.util.ReflectionHelpers.setStaticField(com.selsalor.app.common.util.CommonUtils.class, "lastClickTime", 0L);
        resetClicks();
    }

    /** A tap past the app's fast-click guards. */
    static void tap(Activity activity, String id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    static void tap(View root, String id) {
        unthrottle();
        View view = root.findViewById(id(id));
        assertNotNull("no view " + id, view);
        click(view);
    }

    static void setText(Activity activity, String id, String text) {
        ((EditText) activity.findViewById(id(id))).setText(text);
    }

    /** Waits until the app starts this screen (after what), opens it and lets it load. */
    static Activity started(String what, String screen) {
        Intent started = waitForStarted(screen);
        assertNotNull(what + " did not start " + screen + "; last toast: " + ShadowToast.getTextOfLatestToast(), started);
        Activity activity = open(started);
        idle(300);
        return activity;
    }

    /** Shell → "old" → the legacy login, filled in and tapped. */
    static void legacyLogin(String company, String account, String password) {
        Activity shell = open(new Intent(RuntimeEnvironment.getApplication(), activityClass("com.selsalor.shell.MainActivity")));
        click(shell.findViewById(id("btn_old")));
        Intent started = waitForStarted("com.selsalor.app.ui.LoginActivity");
        assertNotNull("legacy login not started", started);
        Activity login = open(started);
        setText(login, "et_comp_code_phone", company);
        setText(login, "et_user_name", account);
        setText(login, "et_password", password);
        // CommonUtils.isFastClick drops a click within 2 s of the one before.
        sleep(2100);
        click(login.findViewById(id("login_btn")));
    }

    /** Legacy login as the seed merchant's admin, then the legacy home it starts. */
    static Activity legacyHome() {
        return legacyHome("com.selsalor.app.ui.HomeActivity");
    }

    static Activity legacyHome(String homeClass) {
        legacyLogin("selsalor", "admin", "123456");
        return started("legacy login", homeClass);
    }

    /** The seed merchant's stored row of the table whose key has this value, or null. */
    static JsonObject stored(String table, String key, String value) {
        for (JsonElement row : JsonParser.parseString(server.stored("selsalor", table)).getAsJsonArray()) {
            if (row.getAsJsonObject().has(key) && row.getAsJsonObject().get(key).getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The item of the list at this position as the list draws it, the list scrolled to it. */
    static View drawn(android.widget.AbsListView list, int position) {
        list.setSelection(position);
        JobScreens.waitUntil("item " + position + " drawn", () -> !list.isLayoutRequested()
                && position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps a tab of the legacy home and lets its page slide in (the frames the screen draws run the pager's scroll). */
    static void legacyTab(Activity home, String tab) {
        tap(home, tab);
        View screen = home.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    /** The row of a list (the RecyclerView's child) that holds the view: where the adapters put their click listeners. */
    static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
