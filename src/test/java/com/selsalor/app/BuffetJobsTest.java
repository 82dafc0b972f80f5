package com.selsalor.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;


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
 * Issue 7 (self-service orders, ordering setup, queue calling, kitchen devices): the server rules these screens rest
 * on, sent through NetClient with the parameters the screens send (BuffetOrderActivity, AddQrCodeActivity,
 * BuffetQueueCallNumberActivity, BuffetAddQueueClassActivity, AddBuffetDeviceActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class BuffetJobsTest {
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

    /** J18 through its screen: a diner's table order shows in the ordering orders list. */
    @Test
    public void tableOrderShowsInOrderList() {
        JobScreens.login();
        Map<String, String> save = new HashMap<>();
        save.put("Id", "2");
        save.put("RoomName", "A2");
        save.put("RegionID", "1");
        save.put("RestaurantCode", "100002");
        data(post("PCSaveRoomInfo", save));
        Map<String, String> diner = new HashMap<>();
        diner.put("RestaurantCode", "100002");
        diner.put("Details", "[{\"GoodsID\":\"1\",\"Number\":1}]");
        data(post("SubmitRestaurantOrder", diner));
        Activity orders = JobScreens.open("com.lanrobex.app.ui.activity.BuffetOrderActivity", new Intent());
        RecyclerView list = orders.findViewById(JobScreens.id("recycler_view"));
        JobScreens.waitUntil("order listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
    }

    /** J18: a table order placed by a diner is listed as waiting, accepted, served; a served order cannot be refused; a line is returned. */
    @Test
    @Config(application = Application.class)
    public void tableOrderAcceptServeAndReturn() {
        loginByNetClient();
        Map<String, String> save = new HashMap<>();
        save.put("Id", "1");
        save.put("RoomName", "A1");
        save.put("RegionID", "1");
        save.put("RestaurantCode", "100001");
        data(post("PCSaveRoomInfo", save));
        Map<String, String> diner = new HashMap<>();
        diner.put("RestaurantCode", "100001");
        diner.put("Details", "[{\"GoodsID\":\"1\",\"Number\":2},{\"GoodsID\":\"2\",\"Number\":1}]");
        String id = data(post("SubmitRestaurantOrder", diner)).getAsString();

        Map<String, String> page = new HashMap<>();
        page.put("AppSearchKey", "A1");
        page.put("RestaurantStatus", "1");
        page.put("Page", "1");
        page.put("Rows", "20");
        JsonObject waiting = data(post("GetRestaurantOrderPage", page)).getAsJsonObject();
        assertEquals(1, waiting.get("total").getAsInt());
        assertEquals(58.0, waiting.getAsJsonArray("list").get(0).getAsJsonObject().get("TotalMoney").getAsDouble(), 0.001);

        Map<String, String> operate = new HashMap<>();
        operate.put("OrderID", id);
        operate.put("OperateType", "1");
        data(post("OperateRestaurantOrderStatus", operate));
        operate.put("OperateType", "2");
        data(post("OperateRestaurantOrderStatus", operate));
        operate.put("OperateType", "4");
        assertEquals("100006 订单状态已变更，请刷新", post("OperateRestaurantOrderStatus", operate));

        Map<String, String> detail = new HashMap<>();
        detail.put("OrderID", id);
        JsonObject order = data(post("FindRestaurantOrderDetailInfo", detail)).getAsJsonObject();
        assertEquals(2, order.getAsJsonObject("OrderInfo").get("RestaurantStatus").getAsInt());
        String line = order.getAsJsonArray("OrderDetailList").get(0).getAsJsonObject().get("RDetailID").getAsString();
        Map<String, String> refund = new HashMap<>();
        refund.put("OrderID", id);
        refund.put("OrderDetailID", line);
        refund.put("RefundQty", "3");
        assertEquals("100007 退菜数量超出可退数量", post("OperateRestaurantOrderRefundGoods", refund));
        refund.put("RefundQty", "1");
        JsonObject after = data(post("OperateRestaurantOrderRefundGoods", refund)).getAsJsonObject();
        assertEquals(40.0, after.getAsJsonObject("OrderInfo").get("TotalMoney").getAsDouble(), 0.001);
        assertEquals(1, after.getAsJsonArray("ReturnOrderDetailList").size());
    }

    /** J19: a generated table code is listed; a typed code must be given and be new. */
    @Test
    @Config(application = Application.class)
    public void tableQrCodes() {
        loginByNetClient();
        Map<String, String> code = new HashMap<>();
        code.put("GenerateType", "0");
        code.put("QRCodeNumber", "");
        assertEquals("100001 请输入二维码编号", post("SaveRestaurantQRCode", code));
        code.put("QRCodeNumber", "A-01");
        data(post("SaveRestaurantQRCode", code));
        assertEquals("100006 该二维码已存在", post("SaveRestaurantQRCode", code));
        code.put("GenerateType", "1");
        data(post("SaveRestaurantQRCode", code));
        Map<String, String> page = new HashMap<>();
        page.put("Page", "1");
        page.put("Rows", "20");
        assertEquals(2, data(post("GetRestaurantQRCodePage", page)).getAsJsonObject().get("total").getAsInt());
    }

    /** J20: numbers are drawn per class by party size, counted while waiting, and leave the queue when seated or passed. */
    @Test
    @Config(application = Application.class)
    public void queueNumbers() {
        loginByNetClient();
        Map<String, String> small = new HashMap<>();
        small.put("Name", "小桌");
        small.put("Tag", "A");
        small.put("PeopleMin", "1");
        small.put("PeopleMax", "4");
        data(post("SaveChowlineClassify", small));
        small.put("PeopleMin", "5");
        small.put("PeopleMax", "2");
        assertEquals("100001 最少人数不能大于最多人数", post("SaveChowlineClassify", small));

        Map<String, String> take = new HashMap<>();
        take.put("PeopleCount", "2");
        JsonObject first = data(post("ChowlineOrderConsume", take)).getAsJsonObject();
        JsonObject second = data(post("ChowlineOrderConsume", take)).getAsJsonObject();
        assertEquals("A001", first.get("ChowlineNo").getAsString());
        assertEquals("A002", second.get("ChowlineNo").getAsString());
        assertEquals(1, second.get("BeforeOrderCount").getAsInt());
        take.put("PeopleCount", "9");
        assertEquals("100003 没有适合该人数的排队分类", post("ChowlineOrderConsume", take));
        take.put("PeopleCount", "");
        assertEquals("100001 请输入就餐人数", post("ChowlineOrderConsume", take));

        String classId = data(post("GetChowlineClassifyList", new HashMap<>())).getAsJsonArray().get(0).getAsJsonObject().get("Id").getAsString();
        Map<String, String> delete = new HashMap<>();
        delete.put("Id", classId);
        assertEquals("100006 该分类下还有排队中的顾客", post("DelChowlineClassify", delete));

        Map<String, String> seat = new HashMap<>();
        seat.put("OrderId", first.get("OrderId").getAsString());
        seat.put("OptType", "1");
        data(post("ChowlineOrderForStatus", seat));
        Map<String, String> page = new HashMap<>();
        page.put("ClassifyId", classId);
        page.put("Page", "1");
        page.put("PageSize", "20");
        assertEquals(1, data(post("GetChowlineOrderPage", page)).getAsJsonObject().get("total").getAsInt());
        data(post("ChowlineOrderForOutAll", new HashMap<>()));
        page.put("Key", "");
        assertEquals(2, data(post("GetHistoryChowlineOrderPage", page)).getAsJsonObject().get("total").getAsInt());
        data(post("DelChowlineClassify", delete));
    }

    /** J21: a cloud device needs a name and a number no other device has; kitchen settings are kept. */
    @Test
    @Config(application = Application.class)
    public void devicesAndKitchenSettings() {
        loginByNetClient();
        Map<String, String> device = new HashMap<>();
        device.put("Name", "后厨打印机");
        device.put("Classify", "1");
        device.put("Number", "FE001");
        device.put("Brand", "飞鹅");
        data(post("SaveEquipmentInfo", device));
        assertEquals("100006 设备编号已存在", post("SaveEquipmentInfo", device));
        device.put("Name", "");
        assertEquals("100001 缺少参数Name", post("SaveEquipmentInfo", device));
        Map<String, String> page = new HashMap<>();
        page.put("IsPaging", "1");
        page.put("Page", "1");
        page.put("Rows", "20");
        assertEquals(1, data(post("GetEquipmentPage", page)).getAsJsonObject().get("total").getAsInt());

        Map<String, String> kitchen = new HashMap<>();
        kitchen.put("AutoReceive", "1");
        kitchen.put("CallNo", "0");
        kitchen.put("BackKitchenPrintList", "[]");
        data(post("SaveRestaurantBackKitchenConfig", kitchen));
        assertEquals(1, data(post("FindBackKitchenConfigInfo", new HashMap<>())).getAsJsonObject().get("AutoReceive").getAsInt());
    }
}
