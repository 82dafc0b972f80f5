/*
 * Shows the details of one restaurant order and lets staff act on it. onCreate reads the order ID
 * from the launching Intent, attaches the three product adapters and calls getDetails. getDetails
 * posts FindRestaurantOrderDetailInfo and fills the header, status, discounts, payments and the
 * product lists from the response. It also decides, from permission keys in ActivityShareData and
 * from the order state, which action buttons and per-row return buttons appear. Each action posts
 * to the server, then either refetches through getDetails or finishes the screen. The needRefresh
 * flag records any change so that finish reports RESULT_OK to the caller.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.ActInfoBean;
import com.lanrobex.app.data.bean.DinnerDetailsBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.PaymentsBean;
import com.lanrobex.app.ui.adapter.YHAdapter;
import com.lanrobex.app.ui.view.WrapListView;
import com.lanrobex.app.ui.widget.CommonDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：自助订单详情
 */
public class BuffetOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_head)
    CircleTextImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cardnum)
    TextView tvCardnum;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_dilltype)
    TextView tvDilltype;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_ordernum)
    TextView tvOrdernum;
    @BindView(R.id.tv_codemark)
    TextView tvCodemark;
    @BindView(R.id.tv_ordertype)
    TextView tvOrdertype;
    @BindView(R.id.tv_actinfo)
    TextView tvActinfo;
    @BindView(R.id.tv_totalamount)
    TextView tvTotalamount;
    @BindView(R.id.tv_payinfo)
    TextView tvPayinfo;
    /**
     * List of discount lines. It only gets an adapter when the order is paid (IsPay == 1).
     */
    @BindView(R.id.wlv_yh_list)
    WrapListView wlvYHList;
    @BindView(R.id.tv_consumemoney)
    TextView tvConsumemoney;
    @BindView(R.id.tv_mastername)
    TextView tvMastername;
    @BindView(R.id.wlv_list)
    WrapListView wlvList;
    @BindView(R.id.wlv_listother)
    WrapListView wlvListother;
    @BindView(R.id.wlv_listreturn)
    WrapListView wlvListreturn;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    /**
     * Block for the revoke details (who revoked, when, and the remark). It is shown only when
     * RevokeState is 1.
     */
    @BindView(R.id.ll_cd)
    LinearLayout llCD;
    @BindView(R.id.tv_cdr)
    TextView tvCdr;
    @BindView(R.id.tv_cdtime)
    TextView tvCdtime;
    @BindView(R.id.tv_cdremark)
    TextView tvCdremark;
    @BindView(R.id.tv_print)
    TextView tvAllprint;
    @BindView(R.id.tv_revoke)
    TextView tvRevoke;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.ll_return)
    LinearLayout llReturn;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.ll_control)
    LinearLayout llControl;
    /**
     * Overlay panel where a partial return quantity is entered. It opens only for rows whose
     * refundable quantity is not 1, and onBackPressed closes it before leaving the screen.
     */
    @BindView(R.id.fl_returndish)
    FrameLayout flReturndish;
    /**
     * Quantity input inside flReturndish. Each time the panel opens it is reset to "1".
     */
    @BindView(R.id.et_returnnum)
    EditText etReturnnum;

    /**
     * Replaced in onCreate by the "orderID" Intent extra, which is null if the extra is absent. It
     * is sent as OrderID by getDetails, print, receive and dillControl.
     */
    private String orderID = "";
    /**
     * Main ordered items. Like the two lists below, it is cleared and refilled in place on every
     * response, so the list objects passed to the adapters in onCreate are the ones that change.
     */
    private ArrayList<DinnerDetailsBean.OrderDetailListBean> productList = new ArrayList<>();
    private ArrayList<DinnerDetailsBean.OrderDetailListBean> otherProductList = new ArrayList<>();
    private ArrayList<DinnerDetailsBean.OrderDetailListBean> returnProductList = new ArrayList<>();
    /**
     * Both use the same row layout; each holds its own canReturn flag, which getDetails sets.
     */
    private ProductAdapter productAdapter, otherProductAdapter;
    private ReturnProductAdapter returnProductAdapter;
    /**
     * Shared by the revoke confirmation and the single-item return confirmation. Each click builds
     * a new dialog and stores it here, so the confirm listener can dismiss it.
     */
    private CommonDialog commonDialog;

    /**
     * Row whose return button was last tapped. The confirm dialog and the panel's submit listener
     * read the detail ID and refundable quantity from this row, not from a captured loop value.
     */
    private DinnerDetailsBean.OrderDetailListBean currentReturnItem;

    /**
     * Set to true after any successful receive, return or revoke. finish then sets RESULT_OK so
     * the caller knows the order changed.
     */
    private boolean needRefresh;//刷新项

    /**
     * Binds views, titles the toolbar, reads the order ID and wires each WrapListView to its
     * adapter and backing list before the first fetch. The adapters must exist before getDetails
     * runs, because its callback calls setCanReturn and notifyDataSetChanged on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bufferdetails);
        ButterKnife.bind(this);
        View toolbar = initToolbar(this.toolbar);
        TextView title = toolbar.findViewById(R.id.title);
        // The title reads "Order details".
        title.setText("订单详情");
        this.orderID = this.getIntent().getStringExtra("orderID");
        productAdapter = new ProductAdapter(this, productList, R.layout.item_buffet_orderdetail);
        wlvList.setAdapter(productAdapter);

        otherProductAdapter = new ProductAdapter(this, otherProductList, R.layout.item_buffet_orderdetail);
        wlvListother.setAdapter(otherProductAdapter);

        returnProductAdapter = new ReturnProductAdapter(this, returnProductList, R.layout.item_buffet_orderdetail);
        wlvListreturn.setAdapter(returnProductAdapter);

        this.getDetails();
    }

    /**
     * Fetches the order by OrderID and redraws the whole screen from the response. It is also
     * called again after a successful receive or return. Every view that depends on state is first
     * reset (hidden, listener cleared) and then set again, so a second response never inherits
     * buttons or rows from the first. A null response or null data leaves the screen unchanged,
     * with only the loading indicator hidden.
     */
    private void getDetails() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("OrderID", this.orderID);
        this.showLoading();
        NetClient.postJsonAsyn("FindRestaurantOrderDetailInfo", params, new NetClient.ResultCallback<BaseResult<DinnerDetailsBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<DinnerDetailsBean, String, String> response) {
                hideLoading();
                if (response != null && response.getData() != null) {
                    DinnerDetailsBean data = response.getData();
                    DinnerDetailsBean.OrderInfoBean orderInfo = data.getOrderInfo();
                    if (orderInfo != null) {
                        // Shows either the avatar image or short initials text in the circular
                        // header view, never both.
                        boolean hasAvatar = false;
                        String avatar = orderInfo.getAvatar();
                        if (!TextUtils.isEmpty(avatar)) {
                            // The avatar value is a relative path appended to
                            // NewNakeApplication.ImageAddr.
                            String imgUrl = NewNakeApplication.ImageAddr + avatar;
                            Glide.with(BuffetOrderDetailsActivity.this).load(imgUrl).into(ivHead);
                            hasAvatar = true;
                        }
                        if (!hasAvatar) {
                            String cardName = orderInfo.getCardName();
                            // Only names of three or more characters are shortened, to their last
                            // two characters. For example "ABCDE" becomes "DE", while "AB" stays
                            // "AB" and a null name is passed through unchanged.
                            String miniIcon = cardName;
                            if (miniIcon != null && miniIcon.length() >= 3) {
                                miniIcon = miniIcon.substring(miniIcon.length() - 2);
                            }
                            ivHead.setText(miniIcon);
                        }
                        tvName.setText(orderInfo.getCardName());
                        tvCardnum.setText(orderInfo.getCardID());
                        tvPhone.setText("手机号 " + orderInfo.getMobile());
                        // OrderFlag 0 labels a call-number order and any other value a desk order.
                        // The number is appended in parentheses when present; for example call
                        // number "12" gives "叫号单(12)", and an empty one gives just "叫号单".
                        if (orderInfo.getOrderFlag() == 0) {//叫号单
                            if (TextUtils.isEmpty(orderInfo.getCallNo())) {
                                tvDilltype.setText("叫号单");
                            } else {
                                tvDilltype.setText("叫号单(" + orderInfo.getCallNo() + ")");
                            }
                        } else {//房台单
                            if (TextUtils.isEmpty(orderInfo.getDeskNo())) {
                                tvDilltype.setText("房台单");
                            } else {
                                tvDilltype.setText("房台单(" + orderInfo.getDeskNo() + ")");
                            }
                        }
                        // CreateTime arrives as a string and is parsed to a long before DateUtils
                        // formats it.
                        tvTime.setText(DateUtils.getDate(true, Long.valueOf(orderInfo.getCreateTime())));
                        tvOrdernum.setText(orderInfo.getBillCode());
                        // Hidden first, then shown only when IsMainOrder is not 1.
                        tvCodemark.setVisibility(View.GONE);
                        if (orderInfo.getIsMainOrder() != 1) {
                            tvCodemark.setVisibility(View.VISIBLE);
                        }
                        // Maps RestaurantStatus 0 to 6 to a label and text colour. Any other value
                        // leaves the label and colour as they were.
                        if (orderInfo.getRestaurantStatus() == 0) {
                            tvOrdertype.setText("待接单");
                            tvOrdertype.setTextColor(0xFFFF1812);
                        } else if (orderInfo.getRestaurantStatus() == 1) {
                            tvOrdertype.setText("待出餐");
                            tvOrdertype.setTextColor(0xFF00C08C);
                        } else if (orderInfo.getRestaurantStatus() == 2) {
                            tvOrdertype.setText("已完成");
                            tvOrdertype.setTextColor(0xFF333333);
                        } else if (orderInfo.getRestaurantStatus() == 3) {
                            tvOrdertype.setText("已撤单");
                            tvOrdertype.setTextColor(0xFFFFA32B);
                        } else if (orderInfo.getRestaurantStatus() == 4) {
                            tvOrdertype.setText("拒单");
                            tvOrdertype.setTextColor(0xFFFF1812);
                        } else if (orderInfo.getRestaurantStatus() == 5) {
                            tvOrdertype.setText("拒单");
                            tvOrdertype.setTextColor(0xFFFF1812);
                        } else if (orderInfo.getRestaurantStatus() == 6) {
                            tvOrdertype.setText("已撤单");
                            tvOrdertype.setTextColor(0xFFFF1812);
                        }
                        // The total line shows DiscountMoney with the currency mark from
                        // CommonUtils.
                        tvTotalamount.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(orderInfo.getDiscountMoney(), true));
                        if (orderInfo.getIsPay() == 1) {
                            // Builds one line per discount whose amount is above zero, in a fixed
                            // order: whole order, rounding, activity, coupon. For example
                            // SingleAmount 5 and CouponAmount 2 give two lines, and all zeros give
                            // the single line "无".
                            List<String> youhuiList = new ArrayList<>();
                            if (orderInfo.getSingleAmount() > 0) {
                                youhuiList.add("整单优惠：¥ " + CommonUtils.showDouble(orderInfo.getSingleAmount(), true));
                            }
                            if (orderInfo.getZeroAmount() > 0) {
                                youhuiList.add("抹零优惠：¥ " + CommonUtils.showDouble(orderInfo.getZeroAmount(), true));
                            }
                            if (orderInfo.getActivityAmount() > 0) {
                                youhuiList.add("活动优惠：¥ " + CommonUtils.showDouble(orderInfo.getActivityAmount(), true));
                            }
                            if (orderInfo.getCouponAmount() > 0) {
                                youhuiList.add("优惠券优惠：¥ " + CommonUtils.showDouble(orderInfo.getCouponAmount(), true));
                            }
                            if (youhuiList.size() == 0) {
                                youhuiList.add("无");
                            }

                            wlvYHList.setAdapter(new YHAdapter(BuffetOrderDetailsActivity.this, youhuiList, R.layout.item_text_normal));
                        }
                        // Defaults to zero. It is overwritten below only when the order is paid
                        // and has payments.
                        tvConsumemoney.setText(CommonUtils.getRMBMark() + "0");
                        tvMastername.setText(orderInfo.getShopName());
                        tvRemark.setText(orderInfo.getRemark());
                        llCD.setVisibility(View.GONE);
                        if (orderInfo.getRevokeState() == 1) {
                            llCD.setVisibility(View.VISIBLE);
                            tvCdr.setText(orderInfo.getRevokeUserName());
                            tvCdtime.setText(DateUtils.getDate(true, Long.valueOf(orderInfo.getRevokeTime())));
                            tvCdremark.setText(orderInfo.getRevokeRemark());
                        }

                        // Print: needs the print permission, a main order (IsMainOrder == 1), and
                        // a status other than 3 or 4.
                        tvAllprint.setVisibility(View.GONE);
                        tvAllprint.setOnClickListener(null);
                        if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.order.cunsume.restaurant.print")) {
                            if (orderInfo.getIsMainOrder() == 1 && orderInfo.getRestaurantStatus() != 3 && orderInfo.getRestaurantStatus() != 4) {
                                tvAllprint.setVisibility(View.VISIBLE);

                                tvAllprint.setOnClickListener(v -> {
                                    // Sends OrderID with PrintType "2". On success it only shows a
                                    // toast and does not refetch, so the screen does not change.
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("OrderID", orderID);
                                    params.put("PrintType", "2");
                                    showLoading();
                                    NetClient.postJsonAsyn("OperateRestaurantOrderPrint", params, new NetClient.ResultCallback<BaseResult<DinnerDetailsBean, String, String>>() {
                                        @Override
                                        public void onSuccess(int code, BaseResult<DinnerDetailsBean, String, String> response) {
                                            hideLoading();
                                            ToastUtil.show("操作成功");
                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {
                                            hideLoading();
                                            ToastUtil.show(msg);
                                        }
                                    });
                                });
                            }
                        }

                        // Revoke: needs the revokeorder permission, status 1, 2 or 6, and an
                        // unpaid order. The click only opens a confirmation dialog; dillControl
                        // sends the request after the user confirms.
                        tvRevoke.setVisibility(View.GONE);
                        tvRevoke.setOnClickListener(null);
                        if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.order.cunsume.restaurant.revokeorder")) {
                            if ((orderInfo.getRestaurantStatus() == 1 || orderInfo.getRestaurantStatus() == 2 || orderInfo.getRestaurantStatus() == 6) && orderInfo.getIsPay() == 0) {
                                tvRevoke.setVisibility(View.VISIBLE);

                                tvRevoke.setOnClickListener(v -> {
                                    commonDialog = new CommonDialog(BuffetOrderDetailsActivity.this, "确认整单撤单？");
                                    commonDialog.setListener(v1 -> {
                                        commonDialog.dismiss();
                                        dillControl();
                                    });
                                    commonDialog.show();
                                });
                            }
                        }

                        // Receive: needs the receiving permission, status 0 and IsDetailEmpty ==
                        // 0.
                        tvReceive.setVisibility(View.GONE);
                        tvReceive.setOnClickListener(null);
                        if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.order.cunsume.restaurant.receiving")) {
                            if (orderInfo.getRestaurantStatus() == 0 && orderInfo.getIsDetailEmpty() == 0) {
                                tvReceive.setVisibility(View.VISIBLE);

                                tvReceive.setOnClickListener(v -> {
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("OrderID", orderID);
                                    // OperateType "1" is posted to OperateRestaurantOrderStatus.
                                    // On success needRefresh is set and the order is fetched
                                    // again, which redraws the status and the buttons.
                                    params.put("OperateType", "1");
                                    showLoading();
                                    NetClient.postJsonAsyn("OperateRestaurantOrderStatus", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                                        @Override
                                        public void onSuccess(int code, BaseResult<String, String, String> response) {
                                            hideLoading();
                                            needRefresh = true;
                                            getDetails();
                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {
                                            hideLoading();
                                            ToastUtil.show(msg);
                                        }
                                    });
                                });
                            }
                        }
                        // Per-row return buttons follow the same reset-then-grant pattern: they
                        // need the returnfood permission and an unpaid order. The flags are set
                        // here, before notifyDataSetChanged below, so the rows redraw with the new
                        // value.
                        productAdapter.setCanReturn(false);
                        otherProductAdapter.setCanReturn(false);
                        if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.order.cunsume.restaurant.returnfood")) {
                            if (orderInfo.getIsPay() == 0) {
                                productAdapter.setCanReturn(true);
                                otherProductAdapter.setCanReturn(true);
                            }
                        }
                    }
                    // Defaults to "无". It is replaced only for a paid order whose ActInfo yields
                    // at least one matching message.
                    tvActinfo.setText("无");
                    if (orderInfo != null && orderInfo.getIsPay() == 1) {
                        List<ActInfoBean> actInfos = data.getActInfo();
                        if (actInfos != null && actInfos.size() > 0) {
                            StringBuilder sbInfos = new StringBuilder();
                            for (int i = 0; i < actInfos.size(); i++) {
                                // Only entries whose ActTypeName equals "优惠活动" are kept; null
                                // entries and null names are skipped. For example three entries of
                                // which two match, with messages "A" and "B", give "A、B".
                                if (actInfos.get(i) != null && actInfos.get(i).getActTypeName() != null && actInfos.get(i).getActTypeName().equals("优惠活动")) {
                                    // The separator is added before each matching entry except the
                                    // first, so the text never ends with "、".
                                    if (sbInfos.length() > 0) {
                                        sbInfos.append("、");
                                    }
                                    sbInfos.append(actInfos.get(i).getActMsg());
                                }
                            }

                            if (!TextUtils.isEmpty(sbInfos.toString())) {
                                tvActinfo.setText(sbInfos.toString());
                            }
                        }

                        List<PaymentsBean> payments = data.getPayments();
                        if (payments != null && payments.size() > 0) {
                            // Payment text is HTML built by GeneralUtils.getPayments and rendered
                            // through Html.fromHtml.
                            tvPayinfo.setText(Html.fromHtml(GeneralUtils.getPayments(payments)));

                            // Sums PayAmount across all payments with CommonUtils.doubleSum. For
                            // example payments of 30 and 20.5 show 50.5.
                            double money = 0;
                            for (PaymentsBean bean : payments) {
                                money = CommonUtils.doubleSum(money, bean.getPayAmount());
                            }
                            tvConsumemoney.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(money, true));
                        }
                    }

                    // The main list is always redrawn, even when empty. The other and returned
                    // lists below also hide their section when they have no rows.
                    productList.clear();
                    if(data.getOrderDetailList()!=null&&data.getOrderDetailList().size()>0){
                        productList.addAll(data.getOrderDetailList());
                    }
                    productAdapter.notifyDataSetChanged();

                    llOther.setVisibility(View.GONE);
                    otherProductList.clear();
                    if(data.getOtherOrderDetailList()!=null&&data.getOtherOrderDetailList().size()>0){
                        llOther.setVisibility(View.VISIBLE);
                        otherProductList.addAll(data.getOtherOrderDetailList());
                    }
                    otherProductAdapter.notifyDataSetChanged();

                    llReturn.setVisibility(View.GONE);
                    returnProductList.clear();
                    if(data.getReturnOrderDetailList()!=null&&data.getReturnOrderDetailList().size()>0){
                        llReturn.setVisibility(View.VISIBLE);
                        returnProductList.addAll(data.getReturnOrderDetailList());
                    }
                    returnProductAdapter.notifyDataSetChanged();

                    // The action bar must be evaluated after all three buttons have been decided.
                    // It is shown if at least one of print, revoke or receive is visible.
                    llControl.setVisibility(View.GONE);
                    if (tvAllprint.getVisibility() == View.VISIBLE || tvRevoke.getVisibility() == View.VISIBLE || tvReceive.getVisibility() == View.VISIBLE) {
                        llControl.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Revokes the whole order by posting OperateType "3" to OperateRestaurantOrderStatus. No
     * loading indicator is shown. On success the screen closes with RESULT_OK instead of
     * refetching; on failure a toast shows the server message and the screen stays open.
     */
    private void dillControl() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("OrderID", this.orderID);
        params.put("OperateType", "3");
        NetClient.postJsonAsyn("OperateRestaurantOrderStatus", params, new NetClient.ResultCallback<BaseResult<DinnerDetailsBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<DinnerDetailsBean, String, String> response) {
                needRefresh = true;
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Posts a partial or full return for one order detail line, with the quantity as a string. On
     * success it closes the quantity panel, marks needRefresh and refetches, so both the
     * refundable quantities and the returned-items list update. On failure the panel stays open
     * with its input, and a toast is shown.
     */
    private void returnDish(String refundDetailID, String refundQty) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("OrderDetailID", refundDetailID);
        params.put("RefundQty", refundQty);
        showLoading();
        NetClient.postJsonAsyn("OperateRestaurantOrderRefundGoods", params, new NetClient.ResultCallback<BaseResult<DinnerDetailsBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<DinnerDetailsBean, String, String> response) {
                hideLoading();
                flReturndish.setVisibility(View.GONE);

                needRefresh = true;
                getDetails();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Back first closes an open return panel. Only a second back press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if(flReturndish.getVisibility()==View.VISIBLE){
            flReturndish.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }
    /**
     * Any path that closes the screen, including back and dillControl, ends here. When needRefresh
     * is true, the result is forced to RESULT_OK with an empty Intent.
     */
    @Override
    public void finish() {
        if(needRefresh){
            setResult(RESULT_OK,new Intent());
        }
        super.finish();
    }

    /**
     * Renders main and other order rows with the refundable quantity. When canReturn is on, it
     * adds a return button on each row that still has something to return. It is an inner class so
     * its click handlers can use the activity's dialog, panel, currentReturnItem and returnDish.
     */
    class ProductAdapter extends CommonAdapter<DinnerDetailsBean.OrderDetailListBean> {
        private Context context;
        /**
         * Starts false, so no return buttons appear until getDetails grants them.
         */
        private boolean canReturn=false;

        public ProductAdapter(Context context, List<DinnerDetailsBean.OrderDetailListBean> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
            this.context = context;
        }

        public void setCanReturn(boolean canReturn) {
            this.canReturn = canReturn;
        }

        @Override
        public void convert(CommonVHolder holder, DinnerDetailsBean.OrderDetailListBean object, int position) {
            LinearLayout llCantui = (LinearLayout) holder.getView(R.id.ll_cantui);
            TextView tvReturncount = (TextView) holder.getView(R.id.tv_returncount);
            TextView tvNummark = (TextView) holder.getView(R.id.tv_nummark);
            ImageView ivGoods = (ImageView) holder.getView(R.id.iv_goods);
            TextView tvGoodsName = (TextView) holder.getView(R.id.tv_goods_name);
            TextView tvSpec = (TextView) holder.getView(R.id.tv_spec);
            TextView tvGoodsCount = (TextView) holder.getView(R.id.tv_goods_count);
            TextView tvGoodsAmount = (TextView) holder.getView(R.id.tv_goods_amount);
            View vSpec = holder.getView(R.id.v_spec);
            TextView tvReturn = (TextView) holder.getView(R.id.tv_return);

            // Image loading for these rows is delegated to GeneralUtils.setGoodImg with the goods
            // type and image path.
            GeneralUtils.setGoodImg(context, ivGoods, object.getGoodsType(), object.getGoodsImg());
            tvGoodsName.setText(object.getGoodsName());
            tvSpec.setText(object.getSpecsName());
            tvGoodsCount.setText(CommonUtils.showDouble(object.getNumber(), true));
            tvGoodsAmount.setText(CommonUtils.showDouble(object.getTotalMoney(), true));

            // The refundable quantity block is always shown in these rows. ReturnProductAdapter
            // hides it for returned items.
            llCantui.setVisibility(View.VISIBLE);
            tvReturncount.setText(CommonUtils.showDouble(object.getRefundableQty(), true));
            tvNummark.setText("数量 ");

            // Rows are recycled, so the divider, button and listener are cleared on every bind.
            // Otherwise a row that is no longer returnable could keep an old button and its click
            // handler.
            vSpec.setVisibility(View.GONE);
            tvReturn.setVisibility(View.GONE);
            tvReturn.setOnClickListener(null);
            // A row needs canReturn and a refundable quantity above zero. For example 0.5
            // qualifies, and 0 does not.
            if (canReturn&&object.getRefundableQty() > 0) {
                vSpec.setVisibility(View.VISIBLE);
                tvReturn.setVisibility(View.VISIBLE);

                tvReturn.setOnClickListener(v -> {
                    currentReturnItem = object;

                    // A refundable quantity of exactly 1 skips the panel: after confirmation "1"
                    // is sent directly. Any other quantity opens the panel so the amount can be
                    // chosen.
                    if (object.getRefundableQty() == 1) {
                        commonDialog = new CommonDialog(BuffetOrderDetailsActivity.this, "确认退菜？");
                        commonDialog.setListener(v1 -> {
                            commonDialog.dismiss();
                            returnDish(currentReturnItem.getRDetailID(), "1");
                        });
                        commonDialog.show();
                    } else {
                        // Opens the panel with "1", puts the cursor after it and focuses the
                        // field.
                        flReturndish.setVisibility(View.VISIBLE);
                        etReturnnum.setText("1");
                        etReturnnum.setSelection(etReturnnum.getText().toString().length());
                        etReturnnum.requestFocus();

                        // The panel's three listeners are replaced on every open. The submit
                        // handler reads currentReturnItem, so it acts on the row tapped last.
                        flReturndish.findViewById(R.id.tv_close).setOnClickListener(v1 -> {
                            hintKeyBoard();
                            flReturndish.setVisibility(View.GONE);
                        });
                        flReturndish.findViewById(R.id.tv_returncancle).setOnClickListener(v1 -> {
                            hintKeyBoard();
                            flReturndish.setVisibility(View.GONE);
                        });
                        // OnNoDoubleClickListener is used here so one tap sends a single return
                        // request.
                        flReturndish.findViewById(R.id.tv_returnnow).setOnClickListener(new OnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v1) {
                                hintKeyBoard();

                                // Validates the entered count against the current row. For
                                // example, with a refundable quantity of 3, input 0 shows
                                // "请输入大于0的数字". Input 5 shows "不能大于可退数量" and resets the field to 3.
                                // Input 2 is sent.
                                double returnCount = CommonUtils.getDoubleValue(etReturnnum.getText().toString());
                                if (returnCount <= 0) {
                                    ToastUtil.show("请输入大于0的数字");
                                    return;
                                } else if (returnCount > currentReturnItem.getRefundableQty()) {
                                    ToastUtil.show("不能大于可退数量");
                                    etReturnnum.setText(CommonUtils.showDouble(currentReturnItem.getRefundableQty(), true));
                                    etReturnnum.setSelection(etReturnnum.getText().toString().length());
                                    return;
                                }

                                // The double is turned into text by string concatenation (2
                                // becomes "2.0"), then passed through CommonUtils.deletePoopZero
                                // before being sent as RefundQty.
                                returnDish(currentReturnItem.getRDetailID(), CommonUtils.deletePoopZero(returnCount + ""));
                            }
                        });
                    }
                });
            }
        }
    }


    /**
     * Renders returned items read-only: no refundable block and no return button. The quantity is
     * labelled as the returned quantity.
     */
    class ReturnProductAdapter extends CommonAdapter<DinnerDetailsBean.OrderDetailListBean> {
        public ReturnProductAdapter(Context context, List<DinnerDetailsBean.OrderDetailListBean> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, DinnerDetailsBean.OrderDetailListBean object, int position) {
            LinearLayout llCantui = (LinearLayout) holder.getView(R.id.ll_cantui);
            TextView tvNummark = (TextView) holder.getView(R.id.tv_nummark);
            ImageView ivGoods = (ImageView) holder.getView(R.id.iv_goods);
            TextView tvGoodsName = (TextView) holder.getView(R.id.tv_goods_name);
            TextView tvSpec = (TextView) holder.getView(R.id.tv_spec);
            TextView tvGoodsCount = (TextView) holder.getView(R.id.tv_goods_count);
            TextView tvGoodsAmount = (TextView) holder.getView(R.id.tv_goods_amount);

            llCantui.setVisibility(View.GONE);
            tvNummark.setText("退菜数量 ");

            // Loads the goods image through Glide with a centre crop, 13 px rounded corners and
            // the goods icon as placeholder. When there is no image path, the icon is set
            // directly, so a recycled row never keeps another item's picture.
            boolean hasImg = false;
            String goodsImg = object.getGoodsImg();
            if (!TextUtils.isEmpty(goodsImg)) {
                RequestOptions options = new RequestOptions();
                options.transforms(new CenterCrop(), new RoundedCorners(13));
                options.placeholder(R.mipmap.icon_goods);
                String imgUrl = NewNakeApplication.ImageAddr + goodsImg;
                Glide.with(mContext).load(imgUrl).apply(options).into(ivGoods);
                hasImg = true;
            }
            if (!hasImg) {
                ivGoods.setImageResource(R.mipmap.icon_goods);
            }
            tvGoodsName.setText(object.getGoodsName());
            tvSpec.setText(object.getSpecsName());
            tvGoodsCount.setText(CommonUtils.showDouble(object.getNumber(), true));
            tvGoodsAmount.setText(CommonUtils.showDouble(object.getTotalMoney(), true));
        }
    }
}
