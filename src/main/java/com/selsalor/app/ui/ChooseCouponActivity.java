/*
 * Shows discount activities and returns the one the user taps. The list comes from the "coupon"
 * extra when it is non-empty. Otherwise it comes from a server request chosen by the "chong" flag;
 * each returned item is checked by setActivityState against today's date and the member's
 * birthday, and disabled items are dropped. Tapping an enabled item toggles its selection and
 * finishes with RESULT_OK, and the list goes into the result only when an item becomes selected.
 * setActivityState is public and static, so it can also mark a CouponBean disabled from outside
 * this screen.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selsalor.app.R;
import com.selsalor.app.adapter.CouponAdapter;
import com.selsalor.app.bean.ActTime;
import com.selsalor.app.bean.CouponBean;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.CouponListResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.modulebase.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class ChooseCouponActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.youhui_list)
    ListView youhuiRecy;

    CouponAdapter couponAdapter;

    /**
     * Click positions index this list; nameList holds the items passed to the adapter as its first
     * list.
     */
    ArrayList<CouponBean> couponList;

    ArrayList<CouponBean> nameList;

    MemberMessage memberMessage;

    /**
     * true loads recharge activities, false loads consume activities.
     */
    boolean chong;  //充值, 消费
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_coupon);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("优惠活动");

        couponList = new ArrayList<>();
        nameList = new ArrayList<>();
        // Replaces the empty list created above, and is null when the extra is absent.
        couponList = getIntent().getParcelableArrayListExtra("coupon");
        memberMessage = getIntent().getParcelableExtra("member");

        chong = getIntent().getBooleanExtra("chong", false);

        // A passed-in list is copied to nameList as is, without running setActivityState on its
        // items.
        if(couponList != null && couponList.size() > 0){   //传入的优惠活动列表
            for (int i = 0; i < couponList.size(); i++) {
                nameList.add(couponList.get(i));
            }

        } else {
            if (memberMessage == null) {
                getRechargeActivity("0000");
            } else {
                getRechargeActivity(memberMessage.getCardID());
            }
        }

        couponAdapter = new CouponAdapter(this, nameList, couponList);

        youhuiRecy.setAdapter(couponAdapter);
        youhuiRecy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // After a server load, couponList is rewritten to hold only enabled items whenever
                // any were disabled, so position i lines up with the same entry in nameList.
                CouponBean couponBean = couponList.get(i);
                if (!couponBean.getIsDisable()) {
                    Intent intent = new Intent();
                    // Tapping an item that is already selected clears it and returns an intent
                    // without the "coup" extra.
                    if(couponBean.getIsSel()){
                        couponBean.setIsSel(false);
                    } else{
                        // Clearing every flag first keeps at most one item selected.
                        for (int j = 0; j < couponList.size(); j++) {
                            couponList.get(j).setIsSel(false);
                        }
                        couponBean.setIsSel(true);
                        intent.putExtra("coup", couponList);
                    }

                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * 获取优惠活动
     */
    private void getRechargeActivity(String cardID) {
        HashMap<String, String> data = new HashMap<>();
        data.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        data.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        if(chong) {

            data.put("do", DESEncryption.encrypt(HttpUrlConstant.GetRechargeActivity));    //充值优惠

        } else {
            data.put("do", DESEncryption.encrypt(HttpUrlConstant.GetConsumeActivity));    //消费优惠
        }

        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), data, new SmartCallback<CouponListResult>() {
            @Override
            public void onSuccess(int statusCode, CouponListResult response) {
                // The response data replaces couponList, so it must be read before nameList is
                // filled from it.
                couponList = response.getData();

                boolean disable = false;

                if (couponList == null || couponList.size() == 0) {
                    showMsg("暂无优惠活动");
                } else {
                    for (int i = 0; i < couponList.size(); i++) {
                        CouponBean couponBean = couponList.get(i);
                        setActivityState(couponBean, memberMessage);
                        if(!couponBean.getIsDisable()){
                            nameList.add(couponBean);
                        } else {
                            disable = true;
                        }
                    }
                    // Filtering only when something was disabled is enough: otherwise couponList
                    // already holds the same items in the same order as nameList.
                    if(disable){
                        couponList.clear();
                        couponList.addAll(nameList);
                    }
                }

                couponAdapter.notifyDataSetChanged();
                dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                dismissProgress();
                showMsg(msg);
            }
        }, CouponListResult.class);
    }

    /**
     * 设置优惠活动
     */

    public static void setActivityState(CouponBean couponBean, MemberMessage message) {
        // Without activity-time data the item's disabled flag is left as it was.
        if(couponBean == null || couponBean.getActTime() == null){
            return;
        }
        // ActTime arrives as a JSON string and is parsed with Gson on each call.
        ActTime actTime = new Gson().fromJson(couponBean.getActTime(), ActTime.class);
        if(TextUtils.isEmpty(actTime.getTimeType())){
            return;
        }

        // A date-only pattern in GMT+08; formatting and re-parsing now drops the time of day, so
        // comparisons are by whole day.
        SimpleDateFormat tempDate = new SimpleDateFormat("yyyy-MM-dd");
        tempDate.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String nowDate = tempDate.format(new Date(System.currentTimeMillis()));
        // This Calendar uses the device's default time zone rather than GMT+08, and it supplies
        // the weekday, day of month and birthday checks below.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        try {
            Date now = tempDate.parse(nowDate);
            // A non-numeric type throws NumberFormatException, which the ParseException handler
            // below does not catch.
            int type =  Integer.valueOf(actTime.getTimeType());
            Date start , end ;
            switch (type) {
                case 0:  //日期型
                    String sDate = actTime.getStart();
                    String eDate = actTime.getEnd();
                    start = tempDate.parse(sDate);
                    end =   tempDate.parse(eDate);

                    // Both ends are inclusive: the start day and the end day themselves stay
                    // enabled.
                    if(now.compareTo(start) < 0 || now.compareTo(end) > 0){
                        couponBean.setIsDisable(true);
                    }

                    break;

                case 1: //星期
                case 2:  // 天
                    int week ;
                    if(type == 1){
                        // Calendar numbers Sunday as 1 through Saturday as 7; this remaps to
                        // Monday 1 through Sunday 7, so Sunday 1 becomes 7 and Wednesday 4 becomes
                        // 3.
                        week = c.get(Calendar.DAY_OF_WEEK);
                        if (week == 1)
                            week = 7;
                        else
                            week -= 1;
                    } else {
                        week = c.get(Calendar.DAY_OF_MONTH);
                    }

                    String weekValue = actTime.getValue();
                    // With no value list the item's disabled flag is left as it was.
                    if(weekValue == null){
                        return;
                    }
                    String w = String.valueOf(week);
                    boolean isIn = false;
                    // Split on commas and matched exactly: with "1,3,5" a Wednesday (3) matches,
                    // but " 3" with a space would not.
                    String[] values = weekValue.split(",");
                    for (int i = 0; i < values.length; i++) {
                        String value = values[i];
                        if(value != null && value.equals(w)){
                            isIn = true;
                            break;
                        }
                    }
                    // Unlike the other cases, this one can also re-enable an item that was
                    // disabled earlier.
                    couponBean.setIsDisable(!isIn);
                    break;

                case 3: //生日折扣

                    if(message != null){

                        // Calendar.MONTH counts from 0, so 1 is added to compare with the birthday
                        // month.
                        int month = c.get(Calendar.MONTH) + 1;
                        int day =c.get(Calendar.DAY_OF_MONTH);

                        LogUtils.v(" 月: " + month + "  日: " + day);

                        // Enabled only when both month and day match today; with no member at all
                        // the item is disabled.
                        if(message.getBirthdayMonth() != month || message.getBirthdayDay() != day){
                            couponBean.setIsDisable(true);
                        }

                    } else {
                        couponBean.setIsDisable(true);
                    }
                    break;

                default:
                    break;
            }
        } catch (ParseException e) {
            // On a parse failure the flag keeps whatever value it had before.
            e.printStackTrace();
        }

    }
}
