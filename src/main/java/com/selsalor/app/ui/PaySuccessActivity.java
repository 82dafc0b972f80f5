/*
 * Shows the result of a finished payment or top-up and prints receipts for it. onCreate copies the
 * order result, member, line items and per-method amounts from the launching Intent into fields.
 * It fills in the bill code, amount, time and a payment-method icon. If the local print switch in
 * MMKV is on, it passes the same values to the built-in printer from PrinterFactory and, when the
 * Bluetooth printer is connected, to GenernalPrint. GenernalPrint reads those fields from a pool
 * thread, so they must be set before it is called. Leaving through the button or the back key
 * clears the whole activity stack through ActivityManager.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalor.app.R;
import com.selsalor.app.bean.GoodData;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.bean.PaySuccessBean;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.manager.ActivityManager;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.modulebase.component.ThreadPoolManager;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.net.netlog.NetLog;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.shell.device.PrinterFactory;

import java.io.IOException;
import java.util.ArrayList;

public class PaySuccessActivity extends BaseActivity {

    private Button button;
    TextView title;
    TextView back;
    TextView textView1;
    TextView textView2;
    TextView textView3;
    ImageView imageView;
    /**
     * Read from the "chong" extra, with a default of false. When true, the Bluetooth receipt uses
     * the top-up layout instead of the consumption layout.
     */
    boolean chong;
    ArrayList<GoodData> goodDatas;
    MemberMessage memberMessage;
    PaySuccessBean paySuccessBean;
    String time;
    String payname;
    String paytype;
    /**
     * Consumption kind from the "type" extra, with a default of 0. Value 1 prints the count top-up
     * header and a count line, 2 or 3 print the quick-consumption header, and any other value
     * prints goods consumption.
     */
    int type;
    String money;
    OperatorMessage loginInfo;
    String mem;
    String menname;

    String DiscountPrice;

    /**
     * Amount paid by each method, from extras price1 to price6. onCreate overwrites these
     * defaults, and getStringExtra returns null when an extra is absent. A receipt prints a
     * method's line only when the string is not exactly "0", so "0.00" or null still prints a
     * line.
     */
    String priceYue = "0";
    String priceCash = "0";
    String priceUnion = "0";
    String pricePoint = "0";
    String priceWeiXin = "0";
    String priceAlipay = "0";

    String totalPrice = "";

    boolean isSunMi = false;

    /**
     * Number of Bluetooth receipt copies. GenernalPrint counts it down to zero, so once printing
     * has run it no longer holds the configured number.
     */
    int printNumber = 1;

    /**
     * Shared Bluetooth printer singleton, set in onCreate and used by the background print task.
     */
    private BluetoothPrinter printer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        loginInfo = NaKeApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            NaKeApplication.getInstance().setLoginInfo(loginInfo);
        }
        button = findViewById(R.id.success_back);
        title = findViewById(R.id.tv_title);
        back = findViewById(R.id.tv_back);
        textView1 = findViewById(R.id.ding_tv);
        textView2 = findViewById(R.id.money_tv);
        textView3 = findViewById(R.id.time_tv);
        imageView = findViewById(R.id.fs_tv);
        title.setText("温馨提示");
        // The copy count comes from the login info held by the application, not from the Intent.
        printNumber = NaKeApplication.getInstance().getLoginInfo().getPrintNumber();

        back.setVisibility(View.GONE);
        Intent intent = getIntent();
        // memberMessage is null for a sale without a member. The consumption receipt then prints
        // card "0000" and name "散客" in place of member details.
        memberMessage = getIntent().getParcelableExtra("memberMessage");
        goodDatas = getIntent().getParcelableArrayListExtra("goodDatas");
        DiscountPrice = intent.getStringExtra("discout");
        totalPrice = intent.getStringExtra("totalPrice");

        priceYue = intent.getStringExtra("price1");
        priceCash = intent.getStringExtra("price2");
        priceUnion = intent.getStringExtra("price3");
        pricePoint = intent.getStringExtra("price4");
        priceWeiXin = intent.getStringExtra("price5");
        priceAlipay = intent.getStringExtra("price6");

        type = intent.getIntExtra("type", 0);
        mem = intent.getStringExtra("mem");
        menname = intent.getStringExtra("memname");
        chong = intent.getBooleanExtra("chong", false);
        printer = BluetoothPrinter.getInstance();
        // The payment result supplies the bill code shown here, the create time, and most receipt
        // fields (shop title, balance, points, remark, operator, footer).
        paySuccessBean = intent.getParcelableExtra("payResult");
        textView1.setText(paySuccessBean.getBillCode());

        money = intent.getStringExtra("money");

        textView2.setText("¥" + money);
        paytype = intent.getStringExtra("paytype");
        // Chooses the icon and display name from paytype: "001" is Alipay, "002" is WeChat, and
        // "0" to "4" are balance, cash, UnionPay, combined and points. Any other code leaves
        // payname null and keeps the icon the layout set.
        if ("001".equals(paytype)) {
            imageView.setImageResource(R.mipmap.zf_zfb);
            payname = "支付宝";
        } else if ("002".equals(paytype)) {
            imageView.setImageResource(R.mipmap.zf_wx);
            payname = "微信支付";
        } else if ("2".equals(paytype)) {
            imageView.setImageResource(R.mipmap.zf_yl);
            payname = "银联支付";
        } else if ("1".equals(paytype)) {
            imageView.setImageResource(R.mipmap.zf_xj);
            payname = "现金支付";
        } else if ("0".equals(paytype)) {
            imageView.setImageResource(R.mipmap.zf_ye);
            payname = "余额支付";
        } else if ("4".equals(paytype)) {
            imageView.setImageResource(R.mipmap.zf_jf);
            payname = "积分支付";
        } else if ("3".equals(paytype)) {
            imageView.setImageResource(R.mipmap.zf_lh);
            payname = "联合支付";

        }
        // The formatted time is shown on screen and passed to the built-in printer, while the
        // Bluetooth receipt prints the raw getCreateTime value.
        time = CommonUtils.getDate(paySuccessBean.getCreateTime());
        textView3.setText(time);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        // 打印总开关
        boolean printStatus = MMKVCacheUtil.getBoolean("local_printer", true);
        NetLog.v(" 本机打开 总开关 " + printStatus);
        LogUtils.v("支付结果: 支付类型 " + paytype + "  是否充值 " + chong + " 实际支付 " + money + "  折后 " + DiscountPrice + "   总价 " + totalPrice);
        LogUtils.v("  支付名称 " + payname + "  " + priceYue + "  " + priceCash + "  " + priceUnion + "  " + pricePoint + "  " + priceWeiXin + "  " + priceAlipay + "  时间" + time + "  消费类型 " + type + "    " + printNumber + "  ");

        if (printStatus) {
            // The two printer checks are independent, so a device with a built-in printer and a
            // connected Bluetooth printer produces a receipt on each.
            if (PrinterFactory.deviceHasPrinter()) {
                // 有打印
                PrinterFactory.getInstance().printText(paytype, chong, memberMessage, money, DiscountPrice, totalPrice, payname, priceYue, priceCash, priceUnion,
                        pricePoint, priceWeiXin, priceAlipay, time, paySuccessBean, goodDatas, type, printNumber);
            }
            if (printer.isConnected()) {
                // 通用蓝牙打印
                GenernalPrint();
            }
        } else {
            NetLog.v(" 打印总开关没有打开  ");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void closeActivity() {
        // -1 is Activity.RESULT_OK, which reports success to the caller before the stack is
        // cleared.
        setResult(-1);
        finish();
        // 清空所有的 Activity
        ActivityManager.getActivityManager().removeAllActivity();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key clears the stack like the button but sets no result, and returning true
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 清空所有的 Activity
            ActivityManager.getActivityManager().removeAllActivity();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 通用小票类型
     */
    private void GenernalPrint() {
        // Printing runs as a task on ThreadPoolManager, off the UI thread, and reads the activity
        // fields directly each time round the loop.
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                // An IOException ends the loop, so a copy that fails and any remaining copies are
                // not printed.
                while (printNumber > 0) {
                    try {
                        // Header lines use alignment 1 and switch to 0 before the member lines.
                        // The footer keeps 0, and each copy resets to 1 at the top.
                        printer.printAlignment(1);
                        // Top-up layout: member details, paid, bonus and credited amounts from the
                        // payment result, then only the cash, UnionPay, WeChat and Alipay amounts.
                        // priceYue and pricePoint are not printed on this layout.
                        if (chong) {
                            printer.printText(paySuccessBean.getShopTitle());
                            printer.printLine();
                            printer.printText("会员充值");
                            printer.printLine();
                            printer.printAlignment(0);
                            printer.printText("会员卡号:" + memberMessage.getCardID());
                            printer.printLine();
                            printer.printText("会员姓名:" + memberMessage.getCardName());
                            printer.printLine();
                            printer.printText("会员余额:" + paySuccessBean.getMoney());
                            printer.printLine();
                            printer.printText("会员积分:" + paySuccessBean.getPoint());
                            printer.printLine();
                            printer.printDashLine();
                            printer.printLine();
                            printer.printText("支付金额:" + paySuccessBean.getPayMoney());
                            printer.printLine();
                            printer.printText("赠送金额:" + paySuccessBean.getGiveMoney());
                            printer.printLine();
                            printer.printText("实际充值金额:" + paySuccessBean.getRealMoney());
                            printer.printLine();
                            printer.printDashLine();
                            printer.printLine();

                            if (!"0".equals(priceCash)) {
                                printer.printText("现金支付:" + priceCash);
                                printer.printLine();
                            }
                            if (!"0".equals(priceUnion)) {
                                printer.printText("银联支付:" + priceUnion);
                                printer.printLine();
                            }
                            if (!"0".equals(priceWeiXin)) {
                                printer.printText("微信支付:" + priceWeiXin);
                                printer.printLine();
                            }
                            if (!"0".equals(priceAlipay)) {
                                printer.printText("支付宝支付:" + priceAlipay);
                                printer.printLine();
                            }

                        } else {
                            printer.printText(paySuccessBean.getShopTitle());
                            printer.printLine();

                            // Header label depends on type, and type 1 also changes the line
                            // printed after the amount further down.
                            if (type == 1) {
                                printer.printText("充次续次");
                                printer.printLine();
                            } else if (type == 2 || type == 3) {
                                printer.printText("快速消费");
                                printer.printLine();
                            } else {
                                printer.printText("商品消费");
                                printer.printLine();
                            }

                            printer.printAlignment(0);
                            // Balance and points are printed only for a member. A walk-in customer
                            // gets the fixed placeholder card and name.
                            if (memberMessage != null) {
                                printer.printText("会员卡号:" + memberMessage.getCardID());
                                printer.printLine();
                                printer.printText("会员姓名:" + memberMessage.getCardName());
                                printer.printLine();
                                printer.printText("会员余额:" + paySuccessBean.getMoney());
                                printer.printLine();
                                printer.printText("会员积分:" + paySuccessBean.getPoint());
                                printer.printLine();
                            } else {
                                printer.printText("会员卡号:0000");
                                printer.printLine();
                                printer.printText("会员姓名:散客");
                                printer.printLine();
                            }
                            printer.printDashLine();
                            printer.printLine();

                            // Each item prints its name, then a row of unit price, discount price,
                            // quantity and total. %1$-8s left-justifies to 8 characters: "12.5"
                            // becomes "12.5" followed by four spaces. Longer values are not cut,
                            // so the columns shift.
                            if (goodDatas != null) {
                                printer.printText("单价   折后价  数量    总价 ");
                                printer.printLine();
                                for (int i = 0; i < goodDatas.size(); i++) {
                                    printer.printText(goodDatas.get(i).getGoodsName());
                                    printer.printLine();
                                    printer.printText(String.format("%1$-8s", goodDatas.get(i).getUnitPrice()) + flushLeft(' ', 7L, goodDatas.get(i).getDiscountPrice()) +String.format("%1$-8s", goodDatas.get(i).getNumber()) +String.format("%1$-5s", goodDatas.get(i).getTotalMoney()));
                                    printer.printLine();

                                }
                                printer.printDashLine();
                                printer.printLine();
                            }
                            printer.printText("支付金额:" + money);
                            printer.printLine();
                            // A count top-up prints the number of counts added, and every other
                            // type prints the points earned.
                            if (type == 1) {
                                printer.printText("充次数量:" + paySuccessBean.getTotalNum());
                            } else {
                                printer.printText("获得积分:" + paySuccessBean.getTotalPoint());
                            }
                            printer.printLine();
                            printer.printDashLine();
                            printer.printLine();
                            // Consumption lists all six methods, each only when its amount is not
                            // "0", in the order balance, cash, UnionPay, points, Alipay, WeChat.
                            if (!"0".equals(priceYue)) {
                                printer.printText("余额支付:" + priceYue);
                                printer.printLine();
                            }
                            if (!"0".equals(priceCash)) {
                                printer.printText("现金支付:" + priceCash);
                                printer.printLine();
                            }
                            if (!"0".equals(priceUnion)) {
                                printer.printText("银联支付:" + priceUnion);
                                printer.printLine();
                            }

                            if (!"0".equals(pricePoint)) {
                                printer.printText("积分支付:" + pricePoint);
                                printer.printLine();
                            }
                            if (!"0".equals(priceAlipay)) {
                                printer.printText("支付宝:" + priceAlipay);
                                printer.printLine();
                            }
                            if (!"0".equals(priceWeiXin)) {
                                printer.printText("微信支付:" + priceWeiXin);
                                printer.printLine();
                            }

                        }

                        // 底部信息
                        printer.printDashLine();
                        // Footer shared by both layouts: remark, bill code, operator, create time,
                        // contact and footer text, followed by blank lines to feed the paper.
                        printer.printLine();
                        printer.printText("备注:" + paySuccessBean.getRemark());
                        printer.printLine();
                        printer.printText("订单号:" + paySuccessBean.getBillCode());
                        printer.printLine();
                        printer.printText("操作员:" + paySuccessBean.getMasterName());
                        printer.printLine();
                        printer.printText("消费时间:" + paySuccessBean.getCreateTime());
                        printer.printLine();
                        printer.printText("联系方式:" + paySuccessBean.getContact());
                        printer.printLine();
                        printer.printText(paySuccessBean.getFooter());
                        printer.printLine();
                        printer.printLine();
                        printer.printText("\n");
                        printer.printLine();

                        // The count drops only after a whole copy has printed without an
                        // IOException.
                        printNumber--;
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }


                }
            }
        });
    }

}
