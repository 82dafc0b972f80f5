/*
 * Drives the app's back-office screens under Robolectric against AppDriver's test server, checking
 * both what each screen shows and what the server then stores. Before each test, two cash sales
 * are posted straight to the server: goods 1 as 2 × 18 and goods 2 as 1 × 20. Screens that total
 * the day therefore expect 56 over 2 bills, and the bill codes are kept for tests that search
 * lists. Each test logs in and walks from the home screen through started activities, opening each
 * recorded intent itself and handing results back with receiveResult where one screen returns data
 * to another. Server state is read back through stored, which scans a merchant table as JSON; some
 * tests also post API calls directly to prove a repeated action is refused.
 */
package com.selsalor.app;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selsalor.modulebase.device.BluetoothPrinter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.Charset;

import static com.selsalor.app.AppDriver.id;
import static com.selsalor.app.AppDriver.server;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs through their screens, over two sales stored on the server: the bills list, filter, details and reprint,
 * the report tab's takings, chart and records and the daily statements it opens; a bill revoked,
 * expenses and their classes, printer pairing, test print and ticket template and the seeded mall
 * orders: shipped, written off, refunded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BillsReportsJobsTest {
    @Rule
    public final AppDriver.ServerRule serverRule = new AppDriver.ServerRule();
    /**
     * Index 0 holds the code of the goods 1 sale (2 × 18 = 36) and index 1 that of the goods 2
     * sale (1 × 20 = 20); tests search lists for them and billsListAndDetails filters on index 1.
     */
    private String[] billCodes = new String[2];

    @Before
    public void twoSales() throws Exception {
        ReflectionHelpers.setStaticField(BluetoothPrinter.class, "instance", null); // no printer paired by an earlier test
        // Posted in this order so that index 0 is the 36 sale; dailyStatementAddsTheRefundBackOnce
        // also takes row 0 of the stored Orders as the sale to return from.
        billCodes[0] = sale("1", 2, 18);
        billCodes[1] = sale("2", 1, 20);
    }

    /** 单据管理 lists both sales; its filter needs a start time and narrows the list to a bill code; tapping the bill opens its details, which reprint it. */
    @Test
    public void billsListAndDetails() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "单据管理"), "item"));
        // Robolectric records a started activity without launching it, so each screen is opened
        // here from its recorded intent.
        Activity bills = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.BillManageActivity"));
        // Only checks that the first sale is in the list before any filter is applied.
        AppDriver.scrollTo(bills, "recycler_view", billCodes[0]);
        AppDriver.click(bills.findViewById(id("ll_right_lay")));
        Intent filterIntent = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.RecordFilterActivity");
        Activity filter = AppDriver.open(filterIntent);
        android.widget.TextView start = filter.findViewById(id("start_edit"));
        CharSequence today = start.getText();
        // Confirming with the start time cleared must be refused with a toast; the original value
        // is then put back so the second confirm gets past this check.
        start.setText("");
        AppDriver.click(filter.findViewById(id("rtv_confirm")));
        AppDriver.waitForToast("请选择起始时间");
        start.setText(today);
        ((android.widget.EditText) filter.findViewById(id("et_billcode"))).setText(billCodes[1]);
        AppDriver.click(filter.findViewById(id("rtv_confirm")));
        // The filter screen's result intent is delivered to the bills screen by hand with
        // RESULT_OK; the bills list is then expected to show one item.
        shadowOf(bills).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        androidx.recyclerview.widget.RecyclerView list = bills.findViewById(id("recycler_view"));
        // Exactly one item must remain: the bill with billCodes[1].
        JobScreens.waitUntil("not filtered by bill code", () -> list.getAdapter().getItemCount() == 1);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(bills, "recycler_view", billCodes[1]), "ll_item"));
        Intent details = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.ConsumptionDetailsActivity");
        assertNotNull("details not started", details);
        Activity shown = AppDriver.open(details);
        AppDriver.waitForText(shown, "tv_order_number", billCodes[1]);
        // 补打 with the Bluetooth printer connected (as 打印设置 leaves it): the bill's ticket reaches the printer.
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // The adapter is switched on and BLUETOOTH_CONNECT granted before connectDev, which
        // connects straight to a fixed address without going through the pairing screen.
        shadowOf(bluetooth).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        assertTrue(BluetoothPrinter.getInstance().connectDev(bluetooth.getRemoteDevice("00:11:22:33:44:55")));
        // bgf_print is the reprint button; the ticket goes over the connection made just above.
        AppDriver.click(shown.findViewById(id("bgf_print")));
        // The private socket field is read by reflection; the shadow socket's output sink gives
        // back, as an InputStream, the bytes the app writes to it.
        InputStream printed = shadowOf((BluetoothSocket) ReflectionHelpers.getField(BluetoothPrinter.getInstance(), "socket")).getOutputStreamSink();
        java.io.ByteArrayOutputStream ticket = new java.io.ByteArrayOutputStream();
        // Allows the ticket to arrive after the click returns: for at most 10 s, the loop idles 50
        // ms, drains the bytes available one at a time, and stops once their GBK text contains the
        // bill code.
        long end = System.currentTimeMillis() + 10000;
        while (!new String(ticket.toByteArray(), Charset.forName("GBK")).contains(billCodes[1]) && System.currentTimeMillis() < end) {
            AppDriver.idle(50);
            while (printed.available() > 0) {
                ticket.write(printed.read());
            }
        }
        // Decoded again after the loop, so that after a 10 s timeout the assertion message shows
        // whatever did print.
        String text = new String(ticket.toByteArray(), Charset.forName("GBK"));
        assertTrue(text, text.contains(billCodes[1]));
    }

    /** The report tab sums today's sales (36 + 20), counts them and charts them as the 7th day; its 消费记录 lists both; 商品数据 counts 3 sold for 56, 美式咖啡 first; its other records open. */
    @Test
    public void reportTabShowsTodaysTakings() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        AppDriver.tap(home, "LlReport");
        // 56 is the two sales summed, 36 + 20, and the 2 checked next is their count.
        AppDriver.waitForText(home, "totalsales_num", "56");
        assertEquals("2", AppDriver.text(home, "transactionorder_num"));
        com.github.mikephil.charting.charts.BarChart chart = home.findViewById(id("barchant"));
        JobScreens.waitUntil("no chart", () -> chart.getData() != null);
        // Only the first data set is read; the test expects 7 bars with today's at index 6, so
        // that bar must carry the 56.
        java.util.List<com.github.mikephil.charting.data.BarEntry> bars = chart.getData().getDataSets().get(0).getEntries();
        assertEquals(7, bars.size());
        assertEquals(56, bars.get(6).getY(), 0.001);
        AppDriver.click(home.findViewById(id("consumption_lay")));
        Activity records = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.ExpensesRecordActivity"));
        AppDriver.scrollTo(records, "recy", billCodes[0]);
        AppDriver.scrollTo(records, "recy", billCodes[1]);
        // The 商品数据 button is looked up on the home activity; the records activity opened above is
        // a separate object and does not hide it.
        AppDriver.click(home.findViewById(id("bgf_productdata")));
        Activity goods = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.DataSequenceActivity"));
        // 3 units are 2 of goods 1 plus 1 of goods 2, and 56 is what they took.
        AppDriver.waitForText(goods, "tv_data_one", "3");
        assertEquals("56", AppDriver.text(goods, "tv_data_two"));
        android.widget.ListView ranking = goods.findViewById(id("lv_list"));
        // The first ranking row is built through the adapter's getView without any layout pass,
        // then searched for the product name, so 美式咖啡 must rank first.
        assertNotNull(AppDriver.findText(ranking.getAdapter().getView(0, null, ranking), "美式咖啡"));
        AppDriver.click(goods.findViewById(id("right_lay_two")));
        // Only the title extra of the started filter intent is checked; that screen is never
        // opened.
        assertEquals("商品数据筛选", AppDriver.waitForStarted("com.lanrobex.app.ui.activity.RecordFilterActivity").getStringExtra("title"));
        // Each pair is a view id on the home report tab and the simple name of the activity its
        // click must start; both data buttons lead to DataSequenceActivity.
        String[][] others = {{"rechargerecord", "RechargeRecordActivity"}, {"pointrecord", "PointRecordActivity"},
                {"bgf_vipdata", "DataSequenceActivity"}, {"bgf_countdata", "DataSequenceActivity"}};
        for (String[] other : others) {
            AppDriver.click(home.findViewById(id(other[0])));
            assertNotNull(other[0], AppDriver.waitForStarted("com.lanrobex.app.ui.activity." + other[1]));
        }
    }

    /** 日结单 from the report tab: the sales section counts the two sales. */
    @Test
    public void dailyStatementCountsTheSales() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        AppDriver.tap(home, "LlReport");
        AppDriver.idle(300);
        AppDriver.click(home.findViewById(id("statement")));
        Intent statement = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.DailyStatementActivity");
        assertNotNull("daily statement not started", statement);
        Activity shown = AppDriver.open(statement);
        // The statement fills in after it opens, so its total line is polled until it reports 2
        // bills; it must then also end with the 56 takings.
        JobScreens.waitUntil("statement", () -> AppDriver.text(shown, "tv_sales_total_amount").startsWith("合计: 2笔"));
        String total = AppDriver.text(shown, "tv_sales_total_amount");
        assertTrue(total, total.startsWith("合计: 2笔") && total.endsWith("¥ 56"));
        AppDriver.click(shown.findViewById(id("right_lay_two")));
        assertEquals("账单筛选", AppDriver.waitForStarted("com.lanrobex.app.ui.activity.RecordFilterActivity").getStringExtra("title"));
    }

    /** With the Java back end (the CompSysType 2 merchant) 日结单 opens 每日对账单: 2 sales without a member; printing with no printer opens 打印设置, whose test print needs the Bluetooth permissions. */
    @Test
    public void newDailyStatementCountsTheSales() throws Exception {
        // Both sales go to the NEW_SYSTEM merchant rather than the default one, each 1 × 20 and
        // without a member; these are the 2笔 that nonmember_consume_num must show.
        for (String goodsId : new String[]{"1", "2"}) {
            AppDriver.post(server, AppDriver.NEW_SYSTEM, "GoodsConsume", "{\"Order\":{\"TotalMoney\":20},\"Details\":[{\"GoodsID\":\""
                    + goodsId + "\",\"Number\":1,\"DiscountPrice\":20}],\"Payments\":[{\"PaymentCode\":\"001\",\"PayAmount\":20}]}");
        }
        // The try serves the finally below, so that the cached flag is reset even when a step
        // fails.
        try {
            Activity home = AppDriver.loginAs(AppDriver.NEW_SYSTEM);
            AppDriver.tap(home, "LlReport");
            AppDriver.idle(300);
            AppDriver.click(home.findViewById(id("statement")));
            Activity statement = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.statis.NewDailyStatementActivity"));
            AppDriver.waitForText(statement, "nonmember_consume_num", "2笔");
            AppDriver.click(statement.findViewById(id("right_lay_two")));
            assertEquals("账单筛选", AppDriver.waitForStarted("com.lanrobex.app.ui.activity.RecordFilterActivity").getStringExtra("title"));
            // No printer is connected in this test, so 打印 leads to the printing settings screen
            // rather than printing.
            AppDriver.click(statement.findViewById(id("tv_print")));
            Activity printing = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.PrintingSettingsActivity"));
            AppDriver.click(printing.findViewById(id("rtv_print_test")));
            // No Bluetooth permission is granted in this test, so the test print is refused with
            // this toast.
            AppDriver.waitForToast("请检查蓝牙是否打开或者是否已经授予蓝牙相关权限");
        } finally {
            // Sets the JAVA_COMMON_HIDE_KEY flag in MMKV storage back to false, so whatever this
            // run left in it does not carry over to later tests in the same process.
            com.selsalor.modulebase.utils.MMKVCacheUtil.putBoolean("JAVA_COMMON_HIDE_KEY", false);
        }
    }

    /** 打印设置 without the Bluetooth permissions: 本机打印 shows the stored setting (on), and switching it off is stored. */
    @Test
    public void localPrintSwitchWorksWithoutBluetooth() throws Exception {
        AppDriver.loginToHome(server);
        // The setting is stored as on before the screen opens, so the switch's first state shows
        // what the screen reads from storage.
        com.lanrobex.app.data.bean.LocalPrintParams print = com.lanrobex.app.common.util.GeneralUtils.getExistPrintParams();
        print.setPrintOpen(true);
        com.lanrobex.app.common.util.GeneralUtils.savePrintParams(print);
        Activity printing = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(),
                AppDriver.activityClass("com.lanrobex.app.ui.activity.PrintingSettingsActivity")));
        AppDriver.idle(300);
        com.suke.widget.SwitchButton local = printing.findViewById(id("sb_local_opner"));
        assertTrue(local.isChecked());
        AppDriver.checkShown(local);
        // Switching off must write the setting at once; the stored params are read again after 500
        // ms.
        local.toggle();
        AppDriver.idle(500);
        assertTrue(!com.lanrobex.app.common.util.GeneralUtils.getExistPrintParams().isPrintOpen());
        // Switched back on so the stored setting ends as this test set it.
        local.toggle();
        AppDriver.idle(500);
    }

    /** 支出管理 → 新增支出: no amount is refused; two expenses booked (房租 12, 水电 8) are listed and totalled; one opens its details. */
    @Test
    public void expensesBookedListedAndShown() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "支出管理"), "item"));
        Activity payouts = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.PayoutManageActivity"));
        AppDriver.click(payouts.findViewById(id("tv_do")));
        Activity add = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.PayoutAddEditActivity"));
        // Waiting for 房租 shows that the class grid has loaded; the first expense is booked under
        // that class.
        AppDriver.waitForView(add, "房租");
        // Done with no keys pressed must be refused with the amount toast.
        AppDriver.click(add.findViewById(id("tv_done")));
        AppDriver.waitForToast("请输入支出金额");
        // Keys 1 then 2 enter 12, booked under 房租.
        AppDriver.click(add.findViewById(id("tv_one")));
        AppDriver.click(add.findViewById(id("tv_two")));
        AppDriver.click(add.findViewById(id("tv_done")));
        AppDriver.waitForToast("新增支出成功");
        // Selects 水电 as the class for the second expense.
        AppDriver.click(AppDriver.inItem(AppDriver.waitForView(add, "水电"), "fl_item"));
        // Worked keys: 0, point and 5 show "0.5"; the three clears each remove one character and
        // leave it empty, so the 8 below enters 8, not 0.58, and the total comes to 20.
        for (String key : new String[]{"tv_zero", "tv_point", "tv_five", "iv_clear", "iv_clear", "iv_clear"}) {
            AppDriver.click(add.findViewById(id(key)));
            if (key.equals("tv_five")) {
                assertEquals("0.5", AppDriver.text(add, "tv_result"));
            }
        }
        AppDriver.click(add.findViewById(id("tv_eight")));
        // Clears the first 新增支出成功 toast so the wait below only passes on the second booking's
        // toast.
        ShadowToast.reset();
        AppDriver.click(add.findViewById(id("tv_done")));
        AppDriver.waitForToast("新增支出成功");
        // 12 + 8 = 20 over 2 expenses.
        AppDriver.waitForText(payouts, "tv_total", "20");
        assertEquals("2", AppDriver.text(payouts, "tv_total_count"));
        AppDriver.click(AppDriver.inItem(AppDriver.waitForView(payouts, "水电"), "ll_item"));
        Activity details = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.PayoutDetailsActivity"));
        // The expense is shown as a negative amount, and the class name joins the parent class
        // with 水电.
        AppDriver.waitForText(details, "tv_money", "-8");
        assertEquals("日常支出-水电", AppDriver.text(details, "tv_cate_name"));
    }

    /** 支出管理 → 分类管理: a nameless class is refused; the class 办公 is added, then its sub-class 纸张 through the add tile. */
    @Test
    public void expenseClassesAdded() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "支出管理"), "item"));
        Activity payouts = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.PayoutManageActivity"));
        AppDriver.click(payouts.findViewById(id("ll_right_lay")));
        Activity classes = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.ClassManageActivity"));
        // Confirming the add-class dialog with no name must be refused.
        AppDriver.click(classes.findViewById(id("tv_addclass")));
        AppDriver.click(classes.findViewById(id("tv_sure")));
        AppDriver.waitForToast("请输入分类名称");
        ((android.widget.EditText) classes.findViewById(id("et_parentname"))).setText("办公");
        AppDriver.click(classes.findViewById(id("tv_sure")));
        AppDriver.waitForShownToast("新增成功");
        android.widget.ListView parents = classes.findViewById(id("lv_class"));
        // The new class shows up only after the server replies, so the list is polled for up to 10
        // s, 50 ms at a time.
        android.view.View office = null;
        long end = System.currentTimeMillis() + 10000;
        while (office == null && System.currentTimeMillis() < end) {
            AppDriver.idle(50);
            office = AppDriver.findText(parents, "办公");
        }
        assertNotNull("办公 not listed", office);
        // The office row's sub-class grid; its last child is taken as the add tile.
        android.widget.GridView sons = (android.widget.GridView) AppDriver.inItem(office, "wgv_sonclass");
        AppDriver.click(sons.getChildAt(sons.getChildCount() - 1).findViewById(id("fl_item")));
        Activity son = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.SonClassAddEditActivity"));
        // Drops the toasts so far, including the earlier 请输入分类名称, so the check below needs a fresh
        // one from this screen.
        ShadowToast.reset();
        AppDriver.click(son.findViewById(id("ll_right_lay")));
        AppDriver.waitForToast("请输入分类名称");
        ((android.widget.EditText) son.findViewById(id("et_name"))).setText("纸张");
        AppDriver.click(son.findViewById(id("ll_right_lay")));
        // Saving closes the screen; the link is then checked in stored data, where 纸张's ParentId
        // must equal 办公's Id.
        JobScreens.waitUntil("sub-class not saved", son::isFinishing);
        assertEquals(stored("OutlayCates", "Name", "办公").get("Id").getAsString(), stored("OutlayCates", "Name", "纸张").get("ParentId").getAsString());
    }

    /** A member's sale paid from the balance, revoked from its details: balance and stock come back; a second revoke is refused. */
    @Test
    public void billRevokedRestoresBalanceAndStock() throws Exception {
        // Payment code 002 takes the 36 from member 1's balance, so the 64 checked below means the
        // balance was 100 before.
        String reply = AppDriver.post(server, "GoodsConsume", "{\"Order\":{\"TotalMoney\":36,\"MemID\":\"1\"},"
                + "\"Details\":[{\"GoodsID\":\"1\",\"Number\":2,\"DiscountPrice\":18}],"
                + "\"Payments\":[{\"PaymentCode\":\"002\",\"PayAmount\":36}]}");
        // With (?s), . also matches line breaks, so the whole reply collapses to the captured
        // BillCode; a reply without one comes back unchanged.
        String billCode = reply.replaceAll("(?s).*\"BillCode\":\"([^\"]+)\".*", "$1");
        assertEquals(64, stored("Members", "Id", "1").get("Money").getAsDouble(), 0.001);
        Activity home = AppDriver.loginToHome(server);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "单据管理"), "item"));
        Activity bills = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.BillManageActivity"));
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(bills, "recycler_view", billCode), "ll_item"));
        Activity details = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.ConsumptionDetailsActivity"));
        AppDriver.waitForText(details, "tv_order_number", billCode);
        AppDriver.click(details.findViewById(id("bgf_revokeorder")));
        // The revoke confirmation is the latest dialog Robolectric has seen; its ok button
        // confirms.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no revoke dialog", dialog);
        AppDriver.click(dialog.findViewById(id("ok")));
        AppDriver.waitForToast("撤单成功");
        JsonObject order = stored("Orders", "BillCode", billCode);
        assertEquals(1, order.get("RevokeState").getAsInt());
        // Back to 100, which is 64 + 36.
        assertEquals(100, stored("Members", "Id", "1").get("Money").getAsDouble(), 0.001);
        // Stock of goods 1 after the revoke; the cash sale of 2 units from twoSales stays sold.
        assertEquals(98, stored("Goods", "Id", "1").get("StockNum").getAsDouble(), 0.001);
        // Revoking the same order Id again through the API must be refused with the
        // already-revoked message.
        String again = AppDriver.post(server, "RevokeConsumeOrder", "{\"OrderID\":\"" + order.get("Id").getAsString() + "\"}");
        assertTrue(again, again.contains("该订单已撤单"));
    }

    /** 我的 → 打印设置 → 蓝牙打印机 connects the printer found; the test print reaches it; 模板设置 saves the changed ticket title on the server. */
    @Test
    public void testPrintAndTemplateSaved() throws Exception {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        // All these permissions are granted up front so that neither the scan nor the connect is
        // held back on permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity home = AppDriver.loginToHome(server);
        AppDriver.tap(home, "LlCenter");
        AppDriver.idle(300);
        // 打印设置 sits in the 我的 tab's icon list, reached after switching to LlCenter.
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "RvIcon", "打印设置"), "ll_item"));
        Activity settings = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.PrintingSettingsNewActivity"));
        // 蓝牙打印机: the scan finds a printer, a tap on it connects.
        AppDriver.click(settings.findViewById(id("rl_bluetooth_print")));
        Activity pairing = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.BluetoothPrinterActivity"));
        BluetoothDevice found = bluetooth.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(found).setName("票据打印机");
        // The BluetoothClass constructor is not public, so the device's class is built by
        // reflection.
        shadowOf(found).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class, ReflectionHelpers.ClassParameter.from(int.class, 0x680)));
        // Broadcasting ACTION_FOUND with the device stands in for the scan finding it, so the
        // pairing list shows 票据打印机.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(pairing, "recyclerview", "票据打印机"), "ll_item_layout"));
        // Polls the singleton that twoSales reset until the tap on the printer has connected it.
        JobScreens.waitUntil("printer not connected", () -> BluetoothPrinter.getInstance().isConnected());
        AppDriver.click(settings.findViewById(id("rtv_print_test")));
        InputStream printed = shadowOf((BluetoothSocket) ReflectionHelpers.getField(BluetoothPrinter.getInstance(), "socket")).getOutputStreamSink();
        // Takes the bytes available right after the click, all in one read, and decodes them as
        // GBK.
        byte[] bytes = new byte[printed.available()];
        printed.read(bytes);
        assertTrue(new String(bytes, Charset.forName("GBK")).contains("打印测试，欢迎使用！"));
        AppDriver.click(settings.findViewById(id("ll_right_lay")));
        Activity template = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.TemplateSettingsNewActivity"));
        // The stored ticket title starts out as 欢迎光临; on this screen rtv_print_test is the button
        // that saves the changed title.
        AppDriver.waitForText(template, "et_ticket_title", "欢迎光临");
        ((android.widget.EditText) template.findViewById(id("et_ticket_title"))).setText("新年快乐");
        AppDriver.click(template.findViewById(id("rtv_print_test")));
        AppDriver.waitForToast("保存成功");
        // Reads the template back from the server, proving the new title was saved and not only
        // shown.
        String saved = AppDriver.post(server, "GetShopPrintTemplateInfo", "{}");
        assertTrue(saved, saved.contains("\"Value\":\"新年快乐\""));

        // A template kept without a logo section: the logo picked from the album is saved with it.
        AppDriver.post(server, "SaveShopPrintTemplate", "{\"TicketTemplate\":{\"Header\":[],\"Top\":[],\"Bottom\":[]}}");
        // The link's listener drops a tap within 2 s of the one before.
        AppDriver.sleep(2100);
        AppDriver.click(settings.findViewById(id("ll_right_lay")));
        // A second template screen, opened after the server template lost its logo section.
        Activity noLogo = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.TemplateSettingsNewActivity"));
        // READ_MEDIA_IMAGES is granted so that picking from the album is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        android.net.Uri picked = android.net.Uri.parse("content://media/external/images/media/7");
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        // A 4 × 4 JPEG written by ImageIO is registered under the content URI, so reading the
        // picked image yields real JPEG bytes.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(jpeg.toByteArray()));
        AppDriver.click(noLogo.findViewById(id("iv_logo")));
        AppDriver.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id("select_picture")));
        // The album start is taken from the recorded starts for result and answered with the
        // picked URI as data.
        Intent album = shadowOf(noLogo).getNextStartedActivityForResult().intent;
        shadowOf(noLogo).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        AppDriver.idle(200);
        ShadowToast.reset();
        AppDriver.click(noLogo.findViewById(id("rtv_print_test")));
        AppDriver.waitForToast("保存成功");
        saved = AppDriver.post(server, "GetShopPrintTemplateInfo", "{}");
        // Base64 text of JPEG bytes begins with "/9j/", so the saved Logo value must hold the
        // picked picture, encoded.
        assertTrue(saved, saved.contains("\"Logo\":{\"Value\":\"/9j/"));
    }

    /**
     * 商城订单 lists the two seeded mall orders; the one waiting for delivery is shipped by express (company from
     * the express list, none chosen is refused) and its tracking shown; the one waiting for write-off is written off.
     */
    @Test
    public void mallOrdersDeliveredAndWrittenOff() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "商城订单"), "item"));
        Activity orders = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.ShopOrderActivity"));
        // Both seeded order codes must be listed; the one opened first is the order waiting for
        // delivery.
        AppDriver.scrollTo(orders, "recycler_view", "SC20260302110000002");
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(orders, "recycler_view", "SC20260301100000001"), "ll_item"));
        Activity details = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.ShopOrderDetailsAc"));
        AppDriver.waitForText(details, "tv_status", "待发货");
        AppDriver.click(details.findViewById(id("tv_bottom")));
        Intent popIntent = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.PopActivity");
        Activity pop = AppDriver.open(popIntent);
        // Confirming before an express company is chosen must be refused.
        AppDriver.click(pop.findViewById(id("bgf_sure")));
        AppDriver.waitForToast("请选择物流公司");
        // Rows of the form: child 0 opens the express company list and child 1 holds the tracking
        // number field.
        android.view.ViewGroup rows = pop.findViewById(id("ll_dtadd"));
        AppDriver.click(rows.getChildAt(0).findViewById(id("ll_item")));
        Intent logistIntent = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.LogistActivity");
        Activity logist = AppDriver.open(logistIntent);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(logist, "recycler_view", "顺丰速运"), "ll_item"));
        // The chosen company is handed back to the pop screen by hand, with result code 200 and
        // the list's result intent.
        org.robolectric.Shadows.shadowOf(pop).receiveResult(logistIntent, 200, org.robolectric.Shadows.shadowOf(logist).getResultIntent());
        ((android.widget.EditText) rows.getChildAt(1).findViewById(id("et_content"))).setText("SF123");
        AppDriver.click(pop.findViewById(id("bgf_sure")));
        JobScreens.waitUntil("not shipped", () -> pop.isFinishing());
        // Shipping must store status 2 and the express code SF for 顺丰速运.
        JsonObject shipped = stored("MallOrders", "Id", "M1");
        assertEquals(2, shipped.get("Status").getAsInt());
        assertEquals("SF", shipped.get("ExpressCode").getAsString());
        // A new details activity built from a copy of the first intent, so it loads the order's
        // new state and offers 查看物流.
        Activity again = AppDriver.open(new Intent(details.getIntent()));
        AppDriver.waitForText(again, "tv_bottom", "查看物流");
        AppDriver.click(again.findViewById(id("tv_bottom")));
        Activity tracking = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.LogistInfoActivity"));
        android.widget.ListView steps = tracking.findViewById(id("lv_list"));
        // Waits for exactly one tracking step; its text joins the company and the number entered.
        JobScreens.waitUntil("no tracking", () -> steps.getAdapter() != null && steps.getAdapter().getCount() == 1);
        assertEquals("商家已发货，顺丰速运 SF123", ((com.lanrobex.app.net.http.response.LogistBean) steps.getAdapter().getItem(0)).getContext());
        // Delivering M1 again is refused because it is no longer waiting for delivery.
        String twice = AppDriver.post(server, "DeliverMallOrder", "{\"OrderID\":\"M1\",\"ExpressName\":\"顺丰速运\",\"ExpressNo\":\"SF124\"}");
        assertTrue(twice, twice.contains("该订单不是待发货状态"));

        // Back on the orders list for the second seeded order, which is waiting for write-off.
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(orders, "recycler_view", "SC20260302110000002"), "ll_item"));
        Activity pickup = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.ShopOrderDetailsAc"));
        AppDriver.waitForText(pickup, "tv_status", "待核销");
        // The write-off button inside the 拿铁咖啡 line of the details.
        AppDriver.click(AppDriver.inItem(AppDriver.waitForView(pickup, "拿铁咖啡"), "bgf_hx"));
        Intent lineIntent = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.PopActivity");
        Activity line = AppDriver.open(lineIntent);
        AppDriver.waitForView(line, "拿铁咖啡");
        AppDriver.click(line.findViewById(id("bgf_sure")));
        JobScreens.waitUntil("line not written off", line::isFinishing);
        // The line pop's result is delivered by hand with code 200 and an empty intent, after
        // which the details must show 已核销.
        shadowOf(pickup).receiveResult(lineIntent, 200, new Intent());
        AppDriver.waitForView(pickup, "已核销");
        // With the line written off, the stored order is expected to hold status 8.
        assertEquals(8, stored("MallOrders", "Id", "M2").get("Status").getAsInt());
        AppDriver.click(pickup.findViewById(id("tv_bottom")));
        // Finishing the order needs a dialog confirm, after which the status reads 已完成.
        AppDriver.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id("tv_submit")));
        AppDriver.waitForText(pickup, "tv_status", "已完成");
        // The write-off is recorded on the order's second detail line, index 1.
        assertEquals(1, stored("MallOrders", "Id", "M2").getAsJsonArray("Details").get(1).getAsJsonObject().get("IsWriteOff").getAsInt());
    }

    /** A refund asked for in the mall: its voucher photo opens the preview; agreeing pays it back (已退款); a second refund is refused. */
    @Test
    public void mallRefundAgreedFromDetails() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "商城订单"), "item"));
        Activity orders = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.ShopOrderActivity"));
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(orders, "recycler_view", "SC20260303120000003"), "ll_item"));
        Activity details = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.ShopOrderDetailsAc"));
        AppDriver.waitForText(details, "tv_status", "待退款");
        assertEquals("不想要了", AppDriver.text(details, "tv_tkreason"));
        android.widget.GridView photos = details.findViewById(id("wgv_photos"));
        // Waits until the grid has a first cell and its image has a drawable before tapping it.
        JobScreens.waitUntil("no photo", () -> photos.getChildCount() > 0
                && ((android.widget.ImageView) photos.getChildAt(0).findViewById(id("iv_img"))).getDrawable() != null);
        AppDriver.click(photos.getChildAt(0).findViewById(id("iv_img")));
        Intent preview = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.PreviewAct");
        // The preview is given the voucher's path as the img extra.
        assertEquals("/img/refund1.jpg", preview.getStringExtra("img"));
        Activity photo = AppDriver.open(preview);
        JobScreens.waitUntil("photo not shown", () -> ((android.widget.ImageView) photo.findViewById(id("iv_photo"))).getDrawable() != null);
        // Tapping the photo must close the preview.
        AppDriver.click(photo.findViewById(id("iv_photo")));
        assertTrue(photo.isFinishing());
        AppDriver.click(details.findViewById(id("tv_bottom")));
        Intent popIntent = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.PopActivity");
        Activity pop = AppDriver.open(popIntent);
        // 应退总额 appears once the refund pop has loaded.
        AppDriver.waitForView(pop, "应退总额");
        AppDriver.click(pop.findViewById(id("bgf_sure")));
        AppDriver.waitForToast("退款成功");
        JsonObject refunded = stored("MallOrders", "Id", "M3");
        // The refund stores status 6 and a first refund payment of 18.
        assertEquals(6, refunded.get("Status").getAsInt());
        assertEquals(18, refunded.getAsJsonArray("RefundPayments").get(0).getAsJsonObject().get("PayAmount").getAsDouble(), 0.001);
        // The pop's result is delivered by hand with code 200, after which the details must read
        // 已退款.
        shadowOf(details).receiveResult(popIntent, 200, new Intent());
        AppDriver.waitForText(details, "tv_status", "已退款");
        // A second request for M3 through the API is refused because the order is no longer
        // waiting for a refund.
        String again = AppDriver.post(server, "RevokeConsumeOrder", "{\"OrderID\":\"M3\"}");
        assertTrue(again, again.contains("该订单不是待退款状态"));
    }

    /** The details' 拒绝退款, once confirmed, closes the screen; the reloaded list shows the order 已完成. */
    @Test
    public void mallRefundRefusedFromDetails() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "商城订单"), "item"));
        Activity orders = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.ShopOrderActivity"));
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(orders, "recycler_view", "SC20260303120000003"), "ll_item"));
        Intent detailsIntent = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.ShopOrderDetailsAc");
        Activity details = AppDriver.open(detailsIntent);
        AppDriver.waitForText(details, "tv_status", "待退款");
        // bgf_b1 starts the refusal, and the dialog's tv_submit confirms it.
        AppDriver.click(details.findViewById(id("bgf_b1")));
        AppDriver.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id("tv_submit")));
        // Polls for up to 10 s, 20 ms at a time, until the details screen finishes after the
        // refusal.
        for (long end = System.currentTimeMillis() + 10000; !details.isFinishing() && System.currentTimeMillis() < end; ) {
            AppDriver.idle(20);
        }
        // The details close with result code 200, and the order is stored with status 4.
        assertEquals(200, shadowOf(details).getResultCode());
        assertEquals(4, stored("MallOrders", "Id", "M3").get("Status").getAsInt());
        // The details' result intent is handed to the list, which then has to show the order as
        // 已完成.
        shadowOf(orders).receiveResult(detailsIntent, 200, shadowOf(details).getResultIntent());
        AppDriver.waitForView(orders, "已完成");
    }

    /** The stored row of the seed merchant's table whose key has this value. */
    private JsonObject stored(String table, String key, String value) {
        // Parses the whole table as a JSON array on each call and scans it in order, comparing
        // values as strings; the first matching row wins, and no match fails the test with an
        // AssertionError naming table, key and value.
        for (JsonElement row : JsonParser.parseString(server.stored("selsalor", table)).getAsJsonArray()) {
            if (value.equals(row.getAsJsonObject().get(key).getAsString())) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + table + " row with " + key + " " + value);
    }

    /** A goods sale paid in cash, as the cashier screen posts it; returns its bill code. */
    private String sale(String goodsId, int number, double price) throws Exception {
        // total is a double, so sale("1", 2, 18) writes "TotalMoney":36.0 and "DiscountPrice":18.0
        // into the JSON and pays the same 36.0 under code 001.
        double total = number * price;
        String reply = AppDriver.post(server, "GoodsConsume", "{\"Order\":{\"TotalMoney\":" + total + "},"
                + "\"Details\":[{\"GoodsID\":\"" + goodsId + "\",\"Number\":" + number + ",\"DiscountPrice\":" + price + "}],"
                + "\"Payments\":[{\"PaymentCode\":\"001\",\"PayAmount\":" + total + "}]}");
        // Same extraction as in the revoke test: (?s) allows line breaks, and a reply without
        // BillCode is returned whole.
        return reply.replaceAll("(?s).*\"BillCode\":\"([^\"]+)\".*", "$1");
    }

    /** 支出管理 lists a booked expense (房租 12) once under its day. */
    @Test
    public void expenseListedOnce() throws Exception {
        // Books 12 under class 2 with parent 1, dated today as yyyyMMdd, so it falls on the day
        // the screen opens with.
        AppDriver.post(server, "AddOutLaLog", "{\"CateId\":\"2\",\"ParentCateId\":\"1\",\"Money\":12,\"Date\":\""
                + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + "\"}");
        Activity home = AppDriver.loginToHome(server);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "支出管理"), "item"));
        Activity payouts = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.PayoutManageActivity"));
        AppDriver.waitForText(payouts, "tv_total", "12");
        // The day group is found by its 合计支出 text; its inner list must hold one entry, not the
        // same expense twice.
        android.widget.ListView day = AppDriver.row(AppDriver.waitForView(payouts, "合计支出：12")).findViewById(id("wlv_list"));
        assertEquals(1, day.getAdapter().getCount());
    }

    /** 日结单 after one of the 2 美式咖啡 (36 in cash) is returned: 18 refunded of the 56 sold, 合计 still the 56 sold. */
    @Test
    public void dailyStatementAddsTheRefundBackOnce() throws Exception {
        // Takes row 0 of the stored orders as the 2 × 18 sale; 1 unit of its first detail line is
        // returned for 18.
        JsonObject sold = com.google.gson.JsonParser.parseString(server.stored("selsalor", "Orders")).getAsJsonArray().get(0).getAsJsonObject();
        AppDriver.post(server, "MemberReturnGoods", "{\"OrderID\":\"" + sold.get("Id").getAsString() + "\",\"OrderDetailID\":\""
                + sold.getAsJsonArray("Details").get(0).getAsJsonObject().get("Id").getAsString() + "\",\"Number\":1,\"TotalMoney\":18}");
        Activity home = AppDriver.loginToHome(server);
        AppDriver.tap(home, "LlReport");
        AppDriver.idle(300);
        AppDriver.click(home.findViewById(id("statement")));
        Activity shown = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.DailyStatementActivity"));
        JobScreens.waitUntil("statement", () -> AppDriver.text(shown, "tv_sales_total_amount").startsWith("合计: 2笔"));
        // The 18 refund is shown once under balance_refund, while the total keeps the 56 sold.
        assertEquals("¥ 18", AppDriver.text(shown, "balance_refund"));
        String total = AppDriver.text(shown, "tv_sales_total_amount");
        assertTrue(total, total.endsWith("¥ 56"));
    }
}
