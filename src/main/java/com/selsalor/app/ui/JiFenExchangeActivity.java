/*
 * A points-exchange screen: the operator picks a member, builds a gift list and sends the chosen
 * gifts to the server for exchange. Gifts arrive from a paged list request or from a single lookup
 * by typed or scanned code. The adapter shares goodsList with this activity, and setChangeInfo
 * keeps the running quantity and points totals that exChange sends. System parameters fetched at
 * start decide whether a password dialog comes before the exchange. A successful exchange prints
 * receipts on a Bluetooth printer, a built-in printer or both, then reloads page one and clears
 * the member and totals.
 */
package com.selsalor.app.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;
import com.selsalor.app.adapter.JiFenExchangeGoodsAdapter;
import com.selsalor.app.bean.AdvancedParametersBean;
import com.selsalor.app.bean.GiftMessage;
import com.selsalor.app.bean.GiftsData;
import com.selsalor.app.bean.GoodData;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.bean.PaySuccessBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.PayResult;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.AdvancedParametersResult;
import com.selsalor.app.http.reponse.impl.GiftListResult;
import com.selsalor.app.http.reponse.impl.SingleGiftResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.MaterialDialog;
import com.selsalor.modulebase.component.ThreadPoolManager;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.device.PrinterFactory;
import com.wildma.pictureselector.PermissionsAssemblyUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class JiFenExchangeActivity extends BaseActivity {
    /**
     * Running count of gift units selected; changed by setChangeInfo, reset to 0 after a
     * single-gift lookup or a successful exchange, and exChange refuses to run while it is 0.
     */
    int changeCount;//累计的兑换礼品数量
    /**
     * Running points total, sent as the "Point" string; for example 2 units at "50" make 100.0,
     * sent as "100.0".
     */
    double changePoint = 0;//累计的兑换所需积分
    @BindView(R.id.tv_change_count)
    TextView tvChangeCount;
    @BindView(R.id.tv_change_point)
    TextView tvChangePoint;

    JiFenExchangeGoodsAdapter goodsAdapter;
    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place
     * followed by notifyDataSetChanged rather than reassigned.
     */
    ArrayList<GiftMessage> goodsList;//礼品列表

    String scanResult;
    @BindView(R.id.mem_root)
    RelativeLayout memRoot;
    /**
     * Helper that fills and clears the member header inside memRoot.
     */
    MemInfo memInfo;
    /**
     * Currently selected member; null means none, and both the gift lookup and the exchange stop
     * with a message while it is null.
     */
    MemberMessage memberMessage;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_goods)
    UltimateRecyclerView lvGoods;
    @BindView(R.id.et_input_goods_info)
    EditText etGoodsInfo;

    private BluetoothPrinter printer;
    ArrayList<GoodData> goodDatas;
    /**
     * Receipt timestamp; first set in initView and refreshed on each successful exchange before
     * printing.
     */
    String time;
    /**
     * Result of the last exchange, read later by the print task on a pool thread.
     */
    PaySuccessBean paySuccessBean;
    OperatorMessage loginInfo;
    /******************打印****************/
    int printNumber = 1;

    /**
     * Next page to request; advanced only after a non-empty page arrives, and reset to 1 after an
     * exchange so the list is replaced instead of appended.
     */
    int PageIndex = 1;//列表数据分页参数
    //应用参数设置
    private AdvancedParametersBean advancedBean = null;
    /**
     * Created on first use and reused; openPasswdDialog replaces its content each time.
     */
    private MaterialDialog dialog = null;
    /**
     * Set true only when the password dialog is opened; exChange adds IsPass and PassWord only
     * while it is true, and both exchange callbacks set it back to false.
     */
    private boolean isEnablePwd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_exchange);
        ButterKnife.bind(this);
        // The settings request in getSysParams is asynchronous, so an exchange tapped before it
        // returns finds advancedBean null and proceeds without a password.
        initView();
        //应用设置参数
        getSysParams();
    }

    void initView() {
        tvTitle.setText("积分兑换");
        loginInfo = NaKeApplication.getInstance().getLoginInfo();
        printNumber = NaKeApplication.getInstance().getLoginInfo().getPrintNumber();
        memInfo = new MemInfo();
        memInfo.initMemView(this, memRoot);
        goodDatas = new ArrayList<GoodData>();
        goodsList = new ArrayList<>();
        printer = BluetoothPrinter.getInstance();

        goodsAdapter = new JiFenExchangeGoodsAdapter(this, goodsList);
        lvGoods.setHasFixedSize(false);
        lvGoods.setLayoutManager(new LinearLayoutManager(this));
        // The footer is inflated without a parent and used by the adapter as its load-more view.
        View footer = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        goodsAdapter.setCustomLoadMoreView(footer);
        lvGoods.setAdapter(goodsAdapter);
        // Each load-more event requests the page held in PageIndex.
        lvGoods.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                GiftList();
            }
        });
       lvGoods.reenableLoadmore();
        /*键盘键位监听*/
        etGoodsInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                String str = etGoodsInfo.getText().toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    getUniqueGift(str);
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        // The first page is requested right away; time below only holds a value until the first
        // exchange replaces it.
        GiftList();
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        time = format.format(date);
    }

    /*商品扫码识别，简码查询，商品模糊查询*/
    private void getUniqueGift(String str) {
        // The member is required here because its card ID is part of the lookup request.
        if (memberMessage == null) {
            showMsg("请先输入会员卡号");
            return;
        }
        showProgress();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // Every value except CompCode goes through DESEncryption.encrypt before posting.
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("CardID", DESEncryption.encrypt(memberMessage.getCardID()));
        params.put("GoodsCode", DESEncryption.encrypt(str));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.GetUniqueGift));
        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), params, new SmartCallback<SingleGiftResult>() {
            @Override
            public void onSuccess(int code, SingleGiftResult result) {
                dismissProgress();
                if (result.getData() == null) {
                    showMsg("没有找到该礼品");
                } else {
                    // A found gift replaces the whole list, so earlier selections disappear and
                    // the totals are reset to match.
                    goodsList.clear();
                    // Stock is parsed as a double and truncated, so "12.0" becomes 12; a
                    // non-numeric value throws NumberFormatException.
                    goodsList.add(new GiftMessage(result.getData().getGoodsID(),result.getData().getGoodsType(), result.getData().getGoodsCode(), result.getData().getGoodsName(),
                            result.getData().getPoint(), (int) Double.parseDouble(result.getData().getStockNum())
                    ));
                    goodsAdapter.notifyDataSetChanged();
                    changeCount = 0;
                    changePoint = 0;
                    tvChangeCount.setText(changeCount + "");
                    tvChangePoint.setText(changePoint + "");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgress();
                showMsg(msg);
            }
        }, SingleGiftResult.class);

    }

    /**
     * Type 0 subtracts and any other type adds; for example type 1, size 2, point "30" adds 2
     * units and 60.0 points. No lower bound is applied, so the totals follow whatever the caller
     * sends.
     */
    public void setChangeInfo(int type, int size, String point) {
//        0 down 1 up
        if (type == 0) {
            changeCount -= size;
            // Double.valueOf throws on a point string that is not a number.
            changePoint -= Double.valueOf(point) * size;
        } else {
            changeCount += size;
            changePoint += Double.valueOf(point) * size;
        }
        tvChangeCount.setText(changeCount + "");
        tvChangePoint.setText(changePoint + "");
    }

    /*礼品列表*/
    private void GiftList() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        params.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        params.put("PageSize", DESEncryption.encrypt(20 + ""));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.GiftList));
        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), params, new SmartCallback<GiftListResult>() {
            @Override
            public void onSuccess(int code, GiftListResult result) {
                // An empty first page only shows a message; an empty later page means the list is
                // exhausted, so load-more is switched off.
                if (result.getData() == null || result.getData().size() == 0) {
                    if (PageIndex == 1) {
                        showMsg("暂无礼品");
                    } else {
                        lvGoods.disableLoadmore();
                    }
                } else {
                    // Page 1 replaces the list; later pages append.
                    if (PageIndex == 1)
                        goodsList.clear();
                    PageIndex++;
                    goodsList.addAll(result.getData());
                    goodsAdapter.notifyDataSetChanged();
                    // After the increment, PageIndex - 1 pages are loaded. With total 45: after
                    // page 2, 40 < 45 keeps load-more on; after page 3, 60 >= 45 turns it off.
                    if (result.getTotal() <= (PageIndex - 1) * 20) {
                        if (lvGoods.isLoadMoreEnabled())
                            lvGoods.disableLoadmore();
                    }else{
                        lvGoods.reenableLoadmore();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showMsg(msg);
            }
        }, GiftListResult.class);
    }

    @OnClick({R.id.mem_root, R.id.iv_scan_goods, R.id.iv_search_goods, R.id.btn_exchange})
    void onClick(View v) {
        // Taps arriving too soon after the previous one are ignored.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.mem_root://搜索会员
                // Request code 800 is matched in onActivityResult to receive the chosen member.
                startActivityForResult(new Intent(JiFenExchangeActivity.this, MemListActivity.class).putExtra("IsSelect", true), 800);
                break;
            case R.id.iv_scan_goods://扫码把商品添加到列表
                // Camera permission is requested first; the scanner opens with request code 201
                // only when it is granted.
                PermissionsAssemblyUtils.getINSTANCE().requestActivityPermissions(this, getSupportFragmentManager(), "相机权限", "获取相机权限用于扫码识别商品条码信息或者打开相机拍摄商品或者头像照片", Manifest.permission.CAMERA, new PermissionsAssemblyUtils.CallBack() {
                    @Override
                    public void callback(boolean isSucceed) {
                        if (isSucceed) {
                            startActivityForResult(new Intent(JiFenExchangeActivity.this, NewMipCaptureActivity.class), 201);
                        } else {
                            showMsg("未提供授权");
                        }
                    }
                });
                break;
            case R.id.iv_search_goods://手动查询商品
                String str = etGoodsInfo.getText().toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    getUniqueGift(str);
                    hideKeyboard();
                } else {
                    ToastUtil.showShortToast(this, "请输入商品单号、简码、商品名");
                }
                break;
            case R.id.btn_exchange://兑换
                // With no settings loaded, the exchange always proceeds without a password.
                if (advancedBean != null) {
                    //判断是否密码验证
//                    1为需要密码验证，0为不需要密码验证
                    if (advancedBean.getIsPointExchangePwd()!=null&&advancedBean.getIsPointExchangePwd().equals("1")) {
                        isEnablePwd = true;
                        openPasswdDialog();
                    } else {
                        exChange("");
                    }
                } else {
                    exChange("");
                }
                break;
        }
    }

    /*积分兑换*/
    private void exChange(String passwd) {
//        CompCode 商户号
//        MasterAccount 当前登录账户
//        CardIDorMobile 会员卡号或电话   1   string
//        Point 兑换所需要积分    1   string
//        GiftDetail 礼品列表 1   string
//        IsPass 是否使用密码 1 string
//        PassWord 密码  1   string

        if (memberMessage == null) {
            showMsg("请输入会员卡号");
            return;
        }
        // Uses the running count, so the request is blocked until setChangeInfo has added units.
        if (changeCount == 0) {
            showMsg("兑换礼品数为0");
            return;
        }
        // Only gifts with a positive change number go into GiftDetail, which is serialized to JSON
        // with Gson.
        ArrayList<GiftsData> arrayList = new ArrayList<>();
        for (GiftMessage bean : goodsList) {
            if (bean.getChangeNum() > 0) {
                arrayList.add(new GiftsData(bean.getID(),bean.getGoodsType(), bean.getGiftCode(), bean.getGiftName(), bean.getPoint(), bean.getChangeNum()));
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        map.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        // The points sent are the running total, not recomputed from arrayList.
        map.put("Point", DESEncryption.encrypt(changePoint + ""));
        map.put("GiftDetail", DESEncryption.encrypt(new Gson().toJson(arrayList)));
        if (isEnablePwd) {
            String password = "";
            // A null or empty password is sent as an empty string.
            if (!TextUtils.isEmpty(passwd)) {
                password = passwd;
            }
            map.put("IsPass", DESEncryption.encrypt("1"));
            map.put("PassWord", DESEncryption.encrypt(password));
        }
        map.put("do", DESEncryption.encrypt(HttpUrlConstant.ExchangeGifts));
        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), map, new SmartCallback<PayResult>() {
            @Override
            public void onSuccess(int code, final PayResult result) {

                showMsg("兑换成功");
                isEnablePwd = false;

                // If rows is null, the success message still shows but nothing is printed and the
                // list, member and totals stay as they were.
                if (result.getRows() != null) {
                    paySuccessBean = result.getRows();
                    time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    goodDatas.clear();
                    // The built-in printer check and the Bluetooth connection are separate, so one
                    // receipt can go to both.
                    boolean HasPrinter =PrinterFactory.deviceHasPrinter();
                    // Receipt lines are built only when some printer will use them; line points
                    // are point times count, e.g. "25" with 3 units gives "75.0". Gifts with a
                    // count of 0 are included here.
                    if (printer.isConnected() || HasPrinter) {
                        for (GiftMessage bean : goodsList) {
                            goodDatas.add(new GoodData(bean.getGiftName(), "" + bean.getChangeNum(), "" + Double.parseDouble(bean.getPoint()) * bean.getChangeNum()));
                        }
                    }

                    // Runs on a pool thread and reads goodDatas, paySuccessBean and time when it
                    // runs.
                    if (printer.isConnected())
                        GenernalPrint();
                    if (HasPrinter) {
                        // The built-in printer gets the member, timestamp, exchange result,
                        // receipt lines and printNumber copies in a single call.
                        PrinterFactory.getInstance().printText("", false, memberMessage, "0", "0", "", "", "0", "0", "0", "0", "0", "0", time, paySuccessBean, goodDatas, 6, printNumber);
                    }

                    // Reloads from page 1, then clears the member and resets both totals for the
                    // next exchange.
                    PageIndex = 1;
                    GiftList();
                    memberMessage = null;
                    memInfo.CleanData();
                    changeCount = 0;
                    changePoint = 0;
                    tvChangeCount.setText(changeCount + "");
                    tvChangePoint.setText(changePoint + "");
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                isEnablePwd = false;
                showMsg(msg);
            }
        }, PayResult.class);
    }

    /*打印*/
    private void GenernalPrint() {
        // The copy count is captured before the task is queued.
        final int copies = printNumber;
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int n = 0; n < copies; n++) {
                    // Alignment is set to 1 for the title lines and switched to 0 for the body.
                    printer.printAlignment(1);
                    printer.printText(paySuccessBean.getShopTitle());
                    printer.printLine();
                    printer.printText("积分兑换");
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
                        printer.printText("礼品名称        数量      积分 ");
                        printer.printLine();
                        for (int i = 0; i < goodDatas.size(); i++) {
                            // Lines whose count is "0" are skipped, which drops unselected gifts
                            // from the Bluetooth receipt.
                            if (!"0".equals(goodDatas.get(i).getNumber())) {
                                // Count and points are left-justified into 8 and 6 columns by %-8s
                                // and %-6s; these pad shorter values but do not cut longer ones,
                                // so "2" becomes "2" followed by seven spaces.
                                printer.printText(flushLeft(' ', 18, (goodDatas.get(i).getGoodsName())) + String.format("%1$-8s", goodDatas.get(i).getNumber()) + String.format("%1$-6s", goodDatas.get(i).getTotalPoint()));
                                printer.printLine();
                            }
                        }
                        printer.printDashLine();
                        printer.printLine();
                    }
                    printer.printText("兑换数量:" + paySuccessBean.getExcNum());
                    printer.printLine();
                    printer.printText("兑换积分:" + paySuccessBean.getExcPoint());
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
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result is placed in the input box and looked up exactly like typed text.
        if (requestCode == 201) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                LogUtils.d("扫描结果：" + result);
                etGoodsInfo.setText(result);
                getUniqueGift(result);
            }
        } else if (requestCode == 800) {
            // The current member is cleared before the result code is checked, so cancelling the
            // picker also leaves no member selected.
            memberMessage = null;
            memInfo.CleanData();
            if (resultCode == RESULT_OK) {
                memberMessage = data.getParcelableExtra("mem");
                // A returned member that fails canUse is discarded, leaving the header empty.
                if (CommonUtils.canUse(memberMessage))
                    memInfo.initData(memberMessage);
                else
                    memberMessage = null;
            }
        }
    }

    private void openPasswdDialog() {
        if (dialog == null) {
            dialog = new MaterialDialog(this);
        }
        // A shared layout is reused: the price row is hidden and only the password row is shown.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_change_price, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_info1);
        tvTitle.setText("密码");
        LinearLayout lin = (LinearLayout) view.findViewById(R.id.lin_mem_password);
        LinearLayout linear = (LinearLayout) view.findViewById(R.id.lin_price);
        linear.setVisibility(View.GONE);
        lin.setVisibility(View.VISIBLE);
        final EditText etCardNum = (EditText) view.findViewById(R.id.et_mem_password);
        etCardNum.setHint("请输入密码");
        dialog.setContentView(view);
        // The dialog is dismissed before exChange runs with the trimmed input.
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = etCardNum.getText().toString().trim();
                dialog.dismiss();
                exChange(str);
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Tapping outside closes the dialog without starting an exchange.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /*获取系统应用参数*/
    private void getSysParams() {
        // Fetches the system settings into advancedBean; on failure it stays null and exchanges
        // skip the password step.
        SmartClient client = new SmartClient(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.GetSysArgumentInfo));
        client.post(HttpUrlConstant.Interface(), params, new SmartCallback<AdvancedParametersResult>() {
            @Override
            public void onSuccess(int code, AdvancedParametersResult result) {
                //获取后台参数，参数写入对象中
                LogUtils.v("1" + code + "2" + result.getMsg() + ">>" + result.getResult());
                // Stored for later reads in onClick; nothing else reads it here.
                advancedBean = result.getData();
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.v("1" + code + "2" + msg);
                showMsg(msg);
            }
        }, AdvancedParametersResult.class);
    }
}
