package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.google.gson.Gson;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.StringUtil;
import com.lanrobex.app.data.bean.HXStasffBean;
import com.lanrobex.app.data.bean.OrderDetailsBean;
import com.lanrobex.app.data.bean.OrderInnerPayments;
import com.lanrobex.app.data.bean.OrderProduct;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.InfoBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.WrapGridView;
import com.lanrobex.app.ui.view.WrapListView;
import com.lanrobex.app.ui.widget.CommonDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城订单详情
 */
public class ShopOrderDetailsAc extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_cardNum)
    TextView tv_cardNum;
    @BindView(R.id.tv_orderNum)
    TextView tv_orderNum;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.iv_avatar)
    AvatarImageView iv_avatar;
    @BindView(R.id.lv_info)
    WrapListView lv_info;
    @BindView(R.id.lv_products)
    WrapListView lv_products;
    @BindView(R.id.rl_null)
    RelativeLayout rl_null;
    @BindView(R.id.ll_tk)
    LinearLayout ll_tk;
    @BindView(R.id.tv_tkreason)
    TextView tv_tkreason;
    @BindView(R.id.tv_tkdesc)
    TextView tv_tkdesc;
    @BindView(R.id.ll_tkfs)
    LinearLayout ll_tkfs;
    @BindView(R.id.tv_tkfs)
    TextView tv_tkfs;
    @BindView(R.id.wgv_photos)
    WrapGridView wgv_photos;
    @BindView(R.id.bgf_b1)
    BgFrameLayout bgf_b1;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;
    @BindView(R.id.tv_infomark)
    TextView tv_infomark;

    private ArrayList<OrderProduct> productList = new ArrayList<OrderProduct>();
    private ProductAdapter productAdapter;
    private ArrayList<InfoBean> infoList = new ArrayList<InfoBean>();
    private InfoAdapter infoAdapter;
    private OrderDetailsBean orderBean;
    private String orderID = "";
    private CommonDialog commonDialog;
    private Intent intentData;//返回intent

    private ArrayList<HXStasffBean> setlectStaff = new ArrayList<HXStasffBean>();//整单提成的员工
    private ArrayList<StaffAndClassBean> StaffList = new ArrayList<StaffAndClassBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        View toolbar = initToolbar(this.toolbar);
        TextView title = toolbar.findViewById(R.id.title);
        title.setText("订单详情");

        productAdapter = new ProductAdapter(ShopOrderDetailsAc.this, productList, R.layout.item_orderproduct);
        lv_products.setAdapter(productAdapter);

        infoAdapter = new InfoAdapter(ShopOrderDetailsAc.this, infoList, R.layout.item_order_text);
        lv_info.setAdapter(infoAdapter);

        // The extra bean takes priority: when it is present its id replaces the passed orderID,
        // and no network request is made for the first display.
        orderID = getIntent().getStringExtra("orderID");
        orderBean = (OrderDetailsBean) getIntent().getSerializableExtra("orderDetailsBean");
        if (orderBean != null) {
            orderID = orderBean.getId();
            // The passed bean is shown as it is, and any later action that changes the order
            // reloads it with getDetails, replacing orderBean.
            initUI();
        } else {
            getDetails();
        }

        bgf_b1.setOnClickListener(view -> {
            getCommonDialog(2);

        });

        tv_bottom.setOnClickListener(view -> {
            // Taps before the details have loaded, or after a failed load, do nothing.
            if (orderBean == null) {
                return;
            }
            // The meaning of the single bottom button depends on the status. 8 is whole-order
            // write-off, 2 is view logistics, 7 is agree refund, 10 is retry refund and 1 is ship.
            // Each status uses its own request code so onActivityResult knows that a refresh is
            // needed.
            if (orderBean.getStatus() == 8) {
                //整单核销弹框
                getCommonDialog(3);
            } else if (orderBean.getStatus() == 2) {
                //查看物流信息
                Intent intent = new Intent();
                intent.putExtra("expressName", orderBean.getExpressName());
                intent.putExtra("expressNumber", orderBean.getExpressNo());
                intent.putExtra("expressType", orderBean.getExpressCode());
                intent.putExtra("orderID", orderID);
                intent.setClass(ShopOrderDetailsAc.this, LogistInfoActivity.class);
                startActivity(intent);
            } else if (orderBean.getStatus() == 7) {
                //同意退款
                Intent intent = new Intent();
                intent.setClass(ShopOrderDetailsAc.this, PopActivity.class);
                intent.putExtra("orderDetailsBean", orderBean);
                startActivityForResult(intent, 2000);
            } else if (orderBean.getStatus() == 10) {
                //重新退款
                Intent intent = new Intent();
                intent.setClass(ShopOrderDetailsAc.this, PopActivity.class);
                intent.putExtra("orderDetailsBean", orderBean);
                startActivityForResult(intent, 4000);
            } else if (orderBean.getStatus() == 1) {
                //待发货
                if (orderBean.getLogisticsWay() == 3) {
                    //同城配送使用确认发货接口
                    getCommonDialog(1);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(ShopOrderDetailsAc.this, PopActivity.class);
                    intent.putExtra("orderDetailsBean", orderBean);
                    startActivityForResult(intent, 1000);
                }
            } else {
                LogUtils.i("ShopOrderDetailsAc", "没有此状态下该按钮操作");
            }
        });
    }

    private void initUI() {
        //补上订单来源字段
        orderBean.setSource(getIntent().getIntExtra("orderSource", -1));
        StringUtil.glideLoadImg(this, iv_avatar, orderBean.getAvatar(), R.mipmap.header_default, null);
        if (!TextUtils.isEmpty(orderBean.getCardName())) {
            // Card names longer than 8 characters are cut to the first 8 plus "...", so a
            // 10-character name shows as 8 characters followed by the ellipsis.
            if (orderBean.getCardName().length() > 8) {
                tv_name.setText(orderBean.getCardName().substring(0, 8) + "...");
            } else {
                tv_name.setText(orderBean.getCardName());
            }
        }
        tv_cardNum.setText(orderBean.getCardID());
        tv_orderNum.setText(orderBean.getBillCode());
        tv_phone.setText(orderBean.getMemMobile());
        // The refund payment text is filled only when there are refund payments; otherwise the
        // view keeps whatever text it already holds.
        if (orderBean.getRefundPayments() != null && orderBean.getRefundPayments().size() > 0) {
            tv_tkfs.setText(Html.fromHtml(getPayments(orderBean.getRefundPayments())));
        }
        switch (orderBean.getOrderType()) {
            //订单类型:1.快速，2.商品，3.顾客,4.固定消费 5,商城
            case 1:
                tv_type.setText("快速消费");
                break;
            case 2:
                tv_type.setText("商品消费");
                break;
            case 3:
                tv_type.setText("顾客退货");
                break;
            case 4:
                tv_type.setText("固定消费");
                break;
            case 5:
                tv_type.setText("微商城");
                break;
        }
        tv_type.setText("商城订单");
        // Every status-dependent view is reset before the status switch, because initUI runs again
        // after each reload and a status change must not leave the previous state's button or
        // refund panels visible.
        tv_bottom.setText("");
        tv_status.setText("");
        ll_tk.setVisibility(View.GONE);
        ll_tkfs.setVisibility(View.GONE);
        bgf_b1.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        switch (orderBean.getStatus()) {
            //订单状态：0 待付款 1 待发货 2 已发货 3 待评价 4 已完成 5 已取消 6 已退款 7 待退款 8 待核销 9 退款中
            //10 退款失败，可重新退款
            case 0:
                tv_status.setText("待付款");
                tv_status.setTextColor(0xff18b6de);
                break;
            case 1:
                tv_status.setText("待发货");
                tv_status.setTextColor(0xffff514c);
                tv_bottom.setText("确认发货");
                ll_bottom.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_status.setText("已发货");
                tv_status.setTextColor(0xff18b6de);
                // Same-city delivery has no courier tracking number, so the logistics button is
                // shown only for the other delivery ways.
                if (orderBean.getLogisticsWay() != 3) {
                    tv_bottom.setText("查看物流");
                    ll_bottom.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                tv_status.setText("待评价");
                tv_status.setTextColor(0xff18b6de);
                break;
            case 4:
                tv_status.setText("已完成");
                int color = ContextCompat.getColor(ShopOrderDetailsAc.this, R.color.themecolor);
                tv_status.setTextColor(color);
                break;
            case 5:
                tv_status.setText("已取消");
                tv_status.setTextColor(0xff18b6de);
                break;
            case 6:
                tv_status.setText("已退款");
                tv_status.setTextColor(0xff18b6de);
                ll_tk.setVisibility(View.VISIBLE);
                ll_tkfs.setVisibility(View.VISIBLE);
                setRefundData();
                break;
            case 7:
                tv_status.setText("待退款");
                tv_status.setTextColor(0xffff514c);
                tv_bottom.setText("同意退款");
                ll_bottom.setVisibility(View.VISIBLE);
                ll_tk.setVisibility(View.VISIBLE);
                // The reject-refund button is shown only while a refund is pending (status 7); its
                // dialog calls MallOrderRefuseRefund.
                bgf_b1.setVisibility(View.VISIBLE);//拒绝退款
                setRefundData();
                break;
            case 8:
                tv_infomark.setText("提货人信息");
                tv_status.setText("待核销");
                tv_status.setTextColor(0xffff514c);
                tv_bottom.setText("整单核销");
                ll_bottom.setVisibility(View.VISIBLE);
                break;
            case 9:
                tv_status.setText("退款中");
                tv_status.setTextColor(0xff18b6de);
                ll_tk.setVisibility(View.VISIBLE);
                setRefundData();
                break;
            case 10:
                tv_status.setText("退款失败");
                tv_status.setTextColor(0xffff514c);
                tv_bottom.setText("重新退款");
                ll_bottom.setVisibility(View.VISIBLE);
                ll_tk.setVisibility(View.VISIBLE);
                setRefundData();
                break;
        }
        // The product and info lists are rebuilt last, because the adapters read
        // orderBean.getStatus() to decide which write-off controls and dividers to show.
        initProductList();
        initInfoList();
    }

    private void setRefundData() {
        tv_tkreason.setText(orderBean.getRefundReason());
        tv_tkdesc.setText(orderBean.getRefundRemark());
        ArrayList<String> refundVoucherList = new ArrayList<String>();
        if (!TextUtils.isEmpty(orderBean.getRefundVoucher())) {
            // The voucher field is a list of image URLs separated by ";". Empty pieces are
            // dropped, so "a;;b;" gives two photos.
            String[] split = orderBean.getRefundVoucher().split(";");
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.isEmpty(split[i])) {
                    refundVoucherList.add(split[i]);
                }
            }
        }
        // A new photo adapter is made on each call, so the grid shows only the current order's
        // vouchers after a reload.
        wgv_photos.setAdapter(new PhotoAdapter(ShopOrderDetailsAc.this, refundVoucherList, R.layout.item_photo));
    }

    class PhotoAdapter extends CommonAdapter<String> {

        public PhotoAdapter(Context context, List<String> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(CommonVHolder helper, String item, int position) {
            ImageView iv_img = helper.getView(R.id.iv_img);
            // An empty URL leaves the cell without an image or a click handler.
            if (!TextUtils.isEmpty(item)) {
                StringUtil.glideLoadImg(mContext, iv_img, item, 0, null);
                iv_img.setOnClickListener(view -> {
                    startActivity(new Intent().putExtra("img", item).setClass(mContext, PreviewAct.class));
                });
            }
        }
    }

    private void initProductList() {
        productList.clear();
        // The list is always cleared and the adapter is always told about the change, so an
        // order with no products shows no rows.
        if (orderBean.getDetails() != null && orderBean.getDetails().size() > 0) {
            productList.addAll(orderBean.getDetails());
        }
        productAdapter.notifyDataSetChanged();
    }

    //初始化订单基础数据
    private void initInfoList() {
        if (orderBean != null) {
            infoList.clear();
            // The loop index only fixes the display order of the rows. Indexes 0 to 13 build rows
            // and 14 adds nothing. Rows 3 and 5 are conditional, so row positions are not fixed
            // and rows must be found by title.
            for (int i = 0; i < 15; i++) {
                InfoBean infoBean = new InfoBean();
                infoBean.setContentColor(0xff111111);
                switch (i) {
                    case 0:
                        infoBean.setTitle("姓名/电话");
                        infoBean.setContent(orderBean.getName() + "  " + orderBean.getMobile());
                        infoList.add(infoBean);
                        break;
                    case 1:
                        if (orderBean.getLogisticsWay() == 1) {
                            infoBean.setTitle("自提时间");
                            // A start or end time of 0 means it is unset, and the row then shows
                            // an empty time range instead of a formatted 1970 date.
                            if (orderBean.getWriteOffStartTime() == 0 || orderBean.getWriteOffEndTime() == 0) {
                                infoBean.setContent("");
                            } else {
                                infoBean.setContent(TimeUtil.getTimeByLong2(orderBean.getWriteOffStartTime()) + " - " + TimeUtil.getTimeByLong3(orderBean.getWriteOffEndTime()));
                            }
                        } else {
                            infoBean.setTitle("收货地址");
                            infoBean.setContent(orderBean.getAddress());
                        }
                        infoList.add(infoBean);
                        break;
                    case 2:
                        infoBean.setTitle("配送类型");
                        // Logistics ways 0 to 3 map to express, self-pickup, store write-off and
                        // same-city delivery; any other value leaves the content empty.
                        if (orderBean.getLogisticsWay() == 0) {
                            infoBean.setContent("快递物流");
                        }
                        if (orderBean.getLogisticsWay() == 1) {
                            infoBean.setContent("门店自提");
                        }
                        if (orderBean.getLogisticsWay() == 2) {
                            infoBean.setContent("门店核销");
                        }
                        if (orderBean.getLogisticsWay() == 3) {
                            infoBean.setContent("同城配送");
                        }
                        infoList.add(infoBean);
                        break;
                    case 3:
                        if (orderBean.getLogisticsWay() == 3) {
                            infoBean.setTitle("期望送货时间");
                            if (orderBean.getCityExpressStartTime() == 0 || orderBean.getCityExpressEndTime() == 0) {
                                infoBean.setContent("");
                            } else {
                                infoBean.setContent(TimeUtil.getTimeByLong2(orderBean.getCityExpressStartTime()) + " - " + TimeUtil.getTimeByLong3(orderBean.getCityExpressEndTime()));
                            }
                            infoList.add(infoBean);
                        }
                        break;
                    case 4:
                        infoBean.setTitle("买家留言");
                        infoBean.setContent(orderBean.getRemark());
                        infoList.add(infoBean);
                        break;
                    case 5:
                        String employee = LoginCacheManager.getInstance().getEmployee();
                        // The commission row exists only while the order waits for write-off,
                        // because only orderWriteOff sends the selected staff.
                        if (orderBean.getStatus() == 8) {
                            infoBean.setTitle("整单提成" + employee);
                            infoList.add(infoBean);
                        }
                        break;
                    case 6:
                        infoBean.setTitle("商品合计");
                        infoBean.setContent("¥" + CommonUtils.showDouble(orderBean.getDiscountMoney(), true));
                        infoList.add(infoBean);
                        break;
                    case 7:
                        infoBean.setTitle("邮费");
                        infoBean.setContent("¥" + CommonUtils.showDouble(orderBean.getPostage(), true));
                        infoList.add(infoBean);
                        break;
                    case 8:
                        infoBean.setTitle("优惠信息");
                        List<OrderInnerPayments> yhPayments = new ArrayList<OrderInnerPayments>();
                        // Only positive discounts are listed. With no coupon and no whole-order
                        // discount the content stays empty, and InfoAdapter then shows blank text
                        // instead of parsing HTML.
                        if (orderBean.getCouponAmount() > 0) {
                            OrderInnerPayments payment1 = new OrderInnerPayments();
                            payment1.setPaymentName("电子券优惠");
                            payment1.setPayAmount(orderBean.getCouponAmount());
                            yhPayments.add(payment1);
                        }
                        if (orderBean.getSingleAmount() > 0) {
                            OrderInnerPayments payment2 = new OrderInnerPayments();
                            payment2.setPaymentName("整单优惠");
                            payment2.setPayAmount(orderBean.getSingleAmount());
                            yhPayments.add(payment2);
                        }
                        if (yhPayments.size() > 0) {
                            infoBean.setContent(getPayments(yhPayments));
                        }
                        infoList.add(infoBean);
                        break;
                    case 9:
                        infoBean.setTitle("应付金额");
                        infoBean.setContentColor(0xffff514c);
                        // The amount due is the goods total plus postage minus the whole-order and
                        // coupon discounts. For example, 100 + 10 − 5 − 15 gives ¥90.
                        infoBean.setContent("¥" + CommonUtils.showDouble(orderBean.getDiscountMoney() + orderBean.getPostage() - orderBean.getSingleAmount() - orderBean.getCouponAmount(), true));
                        infoList.add(infoBean);
                        break;
                    case 10:
                        infoBean.setTitle("支付方式");
                        infoBean.setContent(getPayments(orderBean.getPayments()));
                        infoList.add(infoBean);
                        break;
                    case 11:
                        infoBean.setTitle("获得积分");
                        infoBean.setContent(CommonUtils.showDouble(orderBean.getTotalPoint(), false));
                        infoList.add(infoBean);
                        break;
                    case 12:
                        infoBean.setTitle("下单时间");
                        infoBean.setContent(TimeUtil.getTimeByLong(orderBean.getCreateTime()));
                        infoList.add(infoBean);
                        break;
                    case 13:
                        infoBean.setTitle("店铺");
                        infoBean.setContent(orderBean.getShopName());
                        infoList.add(infoBean);
                        break;
                }
            }
            infoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This builds an HTML fragment for Html.fromHtml: each entry is three non-breaking spaces, the
     * name and a colored amount. An empty or null list gives "".
     */
    private String getPayments(List<OrderInnerPayments> payments) {
        StringBuilder builder = new StringBuilder();
        if (payments != null && payments.size() > 0)
            for (OrderInnerPayments payment : payments) {
                builder.append("&#160;&#160;&#160;");
                builder.append(payment.getPaymentName() + ":");
                // The color is written as the decimal value of the int constant, not as a hex
                // string.
                builder.append("<font color='" + 0xffff514c + "'>");
                // Amounts are shown as absolute values, so refund entries stored as negative
                // numbers still read as positive sums.
                builder.append("¥ " + CommonUtils.showDouble(Math.abs(payment.getPayAmount()), true));
                builder.append("</font>");
            }
        return builder.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored entirely, so a child screen that closes without
        // returning data neither refreshes this page nor marks it as changed for the caller.
        if (data == null) {
            return;
        }
        // Keeping the latest returned intent lets onBackPressed report result 200 to the opener,
        // so the opener learns the order changed even though this screen stays open after the
        // refresh.
        intentData = data;
        // Request codes 1000, 2000, 3000 and 4000 come from the ship, agree-refund, single
        // write-off and retry-refund screens; each changes the order on the server, so the details
        // are fetched again rather than patched locally.
        if (requestCode == 1000 || requestCode == 2000 || requestCode == 3000 || requestCode == 4000) {
            //刷新Details
            getDetails();
        } else if (requestCode == 5000) {

            StaffList.clear();
            setlectStaff.clear();
            // The selection is rebuilt from scratch each time: both lists are cleared first, so an
            // empty or missing list from the picker leaves no commission staff and an empty row.
            ArrayList<StaffAndClassBean> serializableExtra = (ArrayList<StaffAndClassBean>) data.getSerializableExtra("StaffList");
            StringBuilder staffs = new StringBuilder();

            if (serializableExtra != null && serializableExtra.size() > 0) {
                StaffList.addAll(serializableExtra);

                for (int i = 0; i < serializableExtra.size(); i++) {
                    staffs.append(serializableExtra.get(i).getStaffName());
                    if (i != serializableExtra.size() - 1) {
                        staffs.append(",");
                    }

                    HXStasffBean hxStasffBean = new HXStasffBean();
                    hxStasffBean.setStaffId(serializableExtra.get(i).getId());
                    // The commission amount is stored as the formatted text from showDouble, so
                    // the value sent with a whole-order write-off is the display-rounded figure.
                    hxStasffBean.setCommissionMoney(CommonUtils.showDouble(serializableExtra.get(i).getCommissionMoney(), true));
                    hxStasffBean.setRemark(serializableExtra.get(i).getRemark());

                    setlectStaff.add(hxStasffBean);
                }
            }

            // The commission row is found by its title, which joins a fixed prefix with the
            // logged-in employee label; initInfoList and InfoAdapter must build that title the
            // same way for the match to work.
            int yautcPostion = 0;
            for (int i = 0; i < infoList.size(); i++) {
                InfoBean infoBean = infoList.get(i);
                String employee = LoginCacheManager.getInstance().getEmployee();
                // The last matching row wins; the list holds at most one commission row because
                // initInfoList adds it only for status 8.
                if (infoBean != null && infoBean.getTitle().equals("整单提成" + employee)) {
                    yautcPostion = i;
                }
            }
            if (TextUtils.isEmpty(staffs.toString())) {
                infoList.get(yautcPostion).setContent("");//员工姓名
            } else {
                infoList.get(yautcPostion).setContent(staffs.toString());//员工姓名
            }
            infoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Without any returned data the result is left unset, so the opener is not told of a
        // change when nothing was done here.
        if (intentData != null) {
            setResult(200, intentData);
        }
        super.onBackPressed();
    }

    class ProductAdapter extends CommonAdapter<OrderProduct> {

        public ProductAdapter(Context context, List<OrderProduct> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(CommonVHolder helper, OrderProduct item, int position) {
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_spec = helper.getView(R.id.tv_spec);
            TextView tv_desc = helper.getView(R.id.tv_desc);
            TextView tv_price = helper.getView(R.id.tv_price);
            TextView tv_alreadyhx = helper.getView(R.id.tv_alreadyhx);//提货中订单 已核销标志
            BgFrameLayout bgf_hx = helper.getView(R.id.bgf_hx);

            StringUtil.glideLoadImg(ShopOrderDetailsAc.this, iv_icon, item.getImages(), R.mipmap.icon_goods, null);
            tv_name.setText(item.getGoodsName());

            String goodsTypeName = "";
            if (TextUtils.isEmpty(item.getGoodsTypeName())) {
                if (item.getGoodsType() == 1) {
                    goodsTypeName = "普通";
                } else if (item.getGoodsType() == 2) {
                    goodsTypeName = "服务类";
                } else if (item.getGoodsType() == 3) {
                    goodsTypeName = "计时";
                } else if (item.getGoodsType() == 4) {
                    goodsTypeName = "计次";
                } else if (item.getGoodsType() == 5) {
                    goodsTypeName = "商品套餐";
                }
            } else {
                goodsTypeName = item.getGoodsTypeName();
            }

            if (TextUtils.isEmpty(goodsTypeName)) {
                tv_desc.setText("");
            } else {
                tv_desc.setText("类别：" + goodsTypeName);
            }

            tv_spec.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getSpecsName())) {
                tv_spec.setVisibility(View.VISIBLE);
                tv_spec.setText(item.getSpecsName());
            }
            //数量 类别
            tv_desc.setText(Html.fromHtml("数量<font color='" + 0xffff514c + "'>" + item.getNumber() + "</font>  " + "类别：" + goodsTypeName));
            tv_price.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(item.getTotalMoney(), true));

            // Rows are recycled by the adapter, so the write-off controls and the click handler
            // are reset on every bind before the status check turns them back on.
            bgf_hx.setVisibility(View.GONE);
            tv_alreadyhx.setVisibility(View.GONE);
            bgf_hx.setOnClickListener(null);
            //提货中 状态
            if (orderBean.getStatus() == 8) {//单个核销弹框
                if (item.getIsWriteOff() == 0) {
                    bgf_hx.setVisibility(View.VISIBLE);
                    bgf_hx.setOnClickListener(view -> {
                        // The tapped row's position is stored on the bean before it is passed on,
                        // so PopActivity knows which product to write off; it uses request code
                        // 3000.
                        orderBean.setCurrentProductPosition(position);
                        Intent intent = new Intent();
                        intent.setClass(ShopOrderDetailsAc.this, PopActivity.class);
                        intent.putExtra("orderDetailsBean", orderBean);
                        startActivityForResult(intent, 3000);
                    });
                } else {
                    tv_alreadyhx.setVisibility(View.VISIBLE);
                    tv_alreadyhx.setText("已核销");
                }
            }
        }
    }

    class InfoAdapter extends CommonAdapter<InfoBean> {

        public InfoAdapter(Context context, List<InfoBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(CommonVHolder helper, InfoBean item, int position) {
            LinearLayout ll_item = helper.getView(R.id.ll_item);
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_content = helper.getView(R.id.tv_content);
            ImageView iv_arrow = helper.getView(R.id.iv_arrow);
            View v_divider = helper.getView(R.id.v_divider);
            View bottomLine = helper.getView(R.id.v_bigdivider);

            tv_title.setText(item.getTitle());
            // The handler, arrow and dividers are reset for each bind because recycled views may
            // have been styled for the commission row.
            ll_item.setOnClickListener(null);
            iv_arrow.setVisibility(View.GONE);
            v_divider.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.GONE);

            tv_content.setTextColor(item.getContentColor());

            //最后一项不显示分隔线
            if (position == infoList.size() - 1) {
                v_divider.setVisibility(View.GONE);
            }
            //当为 买家留言  订单  需要 大分隔
            if (item.getTitle().equals("买家留言") && orderBean.getStatus() != 8) {
                v_divider.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
            }
            String employee = LoginCacheManager.getInstance().getEmployee();
            if (item.getTitle().equals("整单提成" + employee)) {
                v_divider.setVisibility(View.GONE);
                iv_arrow.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
                ll_item.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    // StaffType 2 and the current selection are passed so the picker opens
                    // preselected; its result returns under code 5000.
                    intent.putExtra("StaffType", 2);
                    intent.putExtra("StaffList", StaffList);
                    intent.setClass(ShopOrderDetailsAc.this, CommissionEmployeeActivity.class);
                    startActivityForResult(intent, 5000);
                });
            }
            if (item.getTitle().equals("支付方式")) {
                tv_content.setText(Html.fromHtml(item.getContent()));
            } else if (item.getTitle().equals("优惠信息")) {
                if (TextUtils.isEmpty(item.getContent())) {
                    tv_content.setText("");
                } else {
                    tv_content.setText(Html.fromHtml(item.getContent()));
                }
            } else if (item.getTitle().equals("整单提成" + employee)) {
                if (TextUtils.isEmpty(item.getContent())) {
                    tv_content.setHint("选择提成" + employee);
                    tv_content.setText("");
                } else {
                    tv_content.setText(item.getContent());
                }
            } else {
                tv_content.setText(item.getContent());
            }
        }
    }

    /**
     * Types: 1 confirms shipping, 2 refuses the refund, 3 writes off the whole order. Any other
     * type shows the previously built dialog again, if there is one.
     */
    private void getCommonDialog(int type) {
        if (type == 1) {
            commonDialog = new CommonDialog(this, "确认发货吗？");
            commonDialog.setListener(view -> {
                sendOut();
                commonDialog.dismiss();
            });
        } else if (type == 2) {
            commonDialog = new CommonDialog(this, "确认拒绝退款吗？");
            commonDialog.setListener(view -> {
                refundRefuse();
                commonDialog.dismiss();
            });
        } else if (type == 3) {
            commonDialog = new CommonDialog(this, "确认整单核销吗？");
            commonDialog.setListener(view -> {
                orderWriteOff();
                commonDialog.dismiss();
            });
        }
        if (commonDialog != null)
            commonDialog.show();
    }

    /**
     * On success initUI redraws everything. A null result or null data, or a failure, shows the
     * empty-state layout, and a failure also shows a toast. The earlier content stays underneath.
     */
    private void getDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("OrderId", orderID);
        showLoading();
        NetClient.postJsonAsyn("GetMallOrderDetail", map, new NetClient.ResultCallback<BaseResult<OrderDetailsBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<OrderDetailsBean, String, String> result) {
                hideLoading();
                if (result != null) {
                    if (result.getData() != null) {
                        orderBean = result.getData();
                        rl_null.setVisibility(View.GONE);
                        initUI();
                        return;
                    }
                }
                rl_null.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int code, String errorMess) {
                hideLoading();
                rl_null.setVisibility(View.VISIBLE);
                ToastUtil.show(errorMess);
            }
        });
    }

    //发货
    private void sendOut() {
        Map<String, String> map = new HashMap<>();
        map.put("OrderID", orderBean.getId());
        NetClient.postJsonAsyn("DeliverMallOrder", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                // After shipping, the order is reloaded so the status and the bottom button match
                // the server.
                getDetails();
            }

            @Override
            public void onFailure(int code, String errorMess) {
                ToastUtil.show(errorMess);
            }
        });
    }

    //拒绝退款
    private void refundRefuse() {
        Map<String, String> map = new HashMap<>();
        map.put("OrderID", orderBean.getId());
        NetClient.postJsonAsyn("MallOrderRefuseRefund", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                // A refused refund closes this screen at once with result 200 so the opener
                // refreshes, instead of reloading here.
                setResult(200, new Intent());
                finish();
            }

            @Override
            public void onFailure(int code, String errorMess) {
                ToastUtil.show(errorMess);
            }
        });
    }

    //整单核销
    private void orderWriteOff() {
        Map<String, String> map = new HashMap<>();
        // WriteOffType "0" means a whole-order write-off by order id. Staff are added as JSON only
        // when some were picked, so leaving the field out means there is no commission.
        map.put("WriteOffType", "0");//0 整单核销
        map.put("WriteOffId", orderBean.getId());
        if (setlectStaff.size() > 0) {
            String staffs = new Gson().toJson(setlectStaff);
            map.put("Staffs", staffs);//提成员工
        }
        NetClient.postJsonAsyn("WriteOffMallOrder", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                // The reload after write-off moves the order out of status 8, which also removes
                // the commission row and the per-item write-off buttons.
                getDetails();
            }

            @Override
            public void onFailure(int code, String errorMess) {
                ToastUtil.show(errorMess);
            }
        });
    }
}
