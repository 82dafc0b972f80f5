/*
 * Robolectric tests that drive the room billing, room setup and reservation screens of the app by
 * tapping their views, then check the outcome by posting straight to the test server. Each UI test
 * logs in (either as the default merchant or as AppDriver.NEW_SYSTEM, which turns on the Java back
 * end), walks from the home menu through the started activities, and hands each child screen's
 * result back to its parent by hand. The @Config(application = Application.class) tests skip the
 * UI and check the server rules alone through NetClient. The private helpers create rooms, regions
 * and held orders by posting, and find rooms, orders and advance payments by name or id. After
 * every test, classicBackEnd turns the Java back-end switch off again.
 */
package com.selsalor.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsalor.modulebase.utils.CommonUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static com.selsalor.app.AppDriver.row;
import static com.selsalor.app.AppDriver.server;
import static com.selsalor.app.JobScreens.data;
import static com.selsalor.app.JobScreens.loginByNetClient;
import static com.selsalor.app.JobScreens.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rooms, room setup, reservations: classic room billing, room/region setup and the reservation add screen
 * from the home menu through their screens; then the server rules the room and reservation screens rest on, sent
 * through NetClient with the parameters those screens send.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoomJobsTest {

    /**
     * Package prefix that is joined to a simple activity class name to form the name passed to
     * AppDriver.waitForStarted and AppDriver.activityClass for the classic screens; NEW plays the
     * same part for the new room screens.
     */
    private static final String ACTIVITY = "com.lanrobex.app.ui.activity.";
    @ClassRule
    public static final AppDriver.ServerRule SERVER = new AppDriver.ServerRule();

    /**
     * Home 房台开单 → room A1 → 开单 → goods picker (美式咖啡 ×2, 拿铁咖啡) → 挂单 with hand code; the room shows the
     * order; then the room's 结账 → payment in cash settles it and frees the room.
     */
    @Test
    public void classicRoomOpenedHeldAndSettled() throws Exception {
        // Classic back end: the default merchant's login leaves the Java switch off, so the home
        // entry ll_oil (房台开单) starts RoomActivity rather than NewRoomActivity.
        Activity home = AppDriver.loginToHome(server);
        AppDriver.click(home.findViewById(JobScreens.id("ll_oil")));
        Activity rooms = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "RoomActivity"));
        // ll_opendill is the 开单 row of the popup that tapping A1's tile opens; tapRoom checks that
        // the row is visible before tapping it.
        tapRoom(rooms, "A1", "ll_opendill");
        Intent openIntent = AppDriver.waitForStarted(ACTIVITY + "RoomOpenActivity");
        Activity open = AppDriver.open(openIntent);
        AppDriver.idle(300);
        tap(open.findViewById(JobScreens.id("bgf_product")));
        Intent pickIntent = AppDriver.waitForStarted(ACTIVITY + "RoomProductActivity");
        Activity pick = AppDriver.open(pickIntent);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(pick, "rv_product", "美式咖啡"), "shop_add"));
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(pick, "rv_product", "美式咖啡"), "shop_add"));
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(pick, "rv_product", "拿铁咖啡"), "shop_add"));
        AppDriver.click(pick.findViewById(JobScreens.id("tv_sure")));
        // Robolectric does not return a finished child's result on its own, so the picker's result
        // code and intent are handed to the open-room screen as its onActivityResult would get
        // them.
        shadowOf(open).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        AppDriver.idle(300);
        AppDriver.click(open.findViewById(JobScreens.id("tv_rest")));
        Dialog hand = ShadowDialog.getLatestDialog();
        ((EditText) hand.findViewById(JobScreens.id("et_handcode"))).setText("H7");
        AppDriver.click(hand.findViewById(JobScreens.id("tv_tipsure")));
        // Saving the hold finishes the open-room screen; the last toast goes into the wait's
        // message, so a refusal shown as a toast appears in the failure text.
        JobScreens.waitUntil("held order saved; last toast " + ShadowToast.getTextOfLatestToast(), open::isFinishing);
        // An empty parameter map asks for every room's held orders; room() then picks room 1 (A1)
        // out of the list by RoomID.
        Map<String, String> all = new HashMap<>();
        JsonObject a1 = room(data(post("GetAllRoomRestingOrderList", all)), "1");
        assertEquals(3, a1.get("RoomStatus").getAsInt());
        // With 美式咖啡 at 18 (the price newRoomWithOrder holds it at), the two cups make 36, and the
        // 拿铁 accounts for the remaining 22 of the 58.
        assertEquals(58.0, a1.get("TotalMoney").getAsDouble(), 0.001);
        assertEquals("H7", a1.getAsJsonArray("OrderList").get(0).getAsJsonObject().get("HandCode").getAsString());

        // A new RoomActivity is started directly, because the first room list was left behind when
        // the open-room screen started; a fresh one reads A1's new state from the server.
        Activity rooms2 = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), AppDriver.activityClass(ACTIVITY + "RoomActivity")));
        // ll_consume is the popup row that takes the occupied room to its consumption screen, the
        // same RoomOpenActivity as before, now loaded with the held order.
        tapRoom(rooms2, "A1", "ll_consume");
        Activity settle = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "RoomOpenActivity"));
        // Waiting for the hand code shows that the settle screen has loaded the held order;
        // tapping 结账 before that would start payment on an empty cart.
        AppDriver.waitForText(settle, "tv_handcode", "手牌号：H7");
        AppDriver.idle(300);
        AppDriver.click(settle.findViewById(JobScreens.id("tv_dillconsume")));
        Activity payment = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "PaymentActivity"));
        AppDriver.idle(300);
        ((com.suke.widget.SwitchButton) payment.findViewById(JobScreens.id("STicketPrinting"))).setChecked(false); // no printer here
        // row() taps the whole row that holds the 现金 label, not the label alone, so the row's own
        // click handler chooses cash and pays.
        tap(row(AppDriver.scrollTo(payment, "RvPayOne", "现金")));
        assertNotNull("no success screen; last toast: " + ShadowToast.getTextOfLatestToast(),
                AppDriver.waitForStarted(ACTIVITY + "SuccessfulRegisterActivity"));
        // After settling, room 1 is expected back at status 1, the value the room list shows for a
        // free room in classicRoomOpenSwitchAndState.
        assertEquals(1, room(data(post("GetAllRoomRestingOrderList", all)), "1").get("RoomStatus").getAsInt());
        // The raw JSON text is searched rather than parsed; a total of 58 serialises as 58 (or
        // 58.0, which also contains it), so either form passes.
        String orders = AppDriver.post(server, "GetConsumeOrderList", "{\"Page\":1,\"Rows\":10}");
        assertTrue(orders, orders.contains("\"TotalMoney\":58"));
    }

    /**
     * With the Java back end (the JAVA_COMMON_HIDE_KEY that the CompSysType 2 merchant's login stores) home 房台开单 opens the
     * new room screen; room A1 → 开台 confirm → the open-room screen.
     */
    @Test
    public void newRoomOpenedFromHome() throws Exception {
        // Logging in as NEW_SYSTEM stores the Java back-end switch, which makes the same home
        // entry open NewRoomActivity in another package.
        Activity home = AppDriver.loginAs(AppDriver.NEW_SYSTEM);
        AppDriver.click(home.findViewById(JobScreens.id("ll_oil")));
        Activity rooms = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.business.NewRoomConsume.NewRoomActivity"));
        GridView grid = rooms.findViewById(JobScreens.id("gv_rooms"));
        // The grid fills in after the room list arrives from the server, so the test waits until
        // position() finds A1 before it asks for the drawn tile.
        JobScreens.waitUntil("room A1 listed", () -> position(grid, "A1") >= 0);
        AppDriver.click(AppDriver.drawn(grid, position(grid, "A1")).findViewById(JobScreens.id("cl_item")));
        Activity confirm = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.business.NewRoomConsume.OpenRoomConfirmActivity"));
        AppDriver.idle(300);
        // tap() clears the click throttle first; the confirm button drops a click that comes
        // within a second of the previous one, and the tile was clicked just before.
        tap(confirm.findViewById(JobScreens.id("tv_confirm")));
        Activity open = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.business.NewRoomConsume.NewOpenRoomActivity"));
        AppDriver.idle(500);
        // waitLoaded lets the open-room screen's loading finish, so the goods button's handler
        // sees a loaded order rather than the first empty state.
        AppDriver.waitLoaded(open);
        tap(open.findViewById(JobScreens.id("tv_selectgoods")));
        Intent pickIntent = AppDriver.waitForStarted(ACTIVITY + "RoomProductActivity");
        Activity pick = AppDriver.open(pickIntent);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(pick, "rv_product", "美式咖啡"), "shop_add"));
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(pick, "rv_product", "美式咖啡"), "shop_add"));
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(pick, "rv_product", "拿铁咖啡"), "shop_add"));
        AppDriver.click(pick.findViewById(JobScreens.id("tv_sure")));
        shadowOf(open).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        AppDriver.idle(300);
        // 下单 (tv_placeorder) sends the cart to the server; the 操作成功 toast is the only sign the
        // screen gives that the order was stored.
        tap(open.findViewById(JobScreens.id("tv_placeorder")));
        AppDriver.waitForToast("操作成功");
        // The Java room list uses lower-camel keys (roomStatus), while the held-order list uses
        // capitalised ones (TotalMoney); each assertion reads the key of its own endpoint.
        JsonObject a1 = javaRoom("1");
        assertEquals(3, a1.get("roomStatus").getAsInt());
        Map<String, String> byRoom = new HashMap<>();
        byRoom.put("RoomID", "1");
        // The first held order of room 1 is read; its 58 is the same two 美式咖啡 plus one 拿铁 as in
        // the classic test.
        JsonObject order = data(post("https://java.example/cashier/getRoomRestingOrderList", byRoom)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(58.0, order.get("TotalMoney").getAsDouble(), 0.001);
    }

    /**
     * 快捷操作 更换房台 moves T1's order to the free room T2 keeping its rule; 合并账单 then takes T3's order into it.
     */
    @Test
    public void newRoomTransferredAndBillsMerged() throws Exception {
        Activity home = AppDriver.loginAs(AppDriver.NEW_SYSTEM);
        // All three rooms and both orders are made by posting before any screen opens, so the room
        // list the screens load already shows them; the returned ids are kept for the assertions.
        String order = newRoomWithOrder("T1");
        String t2 = newRoom("T2");
        String merged = newRoomWithOrder("T3");
        Activity open = openNewRoom(home, "T1");
        operate(open, "更换房台");
        // 更换房台 reuses NewRoomActivity as a picker for the target room; the started intent is kept
        // so its result can be handed back to the open-room screen.
        Intent transferIntent = AppDriver.waitForStarted(NEW + "NewRoomActivity");
        Activity transfer = AppDriver.open(transferIntent);
        GridView grid = transfer.findViewById(JobScreens.id("gv_rooms"));
        JobScreens.waitUntil("room T2 listed", () -> position(grid, "T2") >= 0);
        AppDriver.click(AppDriver.drawn(grid, position(grid, "T2")).findViewById(JobScreens.id("cl_item")));
        // Two confirms are needed here: the screen's confirm only asks, and the dialog it shows
        // carries the confirm that sends the move.
        tap(transfer.findViewById(JobScreens.id("tv_confirm")));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(JobScreens.id("tv_confirm")));
        JobScreens.waitUntil("room changed; last toast " + ShadowToast.getTextOfLatestToast(), transfer::isFinishing);
        // Passing the picker's result back lets the open-room screen reload, so it shows T2's
        // order before 合并账单 is chosen from it.
        shadowOf(open).receiveResult(transferIntent, shadowOf(transfer).getResultCode(), shadowOf(transfer).getResultIntent());
        // The order moved with the same id, so the order held on T2 is the one first made on T1.
        assertEquals(order, roomOrder(t2).get("Id").getAsString());

        operate(open, "合并账单");
        Activity merge = AppDriver.open(AppDriver.waitForStarted(NEW + "NewRoomMergeBillActivity"));
        AppDriver.idle(300);
        tap(merge.findViewById(JobScreens.id("tv_confirm")));
        // Confirming with no room picked must be refused on the screen with this toast, before
        // anything is sent to the server.
        assertEquals("请选择要合并的房台", ShadowToast.getTextOfLatestToast());
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(merge, "rv_room", "T3"), "cl_item"));
        tap(merge.findViewById(JobScreens.id("tv_confirm")));
        JobScreens.waitUntil("bills merged; last toast " + ShadowToast.getTextOfLatestToast(), merge::isFinishing);
        JsonObject target = roomOrder(t2);
        assertEquals(merged, target.getAsJsonArray("MergeOrder").get(0).getAsJsonObject().get("OrderId").getAsString());
        // T1's order (now on T2) and T3's order each hold one 美式咖啡 at 18, so the merged total is
        // 18 + 18 = 36.
        assertEquals(36.0, target.get("TotalMoney").getAsDouble(), 0.001);
    }

    /** 预付款 without an amount is refused; ¥20 in cash (preselected) is recorded on P1's order; 撤销 in the advance list refunds it. */
    @Test
    public void newRoomAdvancePaymentTakenAndRefunded() throws Exception {
        Activity home = AppDriver.loginAs(AppDriver.NEW_SYSTEM);
        newRoomWithOrder("P1");
        Activity open = openNewRoom(home, "P1");
        // tv_add_advnce_money opens the advance-payment dialog; its first confirm with an empty
        // amount must be refused with 请输入付款金额.
        tap(open.findViewById(JobScreens.id("tv_add_advnce_money")));
        Dialog pay = ShadowDialog.getLatestDialog();
        AppDriver.click(pay.findViewById(JobScreens.id("tv_confirm")));
        assertEquals("请输入付款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(JobScreens.id("et_payamount"))).setText("20");
        AppDriver.click(pay.findViewById(JobScreens.id("tv_confirm")));
        AppDriver.waitForToast("添加预付款成功");
        // Advance payments are listed by the order's BillCode, so the code is read from the room's
        // held order first.
        String billCode = roomOrder(javaRoomId("P1")).get("BillCode").getAsString();
        assertEquals(20.0, advance(billCode).get("PaymentAmount").getAsDouble(), 0.001);
        assertEquals("001", advance(billCode).get("PaymentCode").getAsString()); // cash, the walk-in default

        tap(open.findViewById(JobScreens.id("tv_advancecharge")));
        // The advance list and the goods list share lv_goods; tapping the 预付款 tab
        // (tv_advancecharge) refills the list with advance records.
        android.widget.ListView list = open.findViewById(JobScreens.id("lv_goods"));
        JobScreens.waitUntil("advance listed", () -> list.getAdapter().getCount() > 0);
        AppDriver.click(AppDriver.drawn(list, 0).findViewById(JobScreens.id("tv_revoke")));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(JobScreens.id("tv_confirm")));
        AppDriver.waitForToast("撤销预付款成功");
        // After 撤销 the same record stays in the list, now with Status 2; the record is not
        // removed.
        assertEquals(2, advance(billCode).get("Status").getAsInt());
    }

    /** 结账 on R1's open-room screen → payment in cash settles the order (OrderType 30) and frees the room. */
    @Test
    public void newRoomSettled() throws Exception {
        Activity home = AppDriver.loginAs(AppDriver.NEW_SYSTEM);
        newRoomWithOrder("R1");
        String roomId = javaRoomId("R1");
        Activity open = openNewRoom(home, "R1");
        tap(open.findViewById(JobScreens.id("tv_dillconsume")));
        Activity payment = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "PaymentActivity"));
        AppDriver.idle(300);
        ((com.suke.widget.SwitchButton) payment.findViewById(JobScreens.id("STicketPrinting"))).setChecked(false); // no printer here
        tap(row(AppDriver.scrollTo(payment, "RvPayOne", "现金")));
        assertNotNull("no success screen; last toast: " + ShadowToast.getTextOfLatestToast(),
                AppDriver.waitForStarted(ACTIVITY + "SuccessfulRegisterActivity"));
        // Settling frees the room: its roomStatus in the Java room list returns to 1.
        assertEquals(1, javaRoom(roomId).get("roomStatus").getAsInt());
        String orders = AppDriver.post(server, AppDriver.NEW_SYSTEM, "GetConsumeOrderList", "{\"Page\":1,\"Rows\":50}");
        // OrderType 30 is the order type that newRoomWithOrder and timedOrder hold on the Java
        // back end; the settled order must appear with it in the consumption list.
        assertTrue(orders, orders.contains("\"OrderType\":30"));
    }

    /**
     * 代客开台: N1 of a region with prepay and auto pre-settle, opened at a time 2 hours back for 2 hours under the
     * region's rule R1: the confirm screen shows the fee (¥90) and the open-room screen asks it as an advance payment;
     * its 确定 asks order_status, and as the cart has lines not yet ordered the 开单提示 shows; its 确定 opens the room
     * with the ¥90 paid in advance, its timed line naming the room and its use time counted from the time given.
     */
    @Test
    public void newRoomOpenedOnBehalfWithAdvance() throws Exception {
        Activity home = AppDriver.loginAs(AppDriver.NEW_SYSTEM);
        // The region is made with default rule R1 and with prepay, auto pre-settle and auto
        // pre-settle clean all set to 1, so the confirm screen prices the stay and the open-room
        // screen asks for it as an advance.
        Map<String, String> region = new HashMap<>();
        region.put("RegionName", "夜场区");
        region.put("defaultRuleId", "R1");
        region.put("prePayOpen", "1");
        region.put("autoPreSettlement", "1");
        region.put("autoPreSettlementClean", "1");
        newRoom("N1", newRegion(region));
        tapNewRoom(home, "N1");
        Activity confirm = AppDriver.open(AppDriver.waitForStarted(NEW + "OpenRoomConfirmActivity"));
        // Both the rule label and the confirm screen's roomRegion field, read by reflection, must
        // be present before the time fields are used, since the fee depends on the rule and
        // region.
        JobScreens.waitUntil("rule and region read", () -> "包间计时".equals(AppDriver.text(confirm, "tv_chargerule"))
                && org.robolectric.util.ReflectionHelpers.getField(confirm, "roomRegion") != null);
        tap(confirm.findViewById(JobScreens.id("tv_open_room_time")));
        // 自定义开台时间 switches the open time from now to a chosen time, and shows the specific-time
        // field tapped next.
        AppDriver.chooseInDialog("自定义开台时间");
        tap(confirm.findViewById(JobScreens.id("tv_room_specific_time")));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        // The date picker's wheels are collected in layout order; the loop below treats them as
        // year, month, day, hour and minute.
        pickerWheels(picker, wheels);
        // Calendar.add rolls the day (and month, year) back as needed, so two hours before 01:00
        // becomes 23:00 of the previous day.
        java.util.Calendar opened = java.util.Calendar.getInstance();
        opened.add(java.util.Calendar.HOUR_OF_DAY, -2);
        // Calendar.MONTH counts from 0, so 1 is added to match a month wheel that counts from 1.
        int[] fields = {opened.get(java.util.Calendar.YEAR), opened.get(java.util.Calendar.MONTH) + 1, opened.get(java.util.Calendar.DAY_OF_MONTH),
                opened.get(java.util.Calendar.HOUR_OF_DAY), opened.get(java.util.Calendar.MINUTE)};
        for (int i = 0; i < fields.length; i++) {
            wheels.get(i).setValue(fields[i]);
        }
        AppDriver.click(AppDriver.findText(picker, "确定"));
        tap(confirm.findViewById(JobScreens.id("tv_usetime")));
        // A 2-hour use time under R1 costs 50 for the first hour plus 2 × 20 for its two half
        // hours: 90.
        AppDriver.chooseInDialog("2");
        JobScreens.waitUntil("fee shown", () -> AppDriver.text(confirm, "tv_room_billing_money").contains("90"));
        tap(confirm.findViewById(JobScreens.id("tv_confirm")));
        Activity open = AppDriver.open(AppDriver.waitForStarted(NEW + "NewOpenRoomActivity"));
        AppDriver.idle(500);
        Dialog pay = null;
        // ShadowDialog.getShownDialogs returns the dialogs in the order they were shown; the loop
        // keeps the last one still showing that has an amount field.
        for (Dialog shown : ShadowDialog.getShownDialogs()) { // the advance payment, under the screen's loading dialogs
            pay = shown.isShowing() && shown.findViewById(JobScreens.id("et_payamount")) != null ? shown : pay;
        }
        // startsWith accepts the fee with or without decimals, for example 90 or 90.00.
        assertTrue(((EditText) pay.findViewById(JobScreens.id("et_payamount"))).getText().toString().startsWith("90"));
        tap(pay.findViewById(JobScreens.id("tv_confirm")));
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) open).getSupportFragmentManager();
        // The 开单提示 is a DialogFragment; tips() finds it by tag in the open-room screen's support
        // fragment manager and returns null until it has been added.
        JobScreens.waitUntil("开单提示 shown; last toast " + ShadowToast.getTextOfLatestToast(), () -> tips(fragments) != null);
        Dialog tips = tips(fragments);
        AppDriver.click(tips.findViewById(JobScreens.id("btn_sure")));
        String roomId = javaRoomId("N1");
        Map<String, String> byRoom = new HashMap<>();
        byRoom.put("RoomID", roomId);
        // Opening the room is asynchronous after the tip's 确定, so the test polls the room's held
        // orders until one appears.
        JobScreens.waitUntil("room opened; last toast " + ShadowToast.getTextOfLatestToast(),
                () -> data(post("https://java.example/cashier/getRoomRestingOrderList", byRoom)).getAsJsonArray().size() > 0);
        JsonObject order = roomOrder(roomId);
        assertEquals(90.0, advance(order.get("BillCode").getAsString()).get("PaymentAmount").getAsDouble(), 0.001);
        assertEquals(1, order.get("IsAdvanceSettle").getAsInt());
        // The timed line uses the room id as its GoodsID, the same way timedOrder builds it.
        assertEquals(roomId, order.getAsJsonArray("Details").get(0).getAsJsonObject().get("GoodsID").getAsString());
        // 120分钟 is the 2-hour use time; the order-money endpoint is posted with no parameters and
        // its whole JSON text is searched.
        assertTrue(data(post("https://java.example/cashier/get_room_order_money", new HashMap<>())).toString().contains("\"UseTime\":\"120分钟\""));
    }

    /**
     * V1's lamp area in the room list → 灯控设备 lists its two lamps; 主灯 switched on alone, then 全部关灯: the
     * server keeps each lamp's state and the rows show it.
     */
    @Test
    public void newRoomLampsSwitched() throws Exception {
        Activity home = AppDriver.loginAs(AppDriver.NEW_SYSTEM);
        // v_light is the lamp area on V1's tile; tapping it opens the lamp list rather than the
        // room.
        AppDriver.click(newRoomTile(home, "V1").findViewById(JobScreens.id("v_light")));
        Activity lamps = AppDriver.open(AppDriver.waitForStarted(NEW + "LampDeviceListActivity"));
        GridView list = lamps.findViewById(JobScreens.id("gv_lampdevice"));
        // The list must show exactly the two lamps of V1 before row 0 (主灯) is used.
        JobScreens.waitUntil("lamps listed", () -> list.getAdapter().getCount() == 2);
        AppDriver.click(AppDriver.drawn(list, 0).findViewById(JobScreens.id("iv_openlamp")));
        // The server-side state of L301 is polled because the switch is sent asynchronously; L302
        // is then asserted at 1 alongside it.
        JobScreens.waitUntil("主灯 on; last toast " + ShadowToast.getTextOfLatestToast(), () -> lampState("L301") == 1);
        assertEquals(1, lampState("L302"));
        AppDriver.idle(300);
        tap(lamps.findViewById(JobScreens.id("tv_closeall")));
        // A sum of 0 stands for both lamps off, as each state read here is 0 or 1.
        JobScreens.waitUntil("all off; last toast " + ShadowToast.getTextOfLatestToast(), () -> lampState("L301") + lampState("L302") == 0);
        // The row's status text is drawn from the reloaded list, so the test polls the freshly
        // drawn row 1 rather than a view held from before.
        JobScreens.waitUntil("rows show 关灯中", () -> "关灯中".equals(((android.widget.TextView)
                AppDriver.drawn(list, 1).findViewById(JobScreens.id("tv_status"))).getText().toString()));
    }

    /**
     * Rules: holds sent with an empty BillCode stay two held orders; order_status is 1 while the cart has lines
     * its held order has not taken; a planned stay under R1 costs ¥50 the first hour and ¥20 each half hour begun; a
     * lamp that does not exist is refused.
     */
    @Test
    @Config(application = Application.class)
    public void newRoomServerRules() {
        // Logs in through NetClient alone; no activity is started in this test.
        loginByNetClient();
        Map<String, String> hold = new HashMap<>();
        hold.put("Order", "{\"BillCode\":\"\",\"TotalMoney\":18}");
        hold.put("Details", "[{\"GoodsID\":\"1\",\"Number\":1,\"DiscountPrice\":18}]");
        // Two holds with an empty BillCode must each get a code from the server, and the codes
        // must differ: an empty code never joins an existing held order.
        String first = data(post("RestingConsume", hold)).getAsJsonObject().get("BillCode").getAsString();
        String second = data(post("RestingConsume", hold)).getAsJsonObject().get("BillCode").getAsString();
        assertTrue(first + " " + second, !first.equals(second));
        // Only Order is replaced; Details still holds the one line of the hold, so order_status
        // compares a cart equal to what the held order took and returns 0.
        hold.put("Order", "{\"BillCode\":\"" + second + "\"}");
        assertEquals(0, data(post("https://java.example/cashier/order_status", hold)).getAsJsonObject().get("status").getAsInt());
        // The cart now has a second line (GoodsID 2) that the held order never took, so
        // order_status returns 1.
        hold.put("Details", "[{\"GoodsID\":\"1\",\"Number\":1},{\"GoodsID\":\"2\",\"Number\":1}]");
        assertEquals(1, data(post("https://java.example/cashier/order_status", hold)).getAsJsonObject().get("status").getAsInt());
        Map<String, String> fee = new HashMap<>();
        fee.put("roomRuleId", "R1");
        fee.put("planUseTime", "3");
        // Example for R1: a planned 3-hour stay costs 50 for the first hour and 4 × 20 for the
        // four half hours of the next two hours: 50 + 80 = 130; the end time is the open time plus
        // 3 hours.
        fee.put("openTime", "20270101100000");
        JsonObject advance = data(post("https://java.example/cashier/cal-room-advance", fee)).getAsJsonObject();
        assertEquals(130.0, advance.get("totalMoney").getAsDouble(), 0.001);
        assertEquals("20270101130000", advance.get("endTime").getAsString());
        Map<String, String> lamp = new HashMap<>();
        lamp.put("equipCode", "L999");
        lamp.put("status", "1");
        // A refusal comes back from post as the code and message joined by a space, not as data.
        assertEquals("100003 设备不存在", post("https://java.example/iot/single_instruct", lamp));
    }

    /** The 开单提示 (OpenRoomOrderStatusTipsDialog) shown over the open-room screen, or null. */
    private static Dialog tips(androidx.fragment.app.FragmentManager fragments) {
        // The fragment is looked up by its tag; before the tip is shown findFragmentByTag returns
        // null and so does this method.
        androidx.fragment.app.Fragment tips = fragments.findFragmentByTag("OpenRoomOrderStatusTipsDialog");
        return tips == null ? null : ((androidx.fragment.app.DialogFragment) tips).getDialog();
    }

    /**
     * Reads the equipment list of room id 3 on every call and returns the conductStatus of the
     * lamp with this code; a code not in the list ends in an AssertionError naming it.
     */
    private static int lampState(String code) {
        Map<String, String> room = new HashMap<>();
        room.put("roomId", "3");
        for (JsonElement lamp : data(post("https://java.example/iot/room_equipment", room)).getAsJsonArray()) {
            if (lamp.getAsJsonObject().get("equipCode").getAsString().equals(code)) {
                return lamp.getAsJsonObject().get("conductStatus").getAsInt();
            }
        }
        throw new AssertionError("lamp " + code + " not listed");
    }

    /** The picker's wheels (NumberPickers) under the view, in order. */
    private static void pickerWheels(View root, java.util.List<android.widget.NumberPicker> into) {
        // Pre-order walk: a picker is added before its children are visited, so wheels come out in
        // the order they appear in the layout.
        if (root instanceof android.widget.NumberPicker) {
            into.add((android.widget.NumberPicker) root);
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            pickerWheels(((android.view.ViewGroup) root).getChildAt(i), into);
        }
    }

    /**
     * Package prefix of the new room screens, used with waitForStarted in the same way as
     * ACTIVITY.
     */
    private static final String NEW = "com.lanrobex.app.business.NewRoomConsume.";

    /** A room of region 大厅 added in room setup; returns its id. */
    private static String newRoom(String name) {
        // Region id 1 is the first region of the Java region list, the one javaRoomsAndMaintenance
        // asserts to be named 大厅.
        return newRoom(name, "1");
    }

    private static String newRoom(String name, String regionId) {
        Map<String, String> room = new HashMap<>();
        room.put("RoomName", name);
        room.put("RegionID", regionId);
        // The room is saved by name and then found by name through javaRoomId; the server refuses
        // a name already in use (see roomSetupRules), so each test uses its own room names.
        data(post("PCSaveRoomInfo", room));
        return javaRoomId(name);
    }

    /** Saves a region with these fields; returns its id. */
    private static String newRegion(Map<String, String> region) {
        // The saved region is taken to be the last entry of the region list returned after the
        // save; its Id is what newRoom uses as RegionID.
        data(post("PCSaveRoomRegionInfo", region));
        com.google.gson.JsonArray regions = data(post("PCGetRoomRegionList", new HashMap<>())).getAsJsonArray();
        return regions.get(regions.size() - 1).getAsJsonObject().get("Id").getAsString();
    }

    /** A new room with an order of 美式咖啡 held on it as 开台 leaves it; returns the order id. */
    private static String newRoomWithOrder(String name) {
        Map<String, String> open = new HashMap<>();
        // OpenType 2, IsResting 3 and OrderType 30 are the order values this class uses for rooms
        // opened on the Java back end; TotalMoney 18 is the one 美式咖啡 in the details.
        open.put("Order", "{\"RoomID\":\"" + newRoom(name) + "\",\"OpenType\":2,\"IsResting\":3,\"OrderType\":30,\"TotalMoney\":18}");
        open.put("Details", "[{\"GoodsID\":\"1\",\"Number\":1,\"DiscountPrice\":18}]");
        // The endpoint returns the new order's id under OrderID, which the tests compare with
        // later reads of the room's order.
        return data(post("https://java.example/cashier/restRoomOrder", open)).getAsJsonObject().get("OrderID").getAsString();
    }

    /**
     * Linear search of the Java room list by roomName, returning the first match's id; a name not
     * in the list ends in an AssertionError.
     */
    private static String javaRoomId(String name) {
        for (JsonElement room : data(post("https://java.example/room/list", new HashMap<>())).getAsJsonArray()) {
            if (room.getAsJsonObject().get("roomName").getAsString().equals(name)) {
                return room.getAsJsonObject().get("id").getAsString();
            }
        }
        throw new AssertionError("room " + name + " not listed");
    }

    private static JsonObject roomOrder(String roomId) {
        Map<String, String> byRoom = new HashMap<>();
        byRoom.put("RoomID", roomId);
        // Only the first held order of the room is returned; a room with none makes JsonArray.get
        // throw IndexOutOfBoundsException.
        return data(post("https://java.example/cashier/getRoomRestingOrderList", byRoom)).getAsJsonArray().get(0).getAsJsonObject();
    }

    private static JsonObject advance(String billCode) {
        Map<String, String> logs = new HashMap<>();
        logs.put("BillCode", billCode);
        // Returns the first advance-payment record for the bill code; tests that add one payment
        // per order read that payment here.
        return data(post("GetAdvanceChargeLogsLists", logs)).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
    }

    /** Home 房台开单 with the Java back end → the room's tile → the open-room screen of its order. */
    private static Activity openNewRoom(Activity home, String name) {
        tapNewRoom(home, name);
        Activity open = AppDriver.open(AppDriver.waitForStarted(NEW + "NewOpenRoomActivity"));
        // roomOrderDetail is read by reflection; it is set once the order has loaded, and the
        // operations on this screen act on that order.
        JobScreens.waitUntil("order loaded", () -> org.robolectric.util.ReflectionHelpers.getField(open, "roomOrderDetail") != null);
        AppDriver.waitLoaded(open);
        return open;
    }

    /** Home 房台开单 with the Java back end → the room's tile. */
    private static void tapNewRoom(Activity home, String name) {
        AppDriver.click(newRoomTile(home, name).findViewById(JobScreens.id("cl_item")));
    }

    /** Home 房台开单 with the Java back end → the room list's tile of the room. */
    private static View newRoomTile(Activity home, String name) {
        // tap() is used because the home entry may have been clicked within the last second by an
        // earlier step in the same test.
        tap(home.findViewById(JobScreens.id("ll_oil")));
        Activity rooms = AppDriver.open(AppDriver.waitForStarted(NEW + "NewRoomActivity"));
        GridView grid = rooms.findViewById(JobScreens.id("gv_rooms"));
        JobScreens.waitUntil("room " + name + " listed", () -> position(grid, name) >= 0);
        // The extra idle lets the grid finish drawing after the room appears, so the tile returned
        // is the laid-out one whose views handle clicks.
        AppDriver.idle(500);
        return AppDriver.drawn(grid, position(grid, name));
    }

    /** 快捷操作 → the operation with this label. */
    private static void operate(Activity open, String label) {
        // The idle lets any pending reload start before waitLoaded waits for it to end.
        AppDriver.idle(500);
        AppDriver.waitLoaded(open); // the screen's reloads are over
        tap(open.findViewById(JobScreens.id("tv_roomoperate")));
        chooseOperation(label);
    }

    /** The operation with this label in the operations dialog shown last (a loading dialog may have come after it). */
    private static void chooseOperation(String label) {
        // The operations grid is found in whichever showing dialog holds gv_operate, searched from
        // the latest, since a loading dialog can be shown above it.
        GridView grid = shownWith("gv_operate").findViewById(JobScreens.id("gv_operate"));
        AppDriver.click(AppDriver.drawn(grid, position(grid, label)).findViewById(JobScreens.id("cl_item")));
    }

    /** The Java back-end switch is stored by login and outlives a test; the classic screens run with it off. */
    @org.junit.After
    public void classicBackEnd() {
        if (RuntimeEnvironment.getApplication().getClass() != Application.class) { // a plain Application has no MMKV
            // Turns the switch off only where the app's own Application has set up MMKV; the next
            // test then starts on the classic back end unless it logs in as NEW_SYSTEM.
            com.selsalor.modulebase.utils.MMKVCacheUtil.putBoolean("JAVA_COMMON_HIDE_KEY", false);
        }
    }

    /** Taps the room's tile in 房台开单 and then the row of the room's menu (popup). */
    private static void tapRoom(Activity rooms, String name, String row) {
        GridView grid = rooms.findViewById(JobScreens.id("gv_rooms"));
        JobScreens.waitUntil("room " + name + " listed", () -> position(grid, name) >= 0);
        View tile = AppDriver.drawn(grid, position(grid, name));
        // bgf_back is the tile's background; clicking it opens the room's popup menu, which
        // Robolectric records as the latest popup window.
        AppDriver.click(tile.findViewById(JobScreens.id("bgf_back")));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View rowView = menu.getContentView().findViewById(JobScreens.id(row));
        // Asserting visibility first means a row the menu hides for this room's state fails here
        // with a clear message instead of a click that does nothing.
        assertEquals(View.VISIBLE, rowView.getVisibility());
        tap(rowView);
    }

    /** A tap on a view whose handler drops taps that follow another within a second (CommonUtils.isFasterClick). */
    private static void tap(View view) {
        // Clearing the recorded clicks first keeps CommonUtils.isFasterClick from treating this
        // click as a second tap within a second.
        AppDriver.resetClicks();
        AppDriver.click(view);
    }

    private static int position(GridView grid, String name) {
        // Each item's view is built fresh from the adapter with no convertView, so the search does
        // not depend on what the grid has laid out; with no adapter yet the loop does not run and
        // -1 is returned.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            if (AppDriver.findText(grid.getAdapter().getView(i, null, grid), name) != null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Home 房台管理 → 新增: saving without a region or a name is refused on the screen; region 包间 and name V2 save
     * the room, which the list then shows; 区域管理 → 新增 saves a region, and not without a name.
     */
    @Test
    public void roomAndRegionSetupFromHome() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        // 房台管理 is an entry of the home screen's recy list; scrollTo brings it on screen and inItem
        // finds the entry's clickable item view.
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "房台管理"), "item"));
        Intent manageIntent = AppDriver.waitForStarted(ACTIVITY + "RoomManageActivity");
        Activity manage = AppDriver.open(manageIntent);
        GridView rooms = manage.findViewById(JobScreens.id("gv_rooms"));
        // The manage screen is expected to list 3 rooms before 新增 is used.
        JobScreens.waitUntil("rooms listed", () -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 3);
        AppDriver.click(AppDriver.waitForView(manage, "新增"));
        Intent addIntent = AppDriver.waitForStarted(ACTIVITY + "RoomAddEditActivity");
        Activity add = AppDriver.open(addIntent);
        AppDriver.idle(300);
        AppDriver.click(add.findViewById(JobScreens.id("tv_save")));
        // Saving with no region chosen is refused first, before the name is checked, so the name
        // is still empty at this point.
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        // The region list loads asynchronously into regionBeanArrayList; the region dialog is only
        // opened once that list holds entries.
        JobScreens.waitUntil("regions", () -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(add, "regionBeanArrayList")).isEmpty());
        AppDriver.click(add.findViewById(JobScreens.id("ll_region")));
        android.app.AlertDialog regions = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is the second region, 包间, which has RegionID 2, the id the server check below
        // filters on.
        shadowOf(regions).clickOnItem(1);
        AppDriver.click(regions.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("包间", AppDriver.text(add, "tv_region"));
        AppDriver.click(add.findViewById(JobScreens.id("tv_save")));
        assertEquals("请输入房台名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(JobScreens.id("et_name"))).setText("V2");
        AppDriver.click(add.findViewById(JobScreens.id("tv_save")));
        JobScreens.waitUntil("room saved", add::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Handing the add screen's result back makes the manage screen reload its grid, which then
        // shows V2.
        shadowOf(manage).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        JobScreens.waitUntil("new room listed", () -> position(rooms, "V2") >= 0);
        Map<String, String> byRegion = new HashMap<>();
        byRegion.put("RegionID", "2");
        assertTrue(data(post("PCGetRoomInfoList", byRegion)).toString().contains("\"RoomName\":\"V2\""));

        // tv_manage opens region management from the room manage screen.
        tap(manage.findViewById(JobScreens.id("tv_manage")));
        Activity regionList = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "RoomRegionManageActivity"));
        AppDriver.idle(300);
        AppDriver.click(AppDriver.waitForView(regionList, "新增"));
        Activity region = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "RoomRegionAddEditActivity"));
        tap(region.findViewById(JobScreens.id("tv_save")));
        assertEquals("请输入区域名称", ShadowToast.getTextOfLatestToast());
        ((EditText) region.findViewById(JobScreens.id("et_name"))).setText("花园");
        tap(region.findViewById(JobScreens.id("tv_save")));
        // The region save is asynchronous, so the test polls for the 保存成功 toast instead of reading
        // it at once.
        JobScreens.waitUntil("region saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(data(post("PCGetRoomRegionList", new HashMap<>())).toString().contains("花园"));
    }

    /**
     * Home 预约订单 → list → 新增预约 (a room booking): saving without a room, then without a head count, is refused; room A2 at 20:00 for 王五 is booked, and the list, details and
     * edit screen show its day with the weekday.
     */
    @Test
    public void reservationAddNeedsARoom() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "预约订单"), "item"));
        Activity list = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "SubscribeDillActivity"));
        AppDriver.idle(300);
        // ll_right_lay is the list screen's top-right action, 新增预约.
        tap(list.findViewById(JobScreens.id("ll_right_lay")));
        Intent addIntent = AppDriver.waitForStarted(ACTIVITY + "SubscribeAddActivity");
        Activity add = AppDriver.open(addIntent);
        AppDriver.idle(300);
        tap(add.findViewById(JobScreens.id("tv_save")));
        assertEquals("请选择房台", ShadowToast.getTextOfLatestToast());
        tap(add.findViewById(JobScreens.id("ll_good")));
        Intent pickIntent = AppDriver.waitForStarted(ACTIVITY + "SubscribeGoodActivity");
        Activity pick = AppDriver.open(pickIntent);
        // v_select marks room A2 in the picker's list; tv_action returns the pick to the add
        // screen.
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(pick, "rcy_goods", "A2"), "v_select"));
        tap(pick.findViewById(JobScreens.id("tv_action")));
        shadowOf(add).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        tap(add.findViewById(JobScreens.id("ll_time")));
        Intent timeIntent = AppDriver.waitForStarted(ACTIVITY + "SubscribeTimeActivity");
        Activity time = AppDriver.open(timeIntent);
        AppDriver.idle(300);
        View[] slot = new View[1];
        // A one-element array lets the lambda store the slot view it finds, since a lambda can
        // only capture effectively final locals.
        JobScreens.waitUntil("slot 20:00 shown", () -> (slot[0] = slotView(time.getWindow().getDecorView(), "20:00")) != null);
        tap(slot[0]);
        tap(time.findViewById(JobScreens.id("tv_action")));
        shadowOf(add).receiveResult(timeIntent, shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
        tap(add.findViewById(JobScreens.id("tv_save")));
        // With a room and a time set, the next missing field is the head count, which must be
        // refused with its own toast.
        assertEquals("请输入预约人数", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(JobScreens.id("et_usercount"))).setText("2");
        ((EditText) add.findViewById(JobScreens.id("et_username"))).setText("王五");
        ((EditText) add.findViewById(JobScreens.id("et_userphone"))).setText("13900000008");
        tap(add.findViewById(JobScreens.id("tv_save")));
        JobScreens.waitUntil("booking saved; last toast " + ShadowToast.getTextOfLatestToast(), add::isFinishing);
        Map<String, String> page = new HashMap<>();
        page.put("Mobile", "13900000008");
        String stored = data(post("GetReservationOrderPage", page)).toString();
        // BillMode 1 marks a room booking, and the booked room is stored under its name A2.
        assertTrue(stored, stored.contains("\"BillMode\":\"1\"") && stored.contains("\"GoodsName\":\"A2\""));
        // The list, the booking's details and its edit screen show the booked day with its weekday.
        String day = shadowOf(time).getResultIntent().getStringExtra("ReservationDate");
        // The expected text is the day from the time screen's result with its dashes removed, then
        // the weekday from CommonUtils.getWeekDayDesc, then the one-hour slot 20:00-21:00.
        String when = day.replace("-", "") + " " + CommonUtils.getWeekDayDesc(day) + " 20:00-21:00";
        // The add screen's result goes back to the list so it reloads and shows the new booking
        // before it is tapped.
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(list, "recycler_view", "预约时间：" + when), "ll_item"));
        Activity details = AppDriver.started("tapping the booking", ACTIVITY + "SubscribeDillDetailsActivity");
        AppDriver.waitForText(details, "tv_ordertime", when);
        AppDriver.tap(details, "tv_modifyorder");
        // The edit screen opened from 修改 must show the same booked day, weekday and slot in its
        // time field.
        assertEquals(when, AppDriver.text(AppDriver.started("修改", ACTIVITY + "SubscribeAddActivity"), "tv_servicetime"));
    }

    /** The time slot view whose text begins with the slot's start. */
    private static View slotView(View root, String start) {
        // Depth-first: the first TextView found whose text starts with the slot start, for example
        // 20:00 for a slot labelled 20:00-21:00, is returned; null if none.
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().startsWith(start)) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = slotView(((android.view.ViewGroup) root).getChildAt(i), start);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A held room order puts the room in use with its order; advance payments are taken and refunded once; switching moves the order; a room in use cannot be marked occupied. */
    @Test
    @Config(application = Application.class)
    public void classicRoomOpenSwitchAndState() {
        loginByNetClient();
        Map<String, String> params = new HashMap<>();
        // RegionID 1 with empty SearchStr and RoomID lists region 1's rooms unfiltered; the first
        // is expected free (status 1).
        params.put("RegionID", "1");
        params.put("SearchStr", "");
        params.put("RoomID", "");
        JsonElement rooms = data(post("GetAllRoomRestingOrderList", params));
        assertTrue(rooms.getAsJsonArray().size() >= 2);
        assertEquals(1, rooms.getAsJsonArray().get(0).getAsJsonObject().get("RoomStatus").getAsInt());

        Map<String, String> state = new HashMap<>();
        state.put("RoomID", "2");
        // Room 2 is set to state 2 by hand here; the list then reports it with RoomStatus 2.
        state.put("State", "2");
        data(post("ModifyRoomState", state));

        Map<String, String> rest = new HashMap<>();
        rest.put("Order", "{\"RoomID\":\"1\",\"HandCode\":\"H8\",\"OpenType\":2,\"IsResting\":3,\"OrderType\":2,\"TotalMoney\":36}");
        rest.put("Details", "[{\"GoodsID\":\"1\",\"Number\":2,\"DiscountPrice\":18},{\"GoodsID\":\"2\",\"Number\":1,\"DiscountPrice\":22}]");
        // The hold on room 1 with hand code H8 is what the next list read must show as status 3
        // with an order.
        data(post("RestingConsume", rest));

        JsonObject room1 = room(data(post("GetAllRoomRestingOrderList", params)), "1");
        assertEquals(3, room1.get("RoomStatus").getAsInt());
        String orderId = room1.getAsJsonArray("OrderList").get(0).getAsJsonObject().get("Id").getAsString();
        assertEquals(2, room(data(post("GetAllRoomRestingOrderList", params)), "2").get("RoomStatus").getAsInt());

        Map<String, String> detail = new HashMap<>();
        detail.put("OrderID", orderId);
        JsonObject order = data(post("GetRoomRestingOrderDetailList", detail)).getAsJsonObject();
        assertEquals(2, order.getAsJsonArray("Details").size());
        assertEquals("H8", order.get("HandCode").getAsString());

        state.put("RoomID", "1");
        // Room 1 now has a held order, so changing its state is refused with 房台已开单.
        assertEquals("100006 房台已开单，不能修改状态", post("ModifyRoomState", state));

        Map<String, String> advance = new HashMap<>();
        // A 500 advance with PaymentCode 002 against member 1 is refused for the member's balance,
        // and nothing is recorded.
        advance.put("AddAdvanceChargeList", "[{\"HangingOrderID\":\"" + orderId + "\",\"PaymentAmount\":500,\"PaymentCode\":\"002\",\"MemberID\":\"1\",\"ChangeType\":15}]");
        assertEquals("100007 会员余额不足", post("AddAdvanceChargeLog", advance));
        // A cash advance of 20 (PaymentCode 001, no member) is accepted and becomes the first
        // record for the order's BillCode.
        advance.put("AddAdvanceChargeList", "[{\"HangingOrderID\":\"" + orderId + "\",\"PaymentAmount\":20,\"PaymentCode\":\"001\",\"ChangeType\":4}]");
        data(post("AddAdvanceChargeLog", advance));
        Map<String, String> logs = new HashMap<>();
        logs.put("BillCode", order.get("BillCode").getAsString());
        JsonObject log = data(post("GetAdvanceChargeLogsLists", logs)).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(20.0, log.get("PaymentAmount").getAsDouble(), 0.001);
        Map<String, String> revoke = new HashMap<>();
        revoke.put("Id", log.get("Id").getAsString());
        data(post("RevokeAdvanceCharge", revoke));
        // A record can be revoked only once; the second revoke is refused with 该预付款已退款.
        assertEquals("100006 该预付款已退款", post("RevokeAdvanceCharge", revoke));

        Map<String, String> change = new HashMap<>();
        change.put("RoomID", "3");
        change.put("OrderID", orderId);
        // SwitchRoom moves the order to room 3: room 3 then shows status 3 and room 1 returns to
        // 1.
        data(post("SwitchRoom", change));
        Map<String, String> all = new HashMap<>();
        JsonElement after = data(post("GetAllRoomRestingOrderList", all));
        assertEquals(3, room(after, "3").get("RoomStatus").getAsInt());
        assertEquals(1, room(after, "1").get("RoomStatus").getAsInt());
    }

    /** The Java back end's rooms: maintenance, opening a room (refused under maintenance), reading and cancelling its order. */
    @Test
    @Config(application = Application.class)
    public void javaRoomsAndMaintenance() {
        loginByNetClient();
        JsonElement regions = data(post("https://java.example/room/area/list", new HashMap<>()));
        // The first area of the Java region list is 大厅, the region newRoom uses by default.
        assertEquals("大厅", regions.getAsJsonArray().get(0).getAsJsonObject().get("areaName").getAsString());
        Map<String, String> status = new HashMap<>();
        status.put("roomId", "2");
        status.put("optionType", "4");
        // optionType 4 sets room 2 to roomStatus 4; optionType 7 is refused with 状态错误.
        data(post("https://java.example/room/change_room_status", status));
        JsonElement rooms = data(post("https://java.example/room/list", new HashMap<>()));
        for (JsonElement room : rooms.getAsJsonArray()) {
            if (room.getAsJsonObject().get("id").getAsString().equals("2")) {
                assertEquals(4, room.getAsJsonObject().get("roomStatus").getAsInt());
            }
        }
        status.put("optionType", "7");
        assertEquals("100001 状态错误", post("https://java.example/room/change_room_status", status));

        Map<String, String> open = new HashMap<>();
        open.put("Order", "{\"RoomID\":\"2\",\"OpenType\":2,\"IsResting\":3,\"OrderType\":30}");
        open.put("Details", "[]");
        // A room whose status was set to 4 above cannot be opened: 房台维护中.
        assertEquals("100006 房台维护中，不能开台", post("https://java.example/cashier/restRoomOrder", open));
        open.put("Order", "{\"RoomID\":\"1\",\"OpenType\":2,\"IsResting\":3,\"OrderType\":30,\"HandCode\":\"J1\"}");
        open.put("Details", "[{\"GoodsID\":\"1\",\"Number\":1,\"DiscountPrice\":18}]");
        String orderId = data(post("https://java.example/cashier/restRoomOrder", open)).getAsJsonObject().get("OrderID").getAsString();
        // Opening room 1 with hand code J1 and one line sets its roomStatus to 3.
        assertEquals(3, javaRoom("1").get("roomStatus").getAsInt());
        Map<String, String> read = new HashMap<>();
        read.put("OrderID", orderId);
        read.put("Resting", "3");
        // Resting 3 matches the IsResting the order was opened with; the read returns the order's
        // HandCode.
        assertEquals("J1", data(post("https://java.example/cashier/getRestingOpenOrderData", read)).getAsJsonObject().get("HandCode").getAsString());
        Map<String, String> cancel = new HashMap<>();
        cancel.put("OrderId", orderId);
        data(post("https://java.example/cashier/cancelRestingOrder", cancel));
        // Cancelling the held order frees room 1 again.
        assertEquals(1, javaRoom("1").get("roomStatus").getAsInt());
    }

    /**
     * C1's timed line (rule R1) on the 计时 tab: 暂停计时 stops its clock (stored state 1), 恢复计时 resumes it;
     * 规则调整 to 包间夜场, a rule of C1's region 包间, is stored on the line. The server refuses what the screens don't
     * offer: resuming a running clock, an unknown rule, cancelling a 预结账 never made.
     */
    @Test
    public void newRoomChargeRuleAndClock() throws Exception {
        Activity home = AppDriver.loginAs(AppDriver.NEW_SYSTEM);
        // Region 2 is 包间, so C1 opens under that region's default rule, R1.
        newRoom("C1", "2");
        tapNewRoom(home, "C1");
        Activity confirm = AppDriver.open(AppDriver.waitForStarted(NEW + "OpenRoomConfirmActivity"));
        AppDriver.idle(300);
        tap(confirm.findViewById(JobScreens.id("tv_confirm"))); // the region's default rule 包间计时 is preselected
        Activity opened = AppDriver.open(AppDriver.waitForStarted(NEW + "NewOpenRoomActivity"));
        AppDriver.idle(500);
        AppDriver.waitLoaded(opened);
        tap(opened.findViewById(JobScreens.id("tv_placeorder")));
        AppDriver.waitForToast("操作成功");
        // The room's first detail line is its timed line, carrying the rule it was opened with.
        assertEquals("R1", roomOrder(javaRoomId("C1")).getAsJsonArray("Details").get(0).getAsJsonObject().get("ChargeRuleId").getAsString());
        Activity open = openNewRoom(home, "C1");
        // tv_timecharge switches lv_goods to the timed lines.
        tap(open.findViewById(JobScreens.id("tv_timecharge")));
        android.widget.ListView list = open.findViewById(JobScreens.id("lv_goods"));
        JobScreens.waitUntil("timed line listed", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        tap(AppDriver.drawn(list, 0).findViewById(JobScreens.id("tv_goodsoperate")));
        chooseOperation("暂停计时");
        // The operation asks before it acts; the confirm of the dialog it shows sends the pause.
        tap(ShadowDialog.getLatestDialog().findViewById(JobScreens.id("tv_confirm")));
        // clockState reads ClockStopState 1 for a paused clock.
        JobScreens.waitUntil("clock stopped; last toast " + ShadowToast.getTextOfLatestToast(), () -> clockState("C1") == 1);
        AppDriver.idle(500);
        AppDriver.waitLoaded(open);
        tap(AppDriver.drawn(list, 0).findViewById(JobScreens.id("tv_goodsoperate")));
        chooseOperation("恢复计时");
        tap(ShadowDialog.getLatestDialog().findViewById(JobScreens.id("tv_confirm")));
        // clockState gives 0 when the line has no ClockStopInfo, so != 1 passes whether the server
        // clears the pause info or stores another state.
        JobScreens.waitUntil("clock resumed; last toast " + ShadowToast.getTextOfLatestToast(), () -> clockState("C1") != 1);
        AppDriver.idle(500);
        AppDriver.waitLoaded(open);
        tap(AppDriver.drawn(list, 0).findViewById(JobScreens.id("tv_goodsoperate")));
        chooseOperation("规则调整");
        Dialog rule = ShadowDialog.getLatestDialog();
        tap(rule.findViewById(JobScreens.id("tv_chargerule")));
        // 包间夜场 is offered because it is a rule of C1's region; the server stores it on the line as
        // R2.
        AppDriver.chooseInDialog("包间夜场");
        tap(rule.findViewById(JobScreens.id("tv_confirm")));
        tap(ShadowDialog.getLatestDialog().findViewById(JobScreens.id("tv_confirm")));
        JobScreens.waitUntil("rule adjusted; last toast " + ShadowToast.getTextOfLatestToast(),
                () -> "R2".equals(roomOrder(javaRoomId("C1")).getAsJsonArray("Details").get(0).getAsJsonObject().get("ChargeRuleId").getAsString()));
        // One map carries the keys of all three refused calls; OrderId and orderId both hold the
        // order id because the endpoints read different keys.
        Map<String, String> refused = new HashMap<>();
        refused.put("detailId", roomOrder(javaRoomId("C1")).getAsJsonArray("Details").get(0).getAsJsonObject().get("Id").getAsString());
        refused.put("OrderId", roomOrder(javaRoomId("C1")).get("Id").getAsString());
        refused.put("orderId", refused.get("OrderId"));
        refused.put("RuleId", "R9");
        // The clock was resumed above, so resuming again is refused with 计时未暂停.
        assertEquals("100006 计时未暂停", post("https://java.example/cashier/recoverRoomClock", refused));
        // R9 is a rule the server does not know, so adjusting to it is refused.
        assertEquals("100003 计费规则不存在", post("https://java.example/cashier/adjustRule", refused));
        // No pre-settle was ever made on this order, so cancelling one is refused.
        assertEquals("100006 该单未预结账", post("https://java.example/cashier/cancel_advance_settle", refused));
    }

    private static int clockState(String room) {
        JsonObject line = roomOrder(javaRoomId(room)).getAsJsonArray("Details").get(0).getAsJsonObject();
        // A line with no ClockStopInfo counts as 0.
        return line.has("ClockStopInfo") ? line.getAsJsonObject("ClockStopInfo").get("ClockStopState").getAsInt() : 0;
    }

    private static JsonObject javaRoom(String id) {
        // Linear search of the Java room list by id; an id not listed ends in an AssertionError.
        for (JsonElement room : data(post("https://java.example/room/list", new HashMap<>())).getAsJsonArray()) {
            if (room.getAsJsonObject().get("id").getAsString().equals(id)) {
                return room.getAsJsonObject();
            }
        }
        throw new AssertionError("room " + id + " not listed");
    }

    /** Room names are unique, a region with rooms cannot be deleted, a room needs a name. */
    @Test
    @Config(application = Application.class)
    public void roomSetupRules() {
        loginByNetClient();
        Map<String, String> room = new HashMap<>();
        room.put("RoomName", "A1");
        room.put("RegionID", "1");
        // A1 already exists in region 1, so saving a second room with that name is refused.
        assertEquals("100006 房台名称已存在", post("PCSaveRoomInfo", room));
        room.put("RoomName", "");
        assertEquals("100001 缺少参数RoomName", post("PCSaveRoomInfo", room));
        Map<String, String> region = new HashMap<>();
        region.put("ID", "1");
        // Region 1 still has rooms, so deleting it is refused.
        assertEquals("100006 该区域下还有房台，不能删除", post("PCDelRoomRegionInfo", region));
        Map<String, String> newRegion = new HashMap<>();
        newRegion.put("RegionName", "露台");
        data(post("PCSaveRoomRegionInfo", newRegion));
        assertTrue(data(post("PCGetRoomRegionList", new HashMap<>())).toString().contains("露台"));
    }

    /** A booked slot is no longer offered and cannot be booked twice; a booking is listed and can be cancelled once. */
    @Test
    @Config(application = Application.class)
    public void reservationSlotsAndCancel() {
        loginByNetClient();
        Map<String, String> booking = new HashMap<>();
        booking.put("Mobile", "13900000009");
        booking.put("CustomerName", "李四");
        booking.put("ProjectID", "1");
        booking.put("ResDate", "20270101");
        booking.put("TimeSlot", "10:00-11:00");
        booking.put("BillMode", "1");
        booking.put("Source", "3");
        // The booking's id comes back as a plain string under data.
        String id = data(post("SaveReservationOrderInfo", booking)).getAsString();
        // The same slot on the same day cannot be booked twice.
        assertEquals("100006 该时间段已被预约", post("SaveReservationOrderInfo", booking));
        booking.put("Mobile", "");
        booking.put("TimeSlot", "11:00-12:00");
        // An empty Mobile is refused as a missing parameter, so this booking of 11:00-12:00 is not
        // stored.
        assertEquals("100001 缺少参数Mobile", post("SaveReservationOrderInfo", booking));

        Map<String, String> slots = new HashMap<>();
        slots.put("itemId", "1");
        slots.put("recdate", "20270101");
        JsonObject day = data(post("GetReservationItemIntervalTime", slots)).getAsJsonObject();
        // Index 1 is expected to be the booked 10:00-11:00 slot, now unavailable; index 2 is the
        // next slot, left free because the booking without a mobile number failed.
        assertEquals(0, day.getAsJsonArray("TimeSlotList").get(1).getAsJsonObject().get("Available").getAsInt());
        assertEquals(1, day.getAsJsonArray("TimeSlotList").get(2).getAsJsonObject().get("Available").getAsInt());

        Map<String, String> page = new HashMap<>();
        // The search key is one digit shorter than the booked number, so the total of 1 depends on
        // the server matching a partial number.
        page.put("Mobile", "1390000000");
        page.put("Status", "0");
        page.put("Page", "1");
        page.put("Rows", "20");
        assertEquals(1, data(post("GetReservationOrderPage", page)).getAsJsonObject().get("total").getAsInt());
        Map<String, String> cancel = new HashMap<>();
        cancel.put("Id", id);
        cancel.put("Data", "[]");
        data(post("CancelReservationOrder", cancel));
        // A booking can be cancelled once; the second cancel is refused.
        assertEquals("100006 该预约单不能取消", post("CancelReservationOrder", cancel));
    }

    /**
     * Finds a room by RoomID in the classic held-order list; an id not present ends in an
     * AssertionError.
     */
    private static JsonObject room(JsonElement rooms, String id) {
        for (JsonElement room : rooms.getAsJsonArray()) {
            if (room.getAsJsonObject().get("RoomID").getAsString().equals(id)) {
                return room.getAsJsonObject();
            }
        }
        throw new AssertionError("room " + id + " not listed");
    }

    /**
     * Free room S1 → 开台 confirm → 自动预结账 on the open-room screen: confirming without a time is refused; a time
     * a year ahead (修改预结账时间) opens the room and is stored on its order and shown.
     */
    @Test
    public void newRoomAutoSettleTimeSet() throws Exception {
        Activity home = AppDriver.loginAs(AppDriver.NEW_SYSTEM);
        newRoom("S1");
        tapNewRoom(home, "S1");
        Activity confirm = AppDriver.open(AppDriver.waitForStarted(NEW + "OpenRoomConfirmActivity"));
        AppDriver.idle(300);
        // The confirm screen is left at its defaults; the open-room screen's auto pre-settle is
        // the step under test.
        tap(confirm.findViewById(JobScreens.id("tv_confirm")));
        Activity open = AppDriver.open(AppDriver.waitForStarted(NEW + "NewOpenRoomActivity"));
        AppDriver.idle(500);
        AppDriver.waitLoaded(open);
        tap(open.findViewById(JobScreens.id("tv_set_auto_advnce")));
        Dialog settle = ShadowDialog.getLatestDialog();
        tap(settle.findViewById(JobScreens.id("tv_confirm")));
        // Confirming the auto pre-settle dialog with no time chosen is refused with 请选择正确的自动预结账时间.
        AppDriver.waitForShownToast("请选择正确的自动预结账时间");
        tap(settle.findViewById(JobScreens.id("tv_auto_pre_closing")));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        pickerWheels(picker, wheels);
        // Wheel 0 is the year, so adding 1 moves the chosen time one year ahead, which the
        // startsWith check below relies on.
        wheels.get(0).setValue(wheels.get(0).getValue() + 1); // a year ahead
        tap(AppDriver.findText(picker, "确定"));
        tap(settle.findViewById(JobScreens.id("tv_confirm")));
        String[] time = new String[1];
        JobScreens.waitUntil("settle time stored; last toast " + ShadowToast.getTextOfLatestToast(),
                () -> !(time[0] = settleTime("S1")).isEmpty());
        assertTrue(time[0], time[0].startsWith(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1)));
        // The screen shows the stored time after CommonUtils.parseDatess formats it.
        AppDriver.waitForText(open, "tv_auto_advnce", "自动预结账时间：" + CommonUtils.parseDatess(time[0]));
    }

    /**
     * F1 of a region with prepay open, to be pre-settled in an hour: 延时续费 by 1 hour prices the stay up to the
     * new time under its rule R1 (2 hours: ¥90); 确认 stores the time an hour later and asks the fee as an advance
     * payment, which is recorded.
     */
    @Test
    public void newRoomAutoSettleExtendedWithFee() throws Exception {
        Activity home = AppDriver.loginAs(AppDriver.NEW_SYSTEM);
        Map<String, String> region = new HashMap<>();
        region.put("RegionName", "预付区");
        region.put("prePayOpen", "1");
        // The region only sets prepay, so no default rule is saved; timedOrder below opens F1's
        // order under R1 itself.
        newRoom("F1", newRegion(region));
        Map<String, String> time = new HashMap<>();
        time.put("orderId", timedOrder(javaRoomId("F1")));
        // The settle time is set an hour ahead, so F1's open-room screen starts with a time
        // already set.
        time.put("time", CommonUtils.addTimeString(System.currentTimeMillis(), 1, 0));
        data(post("https://java.example/cashier/set_advance_time", time));
        Activity open = openNewRoom(home, "F1");
        tap(open.findViewById(JobScreens.id("tv_set_auto_advnce")));
        Dialog extend = ShadowDialog.getLatestDialog();
        // With a settle time already stored, the button opens the 延时续费 dialog rather than the
        // settle-time dialog of newRoomAutoSettleTimeSet.
        assertEquals("延时续费", ((android.widget.TextView) extend.findViewById(JobScreens.id("tv_operator"))).getText().toString());
        tap(extend.findViewById(JobScreens.id("input_hour")));
        AppDriver.chooseInDialog("1");
        android.widget.TextView fee = extend.findViewById(JobScreens.id("tv_renewal_fee"));
        // Extending by 1 hour prices the stay up to the new time, 2 hours under R1: 50 + 2 × 20 =
        // 90.
        JobScreens.waitUntil("fee shown; last toast " + ShadowToast.getTextOfLatestToast(), () -> (CommonUtils.getRMBMark() + "90").equals(fee.getText().toString()));
        tap(extend.findViewById(JobScreens.id("tv_confirm")));
        Dialog[] pay = new Dialog[1];
        JobScreens.waitUntil("advance payment asked", () -> (pay[0] = shownWith("et_payamount")) != null);
        assertTrue(((EditText) pay[0].findViewById(JobScreens.id("et_payamount"))).getText().toString().startsWith("90"));
        // The new settle time is the old one plus 1 hour.
        assertEquals(CommonUtils.addTimeString(time.get("time"), 1, 0), settleTime("F1"));
        tap(pay[0].findViewById(JobScreens.id("tv_confirm")));
        AppDriver.waitForShownToast("添加预付款成功");
        assertEquals(90.0, advance(roomOrder(javaRoomId("F1")).get("BillCode").getAsString()).get("PaymentAmount").getAsDouble(), 0.001);
    }

    /**
     * A settle time that has come pre-settles S2's order (its screen offers 继续消费); 延时续费 by 2 hours then
     * asks first (the order is pre-settled) and its 确定 stores a time 2 hours from now; 继续消费 cancels the pre-settling.
     */
    @Test
    public void newRoomAutoSettleTimeWhenPreSettled() throws Exception {
        Activity home = AppDriver.loginAs(AppDriver.NEW_SYSTEM);
        Map<String, String> time = new HashMap<>();
        time.put("orderId", newRoomWithOrder("S2"));
        // A settle time one minute in the past is already due, so F2's order is pre-settled when
        // its screen opens.
        time.put("time", CommonUtils.addTimeString(System.currentTimeMillis(), 0, -1));
        data(post("https://java.example/cashier/set_advance_time", time));
        Activity open = openNewRoom(home, "S2");
        AppDriver.waitForText(open, "tv_pre_closing_advance", "继续消费");
        tap(open.findViewById(JobScreens.id("tv_set_auto_advnce")));
        Dialog extend = ShadowDialog.getLatestDialog();
        // The lower bound is taken before the tap, so a time stored 2 hours after the tap is never
        // earlier than it.
        String least = CommonUtils.addTimeString(System.currentTimeMillis(), 2, 0);
        tap(extend.findViewById(JobScreens.id("input_hour")));
        AppDriver.chooseInDialog("2");
        tap(extend.findViewById(JobScreens.id("tv_confirm")));
        // Because the order is already pre-settled, the extension asks first; btn_sure is that
        // question's 确定.
        tap(ShadowDialog.getLatestDialog().findViewById(JobScreens.id("btn_sure")));
        JobScreens.waitUntil("settle time stored; last toast " + ShadowToast.getTextOfLatestToast(),
                () -> settleTime("S2").compareTo(least) >= 0);
        AppDriver.idle(500);
        AppDriver.waitLoaded(open);
        tap(open.findViewById(JobScreens.id("tv_pre_closing_advance")));
        // 继续消费 asks in a MaterialDialog; its positive button cancels the pre-settle, and the
        // button then reads 预结账 again.
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        AppDriver.waitForText(open, "tv_pre_closing_advance", "预结账");
    }

    /**
     * D1's timed line paused for 30 minutes with auto recovery shows 延时; its dialog refuses no length; 1 hour
     * typed lengthens the pause to 90 minutes, ending an hour later, which the line then shows.
     */
    @Test
    public void newRoomClockDelayed() throws Exception {
        Activity home = AppDriver.loginAs(AppDriver.NEW_SYSTEM);
        String roomId = newRoom("D1");
        timedOrder(roomId);
        // The pause ends 30 minutes from now; the delay below lengthens it from this end time.
        String end = CommonUtils.addTimeString(System.currentTimeMillis(), 0, 30);
        Map<String, String> stop = new HashMap<>();
        stop.put("detailId", roomOrder(roomId).getAsJsonArray("Details").get(0).getAsJsonObject().get("Id").getAsString());
        stop.put("clockStopDuration", "30");
        stop.put("isAutoRecovery", "1");
        stop.put("endTime", end);
        data(post("https://java.example/cashier/stopRoomClock", stop));
        Activity screen = openNewRoom(home, "D1");
        tap(screen.findViewById(JobScreens.id("tv_timecharge")));
        android.widget.ListView list = screen.findViewById(JobScreens.id("lv_goods"));
        JobScreens.waitUntil("timed line listed", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        tap(AppDriver.drawn(list, 0).findViewById(JobScreens.id("tv_delaytime")));
        Dialog delay = ShadowDialog.getLatestDialog();
        // Confirming with no length typed is refused with 请输入项目延时时长.
        tap(delay.findViewById(JobScreens.id("tv_confirm")));
        AppDriver.waitForShownToast("请输入项目延时时长");
        // The dialog reads its fields when the keyboard closes, so the value is typed through
        // typeAndCloseKeyboard rather than set alone.
        typeAndCloseKeyboard(delay, "et_stophour", "1");
        tap(delay.findViewById(JobScreens.id("tv_confirm")));
        JobScreens.waitUntil("pause lengthened; last toast " + ShadowToast.getTextOfLatestToast(),
                () -> clockStop(roomId).get("ClockStopDuration").getAsInt() == 90);
        assertEquals(CommonUtils.addTimeString(end, 1, 0), clockStop(roomId).get("ClockStopEndTime").getAsString());
        // The line shows the pause left as 1小时30分钟, the 90 minutes just stored.
        JobScreens.waitUntil("line shows the pause left", () -> "剩余暂停时长：1小时30分钟".equals(
                ((android.widget.TextView) AppDriver.drawn(list, 0).findViewById(JobScreens.id("tv_timestop"))).getText().toString()));
    }

    /** The room opened under rule R1 as 开台 leaves it: an order with the room's timed line; returns the order id. */
    private static String timedOrder(String roomId) {
        Map<String, String> open = new HashMap<>();
        // The order carries rule R1 (包间计时, version 1); its one detail is the room itself as
        // GoodsType 7, with the room id as GoodsID.
        open.put("Order", "{\"RoomID\":\"" + roomId + "\",\"OpenType\":2,\"IsResting\":3,\"OrderType\":30,\"ChargeRuleId\":\"R1\",\"ChargeRuleName\":\"包间计时\",\"ChargeRuleVersion\":1}");
        open.put("Details", "[{\"GoodsID\":\"" + roomId + "\",\"GoodsType\":7,\"Number\":1}]");
        return data(post("https://java.example/cashier/restRoomOrder", open)).getAsJsonObject().get("OrderID").getAsString();
    }

    /** The dialog showing a view with this id, the latest first. */
    private static Dialog shownWith(String id) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the most recently shown dialog back, skipping dismissed ones; null when
        // none shows the view.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(JobScreens.id(id)) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static String settleTime(String room) {
        JsonObject order = roomOrder(javaRoomId(room));
        // The empty string stands for no settle time, so isEmpty and compareTo checks on the
        // result never meet null.
        return order.has("advanceSettleTime") ? order.get("advanceSettleTime").getAsString() : "";
    }

    private static JsonObject clockStop(String roomId) {
        // The first detail line's pause info; a line with no pause returns null here.
        return roomOrder(roomId).getAsJsonArray("Details").get(0).getAsJsonObject().getAsJsonObject("ClockStopInfo");
    }

    /** Types into the dialog's field, then the soft keyboard goes up and down (the dialog reads its fields as it closes). */
    private static void typeAndCloseKeyboard(Dialog dialog, String field, String text) {
        ((EditText) dialog.findViewById(JobScreens.id(field))).setText(text);
        View content = dialog.findViewById(android.R.id.content);
        android.graphics.Rect frame = new android.graphics.Rect();
        // The visible display frame is read once; the two layout passes below move the screen's
        // height around it.
        content.getWindowVisibleDisplayFrame(frame);
        android.util.DisplayMetrics metrics = content.getResources().getDisplayMetrics();
        int height = metrics.heightPixels;
        // Example: with the frame bottom at 1000, the height becomes 11000, so a listener
        // comparing the two sees 10000 pixels covered, as when a keyboard is up.
        metrics.heightPixels = frame.bottom + 10000; // the visible frame ends far above the screen's bottom: keyboard up
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        // Height equal to the frame bottom means nothing is covered: the keyboard has closed, and
        // the dialog reads its fields.
        metrics.heightPixels = frame.bottom;
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        // The screen height is restored, so later tests see the real display metrics.
        metrics.heightPixels = height;
    }

    /** 房台管理's search sent from a soft keyboard (the search action without a key event) lists only the rooms matching the key. */
    @Test
    public void roomManageSearchFromSoftKeyboard() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "房台管理"), "item"));
        Activity manage = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "RoomManageActivity"));
        GridView rooms = manage.findViewById(JobScreens.id("gv_rooms"));
        JobScreens.waitUntil("rooms listed", () -> position(rooms, "A1") >= 0);
        EditText key = manage.findViewById(JobScreens.id("et_key"));
        key.setText("V1");
        // The search is sent as an editor action with no key event, as a soft keyboard's search
        // key sends it.
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The list must lose A1 and keep V1, so the search has filtered it by the key.
        JobScreens.waitUntil("rooms not searched", () -> position(rooms, "A1") < 0 && position(rooms, "V1") >= 0);
    }

    /** Editing a new room V7 of region 包间 (not the first region): the region dialog confirmed without a pick keeps 包间, and so does the saved room. */
    @Test
    public void roomEditKeepsItsRegion() throws Exception {
        // The room is made before login, so the manage list loaded after login already includes
        // V7.
        newRoom("V7", "2");
        Activity home = AppDriver.loginToHome(server);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "房台管理"), "item"));
        Activity manage = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "RoomManageActivity"));
        GridView rooms = manage.findViewById(JobScreens.id("gv_rooms"));
        JobScreens.waitUntil("room V7 listed", () -> position(rooms, "V7") >= 0);
        // Tapping the tile's background shows its actions; bgf_edit then opens the edit screen for
        // V7.
        tap(AppDriver.drawn(rooms, position(rooms, "V7")).findViewById(JobScreens.id("bgf_back")));
        tap(AppDriver.drawn(rooms, position(rooms, "V7")).findViewById(JobScreens.id("bgf_edit")));
        Activity edit = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "RoomAddEditActivity"));
        AppDriver.waitForText(edit, "tv_region", "包间");
        AppDriver.click(edit.findViewById(JobScreens.id("ll_region")));
        android.app.AlertDialog regions = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the region dialog without picking an item must keep the region shown, 包间, not
        // fall back to the first region.
        AppDriver.click(regions.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("包间", AppDriver.text(edit, "tv_region"));
        AppDriver.click(edit.findViewById(JobScreens.id("tv_save")));
        JobScreens.waitUntil("room saved", edit::isFinishing);
        Map<String, String> byRegion = new HashMap<>();
        byRegion.put("RegionID", "2");
        // The saved room is still listed under RegionID 2, 包间.
        assertTrue(data(post("PCGetRoomInfoList", byRegion)).toString().contains("\"RoomName\":\"V7\""));
    }

    /** 房台管理 draws each room with its name and its state (空闲中, 占用 or 使用中): room A2's tile. */
    @Test
    public void roomManageShowsNamesAndStates() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "房台管理"), "item"));
        Activity manage = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "RoomManageActivity"));
        GridView rooms = manage.findViewById(JobScreens.id("gv_rooms"));
        JobScreens.waitUntil("rooms listed", () -> rooms.getAdapter() != null && position(rooms, "A2") >= 0);
        // The tile is built fresh from the adapter, so its texts come from the adapter's bind code
        // alone.
        View tile = rooms.getAdapter().getView(position(rooms, "A2"), null, rooms);
        android.widget.TextView state = tile.findViewById(JobScreens.id("tv_status"));
        assertTrue("state: " + state.getText(), java.util.Arrays.asList("空闲中", "占用", "使用中").contains(state.getText().toString()));
        // Shifting the colour right by 24 bits leaves its alpha byte; for example, 0x00FFFFFF
        // gives 0, a fully transparent colour.
        assertTrue("name drawn transparent", ((android.widget.TextView) tile.findViewById(JobScreens.id("tv_name"))).getCurrentTextColor() >>> 24 != 0);
    }
}
