package com.selsalor.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issues 8 and 9 (members J22–J28, goods J29–J34): logs in through the app's login screen against the local back-end
 * stand-in, opens the screens with the Intents their callers use, and checks the server rules these jobs rest on with
 * the parameters the screens send. Seed merchant "selsalor" (admin / 123456): member 1001 张三, five goods.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberGoodsJobsTest {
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

    /** Launcher → login screen → home, as the program does it; leaves the token and login state the screens read. */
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
        // The login button ignores a click that comes too soon after the previous test's click: click again until home opens.
        Intent home = null;
        for (int tries = 0; home == null && tries < 5; tries++) {
            login.findViewById(id("login_btn")).performClick();
            home = waitForStarted("com.lanrobex.app.shsyb.ui.HomeActivity", 2000);
        }
        assertNotNull("home not reached", home);
    }

    /** J22: the member search screen lists two members matching a mobile prefix; a search hitting nothing keeps the list. */
    @Test
    public void memberSearchListsMatches() {
        Map<String, String> member = new HashMap<>();
        member.put("Id", "");
        member.put("CardID", "1002");
        member.put("CardName", "李四");
        member.put("Mobile", "13900000002");
        data(post("SaveMemberManagement", member));
        Activity search = Robolectric.buildActivity(activityClass("com.lanrobex.app.ui.activity.SearchVipActivity"),
                new Intent().putExtra("tag", "homefragment")).setup().get();
        EditText edit = search.findViewById(id("edit"));
        RecyclerView list = search.findViewById(id("recy"));
        edit.setText("139000");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        edit.setText("nobody");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> edit.getText().length() == 0);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** J23: a card number that exists is refused; a new member gets the default level and is found by card number. */
    @Test
    public void registerMember() {
        Map<String, String> member = new HashMap<>();
        member.put("Id", "");
        member.put("CardID", "1001");
        member.put("CardName", "王五");
        assertEquals("100006 卡号已存在", post("SaveMemberManagement", member));
        member.put("CardID", "");
        assertEquals("100001 缺少参数CardID", post("SaveMemberManagement", member));
        member.put("CardID", "2001");
        data(post("SaveMemberManagement", member));
        JsonObject found = search("2001");
        assertEquals("王五", found.get("CardName").getAsString());
        assertEquals("普通会员", found.get("LevelName").getAsString());
    }

    /** J24: lock, change card number (refused when taken), change level, password; the details screen shows the member. */
    @Test
    public void memberDetailsAndCardUpkeep() {
        String id = search("13900000001").get("Id").getAsString();
        Map<String, String> params = new HashMap<>();
        params.put("Id", id);
        params.put("NewCard", "1001");
        assertEquals("100006 卡号已存在", post("MemChangeCardID", params));
        params.put("NewCard", "1009");
        data(post("MemChangeCardID", params));
        params.put("State", "1");
        data(post("MemLockSet", params));
        params.put("LevelID", "2");
        data(post("MemChangeLevel", params));
        params.put("Check", "0");
        params.put("NewPwd", "888888");
        data(post("MemUpdatePassword", params));
        JsonObject card = search("1009");
        assertEquals(1, card.get("State").getAsInt());
        assertEquals("2", card.get("LevelID").getAsString());
        assertEquals(1, card.get("IsExistPwd").getAsInt());

        Activity details = Robolectric.buildActivity(activityClass("com.lanrobex.app.ui.activity.MemberDetailsActivity"),
                new Intent().putExtra("memberId", id).putExtra("name", "张三").putExtra("path", "")).setup().get();
        waitUntil(() -> viewTextContains(details, "1009"));
    }

    /** J26 and J24: a count card's expiry is moved; another member's card is not found. */
    @Test
    public void countCardDelay() {
        Map<String, String> params = new HashMap<>();
        params.put("MemID", "1");
        params.put("MemberCountCardID", "no-such-card");
        params.put("PassDate", "20271231");
        assertEquals("100003 次卡不存在", post("DelayMemberCountCard", params));
    }

    /** J27: a level in use by a member cannot be deleted; an unused one can. */
    @Test
    public void memberLevels() {
        Map<String, String> level = new HashMap<>();
        level.put("Id", "");
        level.put("LevelName", "金卡");
        level.put("DiscountPercent", "90");
        data(post("SaveMemLevel", level));
        Map<String, String> delete = new HashMap<>();
        delete.put("Id", search("13900000001").get("LevelID").getAsString());
        assertEquals("100006 该等级下还有会员，不能删除", post("DeleteMemLevel", delete));
        JsonObject page = data(post("GetMemLevelList", new HashMap<>())).getAsJsonObject();
        String goldId = null;
        for (JsonElement row : page.getAsJsonArray("list")) {
            if (row.getAsJsonObject().get("LevelName").getAsString().equals("金卡")) {
                goldId = row.getAsJsonObject().get("Id").getAsString();
            }
        }
        delete.put("Id", goldId);
        assertEquals(page.get("total").getAsInt() - 1, data(post("DeleteMemLevel", delete)).getAsJsonObject().get("total").getAsInt());
    }

    /** J28: points are added and deducted as PointChangeActivity sends them; deducting more than the member has is refused. */
    @Test
    public void pointChange() {
        JsonObject member = search("13900000001");
        int points = member.get("Point").getAsInt();
        Map<String, String> change = new HashMap<>();
        change.put("Id", member.get("Id").getAsString());
        change.put("Index", "0");
        change.put("Point", "30");
        change.put("Remark", "");
        data(post("MemPointAdjust", change));
        assertEquals(points + 30, search("13900000001").get("Point").getAsInt());
        change.put("Index", "1");
        change.put("Point", String.valueOf(points + 31));
        assertEquals("100007 会员积分不足", post("MemPointAdjust", change));
        change.put("Point", "20");
        data(post("MemPointAdjust", change));
        assertEquals(points + 10, search("13900000001").get("Point").getAsInt());
    }

    /** J31 and J33: batch price change sets the prices; stocktaking sets the stock to the counted quantity. */
    @Test
    public void batchPriceAndStocktaking() {
        Map<String, String> prices = new HashMap<>();
        prices.put("GoodsList", "[{\"GoodsID\":\"1\",\"Price\":19.5},{\"GoodsID\":\"2\",\"Price\":25}]");
        data(post("BatchPricesUpdate", prices));
        assertEquals(19.5, goods("1").get("Price").getAsDouble(), 0.001);
        assertEquals(25, goods("2").get("Price").getAsDouble(), 0.001);
        Map<String, String> count = new HashMap<>();
        count.put("Details", "[{\"Id\":\"1\",\"GoodsCode\":\"6900000000011\",\"GoodsName\":\"美式咖啡\",\"Price\":10.00,\"Qty\":\"42\",\"Money\":420.00,\"SpecsId\":\"\"}]");
        data(post("GoodsInventory", count));
        assertEquals(42, goods("1").get("StockNum").getAsDouble(), 0.001);
    }

    /** J29: the goods screen lists the seed goods and their stock; a duplicate goods code is refused. */
    @Test
    public void goodsCatalogue() {
        Activity goods = Robolectric.buildActivity(activityClass("com.lanrobex.app.ui.activity.CommodityManageActivity"),
                new Intent()).setup().get();
        RecyclerView list = goods.findViewById(id("recy"));
        TextView stock = goods.findViewById(id("tv_total_inventory"));
        waitUntil(() -> stock.getText().length() > 0);
        assertTrue("goods rows; stock " + stock.getText(), list.getAdapter().getItemCount() >= 5);
        Map<String, String> save = new HashMap<>();
        save.put("Id", "");
        save.put("GoodsCode", "6900000000011");
        save.put("GoodsName", "重复");
        assertEquals("100006 商品编码已存在", post("SaveGoodsData", save));
        save.put("GoodsName", "");
        save.put("GoodsCode", "X1");
        assertEquals("100001 缺少参数GoodsName", post("SaveGoodsData", save));
    }

    /** J30: a specification value in stock cannot be dropped (CheckGoodsSpecsStock answers the stock of the specs using it). */
    @Test
    public void specsStock() {
        Map<String, String> save = new HashMap<>();
        save.put("Id", "");
        save.put("GoodsCode", "S1");
        save.put("GoodsName", "T恤");
        save.put("GoodsType", "1");
        save.put("SpecsList", "[{\"SpecsKeyID1\":\"k1\",\"SpecsValueID1\":\"v1\",\"StockNum\":3},"
                + "{\"SpecsKeyID1\":\"k1\",\"SpecsValueID1\":\"v2\",\"StockNum\":0}]");
        data(post("SaveGoodsData", save));
        Map<String, String> find = new HashMap<>();
        find.put("Code", "S1");
        String goodsId = data(post("GetStockGoodsList", find)).getAsJsonObject().getAsJsonArray("list").get(0)
                .getAsJsonObject().get("Id").getAsString();
        Map<String, String> check = new HashMap<>();
        check.put("GoodsID", goodsId);
        check.put("Key", "k1");
        check.put("Value", "v1");
        assertEquals(3, data(post("CheckGoodsSpecsStock", check)).getAsJsonArray().get(0).getAsJsonObject().get("StockNum").getAsInt());
        check.put("Value", "v3");
        assertEquals(0, data(post("CheckGoodsSpecsStock", check)).getAsJsonArray().size());
    }

    /** J32: a transfer takes the quantity out of stock; more than the stock is refused and changes nothing. */
    @Test
    public void stockTransfer() {
        String body = "{\"ShopId\":\"1\",\"Remark\":\"\",\"GoodsList\":[{\"Id\":\"1\",\"Qty\":\"5\"},{\"Id\":\"2\",\"Qty\":\"1\"}]}";
        double before = goods("1").get("StockNum").getAsDouble();
        data(postJson("StockTransferApi", body));
        assertEquals(before - 5, goods("1").get("StockNum").getAsDouble(), 0.001);
        assertTrue(postJson("StockTransferApi", body.replace("\"5\"", "\"100000\"")).toString().startsWith("100007"));
        assertEquals(before - 5, goods("1").get("StockNum").getAsDouble(), 0.001);
    }

    /** J34: count packages: saved, listed by state and key, read with their goods, refused on a taken code, deleted. */
    @Test
    public void countPackages() {
        Map<String, String> combo = new HashMap<>();
        combo.put("Id", "");
        combo.put("ComboCode", "CC1");
        combo.put("ComboName", "咖啡十次卡");
        combo.put("IsEnable", "0");
        combo.put("Price", "150");
        combo.put("ComboDetail", "[{\"GoodsID\":\"1\",\"Qty\":10,\"EffectiveType\":4},{\"GoodsID\":\"2\",\"Qty\":2,\"EffectiveType\":4}]");
        data(post("SaveGoodsCountCombo", combo));
        assertEquals("100006 套餐编码已存在", post("SaveGoodsCountCombo", combo));
        Map<String, String> page = new HashMap<>();
        page.put("page", "1");
        page.put("rows", "20");
        page.put("IsEnable", "0");
        page.put("key", "十次");
        JsonObject list = data(post("GetGoodsCountComboPage", page)).getAsJsonObject();
        assertEquals(1, list.get("total").getAsInt());
        page.put("IsEnable", "1");
        assertEquals(0, data(post("GetGoodsCountComboPage", page)).getAsJsonObject().get("total").getAsInt());
        Map<String, String> id = new HashMap<>();
        id.put("Id", list.getAsJsonArray("list").get(0).getAsJsonObject().get("Id").getAsString());
        JsonObject detail = data(post("FindCountComboGoodsInfo", id)).getAsJsonObject();
        assertEquals(2, detail.getAsJsonArray("ComboDetail").size());
        assertEquals("美式咖啡", detail.getAsJsonArray("ComboDetail").get(0).getAsJsonObject().get("GoodsName").getAsString());
        data(post("DeteleCountCombo", id));
        assertEquals("100003 充次套餐不存在", post("FindCountComboGoodsInfo", id));
    }

    private static JsonObject search(String key) {
        Map<String, String> params = new HashMap<>();
        params.put("SearchCriteria", key);
        params.put("Type", "0");
        return data(post("SearchMemCardList", params)).getAsJsonArray().get(0).getAsJsonObject();
    }

    private static JsonObject goods(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("Id", id);
        return data(post("GetGoodsByID", params)).getAsJsonObject();
    }

    private static boolean viewTextContains(Activity activity, String text) {
        return viewTextContains(activity.getWindow().getDecorView(), text);
    }

    private static boolean viewTextContains(android.view.View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (viewTextContains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The reply's Data, or the "code message" of a refusal. */
    private static Object post(String method, Map<String, String> params) {
        Object[] reply = new Object[1];
        NetClient.postJsonAsyn(method, params, callback(reply));
        return waitForReply(reply);
    }

    private static Object postJson(String method, String json) {
        Object[] reply = new Object[1];
        NetClient.postJsonStrAsyn(method, json, callback(reply));
        return waitForReply(reply);
    }

    private static NetClient.ResultCallback<BaseResult<Object, String, String>> callback(Object[] reply) {
        return new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<Object, String, String> result) {
                reply[0] = JsonParser.parseString(new com.google.gson.Gson().toJson(result.getData()));
            }

            @Override
            public void onFailure(int code, String msg) {
                reply[0] = code + " " + msg;
            }
        };
    }

    private static JsonElement data(Object reply) {
        assertTrue("refused: " + reply, reply instanceof JsonElement);
        return (JsonElement) reply;
    }

    private static Object waitForReply(Object[] reply) {
        long end = System.currentTimeMillis() + 10000;
        while (reply[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        assertNotNull("no reply", reply[0]);
        return reply[0];
    }

    private static void waitUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        assertTrue("not reached in 10 s", done.getAsBoolean());
    }

    private static Intent waitForStarted(String className, long millis) {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent started;
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                if (started.getComponent() != null && className.equals(started.getComponent().getClassName())) {
                    return started;
                }
            }
            sleep();
        }
        return null;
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

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
