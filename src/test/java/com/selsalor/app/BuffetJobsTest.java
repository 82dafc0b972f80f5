/*
 * Runs the app under Robolectric against a test server to cover self-service table orders,
 * ordering setup, queue numbers and kitchen printing. Screen tests log in to the home menu, open a
 * job by its menu entry, act on views found by id or by their visible text, and wait for a toast,
 * a text or a list count before the next step. Robolectric does not launch started activities, so
 * each test opens the started intent itself and, where the screen expects a result, hands one back
 * with receiveResult. The two tests on a plain Application skip the screens and post server calls
 * straight after loginByNetClient, checking returned error texts and totals. Most screen tests
 * confirm a save by reading the stored data back from the server, and all tests lean on data it
 * already holds, such as goods 1 and 2 and region 1.
 */
package com.selsalor.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import static com.selsalor.app.AppDriver.server;
import static com.selsalor.app.JobScreens.data;
import static com.selsalor.app.JobScreens.loginByNetClient;
import static com.selsalor.app.JobScreens.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Self-service orders, ordering setup, queue calling, kitchen devices: each job through its screens from the
 * home menu, and the server rules these screens rest on, sent through NetClient with the parameters the screens send.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BuffetJobsTest {

    /**
     * As a JUnit class rule this is applied once around all tests of the class, not around each
     * test.
     */
    @ClassRule
    public static final AppDriver.ServerRule SERVER = new AppDriver.ServerRule();

    /**
     * Through its screens: 点餐订单 lists the diners' orders of tables B1 and B2 (searched by table, then the 待接单 tab);
     * B1 is accepted, printed and served from its row; B2 is accepted and printed from its details.
     */
    @Test
    public void tableOrdersHandledThroughScreens() throws Exception {
        // Both tables and their orders are created on the server before the orders screen opens,
        // so its first load already lists them.
        Activity home = AppDriver.loginToHome(server);
        String[] tables = {"B1", "B2"};
        for (int i = 0; i < tables.length; i++) {
            Map<String, String> room = new HashMap<>();
            room.put("RoomName", tables[i]);
            room.put("RegionID", "1");
            // Table codes are built from the loop index: B1 gets 200000 and B2 gets 200001, and
            // each diner order is placed with the same code.
            room.put("RestaurantCode", "20000" + i);
            data(post("PCSaveRoomInfo", room));
            Map<String, String> diner = new HashMap<>();
            diner.put("RestaurantCode", "20000" + i);
            // B1 orders one of goods 1 and B2 one of goods 2; the B2 detail check below relies on
            // goods 2 costing 22.
            diner.put("Details", "[{\"GoodsID\":\"" + (i + 1) + "\",\"Number\":1}]");
            data(post("SubmitRestaurantOrder", diner));
        }
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "点餐订单"), "item"));
        Activity orders = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.BuffetOrderActivity"));
        RecyclerView list = orders.findViewById(JobScreens.id("recycler_view"));
        EditText search = orders.findViewById(JobScreens.id("et_order_input"));
        // The search is fired through the editor action, as the keyboard's search key would, so
        // the key B matches both B1 and B2.
        search.setText("B");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppDriver.click(orders.findViewById(JobScreens.id("tv_dai")));
        // The 待接单 tab must show exactly the two new orders; any other waiting order whose table
        // matches B would make this count wrong.
        JobScreens.waitUntil("both tables waiting", () -> list.getAdapter().getItemCount() == 2);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        String rowTime = ((android.widget.TextView) AppDriver.inItem(AppDriver.scrollTo(orders, "recycler_view", "B1"), "tv_time")).getText().toString();
        // The time is only compared by its date prefix, formatted yyyy-MM-dd as the row shows it
        // after its label.
        assertTrue(rowTime, rowTime.startsWith("下单时间：" + today));
        // Accepting B1 from its row moves it out of the waiting tab, so the count drops from 2 to
        // 1.
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(orders, "recycler_view", "B1"), "bgf_receive"));
        JobScreens.waitUntil("B1 accepted", () -> list.getAdapter().getItemCount() == 1);
        // The tv_yi tab lists the accepted orders, where B1 can now be printed and sent out.
        AppDriver.click(orders.findViewById(JobScreens.id("tv_yi")));
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(orders, "recycler_view", "B1"), "bgf_print"));
        AppDriver.waitForToast("操作成功");
        // Sending B1 out empties this tab; the check reads the quick adapter's data list directly
        // rather than its item count.
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(orders, "recycler_view", "B1"), "bgf_sendout"));
        JobScreens.waitUntil("B1 served", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        AppDriver.click(orders.findViewById(JobScreens.id("tv_he")));
        // scrollTo finds B1 under the tv_he tab, which is all this step checks.
        AppDriver.scrollTo(orders, "recycler_view", "B1");

        AppDriver.click(orders.findViewById(JobScreens.id("tv_dai")));
        // Tapping the whole row (cl_item) rather than an action button opens the order's details
        // screen.
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(orders, "recycler_view", "B2"), "cl_item"));
        Activity details = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.BuffetOrderDetailsActivity"));
        AppDriver.waitForText(details, "tv_ordertype", "待接单");
        assertTrue(AppDriver.text(details, "tv_time"), AppDriver.text(details, "tv_time").startsWith(today));
        assertEquals("¥22", AppDriver.text(details, "tv_totalamount")); // B2's one 拿铁咖啡
        // Accepting from the details screen changes its status label from 待接单 to 待出餐 without
        // leaving the screen.
        AppDriver.click(details.findViewById(JobScreens.id("tv_receive")));
        AppDriver.waitForText(details, "tv_ordertype", "待出餐");
        // Clears the 操作成功 toast left from printing B1, so the wait below can only be met by the
        // print on this screen.
        ShadowToast.reset();
        AppDriver.click(details.findViewById(JobScreens.id("tv_print")));
        AppDriver.waitForToast("操作成功");
        // Status 3 with key B must include B1 with one print, showing the row print reached the
        // server before B1 was served.
        String served = AppDriver.post(server, "GetRestaurantOrderPage", "{\"AppSearchKey\":\"B\",\"RestaurantStatus\":\"3\"}");
        assertTrue(served, served.contains("\"DeskNo\":\"B1\"") && served.contains("\"PrintCount\":1"));
        // B2 is still at status 2 after its print from the details, and its print count is 1 as
        // well.
        String accepted = AppDriver.post(server, "GetRestaurantOrderPage", "{\"AppSearchKey\":\"B2\",\"RestaurantStatus\":\"2\"}");
        assertTrue(accepted, accepted.contains("\"PrintCount\":1"));
    }

    /** A table order placed by a diner is listed as waiting, accepted, served; a served order cannot be refused; a line is returned. */
    @Test
    @Config(application = Application.class)
    public void tableOrderAcceptServeAndReturn() {
        // Logs in through NetClient only; under the plain Application set for this test no screen
        // is started.
        loginByNetClient();
        Map<String, String> save = new HashMap<>();
        save.put("Id", "1");
        // The room map already carries Id 1, which tableOrder sends along with the table fields;
        // the order is two of goods 1 and one of goods 2.
        String id = tableOrder(save, "A1", "100001", "[{\"GoodsID\":\"1\",\"Number\":2},{\"GoodsID\":\"2\",\"Number\":1}]");

        Map<String, String> page = new HashMap<>();
        page.put("AppSearchKey", "A1");
        page.put("RestaurantStatus", "1");
        page.put("Page", "1");
        page.put("Rows", "20");
        // Status 1 with key A1 is the waiting list, which must hold this one order.
        JsonObject waiting = data(post("GetRestaurantOrderPage", page)).getAsJsonObject();
        assertEquals(1, waiting.get("total").getAsInt());
        // 58 is two of goods 1 plus one of goods 2; with goods 2 at 22 from the screen test, goods
        // 1 costs 18 (2 × 18 + 22 = 58).
        assertEquals(58.0, waiting.getAsJsonArray("list").get(0).getAsJsonObject().get("TotalMoney").getAsDouble(), 0.001);

        Map<String, String> operate = new HashMap<>();
        operate.put("OrderID", id);
        // The same map is reused, only OperateType changing, so each call acts on the same order
        // id.
        operate.put("OperateType", "1");
        data(post("OperateRestaurantOrderStatus", operate));
        operate.put("OperateType", "2");
        data(post("OperateRestaurantOrderStatus", operate));
        operate.put("OperateType", "4");
        // After types 1 and 2 the order cannot take type 4; the server answers with error 100006
        // instead of data.
        assertEquals("100006 订单状态已变更，请刷新", post("OperateRestaurantOrderStatus", operate));

        Map<String, String> detail = new HashMap<>();
        detail.put("OrderID", id);
        JsonObject order = data(post("FindRestaurantOrderDetailInfo", detail)).getAsJsonObject();
        // Reading the order back shows status 2 after the two operations above.
        assertEquals(2, order.getAsJsonObject("OrderInfo").get("RestaurantStatus").getAsInt());
        // The first detail line is the one returned below; its quantity is 2, so asking for 3 is
        // refused with 100007.
        String line = order.getAsJsonArray("OrderDetailList").get(0).getAsJsonObject().get("RDetailID").getAsString();
        Map<String, String> refund = new HashMap<>();
        refund.put("OrderID", id);
        refund.put("OrderDetailID", line);
        refund.put("RefundQty", "3");
        assertEquals("100007 退菜数量超出可退数量", post("OperateRestaurantOrderRefundGoods", refund));
        refund.put("RefundQty", "1");
        JsonObject after = data(post("OperateRestaurantOrderRefundGoods", refund)).getAsJsonObject();
        // Returning one of the line takes 18 off 58, leaving 40; that 18 matches goods 1, so the
        // first line is goods 1.
        assertEquals(40.0, after.getAsJsonObject("OrderInfo").get("TotalMoney").getAsDouble(), 0.001);
        assertEquals(40.0, after.getAsJsonObject("OrderInfo").get("DiscountMoney").getAsDouble(), 0.001);
        // The returned quantity appears as one entry in the return list, separate from the order
        // lines.
        assertEquals(1, after.getAsJsonArray("ReturnOrderDetailList").size());
    }

    /** 点餐设置 → 新增二维码: binding without a scan is refused; two random codes are listed; the numbering rule needs a start number and is kept. */
    @Test
    public void tableQrCodesAndNumberingRule() throws Exception {
        // Starts with the screens logged in through the test server and the home menu showing.
        Activity home = AppDriver.loginToHome(server);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "点餐设置"), "item"));
        Activity settings = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.BuffetSettingActivity"));
        // Two codes are added through the same add screen, each opened from tv_action on the
        // settings list.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            AppDriver.click(settings.findViewById(AppDriver.id("tv_action")));
            Intent started = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.AddQrCodeActivity");
            Activity add = AppDriver.open(started);
            // Only the first round tries binding before a code is scanned, then switches the
            // screen to a random code.
            if (i == 0) {
                AppDriver.click(add.findViewById(AppDriver.id("tv_bind")));
                AppDriver.click(add.findViewById(AppDriver.id("tv_action")));
                // Saving in bind mode with no scanned code must be refused with 请扫二维码 and keep the
                // screen open.
                AppDriver.waitForToast("请扫二维码");
                AppDriver.click(add.findViewById(AppDriver.id("tv_random")));
            }
            // In random mode the save needs no input, and a successful save finishes the add
            // screen.
            AppDriver.click(add.findViewById(AppDriver.id("tv_action")));
            AppDriver.waitForToast("保存成功");
            assertTrue(add.isFinishing());
            // Hands RESULT_OK back to the settings screen by hand, which lets it reload its list
            // of codes.
            shadowOf(settings).receiveResult(started, Activity.RESULT_OK, new Intent());
        }
        // The two random codes come out as 100001 and 100002; scrollTo fails the test if either is
        // missing.
        AppDriver.scrollTo(settings, "recycler_view", "100001");
        AppDriver.scrollTo(settings, "recycler_view", "100002");

        AppDriver.click(settings.findViewById(AppDriver.id("tv_dinner_rules")));
        // Turns on numbering, which makes the start number required.
        AppDriver.click(settings.findViewById(AppDriver.id("check_sort")));
        ((EditText) settings.findViewById(AppDriver.id("et_startnum"))).setText("");
        // Saving with an empty start number is refused with 请输入起始号码 before anything reaches the
        // server.
        AppDriver.click(settings.findViewById(AppDriver.id("tv_action")));
        AppDriver.waitForToast("请输入起始号码");
        ((EditText) settings.findViewById(AppDriver.id("et_startnum"))).setText("100");
        AppDriver.click(settings.findViewById(AppDriver.id("tv_action")));
        AppDriver.waitForToast("操作成功");
        String config = AppDriver.post(server, "FindBackKitchenConfigInfo", "{}");
        // The patterns accept the value with or without quotes, and the word boundary stops 1 from
        // matching 10 or 100 from matching 1000.
        assertTrue(config, config.matches("(?s).*\"RulesOrderNo\":\"?1\\b.*") && config.matches("(?s).*\"RulesOrderNoStart\":\"?100\\b.*"));
    }

    /** 排队设置 adds two queue classes (a nameless one is refused) and sets hours, ticket printer and caller (this device) in 高级设置; 排队叫号 asks for the party size, draws a number per class and calls one out by voice. */
    @Test
    public void queueClassesAndNumbersThroughScreens() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "排队设置"), "item"));
        Activity setting = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.BuffetQueueSettingActivity"));
        // Each row is name, fewest people, most people and tag; parties of 1 to 4 fall under Q and
        // 5 to 8 under R.
        String[][] classes = {{"小桌", "1", "4", "Q"}, {"大桌", "5", "8", "R"}};
        for (String[] queueClass : classes) {
            ShadowToast.reset();
            AppDriver.click(setting.findViewById(AppDriver.id("tv_action")));
            Intent started = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.BuffetAddQueueClassActivity");
            Activity add = AppDriver.open(started);
            // Only the first class first tries to save with no name, which must be refused with
            // 请输入分类名称.
            if (queueClass == classes[0]) {
                AppDriver.click(add.findViewById(AppDriver.id("tv_save")));
                AppDriver.waitForToast("请输入分类名称");
            }
            ((EditText) add.findViewById(AppDriver.id("et_class_name"))).setText(queueClass[0]);
            ((EditText) add.findViewById(AppDriver.id("et_people_min"))).setText(queueClass[1]);
            ((EditText) add.findViewById(AppDriver.id("et_people_max"))).setText(queueClass[2]);
            ((EditText) add.findViewById(AppDriver.id("et_class_tag"))).setText(queueClass[3]);
            AppDriver.click(add.findViewById(AppDriver.id("tv_save")));
            AppDriver.waitForToast("保存成功");
            // RESULT_OK is delivered to the settings list so it reloads and shows the new class
            // found by scrollTo next.
            shadowOf(setting).receiveResult(started, Activity.RESULT_OK, new Intent());
            AppDriver.scrollTo(setting, "recy", queueClass[0]);
        }
        // 高级设置: opening hours (an end before the start is refused), the ticket printer (a cloud one: no local printer needed) and the caller.
        AppDriver.post(server, "SaveEquipmentInfo", "{\"Name\":\"前台打印机\",\"Classify\":\"1\",\"Number\":\"FE900\",\"Brand\":\"飞鹅\"}");
        AppDriver.click(setting.findViewById(AppDriver.id("ll_right_lay")));
        Activity advanced = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.BuffetQueueAdvancedSettingActivity"));
        AppDriver.click(advanced.findViewById(AppDriver.id("tv_opentime_select")));
        Intent hoursIntent = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.BuffetSelectOpenTimeActivity");
        Activity hours = AppDriver.open(hoursIntent);
        ((TimePickerView) ReflectionHelpers.getField(hours, "startTime")).setDate(yesterday(9, 0));
        // The pickers are private fields of the hours screen, so the test sets their dates through
        // reflection.
        TimePickerView end = ReflectionHelpers.getField(hours, "endTime");
        // Only hour and minute reach the screen's text; an end of 08:30 before a start of 09:00
        // must be refused.
        end.setDate(yesterday(8, 30));
        AppDriver.click(hours.findViewById(AppDriver.id("tv_confirm")));
        AppDriver.waitForToast("开始时间不能大于结束时间");
        end.setDate(yesterday(21, 30));
        AppDriver.click(hours.findViewById(AppDriver.id("tv_confirm")));
        // Passes the hours screen's own result intent back to the advanced screen, which then
        // shows the chosen span.
        shadowOf(advanced).receiveResult(hoursIntent, Activity.RESULT_OK, shadowOf(hours).getResultIntent());
        assertEquals("09:00 - 21:30", AppDriver.text(advanced, "tv_opentime_select"));
        AppDriver.click(advanced.findViewById(AppDriver.id("tv_addprintdevice")));
        AppDriver.click(advanced.findViewById(AppDriver.id("tv_action")));
        AppDriver.waitForToast("请选择打印设备");
        // The added print row is the one still showing 请选择; it is kept as a view so the same row
        // can be edited twice.
        android.view.View printer = AppDriver.scrollTo(advanced, "rv_printdevice", "请选择");
        // Waits until the screen has loaded its device list, otherwise the choice dialog would
        // have nothing to pick.
        JobScreens.waitUntil("devices", () -> !((java.util.List<?>) ReflectionHelpers.getField(advanced, "availablePrintDeviceList")).isEmpty());
        AppDriver.click(printer);
        AppDriver.chooseInDialog("前台打印机");
        AppDriver.click(AppDriver.inItem(printer, "tv_device_property_value"));
        // Sets the row's property to 2, which the stored config keeps as quanity 2.
        AppDriver.chooseInDialog("2");
        AppDriver.click(advanced.findViewById(AppDriver.id("tv_addcalldevice")));
        AppDriver.click(AppDriver.scrollTo(advanced, "rv_calldevice", "请选择"));
        // Chooses this device as the caller, so calls are spoken here rather than by another
        // device.
        AppDriver.chooseInDialog("本机叫号");
        AppDriver.click(advanced.findViewById(AppDriver.id("tv_action")));
        AppDriver.waitForToast("设置成功");
        String config = AppDriver.post(server, "GetChowlineConfig", "{}");
        // Checks the saved hours and the print quantity in the server's stored queue config.
        assertTrue(config, config.contains("\"StartTime\":\"09:00\"") && config.contains("\"EndTime\":\"21:30\"") && config.contains("\"quanity\":\"2\""));

        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "排队叫号"), "item"));
        Activity calling = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.BuffetQueueCallNumberActivity"));
        // The call screen loads its advanced setting and its classes first; drawing a number
        // before that would have no class to match.
        JobScreens.waitUntil("queue loaded", () -> ReflectionHelpers.getField(calling, "queueAdvancedSetting") != null
                && !((java.util.List<?>) ReflectionHelpers.getField(calling, "buffetQueueClassBeans")).isEmpty());
        EditText people = calling.findViewById(AppDriver.id("et_peoplecount"));
        AppDriver.click(calling.findViewById(AppDriver.id("tv_action")));
        // An empty party size is refused with a toast whose text equals the field's hint.
        AppDriver.waitForToast(people.getHint().toString());
        // A party of 2 falls in 小桌 and one of 6 in 大桌, so each draw goes to a different class.
        for (String count : new String[]{"2", "6"}) {
            ShadowToast.reset();
            people.setText(count);
            AppDriver.click(calling.findViewById(AppDriver.id("tv_action")));
            AppDriver.waitForToast("取号成功");
        }
        RecyclerView waiting = calling.findViewById(AppDriver.id("recy"));
        // After the second draw the list shows the one number of the 大桌 class.
        JobScreens.waitUntil("the 大桌 class shows its one number", () -> waiting.getAdapter().getItemCount() == 1);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(calling, "recy", "R001"), "tv_call"));
        // Calling R001 on this device leaves a speech request on the server with its call text;
        // the wait's label is what a timeout reports.
        JobScreens.waitUntil("not called out on this device", () -> server.stored("selsalor", "SpeechRequests").contains("R001号请就餐"));
        String all = AppDriver.post(server, "GetChowlineOrderPage", "{\"Page\":\"1\",\"Rows\":\"20\"}");
        // The full queue holds both Q001 and R001, so each class numbers from 001 on its own.
        assertTrue(all, all.contains("\"Q001\"") && all.contains("\"R001\""));
        // R001 has waited 0 minutes; 过号 it, then seat it from 历史记录: its row shows today's 取号 and 过号, then 就餐, times.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        android.view.View drawn = AppDriver.scrollTo(calling, "recy", "R001");
        // R001 was just drawn, so its wait shows 0 minutes on two lines.
        assertEquals("0\n分钟", ((android.widget.TextView) AppDriver.inItem(drawn, "tv_waittime")).getText().toString());
        AppDriver.click(AppDriver.inItem(drawn, "tv_skip"));
        AppDriver.waitForToast("操作成功");
        AppDriver.click(calling.findViewById(AppDriver.id("tv_history")));
        // After 过号 the number leaves the waiting list and is found in history by its 已过号 state.
        android.view.View passed = AppDriver.scrollTo(calling, "recy_history", "已过号");
        assertEquals("R001", ((android.widget.TextView) AppDriver.inItem(passed, "tv_callnumber")).getText().toString());
        assertTrue(((android.widget.TextView) AppDriver.inItem(passed, "tv_getcallnumbertime")).getText().toString().startsWith("取号时间：" + today));
        assertTrue(((android.widget.TextView) AppDriver.inItem(passed, "tv_currentstatetime")).getText().toString().startsWith("过号时间：" + today));
        ShadowToast.reset();
        // Seating a passed number from history turns its state to 已就餐 and stamps its current-state
        // time with 就餐时间.
        AppDriver.click(AppDriver.inItem(passed, "tv_dine"));
        AppDriver.waitForToast("操作成功");
        android.view.View seated = AppDriver.scrollTo(calling, "recy_history", "已就餐");
        assertTrue(((android.widget.TextView) AppDriver.inItem(seated, "tv_currentstatetime")).getText().toString().startsWith("就餐时间：" + today));
    }

    /** Saves the room (its other fields in room) in region 1 with this table code, then a diner's order at it; the order's id. */
    private static String tableOrder(Map<String, String> room, String name, String code, String details) {
        // The fields are put into the caller's map in place, so anything already in it, such as an
        // Id, is sent with them.
        room.put("RoomName", name);
        room.put("RegionID", "1");
        room.put("RestaurantCode", code);
        data(post("PCSaveRoomInfo", room));
        Map<String, String> diner = new HashMap<>();
        diner.put("RestaurantCode", code);
        diner.put("Details", details);
        // SubmitRestaurantOrder returns the new order's id as a plain string in its data.
        return data(post("SubmitRestaurantOrder", diner)).getAsString();
    }

    /**
     * Returns a Calendar one day back at the given hour and minute; seconds and milliseconds stay
     * those of the current time.
     */
    private static java.util.Calendar yesterday(int hour, int minute) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        // Only the hour and minute of these dates are read back, as 09:00 - 21:30 on the advanced
        // screen.
        day.add(java.util.Calendar.DAY_OF_MONTH, -1);
        day.set(java.util.Calendar.HOUR_OF_DAY, hour);
        day.set(java.util.Calendar.MINUTE, minute);
        return day;
    }

    /** Numbers are drawn per class by party size, counted while waiting, and leave the queue when seated or passed. */
    @Test
    @Config(application = Application.class)
    public void queueNumbers() {
        loginByNetClient();
        Map<String, String> small = new HashMap<>();
        small.put("Name", "小桌");
        small.put("Tag", "A");
        // Saves class A for parties of 9 to 12, the only span here that a party of 10 fits.
        small.put("PeopleMin", "9");
        small.put("PeopleMax", "12");
        data(post("SaveChowlineClassify", small));
        // The same map is saved again with fewest 5 and most 2, which the server refuses with
        // 100001.
        small.put("PeopleMin", "5");
        small.put("PeopleMax", "2");
        assertEquals("100001 最少人数不能大于最多人数", post("SaveChowlineClassify", small));

        Map<String, String> take = new HashMap<>();
        take.put("PeopleCount", "10");
        // Two draws for 10 people both go to class A and are numbered A001 and A002 in order.
        JsonObject first = data(post("ChowlineOrderConsume", take)).getAsJsonObject();
        JsonObject second = data(post("ChowlineOrderConsume", take)).getAsJsonObject();
        assertEquals("A001", first.get("ChowlineNo").getAsString());
        assertEquals("A002", second.get("ChowlineNo").getAsString());
        // One number, A001, is still waiting ahead of A002 when it is drawn.
        assertEquals(1, second.get("BeforeOrderCount").getAsInt());
        take.put("PeopleCount", "20");
        // No class takes 20 people, so the draw fails with 100003 rather than falling back to
        // another class.
        assertEquals("100003 没有适合该人数的排队分类", post("ChowlineOrderConsume", take));
        take.put("PeopleCount", "");
        // An empty party size is refused with 100001 before any class is matched.
        assertEquals("100001 请输入就餐人数", post("ChowlineOrderConsume", take));

        String classId = null;
        // Finds class A's id by its tag; if several classes had tag A, the last one listed wins.
        for (com.google.gson.JsonElement classify : data(post("GetChowlineClassifyList", new HashMap<>())).getAsJsonArray()) {
            if (classify.getAsJsonObject().get("Tag").getAsString().equals("A")) {
                classId = classify.getAsJsonObject().get("Id").getAsString();
            }
        }
        Map<String, String> delete = new HashMap<>();
        delete.put("Id", classId);
        // A class that still has waiting numbers cannot be deleted.
        assertEquals("100006 该分类下还有排队中的顾客", post("DelChowlineClassify", delete));

        Map<String, String> seat = new HashMap<>();
        seat.put("OrderId", first.get("OrderId").getAsString());
        // Seats A001 with OptType 1, leaving A002 as the only waiting number in class A, so the
        // page total is 1.
        seat.put("OptType", "1");
        data(post("ChowlineOrderForStatus", seat));
        Map<String, String> page = new HashMap<>();
        page.put("ClassifyId", classId);
        page.put("Page", "1");
        page.put("PageSize", "20");
        assertEquals(1, data(post("GetChowlineOrderPage", page)).getAsJsonObject().get("total").getAsInt());
        // Clears every remaining waiting number, which is what lets the delete at the end succeed.
        data(post("ChowlineOrderForOutAll", new HashMap<>()));
        // An empty Key is sent for the history search, while the class filter and paging stay from
        // the page map.
        page.put("Key", "");
        String history = data(post("GetHistoryChowlineOrderPage", page)).toString();
        assertTrue(history, history.contains("\"A001\"") && history.contains("\"A002\""));
        // With no one waiting in class A, the same delete that was refused now goes through.
        data(post("DelChowlineClassify", delete));
    }

    /** 设备管理 → 新增设备 checks name and type; the printer added is listed; 后厨设置 needs a device for each print row and keeps it. */
    @Test
    public void cloudPrinterAndKitchenPrinting() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "设备管理"), "item"));
        Activity devices = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.BuffetDeviceActivity"));
        AppDriver.click(devices.findViewById(AppDriver.id("ll_right_lay")));
        Intent started = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.AddBuffetDeviceActivity");
        Activity add = AppDriver.open(started);
        // An empty form is refused first on the name, then on the type once a name is set.
        AppDriver.click(add.findViewById(AppDriver.id("tv_action")));
        AppDriver.waitForToast("请输入设备名称");
        ((EditText) add.findViewById(AppDriver.id("et_device_name"))).setText("后厨打印机");
        AppDriver.click(add.findViewById(AppDriver.id("tv_action")));
        AppDriver.waitForToast("请选择设备类型");
        AppDriver.click(add.findViewById(AppDriver.id("tv_device_type_value")));
        AppDriver.chooseInDialog("打印设备");
        AppDriver.click(add.findViewById(AppDriver.id("tv_device_brand_value")));
        AppDriver.chooseInDialog("飞鹅");
        ((EditText) add.findViewById(AppDriver.id("et_device_number"))).setText("FE001");
        AppDriver.click(add.findViewById(AppDriver.id("tv_action")));
        AppDriver.waitForToast("新增设备成功");
        // RESULT_OK reloads the device list, where the new printer must then be found by name.
        shadowOf(devices).receiveResult(started, Activity.RESULT_OK, new Intent());
        AppDriver.scrollTo(devices, "recy", "后厨打印机");

        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "后厨设置"), "item"));
        Activity kitchen = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.KitchenSettingActivity"));
        // Waits until the confirm button shows and the screen's private device list is filled, so
        // the device dialog below has choices.
        JobScreens.waitUntil("loaded", () -> kitchen.findViewById(AppDriver.id("tv_confirm")).getVisibility() == android.view.View.VISIBLE
                && !((java.util.List<?>) ReflectionHelpers.getField(kitchen, "deviceList")).isEmpty());
        // Adds a print row with no device yet, which confirm must refuse.
        AppDriver.click(kitchen.findViewById(AppDriver.id("tv_device_add")));
        AppDriver.click(kitchen.findViewById(AppDriver.id("tv_confirm")));
        AppDriver.waitForToast("请为已添加的打印选择打印设备");
        // Gives the list time to lay out its rows, since getChildAt returns null for rows not yet
        // drawn.
        AppDriver.idle(200);
        android.widget.ListView rows = kitchen.findViewById(AppDriver.id("wlv_printdevice"));
        // Picks the device for the first print row through its ll_device view and the dialog that
        // opens.
        AppDriver.click(rows.getChildAt(0).findViewById(AppDriver.id("ll_device")));
        AppDriver.chooseInDialog("后厨打印机");
        AppDriver.click(kitchen.findViewById(AppDriver.id("tv_confirm")));
        AppDriver.waitForToast("保存成功");
        // The saved kitchen config holds the chosen printer's name.
        String config = AppDriver.post(server, "FindBackKitchenConfigInfo", "{}");
        assertTrue(config, config.contains("后厨打印机"));
    }

    /** 后厨设置 when its printer was removed in 设备管理 (no printer left): the stored print row is shown and kept by 确认, its 一品一单 too when its mode dialog is confirmed untouched. */
    @Test
    public void kitchenSettingKeepsItsPrintRowWithoutPrinters() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        // Stores one print row pointing at equipment 100001 with quantity 2 and mode 1 before the
        // screen opens.
        AppDriver.post(server, "SaveRestaurantBackKitchenConfig", "{\"BackKitchenPrintList\":[{\"EquipmentID\":\"100001\",\"name\":\"本机打印\",\"Quanity\":2,\"PrinterMode\":1}]}");
        for (com.google.gson.JsonElement device : com.google.gson.JsonParser.parseString(server.stored("selsalor", "Equipments")).getAsJsonArray()) {
            // Deletes every stored device whose Classify is not 2, which leaves no printer for the
            // row to match.
            if (device.getAsJsonObject().get("Classify").getAsInt() != 2) {
                AppDriver.post(server, "DelEquipmentInfo", "{\"Id\":\"" + device.getAsJsonObject().get("Id").getAsString() + "\"}");
            }
        }
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "后厨设置"), "item"));
        Activity kitchen = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.KitchenSettingActivity"));
        JobScreens.waitUntil("loaded", () -> kitchen.findViewById(AppDriver.id("tv_confirm")).getVisibility() == android.view.View.VISIBLE);
        // The stored row is still listed even though its device no longer exists.
        assertEquals(1, ((android.widget.ListView) kitchen.findViewById(AppDriver.id("wlv_printdevice"))).getCount());
        AppDriver.idle(200);
        // Opens the row's mode dialog through its ll_mode view.
        AppDriver.click(((android.widget.ListView) kitchen.findViewById(AppDriver.id("wlv_printdevice"))).getChildAt(0).findViewById(AppDriver.id("ll_mode")));
        // Confirms the latest dialog with its positive button without changing its choice.
        AppDriver.click(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        AppDriver.click(kitchen.findViewById(AppDriver.id("tv_confirm")));
        AppDriver.waitForToast("保存成功");
        String config = AppDriver.post(server, "FindBackKitchenConfigInfo", "{}");
        assertTrue(config, config.contains("\"EquipmentID\":\"100001\""));
        // Mode 1 must survive the untouched dialog and the save.
        assertTrue("the mode dialog confirmed untouched keeps 一品一单: " + config, config.contains("\"PrinterMode\":1"));
        // Clears the stored print list again; this only runs when every check above has passed.
        AppDriver.post(server, "SaveRestaurantBackKitchenConfig", "{\"BackKitchenPrintList\":[]}");
    }

    /** 后厨设置 of a shop without goods classes (a new sign-up whose classes were deleted) loads and shows its 确认. */
    @Test
    public void kitchenSettingOpensWithoutGoodsClasses() throws Exception {
        String mobile = "13900000039";
        // Registers a new shop: first a code is sent to the mobile, then the shop is created with
        // the code the server recorded for it.
        AppDriver.call(server, "RegCompSendCode", "{\"Mobile\":\"" + mobile + "\",\"CompName\":\"无分类小店\"}", null);
        AppDriver.call(server, "RegNakeCompInfo", "{\"Mobile\":\"" + mobile + "\",\"CompName\":\"无分类小店\",\"Code\":\"" + server.sentCode(mobile) + "\"}", null);
        // Deletes the three goods classes the new shop starts with, by id.
        for (String classId : new String[]{"2", "1", "3"}) {
            AppDriver.post(server, mobile, "DeleteGoodsClass", "{\"Id\":\"" + classId + "\"}");
        }
        // The shop's stored class list must be empty before the kitchen screen is opened.
        assertEquals("[]", server.stored(mobile, "GoodsClasses"));
        JobScreens.login(mobile);
        // Opens the kitchen screen directly for this shop, without going through the home menu.
        Activity kitchen = JobScreens.open("com.lanrobex.app.ui.activity.KitchenSettingActivity", new Intent());
        JobScreens.waitUntil("page shown", () -> kitchen.findViewById(AppDriver.id("tv_confirm")).getVisibility() == android.view.View.VISIBLE);
        // Beyond the confirm button showing, the screen must also finish loading.
        AppDriver.waitLoaded(kitchen);
    }

    /** 退菜 on a table order's details (accepted, unpaid): the one 美式咖啡 is returned and listed as returned, with its returned count 1. */
    @Test
    public void dishReturnedFromTheDetails() throws Exception {
        AppDriver.loginToHome(server);
        // Table B3 gets one of goods 1, which the details list as 美式咖啡.
        String id = tableOrder(new HashMap<>(), "B3", "300001", "[{\"GoodsID\":\"1\",\"Number\":1}]");
        Map<String, String> accept = new HashMap<>();
        accept.put("OrderID", id);
        // Accepts the order on the server with type 1, so the details open on 待出餐 and 退菜 is
        // offered.
        accept.put("OperateType", "1");
        data(post("OperateRestaurantOrderStatus", accept));
        // The details screen is opened with the order id as its orderID extra.
        Activity details = JobScreens.open("com.lanrobex.app.ui.activity.BuffetOrderDetailsActivity", new Intent().putExtra("orderID", id));
        AppDriver.waitForText(details, "tv_ordertype", "待出餐");
        // 退菜 is tapped on the row found by the dish name, and its dialog is submitted with its
        // default count.
        AppDriver.click(AppDriver.inItem(AppDriver.waitForView(details, "美式咖啡"), "tv_return"));
        AppDriver.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(JobScreens.id("tv_submit")));
        android.widget.ListView returned = details.findViewById(JobScreens.id("wlv_listreturn"));
        // The returned list must hold one row; on timeout the label shows the latest toast, which
        // helps when the server refused the return.
        JobScreens.waitUntil("dish returned; last toast: " + ShadowToast.getTextOfLatestToast(),
                () -> returned.getAdapter() != null && returned.getAdapter().getCount() == 1);
        // The returned row shows the count 1, the whole of the single dish ordered.
        assertEquals("1", ((android.widget.TextView) AppDriver.drawn(returned, 0).findViewById(JobScreens.id("tv_goods_count"))).getText().toString());
    }
}
