/*
 * Runs a count-based consumption for a member: setJiCiGoodList loads the member's count items into
 * goodsList and the list view, setSelectInfo turns every item with a positive Number into the
 * goodDatas order lines and totals, and the exchange button posts those lines as a zero-money
 * payment, first showing a password dialog when the login settings ask for one. On a reply with
 * rows, goodDatas may be merged per goods ID by processMerge and is then printed on a connected
 * Bluetooth printer and on a built-in printer. The fields goodDatas, paySuccessBean, time and
 * password carry state between these steps, so setSelectInfo must have filled goodDatas before the
 * button sends anything.
 */
package com.selsalor.app.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.selsalor.app.R;
import com.selsalor.app.adapter.JiCiCosumeAdapter;
import com.selsalor.app.bean.GoodData;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.PaySuccessBean;
import com.selsalor.app.bean.SingleGood;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.PayResult;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.ui.XiaoFieShouYinActivity;
import com.selsalor.app.widget.MaterialDialog;
import com.selsalor.modulebase.component.ThreadPoolManager;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.net.netlog.NetLog;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.device.PrinterFactory;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 计次消费
 */
public class JiCiCosumeFragment extends Fragment {

    /**
     * Held from onCreateView so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_ji_info)
    TextView tvJiciInfo;//计次项目信息
    @BindView(R.id.lv_goods)
    RecyclerView lvGoods;//计次项目明细
    //选择的计次项目
    ArrayList<SingleGood> goodsList;
    //提交的数据
    ArrayList<GoodData> goodDatas;
    //计次项目选择适配器
    JiCiCosumeAdapter jiCiCosumeAdapter;
    /**
     * Sum of Number over the items with a positive Number, rebuilt from zero by each setSelectInfo
     * call.
     */
    int selectCount = 0;//已选择数量
    int printNumber = 1;// 打印的份数
    /**
     * Copies still to print on the Bluetooth printer; set to printNumber after a payment and
     * decremented once per printed copy.
     */
    int bluetoothLeft = 0;// 蓝牙打印剩余份数
    MaterialDialog dialog;

    private BluetoothPrinter printer;//蓝牙打印

    @BindView(R.id.tv_select_count)
    TextView tvCount;
    @BindView(R.id.tv_count_price)
    TextView tvCountPrice;
    PaySuccessBean paySuccessBean;
    /**
     * Captured once per request, so every receipt for that payment shows the same time.
     */
    String time;//支付日期
    DateFormat format;
    /**
     * Only element 0 is read: "1" means a password is asked for. Each click replaces the array
     * with the split login setting, and initView sets "0" first.
     */
    String[] paypass = new String[4];//是否验证密码
    /**
     * Kept from the last password dialog and sent by RechargeCount only when not null.
     */
    String password = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jici_cosume, container, false);
        // Binding has to happen before initView, which writes to tvJiciInfo and lvGoods.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_exchange})
    void onClick(View view) {
        // Repeated taps within the guard's interval are dropped, so one tap cannot post the
        // consumption twice.
        if (CommonUtils.isJiCiFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_exchange:
                LogUtils.d(" IsStarPWdPay  "+NaKeApplication.getInstance().getLoginInfo().getIsStarPWdPay());
                // The setting holds switches separated by "|"; a value without "|" still yields
                // one element, so paypass[0] always exists.
                paypass = NaKeApplication.getInstance().getLoginInfo().getIsStarPWdPay().split("\\|");//设置支付是否两个开关
                // Outside member mode the click does nothing; the cast assumes the host activity
                // is XiaoFieShouYinActivity.
                if (((XiaoFieShouYinActivity) getActivity()).isMember()) {
                    MemberMessage memberMessage = ((XiaoFieShouYinActivity) getActivity()).getMemberMessage();
                    if (memberMessage == null) {
                        ((BaseActivity) getActivity()).showMsg("请先输入会员卡号");
                        return;
                    }
                    // With the password switch on, the request is sent from the dialog's confirm
                    // button instead; otherwise it is sent now, and only if there is at least one
                    // order line.
                    if (paypass[0].equals("1")) {
                        CardPass();
                    } else {
                        if (goodDatas != null && goodDatas.size() > 0) {
                            RechargeCount(memberMessage);
                        }
                    }
                }
                break;
        }
    }

    void initView() {
        // Shows zero items and zero remaining uses until setJiCiGoodList runs.
        Spanned tvResultImportant = Html.fromHtml("共有计次项目" + "<font color=#ff6600>" + "0"
                + "</font>" + "项，剩余总次数" + "<font color=#ff6600>" + "0" + "</font>" + "次");
        printer = BluetoothPrinter.getInstance();
        printNumber = NaKeApplication.getInstance().getLoginInfo().getPrintNumber();
        tvJiciInfo.setText(tvResultImportant);
        goodsList = new ArrayList<>();
        lvGoods.setHasFixedSize(false);
        lvGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is not attached here; setJiCiGoodList creates a new one and attaches it.
        jiCiCosumeAdapter = new JiCiCosumeAdapter(this,getActivity(), goodsList);//设置计次项目明细
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Ensures RechargeCount sends IsPass "0" if it runs before the first click has read the
        // login setting.
        paypass[0] = "0";
    }

    public void setSelectInfo() {
        // Rebuilds goodDatas and both totals from scratch on each call; this public method is the
        // only code here that fills goodDatas, and the adapter is given this fragment.
        goodDatas = new ArrayList<>();
        BigDecimal countPrice = new BigDecimal(0);
        selectCount = 0;
        for (SingleGood g : goodsList) {
            if (Integer.valueOf(g.getNumber()) > 0) {
                selectCount += Integer.valueOf(g.getNumber());
                // Subtotal is unit price times quantity in BigDecimal, and the last argument is
                // the stock left after this use, e.g. unit price "10", Number "2", StockNum "5"
                // gives subtotal 20 and remaining "3.0".
                BigDecimal subtotal = new BigDecimal(g.getUnitPrice())
                                .multiply(new BigDecimal(g.getNumber()));
                countPrice = countPrice.add(subtotal);
                goodDatas.add(new GoodData(g.getBatchCode(), g.getGoodsType() + "", g.getGoodsID(), g.getGoodsCode(), g.getGoodsName(),
                        g.getPrice(), g.getNumber(), subtotal+"", g.getIsPoint(), g.getPointPercent(), (Double.valueOf((g.getStockNum()))
                        - (Double.valueOf(g.getNumber()))) + ""));
            }
        }
        tvCount.setText(selectCount + "");
        tvCountPrice.setText(" 次，原价 " + countPrice);
    }

    /**
     * 选择计次项目
     */
    public void setJiCiGoodList(ArrayList<SingleGood> goods) {
        // goodsList keeps the same instance and is only cleared and refilled, so code already
        // holding it sees the new contents; null or empty input leaves it empty.
        if ((goods == null) || (goods.size() <= 0)) {
            if (goodsList == null)
                goodsList = new ArrayList<>();
            goodsList.clear();
        } else {
            if (goodsList == null) {
                goodsList = new ArrayList<>();
            }
            goodsList.clear();
            goodsList.addAll(goods);
        }
        jiCiCosumeAdapter = new JiCiCosumeAdapter(this,getActivity(), goodsList);
        // lvGoods and tvJiciInfo are null before onCreateView has bound them and after unbinding,
        // so the list and summary are only updated while bound.
        if (null != lvGoods)
            lvGoods.setAdapter(jiCiCosumeAdapter);
        int amount = 0;
        for (SingleGood goods1 : goodsList) {
            // The compound assignment truncates to int after each addition, e.g. stocks "2.5" and
            // "1.5" give (int)2.5 = 2, then (int)(2 + 1.5) = 3.
            amount += Double.valueOf(goods1.getStockNum());
        }
        Spanned tvResultImportant = Html.fromHtml("共有计次项目" + "<font color=#ff6600>" + goodsList.size()
                + "</font>" + "项，剩余总次数" + "<font color=#ff6600>" + amount + "</font>" + "次");
        if (null != tvJiciInfo)
            tvJiciInfo.setText(tvResultImportant);
    }

    /*************************************************
     ********************验证会员/员工卡密码*****************
     **************************************************/
    private void CardPass() {
        dialog = new MaterialDialog(getActivity());
        // Reuses the price-change dialog layout with the price row hidden and the password row
        // shown.
        final View dialogView1 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_price, null);
        TextView textView = dialogView1.findViewById(R.id.tv_info1);
        textView.setText("密码");
        LinearLayout lin_password = dialogView1.findViewById(R.id.lin_mem_password);//设置密码栏目
        LinearLayout linprice = dialogView1.findViewById(R.id.lin_price);
        linprice.setVisibility(View.GONE);
        lin_password.setVisibility(View.VISIBLE);
        EditText mem_password = dialogView1.findViewById(R.id.et_mem_password);
        mem_password.setHint("请输入密码");
        dialog.setContentView(dialogView1);
        dialog.setPositiveButton("确定", view -> {
                // The trimmed password is stored in the field because RechargeCount reads it from
                // there, not from an argument.
                password = mem_password.getText().toString().trim();
                MemberMessage memberMessage = ((XiaoFieShouYinActivity) getActivity()).getMemberMessage();
                if (goodDatas != null && goodDatas.size() > 0) {
                    RechargeCount(memberMessage);
                }
                dialog.dismiss();
        });
        dialog.setNegativeButton("取消", view -> {
            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 计次消费
     */
    private void RechargeCount(MemberMessage memberMessage) {

        // A null member stops the request before any progress indicator is shown.
        if (memberMessage == null) {
            ToastUtil.show("未获取到会员信息");
            LogUtils.e("  memberMessage is null");
            return;
        }
        Date nowdate = new Date();
        time = format.format(nowdate);
        ((BaseActivity) getActivity()).showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // Every parameter except CompCode is DES-encrypted before sending.
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        // All money fields are "0" because this payment consumes uses, not money; PayType is "5".
        params.put("DiscountMoney", DESEncryption.encrypt("0"));//折扣金额
        params.put("TotalMoney", DESEncryption.encrypt("0"));//消费金额
        params.put("PayMoney", DESEncryption.encrypt("0"));//实付金额
        params.put("PayCash", DESEncryption.encrypt("0"));//现金
        params.put("PayUnion", DESEncryption.encrypt("0"));//银联

        params.put("PayPoint", DESEncryption.encrypt("0"));//积分
        params.put("FlowNo", DESEncryption.encrypt(""));//交易流水号
        params.put("PayType", DESEncryption.encrypt("5"));//支付方式
        // With paypass[0] "0" IsPass is "0"; with any other value, PassWord and IsPass "1" are
        // sent only if a password was entered, otherwise neither key is sent.
        if( paypass[0].equals("0")){
            params.put("IsPass", DESEncryption.encrypt("0"));
        }else {
            if(password != null){
                params.put("PassWord", DESEncryption.encrypt(password));
                params.put("IsPass", DESEncryption.encrypt("1"));
            }
        }
        // goodDatas is sent as JSON in the form setSelectInfo built it; merging happens only after
        // success.
        params.put("OrderDetail", DESEncryption.encrypt(new Gson().toJson(goodDatas)));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.GoodsConsumption));
        new SmartClient(getActivity()).post(HttpUrlConstant.Interface(), params, new SmartCallback<PayResult>() {
            @Override
            public void onSuccess(int statusCode, PayResult responseBody) {
                ((BaseActivity) getActivity()).dismissProgress();
                // The clean-up and success message below also run when rows is null; only printing
                // depends on rows.
                if (responseBody.getRows() != null) {
                    paySuccessBean = responseBody.getRows();
                    LogUtils.d("xx", "" + NaKeApplication.getInstance().getLoginInfo().getIsPrintCountMerge());
                    LogUtils.v(" 显示一下计次产品 " + new Gson().toJson(goodDatas));
                    // Local printing is on unless the cached "local_printer" flag is false.
                    boolean yes = MMKVCacheUtil.getBoolean("local_printer", true);
                    NetLog.v(" 本机打开 总开关 " + yes);
                    if (yes) {
                        // processMerge rewrites goodDatas in place before printing, so both
                        // printers receive the merged lines.
                        if (NaKeApplication.getInstance().getLoginInfo().getIsPrintCountMerge() == 1) {
                            processMerge();
                        }
                        if (printer.isConnected()) {
                            // Reset before starting the first Bluetooth job, which reschedules
                            // itself until the count reaches zero.
                            bluetoothLeft = printNumber;
                            GenernalPrint();
                        }
                        if (PrinterFactory.deviceHasPrinter()) {
                            PrinterFactory.getInstance().printText("", false, memberMessage
                                    , "0", "0",
                                    "", "", "0", "0", "0",
                                    "0", "0", "0", time, paySuccessBean, goodDatas,
                                    8, printNumber);
                        }
                    }
                }
                ((XiaoFieShouYinActivity) getActivity()).clean();
                ((BaseActivity) getActivity()).showMsg("支付成功");
                // Only the count label is reset here; the price label, goodDatas and the password
                // field keep their values.
                tvCount.setText( 0+"");

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ((BaseActivity) getActivity()).dismissProgress();
                ((BaseActivity) getActivity()).showMsg(error_msg);
            }
        }, PayResult.class);
    }

    /**
     * 打印小票
     */
    private void GenernalPrint() {
        // Printing runs on the thread pool so Bluetooth I/O stays off the UI thread.
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    printer.printAlignment(1);
                    printer.printText(paySuccessBean.getShopTitle());
                    printer.printLine();
                    printer.printText("计次消费");
                    printer.printLine();
                    printer.printAlignment(0);
                    printer.printText("会员卡号:" + paySuccessBean.getCardID());
                    printer.printLine();
                    printer.printText("会员姓名:" + paySuccessBean.getCardName());
                    printer.printLine();
                    printer.printText("会员余额:" + paySuccessBean.getMoney());
                    printer.printLine();
                    printer.printText("会员积分:" + paySuccessBean.getPoint());
                    printer.printLine();
                    printer.printDashLine();
                    printer.printLine();
                    if (goodDatas != null) {
                        printer.printText("商品名称        数量      剩余 ");
                        printer.printLine();
                        for (int i = 0; i < goodDatas.size(); i++) {
                            // Each goods row is the name padded by flushLeft to 18 characters,
                            // then the quantity left-justified in 8 and the remaining stock in 6.
                            printer.printText(((BaseActivity) getActivity()).flushLeft(' ', 18,
                                    goodDatas.get(i).getGoodsName()) + String.format("%1$-8s", goodDatas.get(i).getNumber())
                                    + String.format("%1$-6s", goodDatas.get(i).getStockNum()));
                            printer.printLine();
                        }
                        printer.printDashLine();
                        printer.printLine();
                    }
                    printer.printText("支付金额:" + paySuccessBean.getTotalMoney());
                    printer.printLine();
                    printer.printText("获得积分:" + paySuccessBean.getTotalPoint());
                    printer.printLine();
                    printer.printDashLine();
                    printer.printLine();
                    printer.printText("订单号:" + paySuccessBean.getBillCode());
                    printer.printLine();
                    printer.printText("操作员:" + paySuccessBean.getMasterName());
                    printer.printLine();
                    printer.printText("消费时间:" + time);
                    printer.printLine();
                    printer.printText("联系方式:" + paySuccessBean.getContact());
                    printer.printLine();
                    printer.printText(paySuccessBean.getFooter());
                    printer.printLine();
                    printer.printLine();
                    printer.printLine();
                    // Decrementing after the copy means at least one copy prints even when
                    // printNumber is 0; with printNumber 2 the first job leaves 1 and schedules a
                    // second, which leaves 0 and stops.
                    bluetoothLeft--;
                    if (bluetoothLeft > 0)
                        GenernalPrint();
                } catch (IOException e) {
                    // An IOException skips the decrement and rescheduling, so no further copies
                    // print.
                    e.printStackTrace();
                }
            }
        });
    }

    private void processMerge() {
        // returnGoods is the same list object as goodDatas, so the replacement below changes
        // goodDatas itself.
        ArrayList<GoodData> returnGoods = goodDatas;
        ArrayList<GoodData> tempArry = new ArrayList<>();
        boolean valid = false;
        // Every line goes through changeTempArry either way; the inner search only sets valid when
        // a later line has the same goods ID.
        for (int i = 0; i < goodDatas.size(); i++) {
            LogUtils.v(" i = " + i);
            GoodData goodsi = goodDatas.get(i);
            // 只处理后面第一个同一商品的记录
            boolean merged = false;
            for (int m = i + 1; m < goodDatas.size(); m++) {
                LogUtils.v(" m = " + m);
                GoodData goodsm = goodDatas.get(m);
                if (goodsi.getGoodsID().equals(goodsm.getGoodsID())) {
                    LogUtils.v("  name: " + goodsm.getGoodsName() + "    " + goodsm.getBatchCode());
                    changeTempArry(goodsi, tempArry);
                    merged = true;
                    valid = true;
                    break;
                }
            }
            if (!merged) {
                changeTempArry(goodsi, tempArry);
            }
        }//for

        // Adds unselected batches (Number zero or less) of each merged goods ID; changeTempArry
        // always finds jgoodsi's ID already there, so tempArry never grows during this loop.
        // Example: selected batches with remaining stock 3 and 3 plus an unselected batch with
        // stock 6 give stock 12.
        for (int j = 0; j < tempArry.size(); j++) {
            GoodData jgoodsi = tempArry.get(j);
            for (int k = 0; k < goodsList.size(); k++) {
                SingleGood kgoodsm = goodsList.get(k);
                if (Integer.valueOf(kgoodsm.getNumber()) <= 0) {
                    // The first line for each goods ID is the same object held in goodDatas, so
                    // these sums change goodDatas entries even when valid stays false.
                    if (jgoodsi.getGoodsID().equals(kgoodsm.getGoodsID())) {
                        changeTempArry(new GoodData(kgoodsm.getBatchCode(), kgoodsm.getGoodsType() + "", kgoodsm.getGoodsID(),
                                kgoodsm.getGoodsCode(), kgoodsm.getGoodsName(), kgoodsm.getPrice(),
                                kgoodsm.getNumber(), "", kgoodsm.getIsPoint(), kgoodsm.getPointPercent(),
                                (Double.valueOf((kgoodsm.getStockNum())) - (Double.valueOf(kgoodsm.getNumber()))) + ""), tempArry);

                    }
                }
            }
        }//for
        if (valid) {// 如果有合并
            returnGoods.clear();
            returnGoods.addAll(tempArry);
            tempArry.clear();// 释放列表数据
        }
    }


    /**
     * Keeps one entry per goods ID: a match gets the incoming stock and quantity added as doubles
     * and written back as text (e.g. "2" plus "1" becomes "3.0"); with no match the object itself
     * is appended, not a copy.
     */
    private void changeTempArry(GoodData goodsi, ArrayList<GoodData> tempArry) {
        boolean hasins = false;
        for (GoodData ilist : tempArry) {
            if (ilist.getGoodsID().equals(goodsi.getGoodsID())) {
                hasins = true;
                LogUtils.v("  " + ilist.getGoodsName());

                double stockMergeNum = Double.parseDouble(goodsi.getStockNum()) + Double.parseDouble(ilist.getStockNum());
                double numberMergeNum = Double.parseDouble(goodsi.getNumber()) + Double.parseDouble(ilist.getNumber());

                ilist.setStockNum(String.valueOf(stockMergeNum));
                ilist.setNumber(String.valueOf(numberMergeNum));
            }
        }
        if (!hasins) {
            LogUtils.v("  " + goodsi.getGoodsName());
            tempArry.add(goodsi);//说明没有添加的
        }
    }
}
