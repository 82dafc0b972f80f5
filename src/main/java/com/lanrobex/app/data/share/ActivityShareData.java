/*
 * Keeps shared session state in one lazily created instance and turns order data into printed
 * receipts. The first part holds the two cart lists and the permission map that callers read and
 * change through getmInstance. The printing part has three routes. GenernalPrint renders a
 * template receipt itself, queuing one pool task for the built-in printer through PrinterFactory
 * and one for the Bluetooth printer. printNow asks the NewPrintTicket service for ready-made
 * tagged lines and prints them with bluetoothFastPrint or PrinterFactory, or leaves printing to a
 * cloud printer; buffetGenernalPrint covers self-order receipts and queue tickets. productPrint
 * and its log twin leave a goods total in a field that their caller prints right after, so each
 * must run before that total is read.
 */
package com.lanrobex.app.data.share;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.ChowlineOrderConsumeBean;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.HandDutyPrintBean;
import com.lanrobex.app.net.http.response.ListGoodsBean;
import com.lanrobex.app.net.http.response.OilGivenPrintBean;
import com.lanrobex.app.net.http.response.OilPushTickLogoBean;
import com.lanrobex.app.net.http.response.PaymentsBean;
import com.lanrobex.app.net.http.response.PointAdjustOrderBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.PrintBottomBean;
import com.lanrobex.app.net.http.response.PrintHeaderBean;
import com.lanrobex.app.net.http.response.PrintTemplateBean;
import com.lanrobex.app.net.http.response.PrintTopBean;
import com.lanrobex.app.net.http.response.ResGoodDetail;
import com.lanrobex.app.net.http.response.ResOrderBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.tts.control.MySyntherizer;
import com.lanrobex.app.tts.util.OfflineResource;
import com.selsalor.modulebase.component.ThreadPoolManager;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.Base64Utils;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DrawableUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.modulebase.utils.ZXingUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One shared object; every field below is instance state, so the carts, the permissions and the
 * print scratch fields are seen by every caller and by the pool threads that run the print tasks.
 */
public class ActivityShareData {

    private Handler mainHandler;
    /**
     * Null until the first getmInstance call; with the constructor private there is no other way
     * to create the object.
     */
    private static volatile ActivityShareData mInstance;
    protected MySyntherizer synthesizer;

    /**
     * Display cart lines matched by getId; null until the first put or get and again after
     * freeShowGoods, so code should reach it through getShowGoods rather than assume a list
     * exists.
     */
    private List<ShowGoodsBean> showGoodData = null;
    /**
     * Second cart list, matched by getId or, when that is null, by getGoodsID; null until first
     * use and again after freeListGoods.
     */
    private List<ListGoodsBean> listGoodData = null;

    /**
     * Scratch list that productPrint fills with the counted (goods type 4) lines of one ticket and
     * empties before it returns, on success and in its catch; it must be empty when productPrint
     * starts, or earlier lines would print again in the counted table.
     */
    private List<ResGoodDetail> countGoodList = new ArrayList<>();//计次商品
    /**
     * Sum of getNumber over every line of the last productPrint call, counted lines included, e.g.
     * lines of 2, 1.5 and 3 leave 6.5; bluetoothPrintText prints it as the goods or top-up total
     * right after productPrint returns.
     */
    private double totalGoodsCount;

    /**
     * Granted permission names; only the keys matter, since putInMap stores true for every name
     * and hasPermission checks containsKey.
     */
    private Map<String, Boolean> mapPermission = new HashMap<>();

    protected String sn;

    /**
     * Plain holder written by setImgdata and read by getImgdata; no other method in this class
     * reads it.
     */
    private OilPushTickLogoBean imgdata;

    /**
     * Starts false and is set to true by handleMsg when a message with what equal to
     * INITING_SUCCESS arrives; nothing in this class sets it back.
     */
    private boolean itialTts = false;
    protected String offlineVoice = "F";

    /**
     * Log-side counterpart of countGoodList, used only by productPrintTest, so logging a ticket
     * never adds lines to the list the Bluetooth renderer uses.
     */
    private List<ResGoodDetail> logCountGoodList = new ArrayList<>();//计次商品
    /**
     * Log-side counterpart of totalGoodsCount, reset and summed by productPrintTest and read by
     * onlyPrintTest right after that call.
     */
    private double logTestTotalGoodsCount;
    /**
     * Recomputed at the start of each bluetoothPrintText from the enabled CardID row of the
     * template top section, then read by every points line of that same ticket.
     */
    private boolean isSanke;//判断是否散客 如果是 不提示打印积分
    /**
     * Set by onlyPrintTest from any CardID row in the top section, whether or not the row is
     * enabled, unlike isSanke.
     */
    private boolean logTestIsSanke; //是否是散客 如果是散客 不存在积分 有的单据类型不需要判断积分 有的需要判断积分

    /**
     * These four fields hold the current GenernalPrint request. The print tasks take local copies
     * when they are queued, so a later GenernalPrint call cannot replace what an earlier task
     * prints.
     */
    private ResOrderBean receiveOrderBean = null;
    private List<ResGoodDetail> receiveDetails = null;
    private List<OilGivenPrintBean> receiveOilGivenList = null;
    private PrintTemplateBean receivePrintTemplate = null;

    /**
     * The Message.what value that handleMsg treats as the end of initialisation.
     */
    private static final int INITING_SUCCESS = 100;

    /**
     * Private so that getmInstance is the only way to obtain the object.
     */
    private ActivityShareData() {
    }

    /**
     * Double-checked lazy creation. The field is volatile, so a thread never sees a partly built
     * instance.
     */
    public static ActivityShareData getmInstance() {
        // After the first successful call the outer check alone returns the instance, so the class
        // lock is only taken while the instance is still missing.
        if (mInstance == null) {
            synchronized (ActivityShareData.class) {
                // The second check inside the lock stops two threads that both passed the outer
                // check from each building an instance.
                if (mInstance == null) {
                    mInstance = new ActivityShareData();
                }
            }
        }
        return mInstance;
    }

    /**
     * Adds or removes one unit of a good in the display cart, matching lines by getId. For an add,
     * a stored line that is a different object with the same id gains one unit, e.g. 3 becomes 4;
     * when the caller passes the stored object itself its quantity is left as it is. For a remove,
     * a line at exactly 1 leaves the list and any other line that is a different object loses one
     * unit. A good with no matching line is appended in both modes.
     */
    public void putShowGoods(ShowGoodsBean good, boolean isAdd) {
        // Created here as well, since freeShowGoods may have set the list back to null.
        if (showGoodData == null) {
            showGoodData = new ArrayList<>();
        }
        boolean ishave = false;
        int size = showGoodData.size();
        for (int i = 0; i < size; i++) {
            ShowGoodsBean shopBean = showGoodData.get(i);
            // Lines are matched by id, so two bean objects for the same good share one line; the
            // stored bean's id must not be null, as equals is called on it.
            if (shopBean.getId().equals(good.getId())) {
                if (isAdd) {
                    // Reference comparison, not equals: passing the very object held in the list
                    // leaves its quantity untouched.
                    if (shopBean != good) {
                        double qty = shopBean.getCurrentQuantity() + 1;
                        shopBean.setCurrentQuantity(qty);
                    }
                } else {
                    double qty = shopBean.getCurrentQuantity();
                    // Exact double comparison: only a stored quantity of exactly 1 removes the
                    // line; for any other value a different object loses one unit, e.g. 2.0
                    // becomes 1.0, and the next removal then takes the line out.
                    if (qty == 1d) {
                        showGoodData.remove(i);
                    } else {
                        if (shopBean != good) {
                            double qty2 = shopBean.getCurrentQuantity() - 1;
                            shopBean.setCurrentQuantity(qty2);
                        }
                    }
                }
                ishave = true;
                // The loop ends at the first match, so at most one line changes per call, and the
                // removal inside the loop cannot disturb the iteration.
                break;

            }
        }
        // Runs for removals too, so removing a good that is not in the cart appends it instead.
        if (!ishave) showGoodData.add(good);
    }

    /**
     * Same add and remove logic as putShowGoods for ListGoodsBean lines, using getQty. A stored
     * line's key is getId, or getGoodsID when getId is null, and it is compared only with the
     * passed bean's getId. A removal takes a line out only when its stored quantity is 0; any
     * other quantity loses one unit when the stored object differs from the one passed in, e.g. 2
     * becomes 1.
     */
    public void putListGoods(ListGoodsBean good, boolean isAdd) {
        if (listGoodData == null) {
            listGoodData = new ArrayList<>();
        }
        boolean ishave = false;
        int size = listGoodData.size();
        for (int i = 0; i < size; i++) {
            ListGoodsBean shopBean = listGoodData.get(i);
            String id = shopBean.getId();
            // Fallback key for lines that carry only a goods id; the passed good's own getGoodsID
            // is never consulted, so such a line matches only when the passed getId equals it.
            if (id == null) id = shopBean.getGoodsID();
            if (id.equals(good.getId())) {
                if (isAdd) {
                    if (shopBean != good) {
                        double qty = shopBean.getQty() + 1;
                        shopBean.setQty(qty);
                    }
                } else {
                    double qty = shopBean.getQty();
                    // The line leaves the list at 0 rather than at 1 as in putShowGoods, so a line
                    // at 1 held by a different object first drops to 0 and is removed on the
                    // following removal.
                    if (qty == 0) {
                        listGoodData.remove(i);
                    } else {
                        if (shopBean != good) {
                            double qty2 = shopBean.getQty() - 1;
                            shopBean.setQty(qty2);
                        }
                    }
                }
                ishave = true;
                break;

            }
        }
        // Appends on removals as well when no stored line matched.
        if (!ishave) listGoodData.add(good);
    }

    /**
     * Never returns null; the list returned is the cart itself, so callers that change it change
     * the shared cart directly.
     */
    public List<ShowGoodsBean> getShowGoods() {
        if (showGoodData == null) {
            showGoodData = new ArrayList<ShowGoodsBean>();
        }
        return showGoodData;
    }

    /**
     * Never returns null and hands out the live list, as getShowGoods does.
     */
    public List<ListGoodsBean> getListGoods() {
        if (listGoodData == null) {
            listGoodData = new ArrayList<ListGoodsBean>();
        }
        return listGoodData;
    }


    /**
     * Drops the whole display cart; the next get or put starts a new empty list.
     */
    public void freeShowGoods() {
        this.showGoodData = null;
    }

    /**
     * Drops the whole list cart; the next get or put starts a new empty list.
     */
    public void freeListGoods() {
        this.listGoodData = null;
    }

    /**
     * Stores the name with value true; a repeated name only overwrites the same key.
     */
    public void putInMap(String permisson) {
        if (mapPermission != null) {
            mapPermission.put(permisson, true);
        }
    }

    /**
     * Replaces the whole permission set with the comma-separated names given. A null or empty
     * string only logs and returns, leaving the previous permissions in place. When the cached
     * JAVA_COMMON_HIDE_KEY flag is true, six fixed names are left out of the map even when the
     * input contains them.
     */
    public void setPermission(String permistion) {
        if (TextUtils.isEmpty(permistion)) {
            LogUtils.e(" 没有权限 ");
            return;
        }
        // The escaped comma is a plain comma in the regex; split keeps inner empty items and drops
        // trailing ones, so "a,,b," yields a, an empty name and b, and the empty name is stored as
        // a key as well.
        String[] strs = permistion.split("\\,");
        if (strs == null) return;
        List<String> hidePer = null;
        // The cached flag is read on every call, so a change to it takes effect at the next
        // setPermission.
        boolean isHide = MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false);
        if (isHide) {
            if (hidePer == null) {
                hidePer = new ArrayList<>();
            }
            hidePer.add("room.app.manager.room.item");
            hidePer.add("shop.app.backkitchen.seting");
            hidePer.add("app.cashier.order.cunsume.restaurant");
            hidePer.add("app.consume.restaurant.lineupcallno");
            hidePer.add("app.consume.shop.restaurant.scan");
            hidePer.add("app.consume.restaurant.lineupseting");
        }
        // Clearing comes after the empty check, so a blank input never wipes existing permissions;
        // from here on the map holds only the new names.
        getmInstance().clearPermission();
        for (String s : strs) {
            if (null != hidePer) {
                // isHideIt ends false when s equals one of the hidden names, and the continue
                // below then skips storing it; with the flag off hidePer stays null and every name
                // is stored.
                boolean isHideIt = true;
                for (String permission : hidePer) {
                    if (permission.equals(s)) {
                        isHideIt = false;
                        break;
                    }
                }
                if (!isHideIt) continue;
            }
            putInMap(s);
        }
    }

    /**
     * Hands out the live map; changes made by the caller act on the permissions that hasPermission
     * checks.
     */
    public Map<String, Boolean> getMapPermission() {
        return mapPermission;
    }

    public void clearPermission() {
        if (mapPermission != null) {
            mapPermission.clear();
        }
    }


    /**
     * Returns true only when name is a stored key, and false for a null name. When the result is
     * false and showMessage is true, a toast shows message, or a default no-permission text when
     * message is null; with showMessage false the denial is silent.
     */
    public boolean hasPermission(String name, boolean showMessage, String message) {
        boolean flag = false;
        if (mapPermission != null) {
            if (name != null) {
                flag = mapPermission.containsKey(name);
            }
        }
        if (!flag && showMessage) {
            if (message == null) {
                message = "您没有权限执行此操作，请联系管理员";
            }
            ToastUtil.show(message);
        }
        return flag;
    }

    public OilPushTickLogoBean getImgdata() {
        return imgdata;
    }

    public void setImgdata(OilPushTickLogoBean imgdata) {
        this.imgdata = imgdata;
    }

    /**
     * Logs message followed by the formatted amount and skips amounts of zero or below, so absent
     * reductions leave no line. isInt true passes false to CommonUtils.showDouble and isInt false
     * passes true, the same choice amountPrintPointStr and amountPrintStr make on the printer
     * side.
     */
    private void amountPrintLog(String message, double money, boolean isInt) {
        if (money <= 0) {
            //不予打印
            return;
        }
        try {
            if (isInt) {
                LogUtils.v(message + CommonUtils.showDouble(money, false));
            } else {
                LogUtils.v(message + CommonUtils.showDouble(money, true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes to the log the sections bluetoothPrintText prints: header, top rows, a body chosen by
     * printType, bottom rows, footer and whether a QR value is present. template is read without a
     * null check, so it must not be null, and the enable flags the printer version honours are
     * ignored here. Goods sections go through productPrintTest, so no field that the Bluetooth
     * renderer reads is changed.
     */
    private void onlyPrintTest(ResOrderBean printOrder, PointAdjustOrderBean adjustOrderBean, List<ResGoodDetail> returnGoods, List<OilGivenPrintBean> oilGivenPrintBeans, PrintTemplateBean template, int printType) {
        if (template.getHeader() != null) {
            if (template.getHeader().size() > 0) {
                int headerNum = template.getHeader().size();
                for (int i = 0; i < headerNum; i++) {
                    // Empty header values are skipped rather than logged as blank lines.
                    if (TextUtils.isEmpty(template.getHeader().get(i).getValue())) {
                        //打印空
                    } else {
                        LogUtils.v("    " + template.getHeader().get(i).getValue());
                    }
                }
            }
        }
        // Reset before the top rows are scanned, so a walk-in result from an earlier ticket does
        // not carry over.
        logTestIsSanke=false;
        if (template.getTop() != null) {
            if (template.getTop().size() > 0) {
                LogUtils.v("- - - - - - - - - - - - - - - - ");
                int bodyNum = template.getTop().size();
                // Hand-card tickets (type 4) log the hand code before the top rows; printOrder
                // must not be null for this type.
                if (printType == 4) {
                    LogUtils.v("手牌号：" + printOrder.getHandCode());
                }
                for (int i = 0; i < bodyNum; i++) {
                    String TopType = template.getTop().get(i).getKey();
                    String TopKey = template.getTop().get(i).getName();
                    String TopValue = template.getTop().get(i).getValue();
                    // A CardID row whose value is empty or exactly "0000" marks a walk-in
                    // customer, and every points line in the body is then left out.
                    if (!TextUtils.isEmpty(TopType) && TopType.equals("CardID")) {
                        if (TextUtils.isEmpty(TopValue) || TopValue.equals("0000")) {
                            //是散客
                            logTestIsSanke = true;
                        }
                    }
                    if (TextUtils.isEmpty(TopValue)) {
                        //打印空
                    } else {
                        TopKey = TopKey + "：";
                        LogUtils.v(TopKey + TopValue);
                    }
                }
            }
        }
        // printType picks the body with the same values bluetoothPrintText uses: 7 and 100 fuel, 0
        // plain order, 1 and 104 sale, 3 count top-up, 101 count deduction, 102 card business, 2
        // recharge, 4 hand card, 5 exchange, 103 card sale, 6 point adjustment, 10 venue; any
        // other value logs no body.
        switch (printType) {
            //加油
            case 7:
            case 100:
                if (printOrder != null && returnGoods != null) {
                    if (returnGoods.size() > 0) {
                        // Only the first detail line is read; the fuel body describes one nozzle
                        // and one grade.
                        ResGoodDetail detail_goods = returnGoods.get(0);
                        if (detail_goods != null) {
                            LogUtils.v("- - - - - - - - - - - - - - - - ");
                            if (!TextUtils.isEmpty(detail_goods.getActivityInfo())) {
                                String activityInfo = detail_goods.getActivityInfo();
                                // The cubic-metre sign in the activity text is replaced by the
                                // word before logging.
                                if (detail_goods.getActivityInfo().contains("m³")) {
                                    activityInfo = detail_goods.getActivityInfo().replace("m³", "立方米");
                                }
                                LogUtils.v("今日活动：" + activityInfo);
                            }
                            LogUtils.v("油枪：" + detail_goods.getOilGunNum());
                            LogUtils.v("油品：" + detail_goods.getGoodsName());
                            LogUtils.v("单价：" + detail_goods.getPrice() + "/" + detail_goods.getMeasureUnit());
                            // Exact double comparison: the discounted unit price is shown whenever
                            // it differs from the list price at all.
                            if (detail_goods.getPrice() != detail_goods.getDiscountPrice()) {
                                //不相等
                                LogUtils.v("折后单价：" + detail_goods.getDiscountPrice() + "/" + detail_goods.getMeasureUnit());
                            }
                            LogUtils.v("数量：" + printOrder.getTotalNum() + detail_goods.getMeasureUnit());
                            LogUtils.v("- - - - - - - - - - - - - - - - ");
                            amountPrintLog("订单总额：", printOrder.getTotalMoney(), false);
                            // The discount line is list total minus discounted total, e.g. 100 -
                            // 90 = 10; a zero or negative difference is dropped by amountPrintLog.
                            amountPrintLog("折扣优惠：", printOrder.getTotalMoney() - printOrder.getDiscountMoney(), false);
                            amountPrintLog("整单优惠：", printOrder.getSingleAmount(), false);
                            amountPrintLog("抹零优惠：", printOrder.getZeroAmount(), false);
                            amountPrintLog("活动优惠：", printOrder.getActivityAmount(), false);
                            amountPrintLog("优惠券优惠：", printOrder.getCouponAmount(), false);
                            // The paid amount is the discounted total less the four other
                            // reductions, e.g. 90 - (5 + 0.5 + 0 + 10) = 74.5.
                            double money = printOrder.getSingleAmount() + printOrder.getZeroAmount() + printOrder.getActivityAmount() + printOrder.getCouponAmount();
                            amountPrintLog("实付金额：", printOrder.getDiscountMoney() - money, false);
                            List<PaymentsBean> payments = printOrder.getPayments();
                            if (payments != null && payments.size() > 0) {
                                for (PaymentsBean paymentsBean : payments) {
                                    double payAmount = paymentsBean.getPayAmount();
                                    // Payment methods with zero or negative amounts are left off.
                                    if (payAmount > 0) {
                                        String paymentName = paymentsBean.getPaymentName();
                                        LogUtils.v(paymentName + "支付：" + CommonUtils.showDouble(payAmount, true));
                                    }
                                }
                            }
                            if (!logTestIsSanke) {
                                amountPrintLog("获得积分：",printOrder.getTotalPoint(),true);
                            }
                        }
                    }
                }
                //赠品
                if (oilGivenPrintBeans != null && oilGivenPrintBeans.size() > 0) {
                    // The gift block sits outside the order check above, so gifts are logged even
                    // when printOrder or the goods list is missing.
                    LogUtils.v("- - - - - - - - - - - - - - - - ");
                    LogUtils.v("赠品名称       数量");
                    for (int i = 0; i < oilGivenPrintBeans.size(); i++) {
                        OilGivenPrintBean oilGivenPrintBean = oilGivenPrintBeans.get(i);
                        int goodsType = oilGivenPrintBean.getGoodsType();
                        String goodsname;
                        // Goods type 2 is tagged as a service and any other type as ordinary.
                        if (goodsType == 2) {
                            goodsname = oilGivenPrintBean.getGoodsName() + "(服务)";
                        } else {
                            goodsname = oilGivenPrintBean.getGoodsName() + "(普通)";
                        }
                        LogUtils.v(goodsname);
                        // The count is left-aligned in 12 columns after 15 blank columns so it
                        // lines up under the quantity heading.
                        String count = String.format("%1$-12s", CommonUtils.showDouble(oilGivenPrintBean.getGiveawayNum(), true)) + "";
                        String user = String.format("%1$-15s", "") + count;
                        LogUtils.v(user);
                    }
                }
                break;
            case 0:
                if (printOrder != null) {
                    LogUtils.v("- - - - - - - - - - - - - - - - ");
                    amountPrintLog("订单总额：", printOrder.getTotalMoney(), false);
                    amountPrintLog("折扣优惠：", printOrder.getTotalMoney() - printOrder.getDiscountMoney(), false);
                    amountPrintLog("整单优惠：", printOrder.getSingleAmount(), false);
                    amountPrintLog("抹零优惠：", printOrder.getZeroAmount(), false);
                    amountPrintLog("活动优惠：", printOrder.getActivityAmount(), false);
                    amountPrintLog("优惠券优惠：", printOrder.getCouponAmount(), false);
                    amountPrintLog("实付金额：", printOrder.getDiscountMoney() - printOrder.getSingleAmount() - printOrder.getZeroAmount() - printOrder.getActivityAmount() - printOrder.getCouponAmount(), false);
                    List<PaymentsBean> payments = printOrder.getPayments();
                    if (payments != null && payments.size() > 0) {
                        for (PaymentsBean paymentsBean : payments) {
                            double payAmount = paymentsBean.getPayAmount();
                            if (payAmount > 0) {
                                String paymentName = paymentsBean.getPaymentName();
                                LogUtils.v(paymentName + "支付：" + CommonUtils.showDouble(payAmount, true));
                            }
                        }
                    }
                    if (!logTestIsSanke) {
                        amountPrintLog("获得积分：",printOrder.getTotalPoint(),true);
                    }
                }
                break;
            //销售 商品
            case 1:
            case 104:

                // productPrintTest must run first: it resets and fills logTestTotalGoodsCount,
                // which the total line below reads.
                productPrintTest(printType, returnGoods, null);
                if (printOrder != null) {
                    LogUtils.v("- - - - - - - - - - - - - - - - ");
                    if (logTestTotalGoodsCount > 0) {
                        LogUtils.v("商品总数：" + CommonUtils.showDouble(logTestTotalGoodsCount, true));
                    }
                    amountPrintLog("订单总额：", printOrder.getTotalMoney(), false);
                    amountPrintLog("折扣优惠：", printOrder.getTotalMoney() - printOrder.getDiscountMoney(), false);
                    amountPrintLog("整单优惠：", printOrder.getSingleAmount(), false);
                    amountPrintLog("抹零优惠：", printOrder.getZeroAmount(), false);
                    amountPrintLog("活动优惠：", printOrder.getActivityAmount(), false);
                    amountPrintLog("优惠券优惠：", printOrder.getCouponAmount(), false);
                    amountPrintLog("实付金额：", printOrder.getDiscountMoney() - printOrder.getSingleAmount() - printOrder.getZeroAmount() - printOrder.getActivityAmount() - printOrder.getCouponAmount(), false);
                    List<PaymentsBean> payments = printOrder.getPayments();
                    if (payments != null && payments.size() > 0) {
                        for (PaymentsBean paymentsBean : payments) {
                            double payAmount = paymentsBean.getPayAmount();
                            if (payAmount > 0) {
                                String paymentName = paymentsBean.getPaymentName();
                                LogUtils.v(paymentName + "支付：" + CommonUtils.showDouble(payAmount, true));
                            }
                        }
                    }
                    if (!logTestIsSanke) {
                        amountPrintLog("获得积分：",printOrder.getTotalPoint(),true);
                    }
                }
                break;
            //充次
            case 3:
                productPrintTest(printType, returnGoods, null);
                if (printOrder != null) {
                    LogUtils.v("- - - - - - - - - - - - - - - - ");
                    if (logTestTotalGoodsCount > 0) {
                        LogUtils.v("充次数量：" + CommonUtils.showDouble(logTestTotalGoodsCount, true));
                    }
                    amountPrintLog("订单总额：", printOrder.getTotalMoney(), false);
                    amountPrintLog("折扣优惠：", printOrder.getTotalMoney() - printOrder.getDiscountMoney(), false);
                    amountPrintLog("整单优惠：", printOrder.getSingleAmount(), false);
                    amountPrintLog("抹零优惠：", printOrder.getZeroAmount(), false);
                    amountPrintLog("优惠券优惠：", printOrder.getCouponAmount(), false);
                    // This type lists no activity discount, and the paid amount leaves it out as
                    // well, e.g. 90 - 5 - 0.5 - 10 = 74.5.
                    amountPrintLog("实付金额：", printOrder.getDiscountMoney() - printOrder.getSingleAmount() - printOrder.getZeroAmount() - printOrder.getCouponAmount(), false);
                    List<PaymentsBean> payments = printOrder.getPayments();
                    if (payments != null && payments.size() > 0) {
                        for (PaymentsBean paymentsBean : payments) {
                            double payAmount = paymentsBean.getPayAmount();
                            if (payAmount > 0) {
                                String paymentName = paymentsBean.getPaymentName();
                                LogUtils.v(paymentName + "支付：" + CommonUtils.showDouble(payAmount, true));
                            }
                        }
                    }
                    if (!logTestIsSanke) {
                        amountPrintLog("获得积分：",printOrder.getTotalPoint(),true);
                    }
                }
                break;
            //扣次
            case 101:
                if (returnGoods != null) {
                    if (returnGoods.size() > 0) {
                        LogUtils.v("- - - - - - - - - - - - - - - - ");
                        ResGoodDetail resGoodDetail = returnGoods.get(0);
                        LogUtils.v("计次项目：" + resGoodDetail.getGoodsName());
                        // Counts are cast to int, so 2.9 logs as 2.
                        LogUtils.v("扣次数量：" + (int) resGoodDetail.getNumber());
                        if (resGoodDetail.getIsLimit() == 1) {
                            LogUtils.v("剩余次数：" + (int) resGoodDetail.getOverCount());
                        } else {
                            LogUtils.v("不限次");
                        }
                        String PassTime = "";
                        long time = resGoodDetail.getPassDate();
                        if (time > 0) {
                            PassTime = PassTime + time;
                            // A value of eight digits or more is split into four, two and the rest
                            // with dashes, e.g. 12345678 becomes 1234-56-78; shorter values are
                            // logged as they are.
                            if (PassTime.length() >= 8) {
                                PassTime = PassTime.substring(0, 4) + "-" + PassTime.substring(4, 6) + "-" + PassTime.substring(6, PassTime.length());
                            }
                        } else {
                            // A zero or negative pass date means no expiry, shown with the
                            // permanent-validity label.
                            PassTime = "永久有效";
                        }
                        LogUtils.v("过期时间：" + PassTime);
                    }
                }
                break;
            //卡业务
            case 102:
                if (printOrder != null) {
                    LogUtils.v("- - - - - - - - - - - - - - - - ");
                    // Both lines show getDiscountMoney; the balance line is not taken from the
                    // payments list.
                    LogUtils.v("消费金额：" + CommonUtils.showDouble(printOrder.getDiscountMoney(), true));
                    LogUtils.v("余额支付：" + CommonUtils.showDouble(printOrder.getDiscountMoney(), true));
                    if (!logTestIsSanke) {
                        amountPrintLog("获得积分：",printOrder.getTotalPoint(),true);
                    }
                }
                break;
            //充值
            case 2:
                if (printOrder != null) {
                    LogUtils.v("- - - - - - - - - - - - - - - - ");
                    amountPrintLog("充值金额：", printOrder.getTotalMoney(), false);
                    amountPrintLog("赠送金额：", printOrder.getGiveMoney(), false);
                    // The credited amount is paid plus bonus, e.g. 100 + 20 = 120.
                    amountPrintLog("到账金额：", printOrder.getTotalMoney() + printOrder.getGiveMoney(), false);
                    List<PaymentsBean> payments = printOrder.getPayments();
                    if (payments != null && payments.size() > 0) {
                        for (PaymentsBean paymentsBean : payments) {
                            double payAmount = paymentsBean.getPayAmount();
                            if (payAmount > 0) {
                                String paymentName = paymentsBean.getPaymentName();
                                LogUtils.v(paymentName + "支付：" + CommonUtils.showDouble(payAmount, true));
                            }
                        }
                    }
                    if (!logTestIsSanke) {
                        // Recharge tickets take points from getGivePoint rather than
                        // getTotalPoint.
                        amountPrintLog("获得积分：",printOrder.getGivePoint(),true);
                    }
                }
                break;
            //手牌
            case 4:
                productPrintTest(printType, returnGoods, null);
                if (printOrder != null) {
                    LogUtils.v("- - - - - - - - - - - - - - - - ");
                    if (logTestTotalGoodsCount > 0) {
                        LogUtils.v("商品总数：" + CommonUtils.showDouble(logTestTotalGoodsCount, true));
                    }
                    amountPrintLog("应付金额：", printOrder.getDiscountMoney(), false);
                }
                break;
            //商品兑换
            case 5:
                productPrintTest(printType, returnGoods, null);
                if (printOrder != null) {
                    LogUtils.v("- - - - - - - - - - - - - - - - ");
                    if (logTestTotalGoodsCount > 0) {
                        LogUtils.v("兑换数量：" + CommonUtils.showDouble(logTestTotalGoodsCount, true));
                    }
                    // Exchange orders carry the point cost in getTotalMoney; here it is logged
                    // without number formatting.
                    LogUtils.v("扣除积分：" + printOrder.getTotalMoney());
                }
                break;
            //售卡单据
            case 103:
                if (printOrder != null) {
                    LogUtils.v("- - - - - - - - - - - - - - - - ");
                    // Card sales show getCardMoney as the paid amount, followed by the payment
                    // lines.
                    amountPrintLog("实付金额：", printOrder.getCardMoney(), false);
                    List<PaymentsBean> payments = printOrder.getPayments();
                    if (payments != null&&payments.size() > 0) {
                        for (PaymentsBean paymentsBean : payments) {
                            double payAmount = paymentsBean.getPayAmount();
                            if (payAmount > 0) {
                                String paymentName = paymentsBean.getPaymentName();
                                LogUtils.v(paymentName + "支付：" + CommonUtils.showDouble(payAmount, true));
                            }
                        }
                    }
                }
                break;
            //积分调整
            case 6:
                // Point adjustments have no goods list; productPrintTest then logs only the
                // adjustment block.
                productPrintTest(printType, null, adjustOrderBean);
                break;
            //场地打印
            case 10:
                if (returnGoods != null && returnGoods.size() > 0) {
                    for (int i = 0; i < returnGoods.size(); i++) {
                        ResGoodDetail goodDetail = returnGoods.get(i);
                        if (goodDetail != null) {
                            LogUtils.v("- - - - - - - - - - - - - - - - ");
                            LogUtils.v("场地：" + goodDetail.getVenueName());
                            LogUtils.v("开始时间：" + TimeUtil.getTimeByLong(goodDetail.getStartTime()));
                            LogUtils.v("结束时间：" + TimeUtil.getTimeByLong(goodDetail.getEndTime()));
                            // The time-limit lines appear only when a limit length is set; the fee
                            // gets a paid marker when getIsPay is 1.
                            if (!TextUtils.isEmpty(goodDetail.getTimeLength())) {
                                //有限时时长 就有金额
                                LogUtils.v("限时时长：" + goodDetail.getTimeLength());
                                if (goodDetail.getIsPay() == 1) {
                                    LogUtils.v("限时收费：" + CommonUtils.showDouble(goodDetail.getTotalMoney(), true) + "(已支付)");
                                } else {
                                    LogUtils.v("限时收费：" + CommonUtils.showDouble(goodDetail.getTotalMoney(), true));
                                }
                            }
                            if (!TextUtils.isEmpty(goodDetail.getOutTimeLength())) {
                                //超时
                                LogUtils.v("超时时长：" + goodDetail.getOutTimeLength());
                                try {
                                    // The overtime fee arrives as text; text that does not parse
                                    // as a number logs as 0.00.
                                    double money = Double.parseDouble(goodDetail.getOutTotalMoney());
                                    LogUtils.v("超时收费：" + CommonUtils.showDouble(money, true));
                                } catch (NumberFormatException exception) {
                                    LogUtils.v("超时收费：" +  "0.00");
                                }

                            }
                            LogUtils.v("总时长：" + goodDetail.getTotalTimeLength());
                            LogUtils.v("金额小计：" + CommonUtils.showDouble(goodDetail.getSumTotalMoney(), true));
                            if (goodDetail.getDetails() != null && goodDetail.getDetails().size() > 0) {
                                LogUtils.v("- - - - - - - - - - - - - - - - ");
                                double total = 0;
                                for (int j = 0; j < goodDetail.getDetails().size(); j++) {
                                    ResGoodDetail.DetailsBean detailsBean = goodDetail.getDetails().get(j);
                                    if (detailsBean != null) {
                                        String goodsname = detailsBean.getGoodsName();
                                        String number;
                                        // Timed items (type 3) show their charged duration in
                                        // place of a count.
                                        if (detailsBean.getGoodsType() == 3) {
                                            //计时 时长
                                            number = detailsBean.getChargingDuration();
                                        } else {
                                            //非计时 数量
                                            if (detailsBean.getIsLimit() == 1) {
                                                // Scale-weighed items keep decimals, e.g. 1.25,
                                                // while others are cast to a whole count, e.g. 2.0
                                                // becomes 2.
                                                if (detailsBean.getIsWeighable() == 1) { //为1 就是从秤上来的
                                                    number = Double.toString(detailsBean.getNumber());
                                                } else {
                                                    number = Integer.toString((int) detailsBean.getNumber());
                                                }
                                            } else {
                                                // Items without a limit show the unlimited label
                                                // instead of a number.
                                                number = "不限次";
                                            }
                                        }
                                        // Adds a type tag to the name; ordinary goods (type 1)
                                        // instead get their spec in brackets and their unit
                                        // appended to the number, e.g. 2 and a unit of bottles
                                        // gives 2 followed by that unit.
                                        switch (detailsBean.getGoodsType()) {
                                            case 1:
                                                //普通商品
                                                String StandardName = detailsBean.getSpecsName();
                                                if (StandardName != null && StandardName.length() > 0) {
                                                    goodsname += "(" + StandardName + ")";
                                                }
                                                String MeasureUnit = detailsBean.getMeasureUnit();
                                                if (MeasureUnit != null && MeasureUnit.length() > 0) {
                                                    number += MeasureUnit;
                                                }
                                                break;

                                            case 2:
                                                //服务
                                                goodsname += "(服务)";
                                                break;
                                            case 3:
                                                //计时
                                                goodsname += "(计时)";
                                                break;
                                            case 4:
                                                //计次
                                                goodsname += "(计次)";
                                                break;
                                            case 5:
                                                //套餐
                                                goodsname += "(套餐)";
                                                break;
                                            default:
                                                break;
                                        }

                                        LogUtils.v(goodsname);
                                        total += detailsBean.getTotalMoney();
                                        String price = String.format("%1$-11s", CommonUtils.showDouble(detailsBean.getDiscountPrice(), true));
                                        String num = "";
                                        // The quantity column is 9 wide minus the value
                                        // CommonUtils.chineseNum returns for number, while the
                                        // price column is a fixed 11.
                                        int l = CommonUtils.chineseNum(number);
                                        num = String.format("%1$-" + (9 - l) + "s", number);
                                        String money = CommonUtils.showDouble(detailsBean.getTotalMoney(), true);
                                        String user = price + num + money;
                                        LogUtils.v(user);
                                    }
                                }
                                LogUtils.v("- - - - - - - - - - - - - - - - ");
                                // The venue total is the venue subtotal plus all item totals, e.g.
                                // 80 + 15 + 5 = 100.
                                LogUtils.v("合计：" + CommonUtils.showDouble(goodDetail.getSumTotalMoney() + total, true));
                            }
                        }
                    }
                    if (printOrder != null) {
                        LogUtils.v("- - - - - - - - - - - - - - - - ");
                        amountPrintLog("订单总额：", printOrder.getTotalMoney(), false);
                        amountPrintLog("折扣优惠：", printOrder.getTotalMoney() - printOrder.getDiscountMoney(), false);
                        amountPrintLog("整单优惠：", printOrder.getSingleAmount(), false);
                        amountPrintLog("抹零优惠：", printOrder.getZeroAmount(), false);
                        amountPrintLog("活动优惠：", printOrder.getActivityAmount(), false);
                        amountPrintLog("优惠券优惠：", printOrder.getCouponAmount(), false);
                        amountPrintLog("实付金额：", printOrder.getDiscountMoney() - printOrder.getSingleAmount() - printOrder.getZeroAmount() - printOrder.getActivityAmount() - printOrder.getCouponAmount(), false);
                        List<PaymentsBean> payments = printOrder.getPayments();
                        if (payments != null&&payments.size() > 0) {
                            for (PaymentsBean paymentsBean : payments) {
                                double payAmount = paymentsBean.getPayAmount();
                                if (payAmount > 0) {
                                    String paymentName = paymentsBean.getPaymentName();
                                    LogUtils.v(paymentName + "支付：" + CommonUtils.showDouble(payAmount, true));
                                }
                            }
                        }
                        if (!logTestIsSanke) {
                            amountPrintLog("获得积分：",printOrder.getTotalPoint(),true);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Bottom rows are logged as name and value; empty values are skipped.
        if (template.getBottom() != null) {
            if (template.getBottom().size() > 0) {
                LogUtils.v("- - - - - - - - - - - - - - - - ");
                int bodyNum = template.getBottom().size();
                for (int i = 0; i < bodyNum; i++) {
                    String BottomValue = template.getBottom().get(i).getValue();
                    if (TextUtils.isEmpty(BottomValue)) {
                        //打印空
                    } else {
                        String BottomKey = template.getBottom().get(i).getName();
                        LogUtils.v(BottomKey + "：" + template.getBottom().get(i).getValue());
                    }
                }
            }
        }
        //打印脚注
        if (null != template.getFooter()) {
            if (!TextUtils.isEmpty(template.getFooter().getValue())) {
                LogUtils.v("        " + template.getFooter().getValue());
            }
        }
        // Only whether a QR value is present is logged, not the image.
        if (null != template.getQrcode()) {
            String qrcodeValue = template.getQrcode().getValue();
            if (!TextUtils.isEmpty(qrcodeValue)) {
                LogUtils.v(" 有二维码  ");
            } else {
                LogUtils.d(" 没有二维码 ");
            }
        }
    }

    //商品打印
    private void productPrintTest(int printType, List<ResGoodDetail> goodsbody, PointAdjustOrderBean pointAdjustOrderBean) {
        // Log version of productPrint. It resets logTestTotalGoodsCount and adds up every line's
        // number, counted lines included, e.g. 2 + 1 + 3 = 6. Counted goods (type 4) are collected
        // in logCountGoodList and listed in their own table after the others, and the main table
        // is skipped when every line is counted. The list is cleared at the end, but only when
        // goodsbody was not empty.
        logTestTotalGoodsCount = 0;
        if (goodsbody != null && goodsbody.size() > 0) {
            boolean isGoods = false;
            //计次商品 不在这里打印
            for (ResGoodDetail maps : goodsbody) {
                logTestTotalGoodsCount += maps.getNumber();
                if (maps.getGoodsType() == 4) {
                    logCountGoodList.add(maps);
                }
                // Any timed line switches the heading to the quantity-or-duration form.
                if (maps.getGoodsType() == 3) {
                    isGoods = true;
                }
            }
            //只有计次商品 不在这里打印
            if (logCountGoodList.size() != goodsbody.size()) {
                LogUtils.v("- - - - - - - - - - - - - - - - ");
                // Exchange tickets (type 5) use the gift heading, with points in the price column.
                if (printType == 5) {
                    LogUtils.v("礼品名称");
                    LogUtils.v("积分       数量     小计");
                } else {
                    if (isGoods) {
                        LogUtils.v("折后价     数量/时长  金额");
                    } else {
                        LogUtils.v("折后价     数量     金额");
                    }

                }
                for (int i = 0; i < goodsbody.size(); i++) {
                    ResGoodDetail resGoodDetail = goodsbody.get(i);
                    // Counted lines are skipped here and listed in the counted table below.
                    if (resGoodDetail.getGoodsType() == 4) {
                        continue;
                    }
                    String goodsname = resGoodDetail.getGoodsName();
                    String number;

                    if (resGoodDetail.getGoodsType() == 3) {
                        //计时 时长
                        number = resGoodDetail.getChargingDuration();
                    } else {
                        if (resGoodDetail.getIsLimit() == 1) {
                            if (resGoodDetail.getIsWeighable() == 1) { //为1 就是从秤上来的
                                number = Double.toString(resGoodDetail.getNumber());
                            } else {
                                number = Integer.toString((int) resGoodDetail.getNumber());
                            }
                        } else {
                            number = "不限次";
                        }
                    }
                    switch (resGoodDetail.getGoodsType()) {
                        case 1:
                            //普通商品
                            String StandardName = resGoodDetail.getSpecsName();
                            if (StandardName != null && StandardName.length() > 0) {
                                goodsname += "(" + StandardName + ")";
                            }
                            String MeasureUnit = resGoodDetail.getMeasureUnit();
                            if (MeasureUnit != null && MeasureUnit.length() > 0) {
                                number += MeasureUnit;
                            }
                            break;
                        case 2:
                            //服务
                            goodsname += "(服务)";
                            break;
                        case 3:
                            //计时
                            goodsname += "(计时)";
                            break;
                        case 4:
                            //计次
                            goodsname += "(计次)";
                            break;
                        case 5:
                            //套餐
                            goodsname += "(套餐)";
                            break;
                        default:
                            break;
                    }

                    LogUtils.v("" + goodsname);
                    // Package lines (type 5) list each component with a space-padded name and its
                    // quantity after an X, with CommonUtils.deletePoopZero applied to the quantity
                    // text; components with empty names are skipped.
                    if (resGoodDetail.getGoodsType()==5){
                        List<ResGoodDetail.ComboDetailsBean> comboDetails = resGoodDetail.getComboGoodsDetail();
                        if (comboDetails != null) {
                            if (comboDetails.size() > 0) {
                                for (ResGoodDetail.ComboDetailsBean detailsBean : comboDetails) {
                                    String subProductsName = detailsBean.getGoodsName();
                                    if (!TextUtils.isEmpty(subProductsName)) {
                                        subProductsName=" "+subProductsName+" ";
                                        String subProducts = "X" + CommonUtils.deletePoopZero(String.valueOf(detailsBean.getQty()));
                                        LogUtils.v(subProductsName + subProducts);
                                    }
                                }
                            }
                        }
                    }
                    String price = String.format("%1$-11s", CommonUtils.showDouble(resGoodDetail.getDiscountPrice(), true));
                    // The log version uses a fixed five-space gap in place of the padded quantity
                    // the printer version prints.
                    String num = "     ";
                    String money = CommonUtils.showDouble(resGoodDetail.getTotalMoney(), true);

                    String user = price + num + money;
                    LogUtils.v(user);
                }
            }

            if (logCountGoodList.size() > 0) {
                LogUtils.v("- - - - - - - - - - - - - - - - ");
                LogUtils.v("商品名称   次数     剩余");
                for (int a = 0; a < logCountGoodList.size(); a++) {
                    String goodsname = logCountGoodList.get(a).getGoodsName() + "(计次)";
                    LogUtils.v("" + goodsname);
                    // Counted row: 11 blank columns, the count cast to int in 9 columns, then the
                    // remaining count, or the unlimited label when getIsLimit is not 1.
                    LogUtils.v(String.format("%1$-11s", "") + String.format("%1$-9s", Integer.toString((int) (logCountGoodList.get(a).getNumber()))) + (logCountGoodList.get(a).getIsLimit() == 1 ? CommonUtils.showDouble(logCountGoodList.get(a).getOverCount(), true) : "不限次"));
                }
            }
            // Cleared only inside the non-empty branch, so a null or empty goods list leaves the
            // list as it was.
            logCountGoodList.clear();
        }
        if (pointAdjustOrderBean != null) {
            LogUtils.v("- - - - - - - - - - - - - - - - ");
            // Change type 0 logs an increase and 1 a deduction; any other type logs neither, but
            // the resulting points are logged in every case.
            if (pointAdjustOrderBean.getChangeType() == 0) {
              LogUtils.v("增加积分："+CommonUtils.showDouble(pointAdjustOrderBean.getChangePoint(), false));
            } else if (pointAdjustOrderBean.getChangeType() == 1) {
                LogUtils.v("扣除积分："+CommonUtils.showDouble(pointAdjustOrderBean.getChangePoint(), false));
            }
            LogUtils.v("变动后积分："+CommonUtils.showDouble(pointAdjustOrderBean.getEndPoint(), false));
        }
    }

    //交接班打印 逻辑分开
    private void printData(List<HandDutyPrintBean> hands) {
        // Prints the handover report on the Bluetooth printer, one line per HandDutyPrintBean,
        // left aligned except title items, which are centred. Nothing prints when the Bluetooth
        // printer is not connected. After the items it feeds paper and cuts when the saved print
        // settings ask for it.
        BluetoothPrinter printer = BluetoothPrinter.getInstance();
        // Read before the connection check, so the feed count and cutter flag are the settings
        // stored at the time of the call; null when none are saved.
        LocalPrintParams existPrintParams=GeneralUtils.getExistPrintParams();
        if (!printer.isConnected()) {
            //打印机未连接
            return;
        }
        printer.initPrinter();
        try {
            for (HandDutyPrintBean main : hands) {
                LogUtils.v(main.getPrintItem());
                // Alignment goes back to left for every item, so a centred title does not carry
                // over to the next line.
                printer.printAlignment(0);
                if (main.isTitle()) {
                    printer.printAlignment(1);
                }
                printer.printText(main.getPrintItem());
                printer.printLine();
            }
            printer.printText("\n");
            // Three feed lines when no settings are saved.
            int lineNum=3;
            if (existPrintParams!=null){
                lineNum = existPrintParams.getPaperFeedLines();
            }
            // The loop runs lineNum + 1 times, so with 3 saved lines four newlines follow the one
            // printed above, five in all.
            for (int i = 0; i <=lineNum ; i++) {
                printer.printText("\n");
            }
            if (existPrintParams != null && existPrintParams.isCutter()){
                printer.print(getCutPaperCommand());
            }
        } catch (IOException e) {
            // An I/O failure ends the rest of the report, feed and cut included, and is only
            // logged.
            e.printStackTrace();
        }
    }

    //交接班打印 区分蓝牙 本机 内置的
    public void HandOverDutyPrint(List<HandDutyPrintBean> hands) {
        // Sends the report to the built-in printer when the device has one, then always calls
        // printData, which prints it again on Bluetooth when connected; a device with both gets
        // one copy on each.
        if (PrinterFactory.deviceHasPrinter()){
            //内置
            PrinterFactory.getInstance().HandleDuty(hands);
        }
        printData(hands);
    }

    /**
     * Prints one money line using CommonUtils.showDouble(money, true) and skips zero and negative
     * amounts, so a ticket lists only the reductions that are positive. A print failure is logged
     * and the ticket goes on with the next line.
     */
    private void amountPrintStr(String message, double money, BluetoothPrinter printer) {
        LogUtils.d("  strmoney:" + money);
        if (money <= 0) {
            //不予打印
            LogUtils.e(" not print  message： " + message);
            return;
        }
        try {
            printer.printText(message + CommonUtils.showDouble(money, true));
            printer.printLine();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as amountPrintStr but formats with showDouble(money, false); used for points lines.
     */
    private void amountPrintPointStr(String message, double money, BluetoothPrinter printer) {
        LogUtils.d("  strmoney:" + money);
        if (money <= 0) {
            //不予打印
            LogUtils.e(" not print  message： " + message);
            return;
        }
        try {
            printer.printText(message + CommonUtils.showDouble(money, false));
            printer.printLine();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a fixed test text on Bluetooth when connected, and always asks PrinterFactory to run
     * its own test.
     */
    public void testPrinter() {
        BluetoothPrinter printer = BluetoothPrinter.getInstance();
        if (printer.isConnected()) {
            printer.send("打印测试，欢迎使用！\n\n");
        }
        PrinterFactory.getInstance().testForPrint();
    }

    //订单打印
    public void GenernalPrint(boolean isRest, PrintBean printBean, PointAdjustOrderBean receivePointAdjust, int printTicketType) {
        // printTicketType 模版类型
        LogUtils.v("  printType：" + printTicketType);
        // Prints a template receipt from printBean on each printer that is available: one pool
        // task for the built-in printer and another for the Bluetooth printer, each printing the
        // saved copy count. isRest true means one copy and skips the first switch check, but the
        // second check below still returns when printing is switched off. A null printBean leaves
        // all four fields null, and the tasks are still queued with that empty data.
        receiveOrderBean = null;
        receiveDetails = null;
        receiveOilGivenList = null;
        receivePrintTemplate = null;

        if (printBean != null) {
            receiveOrderBean = printBean.getOrder();
            receiveDetails = printBean.getDetails();
            receiveOilGivenList = printBean.getGiveaway();
            receivePrintTemplate = printBean.getTemplate();
        }
        ResOrderBean orderBean = receiveOrderBean;
        List<ResGoodDetail> details = receiveDetails;
        List<OilGivenPrintBean> oilGivenList = receiveOilGivenList;
        PrintTemplateBean printTemplate = receivePrintTemplate;
        // Null when no print settings are saved; the defaults below then apply.
        LocalPrintParams params = GeneralUtils.getExistPrintParams();
        int printNum = 1;
        // The copy count comes from the settings only when isRest is false; with isRest true it
        // stays 1.
        if (!isRest) {
            if (params != null) {
                //打印份数
                printNum = params.getPrintNum();
            }
            LogUtils.v("打印份数："+ printNum);
            if (!GeneralUtils.isPrintOpen()) {
                //总开关 关闭
                LogUtils.e("  打印开关 已关闭  ");
                return;
            }
        }

        // 打印间隔
        int printInterval = 1;
        //走纸
        int paperFeedLines = 1;
        // 默认延迟时间 1000
        int sleepMillis = 1000;

        // Without saved settings the interval stays 1, the feed count 1 and the wait 1000 ms.
        if (params != null) {
//            打印间隔 默认1秒
            printInterval = params.getPrintInterval();
//            走纸行数
            paperFeedLines = params.getPaperFeedLines();
            // Interval 1 to 5 maps to that many seconds, e.g. 3 gives 3000 ms; any other value
            // keeps 1000 ms and is only logged.
            if (printInterval == 1) {
                sleepMillis = 1000;
            } else if (printInterval == 2) {
                sleepMillis = 2000;
            } else if (printInterval == 3) {
                sleepMillis = 3000;
            } else if (printInterval == 4) {
                sleepMillis = 4000;
            } else if (printInterval == 5) {
                sleepMillis = 5000;
            }
        }
        LogUtils.v("打印间隔："+printInterval);
        // Checked again outside the isRest branch, so calls with isRest true also stop here when
        // the print switch is off.
        if (!GeneralUtils.isPrintOpen()) {
            //总开关 关闭
            LogUtils.e("  打印开关 已关闭  ");
            return;
        }

        // The built-in task waits once before its first copy and then prints every copy back to
        // back through PrinterFactory.
        if (PrinterFactory.deviceHasPrinter()) {
            LogUtils.f("  device can print check  printnum: " + printNum);
            // Effectively final copies for the anonymous Runnable, which cannot capture locals
            // that are assigned more than once.
            int finalSleep = sleepMillis;
            int finalPrintNum = printNum;
            int finalPaperFeedLines = paperFeedLines;
            ThreadPoolManager.getInstance().executeTask(new Runnable() {
                @Override
                public void run() {
                    threadSleep(finalSleep);
                    for (int a = 0; a < finalPrintNum; a++) {
                        PrinterFactory.getInstance().PrintText(orderBean, receivePointAdjust, details, oilGivenList, printTemplate, printTicketType, finalPaperFeedLines);
                        if (a + 1 < finalPrintNum) {
                            LogUtils.v("睡眠2.2秒 开始 ");
                        }
                    }
                }
            });

        } else {
            LogUtils.e(" device printer choice other condition  ");
        }

        // Checked independently of the built-in branch, so a device with both printers prints on
        // each.
        if (BluetoothPrinter.getInstance().isConnected()) {
            LogUtils.f("  bluetooth printer can print check  ");
            // 蓝牙打印 按份数打印
            int finalPrintNum = printNum;
            int finalPaperFeedLines = paperFeedLines;
            int finalSleep = sleepMillis;
            ThreadPoolManager.getInstance().executeTask(new Runnable() {
                @Override
                public void run() {
                    // Bluetooth copies print one after another on a single pool thread, with the
                    // wait between copies and none before the first, e.g. 3 copies at 2000 ms make
                    // two pauses.
                    for (int a = 0; a < finalPrintNum; a++) {
                        bluetoothPrintText(orderBean, receivePointAdjust, details, oilGivenList, printTemplate, printTicketType, finalPaperFeedLines);
                        if (a + 1 < finalPrintNum) {
                            LogUtils.v("睡眠2.2秒 开始 ");
                            threadSleep(finalSleep);
                        }
                    }
                }
            });
        } else {
            //没连接
            LogUtils.v(" 蓝牙打印机未连接 ");
        }

    }

    // 快速打印
    public void printNow(boolean isTest, int orderType, String orderID) {
        // Fast print with no ticket category and no ticket type; the empty string and -1 are the
        // values the full overload treats as absent.
        printNow(isTest, orderType, orderID, "", -1);
    }

    // 快速打印 指定票据类别
    public void printNow(boolean isTest, int orderType, String orderID, String ticketCategory) {
        // Fast print for a given ticket category with no ticket type.
        printNow(isTest, orderType, orderID, ticketCategory, -1);
    }

    //快速打印 所有打印设备统一接口
    public void printNow(boolean isTest, int orderType, String orderID, String ticketCategory, int ticketType) {
        // Asks the NewPrintTicket service to render order orderID, then either leaves printing to
        // a cloud printer or prints the returned lines locally. Nothing happens without saved
        // print settings. isTest true sends IsRest 1 and prints one copy; otherwise the saved copy
        // count is used. The onFailure callbacks do nothing in every branch.
        LocalPrintParams params = GeneralUtils.getExistPrintParams();
        if (params == null) {
            LogUtils.e(" 没有打印设置 ");
            return;
        }
        //打印份数
        int printNum = 1;
        if (!isTest) {
            printNum = params.getPrintNum();
        }

        // Shop and company codes come from the login info held by the application, which must be
        // present when this runs.
        Map<String, String> map = new HashMap<>();
        map.put("ShopID", NewNakeApplication.getInstance().getLoginInfo().getShopID());
        map.put("CompCode", NewNakeApplication.getInstance().getLoginInfo().getCompCode());
        if (isTest) {
            map.put("IsRest", "1");
        } else {
            map.put("IsRest", "0");
        }
        map.put("OrderID", orderID);
        // Optional keys are added only when given: a null or empty category and a ticket type of
        // -1 are left out.
        if (!TextUtils.isEmpty(ticketCategory)) {
            map.put("TicketCategory", ticketCategory);
        }
        if (ticketType != -1){
            map.put("TicketType",String.valueOf(ticketType));
        }
        map.put("OrderType", String.valueOf(orderType));
        // The feed count and the cutter flag travel with the request.
        map.put("LineNum", String.valueOf(params.getPaperFeedLines()));
        map.put("Cut", params.isCutter() ? "1" : "0");
        // A print size of 80 asks for 46 columns; any other size asks for 32.
        if (params.getPrintSize() == 80) {
            map.put("TicketPageWidth", "46");
        } else {
            map.put("TicketPageWidth", "32");
        }
        //推送到云打印
        if (params.isCloudDevice()) {
            // Cloud printing sends the equipment id and copy count to the server and prints
            // nothing locally; the response is not read.
            map.put("IsCloudPrint", "1");
            map.put("EquipmentID", params.getCloudDeviceId());
            map.put("PrintNum", String.valueOf(printNum));
            NetClient.postJsonAsyn("NewPrintTicket", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onFailure(int code, String msg) {

                }

                @Override
                public void onSuccess(int code, BaseResult<String, String, String> bean) {

                }
            });
        } else {
            map.put("IsCloudPrint", "0");
            // With no Bluetooth connection no request is made for it; the built-in branch below
            // runs either way.
            if (BluetoothPrinter.getInstance().isConnected()) {
                int finalPrintNum = printNum;
                NetClient.postJsonAsyn("NewPrintTicket", map, new NetClient.ResultCallback<BaseResult<List<String>, String, String>>() {
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(int code, BaseResult<List<String>, String, String> bean) {
                        // Only a non-empty list prints; each string is one tagged line for
                        // bluetoothFastPrint.
                        if (bean != null && bean.getData() != null) {
                            if (bean.getData().size() > 0) {
//                                获取打印内容 进行打印
                                List<String> contens = bean.getData();
                                // Printing moves to a pool thread, so the callback thread is not
                                // held for the copies and the pauses.
                                ThreadPoolManager.getInstance().executeTask(() -> {
                                    for (int i = 0; i < finalPrintNum; i++) {
                                        bluetoothFastPrint(params, contens);
                                        if (i + 1 < finalPrintNum) {
                                            // The pause between copies is the saved interval in
                                            // seconds, e.g. 2 gives 2000 ms, with none after the
                                            // last copy.
                                            threadSleep(params.getPrintInterval() * 1000);
                                        }
                                    }
                                });

                            }
                        }
                    }
                });
            } else {
                LogUtils.v(" 蓝牙打印机未连接 ");
            }

            // Runs in addition to the Bluetooth request, so a device with both printers sends two
            // requests.
            if (PrinterFactory.deviceHasPrinter()) {
                //本机打印
                map.put("TicketPageWidth", "32");
                // The built-in printer always asks for 32 columns and the small detail layout,
                // overwriting the width chosen above.
                map.put("IsDetailSmall", "1");

                int finalPrintNum = printNum;
                NetClient.postJsonAsyn("NewPrintTicket", map, new NetClient.ResultCallback<BaseResult<List<String>, String, String>>() {
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(int code, BaseResult<List<String>, String, String> bean) {
                        if (bean != null && bean.getData() != null) {
                            if (bean.getData().size() > 0) {
//                                获取打印内容 进行打印
                                List<String> contens = bean.getData();
                                ThreadPoolManager.getInstance().executeTask(() -> {
                                    // Same copy loop as the Bluetooth branch, but each copy goes
                                    // through PrinterFactory.fastPrintNow.
                                    for (int i = 0; i < finalPrintNum; i++) {
                                        //快速打印
                                        PrinterFactory.getInstance().fastPrintNow(params, contens);
                                        if (i + 1 < finalPrintNum) {
                                            threadSleep(params.getPrintInterval() * 1000);
                                        }
                                    }
                                });

                            }
                        }
                    }
                });
            } else {
                //是其他类型机器
                LogUtils.v(" 该设备不支持本机打印 ");
            }
        }
    }

    /**
     * 自助点餐打印
     */
    public void buffetGenernalPrint(ChowlineOrderConsumeBean buffetPrint, ResOrderBean ResOrderBean, List<ResGoodDetail> buffetFoods,
                                    PrintTemplateBean template, int printTicketType, int printnum, int sleep) {
        // Prints a self-order receipt or queue ticket: it first logs the ticket on the calling
        // thread through buffetPrintTest, then queues one pool task for the built-in printer and
        // one for the Bluetooth printer. printnum sets the copy count, and 0 prints nothing; sleep
        // is a single wait in milliseconds before the built-in printer's first copy, skipped when
        // 0 or less.
        LogUtils.v("  printType：" + printTicketType);
        buffetPrintTest(buffetPrint, ResOrderBean, buffetFoods, template, printTicketType);
        if (PrinterFactory.deviceHasPrinter()) {
            ThreadPoolManager.getInstance().executeTask(new Runnable() {
                @Override
                public void run() {
                    if (sleep > 0) {
                        threadSleep(sleep);
                    }
                    // Copies print back to back; neither printer pauses between them.
                    for (int a = 0; a < printnum; a++) {
                        PrinterFactory.getInstance().PrintBuffetText(buffetPrint, ResOrderBean, buffetFoods, template, printTicketType);
                        if (a + 1 < printnum) {
                            LogUtils.v("睡眠2.2秒 开始 ");
                        }
                    }
                }
            });

        }
        // 蓝牙打印 按份数打印
        if (BluetoothPrinter.getInstance().isConnected()) {
            ThreadPoolManager.getInstance().executeTask(new Runnable() {
                @Override
                public void run() {
                    for (int a = 0; a < printnum; a++) {
                        bluetoothPrintBuffetText(buffetPrint, ResOrderBean, buffetFoods, template, printTicketType);
                        if (a + 1 < printnum) {
                            LogUtils.v("睡眠2.2秒 开始 ");
                        }
                    }
                }
            });
        } else {
            LogUtils.v(" 蓝牙打印机未连接 ");
        }
    }

    /**
     * Renders one template receipt on the Bluetooth printer in a fixed order: logo, header, top
     * rows, a body chosen by printType, bottom rows, footer, QR code, paper feed and optional cut.
     * Header, top, bottom and footer rows print only when their enable is 1 and their value is not
     * empty. Everything runs in one try block, so a failure at any line ends the ticket there,
     * feed and cut included, and is only logged. paperLines is the feed count captured when the
     * print was queued.
     */
    private void bluetoothPrintText(ResOrderBean printOrder, PointAdjustOrderBean adjustOrderBean, List<ResGoodDetail> returnGoods, List<OilGivenPrintBean> oilGivenPrintBeans, PrintTemplateBean template, int printType, int paperLines) {
        BluetoothPrinter printer = BluetoothPrinter.getInstance();
        try {
            printer.initPrinter();
            //打印logo
            if (template != null) {
                if (template.getLogo() != null) {
                    if (!TextUtils.isEmpty(template.getLogo().getValue())) {
                        // The logo arrives as base64; when decoding yields null the logo is
                        // skipped and the rest of the ticket still prints.
                        Bitmap mBitmap = Base64Utils.base64ToBitmap(template.getLogo().getValue());
                        if (mBitmap != null) {
                            printer.printLine();
                            printer.printBitmap(mBitmap);
                            printer.printText("\n");
                        } else {
                            //图片转换失败
                            LogUtils.v(" 生成logo 图片失败 ");
                        }
                    } else {
                        LogUtils.d(" 没有  logo  ");
                    }
                }
            }

            //打印表头的数据
            if (template != null) {
                if (template.getHeader() != null) {
                    if (template.getHeader().size() > 0) {
                        // Header rows are centred; alignment goes back to left before the top
                        // rows.
                        printer.printAlignment(1);
                        for (PrintHeaderBean headerBean : template.getHeader()) {
                            int status = headerBean.getEnable();
                            String value = headerBean.getValue();
                            if (status == 1) {
                                if (!TextUtils.isEmpty(value)) {
                                    // Each row passes its own size setting to
                                    // printNormalOrBigText.
                                    printer.printNormalOrBigText(value, headerBean.getSize());
                                    printer.printLine();
                                }
                            } else {
                                LogUtils.d(" header打印未开启----> " + headerBean.getName());
                            }
                        }

                    }
                }
            }

            printer.printAlignment(0);
            // Reset for every copy; only an enabled CardID row can set it, so a disabled CardID
            // row never hides the points.
            isSanke = false;
            if (template != null) {
                if (template.getTop() != null) {
                    if (template.getTop().size() > 0) {
                        printer.printText("- - - - - - - - - - - - - - - - ");
                        printer.printLine();
                        for (PrintTopBean bean : template.getTop()) {
                            int status = bean.getEnable();
                            String key = bean.getKey();
                            String value = bean.getValue();
                            String name = bean.getName();
                            if (status == 1) {
                                if (!TextUtils.isEmpty(key) && key.equals("CardID")) {
                                    // An empty value or exactly "0000" counts as a walk-in card,
                                    // which suppresses every points line in the body.
                                    if (TextUtils.isEmpty(value) || value.equals("0000")) {
                                        //是散客
                                        isSanke = true;
                                    }
                                }
                                if (!TextUtils.isEmpty(value)) {
                                    printer.printNormalOrBigText(name + "：" + value, bean.getSize());
                                    printer.printLine();
                                }
                            } else {
                                LogUtils.d(" Top打印未开启----> " + bean.getName());
                            }
                        }
                    }
                }
            }
            // printType selects the body: 7 and 100 fuel, 0 plain order, 1 and 104 sale, 3 count
            // top-up, 101 count deduction, 102 card business, 2 recharge, 4 hand card, 5 exchange,
            // 103 card sale, 6 point adjustment, 10 venue; any other value prints no body.
            switch (printType) {
                //加油
                case 7:
                case 100:
                    if (printOrder != null && returnGoods != null) {
                        if (returnGoods.size() > 0) {
                            ResGoodDetail detail_goods = returnGoods.get(0);
                            if (detail_goods != null) {
                                printer.printText("- - - - - - - - - - - - - - - - ");
                                printer.printLine();
                                if (!TextUtils.isEmpty(detail_goods.getActivityInfo())) {
                                    String activityInfo = detail_goods.getActivityInfo();
                                    if (detail_goods.getActivityInfo().contains("m³")) {
                                        activityInfo = detail_goods.getActivityInfo().replace("m³", "立方米");
                                    }
                                    printer.printText("今日活动：" + activityInfo);
                                    printer.printLine();
                                }
                                printer.printText("油枪：" + detail_goods.getOilGunNum());
                                printer.printLine();
                                printer.printText("油品：" + detail_goods.getGoodsName());
                                printer.printLine();
                                // The unit text must not be null here; a cubic-metre unit prints
                                // as a word, any other unit as it is.
                                if (detail_goods.getMeasureUnit().equals("m³")) {
                                    printer.printText("单价：" + CommonUtils.showDouble(detail_goods.getPrice(), false) + "元/立方米");
                                } else {
                                    printer.printText("单价：" + CommonUtils.showDouble(detail_goods.getPrice(), false) + "元/" + detail_goods.getMeasureUnit());
                                }

                                printer.printLine();
                                // Exact double comparison: the discounted unit price prints
                                // whenever it differs from the list price at all.
                                if (detail_goods.getPrice() != detail_goods.getDiscountPrice()) {
                                    //不相等
                                    if (detail_goods.getMeasureUnit().equals("m³")) {
                                        printer.printText("折后单价：" + CommonUtils.showDouble(detail_goods.getDiscountPrice(), false) + "元/立方米");
                                    } else {
                                        printer.printText("折后单价：" + CommonUtils.showDouble(detail_goods.getDiscountPrice(), false) + "元/" + detail_goods.getMeasureUnit());
                                    }
                                    printer.printLine();
                                }
                                if (detail_goods.getMeasureUnit().equals("m³")) {
                                    printer.printText("数量：" + CommonUtils.showDouble(printOrder.getTotalNum(), true) + "立方米");
                                } else {
                                    printer.printText("数量：" + CommonUtils.showDouble(printOrder.getTotalNum(), true) + detail_goods.getMeasureUnit());
                                }
                                printer.printLine();
                                printer.printText("- - - - - - - - - - - - - - - - ");
                                printer.printLine();

                                // Each reduction line prints only when positive, through
                                // amountPrintStr.
                                amountPrintStr("订单总额：", printOrder.getTotalMoney(), printer);
                                amountPrintStr("折扣优惠：", printOrder.getTotalMoney() - printOrder.getDiscountMoney(), printer);
                                amountPrintStr("整单优惠：", printOrder.getSingleAmount(), printer);
                                amountPrintStr("抹零优惠：", printOrder.getZeroAmount(), printer);
                                amountPrintStr("活动优惠：", printOrder.getActivityAmount(), printer);
                                amountPrintStr("优惠券优惠：", printOrder.getCouponAmount(), printer);
                                // Paid amount is the discounted total less the four reductions,
                                // e.g. 200 - (10 + 0.2 + 20 + 0) = 169.8.
                                double money = printOrder.getSingleAmount() + printOrder.getZeroAmount() + printOrder.getActivityAmount() + printOrder.getCouponAmount();
                                amountPrintStr("实付金额：", printOrder.getDiscountMoney() - money, printer);
                                List<PaymentsBean> payments = printOrder.getPayments();
                                if (payments != null && payments.size() > 0) {
                                    for (PaymentsBean paymentsBean : payments) {
                                        double payAmount = paymentsBean.getPayAmount();
                                        if (payAmount > 0) {
                                            String paymentName = paymentsBean.getPaymentName();
                                            printer.printText(paymentName + "支付：" + CommonUtils.showDouble(payAmount, true));
                                            printer.printLine();
                                        }
                                    }
                                }
                                // The points line is left out for walk-in cards and when the
                                // points are zero or less.
                                if (!isSanke) {
                                    amountPrintPointStr("获得积分：", printOrder.getTotalPoint(), printer);
                                }
                            }
                        }
                    }
                    //赠品
                    if (oilGivenPrintBeans != null && oilGivenPrintBeans.size() > 0) {
                        // The gift block is outside the order check, so gifts print even when
                        // printOrder or the goods list is missing.
                        printer.printText("- - - - - - - - - - - - - - - - ");
                        printer.printLine();
                        printer.printText("赠品名称       数量");
                        printer.printLine();
                        for (int i = 0; i < oilGivenPrintBeans.size(); i++) {
                            OilGivenPrintBean oilGivenPrintBean = oilGivenPrintBeans.get(i);
                            int goodsType = oilGivenPrintBean.getGoodsType();
                            if (goodsType == 2) {
                                printer.printText(oilGivenPrintBean.getGoodsName() + "(服务)");
                            } else {
                                printer.printText(oilGivenPrintBean.getGoodsName() + "(普通)");
                            }
                            printer.printLine();
                            String count = String.format("%1$-12s", CommonUtils.showDouble(oilGivenPrintBean.getGiveawayNum(), true)) + "";
                            String user = String.format("%1$-15s", "") + count;
                            printer.printText(user);
                            printer.printLine();
                        }
                    }
                    break;
                case 0:
                    if (printOrder != null) {
                        printer.printText("- - - - - - - - - - - - - - - - ");
                        printer.printLine();
                        amountPrintStr("订单总额：", printOrder.getTotalMoney(), printer);
                        amountPrintStr("折扣优惠：", printOrder.getTotalMoney() - printOrder.getDiscountMoney(), printer);
                        amountPrintStr("整单优惠：", printOrder.getSingleAmount(), printer);
                        amountPrintStr("抹零优惠：", printOrder.getZeroAmount(), printer);
                        amountPrintStr("活动优惠：", printOrder.getActivityAmount(), printer);
                        amountPrintStr("优惠券优惠：", printOrder.getCouponAmount(), printer);
                        amountPrintStr("实付金额：", printOrder.getDiscountMoney() - printOrder.getSingleAmount() - printOrder.getZeroAmount() - printOrder.getActivityAmount() - printOrder.getCouponAmount(), printer);
                        List<PaymentsBean> payments = printOrder.getPayments();
                        if (payments != null && payments.size() > 0) {
                            for (PaymentsBean paymentsBean : payments) {
                                double payAmount = paymentsBean.getPayAmount();
                                if (payAmount > 0) {
                                    String paymentName = paymentsBean.getPaymentName();
                                    printer.printText(paymentName + "支付：" + CommonUtils.showDouble(payAmount, true));
                                    printer.printLine();
                                }
                            }
                        }
                        if (!isSanke) {
                            amountPrintPointStr("获得积分：", printOrder.getTotalPoint(), printer);
                        }
                    }
                    break;
                //销售
                case 1:
                case 104:
                    // productPrint sets totalGoodsCount, which the total line below reads, so it
                    // must run before that line.
                    productPrint(printer, printType, returnGoods, null);
                    if (printOrder != null) {
                        printer.printText("- - - - - - - - - - - - - - - - ");
                        printer.printLine();
                        // A zero total, for instance with no goods lines, prints no total line.
                        if (totalGoodsCount > 0) {
                            printer.printText("商品总数：" + CommonUtils.showDouble(totalGoodsCount, true));
                            printer.printLine();
                        }
                        amountPrintStr("订单总额：", printOrder.getTotalMoney(), printer);
                        amountPrintStr("折扣优惠：", printOrder.getTotalMoney() - printOrder.getDiscountMoney(), printer);
                        amountPrintStr("整单优惠：", printOrder.getSingleAmount(), printer);
                        amountPrintStr("抹零优惠：", printOrder.getZeroAmount(), printer);
                        amountPrintStr("活动优惠：", printOrder.getActivityAmount(), printer);
                        amountPrintStr("优惠券优惠：", printOrder.getCouponAmount(), printer);
                        amountPrintStr("实付金额：", printOrder.getDiscountMoney() - printOrder.getSingleAmount() - printOrder.getZeroAmount() - printOrder.getActivityAmount() - printOrder.getCouponAmount(), printer);
                        List<PaymentsBean> payments = printOrder.getPayments();
                        if (payments != null && payments.size() > 0) {
                            for (PaymentsBean paymentsBean : payments) {
                                double payAmount = paymentsBean.getPayAmount();
                                if (payAmount > 0) {
                                    String paymentName = paymentsBean.getPaymentName();
                                    printer.printText(paymentName + "支付：" + CommonUtils.showDouble(payAmount, true));
                                    printer.printLine();
                                }
                            }
                        }
                        if (!isSanke) {
                            amountPrintPointStr("获得积分：", printOrder.getTotalPoint(), printer);
                        }
                    }
                    break;
                //充次
                case 3:
                    productPrint(printer, printType, returnGoods, null);
                    if (printOrder != null) {
                        printer.printText("- - - - - - - - - - - - - - - - ");
                        printer.printLine();
                        if (totalGoodsCount > 0) {
                            printer.printText("充次数量：" + CommonUtils.showDouble(totalGoodsCount, true));
                            printer.printLine();
                        }
                        amountPrintStr("订单总额：", printOrder.getTotalMoney(), printer);
                        amountPrintStr("折扣优惠：", printOrder.getTotalMoney() - printOrder.getDiscountMoney(), printer);
                        amountPrintStr("整单优惠：", printOrder.getSingleAmount(), printer);
                        amountPrintStr("抹零优惠：", printOrder.getZeroAmount(), printer);
                        // This type lists no activity discount, and the paid amount below leaves
                        // it out as well.
                        amountPrintStr("优惠券优惠：", printOrder.getCouponAmount(), printer);
                        amountPrintStr("实付金额：", printOrder.getDiscountMoney() - printOrder.getSingleAmount() - printOrder.getZeroAmount() - printOrder.getCouponAmount(), printer);
                        List<PaymentsBean> payments = printOrder.getPayments();
                        if (payments != null && payments.size() > 0) {
                            for (PaymentsBean paymentsBean : payments) {
                                double payAmount = paymentsBean.getPayAmount();
                                if (payAmount > 0) {
                                    String paymentName = paymentsBean.getPaymentName();
                                    printer.printText(paymentName + "支付：" + CommonUtils.showDouble(payAmount, true));
                                    printer.printLine();
                                }
                            }
                        }
                        if (!isSanke) {
                            amountPrintPointStr("获得积分：", printOrder.getTotalPoint(), printer);
                        }
                    }
                    break;
                //扣次
                case 101:
                    if (returnGoods != null) {
                        if (returnGoods.size() > 0) {
                            printer.printText("- - - - - - - - - - - - - - - - ");
                            printer.printLine();
                            ResGoodDetail resGoodDetail = returnGoods.get(0);
                            printer.printText("计次项目：" + resGoodDetail.getGoodsName());
                            printer.printLine();
                            // Counts are cast to int, so 2.9 prints as 2.
                            printer.printText("扣次数量：" + (int) resGoodDetail.getNumber());
                            printer.printLine();
                            if (resGoodDetail.getIsLimit() == 1) {
                                printer.printText("剩余次数：" + (int) resGoodDetail.getOverCount());
                            } else {
                                printer.printText("不限次");
                            }
                            printer.printLine();
                            String PassTime = "";
                            long time = resGoodDetail.getPassDate();
                            if (time > 0) {
                                PassTime = PassTime + time;
                                // Eight or more digits are split into four, two and the rest with
                                // dashes, e.g. 12345678 becomes 1234-56-78; shorter values print
                                // as they are.
                                if (PassTime.length() >= 8) {
                                    PassTime = PassTime.substring(0, 4) + "-" + PassTime.substring(4, 6) + "-" + PassTime.substring(6, PassTime.length());
                                }
                            } else {
                                PassTime = "永久有效";
                            }
                            printer.printText("过期时间：" + PassTime);
                            printer.printLine();
                        }
                    }
                    break;
                //卡业务
                case 102:
                    if (printOrder != null) {
                        printer.printText("- - - - - - - - - - - - - - - - ");
                        printer.printLine();
                        // Both lines print getDiscountMoney; the balance line is not taken from
                        // the payments list.
                        printer.printText("消费金额：" + CommonUtils.showDouble(printOrder.getDiscountMoney(), true));
                        printer.printLine();
                        printer.printText("余额支付：" + CommonUtils.showDouble(printOrder.getDiscountMoney(), true));
                        printer.printLine();
                        if (!isSanke) {
                            amountPrintPointStr("获得积分：", printOrder.getTotalPoint(), printer);
                        }
                    }
                    break;
                //充值
                case 2:
                    if (printOrder != null) {
                        printer.printText("- - - - - - - - - - - - - - - - ");
                        printer.printLine();
                        amountPrintStr("充值金额：", printOrder.getTotalMoney(), printer);
                        amountPrintStr("赠送金额：", printOrder.getGiveMoney(), printer);
                        // The credited amount is paid plus bonus, e.g. 300 + 50 = 350.
                        amountPrintStr("到账金额：", printOrder.getTotalMoney() + printOrder.getGiveMoney(), printer);
                        List<PaymentsBean> payments = printOrder.getPayments();
                        if (payments != null && payments.size() > 0) {
                            for (PaymentsBean paymentsBean : payments) {
                                double payAmount = paymentsBean.getPayAmount();
                                if (payAmount > 0) {
                                    String paymentName = paymentsBean.getPaymentName();
                                    printer.printText(paymentName + "支付：" + CommonUtils.showDouble(payAmount, true));
                                    printer.printLine();
                                }
                            }
                        }
                        if (!isSanke) {
                            // Recharge tickets take points from getGivePoint rather than
                            // getTotalPoint.
                            amountPrintPointStr("获得积分：", printOrder.getGivePoint(), printer);
                        }
                    }
                    break;
                //手牌
                case 4:
                    // Printed only when an order is present; the goods lines below print either way.
                    if (printOrder != null) {
                        printer.printText("手牌号 : " + printOrder.getHandCode());
                        printer.printLine();
                    }
                    productPrint(printer, printType, returnGoods, null);
                    if (printOrder != null) {
                        printer.printText("- - - - - - - - - - - - - - - - ");
                        printer.printLine();
                        if (totalGoodsCount > 0) {
                            printer.printText("商品总数：" + CommonUtils.showDouble(totalGoodsCount, true));
                            printer.printLine();
                        }
                        // Hand-card tickets show only the amount due, with no reductions and no
                        // payment lines.
                        amountPrintStr("应付金额：", printOrder.getDiscountMoney(), printer);
                    }
                    break;
                //商品兑换
                case 5:
                    productPrint(printer, printType, returnGoods, null);
                    if (printOrder != null) {
                        printer.printText("- - - - - - - - - - - - - - - - ");
                        printer.printLine();
                        if (totalGoodsCount > 0) {
                            printer.printText("兑换数量：" + CommonUtils.showDouble(totalGoodsCount, true));
                            printer.printLine();
                        }
                        // The points spent are read from getTotalMoney and formatted with
                        // showDouble(…, false).
                        printer.printText("扣除积分：" + CommonUtils.showDouble(printOrder.getTotalMoney(), false));
                        printer.printLine();
                    }
                    break;
                //售卡单据
                case 103:
                    if (printOrder != null) {
                        printer.printText("- - - - - - - - - - - - - - - - ");
                        printer.printLine();
                        // Card sales show getCardMoney as the paid amount, followed by the payment
                        // lines.
                        amountPrintStr("实付金额：", printOrder.getCardMoney(), printer);
                        List<PaymentsBean> payments = printOrder.getPayments();
                        if (payments != null && payments.size() > 0) {
                            for (PaymentsBean paymentsBean : payments) {
                                double payAmount = paymentsBean.getPayAmount();
                                if (payAmount > 0) {
                                    String paymentName = paymentsBean.getPaymentName();
                                    printer.printText(paymentName + "支付：" + CommonUtils.showDouble(payAmount, true));
                                    printer.printLine();
                                }
                            }
                        }
                    }
                    break;
                //积分调整
                case 6:
                    // Point adjustments have no goods list; productPrint then prints only the
                    // adjustment block.
                    productPrint(printer, printType, null, adjustOrderBean);
                    break;
                //场地打印
                case 10:
                    if (returnGoods != null && returnGoods.size() > 0) {
                        for (int i = 0; i < returnGoods.size(); i++) {
                            ResGoodDetail goodDetail = returnGoods.get(i);
                            if (goodDetail != null) {
                                printer.printText("- - - - - - - - - - - - - - - - ");
                                printer.printLine();
                                printer.printText("场地：" + goodDetail.getVenueName());
                                printer.printLine();
                                printer.printText("开始时间：" + TimeUtil.getTimeByLong(goodDetail.getStartTime()));
                                printer.printLine();
                                printer.printText("结束时间：" + TimeUtil.getTimeByLong(goodDetail.getEndTime()));
                                printer.printLine();
                                // The time-limit lines print only when a limit length is set; the
                                // fee gets a paid marker when getIsPay is 1.
                                if (!TextUtils.isEmpty(goodDetail.getTimeLength())) {
                                    //有限时时长 就有金额
                                    printer.printText("限时时长：" + goodDetail.getTimeLength());
                                    printer.printLine();
                                    if (goodDetail.getIsPay() == 1) {
                                        //已支付
                                        printer.printText("限时收费：" + CommonUtils.showDouble(goodDetail.getTotalMoney(), true) + "(已支付)");
                                        printer.printLine();
                                    } else {
                                        //未支付
                                        printer.printText("限时收费：" + CommonUtils.showDouble(goodDetail.getTotalMoney(), true));
                                        printer.printLine();
                                    }
                                }
                                if (!TextUtils.isEmpty(goodDetail.getOutTimeLength())) {
                                    //超时
                                    printer.printText("超时时长：" + goodDetail.getOutTimeLength());
                                    printer.printLine();
                                    try {
                                        // The overtime fee arrives as text; text that does not
                                        // parse as a number prints as 0.00.
                                        double money = Double.parseDouble(goodDetail.getOutTotalMoney());
                                        printer.printText("超时收费：" + CommonUtils.showDouble(money, true));
                                    } catch (NumberFormatException exception) {
                                        printer.printText("超时收费：" +  "0.00");
                                    }
                                    printer.printLine();
                                }
                                printer.printText("总时长：" + goodDetail.getTotalTimeLength());
                                printer.printLine();
                                printer.printText("金额小计：" + CommonUtils.showDouble(goodDetail.getSumTotalMoney(), true));
                                printer.printLine();
                                if (goodDetail.getDetails() != null && goodDetail.getDetails().size() > 0) {
                                    printer.printText("- - - - - - - - - - - - - - - - ");
                                    printer.printLine();
                                    double total = 0;
                                    for (int j = 0; j < goodDetail.getDetails().size(); j++) {
                                        ResGoodDetail.DetailsBean detailsBean = goodDetail.getDetails().get(j);
                                        if (detailsBean != null) {
                                            String goodsname = detailsBean.getGoodsName();
                                            String number;
                                            // Timed items (type 3) show their charged duration in
                                            // place of a count.
                                            if (detailsBean.getGoodsType() == 3) {
                                                //计时 时长
                                                number = detailsBean.getChargingDuration();
                                            } else {
                                                //非计时 数量
                                                if (detailsBean.getIsLimit() == 1) {
                                                    // Scale-weighed items keep decimals, e.g. 1.25,
                                                    // while others are cast to a whole count.
                                                    if (detailsBean.getIsWeighable() == 1) { //为1 就是从秤上来的
                                                        number = Double.toString(detailsBean.getNumber());
                                                    } else {
                                                        number = Integer.toString((int) detailsBean.getNumber());
                                                    }
                                                } else {
                                                    number = "不限次";
                                                }

                                            }
                                            switch (detailsBean.getGoodsType()) {
                                                case 1:
                                                    //普通商品
                                                    String StandardName = detailsBean.getSpecsName();
                                                    if (StandardName != null && StandardName.length() > 0) {
                                                        goodsname += "(" + StandardName + ")";
                                                    }
                                                    String MeasureUnit = detailsBean.getMeasureUnit();
                                                    if (MeasureUnit != null && MeasureUnit.length() > 0) {
                                                        number += MeasureUnit;
                                                    }
                                                    break;

                                                case 2:
                                                    //服务
                                                    goodsname += "(服务)";
                                                    break;
                                                case 3:
                                                    //计时
                                                    goodsname += "(计时)";
                                                    break;
                                                case 4:
                                                    //计次
                                                    goodsname += "(计次)";
                                                    break;
                                                case 5:
                                                    //套餐
                                                    goodsname += "(套餐)";
                                                    break;
                                                default:
                                                    break;
                                            }

                                            printer.printText(goodsname);
                                            printer.printLine();
                                            total += detailsBean.getTotalMoney();
                                            String price = String.format("%1$-11s", CommonUtils.showDouble(detailsBean.getDiscountPrice(), true));
                                            String num = "";
                                            // The quantity column is 9 wide minus the value
                                            // CommonUtils.chineseNum returns for number; price
                                            // takes a fixed 11.
                                            int l = CommonUtils.chineseNum(number);
                                            num = String.format("%1$-" + (9 - l) + "s", number);
                                            String money = CommonUtils.showDouble(detailsBean.getTotalMoney(), true);
                                            String user = price + num + money;
                                            printer.printText(user);
                                            printer.printLine();
                                        }
                                    }
                                    printer.printText("- - - - - - - - - - - - - - - - ");
                                    printer.printLine();
                                    // The venue total is the venue subtotal plus all item totals,
                                    // e.g. 60 + 12 + 8 = 80.
                                    printer.printText("合计：" + CommonUtils.showDouble(goodDetail.getSumTotalMoney() + total, true));
                                    printer.printLine();
                                }
                            }
                        }
                        if (printOrder != null) {
                            printer.printText("- - - - - - - - - - - - - - - - ");
                            printer.printLine();
                            amountPrintStr("订单总额：", printOrder.getTotalMoney(), printer);
                            amountPrintStr("折扣优惠：", printOrder.getTotalMoney() - printOrder.getDiscountMoney(), printer);
                            amountPrintStr("整单优惠：", printOrder.getSingleAmount(), printer);
                            amountPrintStr("抹零优惠：", printOrder.getZeroAmount(), printer);
                            amountPrintStr("活动优惠：", printOrder.getActivityAmount(), printer);
                            amountPrintStr("优惠券优惠：", printOrder.getCouponAmount(), printer);
                            amountPrintStr("实付金额：", printOrder.getDiscountMoney() - printOrder.getSingleAmount() - printOrder.getZeroAmount() - printOrder.getActivityAmount() - printOrder.getCouponAmount(), printer);
                            List<PaymentsBean> payments = printOrder.getPayments();
                            if (payments != null && payments.size() > 0) {
                                for (PaymentsBean paymentsBean : payments) {
                                    double payAmount = paymentsBean.getPayAmount();
                                    if (payAmount > 0) {
                                        String paymentName = paymentsBean.getPaymentName();
                                        printer.printText(paymentName + "支付：" + CommonUtils.showDouble(payAmount, true));
                                        printer.printLine();
                                    }
                                }
                            }
                            if (!isSanke) {
                                amountPrintPointStr("获得积分：", printOrder.getTotalPoint(), printer);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

            if (template != null) {
                if (template.getBottom() != null) {
                    if (template.getBottom().size() > 0) {
                        printer.printText("- - - - - - - - - - - - - - - - ");
                        printer.printLine();
                        for (PrintBottomBean bean : template.getBottom()) {
                            int status = bean.getEnable();
                            String value = bean.getValue();
                            // Only enabled rows with a value print; disabled rows are logged by
                            // name.
                            if (status == 1) {
                                if (!TextUtils.isEmpty(value)) {
                                    printer.printNormalOrBigText(bean.getName() + "：" + bean.getValue(), bean.getSize());
                                    printer.printLine();
                                }
                            } else {
                                LogUtils.d(" Bottom打印未开启----> " + bean.getName());
                            }
                        }
                    }
                }
            }

//        打印footer数据
            if (template != null) {
                if (template.getFooter() != null) {
                    // The footer is centred and followed by two line breaks when enabled;
                    // alignment stays centred for the QR code.
                    if (!TextUtils.isEmpty(template.getFooter().getValue())) {
                        printer.printAlignment(1);
                        int status = template.getFooter().getEnable();
                        int size = template.getFooter().getSize();
                        if (status == 1) {
                            printer.printNormalOrBigText(template.getFooter().getValue(), size);
                            printer.printLine();
                            printer.printLine();
                        } else {
                            LogUtils.d(" 脚注信息打印未开启----> ");
                        }
                    }
                }
            }

            //打印二维码
            if (template != null && null != template.getQrcode()) {
                if (!TextUtils.isEmpty(template.getQrcode().getValue())) {
                    Bitmap mBitmap = Base64Utils.base64ToBitmap(template.getQrcode().getValue());
                    if (mBitmap != null) {
                        printer.printLine();
                        int bitWidth = mBitmap.getWidth();
                        int bitHeight = mBitmap.getHeight();
                        // QR images not exactly 300 by 300 are redrawn at that size by
                        // DrawableUtils.getPointBitmap; a null result prints no QR code.
                        if (bitWidth == 300 && bitHeight == 300) {
                            printer.printBitmap(mBitmap);
                        } else {
                            Bitmap bitmap = DrawableUtils.getPointBitmap(mBitmap, 300, 300);
                            if (bitmap != null) {
                                printer.printBitmap(bitmap);
                            }
                        }
                    } else {
                        //图片转换失败
                        LogUtils.v(" 生成qrcode 图片失败 ");
                    }
                } else {
                    LogUtils.d(" 没有二维码  ");
                }
            }

            // Two fixed line breaks plus the captured feed count, e.g. 3 gives five.
            int lineNum = 2 + paperLines;
            LogUtils.v(" 走纸行数 " + lineNum);
            for (int i = 0; i < lineNum; i++) {
                printer.printLine();
            }

            // Settings are read again here at print time, so the cutter flag can differ from the
            // values captured when the copy was queued.
            LocalPrintParams cutParams = GeneralUtils.getExistPrintParams();
            if (cutParams != null && cutParams.isCutter()) {
                // An inline four-byte sequence is sent here, not the array from
                // getCutPaperCommand.
                printer.print(new byte[]{0x1D, 0x56, 'A', 0x11});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //商品打印
    private void productPrint(BluetoothPrinter printer, int printType, List<ResGoodDetail> goodsbody, PointAdjustOrderBean pointAdjustOrderBean) {
        // Prints the goods table and the point adjustment block for one ticket. It resets
        // totalGoodsCount and adds up every line's number, counted lines included, e.g. 2, 1 and 3
        // give 6; the caller prints that total afterwards. Counted goods (type 4) go to
        // countGoodList and print in their own table, and the list is cleared at the end and in
        // the catch, so a failure part way does not leave lines for the next ticket.
        try {
            totalGoodsCount = 0;
            if (goodsbody != null && goodsbody.size() > 0) {
                boolean isGoods = false;
                //计次商品 不在这里打印
                for (ResGoodDetail maps : goodsbody) {
                    totalGoodsCount += maps.getNumber();
                    if (maps.getGoodsType() == 4) {
                        countGoodList.add(maps);
                    }
                    if (maps.getGoodsType() == 3) {
                        isGoods = true;
                    }
                }
                //只有计次商品 不在这里打印
                if (countGoodList.size() != goodsbody.size()) {
                    printer.printText("- - - - - - - - - - - - - - - - ");
                    printer.printLine();
                    // Exchange tickets (type 5) use the gift heading, with points in the price
                    // column.
                    if (printType == 5) {
                        printer.printText("礼品名称");
                        printer.printLine();
                        printer.printText("积分       数量     小计");
                    } else {
                        if (isGoods) {
                            printer.printText("折后价     数量/时长  金额");
                        } else {
                            printer.printText("折后价     数量     金额");
                        }

                    }
                    printer.printLine();
                    for (int i = 0; i < goodsbody.size(); i++) {
                        ResGoodDetail resGoodDetail = goodsbody.get(i);
                        // Counted lines are skipped here and printed in the counted table below.
                        if (resGoodDetail.getGoodsType() == 4) {
                            continue;
                        }
                        String goodsname = resGoodDetail.getGoodsName();
                        String number;
                        if (resGoodDetail.getGoodsType() == 3) {
                            //计时 时长
                            number = resGoodDetail.getChargingDuration();
                        } else {
                            if (resGoodDetail.getIsLimit() == 1) {
                                if (resGoodDetail.getIsWeighable() == 1) { //为1 就是从秤上来的
                                    number = Double.toString(resGoodDetail.getNumber());
                                } else {
                                    number = Integer.toString((int) resGoodDetail.getNumber());
                                }
                            } else {
                                number = "不限次";
                            }
                        }
                        switch (resGoodDetail.getGoodsType()) {
                            case 1:
                                //普通商品
                                String StandardName = resGoodDetail.getSpecsName();
                                if (StandardName != null && StandardName.length() > 0) {
                                    goodsname += "(" + StandardName + ")";
                                }
                                String MeasureUnit = resGoodDetail.getMeasureUnit();
                                if (MeasureUnit != null && MeasureUnit.length() > 0) {
                                    number += MeasureUnit;
                                }
                                break;
                            case 2:
                                //服务
                                goodsname += "(服务)";
                                break;
                            case 3:
                                //计时
                                goodsname += "(计时)";
                                break;
                            case 4:
                                //计次
                                goodsname += "(计次)";
                                break;
                            case 5:
                                //套餐
                                goodsname += "(套餐)";
                                break;
                            default:
                                break;
                        }

                        printer.printText("" + goodsname);
                        printer.printLine();
                        // Package lines (type 5) print each named component with a space-padded
                        // name and its quantity after an X, passed through
                        // CommonUtils.deletePoopZero.
                        if (resGoodDetail.getGoodsType()==5){
                            List<ResGoodDetail.ComboDetailsBean> comboDetails = resGoodDetail.getComboGoodsDetail();
                            if (comboDetails != null) {
                                if (comboDetails.size() > 0) {
                                    for (ResGoodDetail.ComboDetailsBean detailsBean : comboDetails) {
                                        String subProductsName = detailsBean.getGoodsName();
                                        if (!TextUtils.isEmpty(subProductsName)) {
                                            subProductsName=" "+subProductsName+" ";
                                            String subProducts = "X" + CommonUtils.deletePoopZero(String.valueOf(detailsBean.getQty()));
                                            printer.printText(subProductsName + subProducts);
                                            printer.printLine();
                                        }
                                    }
                                }
                            }
                        }
                        String price = String.format("%1$-11s", CommonUtils.showDouble(resGoodDetail.getDiscountPrice(), true));
                        String num;
                        int l = CommonUtils.chineseNum(number);
                        // With any timed line in the ticket the quantity column widens from 9 to
                        // 11, to match the wider heading; both widths are reduced by the value
                        // CommonUtils.chineseNum returns for number.
                        if (isGoods) {
                            num = String.format("%1$-" + (11 - l) + "s", number);
                        } else {
                            num = String.format("%1$-" + (9 - l) + "s", number);
                        }
                        String money = CommonUtils.showDouble(resGoodDetail.getTotalMoney(), true);

                        String user = price + num + money;
                        printer.printText(user);
                        printer.printLine();
                    }
                }

                if (countGoodList.size() > 0) {
                    printer.printText("- - - - - - - - - - - - - - - - ");
                    printer.printLine();
                    printer.printText("商品名称    次数    剩余");
                    printer.printLine();
                    for (int a = 0; a < countGoodList.size(); a++) {
                        String goodsname = countGoodList.get(a).getGoodsName() + "(计次)";
                        printer.printText("" + goodsname);
                        printer.printLine();
                        // Counted row: 11 blank columns, the count cast to int in 9 columns, then
                        // the remaining count, or the unlimited label when getIsLimit is not 1.
                        printer.printText(String.format("%1$-11s", "") + String.format("%1$-9s", Integer.toString((int) (countGoodList.get(a).getNumber()))) + (countGoodList.get(a).getIsLimit() == 1 ? CommonUtils.showDouble(countGoodList.get(a).getOverCount(), true) : "不限次"));
                        printer.printLine();
                    }
                }
                // Cleared only inside the non-empty branch, so a null or empty goods list leaves
                // the list as it was.
                countGoodList.clear();
            }
            if (pointAdjustOrderBean != null) {
                printer.printText("- - - - - - - - - - - - - - - - ");
                printer.printLine();
                // Change type 0 prints an increase and 1 a deduction; any other type prints
                // neither, but the resulting points print in every case.
                if (pointAdjustOrderBean.getChangeType() == 0) {
                    printer.printText("增加积分：" + CommonUtils.showDouble(pointAdjustOrderBean.getChangePoint(), false));
                    printer.printLine();
                } else if (pointAdjustOrderBean.getChangeType() == 1) {
                    printer.printText("扣除积分：" + CommonUtils.showDouble(pointAdjustOrderBean.getChangePoint(), false));
                    printer.printLine();
                }
                printer.printText("变动后积分：" + CommonUtils.showDouble(pointAdjustOrderBean.getEndPoint(), false));
                printer.printLine();
            }
        } catch (Exception e) {
            // Clearing here keeps a failed ticket's counted lines out of the next ticket.
            countGoodList.clear();
            e.printStackTrace();
        }
    }

    /**
     * Blocks the calling thread for the given number of milliseconds; an interrupt ends the wait
     * early and is only logged.
     */
    private void threadSleep(final int sleep) {
        try {
            Thread.sleep(sleep);
            LogUtils.v("睡眠2.2秒");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建自助点餐 蓝牙打印机的打印
     */
    private void bluetoothPrintBuffetText(ChowlineOrderConsumeBean chowline, ResOrderBean ResOrderBean, List<ResGoodDetail> list, PrintTemplateBean template, int printType) {
        // Prints a self-order receipt (printType 0 or 1000) or a queue ticket (printType 1) on the
        // Bluetooth printer. For receipts the template's top and bottom sections are read without
        // a null check on template, so it must not be null. Any other printType prints no content
        // but still feeds paper. The feed is three line breaks followed by the feed command with
        // the saved feed count, or 3 without saved settings.
        BluetoothPrinter printer = BluetoothPrinter.getInstance();
        LocalPrintParams printParams = GeneralUtils.getExistPrintParams();
        //走纸
        int paperFeedLines = 3;
        int lineNum;
        try {
            printer.initPrinter();
            switch (printType) {
                case 0:
                case 1000:
                    if (ResOrderBean != null) {
                        String shopName = ResOrderBean.getShopName();
                        if (shopName != null) {
                            printer.printAlignment(1);
                            // The shop name is centred at size 24, then alignment returns to left
                            // for the rows.
                            printer.printText(shopName, 24);
                            printer.printLine();
                            printer.printLine();
                        }
                    }
                    printer.printAlignment(0);
                    if (null != template.getTop()) {
                        int topNum = template.getTop().size();
                        for (int a = 0; a < topNum; a++) {
                            String TopType = template.getTop().get(a).getKey();
                            String TopName = template.getTop().get(a).getName();
                            String TopValule = template.getTop().get(a).getValue();
                            if (!TextUtils.isEmpty(TopValule)) {
                                // Rows with an empty name but a known key get a default label;
                                // unknown keys keep the empty name and print only the colon and
                                // the value.
                                if (TextUtils.isEmpty(TopName) && !TextUtils.isEmpty(TopType)) {
                                    if (TopType.equals("DeskNo")) {
                                        TopName = "台号";
                                    } else if (TopType.equals("CallNo")) {
                                        TopName = "叫号";
                                    } else if (TopType.equals("BillCode")) {
                                        TopName = "单号";
                                    } else if (TopType.equals("CreateTime")) {
                                        TopName = "时间";
                                    }
                                }
                                String str = TopName + "：" + TopValule;
                                printer.printText(str);
                                printer.printLine();
                            }
                        }
                    }
                    double money = 0;
                    int goodsNum = 0;
                    if (list != null && list.size() > 0) {
                        printer.printText("- - - - - - - - - - - - - - - - ");
                        printer.printLine();
                        printer.printText("名称     单价     数量");
                        printer.printLine();
                        for (int a = 0; a < list.size(); a++) {
                            ResGoodDetail resGoodDetail = list.get(a);
                            // Only lines with getIsWeighable equal to 0 are listed and counted;
                            // weighed lines stay out of both totals.
                            if (resGoodDetail.getIsWeighable() == 0) {
                                printer.printText(resGoodDetail.getGoodsName());
                                printer.printLine();
                                String price = "         ";
                                price = price + String.format("%1$-8s", (Double.toString(resGoodDetail.getDiscountPrice())));
                                price = price + String.format("%1$-10s", (Double.toString(resGoodDetail.getNumber())));
                                printer.printText(price);
                                printer.printLine();
                                // The compound assignment casts back to int after each add, e.g. 1
                                // + 1.5 gives 2, so fractional counts lose their fraction.
                                goodsNum += resGoodDetail.getNumber();
                                money += resGoodDetail.getTotalMoney();
                            }
                        }
                        printer.printText("- - - - - - - - - - - - - - - - ");
                        printer.printLine();
                    }
                    printer.printText("商品合计：" + goodsNum);
                    printer.printLine();
                    if (ResOrderBean != null) {
                        // The money total prints only when getOrderMain is 1.
                        if (ResOrderBean.getOrderMain() == 1) {
                            printer.printText("合计：" + CommonUtils.showDouble(money, true));
                            printer.printLine();
                        }
                        // Type 1000 adds the reductions and the payments; with no payment list it
                        // prints an unpaid notice at size 24 instead.
                        if (printType == 1000) {
                            amountPrintStr("整单优惠：", ResOrderBean.getSingleAmount(), printer);
                            amountPrintStr("抹零优惠：", ResOrderBean.getZeroAmount(), printer);
                            if (ResOrderBean.getPayments() != null && ResOrderBean.getPayments().size() > 0) {
                                for (PaymentsBean payment : ResOrderBean.getPayments()) {
                                    // Any non-zero amount prints here, negative ones included,
                                    // unlike the positive-only check in the template receipts.
                                    if (payment.getPayAmount() != 0) {
                                        printer.printText(payment.getPaymentName() + "支付：" + CommonUtils.showDouble(payment.getPayAmount(), true));
                                        printer.printLine();
                                    }
                                }
                            } else {
                                printer.printLine();
                                printer.printText("订单未支付", 24);
                                printer.printLine();
                            }
                        }
                    }
                    if (null != template.getBottom()) {
                        printer.printText("- - - - - - - - - - - - - - - - ");
                        printer.printLine();
                        int topNum = template.getBottom().size();
                        for (int a = 0; a < topNum; a++) {
                            String Type = template.getBottom().get(a).getKey();
                            String Name = template.getBottom().get(a).getName();
                            String Value = template.getBottom().get(a).getValue();
                            if (!TextUtils.isEmpty(Value)) {
                                if (TextUtils.isEmpty(Name) && !TextUtils.isEmpty(Type)) {
                                    // A bottom row with an empty name and the Remark key gets the
                                    // remark label; other keys keep the empty name.
                                    if (Type.equals("Remark")) {
                                        Name = "备注";
                                    }
                                }
                                String str = Name + "：" + Value;
                                printer.printText(str, 24);
                                printer.printLine();
                            }
                        }
                    }
                    break;
                case 1:

                    // The queue ticket needs chowline; with null nothing but the feed prints.
                    if (chowline != null) {
                        printer.printAlignment(1);
                        String shopName = chowline.getShopName();
                        if (shopName != null) {
                            printer.printText(shopName, 24);
                            printer.printLine();
                            printer.printLine();
                        }
                        // The queue number is the class name followed by the number, at size 30,
                        // larger than the 24 used for the shop name.
                        String number = "您的号码：" + chowline.getClassName() + chowline.getChowlineNo() + "号";
                        printer.printText(number, 30);
                        printer.printLine();
                        printer.printLine();
                        String people = "人数：" + chowline.getPeopleCount() + "，您前面还有" + chowline.getBeforeOrderCount() + "房在等待";
                        printer.printText(people);
                        printer.printLine();
                        printer.printLine();
                        printer.printText(chowline.getCreateTime());
                        printer.printLine();
                        String qrcode = chowline.getQrcode();
                        if (!TextUtils.isEmpty(qrcode)) {
                            //打印二维码
                            Bitmap mBitmap = Base64Utils.base64ToBitmap(qrcode);
                            if (mBitmap != null) {
                                printer.printLine();
                                int bitWidth = mBitmap.getWidth();
                                int bitHeight = mBitmap.getHeight();
                                if (bitWidth == 300 && bitHeight == 300) {
                                    printer.printBitmap(mBitmap);
                                } else {
                                    Bitmap bitmap = DrawableUtils.getPointBitmap(mBitmap, 300, 300);
                                    if (bitmap != null) {
                                        printer.printBitmap(bitmap);
                                    }
                                }
                            } else {
                                //图片转换失败
                                LogUtils.v(" 生成qrcode 图片失败 ");
                            }
                        } else {
                            LogUtils.d(" 没有二维码  ");
                        }
                        String text = chowline.getTicketContent();
                        if (!TextUtils.isEmpty(text)) {
                            printer.printAlignment(0);
                            printer.printLine();
                            printer.printText(text);
                            printer.printLine();
                        }
                    }
                    break;
            }
            // Three fixed line breaks before the feed command; paperFeedLines keeps 3 when no
            // settings are saved.
            lineNum = 3;
            if (printParams != null) {
                paperFeedLines = printParams.getPaperFeedLines();
            }
            for (int a = 0; a < lineNum; a++) {
                printer.printLine();
            }
            // The feed command is built from paperFeedLines; counts above 255 wrap inside
            // getFeedPaperCommand.
            printer.print(getFeedPaperCommand(paperFeedLines));

            if (printParams.isCutter()){
                printer.print(getCutPaperCommand());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the content bluetoothPrintBuffetText prints. Types 0 and 1000 log the receipt; any type
     * other than 0, 1000 and 1 returns at once. For the three known types the queue section is
     * then logged whenever chowline is not null, so a receipt type with a chowline logs both
     * sections while the printer prints only the receipt.
     */
    private void buffetPrintTest(ChowlineOrderConsumeBean chowline, ResOrderBean printOrder, List<ResGoodDetail> list, PrintTemplateBean template, int printType) {
        switch (printType) {
            case 0:
            case 1000:
                if (printOrder != null) {
                    String shopName = printOrder.getShopName();
                    if (shopName != null) {
                        LogUtils.d(shopName);
                    }
                }
                if (null != template.getTop()) {
                    int topNum = template.getTop().size();
                    for (int a = 0; a < topNum; a++) {
                        String TopType = template.getTop().get(a).getKey();
                        String TopName = template.getTop().get(a).getName();
                        String TopValule = template.getTop().get(a).getValue();
                        if (!TextUtils.isEmpty(TopValule)) {
                            if (TextUtils.isEmpty(TopName) && !TextUtils.isEmpty(TopType)) {
                                if (TopType.equals("DeskNo")) {
                                    TopName = "台号";
                                } else if (TopType.equals("CallNo")) {
                                    TopName = "叫号";
                                } else if (TopType.equals("BillCode")) {
                                    TopName = "单号";
                                } else if (TopType.equals("CreateTime")) {
                                    TopName = "时间";
                                }
                            }
                            String str = TopName + "：" + TopValule;
                            LogUtils.d(str);
                        }
                    }
                }
                double money = 0;
                int goodsNum = 0;
                if (list != null && list.size() > 0) {
                    LogUtils.d("- - - - - - - - - - - - - - - - ");
                    LogUtils.d("名称     单价     数量");
                    for (int a = 0; a < list.size(); a++) {
                        ResGoodDetail resGoodDetail = list.get(a);
                        if (resGoodDetail.getIsWeighable() == 0) {
                            LogUtils.d(resGoodDetail.getGoodsName());
                            String price = "         ";
                            price = price + String.format("%1$-8s", (Double.toString(resGoodDetail.getDiscountPrice())));
                            price = price + String.format("%1$-10s", (Double.toString(resGoodDetail.getNumber())));
                            LogUtils.d(price);
                            goodsNum += resGoodDetail.getNumber();
                            money += resGoodDetail.getTotalMoney();
                        }
                    }
                    LogUtils.d("- - - - - - - - - - - - - - - - ");
                }
                LogUtils.d("商品合计：" + goodsNum);
                if (printOrder != null) {
                    if (printOrder.getOrderMain() == 1) {
                        LogUtils.d("合计：" + CommonUtils.showDouble(money, true));
                    }
                    if (printType == 1000) {
                        amountPrintLog("整单优惠：", printOrder.getSingleAmount(), false);
                        amountPrintLog("抹零优惠：", printOrder.getZeroAmount(), false);
                        if (printOrder.getPayments() != null && printOrder.getPayments().size() > 0) {
                            for (PaymentsBean payment : printOrder.getPayments()) {
                                if (payment.getPayAmount() != 0) {
                                    LogUtils.d(payment.getPaymentName() + "支付：" + CommonUtils.showDouble(payment.getPayAmount(), true));
                                }
                            }
                        } else {
                            //没支付
                            LogUtils.d("订单未支付");
                        }
                    }

                }
                if (null != template.getBottom()) {
                    LogUtils.d("- - - - - - - - - - - - - - - - ");
                    int topNum = template.getBottom().size();
                    for (int a = 0; a < topNum; a++) {
                        String Type = template.getBottom().get(a).getKey();
                        String Name = template.getBottom().get(a).getName();
                        String Value = template.getBottom().get(a).getValue();
                        if (!TextUtils.isEmpty(Value)) {
                            if (TextUtils.isEmpty(Name) && !TextUtils.isEmpty(Type)) {
                                if (Type.equals("Remark")) {
                                    Name = "备注";
                                }
                            }
                            String str = Name + "：" + Value;
                            LogUtils.d(str);
                        }
                    }
                }
                break;
            case 1:
                break;
            default:
                // Unknown types stop here, before the queue section.
                return;
        }
        if (chowline != null) {
            String shopName = chowline.getShopName();
            if (shopName != null) {
                LogUtils.d(shopName);
            }
            String number = "您的号码：" + chowline.getClassName() + chowline.getChowlineNo() + "号";
            LogUtils.d(number);
            String people = "人数：" + chowline.getPeopleCount() + "，您前面还有" + chowline.getBeforeOrderCount() + "房在等待";
            LogUtils.d(people);
            LogUtils.d(chowline.getCreateTime());
            String qrcode = chowline.getQrcode();
            if (!TextUtils.isEmpty(qrcode)) {
                LogUtils.v(" 有二维码  ");
            } else {
                LogUtils.d(" 没有二维码  ");
            }
            String text = chowline.getTicketContent();
            if (!TextUtils.isEmpty(text)) {
                LogUtils.d(text);
            }
        }
    }

    private void checkResult(int result, String method) {
        if (result != 0) {
            toPrint("error code :" + result + " method:" + method);
        }
    }

    protected void toPrint(String str) {
        Message msg = Message.obtain();
        msg.obj = str;
    }

    /**
     * Marks initialisation as done when the message's what equals INITING_SUCCESS; every other
     * message is ignored.
     */
    protected void handleMsg(Message msg) {

        int what = msg.what;
        if (msg.what == INITING_SUCCESS) {

            LogUtils.i("   hand messag  INIT_SUCCESS");
            itialTts = true;

        }
    }

    /**
     * Prints server-rendered lines on the Bluetooth printer, using each line's tags to pick
     * alignment and size. Tags are tested in a fixed order and the first match decides: C centred
     * size 0, BC centred size 2, HC centred size 1, HB left size 1, LINE a dashed rule, BR a blank
     * line; anything else prints left aligned. Lines with LOG or QRCODE print images instead, and
     * empty lines are skipped. After all lines it feeds paper and cuts when the saved settings ask
     * for it.
     */
    private void bluetoothFastPrint(LocalPrintParams param, List<String> contens) {
        BluetoothPrinter printer = BluetoothPrinter.getInstance();
        // The feed count and cutter flag come from the settings stored now, while param supplies
        // the print size and the logo and QR images.
        LocalPrintParams existPrintParams = GeneralUtils.getExistPrintParams();
        try {
            printer.initPrinter();

            for (String content : contens) {
                if (!TextUtils.isEmpty(content)) {
                    // Image lines go to the else branch below; any text in them is not printed.
                    if (!content.contains("<LOG>") && !content.contains("<QRCODE>")) {
                        if (content.contains("<C>")) {
                            //居中
                            printer.printAlignment(1);
                            // Only this tag pair is stripped; any other tag in the same line
                            // prints as text.
                            printer.printTextPointSiz(content.replace("<C>", "").replace("</C>", ""), 0);
                        } else if (content.contains("<BC>")) {
                            printer.printAlignment(1);
                            printer.printTextPointSiz(content.replace("<BC>", "").replace("</BC>", ""), 2);
                        } else if (content.contains("<HC>")) {
                            printer.printAlignment(1);
                            printer.printTextPointSiz(content.replace("<HC>", "").replace("</HC>", ""), 1);
                        } else if (content.contains("<HB>")) {
                            printer.printAlignment(0);
                            printer.printTextPointSiz(content.replace("<HB>", "").replace("</HB>", ""), 1);
                        } else if (content.contains("<LINE>")) {
                            printer.printAlignment(0);
                            // The rule length follows the paper: size 80 gets the longer rule, any
                            // other size the shorter one.
                            if (param.getPrintSize() == 80) {
                                content = "- - - - - - - - - - - - - - - - - - - - - - -";
                            } else {
                                content = "- - - - - - - - - - - - - - -";
                            }
                            printer.printTextPointSiz(content, 0);
                            printer.printLine();
                        } else if (content.contains("<BR>")) {
                            printer.printLine();
                        } else {
                            printer.printAlignment(0);
                            // A line counts as mixed only when it holds both a B and a T tag; it
                            // is split on "><" and each piece prints in turn, big (size 2) when it
                            // contains "</B", otherwise size 0.
                            if (content.contains("<B>") && content.contains("<T>")) {
                                //同一行混排大字和普通字
                                String[] ice_list = content.split("><");
                                if (ice_list.length > 0) {
                                    for (String iceStr : ice_list) {
                                        int fontBigPrint;
                                        if (iceStr.contains("</B")) {
                                            fontBigPrint = 2;
                                        } else {
                                            fontBigPrint = 0;
                                        }
                                        // The replacements strip the tag remnants the split leaves
                                        // behind. For "<B>Total</B><T>9.50</T>" the pieces are
                                        // "<B>Total</B" and "T>9.50</T>"; the first ends as
                                        // "Total" at size 2 and the second as "9.50" at size 0.
                                        String text = iceStr.replace("B>", "").replace("<B>", "").replace("</B", "")
                                                .replace("</B>", "").replace("T>", "").replace("<T>", "")
                                                .replace("</T", "").replace("</T>", "").replace("</", "")
                                                .replace("<", "");
                                        LogUtils.f("fontBigPrint:" + fontBigPrint);
                                        printer.printTextPointSiz(text, fontBigPrint);
                                    }
                                }
                            } else {
                                // With only one of the two tags the text prints at size 0 either
                                // way; a line with neither tag and no other matched tag prints
                                // nothing.
                                if (content.contains("<T>")) {
                                    printer.printTextPointSiz(content.replace("<T>", "").replace("</T>", ""), 0);
                                }
                                if (content.contains("<B>")) {
                                    printer.printTextPointSiz(content.replace("<B>", "").replace("</B>", ""), 0);
                                }
                            }
                        }
                    } else {
                        // A line with both image tags prints the logo first, then the QR code.
                        if (content.contains("<LOG>")) {
                            printImg(printer, param.getPrintTemplateLogo());
                        }
                        if (content.contains("<QRCODE>")) {
                            String qrContent = content.replace("<QRCODE>", "").replace("</QRCODE>", "");
                            // An empty QRCODE pair means the template QR image from param; any
                            // text inside is turned into a new 300 by 300 QR code.
                            if (TextUtils.isEmpty(qrContent)) {
                                printImg(printer, param.getPrintTemplateQRCode());
                            } else {
                                printQRImg(printer, ZXingUtils.createQRImage(qrContent, 300, 300));
                            }
                        }
                    }
                }
            }


            int lineNum = 3;
            if (existPrintParams != null) {
                lineNum = existPrintParams.getPaperFeedLines();
            }
            // lineNum + 1 newlines, e.g. four for 3 saved feed lines.
            for (int i = 0; i <= lineNum; i++) {
                printer.printText("\n");
            }

            if (existPrintParams.isCutter()) {
                printer.print(getCutPaperCommand());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new array on each call, so a caller may change its copy without affecting later
     * calls; bluetoothPrintText sends its own inline sequence instead.
     */
    public static byte[] getCutPaperCommand() {
        byte[] CUT = new byte[]{0x1D, 0x56, 0x00, 0x41};
        return CUT;
    }

    /**
     * Prints a bitmap at 300 by 300, redrawing it with DrawableUtils.getPointBitmap when the size
     * differs; a null bitmap or any failure is only logged.
     */
    private void printQRImg(BluetoothPrinter printer, Bitmap mBitmap) {
        try {
            int bitWidth = mBitmap.getWidth();
            int bitHeight = mBitmap.getHeight();
            if (bitWidth == 300 && bitHeight == 300) {
                printer.printBitmap(mBitmap);
            } else {
                Bitmap bitmap = DrawableUtils.getPointBitmap(mBitmap, 300, 300);
                if (bitmap != null) {
                    printer.printBitmap(bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes a base64 image and prints it at 300 by 300; a null printer, an empty string or a
     * failed decode prints nothing.
     */
    private void printImg(BluetoothPrinter printer, String logoimg) {
        try {
            if (printer != null) {
                if (!TextUtils.isEmpty(logoimg)) {
                    Bitmap mBitmap = Base64Utils.base64ToBitmap(logoimg);
                    if (mBitmap != null) {
                        int bitWidth = mBitmap.getWidth();
                        int bitHeight = mBitmap.getHeight();
                        if (bitWidth == 300 && bitHeight == 300) {
                            printer.printBitmap(mBitmap);
                        } else {
                            Bitmap bitmap = DrawableUtils.getPointBitmap(mBitmap, 300, 300);
                            if (bitmap != null) {
                                printer.printBitmap(bitmap);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a three-byte command whose last byte is n cast to byte, so n above 255 wraps, e.g.
     * 300 sends 44.
     */
    public static byte[] getFeedPaperCommand(int n) {
        return new byte[]{0x1b, 0x4a, (byte) n};
    }

    protected OfflineResource createOfflineResource(String voiceType) {
        return null;
    }
}
