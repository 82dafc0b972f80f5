/*
 * Robolectric tests that drive the app's marketing, coupon, voucher, ticket and SMS screens
 * against the fake server that AppDriver holds as `server`. Most UI tests log in and open a home
 * tile through fromHome. They fill and save a screen, hand each child screen's result back to its
 * caller with returnResult, then check toasts, list rows and the JSON that server.stored returns
 * for a table. Tests configured with the plain Application skip the app entirely: they log in with
 * loginByNetClient and call endpoints through post and data to check server-side rules, where a
 * refusal comes back as an error code followed by its message. The search, pick and confirm
 * helpers press an IME search key, choose in a list dialog and accept the latest dialog.
 * filterRecords leaves the filter's intent in the filterIntent field for the test that called it.
 */
package com.selsalor.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.suke.widget.SwitchButton;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static com.selsalor.app.AppDriver.row;
import static com.selsalor.app.AppDriver.server;
import static com.selsalor.app.AppDriver.setText;
import static com.selsalor.app.JobScreens.data;
import static com.selsalor.app.JobScreens.id;
import static com.selsalor.app.JobScreens.loginByNetClient;
import static com.selsalor.app.JobScreens.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Marketing activities, coupons, group-buy vouchers, tickets, SMS: each job through its screens from
 * the home workbench after logging in as the seed merchant (member 张三, card 1001; coupons ZY0001 满50减10 and ZY0002
 * 8.5折券, anonymous ZY0003; voucher 880000000001; tickets TK0001/TK0002 of 张三, TK0003; SMS balance 100), then the server rules the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MarketingJobsTest {
    /**
     * Package prefix for the app's screens; a simple or sub-package class name is appended to it
     * so waitForStarted can match a started intent's full class name.
     */
    private static final String ACTIVITY = "com.lanrobex.app.ui.activity.";
    /**
     * A class rule is set up once around all tests of this class; the tests themselves reach the
     * server through the statically imported AppDriver.server.
     */
    @ClassRule
    public static final AppDriver.ServerRule SERVER = new AppDriver.ServerRule();

    /** 充值有礼: add a top-up gift with a coupon (name, coupon and time rule checked first); it is listed and stored; then edit it. */
    @Test
    public void topUpGiftAddedAndListed() throws Exception {
        // Logs in as the default "selsalor" merchant and taps the 充值有礼 tile; the TopUpActivity it
        // starts is opened and returned.
        Activity topUp = fromHome("充值有礼", ACTIVITY + "TopUpActivity");
        // right_lay_two starts the add screen; its intent is kept so the add screen's result can
        // later be paired with this request.
        AppDriver.click(topUp.findViewById(id("right_lay_two")));
        Intent addIntent = AppDriver.waitForStarted(ACTIVITY + "AddActivityActivity");
        Activity add = AppDriver.open(addIntent);
        // Saving an empty form shows the name check first, so this pins the first step of the
        // screen's validation order.
        AppDriver.click(add.findViewById(id("rtv_save")));
        assertEquals("请输入活动名称", ShadowToast.getTextOfLatestToast());
        setText(add, "et_preferential_activities", "充200送50");
        setText(add, "et_consume_amount", "200");
        // Tapping tv_give_amount chooses the money gift, after which et_give_amount carries the
        // amount that is stored as GiveMoney.
        AppDriver.click(add.findViewById(id("tv_give_amount")));
        setText(add, "et_give_amount", "50");
        ((SwitchButton) add.findViewById(id("scb_if_enable_activity"))).setChecked(true);
        // Choosing the coupon gift makes a coupon required, so the next save stops at 请选择优惠券
        // instead of at the time rule.
        AppDriver.click(add.findViewById(id("tv_give_coupon")));
        AppDriver.click(add.findViewById(id("rtv_save")));
        assertEquals("请选择优惠券", ShadowToast.getTextOfLatestToast());
        AppDriver.click(add.findViewById(id("tv_delivery_coupon")));
        // The coupon picker is started for a result; couponsIntent is what returnResult hands back
        // with the picker's result.
        Intent couponsIntent = AppDriver.waitForStarted(ACTIVITY + "ActivityCouponListActivity");
        Activity coupons = AppDriver.open(couponsIntent);
        // scrollTo brings the row showing 满50减10 into view, and inItem finds that row's "optional"
        // check view to tap.
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(coupons, "rv_coupon_list", "满50减10"), "optional"));
        AppDriver.click(coupons.findViewById(id("rtv_confirm")));
        // Delivers the finished picker's result to the add screen, which then shows how many
        // coupons were chosen.
        returnResult(add, couponsIntent, coupons);
        assertEquals("已选1张", AppDriver.text(add, "tv_delivery_coupon"));
        AppDriver.click(add.findViewById(id("rtv_save")));
        assertEquals("请选择活动时效", ShadowToast.getTextOfLatestToast());
        // pick opens the time-rule dialog, taps the item and 确认; 会员生日当天 is the choice stored as
        // ValidType 4 below.
        pick(add, "tv_activity_time", "会员生日当天");
        assertEquals("会员生日当天", AppDriver.text(add, "tv_activity_time"));
        AppDriver.click(add.findViewById(id("rtv_save")));
        AppDriver.waitForToast("操作成功");
        // The add screen finishes once the save succeeds; returning its result to the list screen
        // lets the new row show there.
        returnResult(topUp, addIntent, add);
        AppDriver.scrollTo(topUp, "recy", "充200送50");
        // stored returns the table as JSON text, so each check is a substring match and depends on
        // the exact key order and quoting the server writes.
        String stored = server.stored("selsalor", "Activities");
        // The chosen coupon is stored as a one-element GiveConpon array holding its Id, a quantity
        // of 1 and its name.
        assertTrue(stored, stored.contains("\"ActName\":\"充200送50\"") && stored.contains("\"ActType\":\"2\"") && stored.contains("\"GiveMoney\":\"50\"")
                && stored.contains("\"ValidType\":\"4\"") && stored.contains("\"IsEnable\":\"1\"")
                && stored.contains("\"GiveConpon\":[{\"Id\":\"C1\",\"Qty\":1,\"Name\":\"满50减10\"}]"));

        // 修改: the editor opens filled in; the changed gift is stored on the same activity.
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(topUp, "recy", "充200送50"), "tv_activity_modify"));
        // 修改 starts the same add screen class, this time for an existing activity.
        Intent editIntent = AppDriver.waitForStarted(ACTIVITY + "AddActivityActivity");
        Activity edit = AppDriver.open(editIntent);
        // The name field opens with the stored name, showing the editor was filled from the saved
        // activity.
        assertEquals("充200送50", AppDriver.text(edit, "et_preferential_activities"));
        setText(edit, "et_give_amount", "60");
        // Clears the earlier 操作成功 toast so the wait below can only pass on the toast of this
        // second save.
        ShadowToast.reset();
        AppDriver.click(edit.findViewById(id("rtv_save")));
        AppDriver.waitForToast("操作成功");
        returnResult(topUp, editIntent, edit);
        stored = server.stored("selsalor", "Activities");
        // The name occurring once, with indexOf equal to lastIndexOf, shows the edit updated the
        // row rather than adding a second one.
        assertTrue(stored, stored.contains("\"GiveMoney\":\"60\"") && stored.indexOf("充200送50") == stored.lastIndexOf("充200送50"));
    }

    /**
     * 消费返利 for merchants of the newer system (the flag a CompSysType 2 login stores: NewTopUpActivity): a rebate
     * given on chosen week days needs its days (可用时间) before it is saved and listed.
     */
    @Test
    public void consumeRebateAddedOnWeekDays() throws Exception {
        // newSystem=true logs in as the NEW_SYSTEM merchant, whose tile starts the activity in the
        // consume sub-package.
        Activity rebates = fromHome("消费返利", ACTIVITY + "consume.NewTopUpActivity", true);
        AppDriver.click(rebates.findViewById(id("right_lay_two")));
        Intent addIntent = AppDriver.waitForStarted(ACTIVITY + "consume.NewAddActivityActivity");
        Activity add = AppDriver.open(addIntent);
        setText(add, "et_preferential_activities", "周末消费返利");
        setText(add, "et_consume_amount", "100");
        AppDriver.click(add.findViewById(id("tv_give_amount")));
        setText(add, "et_give_amount", "10");
        ((SwitchButton) add.findViewById(id("scb_if_enable_activity"))).setChecked(true);
        // Choosing 每周 makes specific days required, so saving before picking them is refused with
        // 请选择具体时间.
        pick(add, "tv_activity_time", "每周");
        AppDriver.click(add.findViewById(id("rtv_save")));
        assertEquals("请选择具体时间", ShadowToast.getTextOfLatestToast());
        AppDriver.click(add.findViewById(id("tv_select_time")));
        // AvailableTimeActivity is started for a result and lists the week days as rows of
        // lv_time_list.
        Intent daysIntent = AppDriver.waitForStarted(ACTIVITY + "AvailableTimeActivity");
        Activity days = AppDriver.open(daysIntent);
        android.widget.ListView week = days.findViewById(id("lv_time_list"));
        // drawn returns the row view at that position; positions 0 and 6 are stored as ValidDays
        // "0,6", the same numbers as the positions.
        for (int day : new int[]{0, 6}) { // 周日, 周六
            AppDriver.click(AppDriver.drawn(week, day).findViewById(id("rl_time_item")));
        }
        // ll_finsh_op ends the day picker with the ticked days as its result.
        AppDriver.click(days.findViewById(id("ll_finsh_op")));
        returnResult(add, daysIntent, days);
        // The returned days are shown after 每 and joined with 、, here Sunday then Saturday in
        // picked order.
        assertEquals("每周日、周六", AppDriver.text(add, "tv_select_time"));
        AppDriver.click(add.findViewById(id("rtv_save")));
        AppDriver.waitForToast("操作成功");
        returnResult(rebates, addIntent, add);
        AppDriver.scrollTo(rebates, "recy", "周末消费返利");
        String stored = server.stored(AppDriver.NEW_SYSTEM, "Activities");
        // ActType 6 marks the rebate and ValidType 2 the weekly rule; IsGiveMoney 1 comes from
        // choosing the money gift.
        assertTrue(stored, stored.contains("\"ActType\":\"6\"") && stored.contains("\"ValidType\":\"2\"")
                && stored.contains("\"ValidDays\":\"0,6\"") && stored.contains("\"IsGiveMoney\":\"1\""));
    }

    /**
     * 消费满减 (NewTopUpMaxOutActivity): 满100减20 on members' birthdays for 金卡会员 only (指定等级 needs a level,
     * picked in 等级选择); stored and listed, it is not offered to 张三 (普通会员).
     */
    @Test
    public void spendAndSaveForOneLevel() throws Exception {
        // The 消费满减 list of the newer system; its add and edit screen is
        // NewTopUpMaxOutDetailsActivity.
        Activity list = fromHome("消费满减", ACTIVITY + "consume.NewTopUpMaxOutActivity", true);
        AppDriver.click(list.findViewById(id("right_lay_two")));
        Intent addIntent = AppDriver.waitForStarted(ACTIVITY + "consume.NewTopUpMaxOutDetailsActivity");
        Activity add = AppDriver.open(addIntent);
        setText(add, "et_preferential_activities", "金卡满100减20");
        setText(add, "et_consume_amount", "100");
        // tv_deduction_amount chooses a fixed reduction, entered in decrease_edit.
        AppDriver.click(add.findViewById(id("tv_deduction_amount")));
        setText(add, "decrease_edit", "20");
        ((SwitchButton) add.findViewById(id("scb_if_enable_activity"))).setChecked(true);
        pick(add, "tv_activity_time", "会员生日当天");
        // 指定等级 makes a concrete level required, so the next save is refused until one is picked.
        pick(add, "rrl_customer_level", "指定等级");
        AppDriver.click(add.findViewById(id("rtv_save")));
        assertEquals("请选择具体等级", ShadowToast.getTextOfLatestToast());
        AppDriver.click(add.findViewById(id("tv_concrete_customer_level_select_time")));
        // The level picker reuses the lv_time_list and rl_time_item ids of the day picker.
        Intent levelsIntent = AppDriver.waitForStarted(ACTIVITY + "consume.AvailableLevelActivity");
        Activity levels = AppDriver.open(levelsIntent);
        android.widget.ListView rows = levels.findViewById(id("lv_time_list"));
        // The row at position 1 is the level stored as LimitLevel 2 below.
        AppDriver.click(AppDriver.drawn(rows, 1).findViewById(id("rl_time_item"))); // 金卡会员
        AppDriver.click(levels.findViewById(id("ll_finsh_op")));
        returnResult(add, levelsIntent, levels);
        // The returned level's name fills the level field on the add screen.
        assertEquals("金卡会员", AppDriver.text(add, "tv_concrete_customer_level_select_time"));
        AppDriver.click(add.findViewById(id("rtv_save")));
        AppDriver.waitForToast("操作成功");
        returnResult(list, addIntent, add);
        AppDriver.scrollTo(list, "recy", "金卡满100减20");
        String stored = server.stored(AppDriver.NEW_SYSTEM, "Activities");
        // LimitLevelWay 2 next to LimitLevel 2 records "only this level" for the gold-card level.
        assertTrue(stored, stored.contains("\"ActType\":\"1\"") && stored.contains("\"LimitLevelWay\":\"2\",\"LimitLevel\":\"2\""));
        // Asks the server for the ActType 1 activities offered to member 1, the seed member of the
        // ordinary level.
        String offered = AppDriver.post(server, AppDriver.NEW_SYSTEM, "BindActivityListSelect", "{\"ActType\":\"1\",\"MemID\":\"1\"}");
        // The call must succeed and leave out the gold-card activity, because the member's level
        // is not the one it is limited to.
        assertTrue(offered, offered.contains("\"Success\":true") && !offered.contains("金卡满100减20"));
    }

    /** 消费满减, 修改: an activity for 金卡会员 only, saved again as it opens, stays for 金卡会员 only. */
    @Test
    public void editedLevelActivityKeepsItsLevel() throws Exception {
        // Stores a gold-card-only activity straight on the server before login, so the list shows
        // it as soon as it opens.
        AppDriver.post(server, AppDriver.NEW_SYSTEM, "SaveActivityData", "{\"ActName\":\"金卡满200减30\",\"ActType\":\"1\",\"LimitUsedAmount\":\"200\","
                + "\"IsReduceAmount\":\"1\",\"ReduceAmount\":\"30\",\"ValidType\":\"4\",\"IsEnable\":\"1\",\"LimitLevelWay\":\"2\",\"LimitLevel\":\"2\"}");
        Activity list = fromHome("消费满减", ACTIVITY + "consume.NewTopUpMaxOutActivity", true);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(list, "recy", "金卡满200减30"), "tv_activity_modify"));
        Activity edit = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "consume.NewTopUpMaxOutDetailsActivity"));
        // The level name is filled in after the screen loads, so the save waits for it; the test
        // checks the form saved as opened keeps its level.
        JobScreens.waitUntil("金卡会员 shown", () -> "金卡会员".equals(AppDriver.text(edit, "tv_concrete_customer_level_select_time")));
        AppDriver.click(edit.findViewById(id("rtv_save")));
        AppDriver.waitForToast("操作成功");
        // Parses the stored activities and checks LimitLevelWay on each row with this name.
        for (com.google.gson.JsonElement row : com.google.gson.JsonParser.parseString(server.stored(AppDriver.NEW_SYSTEM, "Activities")).getAsJsonArray()) {
            if ("金卡满200减30".equals(row.getAsJsonObject().get("ActName").getAsString())) {
                assertEquals(row.toString(), "2", row.getAsJsonObject().get("LimitLevelWay").getAsString());
            }
        }
    }

    /** 新人有礼 (NewCustomerGiftActivity): points given to new members need a positive number; monthly on the 1st and 15th. */
    @Test
    public void newMemberGiftAdded() throws Exception {
        Activity gifts = fromHome("新人有礼", ACTIVITY + "consume.NewCustomerGiftActivity", true);
        AppDriver.click(gifts.findViewById(id("right_lay_two")));
        Intent addIntent = AppDriver.waitForStarted(ACTIVITY + "consume.NewCustomerGiftDetailsActivity");
        Activity add = AppDriver.open(addIntent);
        setText(add, "et_preferential_activities", "新人送积分");
        // tv_give_point chooses the points gift, after which et_give_point holds the amount.
        AppDriver.click(add.findViewById(id("tv_give_point")));
        // Zero points is refused; the message forbids any number less than or equal to 0.
        setText(add, "et_give_point", "0");
        AppDriver.click(add.findViewById(id("rtv_save")));
        assertEquals("赠送积分不可输入小于或者等于0的数字", ShadowToast.getTextOfLatestToast());
        setText(add, "et_give_point", "100");
        // 每月 lists the days of the month in the day picker, one per row.
        pick(add, "tv_activity_time", "每月");
        AppDriver.click(add.findViewById(id("tv_select_time")));
        Intent daysIntent = AppDriver.waitForStarted(ACTIVITY + "AvailableTimeActivity");
        Activity days = AppDriver.open(daysIntent);
        android.widget.ListView month = days.findViewById(id("lv_time_list"));
        // Positions 0 and 14 are stored as ValidDays "1,15": for months a day's number is its
        // position plus one.
        for (int day : new int[]{0, 14}) {
            AppDriver.click(AppDriver.drawn(month, day).findViewById(id("rl_time_item")));
        }
        AppDriver.click(days.findViewById(id("ll_finsh_op")));
        returnResult(add, daysIntent, days);
        AppDriver.click(add.findViewById(id("rtv_save")));
        AppDriver.waitForToast("操作成功");
        returnResult(gifts, addIntent, add);
        AppDriver.scrollTo(gifts, "recy", "新人送积分");
        String stored = server.stored(AppDriver.NEW_SYSTEM, "Activities");
        // The comma after "3" keeps the match to ValidType exactly 3, not a value that merely
        // begins with 3.
        assertTrue(stored, stored.contains("\"ActType\":\"3\"") && stored.contains("\"ValidType\":\"3\",") && stored.contains("\"ValidDays\":\"1,15\""));
    }

    /** 特殊折扣 (会员等级 → a level's 特殊折扣): a goods class must be picked; the class discount is stored on the level. */
    @Test
    public void levelSpecialDiscountAdded() throws Exception {
        // 会员等级 lists the levels; each row has its own 特殊折扣 button.
        Activity levels = fromHome("会员等级", ACTIVITY + "VipLevelActivity");
        // Opens the special discounts of the gold-card level.
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(levels, "recy", "金卡会员"), "rtv_special_discount"));
        Activity special = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "SpecialDiscountActivity"));
        AppDriver.click(special.findViewById(id("right_lay_two")));
        Intent addIntent = AppDriver.waitForStarted(ACTIVITY + "AddSpecialDiscountsActivity");
        Activity add = AppDriver.open(addIntent);
        AppDriver.click(add.findViewById(id("rtv_save")));
        // Saving with no class picked is refused before anything is sent.
        assertEquals("请选择商品分类", ShadowToast.getTextOfLatestToast());
        // Reads the screen's goodslist field by reflection and waits until it is non-empty, so the
        // class dialog has rows to pick from.
        JobScreens.waitUntil("classes", () -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(add, "goodslist")).isEmpty());
        pick(add, "tv_good_class", "咖啡");
        // A percent of 85 is stored as Discount 0.85, the entered value divided by 100.
        setText(add, "et_discount_percent", "85");
        AppDriver.click(add.findViewById(id("rtv_save")));
        AppDriver.waitForToast("操作成功");
        returnResult(special, addIntent, add);
        AppDriver.scrollTo(special, "recy", "咖啡");
        String stored = server.stored("selsalor", "Levels");
        // The level's ClassDiscountRules hold one rule with class id 2, the class shown as 咖啡.
        assertTrue(stored, stored.contains("\"ClassDiscountRules\":[{\"GoodsClassId\":\"2\",\"GoodsClassName\":\"咖啡\",\"Discount\":0.85}]"));
    }

    /** 时段优惠 (the goods editor's 时段优惠 of a timed goods): a weekly slot needs its days, hours and price; it is listed for the goods. */
    @Test
    public void timeDiscountAddedForGoods() throws Exception {
        // Logs in without going through a home tile and opens the goods editor with an empty
        // intent, as for a new goods.
        JobScreens.login();
        Activity goods = JobScreens.open(ACTIVITY + "AddcommodityActivity", new Intent());
        AppDriver.click(AppDriver.inItem(AppDriver.waitForView(goods, "计时商品"), "bgf_back")); // 时段优惠 is one of a timed goods' settings
        // ll_tsyh opens the slot editor for the timed goods.
        AppDriver.click(goods.findViewById(id("ll_tsyh")));
        Activity slot = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "TimeDiscountAddAct"));
        // The slot editor checks the time span, the hours, then the price; each save below clears
        // one check and hits the next.
        AppDriver.click(slot.findViewById(id("bgf_save")));
        assertEquals("请选择时间段", ShadowToast.getTextOfLatestToast());
        pick(slot, "ll_timetype", "每周");
        // After 每周 is chosen, ll_weektime offers the week days, and the pick is shown in
        // tv_weektime.
        pick(slot, "ll_weektime", "周六");
        assertEquals("周六", AppDriver.text(slot, "tv_weektime"));
        AppDriver.click(slot.findViewById(id("bgf_save")));
        assertEquals("请选择时间点", ShadowToast.getTextOfLatestToast());
        pick(slot, "tv_hourstart", "09:00");
        pick(slot, "tv_hourend", "12:00");
        AppDriver.click(slot.findViewById(id("bgf_save")));
        assertEquals("请输入单价", ShadowToast.getTextOfLatestToast());
        setText(slot, "et_price", "30");
        AppDriver.click(slot.findViewById(id("bgf_save")));
        // Saving the slot starts the slot list screen for the goods.
        Activity slots = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "TimeProductDiscountAct"));
        // A slot row shows its hours in brackets and its price as yuan per hour, here 09:00 to
        // 12:00 at 30.
        AppDriver.scrollTo(slots, "recy", "(09:00-12:00)");
        AppDriver.scrollTo(slots, "recy", "30元/小时");
    }

    /** An activity needs a name, is listed by type and deleted; class discounts need an existing level. */
    @Test
    @Config(application = Application.class)
    public void activitiesAndSpecialDiscounts() {
        // Logs in through the network client alone; post returns an error as code and message, and
        // data unwraps a successful reply.
        loginByNetClient();
        Map<String, String> activity = new HashMap<>();
        activity.put("ActName", "");
        activity.put("ActType", "1");
        activity.put("IsEnable", "1");
        // An empty ActName is refused with code 100001 naming the missing parameter.
        assertEquals("100001 缺少参数ActName", post("SaveActivityData", activity));
        activity.put("ActName", "充100送20");
        data(post("SaveActivityData", activity));
        Map<String, String> page = new HashMap<>();
        page.put("ActType", "1");
        page.put("Page", "1");
        page.put("Rows", "20");
        // Reads the first page of type 1 activities, up to 20 rows, keeping its total for the
        // count after deletion.
        JsonObject list = data(post("GetActivityListPage", page)).getAsJsonObject();
        JsonObject saved = list.getAsJsonArray("list").get(0).getAsJsonObject(); // newest first
        assertEquals("充100送20", saved.get("ActName").getAsString());
        Map<String, String> delete = new HashMap<>();
        delete.put("Id", saved.get("Id").getAsString());
        data(post("DeleteActivity", delete));
        // Deleting by Id lowers the page's total by exactly one.
        assertEquals(list.get("total").getAsInt() - 1, data(post("GetActivityListPage", page)).getAsJsonObject().get("total").getAsInt());

        Map<String, String> rules = new HashMap<>();
        // Level 99 does not exist, so the rules are refused with 100003 before their content
        // matters.
        rules.put("Rules", "[{\"GoodsClassId\":\"2\",\"GoodsClassName\":\"咖啡\",\"Discount\":8.5}]");
        rules.put("LevelID", "99");
        assertEquals("100003 会员等级不存在", post("SaveClassDiscountRulesList", rules));
    }

    /** 优惠券核销: the member's coupons are found by card number; one is written off and leaves the list. */
    @Test
    public void couponWrittenOffByCardNumber() throws Exception {
        Activity writeOff = fromHome("优惠券核销", ACTIVITY + "CouponWriteOffActivity");
        // Searching a member's card number starts the list of that member's coupons.
        search(writeOff, "et_coupon_input", "1001");
        Activity coupons = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "CouponWriteOffListActivity"));
        AppDriver.scrollTo(coupons, "recy", "8.5折券");
        // Scrolls to the 满50减10 coupon and taps its write-off button, which opens a confirmation
        // dialog.
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(coupons, "recy", "满50减10"), "rtv_write_off"));
        confirm();
        AppDriver.waitForShownToast("核销成功");
        RecyclerView list = coupons.findViewById(id("recy"));
        // The member starts with two coupons; after the write-off one row remains.
        JobScreens.waitUntil("written-off coupon left the list", () -> list.getAdapter().getItemCount() == 1);
        String stored = server.stored("selsalor", "MemberCoupons");
        // The written-off coupon's row keeps its code and member and now has State 1.
        assertTrue(stored, stored.contains("\"ConponCode\":\"ZY0001\",\"MemID\":\"1\"") && stored.contains("\"State\":1,"));
    }

    /** 单据核销 (商城订单 → 单据核销): an unknown code is refused; a line's pickup code opens its order, written off whole. */
    @Test
    public void mallOrderFoundByPickupCodeAndWrittenOff() throws Exception {
        Activity orders = fromHome("商城订单", ACTIVITY + "ShopOrderActivity");
        // ll_right_lay opens the same CouponWriteOffActivity that coupon write-off uses, here for
        // mall orders.
        AppDriver.click(orders.findViewById(id("ll_right_lay")));
        Activity writeOff = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "CouponWriteOffActivity"));
        // A code with no pending order is refused with a toast and nothing is opened.
        search(writeOff, "et_coupon_input", "000000");
        AppDriver.waitForToast("未查询到待核销的订单");
        // A line's pickup code opens the whole order's details.
        search(writeOff, "et_coupon_input", "880003");
        Activity order = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "ShopOrderDetailsAc"));
        assertEquals("SC20260302110000002", AppDriver.text(order, "tv_orderNum"));
        // The order status is loaded after the screen opens, so the test waits for 待核销 before
        // acting.
        AppDriver.waitForText(order, "tv_status", "待核销");
        // tv_bottom asks for confirmation in a dialog whose tv_submit writes the order off, moving
        // it to 已完成.
        AppDriver.click(order.findViewById(id("tv_bottom")));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(id("tv_submit")));
        AppDriver.waitForText(order, "tv_status", "已完成");
    }

    /**
     * 匿名优惠券 at payment (the seed merchant has the anonymous-coupon module): 商品收银 → 3 × 美式咖啡 → 结账 → 优惠券
     * opens AnonymousCouponActivity; an empty or unknown code is refused; ZY0003 (满50减10) on 54 takes 10 off.
     */
    @Test
    public void couponTakenAtPayment() throws Exception {
        // No member card, three cups: at 18 each the order is 54.
        Activity payment = toPayment(AppDriver.loginToHome(server), null, 3);
        AppDriver.click(payment.findViewById(id("TvPreferentialAmount")));
        Intent couponsIntent = AppDriver.waitForStarted(ACTIVITY + "AnonymousCouponActivity");
        Activity coupons = AppDriver.open(couponsIntent);
        // An empty code is refused before any request, so the toast is read at once rather than
        // waited for.
        search(coupons, "et_coupon_input", "");
        assertEquals("请输入券号", ShadowToast.getTextOfLatestToast());
        search(coupons, "et_coupon_input", "NO-SUCH");
        AppDriver.waitForToast("优惠券不存在");
        // ZY0003 is the anonymous 满50减10 coupon; 54 reaches its threshold of 50.
        search(coupons, "et_coupon_input", "ZY0003");
        AppDriver.waitForView(coupons, "•券号：ZY0003");
        AppDriver.click(coupons.findViewById(id("tv_confirm")));
        // Confirming works the discount out before the screen finishes, so the test waits for it
        // to finish.
        JobScreens.waitUntil("coupon worked out", coupons::isFinishing);
        returnResult(payment, couponsIntent, coupons);
        // The pay screen shows the 10 taken off.
        assertEquals("10", AppDriver.text(payment, "TvPreferentialAmount"));
    }

    /**
     * 选择优惠券 at payment for a merchant without anonymous coupons (the module list its login leaves): 商品收银 →
     * member 1001 → 2 × 美式咖啡 → 结账 → 优惠券 lists the member's coupons; 8.5折券 on 36 takes 5.4 off.
     */
    @Test
    public void couponChosenAtPayment() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        // A JSON round trip makes a separate LoginBean without the anonymous-coupon module key,
        // while original is kept for restoring.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        LoginBean original = NewNakeApplication.getInstance().getLoginInfo();
        // Stored without that module, the login makes 优惠券 open ChooseCouponActivity instead of
        // AnonymousCouponActivity.
        storeLogin(gson.fromJson(gson.toJson(original).replace("marketing.center.conpon.anoanymous", ""), LoginBean.class));
        // Member 1001 with two cups: the order is 36.
        Activity payment = toPayment(home, "1001", 2);
        AppDriver.click(payment.findViewById(id("TvPreferentialAmount")));
        Intent couponsIntent = AppDriver.waitForStarted(ACTIVITY + "ChooseCouponActivity");
        Activity coupons = AppDriver.open(couponsIntent);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(coupons, "recy", "8.5折券"), "optional"));
        AppDriver.click(coupons.findViewById(id("tv_sure")));
        JobScreens.waitUntil("coupon worked out", coupons::isFinishing);
        returnResult(payment, couponsIntent, coupons);
        // 8.5折 takes 15 percent off: 36 × 0.15 = 5.4.
        assertEquals("5.4", AppDriver.text(payment, "TvPreferentialAmount"));
        // Puts the unchanged login back for any later test.
        storeLogin(original);
    }

    /** Home 商品收银 → the member with this card looked up (if any) → cups × 美式咖啡 → 结账: the pay screen. */
    private static Activity toPayment(Activity home, String card, int cups) {
        NewNakeApplication.getSelectshoplist().clear(); // the cart is static: none left by an earlier test
        AppDriver.click(home.findViewById(id("productcashregister")));
        Activity register = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "CommodityCashRegisterActivity"));
        // Gives the register time to load its goods before they are searched.
        AppDriver.idle(300);
        if (card != null) {
            AppDriver.click(register.findViewById(id("edit")));
            // Tapping the member field starts the member search for a result.
            Intent searchIntent = AppDriver.waitForStarted(ACTIVITY + "SearchVipActivity");
            Activity search = AppDriver.open(searchIntent);
            setText(search, "edit", card);
            AppDriver.click(search.findViewById(id("iv_search")));
            // The search screen finishes once the member is found, and its result sets the member
            // on the register.
            JobScreens.waitUntil("member found", search::isFinishing);
            returnResult(register, searchIntent, search);
        }
        // Taps the add button of the 美式咖啡 row once per cup, resetting AppDriver's click state
        // before each repeated tap.
        for (int i = 0; i < cups; i++) {
            AppDriver.resetClicks();
            AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(register, "shop_recy", "美式咖啡"), "shop_add"));
        }
        // billplease_btn starts the pay screen with the cart.
        AppDriver.click(register.findViewById(id("billplease_btn")));
        Activity payment = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "PaymentActivity"));
        // Lets the pay screen settle before callers read or tap its amounts.
        AppDriver.idle(200);
        return payment;
    }

    /** Stores the login as the login screen does (both places NewNakeApplication.getLoginInfo reads). */
    private static void storeLogin(LoginBean login) {
        com.selsalor.shell.db.CacheManager.getInstance().insertLoginData("v8frontcashclientlogin", login);
        NewNakeApplication.getInstance().saveLoginInfo(login);
    }

    /** A member's coupon is not anyone else's; the server refuses a coupon whose threshold the order does not reach. */
    @Test
    @Config(application = Application.class)
    public void couponRules() {
        // Server rules only: coupon ownership and the order threshold.
        loginByNetClient();
        Map<String, String> code = new HashMap<>();
        code.put("ConponCode", "ZY0002");
        // ZY0002 belongs to member 1, so a lookup with no member is refused with 100006.
        code.put("MemID", "");
        code.put("OrderType", "1");
        assertEquals("100006 优惠券已使用或不属于该会员", post("FindConsumeConponInfo", code));
        Map<String, String> calculate = new HashMap<>();
        // An order of 30 is below the 50 threshold of ZY0003, so the server refuses with 100007.
        calculate.put("Order", "{\"TotalMoney\":30}");
        calculate.put("Details", "[]");
        calculate.put("Conpons", "[{\"ConponSendId\":\"MC3\",\"ConponCode\":\"ZY0003\",\"CouponAmount\":0}]");
        calculate.put("ConsumeType", "0");
        assertEquals("100007 消费金额未达到使用门槛", post("CalculateConponAmount", calculate));
    }

    /** 团购验券: a code keyed in shows the voucher; verifying it opens the success screen and uses it up. */
    @Test
    public void groupBuyVoucherVerified() throws Exception {
        // 团购验券 is a tile of the other home (the one the other login screen starts) under 全部功能; the shsyb workbench has none.
        Activity home = AppDriver.loginToHome(server, "com.lanrobex.app.ui.activity.HomeActivity");
        // ll_all_funcation opens the function list where the 团购验券 tile lives.
        AppDriver.click(home.findViewById(id("ll_all_funcation")));
        Activity functions = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.main.HomeFuncationEditActivity"));
        // row returns the list row holding the tile's text, which is what gets tapped.
        AppDriver.click(row(AppDriver.scrollTo(functions, "edit_recycleview", "团购验券")));
        Activity voucher = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.group.voucher.ui.CouponVoucherActivity"));
        // The voucher screen has its own keypad; each key has the id "number_" followed by its
        // digit.
        View keyboard = voucher.findViewById(id("keyborad"));
        // Searching with no code is refused with a toast before any request.
        AppDriver.click(keyboard.findViewById(id("search")));
        assertEquals("请输入或者通过扫码获取团购券码", ShadowToast.getTextOfLatestToast());
        // Keys the voucher code one digit at a time on the keypad.
        for (char digit : "880000000001".toCharArray()) {
            AppDriver.click(keyboard.findViewById(id("number_" + digit)));
        }
        AppDriver.click(keyboard.findViewById(id("search")));
        Activity details = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.group.voucher.ui.CouponVoucherDetailsActivity"));
        assertEquals("双人咖啡套餐", AppDriver.text(details, "voucher_name"));
        assertEquals("美团", AppDriver.text(details, "voucher_plat"));
        assertEquals("1份", AppDriver.text(details, "pay_num"));
        // btn_inspection verifies the voucher and starts the success screen.
        AppDriver.click(details.findViewById(id("btn_inspection")));
        assertNotNull("success screen not started", AppDriver.waitForStarted("com.lanrobex.app.group.voucher.ui.CouponVoucherSuccessActivity"));
        // Keys the same code again on the voucher screen to show a used voucher is refused.
        for (char digit : "880000000001".toCharArray()) {
            AppDriver.click(keyboard.findViewById(id("number_" + digit)));
        }
        AppDriver.click(keyboard.findViewById(id("search")));
        AppDriver.waitForToast("该券已核销");
        // One verification record for this code with Num 1 is stored.
        assertTrue(server.stored("selsalor", "GroupBuyVerifications").contains("\"CouponData\":\"880000000001\",\"Num\":1"));
    }

    /**
     * A scanned voucher of three uses asks how many to use (more than it has is refused); two are used, so two more
     * are refused; an unknown code is refused.
     */
    @Test
    public void groupBuyVoucherCount() throws Exception {
        AppDriver.loginToHome(server);
        // Granting the camera lets iv_scan start the scan screen.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity voucher = JobScreens.open("com.lanrobex.app.group.voucher.ui.CouponVoucherActivity", new Intent());
        AppDriver.click(voucher.findViewById(id("iv_scan")));
        Intent scan = AppDriver.waitForStarted("com.lanrobex.app.group.voucher.ui.VoucherScanActivity");
        // Feeds the scan screen's result straight to the voucher screen as if the camera had read
        // this code.
        shadowOf(voucher).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scan_result", "DY0002")); // what the camera read
        Activity details = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.group.voucher.ui.CouponVoucherDetailsActivity"));
        assertEquals("咖啡三次卡", AppDriver.text(details, "voucher_name"));
        AppDriver.click(details.findViewById(id("btn_inspection")));
        // Verifying a voucher with several uses opens a count dialog with its own keypad.
        View keyboard = ShadowDialog.getLatestDialog().findViewById(id("keyborad"));
        // 5 is more than the voucher's three uses, so it is refused at once.
        AppDriver.click(keyboard.findViewById(id("number_5")));
        assertEquals("您输入的数量不在核销数量范围之内，请重新输入", ShadowToast.getTextOfLatestToast());
        AppDriver.click(keyboard.findViewById(id("number_2")));
        // With 2 keyed, search verifies two uses and starts the success screen.
        AppDriver.click(keyboard.findViewById(id("search")));
        assertNotNull("success screen not started", AppDriver.waitForStarted("com.lanrobex.app.group.voucher.ui.CouponVoucherSuccessActivity"));
        // Two uses are stored as one record listing two codes with Num 2.
        assertTrue(server.stored("selsalor", "GroupBuyVerifications").contains("\"CouponData\":\"DY0001,DY0002\",\"Num\":2"));
        // One use is left, so asking the verify endpoint for two more is refused.
        String again = AppDriver.post(server, "group-buy-vouchers/coupon/verify", "{\"AuthPlat\":\"3\",\"CouponData\":\"DY0003\",\"Num\":\"2\"}");
        assertTrue(again, again.contains("可核销次数不足"));
        // Preparing a code the server does not know is refused.
        String unknown = AppDriver.post(server, "group-buy-vouchers/coupon/prepare", "{\"CouponData\":\"000\"}");
        assertTrue(unknown, unknown.contains("券码不存在"));
    }

    /**
     * 门票核验: by card number both tickets show and one must be picked; by code the ticket is picked and verified;
     * the record shows in 核验记录 and revoking it makes the ticket usable again.
     */
    @Test
    public void ticketVerifiedAndRevoked() throws Exception {
        Activity tickets = fromHome("门票核验", ACTIVITY + "ticket.TicketVerificationActivity");
        // Searching with nothing entered is refused; the toast names the three kinds of key the
        // field takes.
        AppDriver.click(tickets.findViewById(id("search")));
        assertEquals("请输入会员卡号/门票核销码/订购人手机号", ShadowToast.getTextOfLatestToast());
        RecyclerView list = tickets.findViewById(id("recycleview_content"));
        // A card number lists every ticket of that member: two rows.
        search(tickets, "edit", "1001");
        JobScreens.waitUntil("member's tickets listed", () -> list.getAdapter().getItemCount() == 2);
        AppDriver.waitForText(tickets, "tv_mem_name", "张三");
        // With two tickets listed and none picked, verification is refused.
        AppDriver.click(tickets.findViewById(id("btn_verification")));
        assertEquals("请选择一张门票", ShadowToast.getTextOfLatestToast());
        // A ticket code lists one ticket, which is picked, so verification goes through.
        search(tickets, "edit", "TK0001");
        JobScreens.waitUntil("ticket listed", () -> list.getAdapter().getItemCount() == 1);
        AppDriver.click(tickets.findViewById(id("btn_verification")));
        AppDriver.waitForToast("核验成功");

        // ll_right_lay opens the verification records.
        AppDriver.click(tickets.findViewById(id("ll_right_lay")));
        Activity records = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "ticket.TicketVerificationHistoryActivity"));
        // Revokes the record of TK0001 after the confirmation dialog.
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(records, "recy", "核销码：TK0001"), "btn_revocation"));
        confirm();
        AppDriver.waitForShownToast("撤销成功");
        // After revocation the query finds the ticket again as one that can be verified.
        String found = AppDriver.post(server, "ticket/v1/ticket-verification-query", "{\"key\":\"TK0001\"}");
        assertTrue(found, found.contains("\"verificationCode\":\"TK0001\""));
    }

    /** 核验记录 → 筛选: a range is needed; last month's records leave out today's verification, today's show it. */
    @Test
    public void ticketRecordsFilteredByTime() throws Exception {
        Activity tickets = fromHome("门票核验", ACTIVITY + "ticket.TicketVerificationActivity");
        // Verifies TK0003 today so the records have an entry dated today.
        search(tickets, "edit", "TK0003");
        RecyclerView list = tickets.findViewById(id("recycleview_content"));
        JobScreens.waitUntil("ticket listed", () -> list.getAdapter().getItemCount() == 1);
        AppDriver.click(tickets.findViewById(id("btn_verification")));
        AppDriver.waitForToast("核验成功");
        AppDriver.click(tickets.findViewById(id("ll_right_lay")));
        Activity records = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "ticket.TicketVerificationHistoryActivity"));
        AppDriver.scrollTo(records, "recy", "核销码：TK0003");

        // Preset 3 is last month.
        Activity filter = filterRecords(records, 3);
        AppDriver.click(filter.findViewById(id("rtv_confirm")));
        JobScreens.waitUntil("filter closed", filter::isFinishing);
        // filterIntent is the filter request saved by filterRecords.
        returnResult(records, filterIntent, filter);
        RecyclerView shown = records.findViewById(id("recy"));
        // The record must be gone from the list and from anywhere in the records window.
        JobScreens.waitUntil("last month has no record", () -> AppDriver.findText(shown, "核销码：TK0003") == null
                && AppDriver.findText(records.getWindow().getDecorView(), "核销码：TK0003") == null);
        // Preset 0 is today, which includes the verification made above.
        filter = filterRecords(records, 0);
        AppDriver.click(filter.findViewById(id("rtv_confirm")));
        returnResult(records, filterIntent, filter);
        AppDriver.scrollTo(records, "recy", "核销码：TK0003");
    }

    /** 核验记录 → 筛选 with no range yet: tapping the empty start time opens the time picker, and its time is shown. */
    @Test
    public void ticketRecordsFilterStartTimePicked() throws Exception {
        Activity tickets = fromHome("门票核验", ACTIVITY + "ticket.TicketVerificationActivity");
        AppDriver.click(tickets.findViewById(id("ll_right_lay")));
        Activity records = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "ticket.TicketVerificationHistoryActivity"));
        AppDriver.click(records.findViewById(id("ll_right_lay")));
        Activity filter = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "ticket.TicketRecordFilterActivity"));
        // With no range chosen, the start field opens empty.
        assertEquals("", AppDriver.text(filter, "start_edit"));
        AppDriver.click(filter.findViewById(id("start_edit")));
        AppDriver.click(AppDriver.waitForView(filter, "确定"));
        // The picked time is shown as year-month-day then hours, minutes and seconds.
        assertTrue(AppDriver.text(filter, "start_edit"), AppDriver.text(filter, "start_edit").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    /**
     * Set by filterRecords and read by the test after it; JUnit makes a new instance per test, so
     * nothing carries between tests.
     */
    private Intent filterIntent;

    /** 筛选 on the records: opens the filter, picks the time preset (0 今日 … 3 上月) and confirms the dialog. */
    private Activity filterRecords(Activity records, int preset) {
        AppDriver.click(records.findViewById(id("ll_right_lay")));
        // Kept in the field so the caller can hand the filter's result back with returnResult.
        filterIntent = AppDriver.waitForStarted(ACTIVITY + "ticket.TicketRecordFilterActivity");
        Activity filter = AppDriver.open(filterIntent);
        // Tapping rl_gender opens the time range dialog.
        AppDriver.click(filter.findViewById(id("rl_gender")));
        android.app.AlertDialog range = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the list item at the preset's position, passing the position as its id too.
        range.getListView().performItemClick(range.getListView(), preset, preset);
        // The positive button applies the chosen range to the filter screen.
        AppDriver.click(range.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        return filter;
    }

    /**
     * 客户关怀: a template is added and chosen, the member is picked; sending is refused without content or members,
     * then sent and charged to the shop's SMS balance.
     */
    @Test
    public void careSmsSentFromTemplate() throws Exception {
        // login returns the home intent, which is opened here directly.
        Activity home = AppDriver.open(JobScreens.login());
        AppDriver.idle(300);
        AppDriver.click(home.findViewById(id("tv_sms_send")));
        Activity sms = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "SmsSendActivity"));
        // Waits for the balance to load as digits after its label.
        JobScreens.waitUntil("balance shown", () -> AppDriver.text(sms, "tv_balance").matches("短信余额：[0-9]+"));
        // Keeps the balance so the charge can be checked after sending.
        long balance = Long.parseLong(AppDriver.text(sms, "tv_balance").replace("短信余额：", ""));
        AppDriver.click(sms.findViewById(id("bgf_send")));
        // Sending with no content is refused with a toast equal to the content field's hint.
        assertEquals(((EditText) sms.findViewById(id("et_sms_content"))).getHint().toString(), ShadowToast.getTextOfLatestToast());

        AppDriver.click(sms.findViewById(id("select_sms")));
        Intent templatesIntent = AppDriver.waitForStarted(ACTIVITY + "SmsTemplateActivity");
        Activity templates = AppDriver.open(templatesIntent);
        AppDriver.click(templates.findViewById(id("right_lay_two")));
        Intent addIntent = AppDriver.waitForStarted(ACTIVITY + "AddSmsTemplateActivity");
        Activity add = AppDriver.open(addIntent);
        setText(add, "et_template_name", "周末活动");
        // rtv_classify_manage saves the template; with no content it is refused.
        AppDriver.click(add.findViewById(id("rtv_classify_manage")));
        assertEquals("请输入模板内容", ShadowToast.getTextOfLatestToast());
        setText(add, "et_content", "周末全场八折");
        AppDriver.click(add.findViewById(id("rtv_classify_manage")));
        // The add screen finishes once saved.
        JobScreens.waitUntil("template saved", add::isFinishing);
        returnResult(templates, addIntent, add);
        // Tapping the template's row selects it; rtv_sms_selected returns it to the SMS screen.
        AppDriver.click(row(AppDriver.scrollTo(templates, "recy", "周末活动")));
        AppDriver.click(templates.findViewById(id("rtv_sms_selected")));
        returnResult(sms, templatesIntent, templates);
        // The chosen template's content fills the message field.
        assertEquals("周末全场八折", AppDriver.text(sms, "et_sms_content"));

        AppDriver.click(sms.findViewById(id("bgf_send")));
        // With content but no member, sending is refused.
        assertEquals("请选择会员", ShadowToast.getTextOfLatestToast());
        AppDriver.click(sms.findViewById(id("select_vip")));
        Intent membersIntent = AppDriver.waitForStarted(ACTIVITY + "SelectMemberActivity");
        Activity members = AppDriver.open(membersIntent);
        AppDriver.scrollTo(members, "recy", "张三");
        // Selects every listed member, which for this merchant is one.
        AppDriver.click(members.findViewById(id("v_selectall")));
        AppDriver.click(members.findViewById(id("rtv_member_selected")));
        returnResult(sms, membersIntent, members);
        assertEquals("已选择1人", AppDriver.text(sms, "tv_good_units_show"));
        AppDriver.click(sms.findViewById(id("bgf_send")));
        AppDriver.waitForToast("发送成功");
        // One message to one member lowers the balance by 1.
        AppDriver.waitForText(sms, "tv_balance", "短信余额：" + (balance - 1));
        // The sent message is stored with the member's mobile and the template content.
        assertTrue(server.stored("selsalor", "SentSms").contains("\"Mobile\":\"13900000001\",\"Content\":\"周末全场八折\""));
    }

    /** 短信模板 (as 客户关怀 opens it): a stored template is opened filled in, changed, then deleted after 确认. */
    @Test
    public void smsTemplateEditedAndDeleted() throws Exception {
        // An empty Id stores a new template before login.
        AppDriver.post(server, "SaveSMSMsgTemplate", "{\"Id\":\"\",\"TempName\":\"生日祝福\",\"TempContent\":\"生日快乐\"}");
        AppDriver.loginToHome(server);
        Activity templates = JobScreens.open(ACTIVITY + "SmsTemplateActivity", new Intent());
        // modify opens the template in the add screen, filled in.
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(templates, "recy", "生日祝福"), "modify"));
        Intent editIntent = AppDriver.waitForStarted(ACTIVITY + "AddSmsTemplateActivity");
        Activity edit = AppDriver.open(editIntent);
        assertEquals("生日快乐", AppDriver.text(edit, "et_content"));
        setText(edit, "et_content", "生日快乐，到店赠饮一杯");
        AppDriver.click(edit.findViewById(id("rtv_classify_manage")));
        JobScreens.waitUntil("template saved", edit::isFinishing);
        returnResult(templates, editIntent, edit);
        AppDriver.scrollTo(templates, "recy", "生日快乐，到店赠饮一杯");
        // The row is still found by its unchanged name after the content edit.
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(templates, "recy", "生日祝福"), "del"));
        confirm();
        // Deletion is checked on the server, waiting until no stored template has the name.
        JobScreens.waitUntil("template deleted", () -> !server.stored("selsalor", "SmsTemplates").contains("生日祝福"));
    }

    /** None to send to, or more than the SMS balance covers, is refused. */
    @Test
    @Config(application = Application.class)
    public void smsSendRules() {
        loginByNetClient();
        Map<String, String> sms = new HashMap<>();
        sms.put("SendContent", "周末全场八折");
        // A lone comma holds no number, so the send is refused with 100001.
        sms.put("Mobiles", ",");
        sms.put("IsFilter", "0");
        sms.put("SendTime", "0");
        assertEquals("100001 请选择接收短信的会员", post("SmsSend", sms));
        StringBuilder many = new StringBuilder();
        // Builds 200 numbers, 1390000 followed by a four-digit index from 0000 to 0199, more than
        // the balance of 100 covers.
        for (int i = 0; i < 200; i++) {
            many.append("1390000").append(String.format("%04d", i)).append(',');
        }
        sms.put("Mobiles", many.toString());
        assertEquals("100007 短信余额不足", post("SmsSend", sms));
    }

    /** Logs in through the login screen, opens home and taps the workbench tile; the screen the tile starts. */
    private static Activity fromHome(String tile, String screen) {
        // Logs in as the default merchant.
        return fromHome(tile, screen, false);
    }

    /** As above; newSystem: as the merchant of the newer system (CompSysType 2, whose login stores JAVA_COMMON_HIDE_KEY). */
    private static Activity fromHome(String tile, String screen, boolean newSystem) {
        // Picks the merchant's login by system; the newer system's login stores the flag that its
        // screens read.
        Intent homeIntent = JobScreens.login(newSystem ? AppDriver.NEW_SYSTEM : "selsalor");
        Activity home = AppDriver.open(homeIntent);
        // Lets the home tiles load before searching them.
        AppDriver.idle(300);
        // Scrolls home's list to the tile's text and taps that row's "item" view.
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", tile), "item"));
        Intent started = AppDriver.waitForStarted(screen);
        // A null intent means the tile did not start the expected screen.
        assertNotNull(tile + " did not start " + screen, started);
        return AppDriver.open(started);
    }

    /** Types into the field and presses the keyboard's search key. */
    private static void search(Activity activity, String id, String text) {
        EditText field = activity.findViewById(id(id));
        field.setText(text);
        // Calls the field's IME search action directly, as the keyboard's search key does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Runs the main looper so work posted by the search handler takes place before the caller
        // checks.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view, then the item and 确认 in the choice dialog it opens. */
    private static void pick(Activity activity, String id, String item) {
        AppDriver.click(activity.findViewById(id(id)));
        // The choice dialog is the latest one shown; its whole window is searched.
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView items = list(window);
        View found = AppDriver.findText(window, item);
        // A RecyclerView draws only rows in view, so it scrolls one position at a time until the
        // item's text appears.
        for (int i = 0; found == null && i < items.getAdapter().getItemCount(); i++) {
            items.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            found = AppDriver.findText(window, item);
        }
        // Taps the row holding the found text, then 确认 in the same window.
        AppDriver.click(row(found));
        AppDriver.click(AppDriver.findText(window, "确认"));
    }

    /**
     * Depth-first search of the view tree for the first RecyclerView; returns the view itself when
     * it is one, null when none is found.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps 确认 on the latest dialog. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Platform and AppCompat alert dialogs expose their positive button; any other dialog is
        // searched for a view with the text 确认.
        View button = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                : dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                : AppDriver.findText(dialog.getWindow().getDecorView(), "确认");
        AppDriver.click(button);
    }

    /** Hands the finished screen's result to the screen that started it for a result. */
    private static void returnResult(Activity caller, Intent started, Activity finished) {
        // The screen must be finishing, or its result code and intent are not yet final.
        assertTrue(finished.getLocalClassName() + " did not finish", finished.isFinishing());
        // Passes the original request intent with the finished screen's result code and data, so
        // the caller matches it to its request.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Runs the main looper so the caller's result handling finishes before the test reads its
        // views.
        ShadowLooper.idleMainLooper();
    }

    /** 门票核验 by the buyer's mobile (订购人手机号, as the field's hint offers): 王五's ticket is listed and verified. */
    @Test
    public void ticketFoundByBuyersMobile() throws Exception {
        Activity tickets = fromHome("门票核验", ACTIVITY + "ticket.TicketVerificationActivity");
        RecyclerView list = tickets.findViewById(id("recycleview_content"));
        // The buyer's mobile lists the single ticket bought with it.
        search(tickets, "edit", "13900000008");
        JobScreens.waitUntil("王五's ticket listed", () -> list.getAdapter().getItemCount() == 1);
        AppDriver.click(tickets.findViewById(id("btn_verification")));
        AppDriver.waitForToast("核验成功");
        // The verification is stored under that ticket's code.
        assertTrue(server.stored("selsalor", "TicketVerifications").contains("\"VerificationCode\":\"TK0004\""));
    }
}
