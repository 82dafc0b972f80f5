package com.selsalor.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.ui.fragment.CountingGoodsFragment;
import com.lanrobex.app.ui.fragment.ScanCodeAddedFragment;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.selsalor.app.AppDriver.id;
import static com.selsalor.app.AppDriver.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cashier jobs through the screens as the home menu opens them, after logging in as the seed merchant
 * "selsalor" (admin / 123456) on the back-end stand-in (a fresh one per test). Seed member: card 1001, balance 100.
 * Receipts go to a cloud printer (stored print settings), so the server records each print job.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CashierJobsTest {

    private static final String ACTIVITY = "com.lanrobex.app.ui.activity.";
    @Rule
    public final AppDriver.ServerRule serverRule = new AppDriver.ServerRule();

    @Before
    public void emptyCart() {
        // The cart is a static list of the app; a new start of the app begins with it empty.
        NewNakeApplication.getSelectshoplist().clear();
    }

    /** Home 快速收银 → key 12+5 → 结算 → payment screen, pay 现金 → success screen; the server keeps the order. */
    @Test
    public void quickCashSaleIsPaidInCash() throws Exception {
        Activity fastCash = fromHome(AppDriver.loginToHome(server), "ksxf_lay", "FastCashActivity");
        for (String key : new String[]{"yi_text", "er_text", "jia_ray", "wu_text"}) {
            AppDriver.click(fastCash.findViewById(id(key)));
        }
        assertEquals("17.00", AppDriver.text(fastCash, "tv_show_result"));
        Activity payment = payment(fastCash.findViewById(id("rtv_settle_accounts")));
        tapRow(payment, "RvPayOne", "现金");
        Intent success = paid();
        assertEquals(17.0, success.getDoubleExtra("payAmount", 0), 0.001);
        String orders = server.stored("selsalor", "Orders");
        assertTrue(orders, orders.contains("\"TotalMoney\":17") && orders.contains("\"PaymentCode\":\"001\""));
        JobScreens.waitUntil("no receipt", () -> server.stored("selsalor", "PrintJobs").contains("CLOUD-01"));
    }

    /**
     * Member card: home 商品收银 → member 1001 looked up → 2 × 美式咖啡, search 薯 adds 薯片 → 结账 → pay 余额 → success;
     * the server keeps the order's lines, takes 42 (42.5 cut to whole yuan) from the member's balance and the goods from stock.
     */
    @Test
    public void goodsSaleToMemberIsPaidFromBalance() throws Exception {
        Activity register = fromHome(AppDriver.loginToHome(server), "productcashregister", "CommodityCashRegisterActivity");
        pickMember(register, "1001");
        View coffee = AppDriver.scrollTo(register, "shop_recy", "美式咖啡");
        tap(AppDriver.inItem(coffee, "shop_add"));
        tap(AppDriver.inItem(AppDriver.scrollTo(register, "shop_recy", "美式咖啡"), "shop_add"));
        // Goods search (as the scan gun's Enter does it): the one match, 薯片, goes into the cart.
        EditText search = register.findViewById(id("et_searchgoods"));
        search.setText("薯");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        JobScreens.waitUntil("searched goods not added", () -> NewNakeApplication.getSelectshoplist().size() == 2);
        Activity payment = payment(register.findViewById(id("billplease_btn")));
        assertEquals(42.5, payment.getIntent().getDoubleExtra("DiscountMoney", 0), 0.001);
        // The shop's money precision (MoneyPrecision 2: whole yuan, cut) takes 42.5 to 42.
        assertEquals("￥42", AppDriver.text(payment, "TvCollection"));
        tapRow(payment, "RvPayOne", "余额");
        paid();
        String members = server.stored("selsalor", "Members");
        assertTrue(members, members.contains("\"Money\":58.0"));
        String orders = server.stored("selsalor", "Orders");
        assertTrue(orders, orders.contains("\"GoodsName\":\"美式咖啡\"") && orders.contains("\"PaymentCode\":\"002\""));
        assertTrue(server.stored("selsalor", "Goods").contains("\"StockNum\":98"));
    }

    /** Search: a keyword that matches no goods adds nothing, and the class tapped next lists its one goods without adding it. */
    @Test
    public void unmatchedSearchAddsNothingLater() throws Exception {
        AppDriver.post(server, "SaveGoodsClassData", "{\"ClassName\":\"茶饮\",\"ParentID\":\"0\",\"IsCombo\":0}");
        AppDriver.post(server, "SaveGoodsData", "{\"GoodsCode\":\"T001\",\"GoodsName\":\"绿茶\",\"GoodsType\":1,\"GoodsClass\":\""
                + AppDriver.stored("GoodsClasses", "ClassName", "茶饮").get("Id").getAsString() + "\",\"Price\":8,\"Specials\":8,\"StockNum\":10}");
        Activity register = fromHome(AppDriver.loginToHome(server), "productcashregister", "CommodityCashRegisterActivity");
        EditText search = register.findViewById(id("et_searchgoods"));
        search.setText("无此商品");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitLoaded(register);
        tapRow(register, "type_recy", "茶饮");
        AppDriver.scrollTo(register, "shop_recy", "绿茶");
        assertTrue(NewNakeApplication.getSelectshoplist().isEmpty());
    }

    /** Specs: a goods of several specs opens its spec dialog from its row; 确定 needs a spec chosen, then adds that spec. */
    @Test
    public void specsGoodsNeedsASpecChosen() throws Exception {
        AppDriver.post(server, "SaveGoodsData", "{\"GoodsCode\":\"SP001\",\"GoodsName\":\"规格卫衣\",\"GoodsType\":1,"
                + "\"GoodsClass\":\"2\",\"ParentGoodsClassID\":\"1\",\"Price\":80,\"Specials\":80,\"StockNum\":10,\"SpecsType\":1,"
                + "\"SpecsList\":[{\"SpecsKeyID1\":\"K1\",\"SpecsKey1\":\"尺码\",\"SpecsValueID1\":\"V1\",\"SpecsValue1\":\"XL\","
                + "\"Price\":88,\"Specials\":88,\"StockNum\":5}]}");
        Activity register = fromHome(AppDriver.loginToHome(server), "productcashregister", "CommodityCashRegisterActivity");
        tap(AppDriver.inItem(AppDriver.scrollTo(register, "shop_recy", "规格卫衣"), "tv_selectspecs"));
        JobScreens.waitUntil("no specs dialog; last toast: " + ShadowToast.getTextOfLatestToast(), () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(id("et_goodsname")) != null);
        Dialog specs = ShadowDialog.getLatestDialog();
        assertEquals("规格卫衣", ((EditText) specs.findViewById(id("et_goodsname"))).getText().toString());
        tap(specs.findViewById(id("ok")));
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        assertTrue(NewNakeApplication.getSelectshoplist().isEmpty());
        // With 尺码 XL chosen, that spec's price shows and 确定 puts one of it into the cart.
        tap(AppDriver.findText(specs.getWindow().getDecorView(), "XL"));
        assertEquals("88", ((EditText) specs.findViewById(id("et_goodsprice"))).getText().toString());
        tap(specs.findViewById(id("ok")));
        assertEquals("XL", NewNakeApplication.getSelectshoplist().get(0).getSpecsName());
        assertEquals(88, NewNakeApplication.getSelectshoplist().get(0).getPrice(), 0.001);
    }

    /** Scan-to-add tab: the camera scanner reads 拿铁咖啡's bar code, a scan gun keys 薯片's with Enter; an unknown code is refused. */
    @Test
    public void scannedGoodsAreAddedToCart() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity register = fromHome(AppDriver.loginToHome(server), "productcashregister", "CommodityCashRegisterActivity");
        tap(AppDriver.findText(register.findViewById(id("tablayout")), "扫码添加"));
        AppDriver.idle(600);
        // The scanner device hands what it decoded to the delegate that the tab set on it.
        for (Fragment tab : ((FragmentActivity) register).getSupportFragmentManager().getFragments()) {
            if (tab instanceof ScanCodeAddedFragment) {
                ((ScanCodeAddedFragment) tab).onScanQRCodeSuccess("6900000000028");
            }
        }
        JobScreens.waitUntil("scanned goods not added", () -> NewNakeApplication.getSelectshoplist().size() == 1);
        assertEquals("拿铁咖啡", NewNakeApplication.getSelectshoplist().get(0).getGoodsName());
        EditText code = register.findViewById(id("et_goodscode"));
        code.setText("6900000000035");
        code.onEditorAction(EditorInfo.IME_NULL);
        JobScreens.waitUntil("keyed goods not added", () -> NewNakeApplication.getSelectshoplist().size() == 2);
        code.setText("NOSUCH1");
        code.onEditorAction(EditorInfo.IME_NULL);
        AppDriver.waitForToast("商品不存在或库存不足");
        assertEquals(2, NewNakeApplication.getSelectshoplist().size());
    }

    /** Tabs: 商品列表 → 扫码添加 → 商品列表 → 扫码添加 (the scan tab's view made anew): the goods list still adds 美式咖啡, a scan gun still keys 薯片. */
    @Test
    public void registerTabsWorkWhenShownAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity register = fromHome(AppDriver.loginToHome(server), "productcashregister", "CommodityCashRegisterActivity");
        AppDriver.scrollTo(register, "shop_recy", "美式咖啡");
        tap(AppDriver.findText(register.findViewById(id("tablayout")), "扫码添加"));
        AppDriver.idle(600);
        tap(AppDriver.findText(register.findViewById(id("tablayout")), "商品列表"));
        AppDriver.idle(600);
        tap(AppDriver.inItem(AppDriver.scrollTo(register, "shop_recy", "美式咖啡"), "shop_add"));
        JobScreens.waitUntil("listed goods not added", () -> NewNakeApplication.getSelectshoplist().size() == 1);
        tap(AppDriver.findText(register.findViewById(id("tablayout")), "扫码添加"));
        AppDriver.idle(600);
        EditText code = register.findViewById(id("et_goodscode"));
        code.setText("6900000000035");
        code.onEditorAction(EditorInfo.IME_NULL);
        JobScreens.waitUntil("keyed goods not added", () -> NewNakeApplication.getSelectshoplist().size() == 2);
    }

    /** Barcode pay: 30 keyed in → 扫码 → the scanner hands back a wallet code → pre-pay, polled until paid. */
    @Test
    public void quickCashIsPaidByBarcode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity fastCash = fromHome(AppDriver.loginToHome(server), "ksxf_lay", "FastCashActivity");
        AppDriver.click(fastCash.findViewById(id("san_text")));
        AppDriver.click(fastCash.findViewById(id("ling_text")));
        Activity payment = payment(fastCash.findViewById(id("rtv_settle_accounts")));
        tapRow(payment, "RvPayOne", "扫码");
        Intent scan = AppDriver.waitForStarted(ACTIVITY + "FullScreenScanActivity");
        assertNotNull("scanner not started; last toast: " + ShadowToast.getTextOfLatestToast(), scan);
        shadowOf(payment).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scan_result", "134567890123456789"));
        Intent success = waitWhilePolling(ACTIVITY + "SuccessfulRegisterActivity");
        assertNotNull("no success screen; last toast: " + ShadowToast.getTextOfLatestToast(), success);
        String trades = server.stored("selsalor", "PayTrades");
        assertTrue(trades, trades.contains("\"Status\":1") && trades.contains("\"PayType\":\"010\""));
        assertTrue(server.stored("selsalor", "Orders").contains("\"TotalMoney\":30"));
    }

    /**
     * Online pay of a card fee: 会员登记 → level 金卡会员 (fee 100) → 扫码 → the scanner hands back a wallet code → pre-pay
     * of order type 20, polled until paid; the server books the member with the fee. (The screen's own temp-order
     * calls, OnlinePayTempOrder/QueryPay, are started by nothing in the program.)
     */
    @Test
    public void memberCardFeeIsPaidByScan() throws Exception {
        AppDriver.loginToHome(server);
        printToCloud();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity register = AppDriver.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), ACTIVITY + "MemberRegistrationActivity").putExtra("opType", true));
        JobScreens.waitUntil("levels", () -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(register, "levelNmae")).isEmpty());
        ((EditText) register.findViewById(id("cardnum_edit"))).setText("3001");
        ((EditText) register.findViewById(id("et_mem_name"))).setText("赵六");
        tap(register.findViewById(id("level_ray")));
        AppDriver.chooseInDialog("金卡会员");
        tap(register.findViewById(id("ll_pay_methods")));
        AppDriver.chooseInDialog("扫码");
        tap(register.findViewById(id("rtv_confirm")));
        Intent scan = AppDriver.waitForStarted(ACTIVITY + "FullScreenScanActivity");
        assertNotNull("scanner not started; last toast: " + ShadowToast.getTextOfLatestToast(), scan);
        shadowOf(register).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scan_result", "284567890123456789"));
        JobScreens.waitUntil("not closed; last toast: " + ShadowToast.getTextOfLatestToast(), () -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the delayed status queries and close fire
            return register.isFinishing();
        });
        assertEquals("新增会员成功", ShadowToast.getTextOfLatestToast());
        String trades = server.stored("selsalor", "PayTrades");
        assertTrue(trades, trades.contains("\"Status\":1") && trades.contains("\"OrderType\":20") && trades.contains("\"PayType\":\"020\""));
        assertTrue(server.stored("selsalor", "Members").contains("\"CardID\":\"3001\""));
        assertTrue(server.stored("selsalor", "Orders").contains("\"CardMoney\":100"));
    }

    /** A sale of 美式咖啡 + 拿铁咖啡 is parked under hand code A8, then resumed from 挂单列表 and paid in cash. */
    @Test
    public void heldOrderIsParkedAndResumed() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        Activity register = fromHome(home, "productcashregister", "CommodityCashRegisterActivity");
        tap(AppDriver.inItem(AppDriver.scrollTo(register, "shop_recy", "美式咖啡"), "shop_add"));
        tap(AppDriver.inItem(AppDriver.scrollTo(register, "shop_recy", "拿铁咖啡"), "shop_add"));
        Activity pending = parkAndList(home, register, "A8");
        AppDriver.scrollTo(pending, "right_recy", "拿铁咖啡");
        tap(pending.findViewById(id("rtv_settle_accounts")));
        Activity resumed = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "CommodityCashRegisterActivity"));
        AppDriver.idle(300);
        Activity payment = payment(resumed.findViewById(id("billplease_btn")));
        assertEquals(40.0, payment.getIntent().getDoubleExtra("DiscountMoney", 0), 0.001);
        tapRow(payment, "RvPayOne", "现金");
        paid();
        assertEquals("[]", server.stored("selsalor", "RestingOrders"));
        assertTrue(server.stored("selsalor", "Orders").contains("\"GoodsName\":\"拿铁咖啡\""));
    }

    /** After a resumed walk-in order is paid, the register's next sale is parked as a new order under a new hand code. */
    @Test
    public void saleAfterPaidHeldOrderIsParkedAnew() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        Activity register = fromHome(home, "productcashregister", "CommodityCashRegisterActivity");
        tap(AppDriver.inItem(AppDriver.scrollTo(register, "shop_recy", "美式咖啡"), "shop_add"));
        Activity pending = parkAndList(home, register, "A8");
        AppDriver.scrollTo(pending, "right_recy", "美式咖啡");
        tap(pending.findViewById(id("rtv_settle_accounts")));
        Activity resumed = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "CommodityCashRegisterActivity"));
        AppDriver.idle(300);
        Activity payment = payment(resumed.findViewById(id("billplease_btn")));
        tapRow(payment, "RvPayOne", "现金");
        // The success screen's return closes the payment screen, whose result comes back to the register.
        shadowOf(payment).receiveResult(paid(), Activity.RESULT_OK, new Intent());
        shadowOf(resumed).receiveResult(payment.getIntent(), shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        AppDriver.idle(300);
        tap(AppDriver.inItem(AppDriver.scrollTo(resumed, "shop_recy", "拿铁咖啡"), "shop_add"));
        tap(resumed.findViewById(id("pending_order")));
        EditText handCode = ShadowDialog.getLatestDialog().findViewById(id("et_handcode"));
        assertEquals("", handCode.getText().toString());
        assertTrue(handCode.isEnabled());
    }

    /** Member 1001 holds 2 uses of 手冲咖啡课; 计次消费 → member → + the item → 确定 → 结算 deducts one use. */
    @Test
    public void countCardUseIsDeducted() throws Exception {
        AppDriver.post(server, "RechargeCount", "{\"Order\":{\"MemID\":\"1\",\"TotalMoney\":198},"
                + "\"Details\":[{\"GoodsID\":\"4\",\"Number\":2,\"DiscountPrice\":99}],"
                + "\"Payments\":[{\"PaymentCode\":\"001\",\"PayAmount\":198}]}");
        Activity home = AppDriver.loginToHome(server);
        printToCloud();
        tap(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "计次消费"), "item"));
        Activity times = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "TimesConsumeActivity"));
        AppDriver.idle(200);
        pickMember(times, "1001");
        View course = waitForRow(times, "lv_product", "手冲咖啡课");
        tap(AppDriver.inItem(course, "shop_add"));
        tap(times.findViewById(id("tv_sure")));
        Activity dill = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "TimesDillNowActivity"));
        AppDriver.idle(200);
        tap(dill.findViewById(id("tv_consume")));
        paid();
        String cards = server.stored("selsalor", "CountCards");
        assertTrue(cards, cards.contains("\"RemainingCount\":1.0"));
    }

    /** 商品收银 → member 1001 (2 uses of 手冲咖啡课) → tab 计次商品 → + twice: two uses go into the cart, and each add's flying ball leaves the screen with its layer. */
    @Test
    public void registerAddsCountCardUses() throws Exception {
        AppDriver.post(server, "RechargeCount", "{\"Order\":{\"MemID\":\"1\",\"TotalMoney\":198},"
                + "\"Details\":[{\"GoodsID\":\"4\",\"Number\":2,\"DiscountPrice\":99}],"
                + "\"Payments\":[{\"PaymentCode\":\"001\",\"PayAmount\":198}]}");
        Activity register = fromHome(AppDriver.loginToHome(server), "productcashregister", "CommodityCashRegisterActivity");
        tap(AppDriver.findText(register.findViewById(id("tablayout")), "计次商品"));
        frames(register);
        pickMember(register, "1001");
        View tab = null;
        for (Fragment fragment : ((FragmentActivity) register).getSupportFragmentManager().getFragments()) {
            tab = fragment instanceof CountingGoodsFragment ? fragment.getView() : tab;
        }
        View counting = tab;
        JobScreens.waitUntil("no count-card item", () -> AppDriver.findText(counting, "手冲咖啡课") != null);
        for (int i = 0; i < 2; i++) {
            tap(AppDriver.inItem(AppDriver.findText(counting, "手冲咖啡课"), "shop_add"));
            frames(register);
        }
        assertEquals(2, NewNakeApplication.getSelectshoplist().get(0).getCurrentQuantity(), 0.001);
        android.view.ViewGroup decor = (android.view.ViewGroup) register.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            assertTrue("a layer of the add's animation stays", decor.getChildAt(i).getId() != Integer.MAX_VALUE - 1);
        }
    }

    /** A member picked on the register, which is closed at once: the member's count-card items that come back after it leave nothing to fail. */
    @Test
    public void registerClosedBeforeMemberItemsReturn() throws Exception {
        Activity register = fromHome(AppDriver.loginToHome(server), "productcashregister", "CommodityCashRegisterActivity");
        AppDriver.click(register.findViewById(id("edit")));
        Intent searchIntent = AppDriver.waitForStarted(ACTIVITY + "SearchVipActivity");
        Activity search = AppDriver.open(searchIntent);
        ((EditText) search.findViewById(id("edit"))).setText("1001");
        tap(search.findViewById(id("iv_search")));
        JobScreens.waitUntil("member not found", search::isFinishing);
        shadowOf(register).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        register.finish();
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(register);
        instrumentation.callActivityOnStop(register);
        instrumentation.callActivityOnDestroy(register);
        AppDriver.idle(1000);
    }

    /** Lets the screen draw a second of frames (they run the pager's scroll and the views' animations). */
    private static void frames(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            screen.draw(canvas);
        }
    }

    /** Home 油品消费 → gun 1号枪 (92#汽油) → 150 keyed in → 收款 → pay 现金 → the server keeps the oil order. */
    @Test
    public void fuelSaleIsPaidInCash() throws Exception {
        // The tile shows for merchants of the newer system (login stores CompSysType 2 as this flag).
        Activity home = AppDriver.loginAs(AppDriver.NEW_SYSTEM);
        printToCloud();
        tap(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "油品消费"), "item"));
        Activity oil = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "OilPayActivity"));
        AppDriver.idle(200);
        tap(AppDriver.inItem(waitForRow(oil, "wgv_guns", "1号枪"), "bgf_item"));
        AppDriver.waitLoaded(oil);
        ((EditText) oil.findViewById(id("et_money"))).setText("150");
        AppDriver.idle(300);
        Activity payment = payment(oil.findViewById(id("tv_calculate")));
        tapRow(payment, "RvPayOne", "现金");
        paid();
        String orders = server.stored(AppDriver.NEW_SYSTEM, "Orders");
        assertTrue(orders, orders.contains("\"OrderType\":10") && orders.contains("\"TotalMoney\":150"));
    }

    /** Checks on the cash register: 结账 and 挂单 with an empty cart, 挂单 without a hand code. */
    @Test
    public void cashRegisterRefusesEmptyCartAndHandCode() throws Exception {
        Activity register = fromHome(AppDriver.loginToHome(server), "productcashregister", "CommodityCashRegisterActivity");
        tap(register.findViewById(id("billplease_btn")));
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        tap(register.findViewById(id("pending_order")));
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        tap(AppDriver.inItem(AppDriver.scrollTo(register, "shop_recy", "薯片"), "shop_add"));
        tap(register.findViewById(id("pending_order")));
        Dialog park = ShadowDialog.getLatestDialog();
        EditText handCode = park.findViewById(id("et_handcode"));
        handCode.setText("");
        tap(park.findViewById(id("ok")));
        assertEquals(handCode.getHint().toString(), ShadowToast.getTextOfLatestToast());
        assertEquals("[]", server.stored("selsalor", "RestingOrders"));
    }

    /**
     * Member card: more than the balance is refused on the payment screen; a balance spent elsewhere after the
     * member was looked up is refused by the server, and nothing is booked.
     */
    @Test
    public void memberCardPaymentNeedsBalance() throws Exception {
        Activity register = fromHome(AppDriver.loginToHome(server), "productcashregister", "CommodityCashRegisterActivity");
        pickMember(register, "1001");
        for (int i = 0; i < 5; i++) {
            tap(AppDriver.inItem(AppDriver.scrollTo(register, "shop_recy", "拿铁咖啡"), "shop_add"));
        }
        Activity payment = payment(register.findViewById(id("billplease_btn")));
        tapRow(payment, "RvPayOne", "余额");
        assertEquals("待收款金额大于会员余额，无法支付", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 3; i++) {
            tap(AppDriver.inItem(AppDriver.scrollTo(register, "shop_recy", "拿铁咖啡"), "shop_del"));
        }
        payment = payment(register.findViewById(id("billplease_btn")));
        // Another till spends 80 of the member's 100 meanwhile.
        AppDriver.post(server, "QuickConsume", "{\"Order\":{\"MemID\":\"1\",\"TotalMoney\":80},"
                + "\"Payments\":[{\"PaymentCode\":\"002\",\"PayAmount\":80}]}");
        tapRow(payment, "RvPayOne", "余额");
        AppDriver.waitForToast("会员余额不足");
        assertTrue(server.stored("selsalor", "Members").contains("\"Money\":20.0"));
        assertTrue(server.stored("selsalor", "Orders").contains("\"TotalMoney\":80"));
        assertTrue(!server.stored("selsalor", "Orders").contains("拿铁咖啡"));
    }

    /** Settling with no amount keyed in is refused on the screen. */
    @Test
    public void quickCashWithoutAmountIsRefused() throws Exception {
        Activity fastCash = fromHome(AppDriver.loginToHome(server), "ksxf_lay", "FastCashActivity");
        tap(fastCash.findViewById(id("rtv_settle_accounts")));
        assertEquals("快速消费支付金额为0，无法支付", ShadowToast.getTextOfLatestToast());
    }

    /** Rules of the swipe: no card number keyed in, and no amount (refused by the server). */
    @Test
    public void fixedAmountNeedsCardAndAmount() throws Exception {
        AppDriver.loginToHome(server);
        // The home workbench adds no 固额消费 tile (its case is there, the tile never is); the all-functions menu opens it so.
        Activity fixed = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), AppDriver.activityClass(ACTIVITY + "FixedAmountActivity")));
        AppDriver.idle(200);
        tap(fixed.findViewById(id("iv_search")));
        assertEquals("请输入会员卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) fixed.findViewById(id("et_fixmoney"))).setText("");
        ((EditText) fixed.findViewById(id("et_card_number"))).setText("1001");
        tap(fixed.findViewById(id("iv_search")));
        AppDriver.waitForToast("请输入固定金额");
    }

    /** Receipts to the cloud printer, then the home's view with this id opens its screen. */
    /** 挂单 of the register's cart under this hand code (stored by the server), then the home's 挂单列表. */
    private static Activity parkAndList(Activity home, Activity register, String handCode) {
        tap(register.findViewById(id("pending_order")));
        Dialog park = ShadowDialog.getLatestDialog();
        ((EditText) park.findViewById(id("et_handcode"))).setText(handCode);
        tap(park.findViewById(id("ok")));
        JobScreens.waitUntil("not parked; last toast: " + ShadowToast.getTextOfLatestToast(),
                () -> server.stored("selsalor", "RestingOrders").contains(handCode));
        tap(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "挂单列表"), "item"));
        return AppDriver.open(AppDriver.waitForStarted(ACTIVITY + "PendingOrdersActivity"));
    }

    private static Activity fromHome(Activity home, String viewId, String screen) {
        printToCloud();
        AppDriver.click(home.findViewById(id(viewId)));
        Activity opened = AppDriver.open(AppDriver.waitForStarted(ACTIVITY + screen));
        AppDriver.idle(300);
        return opened;
    }

    /** Taps the settle button and opens the payment screen it starts. */
    private static Activity payment(View settle) {
        tap(settle);
        Intent pay = AppDriver.waitForStarted(ACTIVITY + "PaymentActivity");
        assertNotNull("no payment screen; last toast: " + ShadowToast.getTextOfLatestToast(), pay);
        Activity payment = AppDriver.open(pay);
        AppDriver.idle(200);
        return payment;
    }

    /** The success screen a payment starts. */
    private static Intent paid() {
        Intent success = AppDriver.waitForStarted(ACTIVITY + "SuccessfulRegisterActivity");
        assertNotNull("no success screen; last toast: " + ShadowToast.getTextOfLatestToast(), success);
        return success;
    }

    /** Like AppDriver.waitForStarted, but lets the main looper's clock run on, so the app's delayed status queries fire. */
    private static Intent waitWhilePolling(String className) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (className.equals(started.getComponent().getClassName())) {
                    return started;
                }
            }
            AppDriver.sleep(20);
        }
        return null;
    }

    /** Lets the main looper's clock run on frame by frame (so the window is laid out as on a device) until one of the list's rows shows the text. */
    private static View waitForRow(Activity activity, String listId, String text) {
        View list = activity.findViewById(id(listId));
        long end = System.currentTimeMillis() + 10000;
        View found = null;
        while (found == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            found = AppDriver.findText(list, text);
            AppDriver.sleep(20);
        }
        assertNotNull("no row of " + listId + " shows " + text + "; last toast: " + ShadowToast.getTextOfLatestToast(), found);
        return found;
    }

    /** The cashier's member search (SearchVipActivity, opened by the search box) finds the card; its result returns. */
    private static void pickMember(Activity caller, String cardId) {
        AppDriver.click(caller.findViewById(id("edit")));
        Intent searchIntent = AppDriver.waitForStarted(ACTIVITY + "SearchVipActivity");
        assertNotNull("member search not started", searchIntent);
        // The caller goes behind the search screen and comes back to the front with its result (which ends its exit transition).
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(caller);
        Activity search = AppDriver.open(searchIntent);
        ((EditText) search.findViewById(id("edit"))).setText(cardId);
        tap(search.findViewById(id("iv_search")));
        JobScreens.waitUntil("member not found; last toast: " + ShadowToast.getTextOfLatestToast(), search::isFinishing);
        shadowOf(caller).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        instrumentation.callActivityOnResume(caller);
        AppDriver.idle(200);
    }

    /** The print settings' stored state for a cloud printer with printing on (receipts go to the server). */
    private static void printToCloud() {
        LocalPrintParams print = new LocalPrintParams();
        print.setPrintOpen(true);
        print.setCloudDevice(true);
        print.setCloudDeviceId("CLOUD-01");
        GeneralUtils.savePrintParams(print);
    }

    /** Taps the row of the list that shows this text, as a finger does (after the app's fast-click guard). */
    private static void tapRow(Activity activity, String listId, String text) {
        tap(AppDriver.row(AppDriver.scrollTo(activity, listId, text)));
    }

    /** A tap that the app's shared fast-click guards (CommonUtils.lastClickTime, butterknife's one tap a frame) do not drop. */
    private static void tap(View view) {
        AppDriver.resetClicks();
        try {
            // Butterknife's bound clicks take one tap per frame; a frame of a view not attached never comes here.
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppDriver.click(view);
    }

    /** A walk-in's sale parked under hand code A9 reads 手牌号:A9 in 挂单列表. */
    @Test
    public void heldWalkInOrderShowsItsHandCode() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        Activity register = fromHome(home, "productcashregister", "CommodityCashRegisterActivity");
        tap(AppDriver.inItem(AppDriver.scrollTo(register, "shop_recy", "美式咖啡"), "shop_add"));
        Activity pending = parkAndList(home, register, "A9");
        AppDriver.waitForView(pending, "手牌号:A9");
    }

    /** With a coupon: 3 × 美式咖啡 → 结账 → 优惠券 ZY0003 (满50减10) → 现金: the coupon is used up and not taken again. */
    @Test
    public void couponTakenAtPaymentIsUsedUp() throws Exception {
        Activity register = fromHome(AppDriver.loginToHome(server), "productcashregister", "CommodityCashRegisterActivity");
        for (int i = 0; i < 3; i++) {
            tap(AppDriver.inItem(AppDriver.scrollTo(register, "shop_recy", "美式咖啡"), "shop_add"));
        }
        Activity payment = payment(register.findViewById(id("billplease_btn")));
        tap(payment.findViewById(id("TvPreferentialAmount")));
        Intent couponsIntent = AppDriver.waitForStarted(ACTIVITY + "AnonymousCouponActivity");
        Activity coupons = AppDriver.open(couponsIntent);
        EditText code = coupons.findViewById(id("et_coupon_input"));
        code.setText("ZY0003");
        code.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitForView(coupons, "•券号：ZY0003");
        tap(coupons.findViewById(id("tv_confirm")));
        JobScreens.waitUntil("coupon worked out", coupons::isFinishing);
        shadowOf(payment).receiveResult(couponsIntent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        AppDriver.waitForText(payment, "TvPreferentialAmount", "10");
        tapRow(payment, "RvPayOne", "现金");
        paid();
        String refused = AppDriver.post(server, "FindConsumeConponInfo", "{\"ConponCode\":\"ZY0003\"}");
        assertTrue(refused, refused.contains("优惠券已使用"));
    }

    /** With an activity: a 满60减8 that runs on members' birthdays only takes nothing off a walk-in's 4 × 美式咖啡 (72). */
    @Test
    public void birthdayActivityLeavesAnOrdinarySaleAlone() throws Exception {
        AppDriver.post(server, "SaveActivityData", "{\"ActName\":\"生日满60减8\",\"ActType\":\"1\",\"IsEnable\":\"1\",\"LimitUsedAmount\":\"60\","
                + "\"IsReduceAmount\":\"1\",\"ReduceAmount\":\"8\",\"ValidType\":\"4\",\"LimitLevelWay\":\"1\"}");
        Activity register = fromHome(AppDriver.loginToHome(server), "productcashregister", "CommodityCashRegisterActivity");
        for (int i = 0; i < 4; i++) {
            tap(AppDriver.inItem(AppDriver.scrollTo(register, "shop_recy", "美式咖啡"), "shop_add"));
        }
        assertEquals("72", AppDriver.text(payment(register.findViewById(id("billplease_btn"))), "TvAmountDue"));
    }
}
