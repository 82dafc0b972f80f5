package com.selsalor.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsalor.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static com.selsalor.app.JobScreens.data;
import static com.selsalor.app.JobScreens.loginByNetClient;
import static com.selsalor.app.JobScreens.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Issue 10 (marketing activities, coupons, group-buy vouchers, tickets, SMS): the server rules these screens rest on,
 * sent through NetClient with the parameters the screens send (NewAddActivityActivity, SpecialDiscountActivity,
 * AnonymousCouponActivity, CouponVoucherActivity, TicketVerificationActivity, SmsSendActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class MarketingJobsTest {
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

    /** J35 through its screen: a running top-up activity shows in 充值有礼 (NewTopUpActivity, uitype true). */
    @Test
    public void topUpActivityShowsInList() {
        JobScreens.login();
        Map<String, String> activity = new HashMap<>();
        activity.put("ActName", "充200送50");
        activity.put("ActType", "2");
        activity.put("IsEnable", "1");
        data(post("SaveActivityData", activity));
        Activity screen = JobScreens.open("com.lanrobex.app.ui.activity.consume.NewTopUpActivity", new Intent().putExtra("uitype", true));
        RecyclerView list = screen.findViewById(JobScreens.id("recy"));
        JobScreens.waitUntil("activity listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
    }

    /** J35: an activity needs a name, is listed by type and deleted; a level's class discounts are kept on the level. */
    @Test
    @Config(application = Application.class)
    public void activitiesAndSpecialDiscounts() {
        loginByNetClient();
        Map<String, String> activity = new HashMap<>();
        activity.put("ActName", "");
        activity.put("ActType", "1");
        activity.put("IsEnable", "1");
        assertEquals("100001 缺少参数ActName", post("SaveActivityData", activity));
        activity.put("ActName", "充100送20");
        data(post("SaveActivityData", activity));
        Map<String, String> page = new HashMap<>();
        page.put("ActType", "1");
        page.put("Page", "1");
        page.put("Rows", "20");
        JsonObject list = data(post("GetActivityListPage", page)).getAsJsonObject();
        assertEquals(1, list.get("total").getAsInt());
        Map<String, String> delete = new HashMap<>();
        delete.put("Id", list.getAsJsonArray("list").get(0).getAsJsonObject().get("Id").getAsString());
        data(post("DeleteActivity", delete));
        assertEquals(0, data(post("GetActivityListPage", page)).getAsJsonObject().get("total").getAsInt());

        Map<String, String> rules = new HashMap<>();
        rules.put("LevelID", "1");
        rules.put("Rules", "[{\"GoodsClassId\":\"2\",\"GoodsClassName\":\"咖啡\",\"Discount\":8.5}]");
        data(post("SaveClassDiscountRulesList", rules));
        JsonElement levels = data(post("BindMemLevelList", new HashMap<>()));
        assertEquals(8.5, levels.getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("ClassDiscountRulesList")
                .get(0).getAsJsonObject().get("Discount").getAsDouble(), 0.001);
        rules.put("LevelID", "99");
        assertEquals("100003 会员等级不存在", post("SaveClassDiscountRulesList", rules));
    }

    /** J36: an unknown coupon code is refused. */
    @Test
    @Config(application = Application.class)
    public void unknownCouponCodeIsRefused() {
        loginByNetClient();
        Map<String, String> code = new HashMap<>();
        code.put("ConponCode", "NO-SUCH");
        code.put("MemID", "1");
        code.put("OrderType", "1");
        assertEquals("100003 优惠券不存在", post("FindConsumeConponInfo", code));
    }

    /** J37: a voucher is found by its code and used up by its count; more uses than left are refused. */
    @Test
    @Config(application = Application.class)
    public void groupBuyVoucher() {
        loginByNetClient();
        Map<String, String> scan = new HashMap<>();
        scan.put("CouponData", "DY0001");
        JsonObject voucher = data(post("https://java.example/group-buy-vouchers/coupon/prepare", scan)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(3, voucher.get("usableCount").getAsInt());
        Map<String, String> verify = new HashMap<>();
        verify.put("AuthPlat", "3");
        verify.put("CouponData", "DY0001,DY0002");
        verify.put("Num", "2");
        data(post("https://java.example/group-buy-vouchers/coupon/verify", verify));
        verify.put("Num", "2");
        assertEquals("100007 可核销次数不足", post("https://java.example/group-buy-vouchers/coupon/verify", verify));
        scan.put("CouponData", "000");
        assertEquals("100003 券码不存在", post("https://java.example/group-buy-vouchers/coupon/prepare", scan));
    }

    /** J38: a member's tickets are found by card number, verified once, recorded, and the verification can be undone. */
    @Test
    @Config(application = Application.class)
    public void ticketVerification() {
        loginByNetClient();
        Map<String, String> query = new HashMap<>();
        query.put("key", "1001");
        JsonObject found = data(post("https://java.example/ticket/v1/ticket-verification-query", query)).getAsJsonObject();
        assertEquals(2, found.getAsJsonArray("ticketList").size());
        assertEquals("张三", found.getAsJsonObject("memberInfo").get("cardName").getAsString());
        Map<String, String> verify = new HashMap<>();
        verify.put("recordsIdList", "[\"T1\"]");
        data(post("https://java.example/ticket/v1/ticket-verification", verify));
        assertEquals("100006 门票不存在或已核验", post("https://java.example/ticket/v1/ticket-verification", verify));
        Map<String, String> records = new HashMap<>();
        records.put("key", "");
        assertEquals(1, data(post("https://java.example/ticket/v1/ticket-verification-record", records)).getAsJsonObject().get("total").getAsInt());
        Map<String, String> revoke = new HashMap<>();
        revoke.put("verificationCode", "TK0001");
        data(post("https://java.example/ticket/v1/ticket-verification-revoke", revoke));
        query.put("key", "TK0001");
        assertEquals(1, data(post("https://java.example/ticket/v1/ticket-verification-query", query)).getAsJsonObject().getAsJsonArray("ticketList").size());
    }

    /** J39: each SMS is charged to the shop's SMS balance; none to send or too few left is refused. */
    @Test
    @Config(application = Application.class)
    public void smsSendChargesBalance() {
        loginByNetClient();
        Map<String, String> sms = new HashMap<>();
        sms.put("SendContent", "周末全场八折");
        sms.put("Mobiles", "13900000001,13900000002");
        sms.put("IsFilter", "0");
        sms.put("SendTime", "");
        long before = Long.parseLong(data(post("GetShopMessageNumber", new HashMap<>())).getAsString());
        data(post("SmsSend", sms));
        assertEquals(before - 2, Long.parseLong(data(post("GetShopMessageNumber", new HashMap<>())).getAsString()));
        sms.put("Mobiles", ",");
        assertEquals("100001 请选择接收短信的会员", post("SmsSend", sms));
        StringBuilder many = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            many.append("1390000").append(String.format("%04d", i)).append(',');
        }
        sms.put("Mobiles", many.toString());
        assertEquals("100007 短信余额不足", post("SmsSend", sms));
    }
}
