/*
 * Lets the user build a record filter from a date range, an operator and, for a head-office login
 * only, a shop, then hands it back to the launching screen as an activity result. onCreate reads
 * the login info to decide whether a shop scope applies, then asynchronously loads the operator
 * list and, when needed, the shop list into paired bean and name lists. Row clicks open list
 * dialogs or a date picker, and every date choice goes through setSelectedTime, which keeps the
 * shown date and a compact numeric timestamp string in step. The confirm button runs doQuery,
 * which checks the range and packs the selections into a RecordFilterBean on the launching intent.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.roundview.RoundRelativeLayout;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.RecordFilterBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MasterBean;
import com.lanrobex.app.net.http.response.ShopBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordScreeningActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.start_edit)
    TextView startEdit;
    @BindView(R.id.end_edit)
    TextView endEdit;
    @BindView(R.id.operator)
    TextView operator;
    @BindView(R.id.shop)
    TextView shop;
    @BindView(R.id.rl_shop)
    RoundRelativeLayout rlShop;
    @BindView(R.id.v_shop)
    View vShop;

    /**
     * Paired lists: shopName at index i is the label shown in the shop dialog for shopList at
     * index i, so the dialog's index picks the bean directly.
     */
    private List<ShopBean> shopList = new ArrayList<>();
    private List<String> shopName = new ArrayList<>();
    /**
     * Stays null until a shop is picked, and null is passed into the filter unchanged.
     */
    private String selectedShopID = null;

    /**
     * Paired in the same way as the shop lists; the operator dialog's index looks up the bean
     * here.
     */
    private List<MasterBean> masterList = new ArrayList<>();
    private List<String> masterName = new ArrayList<>();
    private String selectedMasterID = null;

    /**
     * Hold yyyyMMddHHmmss digit strings built by setSelectedTime; the empty string marks an unset
     * bound, which is what doQuery checks.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * Built on first use and then reused; its single listener relies on isStartTime to know which
     * bound a picked date belongs to.
     */
    private TimePickerView timePickerView = null;
    private boolean isStartTime = false;
    /**
     * Shop ID sent with the operator request; null means the request carries no shop.
     */
    private String currentShopID = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recordscreening);
        // Binding has to follow setContentView so the views exist, and come before iniview, which
        // reads toolbar.
        ButterKnife.bind(this);
        iniview();
        boolean isShowShop = false;
        LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if(loginBean != null){
            currentShopID = loginBean.getShopID();
            // 总店登录时不限定店铺，并显示店铺选择
            if(currentShopID != null && loginBean.getMShopID() != null && currentShopID.equals(loginBean.getMShopID())) {
                currentShopID = null;
                isShowShop = true;
            }
        }
        // getMasterList reads currentShopID, so it has to run after the check above has settled
        // it.
        getMasterList();
        if(isShowShop)
            getShopList();
        else {
            rlShop.setVisibility(View.GONE);
            vShop.setVisibility(View.GONE);
        }
    }

    private void iniview() {
        View tt = initToolbar(toolbar);
        TextView title = tt.findViewById(R.id.title);
        title.setText("记录筛选");
    }

    @OnClick({R.id.rl_rechargetime, R.id.rl_operator, R.id.rtv_confirm,
            R.id.start_edit, R.id.end_edit, R.id.rl_shop})
    public void onViewClicked(View view) {
        String[] items1 = null;
        switch (view.getId()) {
            case R.id.rl_rechargetime:
                items1 = new String[]{"今日","近七天","本月","上月","近30天"};
                new MaterialDialog.Builder(this)
                        .title("选择时间范围")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(items1)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                LogUtils.v("  "+which+"    "+text);
                                gender.setText(text);
                                String[] times = new String[]{};
                                // which is the position in the range list; each branch sets both
                                // bounds through setSelectedTime so labels and timestamps stay
                                // consistent.
                                switch (which){
                                    case 0:
                                        // For the first entry only times[0] is used, as both
                                        // bounds, so the range runs from 000000 to 235959 on that
                                        // one date.
                                        times = TimeUtil.getPastDate(0, false,true);
                                        if(times != null){
                                            setSelectedTime(times[0], true);
                                            setSelectedTime(times[0], false);
                                        }
                                        break;
                                    case 1:
                                    case 4:
                                        // Index 1 passes 6 and index 4 passes 29 to
                                        // TimeUtil.getPastDate; times[0] becomes the start and
                                        // times[1] the end.
                                        times = TimeUtil.getPastDate(which == 1 ? 6 : 29, true,false);
                                        if(times != null){
                                            setSelectedTime(times[0], true);
                                            setSelectedTime(times[1], false);
                                        }
                                        break;
                                    case 2:
                                    case 3:
                                        // The first argument is 0 for index 2 and 1 for index 3;
                                        // on a null result the bounds stay as they were, though
                                        // the label text above has already changed.
                                        times = TimeUtil.getPastMonthDate( which == 2 ? 0 : 1,false);
                                        if(times != null){
                                            setSelectedTime(times[0], true);
                                            setSelectedTime(times[1], false);
                                        }
                                        break;
                                }
                            }
                        })
                        .show();
                break;
            case R.id.rl_operator:
                // Stops the dialog when the operator request failed, has not returned yet, or
                // returned an empty list.
                if(masterName.size() == 0){
                    ToastUtil.show("没有操作信息");
                    return;
                }
                new MaterialDialog.Builder(this)
                        .title("选择操作员")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(masterName)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                LogUtils.v("  "+which+"    "+text);
                                // which indexes masterName, and masterList holds the same beans in
                                // the same order, so this yields the chosen operator's ID.
                                selectedMasterID = masterList.get(which).getId();
                                operator.setText(text);
                            }
                        })
                        .show();
                break;
                case R.id.rtv_confirm:
                    doQuery();
                break;
            case R.id.start_edit:       // 选择 开始 时间
                // The picker's listener reads this flag when a date is chosen, so it must be set
                // before the picker is shown.
                isStartTime = true;
                selectRangTime();
                break;
            case R.id.end_edit:         // 选择 结束 时间
                isStartTime = false;
                selectRangTime();
                break;
            case R.id.rl_shop:          // 选择 店铺
                new MaterialDialog.Builder(this)
                        .title("选择店铺")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(shopName)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                LogUtils.v("  "+which+"    "+text);
                                // which indexes shopName, which lines up with shopList, so this is
                                // the ID of the shop whose name was tapped.
                                selectedShopID = shopList.get(which).getId();
                                shop.setText(text);
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * 确认
     */
    private void doQuery() {
        // The bounds are optional only as a pair: the query goes ahead with neither or with both,
        // never with just one.
        if(TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            ToastUtil.show("请选择起始时间");
            return;
        }
        if(!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            ToastUtil.show("请选择结束时间");
            return;
        }
        // Both strings are 14 digits in yyyyMMddHHmmss order, so comparing them as numbers matches
        // date order; the same date on both sides passes because the end carries 235959.
        if(!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)
                && Long.valueOf(startTime) > Long.valueOf(endTime)) {
            ToastUtil.show("选择的结束时间小于起始时间");
            return;
        }
        /* 返回筛选条件 */
        RecordFilterBean recordFilterBean = new RecordFilterBean();
        recordFilterBean.startTime = startTime;
        recordFilterBean.endTime = endTime;
        recordFilterBean.masterID = selectedMasterID;
        recordFilterBean.shopID = selectedShopID;
        // The caller's own intent is reused to carry the result, under the key RecordFilter, and
        // the screen then closes.
        Intent intent = getIntent();
        intent.putExtra("RecordFilter", recordFilterBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 选择起止日期数据
     */
    private void selectRangTime() {
        // The picker is created once and reused, so later opens show it again without rebuilding
        // it.
        if (timePickerView == null) {
            timePickerView  = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The picker shows only year, month and day, and the date is formatted with
                    // dashes so setSelectedTime can append a time and then strip them.
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                    String result = sf.format(date);
                    setSelectedTime(result, isStartTime);
                }
            })
                    .setSubmitColor(Color.parseColor("#6fe2b8"))
                    .setCancelColor(Color.parseColor("#6fe2b8"))
                    .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .build();
        }

        timePickerView.show();
    }

    /**
     * 设置选择的时间
     *
     * @param time   时间
     * @param isBegin  是否是开始时间
     */
    private void setSelectedTime(String time, boolean isBegin) {
        if (isBegin) {
            LogUtils.d("  选择 开始 时间 ： " + time);
            // Appending before removing dashes turns yyyy-MM-dd into yyyyMMdd000000, the first
            // second of that day, while the field keeps the dashed form.
            startTime = time + "000000";
            startTime = startTime.replace("-","");
            startEdit.setText(time);
        } else {
            LogUtils.d("  选择 截止时间 ： " + time);
            // The end bound gets 235959, so a range whose two dates are equal still covers the
            // whole day.
            endTime = time + "235959";
            endTime = endTime.replace("-","");
            endEdit.setText(time);
        }
    }

    /**
     * 获取操作员列表
     */
    public void  getMasterList() {
        Map<String , String> params = new HashMap<>();
        // When there is no shop scope the request is sent with an empty parameter map.
        if(currentShopID != null)
            params.put("ShopID", currentShopID);
        NetClient.postJsonAsyn("GetMasterList", params, new NetClient.ResultCallback<BaseResult<List<MasterBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<MasterBean>, String, String> result) {
                LogUtils.d("  成功了 ");
                LogUtils.v("  个数 " + (result.getData() == null ? 0 : result.getData().size()));
                // A missing or empty list leaves any earlier contents of masterList and masterName
                // in place.
                if (result.getData() != null && result.getData().size() > 0) { // 有操作员信息
                    masterList.clear();
                    masterList.addAll(result.getData());
                    for (MasterBean temp : result.getData()) {      // 拆分
                        String name = temp.getUserName();
                        // Null names are replaced by empty strings so masterName gets exactly one
                        // entry per bean and the indices stay aligned.
                        if(name == null)
                            name = "";
                        masterName.add(name);
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String strErr) {
                // On failure only the message is shown; the lists stay empty, so the operator row
                // then shows its no-data toast.
                ToastUtil.show(strErr);
            }
        });
    }

    /**
     * 获取店铺列表
     */
    public void  getShopList() {
        Map<String , String> params = new HashMap<>();
        NetClient.postJsonAsyn("GetShopList", params, new NetClient.ResultCallback<BaseResult<List<ShopBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<ShopBean>, String, String> result) {
                LogUtils.d("  成功了 ");
                LogUtils.v("  个数 " + (result.getData() == null ? 0 : result.getData().size()));
                // A missing or empty shop list leaves the shop dialog with whatever entries it
                // already had.
                if (result.getData() != null && result.getData().size() > 0) { // 有店铺信息
                    shopList.clear();
                    shopList.addAll(result.getData());
                    for (ShopBean temp : result.getData()) {      // 拆分
                        shopName.add(temp.getShopName());
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String strErr) {
                ToastUtil.show(strErr);
            }
        });
    }
}
