/*
 * Collects consumption-query filters from the user, pre-fills them from a previous filter map
 * passed in the launching Intent, and returns the new filters to the caller as a result. Startup
 * first sets which sections are visible, then loads shops and operators over the network, and
 * those lists restore earlier picks by id. The preset range dialog, the date picker and the shop
 * and operator dialogs all write into shared fields: the selected indexes, the compact start and
 * end time strings and the preset index. The confirm button checks the time range, puts every
 * filter into a string map, puts that map back on the Intent and finishes.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MasterBean;
import com.lanrobex.app.net.http.response.ShopBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsumptionScreeningActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_cardcode)
    EditText etCardcode;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.start_edit)
    TextView startEdit;
    @BindView(R.id.end_edit)
    TextView endEdit;
    @BindView(R.id.et_billcode)
    EditText etBillcode;
    @BindView(R.id.shop)
    TextView tvShop;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.operator)
    TextView tvUser;
    @BindView(R.id.sb_revoke_state)
    SwitchButton sbRevokeState;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    @BindView(R.id.ll_vipinfo)
    LinearLayout ll_vipinfo;
    @BindView(R.id.ll_order_number)
    LinearLayout ll_order_number;
    @BindView(R.id.ll_bottmon)
    LinearLayout ll_bottmon;


    /**
     * Built on first use in selectRangTime and kept, so later taps reopen the same picker.
     */
    private TimePickerView timePickerView = null;
    /**
     * Read by the picker callback when a date is chosen, so the one picker writes either the start
     * or the end depending on which field was tapped last.
     */
    private boolean isStartTime = false;
    private List<ShopBean> shopList = new ArrayList<>();
    private List<MasterBean> masterList = new ArrayList<>();
    /**
     * Index into time kept as a string because it travels in the params map; "-1" means the dates
     * were picked by hand rather than from a preset.
     */
    private String currentSelectTimeIndex;
    /**
     * Preset range labels; their positions 0 to 4 are the cases handled by the range dialog's
     * confirm handler.
     */
    private String[] time = new String[]{"今日", "近七天", "本月", "上月", "近30天"};
    /**
     * Compact yyyyMMddHHmmss values sent as OptMinTime and OptMaxTime; empty means no bound.
     */
    private String startTime = "";
    private String endTime = "";
    private String currentShopID;

    /**
     * Confirmed indexes into shopList and masterList; index 0 is the "please choose" placeholder
     * that doQuery turns into an empty id.
     */
    private int shopSelectIndex; //门店选择
    private int userSelectIndex;//操作员选择
    /**
     * The record* indexes hold the radio choice shown in an open dialog and are copied into the
     * confirmed index only when the user confirms.
     */
    private int recordSelectTimeIndex; //时间选择
    private int recordSelectShopIndex; //门店选择
    private int recordSelectUserIndex;//操作员选择


    /**
     * Filter map from the caller's previous query, or null on a first visit; used to pre-fill
     * fields and to reselect the shop and operator once the lists load.
     */
    private Map<String, String> transeParams;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumptionscreening);
        ButterKnife.bind(this);//绑定ButterKnife
        // iniview must run first because getShopList reads the shop row's visibility, which
        // iniview sets from the login info.
        iniview();
        getShopList();


    }

    private void iniview() {
        View view = initToolbar(this.toolbar);
        TextView tvTile = (TextView) view.findViewById(R.id.title);
        tvTile.setText("消费筛选");
        // The shop row stays hidden unless the login info is present and its shop id equals its
        // main-shop id.
        rlShop.setVisibility(View.GONE);
        LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            currentShopID = loginInfo.getShopID();
            String mShopID = loginInfo.getMShopID();
            if (currentShopID != null && mShopID != null && !TextUtils.isEmpty(currentShopID) && !TextUtils.isEmpty(mShopID)) {
                if (currentShopID.equals(mShopID)) {//只有在主店状态下才能查看其他门店的数据
                    rlShop.setVisibility(View.VISIBLE);
                } else {
                    rlShop.setVisibility(View.GONE);
                }
            }
        }

        ll_vipinfo.setVisibility(View.GONE);
        ll_order_number.setVisibility(View.GONE);
        ll_bottmon.setVisibility(View.GONE);
        // Without isBillFilter only the time fields are shown and restored; with it the card, bill
        // number, revoke switch and remark sections are shown too.
        boolean isBillFilter = getIntent().getBooleanExtra("isBillFilter", false);
        transeParams = (Map<String, String>) getIntent().getSerializableExtra("params");
        if (isBillFilter) {
            ll_vipinfo.setVisibility(View.VISIBLE);
            ll_order_number.setVisibility(View.VISIBLE);
            ll_bottmon.setVisibility(View.VISIBLE);
            boolean hiddenRemark = getIntent().getBooleanExtra("hiddenRemark",false);
            if (hiddenRemark){
                rlRemark.setVisibility(View.GONE);
            }

            if (transeParams != null) {
                // currentIndex 0 restores the card and times from CardCode/OptMinTime/OptMaxTime;
                // any other value reads CardID/BTime/ETime.
                int currentIndex = getIntent().getIntExtra("currentIndex", 0);
                if (currentIndex == 0) {
                    etCardcode.setText(transeParams.get("CardCode"));

                    startTime = transeParams.get("OptMinTime");
                    endTime = transeParams.get("OptMaxTime");

                } else {

                    etCardcode.setText(transeParams.get("CardID"));

                    startTime = transeParams.get("BTime");
                    endTime = transeParams.get("ETime");

                }

                // A missing or empty preset index falls back to "0", so the label shows the first
                // preset.
                if (transeParams.get("currentSelectTimeIndex") != null && !TextUtils.isEmpty(transeParams.get("currentSelectTimeIndex"))) {
                    currentSelectTimeIndex = transeParams.get("currentSelectTimeIndex");
                } else {
                    currentSelectTimeIndex = "0";
                }

                // "-1" marks hand-picked dates, so the preset label is left blank rather than
                // indexing into time.
                if (currentSelectTimeIndex.equals("-1")) {
                    gender.setText("");
                } else {
                    gender.setText(time[Integer.parseInt(currentSelectTimeIndex)]);
                }
                // Seeds the dialog's pending choice so confirming without tapping keeps the
                // restored preset.
                recordSelectTimeIndex = Integer.parseInt(currentSelectTimeIndex);
                startEdit.setText(transeParams.get("startTimeStr"));
                endEdit.setText(transeParams.get("endTimeStr"));
                etBillcode.setText(transeParams.get("BillCode"));

                // RevokeState is "1" or "0", as doQuery writes it; only "1" turns the switch on.
                sbRevokeState.setChecked(Integer.parseInt(transeParams.get("RevokeState")) == 1);
                etRemark.setText(transeParams.get("Remark"));

            }

        } else {
            if (transeParams != null) {

                startTime = transeParams.get("OptMinTime");
                endTime = transeParams.get("OptMaxTime");
                startEdit.setText(transeParams.get("startTimeStr"));
                endEdit.setText(transeParams.get("endTimeStr"));

                if (transeParams.get("currentSelectTimeIndex") != null && !TextUtils.isEmpty(transeParams.get("currentSelectTimeIndex"))) {
                    currentSelectTimeIndex = transeParams.get("currentSelectTimeIndex");
                } else {
                    currentSelectTimeIndex = "0";
                }

                if (currentSelectTimeIndex.equals("-1")) {
                    gender.setText("");
                } else {
                    gender.setText(time[Integer.parseInt(currentSelectTimeIndex)]);
                }
                recordSelectTimeIndex = Integer.parseInt(currentSelectTimeIndex);
            }
        }

    }

    /**
     * One handler for every clickable control, dispatched on the view id.
     */
    @OnClick({R.id.rtv_confirm, R.id.rl_gender, R.id.start_edit, R.id.end_edit, R.id.rl_shop, R.id.rl_operator})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_gender:
                hintKeyBoard();
                // The radio list starts on the current preset (0 if none yet); tapping only
                // records the choice in recordSelectTimeIndex, and the confirm handler turns it
                // into dates.
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("选择时间范围")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    currentSelectTimeIndex = recordSelectTimeIndex + "";
                                    gender.setText(time[Integer.parseInt(currentSelectTimeIndex)]);
                                    // Each preset calls setSelectedTime with false, so the preset
                                    // index just set is kept; an exception here is caught and
                                    // ignored, leaving any fields already set as they are.
                                    switch (Integer.parseInt(currentSelectTimeIndex)) {
                                        case 0: //今日
                                            // Only the first returned element is used, for both
                                            // ends, so the range runs from 000000 to 235959 of
                                            // that one day.
                                            String[] todayTime = TimeUtil.getPastDate(0, false, true);
                                            if (todayTime != null) {
                                                setSelectedTime(false, todayTime[0], true);
                                                setSelectedTime(false, todayTime[0], false);
                                            }
                                            break;
                                        case 1: //近七天
                                        case 4: //近30天   规则上与7天的处理方式一致
                                            // Index 1 passes 6 and index 4 passes 29 to
                                            // TimeUtil.getPastDate; element 0 becomes the start
                                            // and element 1 the end.
                                            String[] recent7DayTime = TimeUtil.getPastDate(Integer.parseInt(currentSelectTimeIndex) == 1 ? 6 : 29, true, false);
                                            if (recent7DayTime != null) {
                                                setSelectedTime(false, recent7DayTime[0], true);
                                                setSelectedTime(false, recent7DayTime[1], false);
                                            }
                                            break;
                                        case 2: //本月
                                        case 3: //上月
                                            // Index 2 passes 0 and index 3 passes 1 to
                                            // TimeUtil.getPastMonthDate; the two returned elements
                                            // become start and end.
                                            String[] monthMonthTime = TimeUtil.getPastMonthDate(Integer.parseInt(currentSelectTimeIndex) == 2 ? 0 : 1, false);
                                            if (monthMonthTime != null) {
                                                setSelectedTime(false, monthMonthTime[0], true);
                                                setSelectedTime(false, monthMonthTime[1], false);
                                            }
                                            break;

                                    }
                                } catch (Exception e) {

                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .setSingleChoiceItems(time, currentSelectTimeIndex == null ? 0 : Integer.parseInt(currentSelectTimeIndex), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                recordSelectTimeIndex = which;
                            }
                        })
                        .show();
                break;

            case R.id.rl_operator: //操作员选择
                hintKeyBoard();

                // Operator names follow masterList order, so a dialog position maps directly to a
                // masterList index, including the placeholder at 0.
                ArrayList<String> optimerName = new ArrayList<>();
                for (int i = 0; i < masterList.size(); i++) {
                    optimerName.add(masterList.get(i).getUserName());
                }
                // With no operators loaded, tapping does nothing.
                if (optimerName.size() > 0) {
                    String[] optimerNames = optimerName.toArray(new String[optimerName.size()]);
                    new AlertDialog.Builder(this)
                            .setTitle("选择操作员")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // The confirmed index is the last radio tap, or the current
                                    // selection if nothing was tapped.
                                    userSelectIndex = recordSelectUserIndex;
                                    tvUser.setText(optimerName.get(userSelectIndex));
                                }
                            })
                            .setNegativeButton("取消", null)
                            .setSingleChoiceItems(optimerNames, userSelectIndex, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    recordSelectUserIndex = which;
                                }
                            })
                            .show();
                }

                break;
            case R.id.rl_shop: //门店选择
                hintKeyBoard();

                // Shop names follow shopList order, with the placeholder at position 0.
                ArrayList<String> shopName = new ArrayList<>();
                for (int i = 0; i < shopList.size(); i++) {
                    shopName.add(shopList.get(i).getShopName());
                }
                if (shopName.size() > 0) {
                    String[] shopNames = shopName.toArray(new String[shopName.size()]);
                    new AlertDialog.Builder(this)
                            .setTitle("选择店铺")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Changing shop reloads operators with isEntrySearch false,
                                    // which resets the operator to the placeholder instead of
                                    // restoring the saved UserID.
                                    shopSelectIndex = recordSelectShopIndex;
                                    tvShop.setText(shopName.get(shopSelectIndex));
                                    getMasterList(false, shopList.get(shopSelectIndex).getId()); //改变对应门店后获取相应的操作员
                                }
                            })
                            .setNegativeButton("取消", null)
                            .setSingleChoiceItems(shopNames, shopSelectIndex, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    recordSelectShopIndex = which;
                                }
                            })
                            .show();
                }

                break;
            case R.id.rtv_confirm:
                doQuery();
                break;

            case R.id.start_edit: //开始时间选择
                hintKeyBoard();
                // The flag must be set before the picker opens because the shared callback reads
                // it when a date is chosen.
                isStartTime = true;
                selectRangTime();
                break;
            case R.id.end_edit: //截止时间选择
                hintKeyBoard();
                isStartTime = false;
                selectRangTime();
                break;
        }
    }

    /**
     * Checks the time range, then returns the filters to the caller through the launching Intent
     * with RESULT_OK.
     */
    private void doQuery() {
        // One bound alone is refused, either way round; both empty means no time filter.
        if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            ToastUtil.show("请选择起始时间");
            return;
        }

        if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            ToastUtil.show("请选择结束时间");
            return;
        }

        // Both values are 14-digit yyyyMMddHHmmss strings, so numeric order matches date order;
        // picking the same day for both gives ...000000 versus ...235959 and passes.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && Long.valueOf(startTime) > Long.valueOf(endTime)) {
            ToastUtil.show("选择的结束时间小于起始时间");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("CardCode", etCardcode.getText().toString());
        // The display strings and preset index are saved along with the query fields so iniview
        // can rebuild the screen the next time the map is passed back in.
        params.put("currentSelectTimeIndex", currentSelectTimeIndex);
        params.put("OptMinTime", startTime);
        params.put("startTimeStr", startEdit.getText().toString());
        params.put("OptMaxTime", endTime);
        params.put("endTimeStr", endEdit.getText().toString());
        params.put("BillCode", etBillcode.getText().toString());
        // An empty id is sent when the placeholder is selected or the index is outside the list;
        // for example, with four shops loaded and shopSelectIndex 2, the id of shopList[2] is
        // sent.
        params.put("ShopID", shopList.size() < shopSelectIndex + 1 || shopSelectIndex == 0 ? "" : shopList.get(shopSelectIndex).getId());
        params.put("UserID", masterList.size() < userSelectIndex + 1 || userSelectIndex == 0 ? "" : masterList.get(userSelectIndex).getId());
        params.put("RevokeState", sbRevokeState.isChecked() ? "1" : "0");
        params.put("Remark", etRemark.getText().toString());

        // The same Intent that brought the old params carries the new ones back.
        Intent intent = getIntent();
        intent.putExtra("params", (Serializable) params);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }



    private void selectRangTime() {

        if (timePickerView == null) {
            timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String dateStr = dateFormat.format(date);
                    setSelectedTime(true, dateStr, isStartTime);
                }
            })
                    .setSubmitColor(Color.parseColor("#6fe2b8"))//确定按钮文字颜色
                    .setCancelColor(Color.parseColor("#6fe2b8"))//取消按钮文字颜色
                    //年月日时分秒 的显示与否
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .build();
        }
        timePickerView.show();
    }

    /**
     * isClearTimeType is true for hand-picked dates: it blanks the preset label and sets the index
     * to "-1" so a preset no longer shows.
     */
    private void setSelectedTime(boolean isClearTimeType, String selectedTime, boolean isStartTime) {
        if (isClearTimeType) {
            gender.setText("");
            currentSelectTimeIndex = "-1";
        }

        if (isStartTime) {
            LogUtils.d("  选择 开始 时间 ： " + selectedTime);
            // The start gets 000000 and the end 235959, then dashes are removed: yyyy-MM-dd
            // becomes yyyyMMdd000000 for the start and yyyyMMdd235959 for the end, while the field
            // shows the plain date.
            startTime = selectedTime + "000000";
            startTime = startTime.replace("-", "");
            startEdit.setText(selectedTime);
        } else {
            LogUtils.d("  选择 截止时间 ： " + selectedTime);
            endTime = selectedTime + "235959";
            endTime = endTime.replace("-", "");
            endEdit.setText(selectedTime);
        }
    }

    /**
     * Called once from onCreate; loads shops only when the shop row is visible, and either way
     * ends by loading operators.
     */
    public void getShopList() {

        // With the shop row hidden the user cannot change shop, so operators are loaded straight
        // for the login's shop and the saved UserID is restored.
        if (rlShop.getVisibility() == View.GONE) {

            getMasterList(true, currentShopID);

        } else {

            Map<String, String> params = new HashMap<>();
            NetClient.postJsonAsyn("GetShopList", params, new NetClient.ResultCallback<BaseResult<List<ShopBean>, String, String>>() {
                @Override
                public void onSuccess(int statusCode, BaseResult<List<ShopBean>, String, String> response) {
                    shopList.clear();
                    // An empty or missing response leaves shopList empty and loads no operators,
                    // so the shop dialog never opens.
                    if (response.getData() != null && response.getData().size() > 0) {
                        ShopBean bean = new ShopBean();
                        bean.setId("");
                        bean.setShopName("请选择");
                        shopList.add(bean);

                        for (int i = 0; i < response.getData().size(); i++) {
                            // Entries with an empty id or name are dropped, so only the
                            // placeholder has an empty id.
                            if (!TextUtils.isEmpty(response.getData().get(i).getId()) && !TextUtils.isEmpty(response.getData().get(i).getShopName())) {
                                shopList.add(response.getData().get(i));
                            }
                        }

                        // With no saved ShopID the placeholder is selected; otherwise the loop
                        // looks for a matching id.
                        if (transeParams == null || transeParams.get("ShopID") == null) {
                            shopSelectIndex = 0;
                            tvShop.setText("请选择");
                        } else {

                            // The loop does not stop at the first match, so the last match wins; a
                            // saved ShopID of "" matches the placeholder at index 0, and with no
                            // match the index and label are left unchanged.
                            for (int j = 0; j < shopList.size(); j++) {

                                if (shopList.get(j).getId().equals(transeParams.get("ShopID"))) {
                                    shopSelectIndex = j;
                                    tvShop.setText(shopList.get(j).getShopName());
                                }

                            }
                        }

                        // For the placeholder this asks for operators with an empty ShopID.
                        getMasterList(true, shopList.get(shopSelectIndex).getId());

                    }
                    // Keeps the dialog's pending choice in step with the restored shop.
                    recordSelectShopIndex = shopSelectIndex;
                }

                @Override
                public void onFailure(int code, String error2) {

                    ToastUtil.show(error2);
                }
            });
        }
    }


    /**
     * Replaces masterList with the operators of shopId, with a placeholder at index 0;
     * isEntrySearch true means the call comes from startup and restores the saved UserID.
     */
    public void getMasterList(boolean isEntrySearch, String shopId) {
        Map<String, String> params = new HashMap<>();
        params.put("ShopID", shopId);
        NetClient.postJsonAsyn("GetMasterList", params, new NetClient.ResultCallback<BaseResult<List<MasterBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<List<MasterBean>, String, String> response) {
                masterList.clear();
                if (response.getData() != null && response.getData().size() > 0) {
                    MasterBean bean = new MasterBean();
                    bean.setId("");
                    bean.setUserName("请选择");
                    masterList.add(bean);

                    for (int i = 0; i < response.getData().size(); i++) {
                        if (!TextUtils.isEmpty(response.getData().get(i).getId()) && !TextUtils.isEmpty(response.getData().get(i).getUserName())) {
                            masterList.add(response.getData().get(i));
                        }
                    }

                    // As with shops, the last id match wins; a saved UserID of "" selects the
                    // placeholder, and with no match the index and label are left unchanged.
                    if (isEntrySearch && transeParams != null && transeParams.get("UserID") != null) {
                        for (int j = 0; j < masterList.size(); j++) {

                            if (masterList.get(j).getId().equals(transeParams.get("UserID"))) {
                                userSelectIndex = j;
                                tvUser.setText(masterList.get(j).getUserName());
                            }

                        }
                    } else {
                        // Reached after a shop change, or on startup with no saved UserID.
                        userSelectIndex = 0;
                        tvUser.setText("请选择");
                    }

                } else {
                    // With no operators the label is blank; the toast appears only after a
                    // user-driven shop change, not at startup.
                    userSelectIndex = 0;
                    tvUser.setText("");
                    if (!isEntrySearch) ToastUtil.show("未查询到操作员");
                }
                // Syncs the operator dialog's pending choice with the confirmed index.
                recordSelectUserIndex = userSelectIndex;
            }

            @Override
            public void onFailure(int code, String error2) {

                ToastUtil.show(error2);
            }
        });
    }


}
