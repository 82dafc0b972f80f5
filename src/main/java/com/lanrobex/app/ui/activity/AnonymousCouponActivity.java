/*
 * Lets the user build the coupon list for a payment by typing or scanning a coupon code, and keeps
 * it in the static PaymentActivity.couponList that it shares with PaymentActivity. On entry it
 * copies that list into cacheList, so leaving with back or a failed calculation puts the shared
 * list back as it was. A search posts FindConsumeConponInfo and, if the returned coupon passes the
 * threshold and mixing checks, adds it to the shared list. Confirm hands the intent extras to
 * GeneralUtils.calculateConponAmount, whose answer comes back through couponCalculateResult or
 * couponCalculateFail. Request 1000 opens the member coupon chooser and request 2000 opens the
 * scanner; both results arrive in onActivityResult.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.CalculateCouponBean;
import com.lanrobex.app.data.bean.ChooseCouponBean;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @用途： 匿名优惠券
 */
public class AnonymousCouponActivity extends BaseActivity implements GeneralUtils.CouponCalculateCallBack {

    /**
     * ButterKnife.bind(this) in onCreate fills these view fields, so they are null until
     * setContentView and bind have both run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_coupon_input)
    EditText etCouponInput;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_vipcoupon)
    TextView tvVipcoupon;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_couponnull)
    LinearLayout llCouponnull;
    @BindView(R.id.lv_coupon)
    ListView lvCoupon;

    //1:可同时使用多张券
    private int supportMultiple;
    /**
     * Member id from the intent; the member coupon button is shown only when it is non-empty and
     * not "0000", and it is sent as MemID with every search.
     */
    private String MemID = "";
    private CouponAdapter couponAdapter;
    /**
     * Copy of the shared coupon list taken in onCreate; backNow and couponCalculateFail clear the
     * shared list and refill it from this copy, undoing edits made on this screen.
     */
    private ArrayList<ChooseCouponBean> cacheList=new ArrayList<>();
    private GeneralUtils generalUtils=new GeneralUtils();


    /**
     * searchCoupon turns this into OrderType: 0 gives "1", 1 or 3 gives "2", 7 gives "10", and any
     * other value sends no OrderType; 7 also makes confirm pass a GunBean instead of a goods list.
     */
    private int consumeType;
    /**
     * Used for the coupon threshold check and sent as DiscountMoney; it defaults to 0 when the
     * extra is missing, so any coupon that has a threshold is rejected.
     */
    private double consumeAmount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_anonymous_coupon);
        ButterKnife.bind(this);

        View mContent = initToolbar(toolbar);
        TextView title = mContent.findViewById(butterknife.R.id.title);
        title.setText("优惠券");

        LinearLayout ll_finsh = mContent.findViewById(R.id.ll_finsh_op);
        ll_finsh.setOnClickListener(view -> backNow());

        generalUtils.setCouponCalculateCallBack(this);
        // The copy must be taken before any search or delete changes the shared list, or backing
        // out could not restore it.
        cacheList.addAll(PaymentActivity.couponList);
        MemID=getIntent().getStringExtra("MemID");
        consumeType=getIntent().getIntExtra("ConsumeType",-1);
        consumeAmount=getIntent().getDoubleExtra("ConsumeAmount",0);
        // With 1, coupons pile up in the list; with any other value a newly found coupon replaces
        // the first entry.
        supportMultiple = getIntent().getIntExtra("SupportMultiple",0);

        tvVipcoupon.setVisibility(View.GONE);
        tvVipcoupon.setOnClickListener(null);
        if(!TextUtils.isEmpty(MemID)&&!MemID.equals("0000")){
            tvVipcoupon.setVisibility(View.VISIBLE);
            tvVipcoupon.setOnClickListener(view -> {
                // getIntent() returns this activity's own intent, so every extra it carries
                // (MemID, ConsumeType, amounts) goes to ChooseCouponActivity; setClass only
                // changes the target.
                Intent newIt = getIntent();
                newIt.setClass(this,ChooseCouponActivity.class);
                startActivityForResult(newIt,1000);
            });
        }

        showCouponListOrEmpty();
        // The adapter is given the shared list itself, not cacheList, so adds and removes on
        // PaymentActivity.couponList appear after notifyDataSetChanged.
        couponAdapter = new CouponAdapter(this, PaymentActivity.couponList, R.layout.coupon_caritem);
        lvCoupon.setAdapter(couponAdapter);

        ivScan.setOnClickListener(view -> {
            //相机权限
            hintKeyBoard();
            // The scanner starts only after camera permission is granted; its code comes back as
            // request 2000.
            PermissionsAssemblyUtils.getInstance().requestPermissions(this,  "申请授权相机权限，用于扫描优惠券信息以便于您快速的进行查询使用", approve -> {
                if(approve)
                    startActivityForResult(new Intent(this,FullScreenScanActivity.class),2000);
            }, new String[]{Manifest.permission.CAMERA});
        });

        // Only the search action runs a lookup, and the field is cleared right after; returning
        // false leaves the default editor action handling in place.
        etCouponInput.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchCoupon(etCouponInput.getText().toString().trim());
                etCouponInput.setText("");
            }
            return false;
        });


        // The order data and totalYH extras are read at click time, and the answer comes
        // asynchronously through the two callback methods below.
        tvConfirm.setOnClickListener(v -> {
            String orderData=getIntent().getStringExtra("orderData");
            double totalYH=getIntent().getDoubleExtra("totalYH",0);

            if (consumeType==7) {
                GunBean gunBean = (GunBean) getIntent().getSerializableExtra("gunbean");
                generalUtils.calculateConponAmount(this,consumeType,orderData,consumeAmount,totalYH,gunBean,null);
            } else {
                ArrayList goodsList= (ArrayList) getIntent().getSerializableExtra("goodsList");
                generalUtils.calculateConponAmount(this,consumeType,orderData,consumeAmount,totalYH,null,goodsList);
            }
        });

    }

    /**
     * An empty code shows a toast, and a code already in the shared list is skipped with no
     * message; only a new code reaches the server.
     */
    private void searchCoupon(String couponCode) {
        if (TextUtils.isEmpty(couponCode)) {
            ToastUtil.show("请输入券号");
            return;
        }

        hintKeyBoard();
        boolean exist = false;
        if (PaymentActivity.couponList.size() > 0)
            for (ChooseCouponBean bean : PaymentActivity.couponList) {
                if (bean.getConponCode().equals(couponCode))
                {
                    exist = true;
                    break;
                }
            }

        if (!exist) {
            Map<String, String> mMap = new HashMap<>();
            mMap.put("ConponCode", couponCode);
            mMap.put("MemID",MemID);

            if(consumeType==0)
                mMap.put("OrderType","1");

            if(consumeType==1||consumeType==3)
                mMap.put("OrderType","2");

            if(consumeType==7)
                mMap.put("OrderType","10");

            mMap.put("DiscountMoney",String.valueOf(consumeAmount));

            showLoading();
            NetClient.postJsonAsyn("FindConsumeConponInfo", mMap, new NetClient.ResultCallback<BaseResult<ChooseCouponBean, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<ChooseCouponBean, String, String> result) {
                    hideLoading();
                    // A null result or null data only hides the loading view, leaving the list
                    // unchanged.
                    if (result != null && result.getData() != null) {
                        ChooseCouponBean data = result.getData();
                        boolean addSuccess=true;

                        // UseType 1 skips the threshold; otherwise, for example, consumeAmount 80
                        // with WithUseAmount 100 shows the toast and the coupon is not added.
                        if(data.getUseType() != 1) {
                            if(consumeAmount < data.getWithUseAmount()){
                                ToastUtil.show("消费金额未达到使用门槛");
                                addSuccess=false;
                            }
                        }

                        // This check runs only in multiple mode with a non-empty list: a category
                        // 2 coupon cannot join, and nothing can join a list that already holds
                        // one. In single mode the new coupon replaces the old one, so the check is
                        // skipped.
                        if(supportMultiple==1&&PaymentActivity.couponList.size()>0) {
                            if (data.getCategory() == 2){
                                ToastUtil.show("折扣券和代金券不能同时使用，且每次只能使用一张");
                                addSuccess=false;
                            }
                            for(ChooseCouponBean chooseCouponBean:PaymentActivity.couponList){
                                if (chooseCouponBean.getCategory() == 2){
                                    ToastUtil.show("折扣券和代金券不能同时使用，且每次只能使用一张");
                                    addSuccess=false;
                                }
                            }
                        }

                        if(addSuccess){
                            if(supportMultiple==1)
                                PaymentActivity.couponList.add(data);
                            else{
                                // Single mode removes only index 0 and appends the new coupon;
                                // with one entry the list ends up holding just the new coupon.
                                if(PaymentActivity.couponList.size()>0){
                                    PaymentActivity.couponList.remove(0);
                                    PaymentActivity.couponList.add(data);
                                }else{
                                    PaymentActivity.couponList.add(data);
                                }
                            }
                        }

                        // The list is refreshed even when the coupon was rejected; nothing changed
                        // then, so the redraw is harmless.
                        couponAdapter.notifyDataSetChanged();

                        showCouponListOrEmpty();
                    }
                }
                @Override
                public void onFailure(int code, String msg) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // For the member chooser no extras are read; the screen only redraws from the shared
            // list.
            if (requestCode == 1000) {
                couponAdapter.notifyDataSetChanged();
                showCouponListOrEmpty();
            }

            // The scanned text goes through the same checks as typed input; a blank scan ends with
            // the "enter a coupon number" toast.
            if (requestCode == 2000) {
                String result = data.getStringExtra("scan_result");
                searchCoupon(result);
            }
        }

    }

    @Override
    public void onBackPressed() {
        backNow();
    }

    /**
     * Back and the toolbar button both restore the list saved on entry and finish without
     * setResult, so the caller sees the default cancelled result.
     */
    private void backNow() {
        hintKeyBoard();
        PaymentActivity.couponList.clear();
        PaymentActivity.couponList.addAll(cacheList);
        finish();
    }


    @Override
    public void couponCalculateResult(boolean successed, CalculateCouponBean couponBean) {
        if(successed){
            Intent newIt = new Intent();
            setResult(Activity.RESULT_OK,newIt);
            finish();
        }else{
            if(consumeType==7){
                Intent newIt = new Intent();
                newIt.putExtra("calculateResult",couponBean);
                setResult(Activity.RESULT_OK,newIt);
                finish();
            }else{
                Intent newIt = new Intent();
                newIt.putExtra("calculateResult",couponBean);
                setResult(Activity.RESULT_OK,newIt);
                finish();
            }
        }
    }

    @Override
    public void couponCalculateFail() {
        // Restores the list saved on entry, like backNow, but keeps the screen open so the user
        // can try other coupons.
        PaymentActivity.couponList.clear();
        PaymentActivity.couponList.addAll(cacheList);
        couponAdapter.notifyDataSetChanged();
        showCouponListOrEmpty();
    }

    /** Shows the list when the shared coupon list has coupons, else the empty view. */
    private void showCouponListOrEmpty() {
        if (PaymentActivity.couponList.size() > 0) {
            llCouponnull.setVisibility(View.GONE);
            lvCoupon.setVisibility(View.VISIBLE);
        } else {
            llCouponnull.setVisibility(View.VISIBLE);
            lvCoupon.setVisibility(View.GONE);
        }
    }

    class CouponAdapter extends CommonAdapter<ChooseCouponBean> {
        public CouponAdapter(Context context, List<ChooseCouponBean> data, int layoutResId) {
            super(context, data, layoutResId);
        }

        @Override
        public void convert(CommonVHolder holder, ChooseCouponBean bean, int position) {
            holder.setText(R.id.tv_coupon_title, bean.getTitle());


            String couponType = "未知";
            holder.getView(R.id.tv_left_value1).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_left_value1, "");
            holder.setText(R.id.tv_left_value2, "");
            holder.setText(R.id.tv_left_value3, "");
            // Category 1 and 6 show a yuan amount, and category 2 shows the quota times ten with
            // one decimal (quota 0.85 shows "8.5" and the discount suffix). Any other category
            // shows the unknown label with empty value fields.
            switch (bean.getCategory()) {
                case 1:
                    couponType = "代金券";
                    holder.setText(R.id.tv_left_value1, "¥");
                    holder.setText(R.id.tv_left_value2, Double.toString(bean.getQuota()));
                    holder.setText(R.id.tv_left_value3, "");
                    break;
                case 2:
                    couponType = "折扣券";
                    holder.setText(R.id.tv_left_value1, "");
                    holder.setText(R.id.tv_left_value2, String.format("%.1f", bean.getQuota() * 10));
                    holder.setText(R.id.tv_left_value3, "折");
                    break;
                case 6:
                    couponType = "油品券";
                    holder.setText(R.id.tv_left_value1, "¥");
                    holder.setText(R.id.tv_left_value2, Double.toString(bean.getQuota()));
                    holder.setText(R.id.tv_left_value3, "");
                    break;
            }

            holder.setText(R.id.tv_coupon_type, couponType);
            holder.setText(R.id.tv_couponnumber, "•券号：" + bean.getConponCode());
            if(bean.getUseType() == 1)
                holder.setText(R.id.tv_use_restrictions, "•无门槛");
            else
                holder.setText(R.id.tv_use_restrictions, "•满" + Double.toString(bean.getWithUseAmount()) + "元可用");


            // Start and end are integers passed to TimeUtil.getTime; only the exact pair 10101 and
            // 99991231 is shown as permanently valid.
            holder.setText(R.id.tv_effective_time, bean.getValidStartTime() == 10101 && bean.getValidEndTime() == 99991231 ? "•永久有效" :
                    "•" + TimeUtil.getTime(bean.getValidStartTime()) + "至" + TimeUtil.getTime(bean.getValidEndTime()));

            // Deleting takes this bean out of the shared list through List.contains and remove,
            // then refreshes the adapter; cacheList is untouched, so backing out brings the coupon
            // back.
            RoundTextView rt_delete=((RoundTextView)(holder.getView(R.id.rt_delete)));
            rt_delete.setOnClickListener(view -> {
                if (PaymentActivity.couponList.contains(bean)) {
                    PaymentActivity.couponList.remove(bean);
                    couponAdapter.notifyDataSetChanged();
                }
            });
        }
    }


}
