/*
 * Runs a points-redemption screen: a member is found by card swipe, NFC tag, QR scan or a search
 * screen, gifts are picked from a paged list, and a redemption order is posted to the server.
 * Member lookups from every source end in exactSearch and then setMemberInfo, which sets
 * memberinfo and isMember. Item taps go through add and del, which keep selectshoplist,
 * pointnumber and needPoint in step with the number and count views. The exchange button checks
 * member, selection and points, may ask for a password, and then calls memRedeemGift. Its success
 * screen returns request code 203, which clears the selection and reloads the first page.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.GiftInfoBean;
import com.lanrobex.app.data.bean.GiftInfoPageBean;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.request.GiftExchangeDetail;
import com.lanrobex.app.net.http.request.PointExchangeOrder;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.adapter.RedeemAdapter;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.widget.MDialog;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedeemActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;

    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;

    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_point)
    TextView tvPoint;

    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;

    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.edit)
    TextView edit;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_times)
    TextView tvTimes;

    /**
     * Total units picked across all gifts, shown in the number view; add raises it by one and del
     * lowers it by one.
     */
    int pointnumber = 0;

    /**
     * Last page that returned gifts; it only moves forward when a page is not empty, so load-more
     * asks for page + 1 again after an empty reply.
     */
    int page = 1;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recy)
    RecyclerView recyclerView;

    /**
     * Backs the adapter; gift objects in it are the same objects that selectshoplist holds for
     * picked gifts, so quantity changes show in both.
     */
    List<GiftInfoBean> redeemBeans = new ArrayList<>();
    RedeemAdapter redeemAdapter;

    @BindView(R.id.del)
    TextView del;
    @BindView(R.id.cay)
    ConstraintLayout cay;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.exchange_btn)
    RoundTextView exchange_btn;
    @BindView(R.id.text)
    RoundTextView text;

    @BindView(R.id.iv_identify)
    ImageView ivIdentify;

    /**
     * Gifts with a quantity above zero, one entry per gift id; processGoodData builds the order
     * details from it.
     */
    List<GiftInfoBean> selectshoplist = new ArrayList<>();

    //表示是否是会员,积分购买时，如果没有找回过会员的信息，不能进行购买流程
    boolean isMember = false;

     private NfcManager nfcManager;
     private SwipeCardFactory swipeCardFactory;


    private Gson gson = new Gson();
    //结算金额
    private double totalMoney = 0;

    /**
     * Points needed for the current selection, kept equal to the number shown in the count view.
     */
    private double needPoint = 0;

     //查询到的会员信息
    private  MemCardBean memberinfo;
    private SysArgumentsBean sysArgumentsBean;





    /**
     * Finishes this screen when the matching close action arrives; setMemberInfo passes the same
     * action string when it opens member details.
     */
    private ItemObserver observer = new ItemObserver("RedeemActivity") {
        @Override
        public void receiveNotify(Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (null != action && !TextUtils.isEmpty(action)) {
                    if (action.equals("observer.memberdetails.redeem.close")) {
                        RedeemActivity.this.finish();
                    }
                }
            }
        }
    };


    /**
     * Binds views before iniview uses them, sets up the NFC adapter that onResume and onNewIntent
     * rely on, and starts loading page 1 of the gifts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        ButterKnife.bind(this);

        ObserverManager.getManager().registerObserver(observer);

        nfcManager = new NfcManager();
        nfcManager.initAdapter(this);

        swipeCardFactory = SwipeCardFactory.getInstance();

        iniview();

        getGiftInfoPage(1);


    }

    /**
     * NFC tags arrive here through foreground dispatch; the card type from login info tells the
     * reader how to read it, and a non-empty card number starts a member lookup.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int cardType =NewNakeApplication.getInstance().getLoginInfo().getM1Type();

        nfcManager.readData(intent, cardType,((isOk, cardNo, index, info) -> {
            if (isOk){
                if (!TextUtils.isEmpty(cardNo)) {
                    LogUtils.i(" 卡号: "+cardNo);
                    exactSearch(cardNo);
                }
            }
        }));
    }

    /**
     * Turns on NFC dispatch and the card reader callback only while the screen is in front; a
     * failed read starts checking again so the reader keeps listening.
     */
    @Override
    protected void onResume() {
        super.onResume();
        nfcManager.enableForegroundDispatch(this);

        swipeCardFactory.setOnCallBackListener(((isOk, cardNo, index, info) -> {
            if (isOk) {
                LogUtils.v("  从实例回调到页面 的  "+cardNo);
                exactSearch(cardNo);
            }else {
                swipeCardFactory.startCheck();
            }
        }));
        swipeCardFactory.startCheck();
    }


    /**
     * Undoes onResume in reverse: stops NFC dispatch, drops the reader callback so it no longer
     * calls into this paused screen, then stops checking.
     */
    @Override
    protected void onPause() {
        super.onPause();
        nfcManager.disableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();

    }


    /**
     * Unregisters the observer that onCreate registered, so the manager no longer holds this
     * activity.
     */
    @Override
    public void onDestroy() {
        ObserverManager.getManager().unRegisterObserver(observer);
        nfcManager = null;
        super.onDestroy();
    }



    /**
     * Sets up the toolbar, the scan button, the gift list and its item handlers, and
     * pull-to-refresh; it also reads the system arguments that later decide password checks,
     * card-ID input and member reload.
     */
    private void iniview() {

        View rootView = initToolbar(toolbar);

        TextView title = rootView.findViewById(R.id.title);
        title.setText("积分兑换");

        LinearLayout rightLayTwo = rootView.findViewById(R.id.right_lay_two);
        rightLayTwo.setVisibility(View.VISIBLE);
        ImageView rightImgTwo = rootView.findViewById(R.id.right_img_two);
        rightImgTwo.setImageResource(R.mipmap.sao);
        // The scan button asks for camera permission first; only on success does it open the
        // scanner, whose result comes back under request code 205.
        rightLayTwo.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PermissionsAssemblyUtils.getInstance().requestPermissions(RedeemActivity.this,
                        "申请授权相机权限，用于扫描会员信息以便于您快速的进行查询", isSuccessful -> {
                                if (isSuccessful)
                                {
                                    Intent it = new Intent(RedeemActivity.this, FullScreenScanActivity.class);
                                    startActivityForResult(it, 205);
                                }
                        }, new String[]{Manifest.permission.CAMERA});
            }
        });

        // sysArgumentsBean stays null without login info; every check on it tests for null and
        // falls back to no password, no search screen and no member reload.
        LoginBean userInfoBean = NewNakeApplication.getInstance().getLoginInfo();
        if (userInfoBean != null) {
            sysArgumentsBean = userInfoBean.getSysArguments();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        redeemAdapter = new RedeemAdapter(R.layout.redeem_item, redeemBeans);
        recyclerView.setAdapter(redeemAdapter);
        listloading();

        // Raises or lowers one gift's quantity on the row and on the bean, then calls add or del
        // to update the selection totals. Only adding needs a member; the minus button shows only
        // while the quantity is above zero.
        redeemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int itemTotal = 0;
            // Row views are looked up by position, so they are null for rows not laid out on
            // screen.
            TextView sizenumber = (TextView) adapter.getViewByPosition(recyclerView, position, R.id.shop_size);
            ImageView shopAdd = (ImageView) adapter.getViewByPosition(recyclerView, position, R.id.shop_add);
            ImageView shopDel = (ImageView) adapter.getViewByPosition(recyclerView, position, R.id.shop_del);
            GiftInfoBean shopBean = redeemBeans.get(position);
            int number = shopBean.getCurrentQuantity();
            switch (view.getId()) {
                case R.id.shop_add:
                    if (isMember) {
                        number = number + 1;
                        shopBean.setCurrentQuantity(number);
                        itemTotal = number;
                        if (itemTotal != 0) {
                            sizenumber.setVisibility(View.VISIBLE);
                            shopDel.setVisibility(View.VISIBLE);
                        }
                        add(shopBean);
                    }else {
                        MToast.message(false,"请先添加会员");
                    }

                    break;
                case R.id.shop_del:
                    // Example: quantity 2 becomes 1; the size view shows 1 and the minus button
                    // stays. Going from 1 to 0 hides both views.
                    number = number - 1;
                    shopBean.setCurrentQuantity(number);
                    itemTotal = number;
                    sizenumber.setText(String.valueOf(itemTotal));
                    del(shopBean);
                    if (number == 0) {
                        sizenumber.setVisibility(View.GONE);
                        shopDel.setVisibility(View.GONE);
                    }
                    break;


            }

        });

        // Refresh starts over from page 1 and shows the loading view until the reply comes;
        // selectshoplist is kept, so picked quantities are restored on the new page objects.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            redeemBeans.clear();
            redeemAdapter.notifyDataSetChanged();
            listloading();
            getGiftInfoPage(page);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> getGiftInfoPage(page + 1));

    }

    /**
     * 获取礼品资料
     */
    public void getGiftInfoPage(int index) {

        Map<String, String> params = new HashMap<>();
        params.put("Page", String.valueOf(index));
        params.put("Rows", "20");
        params.put("Key", "");
        params.put("ClassID", "");

        NetClient.postJsonAsyn("GetGiftInfoPage", params,
                new NetClient.ResultCallback<BaseResult<GiftInfoPageBean, String, String>>() {
                    @Override
                    public void onSuccess(int requestId, BaseResult<GiftInfoPageBean, String, String> info) {
                        if (info != null && info.getData() != null) {
                            List<GiftInfoBean> list = info.getData().getList();
                            // Example: a refresh, page 1 with 20 items, sets page to 1; load-more
                            // then asks for 2, and an empty page 2 leaves page at 1 without
                            // touching the list.
                            if (list.size() > 0) {
                                page = index;
                                //找回已选中商品
                                if (selectshoplist.size() > 0) {
                                    // For each selected gift, finds the same id in the new page,
                                    // copies its quantity and points onto the new object, and puts
                                    // that object in the selection. The labeled continue then goes
                                    // to the next selected gift, since ids are unique per page.
                                    selected:
                                    for (int i = 0; i < selectshoplist.size(); i++) {
                                        GiftInfoBean goodsType = selectshoplist.get(i);
                                        if (goodsType.getId() != null) {
                                            for (GiftInfoBean good : list) {
                                                if (good.getId() != null) {
                                                    if (goodsType.getId().equals(good.getId())) {
                                                        good.setCurrentQuantity(goodsType.getCurrentQuantity());
                                                        // Example: quantity 3 at 50 points each gives
                                                        // current points 150.
                                                        double doubleMulti = CommonUtils.doubleMulti(goodsType.getCurrentQuantity(), goodsType.getExchangePoint());
                                                        good.setCurrentPoints(doubleMulti);
                                                        //替换原list
                                                        selectshoplist.set(i, good);
                                                        continue selected;
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }

                                redeemBeans.addAll(list);
                                redeemAdapter.notifyDataSetChanged();

                            } else {
                                if (index == 1) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    redeemAdapter.setEmptyView(R.layout.shop_empty, recyclerView);
                                }
                            }
                        } else {
                            if (index == 1) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                redeemAdapter.setEmptyView(R.layout.shop_empty, recyclerView);
                            }
                        }

                        // Only the refresh header or load-more footer that is actually running
                        // gets finished, so a first load with neither active stays untouched.
                        if (refreshLayout.getState().isHeader) {
                            refreshLayout.finishRefresh();
                        }
                        if (refreshLayout.getState().isFooter) {
                            refreshLayout.finishLoadMore();
                        }

                    }

                    @Override
                    public void onFailure(int requestId, String message) {
                        ToastUtil.show(message);
                        // The empty view is shown only when nothing is listed yet, so a failed
                        // load-more keeps the rows already shown.
                        if (redeemBeans.size() == 0) {
                            redeemAdapter.setEmptyView(R.layout.shop_empty, recyclerView);
                        }
                        if (refreshLayout.getState().isHeader) {
                            refreshLayout.finishRefresh();
                        }
                        if (refreshLayout.getState().isFooter) {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Posts the order. memberinfo must not be null (the exchange button checks this).
     * processGoodData has to run before the order is built, because it fills the details and sets
     * totalMoney, which the order then sends. A null password sends an empty member password.
     */
    public void memRedeemGift(String memberPass) {
        //根据目前选择的礼品生成兑换订单
        showLoading();
        Map<String, String> params = new HashMap<>();
        //first 拼装数据
        List<GiftExchangeDetail> details = new ArrayList<>();
        processGoodData(details);
        params.put("Details", gson.toJson(details));

        //拼装订单
        PointExchangeOrder pointEchangeOrder = new PointExchangeOrder();
        pointEchangeOrder.setOrderType(6);
        pointEchangeOrder.setMemberPwd("");
        pointEchangeOrder.setMemID(memberinfo.getId());
        pointEchangeOrder.setTotalMoney(totalMoney);
        pointEchangeOrder.setRemark("");
        pointEchangeOrder.setSource(3);
        pointEchangeOrder.setStatus(4);
        if(memberPass!= null){
            pointEchangeOrder.setMemberPwd(memberPass);
        }
        params.put("Order", gson.toJson(pointEchangeOrder));

        params.put("APIVersionNumber", Constant.APIVersionNumber);

        // On success the server's print data goes to print and to the success screen; closing that
        // screen with RESULT_OK under code 203 resets this one.
        NetClient.postJsonAsyn("RedeemGift", params,
                new NetClient.ResultCallback<BaseResult<PrintBean, String, String>>() {

                    @Override
                    public void onSuccess(int requestId, BaseResult<PrintBean, String, String> result) {
                        hideLoading();
                        LogUtils.d("  成功了 ");

                        Intent intent = new Intent(RedeemActivity.this, SuccessfulRedemptionActivity.class);
                        if (result != null && result.getData() != null) {
                            PrintBean printBean = result.getData();
                            ActivityShareData.getmInstance().printNow(false, printBean.getOrderType(), printBean.getOrderID());
                            intent.putExtra("order_data", printBean);
                        }

                        startActivityForResult(intent, 203);
                    }

                    @Override
                    public void onFailure(int requestId, String code) {
                        hideLoading();
                        ToastUtil.show(code);
                    }
                });
    }

    /**
     * Turns each selected gift into one order line and sums the line totals into totalMoney.
     * Example: 50 points with quantity 3 gives a line of 150, added to totalMoney.
     */
    private void processGoodData(List<GiftExchangeDetail> details) {

        totalMoney = 0;
        for (int i = 0; i < selectshoplist.size(); i++) {
            GiftExchangeDetail giftExchangeDetail = new GiftExchangeDetail();
            GiftInfoBean shopBean = selectshoplist.get(i);
            LogUtils.i("礼品: " + gson.toJson(shopBean));
            giftExchangeDetail.setGoodsID(shopBean.getId());
            giftExchangeDetail.setGoodsType(shopBean.getGoodsType());
            giftExchangeDetail.setGoodsCode(shopBean.getGoodsCode());
            giftExchangeDetail.setGoodsName(shopBean.getGoodsName());
            giftExchangeDetail.setDiscountPrice(shopBean.getExchangePoint());
            giftExchangeDetail.setNumber(shopBean.getCurrentQuantity());
            double goodmoney = CommonUtils.doubleMulti(shopBean.getExchangePoint(), shopBean.getCurrentQuantity(), 2);
            totalMoney = totalMoney + goodmoney;
            LogUtils.v("  totalMoney:" + totalMoney);
            giftExchangeDetail.setTotalMoney(goodmoney);
            details.add(giftExchangeDetail);
        }
    }

    /**
     * Reloads or clears the member. If reserved members are on, it clears and then searches the
     * same card ID again, so the refreshed balance is shown. With resetList it also zeroes every
     * selection total and starts an auto refresh, which runs the refresh listener and reloads page
     * 1.
     */
    private void resetData(boolean resetList) {

        if (memberinfo != null && sysArgumentsBean != null && sysArgumentsBean.getIsReservedMember() == 1) {
            String cardNumber = memberinfo.getCardID();
            setMemberInfo(null);
            exactSearch(cardNumber);
        }else {
            setMemberInfo(null);
        }

        if(resetList){
            page =1;
            number.setText("0");
            count.setText("0");
            needPoint = 0;
            pointnumber = 0;
            totalMoney = 0;
            selectshoplist.clear();
            refreshLayout.autoRefresh();
        }

    }


    /**
     * Handles the exchange, member-search and member-clear buttons; the clear button simply calls
     * setMemberInfo(null).
     */
    @OnClick({R.id.edit, R.id.exchange_btn, R.id.del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exchange_btn:

                LogUtils.v(" 开始兑换 ");

                // Checks run in order: a member is present, at least one gift is picked, and the
                // member's points cover needPoint.
                if (memberinfo == null) {
                    ToastUtil.show("请选择会员");
                    return;
                }

                if (selectshoplist.size() == 0) {
                    ToastUtil.show("请选择礼品");
                    return;
                }

                if(memberinfo.getPoint() < needPoint){
                    ToastUtil.show("会员积分不足,不能兑换");
                    return;
                }

                // Asks for a password only when the system argument turns on the security
                // password; otherwise the order goes out at once with no password.
                boolean mustVerifyPass = sysArgumentsBean != null && sysArgumentsBean.getIsEnableSecurityPwd() == 1;

                if (mustVerifyPass) {
                    MDialog dialog = new MDialog(RedeemActivity.this, R.style.MyDialog);
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.dialog_input);

                    TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
                    TextView tv_handcode = (TextView) window.findViewById(R.id.tv_handcode);
                    EditText et_handcode = (EditText) window.findViewById(R.id.et_handcode);
                    RelativeLayout rl_remark = (RelativeLayout) window.findViewById(R.id.rl_remark);
                    tv_title.setText("输入密码");
                    tv_handcode.setText("密码");
                    et_handcode.setHint("请输入密码");
                    rl_remark.setVisibility(View.GONE);
                    //设置只能输入密码
                    et_handcode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    //设置输入样式为密码类
                    et_handcode.setTransformationMethod(new PasswordTransformationMethod());
                    // Limits the password to 20 characters.
                    et_handcode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    RoundTextView cancel = (RoundTextView) window.findViewById(R.id.cancel);
                    RoundTextView ok = (RoundTextView) window.findViewById(R.id.ok);

                    // An empty or all-space password shows the field hint as a toast and keeps the
                    // dialog open; otherwise the dialog closes before the order is sent.
                    ok.setOnClickListener(v -> {
                        String pass = et_handcode.getText().toString().trim();
                        if (pass.length() == 0) {
                            ToastUtil.show(et_handcode.getHint().toString());
                            return;
                        }
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        memRedeemGift(pass);
                    });

                    cancel.setOnClickListener(v -> {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    });

                } else {
                    memRedeemGift(null);
                }
                break;
            case R.id.edit:

                //假如允许卡号搜索会员
                if (sysArgumentsBean != null && sysArgumentsBean.getIsForbidInputCardID() == 0){
                    Intent intent = new Intent(this, SearchVipActivity.class);
                    intent.putExtra("SearchType",0);
                    startActivityForResult(intent,201,
                            ActivityOptionsCompat.makeSceneTransitionAnimation(this, editRounlay, "input").toBundle());
                }

                break;
            case R.id.del:
                setMemberInfo(null);
                break;


        }
    }


    /**
     * Only RESULT_OK replies are handled: 201 brings a chosen member, 203 means the redemption
     * screen has closed, and 205 brings a scan result to look up.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: " + requestCode + "   resultCode: " + resultCode);

        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {

                case 201: {
                    if (data == null) {
                        return;
                    }
                    MemCardBean bean = (MemCardBean) data.getSerializableExtra("data");
                    setMemberInfo(bean);
                }
                break;
                case 203: {
                    // Fires the long-click on the clear-member view before resetData reloads or
                    // clears the member and empties the selection.
                    del.performLongClick();
                    resetData(true);
                }
                break;

                case 205: {
                    if (data == null) {
                        return;
                    }

                    String keyNumber = data.getStringExtra("scan_result");
                    LogUtils.v("  扫描结果 : " + keyNumber);
                    exactSearch(keyNumber);

                }
                break;

            }
        }
    }

    /**
     * Looks up a member by exact card number, from swipe, NFC, scan or reload. Empty input does
     * nothing. A failed lookup shows the server's message, or a default text, and clears the
     * current member.
     */
    private void exactSearch(String cardNumber) {
        if (!TextUtils.isEmpty(cardNumber)) {
            searchMember(false, false, cardNumber, false, new SearchMemberCallBack() {
                @Override
                public void setSearchMember(MemCardBean memberinfo, MemDetailsBean memberDetail, String contains) {
                    if (memberinfo == null) {
                        ToastUtil.show(TextUtils.isEmpty(contains) ? "未找到会员信息" : contains);
                    }
                    setMemberInfo(memberinfo);
                }
            });
        }
    }

    /**
     * Sets or clears the current member and fills the header. An expired or locked (state 1)
     * member is turned away with a toast and the previous member stays. null clears every field
     * and sets isMember to false.
     */
    private void setMemberInfo(MemCardBean membercardbean) {

        if (membercardbean != null) {
            if (CommonUtils.checkExpired(String.valueOf(membercardbean.getPassDate()))) {
                ToastUtil.show("会员已过期!");
                return;
            }

            if (membercardbean.getState() == 1) {
                ToastUtil.show("会员已锁定!");
                return;
            }
        }
        this.memberinfo = membercardbean;

        //处理标签信息
        GeneralUtils.dealMemMarks(this,memberinfo,(LinearLayout) findViewById(R.id.ll_marks));
        //处理认证标识
        GeneralUtils.setMemberIdentify(ivIdentify,memberinfo);

        if (membercardbean == null) {
            swipeItem.setVisibility(View.GONE);
            editRounlay.setVisibility(View.VISIBLE);
            swipeItem.scrollAuto(1);

            ctivMemHeader.setImageResource(R.mipmap.header_default);
            tvMemNameShort.setText("");
            tvMemName.setText("");
            tvMemPhone.setText("");
            tvCardNumber.setText("");
            tvPoint.setText("");
            tvMoney.setText("");
            tvTimes.setText("");
            isMember = false;
        } else {
            editRounlay.setVisibility(View.GONE);
            swipeItem.setVisibility(View.VISIBLE);

            //设置头像
            if (TextUtils.isEmpty(membercardbean.getAvatar())) {

                ctivMemHeader.setImageResource(R.mipmap.header_default);

                // Without an avatar, the header shows the last two characters of names of three or
                // more characters, for example "abcd" shows "cd", while a two-letter name "ab"
                // shows as is.
                String name = membercardbean.getCardName();
                String shortName = name;
                if (name.length() >= 3) {
                    shortName = name.substring(name.length() - 2, name.length());
                }
                tvMemNameShort.setText(shortName);

            } else {
                String uri = NewNakeApplication.ImageAddr + membercardbean.getAvatar();
                Glide.with(this).load(uri).into(ctivMemHeader);
                tvMemNameShort.setText("");
            }

            tvMemName.setText(membercardbean.getCardName());
            tvCardNumber.setText(membercardbean.getCardID());
            tvMemPhone.setText(membercardbean.getMobile());

            tvPoint.setText("积分 " + CommonUtils.showDouble(membercardbean.getPoint(), false));
            tvMoney.setText("余额 ¥ " + CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(membercardbean))));
            tvTimes.setText("次数 " + String.valueOf(membercardbean.getRemainingCount()));
            // isMember needs a non-empty member id, so a member record without an id still blocks
            // adding gifts.
            if(!TextUtils.isEmpty(membercardbean.getId())){
                isMember = true;
            }else {
                isMember = false;
            }

            ctivMemHeader.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    GeneralUtils.gotoMemberDetails(RedeemActivity.this,memberinfo,"observer.memberdetails.redeem.close");
                }
            });
        }
    }


    /**
     * Shows the loading layout as the list's empty view until a reply replaces it.
     */
    void listloading() {
        redeemAdapter.setEmptyView(R.layout.list_loading, recyclerView);
    }

    //添加东西
    void add(GiftInfoBean shopBean) {

        pointnumber++;
        number.setText(String.valueOf(pointnumber));
        boolean found = false;
        GiftInfoBean typemodel = null;
        for (int i = 0; i < selectshoplist.size(); i++) {
            // Assumes every selected gift has a non-null id; the search compares ids, not object
            // identity.
            if (selectshoplist.get(i).getId().equals(shopBean.getId())) {
                found = true;
                typemodel = selectshoplist.get(i);
            }
        }

        if (!found) {
            selectshoplist.add(shopBean);
            Log.e("a", String.valueOf(shopBean.getCurrentPoints()));
        } else {
            if (typemodel != null) {
                double shopmoney = typemodel.getCurrentPoints();
                typemodel.setCurrentPoints(CommonUtils.doubleSum(typemodel.getExchangePoint(), shopmoney));
            }
        }

        if (typemodel == null) {
            if (selectshoplist.size() > 1) {
                // The count view must hold a number here, since its text is parsed back to get the
                // running total.
                needPoint = CommonUtils.doubleSum(shopBean.getExchangePoint(), Double.parseDouble(count.getText().toString()));
                count.setText(String.valueOf(needPoint));
                shopBean.setCurrentPoints(shopBean.getExchangePoint());
            } else {
                needPoint = shopBean.getExchangePoint();
                count.setText(String.valueOf(needPoint));
                shopBean.setCurrentPoints(shopBean.getExchangePoint());
            }
        } else {
            needPoint = CommonUtils.doubleSum(typemodel.getExchangePoint(), Double.parseDouble(count.getText().toString()));
            count.setText(String.valueOf(needPoint));
        }

        if (redeemAdapter != null) {
            redeemAdapter.notifyDataSetChanged();
        }
    }

    //删除东西
    void del(GiftInfoBean shopBean) {

        for (int i = 0; i < selectshoplist.size(); i++) {

            GiftInfoBean typemodel = selectshoplist.get(i);
            if (shopBean.getId().equals(typemodel.getId())) {

                // The caller has already lowered the quantity, so this is the new quantity; for a
                // gift from the list it is the same object as shopBean.
                int size = typemodel.getCurrentQuantity();
                double shopmoney = shopBean.getExchangePoint();
                shopBean.setCurrentPoints(CommonUtils.doubleMinus(shopBean.getCurrentPoints(), shopmoney));
                if (size < 1) {
                    selectshoplist.remove(i);
                    shopBean.setCurrentQuantity(0);
                } else {
                    shopBean.setCurrentQuantity(size);
                }

            }
        }

        if (selectshoplist != null) {
            --pointnumber;
            number.setText(String.valueOf(pointnumber));

            double addshop = shopBean.getExchangePoint();
            needPoint = CommonUtils.doubleMinus(Double.parseDouble(count.getText().toString()), addshop);
            count.setText(String.valueOf(needPoint));
        }

        if (redeemAdapter != null) {
            redeemAdapter.notifyDataSetChanged();
        }
    }

}
