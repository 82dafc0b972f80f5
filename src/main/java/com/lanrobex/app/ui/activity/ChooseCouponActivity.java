/*
 * Lets a member pick coupons for a payment, keeping the choice in the static list
 * PaymentActivity.couponList, which other screens share. On create it reads the consume type,
 * member id, stacking flag and amount from the launching intent, loads the member's coupons, marks
 * those already in the shared list as selected, and copies that list into cacheList. Each tap is
 * checked against the spending threshold and the stacking rules before the shared list changes.
 * Confirming either finishes at once or, when launched from cash settlement, asks GeneralUtils to
 * price the coupons and finishes from its callback; going back or a failed pricing call restores
 * the copy.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.CalculateCouponBean;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.adapter.ChooseCouponAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the calculation callback so GeneralUtils can report back here after the confirm
 * button starts a calculation.
 */
public class ChooseCouponActivity extends BaseActivity implements GeneralUtils.CouponCalculateCallBack {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    private ChooseCouponAdapter couponAdapter;
    /**
     * -1 when the intent has no value; 7 selects the oil coupon endpoint and the gun path, and 0
     * adds an order type to the request.
     */
    private int consumeType;
    private String memID = "";
    /**
     * 1 lets several coupons stay in the shared list together; any other value keeps at most one
     * there.
     */
    private int supportMultiple = 0;
    /**
     * Compared against each coupon's threshold when a coupon is ticked.
     */
    private double consumeAmount = 0;
    /**
     * The adapter holds this list, so it is cleared and refilled in place rather than replaced.
     */
    private List<ChooseCouponBean> totalCouponList = new ArrayList<>();
    /**
     * Copy of the shared list taken once loading ends; it is written back on back press or when
     * the calculation call fails.
     */
    private ArrayList<ChooseCouponBean> cacheList = new ArrayList<>();

    private GeneralUtils generalUtils = new GeneralUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosecoupon);
        ButterKnife.bind(this);
        // iniview must run first: the request reads memID and consumeType set there, and the
        // response refreshes the adapter created there.
        iniview();
        getConponListPage();
    }

    private void iniview() {
        View toolView = this.initToolbar(toolbar);
        TextView title = toolView.findViewById(R.id.title);
        title.setText("选择优惠券");
        toolView.findViewById(R.id.ll_finsh_op).setOnClickListener(v -> this.backNow());

        generalUtils.setCouponCalculateCallBack(this);

        Intent intent = getIntent();
        consumeType = getIntent().getIntExtra("ConsumeType", -1);
        memID = intent.getStringExtra("MemID");
        supportMultiple = intent.getIntExtra("SupportMultiple", 0);
        // Passed through CommonUtils.doubleHalfUp with scale 2 before any threshold comparison
        // uses it.
        consumeAmount = CommonUtils.doubleHalfUp(intent.getDoubleExtra("ConsumeAmount", 0), 2);
        couponAdapter = new ChooseCouponAdapter(R.layout.selectcoupon_item, totalCouponList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setEmptyView(R.layout.couponempty, recyclerView);

        tv_sure.setOnClickListener(v -> {
            // Only a launch from cash settlement sends the selection for server-side calculation;
            // otherwise the screen returns RESULT_OK with an empty intent.
            if (getIntent().getBooleanExtra("fromCashSettlementActivity", false)) {
                String orderData = getIntent().getStringExtra("orderData");
                double totalYH = getIntent().getDoubleExtra("totalYH", 0.0);
                // Type 7 sends the gun bean and no goods list; every other type sends the goods
                // list and no gun bean.
                if (consumeType == 7) {
                    GunBean gunBean = (GunBean) getIntent().getSerializableExtra("gunbean");
                    generalUtils.calculateConponAmount(this, consumeType, orderData, consumeAmount, totalYH, gunBean, null);
                } else {
                    ArrayList goodsList = (ArrayList) getIntent().getSerializableExtra("goodsList");
                    generalUtils.calculateConponAmount(this, consumeType, orderData, consumeAmount, totalYH, null, goodsList);
                }
            } else {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });

        // Returning false rejects the tap and leaves the bean and the shared list untouched; true
        // means the change was applied and the list redrawn.
        couponAdapter.setCallBack((bean, isCheck) -> {
            boolean isUpdate = false;
            if (isCheck) {
                double useAmount = bean.getWithUseAmount();
                int category = bean.getCategory();
                // The threshold is skipped for use type 1; otherwise, for example, an amount of 50
                // against a coupon needing 100 is refused.
                if (bean.getUseType() != 1 && consumeAmount < useAmount) {
                    LogUtils.f( "  consumeAmount:  " + consumeAmount + "   useAmount: " + useAmount);
                    ToastUtil.show("消费金额未达到使用门槛");
                    return false;
                }

                // Outside oil payments with stacking on, a category 2 coupon cannot join a
                // non-empty selection, and nothing can join one that already holds a category 2
                // coupon, so that category is always used alone.
                if (consumeType != 7 && supportMultiple == 1 && PaymentActivity.couponList.size() > 0) {
                    if (category == 2) {
                        ToastUtil.show("折扣券和代金券不能同时使用，且每次只能使用一张");
                        return false;
                    }
                    for (ChooseCouponBean beanPay : PaymentActivity.couponList) {
                        if (beanPay.getCategory() == 2) {
                            ToastUtil.show("折扣券和代金券不能同时使用，且每次只能使用一张");
                            return false;
                        }
                    }
                }
            }
            // Set before the shared list is touched so the refresh at the end shows the new state
            // even when the list is not changed.
            bean.isSelected = isCheck;
            if (PaymentActivity.couponList.size() > 0) {
                if (supportMultiple == 1) { //如果该优惠券支持多次叠加（不同优惠券）
                    // Matching is by id because the shared list may hold different objects than
                    // the displayed list; the break right after removal stops the loop from going
                    // on over the changed list.
                    for (ChooseCouponBean beanPay : PaymentActivity.couponList) {
                        if (beanPay.getId().equals(bean.getId())) {
                            beanPay.isSelected = isCheck;
                            if (!isCheck) {
                                PaymentActivity.couponList.remove(beanPay);
                            }
                            isUpdate = true;
                            break;
                        }
                    }
                } else { //支付列表中只有一个优惠券
                    // In single mode the shared list holds at most one coupon, so only index 0 is
                    // compared.
                    ChooseCouponBean beanPay = PaymentActivity.couponList.get(0);
                    if (beanPay.getId().equals(bean.getId())) { //点击的跟列表中的一样
                        if (!isCheck) {
                            //移除优惠券
                            PaymentActivity.couponList.remove(0);
                        }
                        isUpdate = true;
                    } else {
                        // Tapping a different coupon deselects the old one both in the shared list
                        // and in the displayed list, then drops it so the new coupon is appended
                        // below.
                        beanPay.isSelected = false;
                        for (ChooseCouponBean item : totalCouponList) {
                            if (item.getId().equals(beanPay.getId())) {
                                item.isSelected = false;
                            }
                        }
                        PaymentActivity.couponList.remove(0);
                    }
                }
            }

            // isUpdate stays false only when the id was not already shared; unticking a coupon
            // that was never shared changes just its flag.
            if (!isUpdate && isCheck) {
                PaymentActivity.couponList.add(bean);
            }
            couponAdapter.notifyDataSetChanged();
            return true;
        });
    }


    /**
     * 查询可用优惠券列表
     */
    public void getConponListPage() {
        // With no member id nothing is requested, but the copy is still taken so going back leaves
        // the shared list as it was.
        if (!TextUtils.isEmpty(memID)) {
            Map<String, String> map = new HashMap<>();
            map.put("MemID", memID);
            String url;
            if (consumeType == 7) {
                url = "GetMemOilsConpon";
            } else {
                if (consumeType == 0) {
                    map.put("OrderType", "1");
                }
                url = "GetMemConponList";
            }
            // Each callback calls hideLoading, pairing it with this call.
            showLoading();
            NetClient.postJsonAsyn(url, map,
                    new NetClient.ResultCallback<BaseResult<List<ChooseCouponBean>, String, String>>() {
                        @Override
                        public void onSuccess(int errCode, BaseResult<List<ChooseCouponBean>, String, String> data) {
                            hideLoading();
                            totalCouponList.clear();
                            // A null or empty response clears the shared selection, so the copy
                            // taken afterwards is empty too.
                            if (data == null || data.getData() == null || data.getData().size() <= 0) {
                                PaymentActivity.couponList.clear();
                            } else {
                                totalCouponList.addAll(data.getData());
                                int size = PaymentActivity.couponList.size();
                                if (size > 0) {
                                    // Drops shared coupons whose id is missing from the fetched
                                    // list and marks the rest selected; anonymous ones
                                    // (isAnonymous 1) are kept unchecked. After a removal i and
                                    // size step back so the item shifted into slot i is read next,
                                    // e.g. [A,B,C] with B missing removes B, and C at index 1 is
                                    // checked next.
                                    for (int i = 0; i < size; i++) {
                                        ChooseCouponBean beanPay = PaymentActivity.couponList.get(i);
                                        if (beanPay.getIsAnonymous() != 1) {
                                            boolean isRemove = true;
                                            for (ChooseCouponBean couponBean : totalCouponList) {
                                                if (beanPay.getId().equals(couponBean.getId())) {
                                                    isRemove = false;
                                                    couponBean.isSelected = true;
                                                    break;
                                                }
                                            }
                                            if (isRemove) {
                                                PaymentActivity.couponList.remove(beanPay);
                                                i--;
                                                size--;
                                            }
                                        }
                                    }
                                }
                            }
                            // The copy is taken after pruning, so going back restores the pruned
                            // selection.
                            couponAdapter.notifyDataSetChanged();
                            //缓存
                            cacheList.addAll(PaymentActivity.couponList);
                        }

                        @Override
                        public void onFailure(int errCode, String msg) {
                            hideLoading();
                            // On failure the shared list is copied unchanged, with no coupons
                            // loaded.
                            cacheList.addAll(PaymentActivity.couponList);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            ToastUtil.show(msg);
                        }
                    }
            );
        } else {
            cacheList.addAll(PaymentActivity.couponList);
            ToastUtil.show("未获取到会员信息");
        }
    }


    @Override
    public void onBackPressed() {
        backNow();
    }

    /**
     * Taps change the shared list directly, so leaving without confirming copies the saved
     * selection back before finishing.
     */
    private void backNow() {
        PaymentActivity.couponList.clear();
        PaymentActivity.couponList.addAll(cacheList);
        finish();
    }

    @Override
    public void couponCalculateResult(boolean isSuccessful, CalculateCouponBean c) {
        if (isSuccessful) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            if (consumeType == 7) {
                Intent intent = new Intent();
                intent.putExtra("calculateResult", c);
                setResult(RESULT_OK, intent);
                this.finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("calculateResult", c);
                setResult(RESULT_OK, intent);
                this.finish();
            }
        }
    }

    /**
     * 调用优惠券检验接口失败
     */
    @Override
    public void couponCalculateFail() {
        // Restores the saved selection and rebuilds the flags: all are cleared first, then each
        // displayed coupon whose id is in the restored list is marked again; the screen stays
        // open.
        PaymentActivity.couponList.clear();
        PaymentActivity.couponList.addAll(cacheList);
        for (ChooseCouponBean bean : totalCouponList) {
            bean.isSelected = false;
        }
        for (int i = 0; i < PaymentActivity.couponList.size(); i++) {
            String id = PaymentActivity.couponList.get(i).getId();
            for (ChooseCouponBean bean : totalCouponList) {
                if (bean.getId().equals(id)) {
                    bean.isSelected = true;
                    break;
                }
            }
        }
        couponAdapter.notifyDataSetChanged();
    }
}
