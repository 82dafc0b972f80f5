/*
 * Shows the coupons for a card, lets the user pick at most one, and returns the pick to the
 * calling screen. onCreate reads the card and amount extras, sets up the list and its row
 * callback, then calls getVolume. getVolume fetches the coupons, keeps those usable today and
 * refreshes the list. The pay button finds the selected row in data and posts a second request
 * with the card, coupon ID and amount. The coupon is returned and the screen closed only after
 * that request succeeds; both requests DES-encrypt every value except CompCode.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsalor.app.R;
import com.selsalor.app.adapter.CouponListAdapter;
import com.selsalor.app.bean.VolumeBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.http.reponse.impl.VolumeResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.modulebase.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 优惠券列表页面
 */
public class CouponActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.coupon_list)
    RecyclerView couponList;
    CouponListAdapter couponListAdapter;
    /**
     * Backs the coupon list; an isUse value of 1 marks the selected row, and each change to it is
     * followed by notifyDataSetChanged.
     */
    ArrayList<VolumeBean> data;

    /**
     * Read from the consumeAmount extra, 0 when absent, and sent as DiscountMoney with two
     * decimals when a coupon is confirmed.
     */
    double consumeAmount = 0.0;
    /**
     * Read from the card extra before getVolume runs; it is sent as CardIDorMobile when loading
     * and as CardID when confirming.
     */
    String cardId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        tvTitle.setText("选择优惠劵");

        cardId = getIntent().getStringExtra("card");
        consumeAmount = getIntent().getDoubleExtra("consumeAmount", 0);

        data = new ArrayList<VolumeBean>();

        couponList.setLayoutManager(new LinearLayoutManager(this));
        couponListAdapter = new CouponListAdapter(this, data);
        couponList.setAdapter(couponListAdapter);
        couponListAdapter.setCallBack(new CouponListAdapter.OnClickCallBack() {
            @Override
            public void onPlusClick(int position) {
                // Keeps a single selection: the tapped row flips between 0 and 1, and every other
                // row is reset to 0. With three unselected rows, a tap on row 1 gives 0,1,0 and a
                // second tap on it gives 0,0,0.
                for (int i = 0;i<data.size();i++){
                    //点击哪个就选中哪个
                    if (position == i){
                        if (data.get(i).getIsUse() == 0) {
                            data.get(i).setIsUse(1);
                        } else {
                            data.get(i).setIsUse(0);
                        }
                    }else{
                        data.get(i).setIsUse(0);
                    }
                }
                couponListAdapter.notifyDataSetChanged();
            }
        });

        // Runs after the adapter and callback exist, so the results land in a list that is already
        // on screen.
        getVolume();
    }

    /**
     * Requests the card's coupons and rebuilds data from the response, dropping dated coupons that
     * are not valid today; progress shows until either callback fires.
     */
    private void getVolume(){
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.GetMemConsumeVolume));
        params.put("CardIDorMobile", DESEncryption.encrypt(cardId));
        new SmartClient(this).post(HttpUrlConstant.Interface(), params, new SmartCallback<VolumeResult>() {
            @Override
            public void onSuccess(int statusCode, VolumeResult response) {
                dismissProgress();
                // A null or empty row list leaves the current data as it is and only shows a
                // toast.
                if (response.getRows() != null && response.getRows().size() != 0){
                    data.clear();
                    // 若是有期限的券，只能筛选没过期且开始时间小于当前时间的优惠券
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                    // Formatting today and parsing it back drops the time of day, so now is
                    // midnight, and whole days are compared in the same GMT+08 zone used for the
                    // coupon dates.
                    String creatre = format.format(new Date());
                    try {
                        Date now = format.parse(creatre);
                        for (VolumeBean v :response.getRows()){
                            int type = v.getTimeType();
                            // Only time types 2 and 3 are checked against their start and end; any
                            // other type is kept without a date check.
                            if (type == 2 || type == 3) {
                                String start = v.getStartTime()+"";
                                String end = v.getEndTime()+"";
                                // The value is first turned into text; if its first eight
                                // characters are yyyyMMdd digits they become yyyy-MM-dd so the
                                // shared format can parse them, and shorter text is passed on
                                // unchanged.
                                if (start.length() >= 8) {
                                    start = start.substring(0, 4) + "-" + start.substring(4, 6) + "-" + start.substring(6, 8);
                                }
                                if (end.length() >= 8) {
                                    end = end.substring(0, 4) + "-" + end.substring(4, 6) + "-" + end.substring(6, 8);
                                }
                                Date day1;
                                Date day2;
                                try {
                                    day1 = format.parse(start);
                                    day2 = format.parse(end);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    continue;
                                }
                                // Both bounds are inclusive, so a coupon is kept on its start day
                                // and on its end day.
                                if (now.compareTo(day1) >= 0 && now.compareTo(day2) <= 0) {
                                    data.add(v);
                                }
                            } else {
                                data.add(v);
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    couponListAdapter.notifyDataSetChanged();
                } else{
                    ToastUtil.show(CouponActivity.this,"暂无优惠劵");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                showMsg(error_msg);
                dismissProgress();
            }
        }, VolumeResult.class);
    }

    /**
     * Confirms the picked coupon with the server and then hands it back to the caller.
     */
    @OnClick({R.id.do_pay})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.do_pay:
                VolumeBean bean = null;
                boolean flag = false;
                // Takes the first row with isUse 1; the row callback keeps at most one such row,
                // and flag records that one was found, so bean is non-null inside the if.
                for (int i = 0; i<data.size();i++){
                   if (data.get(i).getIsUse() == 1){
                       bean = data.get(i);
                       flag = true;
                       break;
                   }
                }
                if (flag){
                    showProgress();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
                    params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
                    params.put("do", DESEncryption.encrypt(HttpUrlConstant.ChanceVolume));
                    params.put("CardID", DESEncryption.encrypt(cardId));
                    params.put("VolumeID",DESEncryption.encrypt( bean.getID()));
                    // Locale.US keeps a dot as the decimal separator on any device; 12.5 becomes
                    // 12.50 and 0 becomes 0.00 before encryption.
                    String money = String.format(Locale.US, "%.2f",consumeAmount);
                    params.put("DiscountMoney", DESEncryption.encrypt(money));
                    // The anonymous callback needs an effectively final variable, and bean is
                    // assigned inside the loop.
                    final VolumeBean selectedVolumeBean = bean;
                    new SmartClient(this).post(HttpUrlConstant.Interface(), params, new SmartCallback<Result>() {
                        @Override
                        public void onSuccess(int statusCode, Result response) {
                            dismissProgress();
                            Intent volume = new Intent();
                            volume.putExtra("vol",selectedVolumeBean);
                            setResult(RESULT_OK,volume);
                            finish();
                        }

                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            showMsg(error_msg);
                            dismissProgress();
                        }
                    }, Result.class);
                }else{
                    // With no selected row, no request is sent and the user is only prompted to
                    // choose one.
                    ToastUtil.showShortToast(this,"请选择优惠劵");
                }
                break;
        }
    }
}
