/*
 * Drives the app's goods screens end to end under Robolectric. Before each test, a login leaves
 * the app on home, and the test then opens a screen by class name and taps views by resource id
 * through the AppDriver and JobScreens helpers. A screen started for a result is opened by hand
 * from its recorded intent, and its result code and data are then handed back to the caller with
 * receiveResult, as the system would. Most tests end by querying the server through post and data
 * to check what was stored. Private helpers key text, pick dialog items, mimic scans and picture
 * picks, and look goods up by id or code.
 */
package com.selsalor.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanrobex.app.net.http.response.GoodsClassBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static com.selsalor.app.AppDriver.click;
import static com.selsalor.app.AppDriver.idle;
import static com.selsalor.app.AppDriver.inItem;
import static com.selsalor.app.AppDriver.resetClicks;
import static com.selsalor.app.AppDriver.row;
import static com.selsalor.app.AppDriver.scrollTo;
import static com.selsalor.app.AppDriver.server;
import static com.selsalor.app.AppDriver.waitForStarted;
import static com.selsalor.app.AppDriver.waitForToast;
import static com.selsalor.app.JobScreens.data;
import static com.selsalor.app.JobScreens.id;
import static com.selsalor.app.JobScreens.post;
import static com.selsalor.app.JobScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods jobs through the screens, as the home menu starts them, against the local back-end stand-in.
 * Seed merchant "selsalor" (admin / 123456): goods 美式咖啡 (6900000000011), 拿铁咖啡 (6900000000028), service goods
 * 手冲咖啡课, classes 饮品 / 咖啡 / 零食, unit 杯, supplier 本地咖啡豆供应商.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GoodsJobsTest {

    /**
     * Package prefix of the app's screens; a simple class name is appended to it to open or wait
     * for a screen, as in ACTIVITY + "ClassificationActivity".
     */
    private static final String ACTIVITY = "com.lanrobex.app.ui.activity.";
    @ClassRule
    public static final AppDriver.ServerRule SERVER = new AppDriver.ServerRule();

    /** Launcher → login → home (home loads the permissions and the goods fields the screens read). */
    @Before
    public void login() {
        // Clears AppDriver's click state before the login flow, and again at the end once home has
        // settled, so each test starts from the same state.
        resetClicks();
        JobScreens.login();
        AppDriver.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), AppDriver.HOME));
        // Half a second of main-looper time so the loads home starts are done before a test opens
        // its first screen.
        idle(500);
        resetClicks();
    }

    /** Menu 商品管理 → 分类管理 adds class 甜品 (no name refused) and its sub-class 蛋糕; → add goods: nothing chosen refused; class 咖啡, unit 杯, code, name, price and an album picture (picture stand-in, UploadImg) saved. */
    @Test
    public void addGoods() {
        // The manage screen stays open under the class screens and is used again further down to
        // start the add-goods screen.
        Activity manage = JobScreens.open(ACTIVITY + "CommodityManageActivity", new Intent());
        click(manage.findViewById(id("rtv_classify_manage")));
        Activity classes = AppDriver.open(waitForStarted(ACTIVITY + "ClassificationActivity"));
        click(classes.findViewById(id("right_lay_two")));
        // The add-class screen is started for a result, so Robolectric only records it; the intent
        // is taken from that record and the screen is built by hand.
        Intent started = shadowOf(classes).getNextStartedActivityForResult().intent;
        Activity parent = AppDriver.open(started);
        click(parent.findViewById(id("rtv_confirm")));
        // With the name empty, the confirm tap is refused with a toast and the screen stays open,
        // so the same screen is used to key 甜品.
        assertEquals("请输入类名", ShadowToast.getTextOfLatestToast());
        type(parent, "et_blance_conversion_cash_percent", "甜品");
        click(parent.findViewById(id("rtv_confirm")));
        waitForToast("新增父类成功");
        // Hands the add screen's result to the class list as the system would, which lets the list
        // show the new 甜品 row for the next step.
        shadowOf(classes).receiveResult(started, shadowOf(parent).getResultCode(), shadowOf(parent).getResultIntent());
        // The add-sub-class control sits inside the 甜品 row, so the row is scrolled into view first
        // and the control is found within it.
        click(inItem(scrollTo(classes, "recy", "甜品"), "add_subclass"));
        started = shadowOf(classes).getNextStartedActivityForResult().intent;
        Activity sub = AppDriver.open(started);
        type(sub, "et_blance_conversion_cash_percent", "蛋糕");
        click(sub.findViewById(id("rtv_confirm")));
        waitForToast("新增子类成功");
        shadowOf(classes).receiveResult(started, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        // Reads the screen's private multiItemEntities list by reflection and waits until the 甜品
        // entry carries sub-items; expanding the row before they arrive would show nothing under
        // it.
        waitUntil("sub-class listed", () -> ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(classes, "multiItemEntities")).stream()
                .anyMatch(e -> e instanceof GoodsClassBean && "甜品".equals(((GoodsClassBean) e).getClassName()) && ((GoodsClassBean) e).getSubItems() != null));
        // Tapping rounray in the 甜品 row expands it; the scroll that follows fails unless 蛋糕 is
        // then drawn in the list.
        click(inItem(scrollTo(classes, "recy", "甜品"), "rounray"));
        scrollTo(classes, "recy", "蛋糕");
        resetClicks();
        // Taps are counted per tap since the previous reset, so clicks are reset before going back
        // to the manage screen underneath.
        click(manage.findViewById(id("right_lay_two")));
        Activity add = AppDriver.open(waitForStarted(ACTIVITY + "AddcommodityActivity"));
        idle(300);
        // Nothing has been picked yet, and the first check on save is the goods class, hence the
        // class toast rather than one about code or name.
        click(add.findViewById(id("rtv_save")));
        assertEquals("请选择商品分类", ShadowToast.getTextOfLatestToast());
        fill(add, "6900000000099", "摩卡咖啡");
        pickPicture(add, "ctiv_add_picture");
        save(add);
        // Looks the new goods up by code on the server; the price of 26 comes from fill, and an
        // Images path under /img/ shows that the album picture was uploaded and stored.
        JsonObject saved = stockGoods("6900000000099");
        assertEquals("摩卡咖啡", saved.get("GoodsName").getAsString());
        assertEquals(26, saved.get("Price").getAsDouble(), 0.001);
        // Class "2" is the id the server holds for 咖啡, the class fill picks.
        assertEquals("2", saved.get("GoodsClass").getAsString());
        assertTrue(saved.toString(), saved.get("Images").getAsString().startsWith("/img/"));
    }

    /** 分类管理: with 饮品 open, a tap on 零食 below it opens 零食 and shows its sub-class 薯片. */
    @Test
    public void lowerClassOpensAfterUpperOne() {
        // Stores sub-class 薯片 under parent id "3" directly on the server; an empty Id asks for a
        // new record, as in every save request here.
        Map<String, String> sub = new HashMap<>();
        sub.put("Id", "");
        sub.put("ClassName", "薯片");
        sub.put("ParentID", "3");
        data(post("SaveGoodsClassData", sub));
        Activity classes = JobScreens.open(ACTIVITY + "ClassificationActivity", new Intent());
        // Expands the upper class 饮品 first so its sub-class 咖啡 is shown, then checks that a row
        // further down still opens when tapped.
        click(inItem(scrollTo(classes, "recy", "饮品"), "rounray"));
        scrollTo(classes, "recy", "咖啡");
        click(inItem(scrollTo(classes, "recy", "零食"), "rounray"));
        scrollTo(classes, "recy", "薯片");
    }

    /**
     * Flavours: 规格设置 on the add-goods screen shows only with Constant.hasFlavorGoodConsume, which nothing sets (set
     * here as the missing setter would): system group 温度 (热/冰) is picked; a new group 糖度 without values is refused
     * on confirm until its value 少糖 is added; the goods are saved with both groups and GetGoodsFlavorListByGoodsID answers them.
     */
    @Test
    public void goodsFlavours() {
        // A static flag read by the add-goods screen; the finally block clears it so later tests
        // in the same JVM see the screen without 规格设置.
        com.selsalor.modulebase.common.Constant.hasFlavorGoodConsume = true;
        try {
            Activity add = JobScreens.open(ACTIVITY + "AddcommodityActivity", new Intent());
            fill(add, "6900000000105", "焦糖玛奇朵");
            // The flavour switch must be on before the 规格设置 row takes the tap.
            switchOn(add, "sb_ablespecs");
            click(add.findViewById(id("ll_specsset")));
            Intent started = shadowOf(add).getNextStartedActivityForResult().intent;
            Activity groups = AppDriver.open(started);
            click(groups.findViewById(id("tv_systemgroup")));
            // The system-group screen is started without asking for a result, so it is taken from
            // the plain started-activity record.
            Activity system = AppDriver.open(shadowOf(groups).getNextStartedActivity());
            // The tap lands on the fl_item view inside the row the list draws for 温度, found
            // through listRow.
            click(listRow(system, "lv_specs", "温度", "fl_item"));
            click(system.findViewById(id("tv_confirm")));
            click(groups.findViewById(id("ll_right_lay")));
            Activity group = AppDriver.open(shadowOf(groups).getNextStartedActivity());
            type(group, "et_name", "糖度");
            click(group.findViewById(id("tv_confirm")));
            // Confirming with 糖度 still empty is refused, naming the group; the screen stays open
            // to add a value.
            click(groups.findViewById(id("tv_confirm")));
            assertEquals("规格组糖度内规格值为空", ShadowToast.getTextOfLatestToast());
            click(listRow(groups, "wlv_specs", "糖度", "ll_item"));
            Activity values = AppDriver.open(shadowOf(groups).getNextStartedActivity());
            click(values.findViewById(id("ll_right_lay")));
            // The value screen is started for a result; its result goes back to the values list
            // before that list is confirmed.
            Intent valueIntent = shadowOf(values).getNextStartedActivityForResult().intent;
            Activity value = AppDriver.open(valueIntent);
            type(value, "et_name", "少糖");
            type(value, "et_price", "0");
            click(value.findViewById(id("tv_confirm")));
            shadowOf(values).receiveResult(valueIntent, shadowOf(value).getResultCode(), shadowOf(value).getResultIntent());
            click(values.findViewById(id("tv_confirm")));
            click(groups.findViewById(id("tv_confirm")));
            // The groups screen's result, carrying both groups, is handed to the add screen before
            // the goods are saved.
            shadowOf(add).receiveResult(started, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
            save(add);
        } finally {
            com.selsalor.modulebase.common.Constant.hasFlavorGoodConsume = false;
        }
        Map<String, String> params = new HashMap<>();
        // The goods id is looked up by code, since the flavour query takes an id; this runs after
        // the flag is reset, and the check needs no screen.
        params.put("GoodsID", stockGoods("6900000000105").get("Id").getAsString());
        String flavours = data(post("GetGoodsFlavorListByGoodsID", params)).toString();
        // The quotes make each name match only as a whole JSON string value; the failure message
        // prints the full answer.
        assertTrue(flavours, flavours.contains("\"温度\"") && flavours.contains("\"冰\"") && flavours.contains("\"少糖\""));
    }

    /**
     * Multi-spec goods: 多规格商品 → 规格设置 (GoodsSpecificationActivity): none refused; 添加规格 (SelectGoodsSpecificationActivity)
     * picks 尺码 with its values; 大杯 and 中杯 chosen → next (AddGoodsSpecificationActivity): batch price 20, saved → the goods carry 2 specs.
     */
    @Test
    public void multiSpecGoods() {
        Map<String, String> key = new HashMap<>();
        key.put("Id", "");
        key.put("SpecsName", "尺码");
        // Creates spec key 尺码 on the server so the pick screen lists it; the loop below finds its
        // id by name.
        data(post("SaveGoodsSpecsKeyInfo", key));
        Map<String, String> value = new HashMap<>();
        for (com.google.gson.JsonElement row : data(post("GetGoodsSpecsKeyList", new HashMap<>())).getAsJsonArray()) {
            if ("尺码".equals(row.getAsJsonObject().get("SpecsName").getAsString())) {
                value.put("SpecsId", row.getAsJsonObject().get("Id").getAsString());
            }
        }
        // The same map is reused for both values, with Id reset to "" each time so each save makes
        // a new value under the 尺码 id.
        for (String size : new String[]{"大杯", "中杯"}) {
            value.put("Id", "");
            value.put("SpecsValue", size);
            data(post("SaveGoodsSpecsValue", value));
        }
        // Built through a controller rather than AppDriver.open so the screen can be paused and
        // resumed after the spec screens close.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(AppDriver.activityClass(ACTIVITY + "AddcommodityActivity"),
                new Intent().setClassName(RuntimeEnvironment.getApplication(), ACTIVITY + "AddcommodityActivity")).setup();
        Activity add = screen.get();
        // Picks the 多规格商品 type in the type grid; after that the retail price row is hidden, so
        // fill keys no price.
        click(listRow(add, "wgv_types", "多规格商品", "bgf_back"));
        fill(add, "6900000000136", "冷萃咖啡");
        click(add.findViewById(id("ll_good_specification")));
        Activity specs = AppDriver.open(shadowOf(add).getNextStartedActivityForResult().intent);
        // Next step with no spec added is refused.
        click(specs.findViewById(id("rtv_nextstep")));
        assertEquals("请添加规格", ShadowToast.getTextOfLatestToast());
        click(specs.findViewById(id("rtv_addSpecification")));
        Intent pickIntent = shadowOf(specs).getNextStartedActivityForResult().intent;
        Activity pick = AppDriver.open(pickIntent);
        click(row(scrollTo(pick, "recy", "尺码")));
        // The pick screen closes itself once 尺码 is tapped, so the test waits for isFinishing
        // before reading its result.
        waitUntil("values picked", pick::isFinishing);
        shadowOf(specs).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // The value1 and value2 views select 大杯 and 中杯 in the spec rows; both must be chosen for
        // next step to open the price screen.
        click(inItem(scrollTo(specs, "rv_goodsspecification", "大杯"), "rtv_value1"));
        click(inItem(scrollTo(specs, "rv_goodsspecification", "中杯"), "rtv_value2"));
        click(specs.findViewById(id("rtv_nextstep")));
        Activity prices = AppDriver.open(shadowOf(specs).getNextStartedActivityForResult().intent);
        idle(300);
        click(prices.findViewById(id("ll_right_lay")));
        // The batch-price dialog is the latest one shown; its decor view holds the price field and
        // the ok button.
        View batch = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(batch, "et_saleseprice", "20");
        click(batch.findViewById(id("ok")));
        click(prices.findViewById(id("rtv_save")));
        // Saving the prices closes the spec-setting screen as well, which the assertion checks.
        assertTrue("the specs screens close", specs.isFinishing());
        // Cycles the add screen through pause and resume, as returning to it does, before saving.
        screen.pause().resume();
        save(add);
        JsonArray saved = stockGoods("6900000000136").getAsJsonArray("SpecsList");
        assertEquals(saved.toString(), 2, saved.size());
        // The first stored spec carries the batch price 20; the count check above expects exactly
        // the two chosen values.
        assertEquals(20, saved.get(0).getAsJsonObject().get("Price").getAsDouble(), 0.001);
    }

    /** Pack info (包装信息): goods 咖啡豆 in 杯 get the pack 袋 of 12 (内装数量 1 refused); the saved goods carry it. */
    @Test
    public void goodsPackInfo() {
        Activity add = JobScreens.open(ACTIVITY + "AddcommodityActivity", new Intent());
        fill(add, "6900000000112", "咖啡豆");
        click(add.findViewById(id("ll_good_packinfo")));
        // Both the pack list and the pack form are started for a result, so each intent is kept to
        // hand its result back later.
        Intent listIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        Activity list = AppDriver.open(listIntent);
        click(list.findViewById(id("ll_right_lay")));
        Intent packIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity pack = AppDriver.open(packIntent);
        // The unit dialog lists the screen's loaded units, so the test waits for them before
        // opening it.
        waitForUnits(pack);
        click(pack.findViewById(id("ll_good_units")));
        choose("袋");
        // Pairs of field id and text, keyed in order; the inner count 1 is the value the screen
        // must refuse.
        String[][] form = {{"et_good_inside_num_input", "1"}, {"et_good_code_input", "6900000000129"}, {"et_good_retail_price_input", "300"},
                {"et_good_mem_price_input", "280"}, {"et_good_point_model_input", "1"}, {"et_good_min_discount_input", "1"}, {"et_good_purchase_price_input", "200"}};
        for (String[] field : form) {
            type(pack, field[0], field[1]);
        }
        click(pack.findViewById(id("rtv_save")));
        // An inner count of 1 is refused with a toast; the form stays open, and only this field is
        // rekeyed to 12.
        assertEquals("内装数量必须大于1", ShadowToast.getTextOfLatestToast());
        type(pack, "et_good_inside_num_input", "12");
        click(pack.findViewById(id("rtv_save")));
        // Results go up one level at a time, pack form to pack list and then pack list to add
        // screen, before the goods are saved.
        shadowOf(list).receiveResult(packIntent, shadowOf(pack).getResultCode(), shadowOf(pack).getResultIntent());
        click(list.findViewById(id("rtv_save")));
        shadowOf(add).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        save(add);
        // The first pack entry of the saved goods holds unit 袋 and inner count 12.
        JsonObject packed = stockGoods("6900000000112").getAsJsonArray("GoodsPackInfoList").get(0).getAsJsonObject();
        assertEquals("袋", packed.get("PackUnit").getAsString());
        assertEquals(12, packed.get("InsideNum").getAsInt());
    }

    /** Menu 批量改价 → pick 美式咖啡 and 拿铁咖啡, key and confirm new prices, save; the server has them. */
    @Test
    public void batchPriceChange() {
        Activity batch = JobScreens.open(ACTIVITY + "BatchPriceModifyActivity", new Intent());
        View add = batch.findViewById(id("addShop"));
        // The screen shows one of two add buttons; the one at addShop is used when visible,
        // otherwise the one at addGoodsFunction.
        click(add.getVisibility() == View.VISIBLE ? add : batch.findViewById(id("addGoodsFunction")));
        Intent started = shadowOf(batch).getNextStartedActivityForResult().intent;
        Activity pick = AppDriver.open(started);
        click(inItem(scrollTo(pick, "lvAddGoods", "美式咖啡"), "ivGoodsSelect"));
        click(inItem(scrollTo(pick, "lvAddGoods", "拿铁咖啡"), "ivGoodsSelect"));
        resetClicks();
        click(pick.findViewById(id("rtSave")));
        // The pick screen's result puts both goods on the batch screen so their rows can be
        // priced.
        shadowOf(batch).receiveResult(started, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        price(batch, "美式咖啡", "19.5");
        price(batch, "拿铁咖啡", "25");
        resetClicks();
        click(batch.findViewById(id("tvSaveValue")));
        // Saving is answered later, so the test waits until goods id 2 (拿铁咖啡) reads 25, then
        // checks 美式咖啡 (id 1) at 19.5.
        waitUntil("prices stored", () -> goods("2").get("Price").getAsDouble() == 25);
        assertEquals(19.5, goods("1").get("Price").getAsDouble(), 0.001);
    }

    /** Menu 商品进货 → scan 美式咖啡 twice, 添加商品 (ProductAddActivity) picks 拿铁咖啡, pick the supplier, confirm; stock grows by 2 and 1. */
    @Test
    public void stockIn() {
        // Stock of goods 1 and 2 is read first so the checks compare against it rather than fixed
        // numbers.
        double first = goods("1").get("StockNum").getAsDouble();
        double second = goods("2").get("StockNum").getAsDouble();
        Activity purchase = JobScreens.open(ACTIVITY + "MerchandisePurchaseActivity", new Intent());
        // Confirm with no goods is refused; scanning the same code twice then puts 2 of 美式咖啡 in
        // the order.
        click(purchase.findViewById(id("rtv_confirm")));
        assertEquals("请添加商品", ShadowToast.getTextOfLatestToast());
        scan(purchase, "6900000000011");
        scan(purchase, "6900000000011");
        click(purchase.findViewById(id("tv_add")));
        Intent listed = shadowOf(purchase).getNextStartedActivityForResult().intent;
        Activity pick = AppDriver.open(listed);
        // The pick screen refuses confirm with nothing ticked.
        click(pick.findViewById(id("tv_confirm")));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        click(inItem(scrollTo(pick, "recycler_view", "拿铁咖啡"), "iv_state"));
        click(pick.findViewById(id("tv_confirm")));
        shadowOf(purchase).receiveResult(listed, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        resetClicks();
        click(purchase.findViewById(id("rtv_confirm")));
        // Goods alone are not enough; confirm without a supplier is refused.
        assertEquals("请选择供应商", ShadowToast.getTextOfLatestToast());
        click(purchase.findViewById(id("rtv_action")));
        Intent started = shadowOf(purchase).getNextStartedActivityForResult().intent;
        Activity supplier = AppDriver.open(started);
        click(inItem(scrollTo(supplier, "recy", "本地咖啡豆供应商"), "rl_item"));
        click(supplier.findViewById(id("rtv_confirm")));
        shadowOf(purchase).receiveResult(started, shadowOf(supplier).getResultCode(), shadowOf(supplier).getResultIntent());
        resetClicks();
        click(purchase.findViewById(id("rtv_confirm")));
        waitForToast("进货成功");
        // Stock for goods 1 rose by the two scans and for goods 2 by the one picked row.
        assertEquals(first + 2, goods("1").get("StockNum").getAsDouble(), 0.001);
        assertEquals(second + 1, goods("2").get("StockNum").getAsDouble(), 0.001);
    }

    /** Menu 商品调拨 → scan 美式咖啡 twice; no shop refused; shop 分店 (this shop 总店 is not offered) → 2 leave this shop's stock for 分店's. */
    @Test
    public void stockTransfer() {
        double before = goods("1").get("StockNum").getAsDouble();
        // The same purchase screen with ActivityType 3 runs as a transfer.
        Activity transfer = JobScreens.open(ACTIVITY + "MerchandisePurchaseActivity", new Intent().putExtra("ActivityType", 3));
        scan(transfer, "6900000000011");
        scan(transfer, "6900000000011");
        resetClicks();
        click(transfer.findViewById(id("rtv_confirm")));
        // Confirm without a target shop is refused with a toast.
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
        // Waits until the private shopList is filled by reflection; opening the shop dialog
        // earlier would offer no shops.
        waitUntil("shops", () -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(transfer, "shopList")).isEmpty());
        click(transfer.findViewById(id("rtv_action")));
        // Only 分店 is offered, so the current shop is left out of the choice.
        assertEquals("[分店]", ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems().toString());
        AppDriver.chooseInDialog("分店");
        resetClicks();
        click(transfer.findViewById(id("rtv_confirm")));
        waitForToast("调拨成功");
        JsonObject moved = goods("1");
        assertEquals(before - 2, moved.get("StockNum").getAsDouble(), 0.001);
        // The moved 2 now appear in the ShopStock entry keyed "2" for the other shop, and leave
        // this shop's count.
        assertEquals(2, moved.getAsJsonObject("ShopStock").get("2").getAsDouble(), 0.001);
    }

    /** Menu 商品盘点 → 正常盘点: 美式咖啡 scanned twice (stock + 1) → confirm; → 快速盘点: 拿铁咖啡 counted 42 on the keypad. */
    @Test
    public void stocktaking() {
        double before = goods("1").get("StockNum").getAsDouble();
        Activity inventory = JobScreens.open(ACTIVITY + "ProductInVentoryActivity", new Intent());
        click(inventory.findViewById(id("rtv_normal_inventory")));
        // 正常盘点 opens the purchase screen in counting mode; waitForStarted gives its intent.
        Activity count = AppDriver.open(waitForStarted(ACTIVITY + "MerchandisePurchaseActivity"));
        scan(count, "6900000000011");
        scan(count, "6900000000011");
        resetClicks();
        click(count.findViewById(id("rtv_confirm")));
        // Confirm starts the count-information screen for a result; its own confirm books the
        // count.
        Intent started = shadowOf(count).getNextStartedActivityForResult().intent;
        Activity information = AppDriver.open(started);
        idle(200);
        click(information.findViewById(id("rtv_confirm")));
        waitForToast("盘点成功");
        // After two scans and confirm, goods 1 stands one above its stock before the count.
        assertEquals(before + 1, goods("1").get("StockNum").getAsDouble(), 0.001);

        resetClicks();
        click(inventory.findViewById(id("rtv_quick_inventory")));
        Activity quick = AppDriver.open(waitForStarted(ACTIVITY + "SingleInVentoryActivity"));
        EditText code = quick.findViewById(id("et_goodscode"));
        code.setText("6900000000028");
        // An editor search action on the code box starts the lookup, as a scanner's enter key
        // does.
        code.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // One-element array so the lambda can store the keypad view it finds.
        View[] keypad = new View[1];
        // Keeps checking the shown dialogs until one holds tv_done, which marks the count keypad.
        waitUntil("count dialog", () -> {
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.getWindow().getDecorView().findViewById(id("tv_done")) != null) {
                    keypad[0] = dialog.getWindow().getDecorView();
                }
            }
            return keypad[0] != null;
        });
        // Tapping 4 then 2 keys the count 42, which replaces the stock rather than adding to it.
        click(keypad[0].findViewById(id("tv_four")));
        click(keypad[0].findViewById(id("tv_two")));
        // Clears the earlier 盘点成功 toast so the wait below only passes on the new one.
        ShadowToast.reset();
        click(keypad[0].findViewById(id("tv_done")));
        waitForToast("盘点成功");
        assertEquals(42, goods("2").get("StockNum").getAsDouble(), 0.001);
    }

    /** 正常盘点: 拿铁咖啡 scanned twice → 盘点信息 turned (recreated) still lists it as abnormal, and confirm books the count. */
    @Test
    public void stocktakingInformationTurned() {
        double before = goods("2").get("StockNum").getAsDouble();
        // ActivityType 1 runs the purchase screen as a stocktaking count.
        Activity count = JobScreens.open(ACTIVITY + "MerchandisePurchaseActivity", new Intent().putExtra("ActivityType", 1));
        scan(count, "6900000000028");
        scan(count, "6900000000028");
        resetClicks();
        click(count.findViewById(id("rtv_confirm")));
        Intent started = shadowOf(count).getNextStartedActivityForResult().intent;
        // Built through a controller so it can be recreated, as a screen turn does, before its
        // confirm is tapped.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(AppDriver.activityClass(started.getComponent().getClassName()), started).setup();
        screen.recreate();
        Activity information = screen.get();
        idle(200);
        // After the recreate, the abnormal count still shows one entry, so the scanned goods
        // survived it.
        assertEquals("异常(1)", AppDriver.text(information, "tv_error"));
        click(information.findViewById(id("rtv_confirm")));
        waitForToast("盘点成功");
        assertEquals(before + 1, goods("2").get("StockNum").getAsDouble(), 0.001);
    }

    /**
     * 快速盘点 keys 6901234567892, not the shop's goods but in the barcode library → 识别到新商品 (IdentifyGoodActivity)
     * prefilled 矿泉水550ml; no unit refused; unit 个, class 饮品 → saved as the shop's goods.
     */
    @Test
    public void identifyNewGoods() {
        // Quick count in ActivityType 1 mode; the keyed code is not among the shop's goods.
        Activity quick = JobScreens.open(ACTIVITY + "SingleInVentoryActivity", new Intent().putExtra("ActivityType", 1));
        EditText code = quick.findViewById(id("et_goodscode"));
        code.setText("6901234567892");
        code.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Activity identify = AppDriver.open(waitForStarted(ACTIVITY + "IdentifyGoodActivity"));
        waitForUnits(identify);
        // The identify screen fills the name from the barcode library entry for the code.
        assertEquals("矿泉水550ml", AppDriver.text(identify, "et_good_name_input"));
        click(identify.findViewById(id("rtv_stock_cart")));
        // Saving without a unit is refused; unit 个 and class 饮品 are then picked through their
        // dialogs.
        assertEquals("请选择商品单位", ShadowToast.getTextOfLatestToast());
        click(identify.findViewById(id("ll_good_units")));
        choose("个");
        click(identify.findViewById(id("ll_categories")));
        choose("饮品");
        resetClicks();
        click(identify.findViewById(id("rtv_stock_cart")));
        waitForToast("添加商品成功");
        // The new goods are stored under that code at price 2.
        assertEquals(2, stockGoods("6901234567892").get("Price").getAsDouble(), 0.001);
    }

    /** Menu 充次套餐 → 新增: name, code, price and one service goods are needed; the saved, enabled package is listed. */
    @Test
    public void countPackage() {
        Activity packages = JobScreens.open(ACTIVITY + "ChargePackageActivity", new Intent());
        click(packages.findViewById(id("ll_right_lay")));
        Intent started = shadowOf(packages).getNextStartedActivityForResult().intent;
        // Built through a controller so the detail screen can be destroyed before the package list
        // is queried.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(AppDriver.activityClass(started.getComponent().getClassName()), started).setup();
        Activity detail = screen.get();
        click(detail.findViewById(id("rtv_save")));
        // The first empty field checked is the package name.
        assertEquals("请输入套餐名称", ShadowToast.getTextOfLatestToast());
        type(detail, "packagename_input", "咖啡课十次");
        type(detail, "et_package_code", "CC2");
        type(detail, "et_selling_price", "300");
        switchOn(detail, "sb_isEnable");
        click(detail.findViewById(id("rtv_save")));
        // With name, code and price set, the goods are still missing.
        assertEquals("请选择套餐中的商品", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(id("rrl_add_package_goods")));
        Intent pickIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity pick = AppDriver.open(pickIntent);
        // Tapping the 手冲咖啡课 row selects it before confirm.
        click(row(scrollTo(pick, "recy", "手冲咖啡课")));
        click(pick.findViewById(id("rtv_confirm")));
        shadowOf(detail).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        resetClicks();
        click(detail.findViewById(id("rtv_save")));
        waitForToast("新增套餐操作成功");
        // Ends the detail screen's life before querying the server directly.
        screen.pause().stop().destroy();
        Map<String, String> page = new HashMap<>();
        page.put("page", "1");
        page.put("rows", "20");
        page.put("key", "CC2");
        page.put("IsEnable", "0");
        // One row is expected for code CC2; its id then fetches the package with its goods detail.
        JsonArray list = data(post("GetGoodsCountComboPage", page)).getAsJsonObject().getAsJsonArray("list");
        assertEquals(1, list.size());
        Map<String, String> id = new HashMap<>();
        id.put("Id", list.get(0).getAsJsonObject().get("Id").getAsString());
        JsonObject combo = data(post("FindCountComboGoodsInfo", id)).getAsJsonObject();
        assertEquals("手冲咖啡课", combo.getAsJsonArray("ComboDetail").get(0).getAsJsonObject().get("GoodsName").getAsString());
    }

    /** Menu 规格设置 → 新增规格: empty and taken names refused; 颜色 saved; its 属性 红色 and 蓝色 stored under it. */
    @Test
    public void specifications() {
        Activity specs = JobScreens.open(ACTIVITY + "GoodsSpecificationSettingActivity", new Intent());
        // Each call opens a fresh add screen and waits for the toast given; an empty name and a
        // repeated 颜色 are refused.
        saveSpec(specs, "", "请输入规格名称");
        saveSpec(specs, "颜色", "新增规格成功");
        saveSpec(specs, "颜色", "颜色已存在");
        View color = scrollTo(specs, "recy", "颜色");
        // The values button of the 颜色 row opens its value list for a result.
        click(inItem(color, "rtv_specification_values"));
        Activity values = AppDriver.open(shadowOf(specs).getNextStartedActivityForResult().intent);
        // The value list uses the same add-button and save ids as the key list, so the same helper
        // adds 红色 and 蓝色.
        saveSpec(values, "红色", "新增规格值成功");
        saveSpec(values, "蓝色", "新增规格值成功");
        Map<String, String> params = new HashMap<>();
        // Finds the id of key 颜色 by name, since the value query takes the key id.
        for (com.google.gson.JsonElement key : data(post("GetGoodsSpecsKeyList", new HashMap<>())).getAsJsonArray()) {
            if ("颜色".equals(key.getAsJsonObject().get("SpecsName").getAsString())) {
                params.put("SpecsID", key.getAsJsonObject().get("Id").getAsString());
            }
        }
        String stored = data(post("GetGoodsSpecsValueList", params)).toString();
        assertTrue(stored, stored.contains("红色") && stored.contains("蓝色"));
    }

    /** Menu 套餐设置 → 新增: name, code, price and goods are needed; 美式咖啡 + 拿铁咖啡 and an album picture make a package the list shows. */
    @Test
    public void goodsPackage() {
        Activity packages = JobScreens.open(ACTIVITY + "PackageSettingActivity", new Intent());
        click(packages.findViewById(id("right_lay_two")));
        Intent started = shadowOf(packages).getNextStartedActivityForResult().intent;
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(AppDriver.activityClass(started.getComponent().getClassName()), started).setup();
        Activity detail = screen.get();
        type(detail, "packagename_input", "双人咖啡套餐");
        type(detail, "et_package_code", "TC1");
        // Clicks are reset before each save tap so each counts as a fresh tap.
        resetClicks();
        click(detail.findViewById(id("rtv_save")));
        // With name and code keyed, the missing price is the first refusal.
        assertEquals("请输入套餐售价", ShadowToast.getTextOfLatestToast());
        type(detail, "et_selling_price", "36");
        resetClicks();
        click(detail.findViewById(id("rtv_save")));
        assertEquals("请选择套餐中的商品", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(id("rrl_add_package_goods")));
        Intent pickIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity pick = AppDriver.open(pickIntent);
        // Each shop_add tap adds that goods to the package; both go back in the pick result.
        click(inItem(scrollTo(pick, "recy", "美式咖啡"), "shop_add"));
        click(inItem(scrollTo(pick, "recy", "拿铁咖啡"), "shop_add"));
        click(pick.findViewById(id("rtv_confirm")));
        shadowOf(detail).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        pickPicture(detail, "ctiv_add_picture");
        resetClicks();
        click(detail.findViewById(id("rtv_save")));
        waitForToast("新增套餐操作成功");
        // The detail result goes back to the package list before the detail screen is destroyed,
        // so the list shows the new package.
        shadowOf(packages).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        screen.pause().stop().destroy();
        scrollTo(packages, "recy", "双人咖啡套餐");
        // The package is stored as goods under code TC1, flagged as a combo with two detail rows
        // and an uploaded picture.
        JsonObject saved = stockGoods("TC1");
        assertEquals(1, saved.get("IsCombo").getAsInt());
        assertEquals(2, saved.getAsJsonArray("ComboDetail").size());
        assertTrue(saved.toString(), saved.get("Images").getAsString().startsWith("/img/"));
    }

    /**
     * Rules: a taken goods code and a taken package code are refused; a specification value in stock
     * is reported by CheckGoodsSpecsStock (the goods screen then keeps it); a transfer beyond the stock is refused and
     * changes nothing.
     */
    @Test
    public void goodsRules() {
        Map<String, String> save = new HashMap<>();
        save.put("Id", "");
        save.put("GoodsCode", "6900000000011");
        save.put("GoodsName", "重复");
        // A refused save comes back from post as the error code and message in one string, here
        // 100006 for a taken code.
        assertEquals("100006 商品编码已存在", post("SaveGoodsData", save));
        Map<String, String> combo = new HashMap<>();
        combo.put("Id", "");
        combo.put("ComboCode", "CC1");
        combo.put("ComboName", "咖啡十次卡");
        combo.put("Price", "150");
        // One service goods at quantity 10, as the JSON text the combo save takes.
        combo.put("ComboDetail", "[{\"GoodsID\":\"4\",\"Qty\":10,\"EffectiveType\":4}]");
        data(post("SaveGoodsCountCombo", combo));
        // The same combo saved a second time is refused for its taken code.
        assertEquals("100006 套餐编码已存在", post("SaveGoodsCountCombo", combo));

        // Reuses the map with Id still "", so this saves new goods S1 with two specs: v1 with
        // stock 3 and v2 with stock 0.
        save.put("GoodsCode", "S1");
        save.put("GoodsName", "T恤");
        save.put("GoodsType", "1");
        save.put("SpecsList", "[{\"SpecsKeyID1\":\"k1\",\"SpecsValueID1\":\"v1\",\"StockNum\":3},"
                + "{\"SpecsKeyID1\":\"k1\",\"SpecsValueID1\":\"v2\",\"StockNum\":0}]");
        data(post("SaveGoodsData", save));
        Map<String, String> check = new HashMap<>();
        check.put("GoodsID", stockGoods("S1").get("Id").getAsString());
        check.put("Key", "k1");
        check.put("Value", "v1");
        // Key k1 with value v1 answers one row holding stock 3; the unknown value v3 answers an
        // empty array.
        assertEquals(3, data(post("CheckGoodsSpecsStock", check)).getAsJsonArray().get(0).getAsJsonObject().get("StockNum").getAsInt());
        check.put("Value", "v3");
        assertEquals(0, data(post("CheckGoodsSpecsStock", check)).getAsJsonArray().size());

        double before = goods("1").get("StockNum").getAsDouble();
        // Asks to move 100000 of goods 1, far beyond its stock.
        String transfer = "{\"ShopId\":\"1\",\"Remark\":\"\",\"GoodsList\":[{\"Id\":\"1\",\"Qty\":\"100000\"}]}";
        // Holds the reply, since the callback runs later and a lambda or inner class cannot assign
        // a local.
        Object[] reply = new Object[1];
        // Sends through the app's own network client so its failure path reports the server's code
        // and message.
        com.lanrobex.app.net.http.NetClient.postJsonStrAsyn("StockTransferApi", transfer,
                new com.lanrobex.app.net.http.NetClient.ResultCallback<com.lanrobex.app.net.http.response.BaseResult<Object, String, String>>() {
                    @Override
                    public void onSuccess(int code, com.lanrobex.app.net.http.response.BaseResult<Object, String, String> result) {
                        reply[0] = "ok";
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        reply[0] = code + " " + msg;
                    }
                });
        waitUntil("transfer answered", () -> reply[0] != null);
        // The refusal carries code 100007, and the stock of goods 1 is unchanged.
        assertTrue(String.valueOf(reply[0]), String.valueOf(reply[0]).startsWith("100007"));
        assertEquals(before, goods("1").get("StockNum").getAsDouble(), 0.001);
    }

    /** 新增 on a specification list screen: keys the name, saves, reads the toast; a saved one hands RESULT_OK back. */
    private static void saveSpec(Activity list, String name, String toast) {
        // Clears the last toast so the wait below only passes on the toast from this save.
        ShadowToast.reset();
        click(list.findViewById(id("ll_right_lay")));
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity add = AppDriver.open(started);
        type(add, "et_specification", name);
        click(add.findViewById(id("rtv_save")));
        waitForToast(toast);
        // A saved name closes the add screen, and only then is its result handed back; a refused
        // one leaves it open and the list untouched.
        if (add.isFinishing()) {
            shadowOf(list).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
            idle(300);
        }
    }

    /** Keys text into a field a person can see (the tap check once its scroll parent shows it). */
    private static void type(Object root, String fieldId, String text) {
        // The root is an Activity or a view such as a dialog's decor view; the field is found
        // under either the same way.
        View field = root instanceof Activity ? ((Activity) root).findViewById(id(fieldId)) : ((View) root).findViewById(id(fieldId));
        // The field must be shown first; a view that is not an EditText fails on the cast below.
        AppDriver.checkShown(field);
        ((EditText) field).setText(text);
    }

    /** Turns on a switch a person can see (the tap check: a switch draws its own mark). */
    private static void switchOn(Activity activity, String switchId) {
        View view = activity.findViewById(id(switchId));
        // Sets the switch directly after the shown check instead of tapping it.
        AppDriver.checkShown(view);
        ((com.suke.widget.SwitchButton) view).setChecked(true);
    }

    /** The add-goods form: class 咖啡, code, name, short code, unit 杯, sort, points, discount, price 26. */
    private static void fill(Activity add, String code, String name) {
        // The unit dialog needs the loaded units, so fill waits for them before any pick.
        waitForUnits(add);
        click(add.findViewById(id("ll_categories")));
        choose("咖啡");
        type(add, "et_good_code_input", code);
        type(add, "et_good_name_input", name);
        type(add, "et_good_short_code", "MKKF");
        click(add.findViewById(id("ll_good_units")));
        choose("杯");
        type(add, "et_sort", "1");
        type(add, "et_good_point_model_input", "1");
        type(add, "et_good_min_discount_input", "1");
        if (add.findViewById(id("ll_good_retail_price")).isShown()) { // multi-spec goods are priced per spec
            type(add, "et_good_retail_price_input", "26");
        }
    }

    /**
     * Waits for the success toast, so a refused save fails the test on that wait.
     */
    private static void save(Activity add) {
        resetClicks();
        click(add.findViewById(id("rtv_save")));
        waitForToast("新增商品成功");
    }

    /** The view with this id in the row of a ListView/GridView that shows the text, as the list draws it (scrolled to it). */
    private static View listRow(Activity activity, String listId, String text, String viewId) {
        // Works with any ListView or GridView, through the adapter items and the drawn child rows.
        android.widget.AdapterView<?> list = activity.findViewById(id(listId));
        View[] row = new View[1];
        waitUntil(listId + " shows " + text, () -> {
            // Builds each item's view from the adapter to find the first item showing the text;
            // the loop stops once a row is found.
            for (int i = 0; i < list.getAdapter().getCount() && row[0] == null; i++) {
                if (AppDriver.findText(list.getAdapter().getView(i, null, list), text) != null) {
                    // Scrolls that item into view and lets the list draw it, then finds the drawn
                    // text.
                    list.setSelection(i);
                    idle(50);
                    View shown = AppDriver.findText(list, text);
                    // Climbs from the text view to its ancestor that is a direct child of the
                    // list, which is the drawn row.
                    while (shown != null && shown.getParent() != list) {
                        shown = (View) shown.getParent();
                    }
                    row[0] = shown;
                }
            }
            return row[0] != null;
        });
        return row[0].findViewById(id(viewId));
    }

    /** Taps the picture view, 从相册选择 in the bottom dialog, and answers the album (picture stand-in) with a small JPEG. */
    private static void pickPicture(Activity screen, String viewId) {
        // Grants the storage permissions the picker asks for, so no permission prompt stops the
        // flow.
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A content URI whose stream, registered with the content resolver, is a 4 by 4 JPEG made
        // with ImageIO.
        android.net.Uri picked = android.net.Uri.parse("content://media/external/images/media/9");
        try {
            java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
            shadowOf(app.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(jpeg.toByteArray()));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        click(screen.findViewById(id(viewId)));
        // select_picture is the album choice in the bottom dialog the picture view opens.
        click(ShadowDialog.getLatestDialog().findViewById(id("select_picture")));
        idle(200);
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The album request must be a GET_CONTENT intent; it is answered with RESULT_OK and the
        // registered URI.
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        idle(200);
    }

    /** The open MaterialDialog (single choice): taps the item showing the text as drawn and confirms. */
    private static void choose(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The text must match an item exactly; the failure message lists the items shown.
        assertTrue("no item " + text + " in " + dialog.getItems(), dialog.getItems().stream().anyMatch(item -> text.equals(item.toString())));
        AppDriver.chooseInDialog(text);
        // A dialog still open after the pick needs its positive button; one that closes on the
        // pick skips it.
        if (dialog.isShowing()) {
            click(dialog.getActionButton(DialogAction.POSITIVE));
        }
    }

    /** Keys a new price into the batch row of these goods and confirms the row. */
    private static void price(Activity batch, String goodsName, String price) {
        // Scrolls the batch list to the row naming the goods; the price field and its confirm are
        // inside that row.
        View name = scrollTo(batch, "goods_number", goodsName);
        ((EditText) inItem(name, "tvModify")).setText(price);
        resetClicks();
        click(inItem(name, "tvConfirm"));
    }

    /** Drags the list's refresh layout up by a third of its height at its end, as a finger pulls for more. */
    private static void pullUp(View layout) {
        AppDriver.checkShown(layout);
        // With height H, the touch starts at 0.8H, moves up H/30 in each of ten steps 10 ms apart
        // and lifts at 0.8H − H/3; for H = 600 that is from 480 to 280.
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 0.8f;
        long time = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + step * 10, android.view.MotionEvent.ACTION_MOVE, x,
                    y - step * layout.getHeight() / 30f, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 120, android.view.MotionEvent.ACTION_UP, x,
                y - layout.getHeight() / 3f, 0));
    }

    /** Keys a goods code into the code box and taps search, as a scan does. */
    private static void scan(Activity activity, String code) {
        // Keys the code, taps search and waits for the screen to finish loading the goods.
        type(activity, "et_goodscode", code);
        click(activity.findViewById(id("v_search")));
        AppDriver.waitLoaded(activity);
    }

    /** Waits until the screen's goods units (goodsUnitNameList, filled by the GetGoodsUnitList reply) are loaded. */
    private static void waitForUnits(Activity activity) {
        // Reads the screen's private goodsUnitNameList by reflection until it is not empty.
        waitUntil("units", () -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(activity, "goodsUnitNameList")).isEmpty());
    }

    /**
     * Fetches one goods record by server id, as the stock checks do.
     */
    private static JsonObject goods(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("Id", id);
        return data(post("GetGoodsByID", params)).getAsJsonObject();
    }

    /**
     * Returns the first stock row for that code; an empty answer makes get(0) throw and fails the
     * test.
     */
    private static JsonObject stockGoods(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("Code", code);
        params.put("Page", "0");
        return data(post("GetStockGoodsList", params)).getAsJsonArray().get(0).getAsJsonObject();
    }

    /** 商品管理 searched for 杏仁饼 (21 such goods): pulling up at the end of the list loads the rest of that search, not a page of all goods. */
    @Test
    public void goodsSearchLoadsMoreOfItself() {
        // Makes 21 goods, 杏仁饼101 to 杏仁饼121, with codes 690000000101 to 690000000121.
        for (int i = 101; i <= 121; i++) {
            Map<String, String> save = new HashMap<>();
            save.put("Id", "");
            save.put("GoodsCode", "690000000" + i);
            save.put("GoodsName", "杏仁饼" + i);
            data(post("SaveGoodsData", save));
        }
        Activity manage = JobScreens.open(ACTIVITY + "CommodityManageActivity", new Intent());
        AppDriver.waitLoaded(manage);
        EditText search = manage.findViewById(id("edit"));
        search.setText("杏仁饼");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitLoaded(manage);
        // 杏仁饼102 must be in the list after the search; 杏仁饼101 is expected only after the pull-up.
        scrollTo(manage, "recy", "杏仁饼102");
        pullUp(manage.findViewById(id("refreshLayout")));
        scrollTo(manage, "recy", "杏仁饼101");
        idle(300);
        // Exactly 21 rows, so the extra page held only matches for the search.
        assertEquals(21, ((RecyclerView) manage.findViewById(id("recy"))).getAdapter().getItemCount());
    }

    /** Goods saved on the goods screen with its 产地 (a custom field) open again for editing (修改) with that value. */
    @Test
    public void goodsEditedWithItsCustomField() {
        Activity manage = JobScreens.open(ACTIVITY + "CommodityManageActivity", new Intent());
        click(manage.findViewById(id("right_lay_two")));
        Activity add = AppDriver.open(waitForStarted(ACTIVITY + "AddcommodityActivity"));
        idle(300);
        fill(add, "6900000000143", "椰乳拿铁");
        ((EditText) ((View) AppDriver.waitForView(add, "产地").getParent()).findViewById(id("et_custom_field_input"))).setText("云南");
        save(add);
        // A new manage screen lists the saved goods; its modify button opens them in the add-goods
        // screen for editing.
        Activity list = JobScreens.open(ACTIVITY + "CommodityManageActivity", new Intent());
        click(inItem(scrollTo(list, "recy", "椰乳拿铁"), "modify"));
        Activity edit = AppDriver.open(waitForStarted(ACTIVITY + "AddcommodityActivity"));
        View origin = AppDriver.waitForView(edit, "产地");
        // The value arrives after the goods load, so the test waits for 云南 in the field.
        waitUntil("产地 filled in", () -> "云南".equals(((EditText) ((View) origin.getParent()).findViewById(id("et_custom_field_input"))).getText().toString()));
    }

    /** 商品管理: 删除 tapped on 核桃酥甲, the list reloaded meanwhile (核桃酥乙 added, now above it), then confirmed: 核桃酥甲 is deleted, 核桃酥乙 stays. */
    @Test
    public void goodsDeletedAfterTheListReloads() {
        Map<String, String> save = new HashMap<>();
        save.put("Id", "");
        save.put("GoodsCode", "6900000000151");
        save.put("GoodsName", "核桃酥甲");
        save.put("MeasureUnit", "个");
        data(post("SaveGoodsData", save));
        Activity manage = JobScreens.open(ACTIVITY + "CommodityManageActivity", new Intent());
        click(inItem(scrollTo(manage, "recy", "核桃酥甲"), "del"));
        // Keeps the confirm dialog open while the list reloads, so the confirm tap happens on the
        // reloaded list.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Same map with Id still "", so a second goods 核桃酥乙 is created.
        save.put("GoodsCode", "6900000000152");
        save.put("GoodsName", "核桃酥乙");
        data(post("SaveGoodsData", save));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) manage.findViewById(id("refreshLayout"))).autoRefresh();
        scrollTo(manage, "recy", "核桃酥乙");
        // The positive button of the dialog opened before the reload.
        click(confirm.getActionButton(DialogAction.POSITIVE));
        waitForToast("删除商品成功");
        // Pages the goods matching 核桃酥; only 核桃酥乙 may be left.
        String left = data(post("GetGoodsListPage", Map.of("Page", "1", "Rows", "20", "Key", "核桃酥"))).toString();
        assertTrue(left, left.contains("核桃酥乙") && !left.contains("核桃酥甲"));
    }

    /** 正常盘点 of goods whose code holds an inch mark (PJ-1/2"): scanned twice (stock 0 + 1), confirm books the count of 1. */
    @Test
    public void stocktakingOfACodeWithAnInchMark() {
        Map<String, String> save = new HashMap<>();
        save.put("Id", "");
        // The code holds a double quote; Java escapes it as \" in the literal.
        save.put("GoodsCode", "PJ-1/2\"");
        save.put("GoodsName", "半寸水管接头");
        save.put("GoodsType", "1");
        save.put("Price", "5");
        save.put("MeasureUnit", "个");
        data(post("SaveGoodsData", save));
        Activity count = JobScreens.open(ACTIVITY + "MerchandisePurchaseActivity", new Intent().putExtra("ActivityType", 1));
        scan(count, "PJ-1/2\"");
        scan(count, "PJ-1/2\"");
        resetClicks();
        click(count.findViewById(id("rtv_confirm")));
        Activity information = AppDriver.open(shadowOf(count).getNextStartedActivityForResult().intent);
        idle(200);
        click(information.findViewById(id("rtv_confirm")));
        waitForToast("盘点成功");
        // The stored stock of the goods is 1 after the count.
        assertEquals(1, stockGoods("PJ-1/2\"").get("StockNum").getAsDouble(), 0.001);
    }

    /** 规格设置 of saved goods whose 大杯 row was deleted and a later row uses 大杯 again: 大杯 starts chosen, so 下一步 goes on to the prices. */
    @Test
    public void specsValueInUseAgainStartsChosen() {
        // Builds key 尺码 (id 90) with one value 大杯 (id 91), as the screen receives its spec list.
        com.lanrobex.app.data.bean.GoodsSpecificationBean size = new com.lanrobex.app.data.bean.GoodsSpecificationBean();
        size.setId("90");
        size.setSpecsName("尺码");
        com.lanrobex.app.data.bean.GoodsSpecificationBean large = new com.lanrobex.app.data.bean.GoodsSpecificationBean();
        large.setId("91");
        large.setSpecsId("90");
        large.setSpecsValue("大杯");
        size.specsValueList = new java.util.ArrayList<>(java.util.List.of(large));
        // Two spec rows both point at 大杯: row 1 is marked deleted (IsDelete "1") and row 2 is not.
        java.util.ArrayList<com.lanrobex.app.net.http.response.SpecsBean> rows = new com.google.gson.Gson().fromJson(
                "[{\"Id\":\"1\",\"SpecsKeyID1\":\"90\",\"SpecsValueID1\":\"91\",\"IsDelete\":\"1\"},"
                        + "{\"Id\":\"2\",\"SpecsKeyID1\":\"90\",\"SpecsValueID1\":\"91\",\"IsDelete\":\"0\"}]",
                new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.lanrobex.app.net.http.response.SpecsBean>>() {
                }.getType());
        // Opens the spec screen with goods id 1, those rows and the key list as extras.
        Activity specs = JobScreens.open(ACTIVITY + "GoodsSpecificationActivity", new Intent().putExtra("GoodsID", "1")
                .putExtra("AllSpecsList", rows).putExtra("GoodsSpecificationList", new java.util.ArrayList<>(java.util.List.of(size))));
        click(specs.findViewById(id("rtv_nextstep")));
        String started = "";
        // Collects every screen started for a result after next step; the test passes if the price
        // screen is among them.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult next; (next = shadowOf(specs).getNextStartedActivityForResult()) != null; ) {
            started += next.intent.getComponent().getClassName() + " ";
        }
        // The message carries the latest toast, so a refusal shows why next step did not go on.
        assertTrue("下一步 refused: " + ShadowToast.getTextOfLatestToast(), started.contains(ACTIVITY + "AddGoodsSpecificationActivity"));
    }
}
