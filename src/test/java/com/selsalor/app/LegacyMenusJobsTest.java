/*
 * Robolectric tests that drive the legacy app's secondary screens the way a user would, then check
 * what the server behind AppDriver stored. Each test opens the legacy home and reaches a screen
 * through tile() or openFrom(), which tap a view and return the activity that tap started; views
 * are filled and tapped through AppDriver. When a screen asks another for a result, the child is
 * opened from the intent it was asked with. Its result code and intent are then handed back with
 * receiveResult, often after a parcel round trip in parceled(). item(), choosePopup() and
 * pickedMember() poll or pick inside lists, popups and pickers, and freshDevices() clears static
 * state before every test.
 */
package com.selsalor.app;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selsalor.modulebase.device.BluetoothPrinter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.nio.charset.Charset;

import static com.selsalor.app.AppDriver.id;
import static com.selsalor.app.AppDriver.legacyHome;
import static com.selsalor.app.AppDriver.server;
import static com.selsalor.app.AppDriver.setText;
import static com.selsalor.app.AppDriver.started;
import static com.selsalor.app.AppDriver.stored;
import static com.selsalor.app.AppDriver.tap;
import static com.selsalor.app.AppDriver.unthrottle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legacy app's other menus: printing, shift handover, SMS, reports, packages, coupons. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LegacyMenusJobsTest {
    @Rule
    public final AppDriver.ServerRule serverRule = new AppDriver.ServerRule();

    /**
     * Both resets go through reflection by field name, so renaming "instance" in BluetoothPrinter
     * or "isLandScapeDevice" in NaKeApplication makes ReflectionHelpers fail here before any test
     * body runs.
     */
    @Before
    public void freshDevices() {
        // The printer singleton outlives a test's application: each test gets a new one.
        ReflectionHelpers.setStaticField(BluetoothPrinter.class, "instance", null);
        // So does the legacy application, which only ever turns its large-screen flag on.
        ReflectionHelpers.setField(com.selsalor.app.manager.NaKeApplication.getInstance(), "isLandScapeDevice", false);
    }

    /** Printing: 我的 → 打印设置 → a paired printer found by the scan → connect → test print reaches the printer. */
    @Test
    public void bluetoothPrinterConnectsAndPrints() throws Exception {
        // The adapter is switched on and the runtime Bluetooth permissions are granted before the
        // screen opens, so the print screen finds both in place when it starts;
        // printerScreenAsksToEnableBluetooth takes the other branch with the adapter off.
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        Activity home = legacyHome();
        AppDriver.legacyTab(home, "fourth_page");
        Activity print = openFrom(home, "rel_print", "com.selsalor.app.ui.CoutsomActivity");
        // The scan button already reads "停止扫描" (stop scanning), which shows a scan running as soon
        // as the screen opened.
        assertEquals("停止扫描", AppDriver.text(print, "tv_scan"));

        // Two bonded devices are announced with different names and class values, and only the
        // first is expected to stay, so the count of 1 below shows the other was dropped.
        found(bluetooth, "00:11:22:33:44:55", "XP-58", 0x0680);
        found(bluetooth, "00:11:22:33:44:66", "手机", 0x020C);
        ListView list = print.findViewById(id("listView"));
        assertEquals("only printers are listed", 1, list.getAdapter().getCount());
        // The idle lets the ListView lay out its rows; getChildAt(0) returns null until a layout
        // pass has created child views.
        AppDriver.idle(100);
        AppDriver.click(list.getChildAt(0));
        // The connection completes after the click returns, so the test waits for the
        // connected-address label to show the chosen address; once connected, the test-print
        // button is visible and the found-device list is empty.
        AppDriver.waitForText(print, "bulttooth_alread_id", "00:11:22:33:44:55");
        assertEquals("XP-58", AppDriver.text(print, "bulttooth_alread_name"));
        assertEquals(View.VISIBLE, print.findViewById(id("bt_print_test")).getVisibility());
        assertEquals(0, list.getAdapter().getCount());

        tap(print, "bt_print_test");
        // The socket is read from the printer singleton that freshDevices() cleared, so it belongs
        // to this test's connection; the shadow socket exposes everything written to its output
        // stream as an input stream.
        BluetoothSocket socket = ReflectionHelpers.getField(BluetoothPrinter.getInstance(), "socket");
        InputStream printed = shadowOf(socket).getOutputStreamSink();
        // available() counts the bytes written so far, and the read must return all of them; the
        // bytes are decoded as GBK, so the greeting is found only if the printer data was written
        // in that charset.
        byte[] bytes = new byte[printed.available()];
        assertEquals(bytes.length, printed.read(bytes));
        assertTrue(new String(bytes, Charset.forName("GBK")).contains("打印测试，欢迎使用！"));
    }

    /** Printing with Bluetooth off: the screen asks the system to turn it on instead of scanning. */
    @Test
    public void printerScreenAsksToEnableBluetooth() {
        // With the adapter off, opening the print screen must start a system request to enable
        // Bluetooth; the permissions are still granted, so the adapter state is the only setup
        // that differs from the previous test.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        Activity home = legacyHome();
        AppDriver.legacyTab(home, "fourth_page");
        Activity print = openFrom(home, "rel_print", "com.selsalor.app.ui.CoutsomActivity");
        // getNextStartedActivity takes the oldest unread intent this screen started, which must be
        // the enable request.
        Intent asked = shadowOf(print).getNextStartedActivity();
        assertNotNull(asked);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.getAction());
    }

    /** Shift handover: 我的 → 操作员换班 → 交班 stores the handover; the next shift shows only what was sold after it. */
    @Test
    public void operatorHandsOverShift() throws Exception {
        Activity home = legacyHome();
        AppDriver.legacyTab(home, "fourth_page");
        Activity work = openFrom(home, "rel_change_mem", "com.selsalor.app.ui.ExWorkActivity");
        AppDriver.waitForView(work, "操作员换班");
        // The handover-time label is filled after the screen loads, so the loop polls for up to
        // ten seconds until it starts with "交班时间：" (handover time); if it never does, the steps
        // below fail rather than this loop.
        long end = System.currentTimeMillis() + 10000;
        while (!AppDriver.text(work, "extime").startsWith("交班时间：") && System.currentTimeMillis() < end) {
            AppDriver.idle(50);
        }
        String shiftEnd = AppDriver.text(work, "extime").substring("交班时间：".length());
        tap(work, "btn_add_work");
        AppDriver.waitForToast("交班成功");
        assertTrue(work.isFinishing());
        JsonElement handovers = JsonParser.parseString(server.stored("selsalor", "ShiftTurnOvers"));
        // Handovers are stored as a JSON array, and its last element is taken as the one just
        // written.
        JsonObject handover = handovers.getAsJsonArray().get(handovers.getAsJsonArray().size() - 1).getAsJsonObject();
        // The shown end time loses its '-', ' ' and ':' characters to match the numeric
        // CreateTime: a label "YYYY-MM-DD hh:mm:ss" becomes the digits "YYYYMMDDhhmmss", so the
        // stored time must equal the shown one to the second.
        assertEquals(shiftEnd.replaceAll("[- :]", ""), String.valueOf(handover.get("CreateTime").getAsLong()));

        // The pause of just over a second keeps the next sale out of the handover's second, since
        // the handover time is stored only to the second.
        AppDriver.sleep(1100);
        // A sale of 30 is posted straight to the server, paid 20 under code 001 and 10 under code
        // 004; the reopened screen must show 1 in good_num, 20 as cash, 10.0 under consume_union,
        // 30 in total and no recharge.
        AppDriver.post(server, "QuickConsume", "{\"Order\":{\"TotalMoney\":30},\"Details\":[],"
                + "\"Payments\":[{\"PaymentCode\":\"001\",\"PayAmount\":20},{\"PaymentCode\":\"004\",\"PayAmount\":10}]}");
        work = openFrom(home, "rel_change_mem", "com.selsalor.app.ui.ExWorkActivity");
        AppDriver.waitForText(work, "good_num", "1");
        assertEquals("20", AppDriver.text(work, "consume_cash"));
        assertEquals("10.0", AppDriver.text(work, "consume_union"));
        assertEquals("30", AppDriver.text(work, "total_sale"));
        assertEquals("0", AppDriver.text(work, "recharge_cash"));
    }

    /** Commission staff: 快速消费 → 提成员工 (a name found by none shows 暂无员工信息) → 小王 → paid; the order keeps the staff. */
    @Test
    public void quickConsumeCreditsChosenStaff() {
        Activity home = legacyHome();
        unthrottle();
        AppDriver.click(home.findViewById(id("quick_lin")));
        Activity quick = started("quick_lin", "com.selsalor.app.ui.QuickConsumeActivity");
        // Tapping the keypad's 3 and then 0 enters 30, the same amount paid later on the pay
        // screen.
        for (String key : new String[]{"btn_3", "btn_0"}) {
            tap(quick, key);
        }
        tap(quick, "rel_ticheng_staff");
        // The staff picker is opened from a parceled copy of the intent quick started, so it reads
        // its extras the way a separately delivered intent would.
        Intent asked = AppDriver.waitForStarted("com.selsalor.app.ui.SelectEmployeActivity");
        Activity staff = AppDriver.open(parceled(asked));
        // A name that matches nobody must bring up the "暂无员工信息" (no staff information) toast; the
        // field is then cleared and searched again, after which the list must show 小王 for picking.
        setText(staff, "et_input_mem_info", "无此人");
        tap(staff, "iv_search");
        AppDriver.waitForToast("暂无员工信息");
        setText(staff, "et_input_mem_info", "");
        tap(staff, "iv_search");
        AppDriver.click(item(staff, "list", "小王（导购）"));
        tap(staff, "do_pay");
        // The picker and the quick-sale screen were opened separately, so the picker's result code
        // and a parceled copy of its result intent are handed to quick by hand, together with the
        // original request intent.
        shadowOf(quick).receiveResult(asked, shadowOf(staff).getResultCode(), parceled(shadowOf(staff).getResultIntent()));
        assertEquals("小王", AppDriver.text(quick, "tv_select_staff"));

        // "tvTips" moves on to payment; the bill code shown on the success screen is the key for
        // finding the stored order and its first staff entry.
        tap(quick, "tvTips");
        Activity pay = started("tvTips", "com.selsalor.app.ui.PayActivity");
        setText(pay, "now_pay", "30");
        AppDriver.pay(pay);
        Activity success = started("do_pay", "com.selsalor.app.ui.PaySuccessActivity");
        JsonObject order = stored("Orders", "BillCode", AppDriver.text(success, "ding_tv"));
        assertEquals("小王", order.getAsJsonArray("Staffs").get(0).getAsJsonObject().get("StaffName").getAsString());
    }

    /** Customer care: 客户关怀 → pick a member → text and a later send time → sent; the server records the SMS. */
    @Test
    public void customerCareSmsSentToChosenMember() {
        Activity home = legacyHome();
        Activity sms = tile(home, "客户关怀", "com.selsalor.app.ui.SmsSendActivity");
        AppDriver.waitForText(sms, "title_righttext", "(剩余100条)");
        setText(sms, "smsmuban", "周末八折，欢迎光临");
        // Sending with text but no recipient must be refused with a toast asking the user to
        // choose whom to send to.
        tap(sms, "bc_btn");
        assertEquals("请选择要发送的对象", ShadowToast.getTextOfLatestToast());

        tap(sms, "xuanzeray");
        Intent asked = AppDriver.waitForStarted("com.selsalor.app.ui.SelectVipActivity");
        Activity vip = AppDriver.open(parceled(asked));
        // scrollTo finds 张三 in the "recy" list and row() climbs to its row, which is clicked to
        // select that member; "baocun" then closes the picker.
        AppDriver.click(AppDriver.row(AppDriver.scrollTo(vip, "recy", "张三")));
        tap(vip, "baocun");
        assertTrue(vip.isFinishing());
        // The selection returns as a parceled result, after which the recipient label counts one
        // chosen member.
        shadowOf(sms).receiveResult(asked, shadowOf(vip).getResultCode(), parceled(shadowOf(vip).getResultIntent()));
        assertEquals("选择会员(1)", AppDriver.text(sms, "viplist"));

        // Moving the year back by one gives a past time and the toast that refuses past times; the
        // second call moves the year forward by one, and the time then shown in "timesetview" must
        // be stored as SendTime.
        pickSendTime(sms, -1);
        assertEquals("不能选择过去时间,请选择正确时间", ShadowToast.getTextOfLatestToast());
        pickSendTime(sms, 1);
        String sendTime = AppDriver.text(sms, "timesetview");
        tap(sms, "bc_btn");
        AppDriver.waitForShownToast("发送成功");
        // The stored SMS is looked up by the mobile number in the query; its content and send time
        // must match what was typed and picked.
        JsonObject sent = stored("SentSms", "Mobile", "13900000001");
        assertNotNull(sent);
        assertEquals("周末八折，欢迎光临", sent.get("Content").getAsString());
        assertEquals(sendTime, sent.get("SendTime").getAsString());
    }

    /** SMS templates: 客户关怀 → 选择模板 → 自定义模板 → 添加 (a content under 27 characters refused) → saved → chosen → back in the SMS text. */
    @Test
    public void smsTemplateWrittenAndChosen() {
        // The template is 37 characters long, above the minimum of 27 that the six-character
        // "本周六会员日" fails, and the send screen counts it as one message.
        String content = "尊敬的会员，本周六会员日全场八折，积分双倍，欢迎您和家人朋友光临本店选购！";
        Activity home = legacyHome();
        Activity sms = tile(home, "客户关怀", "com.selsalor.app.ui.SmsSendActivity");
        Activity choose = openFrom(sms, "select_text", "com.selsalor.app.ui.SelectMubanActivity");
        Activity templates = openFrom(choose, "customize", "com.selsalor.app.ui.CustomizeTemplateActivity");
        // The template list starts empty, which the screen reports with the "暂无记录" (no records)
        // toast.
        AppDriver.waitForToast("暂无记录");
        Activity add = openFrom(templates, "add", "com.selsalor.app.ui.SmsTemplateAddActivity");
        setText(add, "name_edit", "会员日");
        setText(add, "content_edit", "本周六会员日");
        tap(add, "baocun");
        assertEquals("内容长度不能小于27个字", ShadowToast.getTextOfLatestToast());
        setText(add, "content_edit", content);
        tap(add, "baocun");
        AppDriver.waitForToast("添加模板成功");
        assertEquals(content, stored("SmsTemplates", "TempName", "会员日").get("TempContent").getAsString());

        // After saving, a new template list screen is started; the variable now points at it, so
        // the saved template is chosen there.
        templates = started("saved", "com.selsalor.app.ui.CustomizeTemplateActivity");
        // Tapping the row's "item" view selects the template, and "baocun" then opens the send
        // screen with its text filled in.
        tap(item(templates, "recy", "会员日"), "item");
        sms = openFrom(templates, "baocun", "com.selsalor.app.ui.SmsSendActivity");
        assertEquals(content, AppDriver.text(sms, "smsmuban"));
        assertEquals("您当前输入内容按1条计算", AppDriver.text(sms, "zishu_text"));
    }

    /** The intent as another activity gets it: through a parcel (the screens share no lists). */
    private static Intent parceled(Intent intent) {
        // Writing the intent into a parcel and reading it back gives a copy whose extras are
        // rebuilt from bytes, so the copy shares no object with the sender.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The position is reset to 0 before reading, because writing left it at the end of the
        // data; recycle() returns the parcel to Android's pool once the copy exists.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Opens the send-time picker, moves its year by this many years and confirms. */
    private static void pickSendTime(Activity sms, int years) {
        // Tapping "timeset" shows the time picker, whose wheels must be found in the activity's
        // own view tree.
        tap(sms, "timeset");
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        wheels(sms.getWindow().getDecorView(), wheels);
        // At least six shown wheels are required; the first one found in depth-first order is
        // taken as the year and shifted from its current value before "确定" (confirm) is clicked.
        assertTrue("no picker wheels", wheels.size() >= 6);
        android.widget.NumberPicker year = wheels.get(0);
        year.setValue(year.getValue() + years);
        AppDriver.click(AppDriver.findText(sms.getWindow().getDecorView(), "确定"));
    }

    /**
     * Walks the tree depth first and collects only NumberPickers that are shown. NumberPicker is
     * itself a ViewGroup, so the search does not go inside a shown one, while a hidden one falls
     * to the ViewGroup branch and only its children are visited.
     */
    private static void wheels(View view, java.util.List<android.widget.NumberPicker> into) {
        if (view instanceof android.widget.NumberPicker && view.isShown()) {
            into.add((android.widget.NumberPicker) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                wheels(((android.view.ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Reports: 统计 tab → 消费记录 / 充值记录 / 积分记录 list the member's stored orders; a card with none shows 暂无记录. */
    @Test
    public void reportTabListsConsumptionRechargeAndPoints() throws Exception {
        // The server Id of card 1001 ties both posted orders to that member: a sale of 30 that
        // earns 30 points, paid with code 001, and a top-up of 100 with 10 given, paid with code
        // 004.
        String member = stored("Members", "CardID", "1001").get("Id").getAsString();
        // bill() pulls the BillCode out of each reply, so the report rows can be found by it.
        String sale = bill(AppDriver.post(server, "QuickConsume", "{\"Order\":{\"MemID\":\"" + member + "\",\"TotalMoney\":30,\"TotalPoint\":30},\"Details\":[],"
                + "\"Payments\":[{\"PaymentCode\":\"001\",\"PayAmount\":30}]}"));
        String topUp = bill(AppDriver.post(server, "TopUp", "{\"Order\":{\"MemID\":\"" + member + "\",\"TotalMoney\":100,\"GiveMoney\":10},"
                + "\"Details\":[],\"Payments\":[{\"PaymentCode\":\"004\",\"PayAmount\":100}]}"));
        Activity home = legacyHome();
        AppDriver.legacyTab(home, "third_page");

        Activity consumed = openFrom(home, "rel_xiaofei", "com.selsalor.app.ui.ConsumeRecordActivity");
        // The consumption row for the sale shows ¥30.0 and labels code 001 as cash payment (现金支付).
        View row = item(consumed, "ultimate_recycler_view", sale);
        assertEquals("¥30.0", ((android.widget.TextView) row.findViewById(id("tv_mem_recharge_money"))).getText().toString());
        assertEquals("现金支付", ((android.widget.TextView) row.findViewById(id("tv_mem_pay_type"))).getText().toString());
        // A search for 9999 must find nothing and show the "暂无记录" toast.
        setText(consumed, "et_input_goods_info", "9999");
        tap(consumed, "iv_search_goods");
        AppDriver.waitForToast("暂无记录");

        Activity recharged = openFrom(home, "rel_chongzhi", "com.selsalor.app.ui.RechargeRecordActivity");
        // The recharge row shows the 100 paid and the 10 given, and labels code 004 as bank-card
        // payment (银行卡支付).
        row = item(recharged, "ultimate_recycler_view", topUp);
        assertEquals("¥100.0", ((android.widget.TextView) row.findViewById(id("tv_mem_recharge_money"))).getText().toString());
        assertEquals("¥10.0", ((android.widget.TextView) row.findViewById(id("tv_mem_zengsong_money"))).getText().toString());
        assertEquals("银行卡支付", ((android.widget.TextView) row.findViewById(id("tv_mem_pay_type"))).getText().toString());

        Activity points = openFrom(home, "rel_jifen", "com.selsalor.app.ui.JiFenRecordActivity");
        // The points list only has to show, within the wait, some row with the text ¥30.0.
        item(points, "ultimate_recycler_view", "¥30.0");
    }

    /** The row of the screen's list (a RecyclerView or an UltimateRecyclerView) showing this text, waited for (bounded). */
    private static View item(Activity activity, String listId, String text) {
        // The id may name a RecyclerView or an UltimateRecyclerView, in which case its inner
        // mRecyclerView is used; any other view type makes the cast fail.
        View view = activity.findViewById(id(listId));
        RecyclerView list = view instanceof RecyclerView ? (RecyclerView) view : ((com.marshalchen.ultimaterecyclerview.UltimateRecyclerView) view).mRecyclerView;
        // For up to ten seconds, each pass idles 50 ms and then visits every adapter position. It
        // scrolls to the position, forces measure and layout at the list's current size so that
        // row's view is bound without waiting for a frame, and searches the list for the text. A
        // missing adapter counts as zero rows, and the wait goes on.
        long end = System.currentTimeMillis() + 10000;
        View found = null;
        while (found == null && System.currentTimeMillis() < end) {
            AppDriver.idle(50);
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int i = 0; i < count && found == null; i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                found = AppDriver.findText(list, text);
            }
        }
        // On timeout the failure names the text and adds the latest toast, so a refusal shown by
        // the screen appears in the message; on success the row holding the matching view is
        // returned.
        assertNotNull("no record shows " + text + "; last toast: " + ShadowToast.getTextOfLatestToast(), found);
        return AppDriver.row(found);
    }

    private static String bill(String reply) {
        // (?s) lets .* cross line breaks, and the greedy leading .* makes the last "BillCode" in
        // the reply win; for {"BillCode":"B1","result":1} the result is B1. A reply without a
        // BillCode comes back whole and unchanged.
        return reply.replaceAll("(?s).*\"BillCode\":\"([^\"]+)\".*", "$1");
    }

    /** Packages: 套餐设置 → 新增套餐 → goods picked (添加 → + twice) → saved; the list shows it; 删除 removes it. */
    @Test
    public void packageAddedWithGoodsAndDeleted() {
        Activity home = legacyHome();
        Activity packages = tile(home, "套餐设置", "com.selsalor.app.ui.PackageActivity");
        // The empty package list shows the "暂无套餐" (no packages) toast, and a package with no goods
        // is refused on saving until some are picked.
        AppDriver.waitForToast("暂无套餐");
        tap(packages, "btn_add_package");
        Intent addAsked = AppDriver.waitForStarted("com.selsalor.app.ui.AddNewPackageActivity");
        Activity add = AppDriver.open(addAsked);
        setText(add, "et_code", "TC01");
        setText(add, "et_name", "双人早餐");
        setText(add, "et_price", "58");
        tap(add, "btn_add_package");
        assertEquals("请输选择套餐包含商品", ShadowToast.getTextOfLatestToast());

        // Goods are picked two screens deep, first the package's goods list and then the goods
        // chooser; there the + on 美式咖啡 is tapped twice, with the row looked up again for the
        // second tap.
        tap(add, "pack_change");
        Intent listAsked = AppDriver.waitForStarted("com.selsalor.app.ui.PackageListActivity");
        Activity list = AppDriver.open(listAsked);
        tap(list, "tv_title_right");
        Intent goodsAsked = AppDriver.waitForStarted("com.selsalor.app.ui.AddPackageGoodActivity");
        Activity goods = AppDriver.open(goodsAsked);
        View coffee = item(goods, "add_list", "美式咖啡");
        tap(coffee, "iv_goods_add");
        tap(item(goods, "add_list", "美式咖啡"), "iv_goods_add");
        tap(goods, "tvTips");
        // Results travel back up one level at a time, from chooser to goods list to add form,
        // passing the intents without parceling; the form then shows 1 in et_number.
        shadowOf(list).receiveResult(goodsAsked, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        tap(list, "btn_add_package");
        shadowOf(add).receiveResult(listAsked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("1", AppDriver.text(add, "et_number"));
        tap(add, "btn_add_package");
        AppDriver.waitForToast("操作成功");
        // The stored combo keeps the typed code, the name and the price of 58, with a Number of 2
        // after the two + taps.
        JsonObject combo = stored("Combos", "ComboCode", "TC01");
        assertEquals("双人早餐", combo.get("ComboName").getAsString());
        assertEquals(58.0, combo.get("Price").getAsDouble(), 0.001);
        assertEquals(2.0, combo.get("Number").getAsDouble(), 0.001);

        // Handing the add form's result to the package list lets it show the new package; the
        // package's "iv1" icon and the confirmation then remove it from the server.
        shadowOf(packages).receiveResult(addAsked, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        View row = item(packages, "pack_list", "双人早餐");
        tap(row, "iv1");
        AppDriver.chooseInDialog("确定");
        AppDriver.waitForShownToast("删除成功");
        assertEquals(null, stored("Combos", "ComboCode", "TC01"));
    }

    /** Coupons: 优惠券管理 lists the coupons and deletes one; 优惠券核销 finds the member's coupons by card and writes one off. */
    @Test
    public void couponsManagedAndWrittenOff() {
        Activity home = legacyHome();
        Activity templates = tile(home, "优惠券管理", "com.selsalor.app.ui.CouponTemplateActivity");
        assertEquals("优惠券管理", AppDriver.text(templates, "tv_title"));
        // Both coupons must be listed; deleting 8.5折券 and confirming must remove the stored coupon
        // with Id C2.
        item(templates, "recy", "满50减10");
        tap(item(templates, "recy", "8.5折券"), "del");
        AppDriver.chooseInDialog("确认");
        AppDriver.waitForShownToast("删除成功");
        assertEquals(null, stored("Coupons", "Id", "C2"));

        Activity writeOff = tile(home, "优惠券核销", "com.selsalor.app.ui.CouponWriteOffActivity");
        // A search with an empty field is refused with "请输入内容" (please enter content); card 1001
        // then opens that member's coupons.
        tap(writeOff, "sousou_lay");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        setText(writeOff, "edit", "1001");
        Activity coupons = openFrom(writeOff, "sousou_lay", "com.selsalor.app.ui.HeXiaoCouPonActivity");
        View coupon = item(coupons, "recy", "满50减10");
        // Submitting before a coupon is picked is refused; after 满50减10 is picked, only MC1
        // changes to State 1 and MC2 keeps State 0.
        tap(coupons, "sub");
        assertEquals("请选择一张优惠券", ShadowToast.getTextOfLatestToast());
        tap(coupon, "item");
        tap(coupons, "sub");
        AppDriver.waitForToast("核销成功");
        assertEquals(1, stored("MemberCoupons", "Id", "MC1").get("State").getAsInt());
        assertEquals(0, stored("MemberCoupons", "Id", "MC2").get("State").getAsInt());
    }

    /** New coupon: 优惠券管理 → 添加 → a title left empty is refused → 全场劵, 5 元 off from 20, 永久有效 → stored and listed. */
    @Test
    public void couponTemplateAdded() {
        Activity home = legacyHome();
        Activity templates = tile(home, "优惠券管理", "com.selsalor.app.ui.CouponTemplateActivity");
        Activity coupon = openFrom(templates, "add", "com.selsalor.app.ui.CouponHomeActivity");
        // The form is refused twice: first for an empty title, then, with every other field
        // filled, for having no receiving method until "box" is ticked.
        tap(coupon, "bc_btn");
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        setText(coupon, "title_edit", "新客立减5元");
        // Each of the three choices is made in a list popup through choosePopup(), which reads the
        // popup shown last.
        tap(coupon, "xuanze_lay");
        choosePopup("全场劵");
        tap(coupon, "raytype");
        choosePopup("元");
        tap(coupon, "timedialog_ray");
        choosePopup("永久有效");
        setText(coupon, "yhj_money_edit", "5");
        setText(coupon, "zd_edit", "20");
        setText(coupon, "yu_fasize", "100");
        setText(coupon, "xl_edit", "1");
        setText(coupon, "xy_edit", "1");
        tap(coupon, "bc_btn");
        assertEquals("请至少选择一项领取方式", ShadowToast.getTextOfLatestToast());
        tap(coupon, "box");
        tap(coupon, "bc_btn");
        AppDriver.waitForToast("添加成功");
        // The stored coupon keeps 5 as Quota, 20 as WithUseAmount and ValidType 1 for the
        // permanent choice; the template list must then show 永久有效 in the row's time field.
        JsonObject stored = stored("Coupons", "Title", "新客立减5元");
        assertEquals(5.0, stored.get("Quota").getAsDouble(), 0.001);
        assertEquals(20.0, stored.get("WithUseAmount").getAsDouble(), 0.001);
        assertEquals(1, stored.get("ValidType").getAsInt());
        assertEquals("永久有效", ((android.widget.TextView) item(templates, "recy", "新客立减5元").findViewById(id("time"))).getText().toString());
    }

    /** Levels: 会员等级 → 新增 (a name left empty refused) → 银卡会员 with 9折 → stored and listed → 删除 removes it. */
    @Test
    public void memberLevelAddedAndDeleted() {
        Activity home = legacyHome();
        Activity levels = tile(home, "会员等级", "com.selsalor.app.ui.MemLevelActivity");
        // The list must first show the existing level 普通会员 before the add screen is opened.
        item(levels, "level_list", "普通会员");
        tap(levels, "btn_add_level");
        Intent asked = AppDriver.waitForStarted("com.selsalor.app.ui.AddNewLevelActivity");
        Activity add = AppDriver.open(asked);
        tap(add, "btn_add_level");
        // The expected toast begins with a space, exactly as the screen shows it.
        assertEquals(" 请输入等级名称", ShadowToast.getTextOfLatestToast());
        setText(add, "et_name", "银卡会员");
        setText(add, "et_money", "20");
        ((android.widget.CompoundButton) add.findViewById(id("sw_zhe"))).setChecked(true);
        setText(add, "et_dis_percent", "0.9");
        tap(add, "btn_add_level");
        AppDriver.waitForToast("操作成功");
        JsonObject level = stored("Levels", "LevelName", "银卡会员");
        assertEquals(90.0, level.get("DiscountPercent").getAsDouble(), 0.001);
        assertEquals(20.0, level.get("SaleMoney").getAsDouble(), 0.001);

        // The add form's result is delivered with no data intent; the level list then shows 银卡会员,
        // which its "iv1" icon and the confirmation delete.
        shadowOf(levels).receiveResult(asked, shadowOf(add).getResultCode(), null);
        tap(item(levels, "level_list", "银卡会员"), "iv1");
        AppDriver.chooseInDialog("确定");
        AppDriver.waitForShownToast("删除成功");
        assertEquals(null, stored("Levels", "LevelName", "银卡会员"));
    }

    /** Promotions: 优惠活动 → 新增 积分翻倍 on members' birthdays (no multiple refused) → stored and listed → 删除. */
    @Test
    public void promotionAddedAndDeleted() {
        Activity home = legacyHome();
        Activity promotions = tile(home, "优惠活动", "com.selsalor.app.ui.FavourableActivity");
        // The promotion gets a name, the birthday time choice and the points-doubling type; saving
        // without a multiple is refused, and with 2 it is stored with ActType 5 and an ActInfo
        // JSON string holding "value2":2.0.
        tap(promotions, "tv_title_right");
        Intent asked = AppDriver.waitForStarted("com.selsalor.app.ui.AddFavourActivity");
        Activity add = AppDriver.open(asked);
        setText(add, "et_act_name", "生日双倍积分");
        tap(add, "rel_choose_time");
        choosePopup("生日当天");
        tap(add, "rel_choose_type");
        choosePopup("积分翻倍");
        tap(add, "btn_add_activity");
        assertEquals("请输入积分倍数", ShadowToast.getTextOfLatestToast());
        setText(add, "et_point", "2");
        tap(add, "btn_add_activity");
        AppDriver.waitForToast("操作成功");
        JsonObject activity = stored("Activities", "ActName", "生日双倍积分");
        assertEquals(5, activity.get("ActType").getAsInt());
        assertTrue(activity.get("ActInfo").getAsString().contains("\"value2\":2.0"));

        // After the result is handed back, the list row must name the type 积分翻倍, and its "iv_del"
        // icon removes the promotion from the server.
        shadowOf(promotions).receiveResult(asked, shadowOf(add).getResultCode(), null);
        View row = item(promotions, "falist", "生日双倍积分");
        assertNotNull(AppDriver.findText(row, "积分翻倍"));
        tap(row, "iv_del");
        AppDriver.chooseInDialog("确定");
        AppDriver.waitForShownToast("删除成功");
        assertEquals(null, stored("Activities", "ActName", "生日双倍积分"));
    }

    /** Settings: 推荐设置 → 2级 按金额 with a first-level rate saved and shown again; 高级参数 → 积分折算现金比例 saved. */
    @Test
    public void recommendAndAdvancedSettingsSaved() throws Exception {
        Activity home = legacyHome();
        Activity recommend = tile(home, "推荐设置", "com.selsalor.app.ui.RecommendActivity");
        // The unset label is waited for first; two levels and amount-based counting are then
        // chosen through popups.
        AppDriver.waitForText(recommend, "tv_recom", "推荐制度-(不设置)");
        tap(recommend, "rel_recom");
        choosePopup("2级");
        tap(recommend, "rel_jisuan");
        choosePopup("按金额");
        RecyclerView ranks = recommend.findViewById(id("rank_listview"));
        // The idle lets the rank list create its rows before the first row's rate field is set to
        // 5.
        AppDriver.idle(100);
        ((EditText) ranks.getChildAt(0).findViewById(id("tv_perc"))).setText("5");
        tap(recommend, "btn_register");
        AppDriver.waitForToast("操作成功");
        // The reopened screen must show two levels, amount-based counting and the rate formatted
        // as 5.00.
        recommend = tile(home, "推荐设置", "com.selsalor.app.ui.RecommendActivity");
        AppDriver.waitForText(recommend, "tv_recom", "推荐制度-(2级)");
        assertEquals("按金额", AppDriver.text(recommend, "tv_jisuan"));
        item(recommend, "rank_listview", "5.00");

        Activity advanced = tile(home, "高级参数", "com.selsalor.app.ui.AdvancedParametersActivity");
        // The points-to-cash ratio starts at 0 and is saved as 0.01; GetSysArgument must then
        // return it as the string "0.01" under PointOffsetCashPrecent.
        AppDriver.waitForText(advanced, "jfzs_edit", "0");
        setText(advanced, "jfzs_edit", "0.01");
        tap(advanced, "bc_btn");
        AppDriver.waitForToast("保存成功");
        assertTrue(AppDriver.post(server, "GetSysArgument", "{}").contains("\"PointOffsetCashPrecent\":\"0.01\""));
    }

    /** Gifts: 积分兑换 → pick member 1001 (an expired card refused) → 定制咖啡杯 +1 → 兑换; points and stock go down. */
    @Test
    public void giftExchangedForPoints() throws Exception {
        // MemberDelay moves member Id 1's pass date into the past, so picking card 1001 is refused
        // as expired; the second call moves the date far ahead, and the same search then succeeds.
        AppDriver.post(server, "MemberDelay", "{\"Id\":\"1\",\"PassDate\":\"20200101\"}");
        Activity home = legacyHome();
        Activity gifts = tile(home, "积分兑换", "com.selsalor.app.ui.JiFenExchangeActivity");
        // The cup must appear in the gift list before a member is picked.
        item(gifts, "lv_goods", "定制咖啡杯");
        tap(gifts, "mem_root");
        Intent asked = AppDriver.waitForStarted("com.selsalor.app.ui.MemListActivity");
        Activity members = AppDriver.open(asked);
        setText(members, "et_input_goods_info", "1001");
        tap(members, "iv_search_goods");
        AppDriver.waitForToast("当前会员已过期不能消费!");
        AppDriver.post(server, "MemberDelay", "{\"Id\":\"1\",\"PassDate\":\"20991231\"}");
        pickedMember(gifts, asked, members);
        tap(item(gifts, "lv_goods", "定制咖啡杯"), "iv_goods_add");
        // One + on the cup asks for 50.0 points; after the exchange the member has 0 points left
        // and the goods with Id 5 have 19 in stock.
        assertEquals("50.0", AppDriver.text(gifts, "tv_change_point"));
        tap(gifts, "btn_exchange");
        AppDriver.waitForShownToast("兑换成功");
        assertEquals(0.0, stored("Members", "CardID", "1001").get("Point").getAsDouble(), 0.001);
        assertEquals(19.0, stored("Goods", "Id", "5").get("StockNum").getAsDouble(), 0.001);
    }

    /** Gifts: 积分兑换 → a locked member picked is refused and not kept: 兑换 asks for a member. */
    @Test
    public void lockedMemberCannotExchangeGifts() throws Exception {
        // MemLockSet with State 1 locks member Id 1 before the screen opens; the picker still
        // finishes, but the gift screen does not keep the member, so exchanging asks for a card
        // number.
        AppDriver.post(server, "MemLockSet", "{\"Id\":\"1\",\"State\":1}");
        Activity home = legacyHome();
        Activity gifts = tile(home, "积分兑换", "com.selsalor.app.ui.JiFenExchangeActivity");
        item(gifts, "lv_goods", "定制咖啡杯");
        tap(gifts, "mem_root");
        Intent asked = AppDriver.waitForStarted("com.selsalor.app.ui.MemListActivity");
        Activity members = AppDriver.open(asked);
        setText(members, "et_input_goods_info", "1001");
        pickedMember(gifts, asked, members);
        tap(item(gifts, "lv_goods", "定制咖啡杯"), "iv_goods_add");
        tap(gifts, "btn_exchange");
        AppDriver.waitForShownToast("请输入会员卡号");
    }

    /** Points: 积分变动 → member 1001 picked → 增加 30 → the member holds 30 more points. */
    @Test
    public void memberPointsAdjusted() {
        Activity home = legacyHome();
        Activity change = tile(home, "积分变动", "com.selsalor.app.ui.JiFenBianDongActivity");
        tap(change, "rel_select_mem");
        Intent asked = AppDriver.waitForStarted("com.selsalor.app.ui.MemListActivity");
        Activity members = AppDriver.open(asked);
        setText(members, "et_input_goods_info", "1001");
        pickedMember(change, asked, members);
        setText(change, "et_change_count", "30");
        tap(change, "btn_save");
        AppDriver.waitForShownToast("变动成功");
        // 80 is the member's points after 30 are added, so the member held 50 before.
        assertEquals(80.0, stored("Members", "CardID", "1001").get("Point").getAsDouble(), 0.001);
    }

    /** Package sale: 套餐消费 lists the stored 套餐 → + → 结算 → paid in cash; the order books the package. */
    @Test
    public void packageSoldFromHomeMenu() throws Exception {
        Activity home = legacyHome();
        // The combo, goods Id 1 once at a price of 25, is saved through the legacy interface
        // directly, before the sale screen opens and loads its list.
        legacyPost("SaveGoodsCombo", "ComboCode", "TC02", "ComboName", "咖啡套餐", "Price", "25", "ComboDetail", "[{\"Id\":\"1\",\"Qty\":1}]");
        Activity sale = tile(home, "套餐消费", "com.selsalor.app.ui.ComboSaleActivity");
        // One + on the combo and a payment of 25; the stored order's total and first detail name
        // must match the combo.
        tap(item(sale, "add_list", "咖啡套餐"), "iv_goods_add");
        tap(sale, "tvTips");
        Activity pay = started("tvTips", "com.selsalor.app.ui.PayActivity");
        setText(pay, "now_pay", "25");
        AppDriver.pay(pay);
        Activity success = started("do_pay", "com.selsalor.app.ui.PaySuccessActivity");
        JsonObject order = stored("Orders", "BillCode", AppDriver.text(success, "ding_tv"));
        assertEquals(25.0, order.get("TotalMoney").getAsDouble(), 0.001);
        assertEquals("咖啡套餐", order.getAsJsonArray("Details").get(0).getAsJsonObject().get("GoodsName").getAsString());
    }

    /** 商城订单: shown for a company with a mall; the list shows the stored orders; one waiting for write-off opens with its lines, 整单核销 completes it. */
    @Test
    public void mallOrderListedOpenedAndWrittenOff() {
        Activity mall = tile(legacyHome(), "商城订单", "com.selsalor.app.ui.WechatBiliActivity");
        // Both mall orders must be listed; the second opens its detail screen, whose button offers
        // whole-order write-off, and once that is done the stored order's Status is 4.
        item(mall, "bili_list", "SC20260301100000001");
        AppDriver.click(item(mall, "bili_list", "SC20260302110000002"));
        Activity order = started("商城订单", "com.selsalor.app.ui.BiliActivity");
        item(order, "good_list", "拿铁咖啡");
        assertEquals("整单核销", AppDriver.text(order, "btn_send"));
        tap(order, "btn_send");
        AppDriver.waitForToast("核销成功");
        assertEquals(4, stored("MallOrders", "BillCode", "SC20260302110000002").get("Status").getAsInt());
    }

    /** 商城订单 recreated (turned), then an order written off from 商品核销 by a pickup code → the order list reloads and shows it 已完成. */
    @Test
    public void mallWriteOffAfterRecreationReloadsOrders() {
        // recreate() destroys the screen and builds a new instance, as a configuration change
        // would, and get() returns that new one; every later step uses it.
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = mallOrders();
        controller.recreate();
        Activity mall = controller.get();
        AppDriver.legacyTab(mall, "rel_good_he");
        // Searching the pickup code 880003 opens the write-off screen for one order; its result is
        // handed back to the recreated list as RESULT_OK.
        setText(mall, "et_bill", "880003");
        unthrottle();
        tap(mall, "tv_search");
        Intent he = AppDriver.waitForStarted("com.selsalor.app.ui.HeBiliActivity");
        Activity order = AppDriver.open(he);
        tap(order, "btn_he");
        AppDriver.waitForToast("核销成功");
        shadowOf(mall).receiveResult(he, Activity.RESULT_OK, shadowOf(order).getResultIntent());
        // The list reloads after the result arrives, so waitUntil polls until the order row's
        // state reads 已完成 (completed).
        JobScreens.waitUntil("order list not reloaded", () -> "已完成".equals(
                ((android.widget.TextView) item(mall, "bili_list", "SC20260302110000002").findViewById(id("tv_state"))).getText().toString()));
    }

    /** 商城订单 → 商品核销: a pickup code entered and the keyboard's search key pressed → the order to write off opens. */
    @Test
    public void mallPickupCodeSearchedFromKeyboard() {
        Activity mall = tile(legacyHome(), "商城订单", "com.selsalor.app.ui.WechatBiliActivity");
        AppDriver.legacyTab(mall, "rel_good_he");
        setText(mall, "et_bill", "880003");
        ((android.widget.EditText) mall.findViewById(id("et_bill"))).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Intent he = AppDriver.waitForStarted("com.selsalor.app.ui.HeBiliActivity");
        assertNotNull("pickup code not looked up", he);
        assertEquals("整单核销", AppDriver.text(AppDriver.open(he), "btn_he"));
    }

    /** 商城订单 → 商品核销: a pickup code searched, then the screen left before the reply → the reply is dropped, nothing opens. */
    @Test
    public void mallPickupCodeSearchLeftBeforeReply() {
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = mallOrders();
        Activity mall = controller.get();
        AppDriver.legacyTab(mall, "rel_good_he");
        setText(mall, "et_bill", "880003");
        unthrottle();
        // Left at once (no frame runs between): the reply comes after the screen is gone.
        mall.findViewById(id("tv_search")).performClick();
        controller.pause().stop().destroy();
        // The 1.5-second idle leaves time for the reply to arrive; afterwards the application's
        // queue of started intents must hold nothing.
        AppDriver.idle(1500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Posts a legacy interface call as the logged-in app does (values encrypted with the company's key). */
    private void legacyPost(String method, String... pairs) throws Exception {
        // The form carries the company code in plain text and the account and method encrypted.
        // Each name-value pair that follows adds the name as is and the value encrypted, so
        // ("ComboCode", "TC02") becomes "&ComboCode=" followed by the encoded ciphertext of TC02.
        // An odd number of strings makes pairs[i + 1] throw.
        StringBuilder form = new StringBuilder("CompCode=selsalor&MasterAccount=" + encrypted("admin") + "&do=" + encrypted(method));
        for (int i = 0; i < pairs.length; i += 2) {
            form.append('&').append(pairs[i]).append('=').append(encrypted(pairs[i + 1]));
        }
        // The request goes to the legacy handler under the server's base URL as a URL-encoded form
        // body in UTF-8.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "GeneralInterfaceHandler.ashx").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(form.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String reply = new String(http.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // The reply must contain "result":1; if it does not, the whole reply becomes the failure
        // message.
        assertTrue(reply, reply.contains("\"result\":1"));
    }

    private static String encrypted(String value) throws Exception {
        // The DES output is URL-encoded so that characters with meaning in a form body, such as
        // '&', '=' and '+', reach the server intact.
        return java.net.URLEncoder.encode(com.selsalor.app.common.encrypt.DESEncryption.encrypt(value), "UTF-8");
    }

    /** A large screen: the legacy login opens the tablet home (MainActivity), whose menu opens the same screens. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "xlarge-land")
    public void largeScreenLoginOpensTabletHome() {
        // The method's xlarge-land qualifiers replace the class's phone-sized ones; the tablet
        // home's menu tile must open the level list showing 普通会员.
        Activity main = legacyHome("com.selsalor.app.ui.MainActivity");
        item(tile(main, "会员等级", "com.selsalor.app.ui.MemLevelActivity"), "level_list", "普通会员");
    }

    /** Searches the picker's card and hands the one member found back to the screen that asked. */
    private static void pickedMember(Activity screen, Intent asked, Activity members) {
        // The search must leave the one member the picker returns, so the loop waits up to ten
        // seconds for the picker to finish; on timeout the failure shows the latest toast.
        tap(members, "iv_search_goods");
        long end = System.currentTimeMillis() + 10000;
        while (!members.isFinishing() && System.currentTimeMillis() < end) {
            AppDriver.idle(50);
        }
        assertTrue("member not chosen; last toast: " + ShadowToast.getTextOfLatestToast(), members.isFinishing());
        // The picker's result is parceled before it reaches the asking screen, as a separately
        // delivered result would be.
        shadowOf(screen).receiveResult(asked, shadowOf(members).getResultCode(), parceled(shadowOf(members).getResultIntent()));
    }

    /** Taps the item with this text in the list popup shown last. */
    private static void choosePopup(String text) {
        // The popup shown last must hold a ListView, and its items are compared with the text by
        // String.equals. The first match is clicked with a null view and its position as id, and a
        // short idle follows so the choice takes effect.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                AppDriver.idle(50);
                return;
            }
        }
        // When no item matches, the test fails with the text that was missing.
        throw new AssertionError("popup has no " + text);
    }

    /** The system's broadcast of a device found by the scan. */
    private static void found(BluetoothAdapter bluetooth, String address, String name, int deviceClass) {
        // getRemoteDevice yields a device for the address, and its shadow is given the name, a
        // bonded state and a class. BluetoothClass has no public int constructor, so it is built
        // by reflection; the ACTION_FOUND broadcast then carries the device as EXTRA_DEVICE.
        BluetoothDevice device = bluetooth.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, deviceClass)));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // The idle lets the screen's receiver handle the broadcast before the test goes on.
        AppDriver.idle(100);
    }

    /** Taps the home menu tile with this name and opens the screen it starts. */
    private static Activity tile(Activity home, String name, String screen) {
        // The tile is found by name in the "gv_main_menu" grid, scrolling if needed, and its row
        // view is what gets clicked.
        View item = AppDriver.row(AppDriver.scrollTo(home, "gv_main_menu", name));
        unthrottle();
        AppDriver.click(item);
        return started(name, screen);
    }

    /** Home menu 商城订单 (WechatBiliActivity), set up under a controller that the test can recreate or destroy. */
    private static org.robolectric.android.controller.ActivityController<? extends Activity> mallOrders() {
        // Unlike tile(), this does not let started() open the screen. It builds the activity from
        // the intent the click asked for and runs setup(), and returns the controller so a test
        // can recreate or destroy it.
        View item = AppDriver.row(AppDriver.scrollTo(legacyHome(), "gv_main_menu", "商城订单"));
        unthrottle();
        AppDriver.click(item);
        Intent asked = AppDriver.waitForStarted("com.selsalor.app.ui.WechatBiliActivity");
        return org.robolectric.Robolectric.buildActivity(AppDriver.activityClass(asked.getComponent().getClassName()), asked).setup();
    }

    /** Taps the view with this id and opens the screen it starts. */
    private static Activity openFrom(Activity activity, String viewId, String screen) {
        // started() then yields the activity that the tap opened, for the given class name.
        tap(activity, viewId);
        return started(viewId, screen);
    }
}
