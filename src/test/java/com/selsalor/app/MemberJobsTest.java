/*
 * Drives the member screens of the point-of-sale app under Robolectric against a local server, and
 * checks each outcome on screen and through the server's own calls. Each test starts from the home
 * screen, reached by login(). It taps views, types into fields and, where a screen starts another
 * one for a result, opens that screen and hands its result back by hand. The tests share one
 * server for the whole class, so every test that creates members uses card numbers no other test
 * uses. Private helpers hold the shared steps: searching a member, opening details, picking a
 * member, paying in cash and simulating an NFC read.
 */
package com.selsalor.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static com.selsalor.app.AppDriver.click;
import static com.selsalor.app.AppDriver.idle;
import static com.selsalor.app.AppDriver.server;
import static com.selsalor.app.AppDriver.waitForStarted;
import static com.selsalor.app.AppDriver.waitForToast;
import static com.selsalor.app.AppDriver.waitForView;
import static com.selsalor.app.JobScreens.data;
import static com.selsalor.app.JobScreens.id;
import static com.selsalor.app.JobScreens.post;
import static com.selsalor.app.JobScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Member jobs through the screens, as the home menu and the member screens start them, against the
 * local back-end stand-in. Seed merchant "selsalor" (admin / 123456): member 1001 张三 (13900000001, balance 100,
 * 50 points), levels 普通会员 / 金卡会员, count goods 手冲咖啡课.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MemberJobsTest {

    /**
     * Package prefix of the app's screens; each test appends a screen's simple class name to get
     * the name that waitForStarted and JobScreens.open expect.
     */
    private static final String ACTIVITY = "com.lanrobex.app.ui.activity.";
    /**
     * A class rule starts one server for all tests of the class, so members, levels and bills
     * saved by one test can still be there in a later one.
     */
    @ClassRule
    public static final AppDriver.ServerRule SERVER = new AppDriver.ServerRule();

    /** Launcher → login → home (home loads the permissions and the member fields the screens read). */
    @Before
    public void login() {
        // Clears the driver's click record both before and after login, so taps made during login
        // don't carry over into the test.
        AppDriver.resetClicks();
        JobScreens.login();
        // Opens home straight from its class name after JobScreens.login().
        AppDriver.open(new Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(), AppDriver.HOME));
        // The 500 ms idle lets home's startup requests finish before a test opens member screens
        // that depend on them.
        idle(500);
        AppDriver.resetClicks();
    }

    /** Home search lists two members matching a mobile prefix; a search hitting nothing keeps the list. */
    @Test
    public void memberSearchListsMatches() {
        // An empty Id makes SaveMemberManagement create a member; its mobile shares the prefix
        // 139000 with the seed member, so the search below matches exactly two.
        Map<String, String> member = new HashMap<>();
        member.put("Id", "");
        member.put("CardID", "1002");
        member.put("CardName", "李四");
        member.put("Mobile", "13900000002");
        data(post("SaveMemberManagement", member));
        Activity search = JobScreens.open(ACTIVITY + "SearchVipActivity", new Intent().putExtra("tag", "homefragment"));
        EditText edit = search.findViewById(id("edit"));
        RecyclerView list = search.findViewById(id("recy"));
        // Setting the text and then firing IME_ACTION_SEARCH is how the screen's search starts; a
        // text change alone starts no request.
        edit.setText("139000");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("two members listed", () -> list.getAdapter().getItemCount() == 2);
        edit.setText("nobody");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The test treats the box being emptied as the sign that the screen has handled the
        // search; only after that is the unchanged count of 2 meaningful.
        waitUntil("search done", () -> edit.getText().length() == 0);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Menu 会员登记 saves a new member; the card number the code checks left empty is refused on the screen. */
    @Test
    public void registerMember() {
        // opType true opens the screen in its new-member mode, the same extra the menu passes.
        Activity register = JobScreens.open(ACTIVITY + "MemberRegistrationActivity", new Intent().putExtra("opType", true));
        // Confirming before the level list has loaded would race the level reply, so the test
        // waits for it first.
        waitForLevels(register);
        ((EditText) register.findViewById(id("et_mem_name"))).setText("王五");
        // With a name but no card number, the screen refuses synchronously, so the toast can be
        // read straight after the tap.
        click(register.findViewById(id("rtv_confirm")));
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(id("cardnum_edit"))).setText("2001");
        ((EditText) register.findViewById(id("et_mobile"))).setText("13700000005");
        // The click record is cleared before tapping the same confirm button a second time.
        AppDriver.resetClicks();
        click(register.findViewById(id("rtv_confirm")));
        waitForToast("新增会员成功");
        // search() reads the member back from the server by the new card number, so this checks
        // what was stored, not what the screen shows.
        JsonObject saved = search("2001");
        assertEquals("王五", saved.get("CardName").getAsString());
        assertEquals("13700000005", saved.get("Mobile").getAsString());
    }

    /** Search → details → 更换卡号 (mismatched and taken numbers refused, a free one stored), then 会员等级 → 金卡会员. */
    @Test
    public void memberDetailsChangeCard() {
        // Creates a second member holding card 1003, so the change to 1003 below collides with a
        // number that is already taken.
        Map<String, String> member = new HashMap<>();
        member.put("Id", "");
        member.put("CardID", "1003");
        member.put("CardName", "赵六");
        data(post("SaveMemberManagement", member));
        // Found by mobile, not by card number, so lookups keep finding the seed member after this
        // test moves its card to 1009.
        Activity details = memberDetails("13900000001");
        function(details, "更换卡号");
        Activity change = AppDriver.open(waitForStarted(ACTIVITY + "ChangeMembershipActivity"));
        EditText newCard = change.findViewById(id("et_tv_new_card_no"));
        EditText confirm = change.findViewById(id("et_confirm_card_no"));
        newCard.setText("1009");
        // The two fields differ, so the screen refuses before any request is sent.
        confirm.setText("1008");
        click(change.findViewById(id("rtv_confirm")));
        assertEquals("两次输入卡号不一致", ShadowToast.getTextOfLatestToast());
        newCard.setText("1003");
        confirm.setText("1003");
        click(change.findViewById(id("rtv_confirm")));
        // The server refuses this number, so waitForToast is needed where the earlier local check
        // could be read at once.
        waitForToast("卡号已存在");
        newCard.setText("1009");
        confirm.setText("1009");
        click(change.findViewById(id("rtv_confirm")));
        waitForToast("换卡成功");
        // The old member is now found under 1009 with its name unchanged.
        assertEquals("张三", search("1009").get("CardName").getAsString());
        // Clears the click record before tapping the details grid a second time.
        AppDriver.resetClicks();
        function(details, "会员等级");
        Activity level = AppDriver.open(waitForStarted(ACTIVITY + "ModifyMembershipLevelActivity"));
        ListView levels = level.findViewById(id("lv_level"));
        waitUntil("levels listed", () -> levels.getAdapter().getCount() >= 2);
        // Confirming with no other row chosen is refused, since the member already holds the
        // preselected level.
        click(level.findViewById(id("rtv_confirm")));
        assertEquals("会员已是该等级", ShadowToast.getTextOfLatestToast());
        // Walks the adapter to the index of 金卡会员, so performItemClick gets the position the list
        // uses.
        int gold = 0;
        while (!"金卡会员".equals(levels.getAdapter().getItem(gold))) {
            gold++;
        }
        // The row view is fetched and checked as shown before the click, so the tap goes to a row
        // the list has actually drawn.
        View goldRow = AppDriver.findText(levels, "金卡会员");
        AppDriver.checkShown(goldRow);
        levels.performItemClick(goldRow, gold, gold);
        click(level.findViewById(id("rtv_confirm")));
        waitForToast("调整成功");
        // The stored LevelID becomes 2 after the change; the member is looked up under its new
        // card.
        assertEquals("2", search("1009").get("LevelID").getAsString());
    }

    /** Menu 会员充值 → pick member → 100 in cash; the balance grows by 100 and the details' recharge history lists it. No member / no amount is refused. */
    @Test
    public void rechargeMember() {
        // The balance is read from the server first, so the check below holds for whatever balance
        // earlier tests left.
        double before = search("13900000001").get("Money").getAsDouble();
        Activity recharge = JobScreens.open(ACTIVITY + "MemberRechargeActivity", new Intent());
        // Each refusal is checked in order: no member, then no amount, each on its own tap of the
        // same button.
        click(recharge.findViewById(id("confirm_recharge_btn")));
        assertEquals("请选择会员", ShadowToast.getTextOfLatestToast());
        pickMember(recharge, "13900000001");
        click(recharge.findViewById(id("confirm_recharge_btn")));
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) recharge.findViewById(id("et_input_money"))).setText("100");
        click(recharge.findViewById(id("confirm_recharge_btn")));
        payInCash();
        // Money is a double; for example, with 100 before the expected value is 200, compared
        // within 0.001.
        assertEquals(before + 100, search("13900000001").get("Money").getAsDouble(), 0.001);
        Activity details = memberDetails("13900000001");
        click(details.findViewById(id("RlHistoricalRechargeRecords")));
        Activity history = AppDriver.open(waitForStarted(ACTIVITY + "HistoricalRechargeActivity"));
        // The row is matched by the amount formatted as the app formats it, so the text agrees
        // with what the list renders.
        AppDriver.scrollTo(history, "recy", "¥" + com.selsalor.modulebase.utils.CommonUtils.showDouble(100, true));
        click(history.findViewById(id("right_lay_two")));
        // The filter button starts RecordFilterActivity, and its title extra tells it which record
        // list it filters.
        assertEquals("历史充值记录筛选", waitForStarted("com.lanrobex.app.ui.activity.RecordFilterActivity").getStringExtra("title"));
    }

    /** Menu 充次续次 → pick member → two uses of 手冲咖啡课 → cash; the member has 2 more uses, shown by 计次卡查询. No goods is refused. */
    @Test
    public void rechargeCounts() {
        // Remaining uses are read before the sale; two taps on the goods' add button below make a
        // quantity of 2.
        int before = search("13900000001").get("RemainingCount").getAsInt();
        Activity succession = JobScreens.open(ACTIVITY + "SuccessionActivity", new Intent());
        pickMember(succession, "13900000001");
        // Billing before any goods is chosen is refused.
        click(succession.findViewById(id("bill_please")));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        View goods = AppDriver.scrollTo(succession, "right_recy", "手冲咖啡课");
        click(AppDriver.inItem(goods, "shop_add"));
        click(AppDriver.inItem(goods, "shop_add"));
        click(succession.findViewById(id("bill_please")));
        payInCash();
        // For example, 5 uses before gives 7 after the paid count sale.
        assertEquals(before + 2, search("13900000001").get("RemainingCount").getAsInt());
        Activity details = memberDetails("13900000001");
        click(details.findViewById(id("RlQueryTimeCard")));
        Activity cards = AppDriver.open(waitForStarted(ACTIVITY + "CountingCardActivity"));
        // The count card list shows the goods by name once the uses are stored.
        AppDriver.scrollTo(cards, "recy", "手冲咖啡课");
    }

    /** Menu 会员等级 → add: a level with no name is refused; 钻石会员 with 初始计次 2 × 手冲咖啡课 is saved and listed. */
    @Test
    public void memberLevels() {
        Activity levels = JobScreens.open(ACTIVITY + "VipLevelActivity", new Intent());
        // Waits until an existing level is listed before tapping add, so the list screen has
        // loaded.
        AppDriver.scrollTo(levels, "recy", "金卡会员");
        click(levels.findViewById(id("right_lay_two")));
        Activity add = AppDriver.open(waitForStarted(ACTIVITY + "AddMemLevelActivity"));
        // Saving an empty form is refused on the name first.
        click(add.findViewById(id("rtv_save")));
        assertEquals("请输入等级名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(id("et_level_name_input"))).setText("钻石会员");
        ((EditText) add.findViewById(id("et_level_card_amount"))).setText("0");
        ((EditText) add.findViewById(id("et_level_init_blance"))).setText("0");
        ((EditText) add.findViewById(id("et_level_discount_percent"))).setText("0.8");
        ((EditText) add.findViewById(id("et_consume_money"))).setText("1");
        ((EditText) add.findViewById(id("et_get_point"))).setText("1");
        ((EditText) add.findViewById(id("et_level_expirate_time"))).setText("0");
        // The goods picker is started for a result; the test opens the started intent itself, then
        // feeds the picker's result back to the add screen.
        click(add.findViewById(id("tv_count_item")));
        Intent started = shadowOf(add).getNextStartedActivityForResult().intent;
        Activity counting = AppDriver.open(started);
        View goods = AppDriver.scrollTo(counting, "recy", "手冲咖啡课");
        click(AppDriver.inItem(goods, "shop_add"));
        click(AppDriver.inItem(goods, "shop_add"));
        // Back sets the picker's result, which receiveResult then passes on, as the system would
        // when the picker closes.
        counting.onBackPressed();
        shadowOf(add).receiveResult(started, shadowOf(counting).getResultCode(), shadowOf(counting).getResultIntent());
        // The summary counts distinct goods, so two taps on one goods still show one item.
        assertEquals("共1个商品", AppDriver.text(add, "tv_count_item"));
        // Clears the click record before tapping save a second time.
        AppDriver.resetClicks();
        click(add.findViewById(id("rtv_save")));
        waitForToast("新增会员等级成功");
        JsonObject saved = null;
        // Scans the whole level list; if several levels carried the name, the last one would be
        // kept.
        for (JsonElement level : data(post("GetMemLevelList", new HashMap<>())).getAsJsonObject().getAsJsonArray("list")) {
            if (level.getAsJsonObject().get("LevelName").getAsString().equals("钻石会员")) {
                saved = level.getAsJsonObject();
            }
        }
        assertNotNull("钻石会员 not listed", saved);
        // The goods name appears somewhere in the saved level's JSON, which shows that the initial
        // count list was stored with the level.
        assertTrue(saved.toString(), saved.toString().contains("手冲咖啡课"));
    }

    /** Menu 积分变动 → pick member → add 30 points; deducting more than the member has is refused. */
    @Test
    public void pointChange() {
        // Points are read before the change, so the later comparisons are relative to the current
        // balance.
        int before = search("13900000001").get("Point").getAsInt();
        Activity change = JobScreens.open(ACTIVITY + "PointChangeActivity", new Intent());
        pickMember(change, "13900000001");
        ((EditText) change.findViewById(id("et_chg_num"))).setText("30");
        click(change.findViewById(id("tv_confirm")));
        // The screen's request runs in the background, so the test polls the server until the 30
        // points show.
        waitUntil("points added", () -> search("13900000001").get("Point").getAsInt() == before + 30);
        Map<String, String> deduct = new HashMap<>();
        // Index 1 is the deduction used here; asking for one point more than the member now holds
        // gets the server's error string from post().
        deduct.put("Id", search("13900000001").get("Id").getAsString());
        deduct.put("Index", "1");
        // For example, with 50 before the member holds 80, and deducting 81 is refused.
        deduct.put("Point", String.valueOf(before + 31));
        deduct.put("Remark", "");
        assertEquals("100007 会员积分不足", post("MemPointAdjust", deduct));
    }

    /** Menu 积分兑换 → no member / no gift refused → pick member → 定制咖啡杯 (50 points) → 兑换成功 shows the 50 points; 50 points are taken. */
    @Test
    public void redeemGift() {
        // Index 0 adds 60 points first, so the member holds at least the gift's 50 points whatever
        // the balance was before.
        Map<String, String> add = new HashMap<>();
        add.put("Id", search("13900000001").get("Id").getAsString());
        add.put("Index", "0");
        add.put("Point", "60");
        add.put("Remark", "");
        data(post("MemPointAdjust", add));
        int before = search("13900000001").get("Point").getAsInt();
        Activity redeem = JobScreens.open(ACTIVITY + "RedeemActivity", new Intent());
        // The checks run in order: no member first, then no gift, each on its own tap.
        click(redeem.findViewById(id("exchange_btn")));
        assertEquals("请选择会员", ShadowToast.getTextOfLatestToast());
        pickMember(redeem, "13900000001");
        click(redeem.findViewById(id("exchange_btn")));
        assertEquals("请选择礼品", ShadowToast.getTextOfLatestToast());
        // Finds the gift row by name and taps its add button once, for one unit of the gift.
        click(AppDriver.inItem(AppDriver.scrollTo(redeem, "recy", "定制咖啡杯"), "shop_add"));
        click(redeem.findViewById(id("exchange_btn")));
        Intent done = waitForStarted(ACTIVITY + "SuccessfulRedemptionActivity");
        // waitForStarted can return null; the message then carries the last toast, which tells why
        // the exchange was refused.
        assertNotNull("no success screen; last toast: " + ShadowToast.getTextOfLatestToast(), done);
        // The success screen shows the points paid with two decimals.
        assertEquals("50.00", AppDriver.text(AppDriver.open(done), "tv_pay_point"));
        // For example, 110 points before leaves 60 after the 50-point gift.
        assertEquals(before - 50, search("13900000001").get("Point").getAsInt());
    }

    /** Rules: a level in use cannot be deleted; a count card of another member is not found. */
    @Test
    public void levelAndCountCardRules() {
        Map<String, String> delete = new HashMap<>();
        // The level of the seed member is in use, so its delete is refused with the server's code
        // and message.
        delete.put("Id", search("13900000001").get("LevelID").getAsString());
        assertEquals("100006 该等级下还有会员，不能删除", post("DeleteMemLevel", delete));
        Map<String, String> delay = new HashMap<>();
        delay.put("MemID", "1");
        // An unknown count card id is refused with its own error, whatever date is passed.
        delay.put("MemberCountCardID", "no-such-card");
        delay.put("PassDate", "20271231");
        assertEquals("100003 次卡不存在", post("DelayMemberCountCard", delay));
    }

    /** The member picker (as 客户关怀 starts it) → 筛选 (MemberScreeningActivity) → level 银卡会员 → 查询: only that level's member is listed. */
    @Test
    public void memberPickerFilter() {
        // Creates the new level and then a member in it, so exactly one member matches the filter.
        Map<String, String> level = new HashMap<>();
        level.put("Id", "");
        level.put("LevelName", "银卡会员");
        data(post("SaveMemLevel", level));
        saveMember("1004", "周八", levelId("银卡会员"));
        Activity picker = JobScreens.open(ACTIVITY + "SelectMemberActivity", new Intent());
        // Waits until the picker's list shows the seed member before opening the filter.
        AppDriver.scrollTo(picker, "recy", "张三");
        click(picker.findViewById(id("right_lay_two")));
        // The filter screen is started for a result; the test opens it and later returns its
        // result to the picker by hand.
        Intent started = shadowOf(picker).getNextStartedActivityForResult().intent;
        Activity screening = AppDriver.open(started);
        waitForLevels(screening);
        click(screening.findViewById(id("rl_level")));
        // The level is chosen from the list dialog the screen opens.
        AppDriver.chooseInDialog("银卡会员");
        assertEquals("银卡会员", AppDriver.text(screening, "tv_level"));
        click(screening.findViewById(id("rtv_query")));
        // Without this hand-back the picker would never see the filter, and its list would not be
        // narrowed.
        shadowOf(picker).receiveResult(started, shadowOf(screening).getResultCode(), shadowOf(screening).getResultIntent());
        RecyclerView list = picker.findViewById(id("recy"));
        // Polls until the reloaded list holds a single row, then checks that row by name.
        waitUntil("only the 银卡会员 member", () -> list.getAdapter().getItemCount() == 1);
        AppDriver.scrollTo(picker, "recy", "周八");
    }

    /** 会员登记 takes the card number from an NFC card, a photo from the album (picture stand-in) and the custom field 微信号; the member is stored with them, and the same card read on the search screen opens its details. */
    @Test
    public void registerWithCardReadAndPhoto() throws Exception {
        // Granting these permissions first lets the screen open the album without asking at
        // runtime.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        java.io.File photo = new java.io.File(app.getCacheDir(), "album.jpg"); // the album's picture, as its provider serves it
        // Writes a small valid JPEG to serve as the picked picture's bytes.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The card UID bytes; readCard wraps them in a mock tag.
        byte[] card = {0x04, (byte) 0xA1, (byte) 0xB2, 0x3C};
        Activity register = JobScreens.open(ACTIVITY + "MemberRegistrationActivity", new Intent().putExtra("opType", true));
        waitForLevels(register);
        readCard(register, card);
        // The screen writes the UID read from the tag into the card number field as this text.
        assertEquals("04A1B23C", AppDriver.text(register, "cardnum_edit"));
        click(register.findViewById(id("ctiv_add_header")));
        // The avatar tap opens a dialog; its select_picture option starts the album intent checked
        // below.
        click(ShadowDialog.getLatestDialog().findViewById(id("select_picture")));
        idle(200);
        Intent album = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        android.net.Uri picked = android.net.Uri.parse("content://media/external/images/media/7");
        // Registers the file's stream under the picked URI, so the screen can read the picture
        // through the content resolver.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new java.io.FileInputStream(photo));
        // Returns the URI the way the album would, as data of an OK result.
        shadowOf(register).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        idle(200);
        ((EditText) register.findViewById(id("et_mem_name"))).setText("孙七");
        ((EditText) register.findViewById(id("et_mobile"))).setText("13700000007");
        // The custom field is found by its label; its input is looked up in the label's parent
        // row.
        View wechat = waitForView(register, "微信号");
        ((EditText) ((View) wechat.getParent()).findViewById(id("et_custom_field_input"))).setText("sun7");
        // Clears the click record before tapping confirm.
        AppDriver.resetClicks();
        click(register.findViewById(id("rtv_confirm")));
        waitForToast("新增会员成功");
        JsonObject saved = search("04A1B23C");
        // The stored avatar is a server path starting with /img/, which shows that the picture was
        // uploaded and not just shown locally.
        assertTrue(saved.toString(), saved.get("Avatar").getAsString().startsWith("/img/"));
        assertTrue(saved.toString(), saved.get("CustomFields").toString().contains("\"ModelValue\":\"sun7\""));
        Activity searchScreen = JobScreens.open(ACTIVITY + "SearchVipActivity", new Intent().putExtra("tag", "homefragment"));
        // The same UID read on the search screen finds the member by card number and opens its
        // details.
        readCard(searchScreen, card);
        Intent details = waitForStarted(ACTIVITY + "MemberDetailsActivity");
        assertNotNull("card read opened no details; last toast: " + ShadowToast.getTextOfLatestToast(), details);
        // Waits until the details screen shows the member's name.
        AppDriver.waitForView(AppDriver.open(details), "孙七");
    }

    /** Details → 修改密码 (old password asked, then mismatched new ones refused, then stored; a wrong old one is refused) and 状态调整 locks the card, which a sale then refuses. */
    @Test
    public void memberPasswordAndLock() {
        // An empty LevelID is passed, so the member is saved with no level chosen.
        saveMember("1006", "吴十", "");
        String memberId = search("1006").get("Id").getAsString();
        Activity details = memberDetails("1006");
        function(details, "修改密码");
        Activity password = AppDriver.open(waitForStarted(ACTIVITY + "MemberPasswordActivity"));
        // An empty form first asks for the old password.
        click(password.findViewById(id("rtv_confirm")));
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        ((com.suke.widget.SwitchButton) password.findViewById(id("sb_can_discount"))).toggle(false);
        ((EditText) password.findViewById(id("et_new_pwd"))).setText("666");
        ((EditText) password.findViewById(id("et_confirm_pwd"))).setText("667");
        // New passwords that differ are refused on the screen.
        click(password.findViewById(id("rtv_confirm")));
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(id("et_confirm_pwd"))).setText("666");
        click(password.findViewById(id("rtv_confirm")));
        // The screen closes itself on success, so isFinishing marks the saved state.
        waitUntil("password saved", password::isFinishing);
        Map<String, String> check = new HashMap<>();
        check.put("MemId", memberId);
        check.put("MemberPwd", "666");
        // Checks the stored password directly against the server.
        data(post("CheckMemberPwd", check));
        Map<String, String> wrongOld = new HashMap<>();
        wrongOld.put("Id", memberId);
        wrongOld.put("Check", "1");
        wrongOld.put("OldPwd", "000");
        wrongOld.put("NewPwd", "777");
        // A wrong old password sent with Check 1 is refused with the server's error string.
        assertEquals("100002 原密码错误", post("MemUpdatePassword", wrongOld));
        // Clears the click record before tapping the grid a second time.
        AppDriver.resetClicks();
        function(details, "状态调整");
        Activity lock = AppDriver.open(waitForStarted(ACTIVITY + "AccountLockoutActivity"));
        ((com.suke.widget.SwitchButton) lock.findViewById(id("sb_mem_lock"))).toggle(false);
        // Flipping the lock switch sends the request right away; the success toast confirms it,
        // and State 1 is what the member then holds.
        waitForToast("操作成功");
        assertEquals(1, search("1006").get("State").getAsInt());
        Map<String, String> sale = new HashMap<>();
        sale.put("Order", "{\"MemID\":\"" + memberId + "\",\"TotalMoney\":10}");
        sale.put("Payments", "[{\"PaymentCode\":\"001\",\"PayAmount\":10}]");
        // A quick sale for the locked member is refused with the server's code and message.
        assertEquals("100006 会员卡已锁定，不能使用", post("QuickConsume", sale));
    }

    /** A level with 90 days' validity and 初始计次 3 × 手冲咖啡课 gives a new member an expiry and a count card; details → 会员延期 10 days, 计次卡查询 → 次卡详情 → 延期 1 year. */
    @Test
    public void memberAndCountCardExtension() {
        Map<String, String> level = new HashMap<>();
        level.put("Id", "");
        level.put("LevelName", "季卡会员");
        // TimeCardQty 90 gives the new member an expiry date; the count list gives 3 uses of the
        // goods.
        level.put("TimeCardQty", "90");
        level.put("StartCountList", "[{\"Id\":\"4\",\"GoodsCode\":\"S0001\",\"GoodsName\":\"手冲咖啡课\",\"Qty\":3}]");
        data(post("SaveMemLevel", level));
        saveMember("1005", "钱九", levelId("季卡会员"));
        Activity details = memberDetails("1005");
        function(details, "会员延期");
        Activity extend = AppDriver.open(waitForStarted(ACTIVITY + "MemberExtendAct"));
        click(extend.findViewById(id("tv_submit")));
        // Submitting before entering a number of days is refused.
        assertEquals("请设置延期的日期！", ShadowToast.getTextOfLatestToast());
        ((EditText) extend.findViewById(id("et_extend_count"))).setText("10");
        // The resulting day is read from the screen before submitting; with the dashes removed it
        // must equal the stored PassDate.
        String extended = AppDriver.text(extend, "tv_result_day");
        click(extend.findViewById(id("tv_submit")));
        // Submit asks for confirmation; the test accepts it with the dialog's positive button.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        waitForToast("会员延期成功");
        assertEquals(extended.replace("-", ""), search("1005").get("PassDate").getAsString());
        click(details.findViewById(id("RlQueryTimeCard")));
        Activity cards = AppDriver.open(waitForStarted(ACTIVITY + "CountingCardActivity"));
        click(AppDriver.inItem(AppDriver.scrollTo(cards, "recy", "手冲咖啡课"), "ll_item"));
        Activity card = AppDriver.open(waitForStarted(ACTIVITY + "CountingCardDetailsAct"));
        // The 3 uses come from the level's initial count list.
        assertEquals("3", AppDriver.text(card, "tv_sycount"));
        // The card's new date is read as the screen previews it, before the extension is
        // submitted.
        String cardDate = AppDriver.text(card, "tv_time_new");
        click(card.findViewById(id("tv_submit")));
        // This dialog has its own tv_submit, looked up inside the dialog rather than on the
        // screen.
        click(ShadowDialog.getLatestDialog().findViewById(id("tv_submit")));
        waitForToast("次卡延期成功");
        Map<String, String> query = new HashMap<>();
        query.put("MemID", search("1005").get("Id").getAsString());
        query.put("Type", "3");
        // Type 3 lists the member's count cards; the first entry is the only card this member was
        // given.
        JsonObject stored = data(post("GetCashierGoodsListPage", query)).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(cardDate.replace("-", ""), stored.get("PassDate").getAsString());
    }

    /** An expired member is extended (会员延期); back on the reloaded details the other functions open again. */
    @Test
    public void extendedMemberIsNoLongerBlocked() {
        saveMember("1008", "孙十一", "");
        Map<String, String> expire = new HashMap<>();
        expire.put("Id", search("1008").get("Id").getAsString());
        // Sets the pass date to one day before now (86400000 ms), so the member is expired.
        expire.put("PassDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L)));
        data(post("MemberDelay", expire));
        // The member search refuses an expired member; the home tab's list row opens the details (查看).
        Activity home = AppDriver.open(new Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(), AppDriver.HOME));
        // Switches home to the member tab; the idle lets the fragment load its list.
        click(home.findViewById(id("LlMember")));
        idle(300);
        View tab = null;
        // Keeps the view of the fragment whose class is MemberListFragement; it stays null if none
        // is attached.
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            tab = fragment.getClass().getSimpleName().equals("MemberListFragement") ? fragment.getView() : tab;
        }
        click(inRow(tab, "1008", "孙十一", "ray"));
        Activity details = AppDriver.open(waitForStarted(ACTIVITY + "MemberDetailsActivity"));
        waitUntil("functions", () -> ((android.widget.GridView) details.findViewById(id("wgv_functions"))).getAdapter() != null);
        function(details, "会员等级");
        // An expired member's other functions are refused with a toast.
        assertEquals("会员已过期!", ShadowToast.getTextOfLatestToast());
        AppDriver.resetClicks();
        function(details, "会员延期");
        Intent started = waitForStarted(ACTIVITY + "MemberExtendAct");
        Activity extend = AppDriver.open(started);
        ((EditText) extend.findViewById(id("et_extend_count"))).setText("10");
        click(extend.findViewById(id("tv_submit")));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        waitForToast("会员延期成功");
        // Returning the extend screen's result to the details screen is what makes it reload the
        // member.
        shadowOf(details).receiveResult(started, shadowOf(extend).getResultCode(), shadowOf(extend).getResultIntent());
        String passDate = search("1008").get("PassDate").getAsString();
        // The details screen keeps the member in a private field; the test polls it by reflection
        // until the new pass date has loaded.
        waitUntil("details reloaded", () -> passDate.equals(String.valueOf(((com.lanrobex.app.data.bean.MemDetailsBean)
                org.robolectric.util.ReflectionHelpers.getField(details, "currentMemDetailsBean")).getPassDate())));
        AppDriver.resetClicks();
        function(details, "修改密码");
        // Once reloaded, 修改密码 starts its screen again instead of being refused.
        assertNotNull("修改密码 blocked: " + ShadowToast.getTextOfLatestToast(), waitForStarted(ACTIVITY + "MemberPasswordActivity"));
    }

    /** A sale, a recharge and the sale's points of 张三 are listed by 历史消费记录 (details), 充值记录 and 积分记录 (统计 tab). */
    @Test
    public void memberRecords() {
        Map<String, String> order = new HashMap<>();
        // TotalPoint 30 makes the sale give points, so the point list has a row with the same bill
        // code.
        order.put("Order", "{\"MemID\":\"1\",\"TotalMoney\":30,\"TotalPoint\":30}");
        order.put("Details", "[]");
        order.put("Payments", "[{\"PaymentCode\":\"001\",\"PayAmount\":30}]");
        // Bill codes from the server identify each record row by its text.
        String sale = data(post("QuickConsume", order)).getAsJsonObject().get("BillCode").getAsString();
        // The same map is reused for the top-up; Details stays [] from the sale.
        order.put("Order", "{\"MemID\":\"1\",\"TotalMoney\":100}");
        order.put("Payments", "[{\"PaymentCode\":\"001\",\"PayAmount\":100}]");
        String topUp = data(post("TopUp", order)).getAsJsonObject().get("BillCode").getAsString();
        Activity details = memberDetails("13900000001");
        click(details.findViewById(id("RlHistoricalConsumptionRecords")));
        Activity consumed = AppDriver.open(waitForStarted(ACTIVITY + "ConsumptionRecordActivity"));
        AppDriver.scrollTo(consumed, "recy", sale);
        AppDriver.scrollTo(JobScreens.open(ACTIVITY + "RechargeRecordActivity", new Intent()), "recy", topUp);
        // The point record is found by the sale's bill code.
        AppDriver.scrollTo(JobScreens.open(ACTIVITY + "PointRecordActivity", new Intent()), "recy", sale);
    }

    /** Home tab 会员 searches its list; 修改 opens 会员登记 with the member and stores the new name; 删除 refuses 张三 (balance left) and deletes a member without. */
    @Test
    public void memberListTabEditAndDelete() {
        // An empty LevelID is passed, so the member is saved with no level.
        saveMember("1007", "郑十一", "");
        Activity home = AppDriver.open(new Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(), AppDriver.HOME));
        click(home.findViewById(id("LlMember")));
        idle(300);
        View tab = null;
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            tab = fragment.getClass().getSimpleName().equals("MemberListFragement") ? fragment.getView() : tab;
        }
        // Taps 修改 in the single row the tab search returns; it opens the registration screen
        // filled with the member.
        click(inRow(tab, "1007", "郑十一", "modify"));
        Activity edit = AppDriver.open(waitForStarted(ACTIVITY + "MemberRegistrationActivity"));
        idle(300);
        ((EditText) edit.findViewById(id("et_mem_name"))).setText("郑十二");
        click(edit.findViewById(id("rtv_confirm")));
        waitForToast("修改会员成功");
        assertEquals("郑十二", search("1007").get("CardName").getAsString());
        // The seed member still has a balance, so delete is refused with no confirm dialog.
        click(inRow(tab, "13900000001", "张三", "del"));
        assertEquals("会员账户有余额，不能删除", ShadowToast.getTextOfLatestToast());
        click(inRow(tab, "1007", "郑十二", "del"));
        // A member with no balance is deleted after the confirm dialog.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        AppDriver.waitForShownToast("会员删除成功");
        Map<String, String> params = new HashMap<>();
        params.put("SearchCriteria", "1007");
        params.put("Type", "0");
        // A search for the deleted card returns an empty array.
        assertEquals(0, data(post("SearchMemCardList", params)).getAsJsonArray().size());
    }

    /** Home search with the member's key (one hit) opens the member's details as the program does. */
    private static Activity memberDetails(String key) {
        // The key must match exactly one member, since the details screen is expected to start
        // straight from the search.
        Activity search = JobScreens.open(ACTIVITY + "SearchVipActivity", new Intent().putExtra("tag", "homefragment"));
        EditText edit = search.findViewById(id("edit"));
        edit.setText(key);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent details = waitForStarted(ACTIVITY + "MemberDetailsActivity");
        assertNotNull("details not opened; last toast: " + ShadowToast.getTextOfLatestToast(), details);
        Activity activity = AppDriver.open(details);
        // The function grid's adapter is set once the details have loaded, so the callers'
        // function() taps find their cells.
        waitUntil("functions", () -> ((android.widget.GridView) activity.findViewById(id("wgv_functions"))).getAdapter() != null);
        return activity;
    }

    /** Waits until the screen's member levels (levelNmae, filled by the level list reply) are loaded. */
    private static void waitForLevels(Activity activity) {
        // Reads the screen's private levelNmae list by reflection and waits until it holds at
        // least one level.
        waitUntil("levels", () -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(activity, "levelNmae")).isEmpty());
    }

    /** Taps the function of the member details grid that shows this name (its cell as the grid draws it). */
    private static void function(Activity details, String name) {
        // Matches the text as drawn inside the grid, so only a function the grid shows can be
        // tapped.
        View shown = AppDriver.findText(details.findViewById(id("wgv_functions")), name);
        assertNotNull("no function " + name, shown);
        // Taps the ll_item container of the cell holding the name.
        click(AppDriver.inItem(shown, "ll_item"));
    }

    /** Taps the member box (edit) of a screen, searches the key on SearchVipActivity and hands its result back. */
    private static void pickMember(Activity caller, String key) {
        // The member box starts the search screen for a result; the assertion checks that this is
        // the screen started.
        click(caller.findViewById(id("edit")));
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(ACTIVITY + "SearchVipActivity", started.getComponent().getClassName());
        Activity search = AppDriver.open(started);
        EditText edit = search.findViewById(id("edit"));
        edit.setText(key);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search screen finishes itself once one member matches, with the member in its
        // result.
        waitUntil("member picked", search::isFinishing);
        // Returns the search result to the caller, as the system would.
        shadowOf(caller).receiveResult(started, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle(200);
        // Checks the shown name; callers pass only keys of the seed member.
        assertEquals("张三", ((TextView) caller.findViewById(id("tv_mem_name"))).getText().toString());
    }

    /** PaymentActivity as started by the screen: pay in cash, wait for the success screen. */
    private static void payInCash() {
        // waitForStarted may return null, so the assertion reports the last toast when payment
        // never opened.
        Intent started = waitForStarted(ACTIVITY + "PaymentActivity");
        assertNotNull("payment not opened; last toast: " + ShadowToast.getTextOfLatestToast(), started);
        Activity payment = AppDriver.open(started);
        idle(200);
        // Clears the click record before tapping the payment row.
        AppDriver.resetClicks();
        // No printer here: the cashier turns the ticket switch off (else the screen opens the printer settings).
        ((com.suke.widget.SwitchButton) payment.findViewById(id("STicketPrinting"))).setChecked(false);
        // Taps the cash row of the payment methods list.
        click(AppDriver.row(AppDriver.scrollTo(payment, "RvPayOne", "现金")));
        // Payment is done once SuccessfulRegisterActivity is started; the message then shows any
        // refusal toast.
        assertNotNull("no success screen; last toast: " + ShadowToast.getTextOfLatestToast(),
                waitForStarted(ACTIVITY + "SuccessfulRegisterActivity"));
    }

    /**
     * Creates a member through the API with an empty Id and ShopID 1; an empty levelId leaves the
     * member without a chosen level.
     */
    private static void saveMember(String card, String name, String levelId) {
        Map<String, String> member = new HashMap<>();
        member.put("Id", "");
        member.put("CardID", card);
        member.put("CardName", name);
        member.put("LevelID", levelId);
        member.put("ShopID", "1");
        data(post("SaveMemberManagement", member));
    }

    /** Searches the key in the home tab's member list; the view with this id in the row that shows the text. */
    private static View inRow(View tab, String key, String text, String id) {
        // The tab's own search box and list are looked up inside the fragment view, not the
        // activity.
        EditText edit = tab.findViewById(id("edit"));
        edit.setText(key);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = tab.findViewById(id("recy"));
        waitUntil(text + " listed", () -> {
            // Each poll measures and lays out the list at its current size, so rows exist to be
            // found by text while the test waits.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            // Waits for exactly one hit showing the text, so the view returned below belongs to
            // that member's row.
            return list.getAdapter().getItemCount() == 1 && AppDriver.findText(list, text) != null;
        });
        AppDriver.resetClicks();
        // Returns the view with the given id inside the row that shows the text.
        return AppDriver.inItem(AppDriver.findText(list, text), id);
    }

    /**
     * Looks up a level's Id by name through the level list; an AssertionError is thrown if no
     * level has that name.
     */
    private static String levelId(String name) {
        for (JsonElement level : data(post("GetMemLevelList", new HashMap<>())).getAsJsonObject().getAsJsonArray("list")) {
            if (level.getAsJsonObject().get("LevelName").getAsString().equals(name)) {
                return level.getAsJsonObject().get("Id").getAsString();
            }
        }
        throw new AssertionError("no level " + name);
    }

    /** A card held to the NFC reader: the tag Intent the system hands the screen in front (NfcManager reads the card's UID). */
    private static void readCard(Activity screen, byte[] uid) {
        // Builds the tag intent the system delivers when a card is held to the reader; the mock
        // tag carries the UID and no technologies.
        Intent tag = new Intent(android.nfc.NfcAdapter.ACTION_TAG_DISCOVERED)
                .putExtra(android.nfc.NfcAdapter.EXTRA_TAG, android.nfc.Tag.createMockTag(uid, new int[0], new android.os.Bundle[0], 0L));
        try {
            // onNewIntent is protected on Activity, so it is called by reflection on the screen in
            // front; a failing call becomes an AssertionError.
            java.lang.reflect.Method onNewIntent = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
            onNewIntent.setAccessible(true);
            onNewIntent.invoke(screen, tag);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Gives the screen time to handle the read.
        idle(200);
    }

    /**
     * Returns the first match of a member search; a key that matches nothing makes the get(0) call
     * throw.
     */
    private static JsonObject search(String key) {
        Map<String, String> params = new HashMap<>();
        params.put("SearchCriteria", key);
        params.put("Type", "0");
        JsonElement list = data(post("SearchMemCardList", params));
        return list.getAsJsonArray().get(0).getAsJsonObject();
    }

    /** A member's details show the day the card was opened (开卡时间, from the member's CreateTime). */
    @Test
    public void memberDetailsShowTheOpeningDay() {
        // The opening day is shown in the details' TvOpenTime field, formatted from the member's
        // CreateTime.
        AppDriver.waitForText(memberDetails("13900000001"), "TvOpenTime", "2026-01-01"); // 张三, whose card opened 20260101090000
    }

    /** 修改密码 without the old password: the toast says what was done (the server's message). */
    @Test
    public void memberPasswordChangeSaysItWasDone() {
        // A new member is used, so its password state is not touched by other tests.
        saveMember("3001", "冯十二", "");
        Activity details = memberDetails("3001");
        function(details, "修改密码");
        Activity password = AppDriver.open(waitForStarted(ACTIVITY + "MemberPasswordActivity"));
        ((com.suke.widget.SwitchButton) password.findViewById(id("sb_can_discount"))).toggle(false);
        ((EditText) password.findViewById(id("et_new_pwd"))).setText("888");
        ((EditText) password.findViewById(id("et_confirm_pwd"))).setText("888");
        click(password.findViewById(id("rtv_confirm")));
        // The toast text is taken from the server's reply.
        waitForToast("修改成功");
    }
}
