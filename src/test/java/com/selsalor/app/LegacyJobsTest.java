/*
 * Robolectric tests that drive the legacy screens through AppDriver helpers against a local
 * back-end server set up around each test by AppDriver.ServerRule. Each test reaches a screen by
 * logging in (legacyLogin or legacyHome) and tapping views by resource id name. Started activities
 * are picked up with started or waitForStarted. Results are checked through toasts, dialogs and
 * field errors, and through records read back from the server with stored(table, field, value).
 * Pick-a-member flows build the list screen themselves and hand its result Intent back to the
 * asking screen with receiveResult.
 */
package com.selsalor.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.selsalor.app.AppDriver.id;
import static com.selsalor.app.AppDriver.legacyHome;
import static com.selsalor.app.AppDriver.legacyLogin;
import static com.selsalor.app.AppDriver.server;
import static com.selsalor.app.AppDriver.setText;
import static com.selsalor.app.AppDriver.started;
import static com.selsalor.app.AppDriver.stored;
import static com.selsalor.app.AppDriver.tap;
import static com.selsalor.app.AppDriver.unthrottle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legacy app from the shell's "old" button: its login through the stand-in and its refusals. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LegacyJobsTest {
    /**
     * This is the class the refusal tests expect waitForStarted to return null for.
     */
    private static final String HOME = "com.selsalor.app.ui.HomeActivity";
    /**
     * As a JUnit rule, ServerRule's setup and teardown wrap every test method in this class.
     */
    @Rule
    public final AppDriver.ServerRule serverRule = new AppDriver.ServerRule();

    /** Shell → "old" → legacy login as the seed merchant → the legacy home opens. */
    @Test
    public void oldButtonLogsInToLegacyHome() {
        legacyLogin("selsalor", "admin", "123456");
        // waitForStarted gives null when no matching start appears, so the assertion message
        // carries the latest toast to show where the login stopped.
        Intent home = AppDriver.waitForStarted(HOME);
        assertNotNull("legacy home not started; last toast: " + ShadowToast.getTextOfLatestToast(), home);
        // The login screen passes the typed account name on as the phone extra.
        assertEquals("admin", home.getStringExtra("phone"));
        // The legacy screens' loading dialog: its icon still turns 1.5 s on.
        ((com.selsalor.app.manager.BaseActivity) AppDriver.open(home)).showProgress();
        // getTransformation is given a time 1500 ms ahead to advance the animation's state.
        // hasEnded then stays false only if its duration and repeats outlast that point.
        android.view.animation.Animation turn = ShadowDialog.getLatestDialog().findViewById(id("img_loading")).getAnimation();
        turn.getTransformation(android.view.animation.AnimationUtils.currentAnimationTimeMillis() + 1500, new android.view.animation.Transformation());
        assertFalse("the loading icon stopped", turn.hasEnded());
    }

    /** The stand-in refuses with desc 2; the app shows error_code[2] of its resources. */
    @Test
    public void wrongPasswordIsRefused() {
        legacyLogin("selsalor", "admin", "654321");
        // This gives the refusal time to arrive and its toast time to show before the test asserts
        // that nothing started.
        AppDriver.idle(1500);
        assertNull(AppDriver.waitForStarted(HOME));
        // The check is an exact match against the app's text, so editing that resource or its
        // formatting breaks it.
        assertEquals("操作失败，请联系商家2", ShadowToast.getTextOfLatestToast());
    }

    /** An expired company's login gets desc 92: the software-expired dialog shows and no home opens. */
    @Test
    public void expiredCompanyGetsExpiryDialog() {
        legacyLogin("expired", "admin", "123456");
        AppDriver.idle(1500);
        assertNull(AppDriver.waitForStarted(HOME));
        // getLatestDialog returns the last dialog created. Checking its simple class name and
        // isShowing tells the expiry dialog apart from any other dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("SoftwareExpDialog", dialog.getClass().getSimpleName());
        assertTrue(dialog.isShowing());
    }

    /** Members: home menu 会员登记 → the new member is saved (default level); the 会员 tab finds it by card. */
    @Test
    public void memberRegisteredFromHomeMenu() {
        Activity home = legacyHome();
        Activity add = tile(home, "会员登记", "com.selsalor.app.ui.AddNewMemberActivity");
        // Saving needs the member level that the screen fetches after opening. Polling the private
        // memLevel field waits for that reply, so the field name must follow the activity.
        JobScreens.waitUntil("level", () -> org.robolectric.util.ReflectionHelpers.getField(add, "memLevel") != null);
        setText(add, "et_card_num", "2001");
        setText(add, "et_input_name", "李四");
        setText(add, "et_input_phone", "13900000002");
        tap(add, "btn_add_new_member");
        AppDriver.waitForToast("添加成功");
        assertTrue(add.isFinishing());
        // Reading the Members record back by CardID shows the save reached the server, not just
        // that a toast appeared.
        assertEquals("李四", stored("Members", "CardID", "2001").get("CardName").getAsString());

        // The same home activity is reused: switch to its second_page tab, search by card, then
        // scroll the result list until a row shows 李四.
        AppDriver.legacyTab(home, "second_page");
        setText(home, "et_mem", "2001");
        tap(home, "roun_ray");
        AppDriver.scrollTo(home, "ultimate_recycler_view", "李四");
    }

    /** Member rules: a card number left empty is marked on the field; a card in use is refused by the server. */
    @Test
    public void memberRegistrationChecksCard() {
        Activity home = legacyHome();
        Activity add = tile(home, "会员登记", "com.selsalor.app.ui.AddNewMemberActivity");
        JobScreens.waitUntil("level", () -> org.robolectric.util.ReflectionHelpers.getField(add, "memLevel") != null);
        setText(add, "et_input_name", "李四");
        tap(add, "btn_add_new_member");
        // With the card empty, the check stays on the screen: the field's error text is set before
        // anything is sent.
        assertEquals("请输入会员卡号", ((EditText) add.findViewById(id("et_card_num"))).getError().toString());
        // Card 1001 already belongs to the seeded member 张三.
        setText(add, "et_card_num", "1001");
        tap(add, "btn_add_new_member");
        AppDriver.idle(1500);
        // The screen stays open after the refusal, and the stored name is still 张三, so the
        // duplicate card overwrote nothing.
        assertTrue(!add.isFinishing());
        assertEquals("张三", stored("Members", "CardID", "1001").get("CardName").getAsString());
    }

    /** Consumption and payment: home 快速消费 → key in 20+30 → pay cash → the order is booked and the success screen shows it. */
    @Test
    public void quickConsumePaidInCash() {
        Activity home = legacyHome();
        tap(home, "quick_lin");
        Activity quick = started("quick_lin", "com.selsalor.app.ui.QuickConsumeActivity");
        // The keypad taps 2, 0, +, 3, 0 make 20 + 30, which the result view shows as 50.
        for (String key : new String[]{"btn_2", "btn_0", "btn_plus", "btn_3", "btn_0"}) {
            tap(quick, key);
        }
        assertEquals("50", AppDriver.text(quick, "tv_show_result"));
        tap(quick, "tvTips");
        Activity pay = started("tvTips", "com.selsalor.app.ui.PayActivity");
        setText(pay, "now_pay", "50");
        AppDriver.pay(pay);
        Activity success = started("do_pay", "com.selsalor.app.ui.PaySuccessActivity");
        assertEquals("¥50.00", AppDriver.text(success, "money_tv"));
        // The success screen's ding_tv shows the bill code, which is used as the key to fetch the
        // booked order.
        JsonObject order = stored("Orders", "BillCode", AppDriver.text(success, "ding_tv"));
        assertEquals(1, order.get("OrderType").getAsInt());
        assertEquals(50.0, order.get("RealMoney").getAsDouble(), 0.001);
    }

    /** 快速消费: 20 keyed in, then erased key by key → the amount reads 0.00 and 结算 opens no payment. */
    @Test
    public void erasedQuickAmountIsNotPaid() {
        Activity home = legacyHome();
        tap(home, "quick_lin");
        Activity quick = started("quick_lin", "com.selsalor.app.ui.QuickConsumeActivity");
        // Each btn_minus tap erases one digit: 20 becomes 2, then empty, which the screen shows as
        // 0.00.
        for (String key : new String[]{"btn_2", "btn_0", "btn_minus", "btn_minus"}) {
            tap(quick, key);
        }
        assertEquals("0.00", AppDriver.text(quick, "tv_show_result"));
        tap(quick, "tvTips");
        AppDriver.idle(300);
        // getNextStartedActivity returns null when nothing was started, so the 结算 tap queued no
        // payment screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Payment of a top-up: home 会员充值 → pick the member by card in the member list → 100 paid in cash → balance 200. */
    @Test
    public void memberToppedUpFromHomeMenu() {
        Activity home = legacyHome();
        Activity recharge = tile(home, "会员充值", "com.selsalor.app.ui.MemberRechargeActivity");
        // mem_root starts the member list for a result. The test builds that list itself, lets the
        // search finish it, and then hands its result Intent back by hand.
        tap(recharge, "mem_root");
        Intent pick = AppDriver.waitForStarted("com.selsalor.app.ui.MemListActivity");
        Activity members = AppDriver.open(pick);
        setText(members, "et_input_goods_info", "1001");
        tap(members, "iv_search_goods");
        JobScreens.waitUntil("no member picked; last toast: " + ShadowToast.getTextOfLatestToast(), members::isFinishing);
        // receiveResult matches the request by the Intent that started it, so pick must be the
        // exact Intent that waitForStarted returned.
        shadowOf(recharge).receiveResult(pick, Activity.RESULT_OK, shadowOf(members).getResultIntent());
        AppDriver.idle(300);
        setText(recharge, "et_recharge_money", "100");
        tap(recharge, "btn_register");
        Activity pay = started("btn_register", "com.selsalor.app.ui.PayActivity");
        setText(pay, "now_pay", "100");
        AppDriver.pay(pay);
        started("do_pay", "com.selsalor.app.ui.PaySuccessActivity");
        // A balance of 200 after a 100 top-up means member 1001 starts at 100 in the seed data.
        assertEquals(200.0, stored("Members", "CardID", "1001").get("Money").getAsDouble(), 0.001);
    }

    /** Goods: home 商品管理 finds a stored good (stock and cost shown); 分类 → 添加分类 saves a new goods class; a name left empty is marked. */
    @Test
    public void goodsListedAndClassAdded() {
        Activity home = legacyHome();
        Activity goods = tile(home, "商品管理", "com.selsalor.app.ui.GoodsManagerActivity");
        setText(goods, "et_input_goods_info", "美式咖啡");
        tap(goods, "roun_ray");
        // waitForText polls until the summary matches exactly: 100 in stock and 1800.0 total cost,
        // which is 18 per unit for 美式咖啡.
        AppDriver.waitForText(goods, "tv_goods_info", "总库存100件，总成本1800.0元");
        tap(goods, "tv_title_right");
        Activity classes = started("tv_title_right", "com.selsalor.app.ui.TypeManagerActivity");
        tap(classes, "btn_add_new_type");
        Activity add = started("btn_add_new_type", "com.selsalor.app.ui.AddGoodTypeActivity");
        View save = AppDriver.waitForView(add, "保存");
        // The add-class screen's name field is taken as the first EditText in view order rather
        // than looked up by id.
        EditText name = firstEditText(add.getWindow().getDecorView());
        unthrottle();
        AppDriver.click(save);
        // With the name empty, 保存 only sets an error on the field and the screen stays open. The
        // save reaches the server only after 甜品 is typed.
        assertEquals("请输入分类名称", name.getError().toString());
        name.setText("甜品");
        unthrottle();
        AppDriver.click(save);
        AppDriver.waitForToast("操作成功");
        assertTrue(add.isFinishing());
        assertNotNull(stored("GoodsClasses", "ClassName", "甜品"));
    }

    /** Statistics: a member's sale (2 × 美式咖啡) → 统计 tab → 消费统计 lists its bill with the member and amount. */
    @Test
    public void consumptionShownInStatistics() throws Exception {
        // The sale is posted straight to the server's GoodsConsume call, not through the screens:
        // 2 × 18 = 36 for good 1 and member 1, paid 36 with payment code 001.
        String reply = AppDriver.post(server, "GoodsConsume", "{\"Order\":{\"TotalMoney\":36,\"MemID\":\"1\"},"
                + "\"Details\":[{\"GoodsID\":\"1\",\"Number\":2,\"DiscountPrice\":18}],"
                + "\"Payments\":[{\"PaymentCode\":\"001\",\"PayAmount\":36}]}");
        // This pulls the BillCode value out of the raw reply. If the reply has none, replaceAll
        // leaves the whole reply unchanged and the row lookup below fails.
        String bill = reply.replaceAll("(?s).*\"BillCode\":\"([^\"]+)\".*", "$1");
        Activity home = legacyHome();
        AppDriver.legacyTab(home, "third_page");
        tap(home, "rel_xiaofei");
        Activity records = started("rel_xiaofei", "com.selsalor.app.ui.ConsumeRecordActivity");
        // The record list's row is found by its bill text, and inItem then reads views inside that
        // row.
        View row = AppDriver.waitForView(records, bill);
        assertEquals("张三", ((android.widget.TextView) AppDriver.inItem(row, "tv_mem_name")).getText().toString());
        // Payment code 001 from the posted sale is shown as 现金支付.
        assertEquals("现金支付", ((android.widget.TextView) AppDriver.inItem(row, "tv_mem_pay_type")).getText().toString());
    }

    /** 商品消费: nothing picked → refused on the screen; 2 × 美式咖啡 paid in cash → a goods order and the stock down by 2. */
    @Test
    public void goodsSoldFromHomeMenu() {
        Activity sale = goodsSale();
        View row = AppDriver.waitForView(sale, "美式咖啡");
        tap(sale, "tvTips");
        // 结算 with nothing added is refused by a toast, and no payment screen starts.
        AppDriver.waitForToast("请先添加商品");
        for (int i = 0; i < 2; i++) {
            unthrottle();
            // Each tap on the row's add icon adds one unit, so two taps give 2 × 18 = 36, the
            // amount paid below.
            AppDriver.click(AppDriver.inItem(row, "iv_goods_add"));
        }
        tap(sale, "tvTips");
        Activity pay = started("tvTips", "com.selsalor.app.ui.PayActivity");
        setText(pay, "now_pay", "36");
        AppDriver.pay(pay);
        Activity success = started("do_pay", "com.selsalor.app.ui.PaySuccessActivity");
        assertEquals(2, stored("Orders", "BillCode", success.getIntent().getStringExtra("ding")).get("OrderType").getAsInt());
        // Good 1's stock goes from the seeded 100 to 98.
        assertEquals(98.0, stored("Goods", "Id", "1").get("StockNum").getAsDouble(), 0.001);
    }

    /** 商品消费 → 扫码 tab: a scanned code is looked up without the screen standing still, and the camera scans again 2 s later. */
    @Test
    public void scannedCodeLeavesScreenAnswering() throws Exception {
        Activity sale = goodsSale();
        tap(sale, "rel_saoma");
        android.view.SurfaceView surface = sale.findViewById(id("surfaceview"));
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // The callbacks are copied so the loop walks a snapshot even if a callback changes the
        // holder's list. Calling surfaceCreated by hand lets the scan tab start its preview as a
        // real surface would.
        for (android.view.SurfaceHolder.Callback callback : new java.util.ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The private camera field of the CameraManager singleton gives the opened Camera, whose
        // preview size sets the frame size.
        android.hardware.Camera camera = org.robolectric.util.ReflectionHelpers.getField(
                com.selsalor.app.scan.camera.CameraManager.get(), "camera");
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        // A CODE_128 pattern for 6900000000011 is encoded at the full frame width and half its
        // height.
        com.google.zxing.common.BitMatrix code = new com.google.zxing.MultiFormatWriter().encode("6900000000011",
                com.google.zxing.BarcodeFormat.CODE_128, size.width, size.height / 2);
        // The buffer is YUV 4:2:0 sized: width × height luminance bytes plus half as many chroma
        // bytes, for example 640 × 480 gives 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < Math.min(code.getWidth(), size.width); x++) {
                if (code.get(x, y)) {
                    // Only luminance bytes are written, with bars set to black. The offset of a
                    // quarter of the height centres the half-height code vertically.
                    frame[(y + size.height / 4) * size.width + x] = 0;
                }
            }
        }
        // The stand-in serves no GetUniqueGood: each lookup ends in a message.
        int shown = ShadowToast.shownToastCount();
        long before = android.os.SystemClock.uptimeMillis();
        shadowOf(camera).invokePreviewCallback(frame);
        JobScreens.waitUntil("scanned code not looked up", () -> ShadowToast.shownToastCount() > shown);
        // The looper clock must have moved less than 2 s between feeding the frame and the toast,
        // so the lookup waited on no long delayed post.
        assertTrue("the screen stood still after the scan", android.os.SystemClock.uptimeMillis() - before < 2000);
        // Advancing the main looper by 2 s runs the delayed restart of scanning, so a second frame
        // must then give a second toast.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        shadowOf(camera).invokePreviewCallback(frame);
        JobScreens.waitUntil("second scan not looked up", () -> ShadowToast.shownToastCount() > shown + 1);
    }

    /** 扫码 tab, scale codes on, an older code left in 手动输入: a scanned scale code whose good is not found is looked up again as scanned. */
    @Test
    public void unfoundScaleCodeLookedUpAgainAsScanned() throws Exception {
        Activity sale = goodsSale();
        AppDriver.legacyTab(sale, "rel_saoma");
        com.selsalor.app.bean.OperatorMessage login = com.selsalor.app.manager.NaKeApplication.getInstance().getLoginInfo();
        // Scale-code rules are switched on in the operator info held by the application, not on
        // the server.
        login.setIsEnableECRules(1);
        login.setEWSCodeType(2);
        login.setEWSCodeFormat(2);
        tap(sale, "iv_input_goods_num");
        setText(sale, "et_input_num", "G0001");
        java.util.List<String> forms = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The OkHttp event listener copies each request body as its call starts. The bodies are
        // form-encoded, so GoodsCode fields can be split out afterwards.
        com.selsalor.app.okgo.OkGo.getInstance().setEventListener(call -> new okhttp3.EventListener() {
            @Override
            public void callStart(okhttp3.Call call) {
                okio.Buffer body = new okio.Buffer();
                try {
                    call.request().body().writeTo(body);
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
                forms.add(body.readUtf8());
            }
        });
        // The stand-in serves no GetUniqueGood: the scale code's good is not found.
        com.selsalor.app.fragment.ScanCosumeFragment scan = org.robolectric.util.ReflectionHelpers.getField(sale, "fragment2");
        // handleDecode is called directly with a decoded EAN_13 result, skipping the camera. The
        // bitmap argument is null.
        scan.handleDecode(new com.google.zxing.Result("2000001012345", null, null, com.google.zxing.BarcodeFormat.EAN_13), null);
        // The test waits for two requests carrying GoodsCode: one from the scale code's lookup and
        // one from the lookup done again as scanned.
        JobScreens.waitUntil("not looked up again", () -> forms.stream().filter(form -> form.contains("GoodsCode=")).count() >= 2);
        // The listener is reset so later requests are not recorded.
        com.selsalor.app.okgo.OkGo.getInstance().setEventListener(call -> okhttp3.EventListener.NONE);
        java.util.List<String> looked = new java.util.ArrayList<>();
        for (String form : forms) {
            for (String field : form.split("&")) {
                if (field.startsWith("GoodsCode=")) {
                    // substring(10) skips "GoodsCode=". The value is URL-decoded and then passed
                    // through DESEncryption.decrypt to get the code in plain form.
                    looked.add(com.selsalor.app.common.encrypt.DESEncryption.decrypt(java.net.URLDecoder.decode(field.substring(10), "UTF-8")));
                }
            }
        }
        // Order matters: 000001 is looked up first, then 2000001012345 as scanned. The G0001 left
        // in 手动输入 must not appear in either lookup.
        assertEquals(java.util.Arrays.asList("000001", "2000001012345"), looked);
    }

    /** 商品消费 → 扫码 tab: a goods code keyed in, then the screen left before the lookup answers → the answer is dropped. */
    @Test
    public void goodsSaleLeftBeforeCodeLookupAnswers() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        tap(legacyHome(), "good_lin");
        Intent asked = AppDriver.waitForStarted("com.selsalor.app.ui.XiaoFieShouYinActivity");
        // The screen is built directly rather than through started(), so the test keeps the
        // controller that pauses, stops and destroys it.
        org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                org.robolectric.Robolectric.buildActivity(AppDriver.activityClass(asked.getComponent().getClassName()), asked).setup();
        Activity sale = controller.get();
        AppDriver.legacyTab(sale, "rel_saoma");
        tap(sale, "iv_input_goods_num");
        setText(sale, "et_input_num", "G0001");
        unthrottle();
        // Left at once (no frame runs between): the lookup answers after the screen is gone.
        sale.findViewById(id("btn_ok")).performClick();
        controller.pause().stop().destroy();
        // No assertion follows: the test passes if idling 1.5 s delivers the late answer to the
        // destroyed screen without an exception.
        AppDriver.idle(1500);
    }

    /** Home menu 商品消费 (XiaoFieShouYinActivity), with the camera its scan tab asks for. */
    private Activity goodsSale() {
        // The permission is granted before the screen opens, so the scan tab can open the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        // The scan tab loads its beep sound: the test's media player plays any source.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        Activity home = legacyHome();
        tap(home, "good_lin");
        return started("good_lin", "com.selsalor.app.ui.XiaoFieShouYinActivity");
    }

    /** 商品消费: a 满30送5 balance activity on 2 × 美式咖啡 (36), then one taken off (18) → 结账 sends no balance gift. */
    @Test
    public void balanceGiftDroppedBelowActivityThreshold() {
        Activity sale = goodsSale();
        View row = AppDriver.waitForView(sale, "美式咖啡");
        for (int i = 0; i < 2; i++) {
            unthrottle();
            AppDriver.click(AppDriver.inItem(row, "iv_goods_add"));
        }
        unthrottle();
        tap(sale, "xiaofeirel");
        Intent asked = AppDriver.waitForStarted("com.selsalor.app.ui.ChooseCouponActivity");
        JsonObject coupon = new JsonObject();
        coupon.addProperty("Id", "A1");
        coupon.addProperty("ActName", "满30送5");
        coupon.addProperty("ActType", 3);
        // The chooser's result is built by hand: ActType 3 with value1 30 and value2 5, already
        // marked as selected.
        coupon.addProperty("ActInfo", "{\"IsDouble\":0,\"value1\":30,\"value2\":5}");
        coupon.addProperty("IsSel", true);
        java.util.ArrayList<com.selsalor.app.bean.CouponBean> coupons = new java.util.ArrayList<>();
        coupons.add(new com.google.gson.Gson().fromJson(coupon, com.selsalor.app.bean.CouponBean.class));
        // The coupon list is delivered as the result of the exact Intent the chooser was started
        // with.
        shadowOf(sale).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("coup", coupons));
        unthrottle();
        // Taking one off drops the total from 2 × 18 = 36 to 18, under the 30 in value1.
        AppDriver.click(AppDriver.inItem(row, "iv_goods_subtract"));
        unthrottle();
        tap(sale, "tvTips");
        Intent pay = AppDriver.waitForStarted("com.selsalor.app.ui.PayActivity");
        // A totalPrice of 18.0 with ActValue2 of 0.0 shows that the gift of 5 was removed once the
        // total fell under 30.
        assertEquals("18.0", pay.getStringExtra("totalPrice"));
        assertEquals("0.0", pay.getStringExtra("ActValue2"));
    }

    /** 充次续次: no member → refused on the screen; member 1001 → 1 × 手冲咖啡课 paid in cash → the member's count card holds 1. */
    @Test
    public void countsRechargedFromHomeMenu() {
        Activity home = legacyHome();
        Activity times = tile(home, "充次续次", "com.selsalor.app.ui.RechargeTimesActivity");
        tap(times, "tvTips");
        // Without a member, 结算 is refused before anything else is checked.
        AppDriver.waitForToast("请先输入会员卡号");
        tap(times, "mem_root");
        Intent pick = AppDriver.waitForStarted("com.selsalor.app.ui.MemListActivity");
        Activity members = AppDriver.open(pick);
        setText(members, "et_input_goods_info", "1001");
        tap(members, "iv_search_goods");
        JobScreens.waitUntil("no member picked; last toast: " + ShadowToast.getTextOfLatestToast(), members::isFinishing);
        shadowOf(times).receiveResult(pick, Activity.RESULT_OK, shadowOf(members).getResultIntent());
        View row = AppDriver.waitForView(times, "手冲咖啡课");
        tap(times, "tvTips");
        // With a member but no goods in the order, 结算 is refused by a second toast.
        AppDriver.waitForToast("请先录入充次商品");
        unthrottle();
        AppDriver.click(AppDriver.inItem(row, "iv_goods_add"));
        tap(times, "tvTips");
        Activity pay = started("tvTips", "com.selsalor.app.ui.PayActivity");
        setText(pay, "now_pay", "99");
        AppDriver.pay(pay);
        Activity success = started("do_pay", "com.selsalor.app.ui.PaySuccessActivity");
        // Good 4's count card holds 1 remaining after one course is bought, and the order is
        // booked with OrderType 12.
        assertEquals(1.0, stored("CountCards", "GoodsID", "4").get("RemainingCount").getAsDouble(), 0.001);
        assertEquals(12, stored("Orders", "BillCode", success.getIntent().getStringExtra("ding")).get("OrderType").getAsInt());
    }

    /** 充次续次: 1 × 手冲咖啡课 (99) in the order, then its line total cleared → the order total shows 0. */
    @Test
    public void clearedLineTotalLeavesOrderTotal() {
        Activity times = tile(legacyHome(), "充次续次", "com.selsalor.app.ui.RechargeTimesActivity");
        tap(times, "mem_root");
        Intent pick = AppDriver.waitForStarted("com.selsalor.app.ui.MemListActivity");
        Activity members = AppDriver.open(pick);
        setText(members, "et_input_goods_info", "1001");
        tap(members, "iv_search_goods");
        JobScreens.waitUntil("no member picked; last toast: " + ShadowToast.getTextOfLatestToast(), members::isFinishing);
        shadowOf(times).receiveResult(pick, Activity.RESULT_OK, shadowOf(members).getResultIntent());
        unthrottle();
        AppDriver.click(AppDriver.inItem(AppDriver.waitForView(times, "手冲咖啡课"), "iv_goods_add"));
        AppDriver.idle(300);
        // tvCost starts with a currency sign, which substring(1) drops before parsing: 99.0 for
        // one course.
        assertEquals(99.0, Double.parseDouble(AppDriver.text(times, "tvCost").substring(1)), 0.001);
        ((EditText) AppDriver.inItem(AppDriver.waitForView(times, "手冲咖啡课"), "et_total")).setText("");
        // Once the line total is emptied, the order total is worked out again as 0 instead of
        // keeping 99.
        AppDriver.idle(300);
        assertEquals(0.0, Double.parseDouble(AppDriver.text(times, "tvCost").substring(1)), 0.001);
    }

    /** Goods: 商品管理 → 新增: no class picked → refused on the screen; class 零食, code, name and price → the good is stored. */
    @Test
    public void goodAddedFromGoodsManager() {
        Activity home = legacyHome();
        Activity goods = tile(home, "商品管理", "com.selsalor.app.ui.GoodsManagerActivity");
        tap(goods, "btn_add_new_good");
        Activity add = started("btn_add_new_good", "com.selsalor.app.ui.AddGoodActivity");
        // The private parentClass list fills when the screen's goods classes arrive, and the class
        // picker has no choices before that.
        JobScreens.waitUntil("classes", () -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(add, "parentClass")).isEmpty());
        tap(add, "btn_add_new_member");
        // The expected toast begins with a space, to match the app's text exactly.
        AppDriver.waitForToast(" 请选择商品分类");
        tap(add, "rel_type");
        // The class picker is the latest popup window, and its content view is a ListView. The
        // item whose text is 零食 is clicked through performItemClick.
        android.widget.ListView choices = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if ("零食".equals(String.valueOf(choices.getAdapter().getItem(i)))) {
                choices.performItemClick(null, i, i);
            }
        }
        assertEquals("零食", AppDriver.text(add, "tv_type"));
        setText(add, "et_good_num", "G0002");
        setText(add, "et_good_name", "饼干");
        setText(add, "et_good_price", "8");
        tap(add, "btn_add_new_member");
        AppDriver.waitForToast("添加产品成功");
        assertTrue(add.isFinishing());
        JsonObject stored = stored("Goods", "GoodsCode", "G0002");
        assertEquals("饼干", stored.get("GoodsName").getAsString());
        // The class 零食 is stored with id 3 in the server's seed data.
        assertEquals("3", stored.get("GoodsClass").getAsString());
        assertEquals(8.0, stored.get("Price").getAsDouble(), 0.001);
    }

    /**
     * The search is depth-first in child order and returns the first EditText found, or null when
     * the tree holds none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the home menu tile with this name and opens the screen it starts. */
    private static Activity tile(Activity home, String name, String screen) {
        // The tile is found by its label text, and AppDriver.row gives the view that is then
        // clicked.
        View item = AppDriver.row(AppDriver.waitForView(home, name));
        unthrottle();
        AppDriver.click(item);
        // The tile's name is also the label passed to started.
        return started(name, screen);
    }
}
