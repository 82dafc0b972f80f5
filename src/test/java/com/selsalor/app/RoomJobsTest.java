package com.selsalor.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrobex.app.data.bean.RoomBean;
import com.selsalor.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static com.selsalor.app.JobScreens.data;
import static com.selsalor.app.JobScreens.loginByNetClient;
import static com.selsalor.app.JobScreens.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Issue 6 (rooms, room setup, reservations): room setup through its screens after logging in through the app, and the
 * server rules the room and reservation screens rest on, sent through NetClient with the parameters those screens send.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {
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

    /** J16 through its screens: room management lists the rooms; a region without a name is not saved. */
    @Test
    public void roomSetupScreens() {
        JobScreens.login();
        Activity manage = JobScreens.open("com.lanrobex.app.ui.activity.RoomManageActivity", new Intent());
        GridView rooms = manage.findViewById(JobScreens.id("gv_rooms"));
        JobScreens.waitUntil("rooms listed", () -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 3);

        Activity region = JobScreens.open("com.lanrobex.app.ui.activity.RoomRegionAddEditActivity", new Intent());
        region.findViewById(JobScreens.id("tv_save")).performClick();
        assertEquals("请输入区域名称", ShadowToast.getTextOfLatestToast());
        ((EditText) region.findViewById(JobScreens.id("et_name"))).setText("花园");
        ShadowLooper.idleMainLooper(); // the click debouncer lets the next click through once the looper ran
        region.findViewById(JobScreens.id("tv_save")).performClick();
        JobScreens.waitUntil("region saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J14 through its screen: 房台开单 (RoomActivity) shows a room with a held order as in use. */
    @Test
    public void classicRoomScreenShowsOrder() {
        JobScreens.login();
        Map<String, String> rest = new HashMap<>();
        rest.put("Order", "{\"RoomID\":\"2\",\"HandCode\":\"H9\",\"OpenType\":2,\"IsResting\":3,\"OrderType\":2,\"TotalMoney\":22}");
        rest.put("Details", "[{\"GoodsID\":\"2\",\"Number\":1,\"DiscountPrice\":22}]");
        String orderId = data(post("RestingConsume", rest)).getAsJsonObject().get("OrderID").getAsString();
        Activity rooms = JobScreens.open("com.lanrobex.app.ui.activity.RoomActivity", new Intent());
        GridView grid = rooms.findViewById(JobScreens.id("gv_rooms"));
        JobScreens.waitUntil("rooms listed", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        int status = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            RoomBean room = (RoomBean) grid.getAdapter().getItem(i);
            if (room.getRoomID().equals("2")) {
                status = room.getRoomStatus();
            }
        }
        assertEquals(3, status);
        Map<String, String> cancel = new HashMap<>();
        cancel.put("id", orderId);
        cancel.put("Data", "[]");
        data(post("CancelRestingOrder", cancel));
    }

    /** J14: a held room order puts the room in use with its order; advance payments are taken and refunded once; switching moves the order; a room in use cannot be marked occupied. */
    @Test
    @Config(application = Application.class)
    public void classicRoomOpenSwitchAndState() {
        loginByNetClient();
        Map<String, String> params = new HashMap<>();
        params.put("RegionID", "1");
        params.put("SearchStr", "");
        params.put("RoomID", "");
        JsonElement rooms = data(post("GetAllRoomRestingOrderList", params));
        assertTrue(rooms.getAsJsonArray().size() >= 2);
        assertEquals(1, rooms.getAsJsonArray().get(0).getAsJsonObject().get("RoomStatus").getAsInt());

        Map<String, String> state = new HashMap<>();
        state.put("RoomID", "2");
        state.put("State", "2");
        data(post("ModifyRoomState", state));

        Map<String, String> rest = new HashMap<>();
        rest.put("Order", "{\"RoomID\":\"1\",\"HandCode\":\"H8\",\"OpenType\":2,\"IsResting\":3,\"OrderType\":2,\"TotalMoney\":36}");
        rest.put("Details", "[{\"GoodsID\":\"1\",\"Number\":2,\"DiscountPrice\":18},{\"GoodsID\":\"2\",\"Number\":1,\"DiscountPrice\":22}]");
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
        assertEquals("100006 房台已开单，不能修改状态", post("ModifyRoomState", state));

        Map<String, String> advance = new HashMap<>();
        advance.put("AddAdvanceChargeList", "[{\"HangingOrderID\":\"" + orderId + "\",\"PaymentAmount\":500,\"PaymentCode\":\"002\",\"MemberID\":\"1\",\"ChangeType\":15}]");
        assertEquals("100007 会员余额不足", post("AddAdvanceChargeLog", advance));
        advance.put("AddAdvanceChargeList", "[{\"HangingOrderID\":\"" + orderId + "\",\"PaymentAmount\":20,\"PaymentCode\":\"001\",\"ChangeType\":4}]");
        data(post("AddAdvanceChargeLog", advance));
        Map<String, String> logs = new HashMap<>();
        logs.put("BillCode", order.get("BillCode").getAsString());
        JsonObject log = data(post("GetAdvanceChargeLogsLists", logs)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(20.0, log.get("PaymentAmount").getAsDouble(), 0.001);
        Map<String, String> revoke = new HashMap<>();
        revoke.put("Id", log.get("Id").getAsString());
        data(post("RevokeAdvanceCharge", revoke));
        assertEquals("100006 该预付款已退款", post("RevokeAdvanceCharge", revoke));

        Map<String, String> change = new HashMap<>();
        change.put("RoomID", "3");
        change.put("OrderID", orderId);
        data(post("SwitchRoom", change));
        Map<String, String> all = new HashMap<>();
        JsonElement after = data(post("GetAllRoomRestingOrderList", all));
        assertEquals(3, room(after, "3").get("RoomStatus").getAsInt());
        assertEquals(1, room(after, "1").get("RoomStatus").getAsInt());
    }

    /** J15: the Java back end's rooms: maintenance, opening a room (refused under maintenance), reading and cancelling its order. */
    @Test
    @Config(application = Application.class)
    public void javaRoomsAndMaintenance() {
        loginByNetClient();
        JsonElement regions = data(post("https://java.example/room/area/list", new HashMap<>()));
        assertEquals("大厅", regions.getAsJsonArray().get(0).getAsJsonObject().get("areaName").getAsString());
        Map<String, String> status = new HashMap<>();
        status.put("roomId", "2");
        status.put("optionType", "4");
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
        assertEquals("100006 房台维护中，不能开台", post("https://java.example/cashier/restRoomOrder", open));
        open.put("Order", "{\"RoomID\":\"1\",\"OpenType\":2,\"IsResting\":3,\"OrderType\":30,\"HandCode\":\"J1\"}");
        open.put("Details", "[{\"GoodsID\":\"1\",\"Number\":1,\"DiscountPrice\":18}]");
        String orderId = data(post("https://java.example/cashier/restRoomOrder", open)).getAsJsonObject().get("OrderID").getAsString();
        assertEquals(2, javaRoom("1").get("roomStatus").getAsInt());
        Map<String, String> read = new HashMap<>();
        read.put("OrderID", orderId);
        read.put("Resting", "3");
        assertEquals("J1", data(post("https://java.example/cashier/getRestingOpenOrderData", read)).getAsJsonObject().get("HandCode").getAsString());
        Map<String, String> cancel = new HashMap<>();
        cancel.put("OrderId", orderId);
        data(post("https://java.example/cashier/cancelRestingOrder", cancel));
        assertEquals(1, javaRoom("1").get("roomStatus").getAsInt());
    }

    private static JsonObject javaRoom(String id) {
        for (JsonElement room : data(post("https://java.example/room/list", new HashMap<>())).getAsJsonArray()) {
            if (room.getAsJsonObject().get("id").getAsString().equals(id)) {
                return room.getAsJsonObject();
            }
        }
        throw new AssertionError("room " + id + " not listed");
    }

    /** J16: room names are unique, a region with rooms cannot be deleted, a room needs a name. */
    @Test
    @Config(application = Application.class)
    public void roomSetupRules() {
        loginByNetClient();
        Map<String, String> room = new HashMap<>();
        room.put("RoomName", "A1");
        room.put("RegionID", "1");
        assertEquals("100006 房台名称已存在", post("PCSaveRoomInfo", room));
        room.put("RoomName", "");
        assertEquals("100001 缺少参数RoomName", post("PCSaveRoomInfo", room));
        Map<String, String> region = new HashMap<>();
        region.put("ID", "1");
        assertEquals("100006 该区域下还有房台，不能删除", post("PCDelRoomRegionInfo", region));
        Map<String, String> newRegion = new HashMap<>();
        newRegion.put("RegionName", "露台");
        data(post("PCSaveRoomRegionInfo", newRegion));
        assertTrue(data(post("PCGetRoomRegionList", new HashMap<>())).toString().contains("露台"));
    }

    /** J17: a booked slot is no longer offered and cannot be booked twice; a booking is listed and can be cancelled once. */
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
        String id = data(post("SaveReservationOrderInfo", booking)).getAsString();
        assertEquals("100006 该时间段已被预约", post("SaveReservationOrderInfo", booking));
        booking.put("Mobile", "");
        booking.put("TimeSlot", "11:00-12:00");
        assertEquals("100001 缺少参数Mobile", post("SaveReservationOrderInfo", booking));

        Map<String, String> slots = new HashMap<>();
        slots.put("itemId", "1");
        slots.put("recdate", "20270101");
        JsonObject day = data(post("GetReservationItemIntervalTime", slots)).getAsJsonObject();
        assertEquals(0, day.getAsJsonArray("TimeSlotList").get(1).getAsJsonObject().get("Available").getAsInt());
        assertEquals(1, day.getAsJsonArray("TimeSlotList").get(2).getAsJsonObject().get("Available").getAsInt());

        Map<String, String> page = new HashMap<>();
        page.put("Mobile", "1390000000");
        page.put("Status", "0");
        page.put("Page", "1");
        page.put("Rows", "20");
        assertEquals(1, data(post("GetReservationOrderPage", page)).getAsJsonObject().get("total").getAsInt());
        Map<String, String> cancel = new HashMap<>();
        cancel.put("Id", id);
        cancel.put("Data", "[]");
        data(post("CancelReservationOrder", cancel));
        assertEquals("100006 该预约单不能取消", post("CancelReservationOrder", cancel));
    }

    private static JsonObject room(JsonElement rooms, String id) {
        for (JsonElement room : rooms.getAsJsonArray()) {
            if (room.getAsJsonObject().get("RoomID").getAsString().equals(id)) {
                return room.getAsJsonObject();
            }
        }
        throw new AssertionError("room " + id + " not listed");
    }
}
