/*
 * Collects member-list filter criteria on one screen and returns them to the screen that launched
 * it. On creation it requests member levels and shops from the server in the background, and those
 * lists back the level and shop pickers. Pickers, operator drop-downs and date dialogs each write
 * into a string field. Confirming reads the four numeric inputs, puts all sixteen values into the
 * launching intent, returns RESULT_OK and closes. Clearing blanks every value and restores the
 * default labels but neither returns a result nor closes.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.selsalor.app.R;
import com.selsalor.app.bean.MemLevelInfo;
import com.selsalor.app.bean.ShopBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.MemLevelResult;
import com.selsalor.app.http.reponse.impl.ShopResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.CustomDatePickerDialog;
import com.selsalor.app.widget.MemFilterPopupWindow;
import com.selsalor.app.widget.SelectPopupWindow;
import com.selsalor.modulebase.utils.UIUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 功能：会员列表筛选界面
 */
public class MemberShaiXuanActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_choose_mem_level)
    TextView tvChooseMemLevel;
    @BindView(R.id.tv_choose_comp)
    TextView tvChooseComp;
    @BindView(R.id.tv_choose_mem_status)
    TextView tvChooseMemStatus;
    @BindView(R.id.tv_choose_mem_sex)
    TextView tvChooseMemSex;
    @BindView(R.id.tv_account_point)
    TextView tvAccountPoint;
    @BindView(R.id.tv_account_yue)
    TextView tvAccountYue;
    @BindView(R.id.tv_couseme_money)
    TextView tvCousemeMoney;
    @BindView(R.id.tv_recharge_money)
    TextView tvRechargeMoney;
    @BindView(R.id.tv_open_card_start_time)
    TextView tvOpenCardStartTime;
    @BindView(R.id.tv_open_card_end_time)
    TextView tvOpenCardEndTime;
    @BindView(R.id.tv_close_card_start_time)
    TextView tvCloseCardStartTime;
    @BindView(R.id.tv_close_card_end_time)
    TextView tvCloseCardEndTime;
    @BindView(R.id.et_account_point)
    EditText etAccountPoint;
    @BindView(R.id.et_account_money)
    EditText etAccountMoney;
    @BindView(R.id.et_account_cosume_money)
    EditText etAccountCosumeMoney;
    @BindView(R.id.et_account_recharge_money)
    EditText etAccountRechargeMoney;
    /**
     * The date is captured once, when the activity is built, so each date dialog opens at that day
     * rather than at the moment it is shown.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Sex picker labels, reloaded from resources on every chooseSex call; a tapped position
     * indexes this array for the label.
     */
    String[] sex;
    /**
     * Shop names in the same order as shopList, so one popup position indexes both the name and
     * the shop ID.
     */
    String[] shopLevels;
    SelectPopupWindow shopPopWindow, sexPopupWindow, statusPopWindow, levelPopWindow;
    /**
     * The intent that started this screen is reused as the result intent; putExtra overwrites
     * these keys, and any other extras it already carried go back unchanged.
     */
    Intent intent;
    /**
     * Stays null until getShopList succeeds; each later success replaces it.
     */
    ArrayList<ShopBean> shopList;
    /**
     * Stays null until getLevelList succeeds; chooseLevel reads IDs from it by popup position.
     */
    ArrayList<MemLevelInfo> memLevelList;
    String[] memLevels;
    String[] memCardStatus;
    /**
     * Operator labels for the four amount drop-downs; filterPoint maps positions 0 to 4 to the
     * operators ">", "<", "=", ">=", "<=".
     */
    String[] filters;
    /**
     * Reassigned on every filterPoint call; the click listener dismisses whichever popup is
     * current.
     */
    MemFilterPopupWindow pointFilterPop;
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);
    /**
     * Values returned as extras. They start as null and resetFilter sets them to "", so an
     * untouched filter returns null while a cleared one returns an empty string.
     */
    String PassDate_BTime, PassDate_ETime, CreateTime_ETime, CreateTime_BTime, shopid, level, state,
            Sex, point, pointOpt, Money, Money_Opt, TotalBuy, TotalBuy_Opt, TotalPay, TotalPay_Opt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_member_search);
        // Views are bound after setContentView so the layout exists, and before initView, which
        // writes to tvTitle.
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        intent = getIntent();
        tvTitle.setText("筛选");
        // Both requests are asynchronous and independent; their lists may arrive in any order, or
        // never if they fail.
        getLevelList();
        getShopList();
        // Loaded here because filterPoint indexes this array and does not reload it.
        filters = UIUtils.getStringArray(R.array.choose_point);
    }

    /**
     * Posts to the shared interface endpoint. The company code is sent in plain text, while the
     * account name and the operation name under "do" are DES-encrypted. Success replaces
     * memLevelList; failure shows the server message and leaves the list as it was.
     */
    private void getLevelList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        map.put("do", DESEncryption.encrypt(HttpUrlConstant.SelectLevelList()));
        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), map, new SmartCallback<MemLevelResult>() {
            @Override
            public void onSuccess(int code, MemLevelResult result) {
                // onClick opens the level picker only once this list is non-null and non-empty.
                memLevelList = result.getData();
            }

            @Override
            public void onFailure(int code, String msg) {
                showMsg(msg);
            }
        }, MemLevelResult.class);
    }

    /**
     * Same request shape as getLevelList, but with the shop-list operation; success replaces
     * shopList.
     */
    private void getShopList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        map.put("do", DESEncryption.encrypt(HttpUrlConstant.SelectShopList()));
        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), map, new SmartCallback<ShopResult>() {
            @Override
            public void onSuccess(int code, ShopResult result) {
                shopList = result.getData();
            }

            @Override
            public void onFailure(int code, String msg) {
                showMsg(msg);
            }
        }, ShopResult.class);
    }


    @OnClick({R.id.rel_choose_mem_level, R.id.rel_choose_comp, R.id.rel_choose_mem_status, R.id.rel_choose_mem_sex,
            R.id.tv_account_point, R.id.tv_account_yue, R.id.tv_couseme_money, R.id.tv_recharge_money,
            R.id.btn_sure, R.id.btn_clear, R.id.tv_open_card_start_time, R.id.tv_open_card_end_time,
            R.id.tv_close_card_start_time, R.id.tv_close_card_end_time})
    void onClick(View view) {
        // Taps that CommonUtils.isFastClick flags are dropped before any popup, dialog or result
        // is produced.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rel_choose_mem_level:
                // With no levels loaded yet, the tap re-sends the request instead of opening a
                // picker, and the user must tap again after it succeeds.
                if (memLevelList != null && memLevelList.size() > 0) {
                    chooseLevel();
                } else {
                    getLevelList();
                }
                break;
            case R.id.rel_choose_comp:
                // Same retry rule as the level row, applied to the shop list.
                if (shopList != null && shopList.size() > 0) {
                    chooseShop();
                } else {
                    getShopList();
                }
                break;
            case R.id.rel_choose_mem_status:
                chooseStatus();
                break;
            case R.id.rel_choose_mem_sex:
                chooseSex();
                break;
            // The index tells filterPoint which operator field and label to set: 0 points, 1
            // balance, 2 consumption, 3 recharge.
            case R.id.tv_account_point:
                filterPoint(0, tvAccountPoint);
                break;
            case R.id.tv_account_yue:
                filterPoint(1, tvAccountYue);
                break;
            case R.id.tv_couseme_money:
                filterPoint(2, tvCousemeMoney);
                break;
            case R.id.tv_recharge_money:
                filterPoint(3, tvRechargeMoney);
                break;
            case R.id.btn_sure:
                // The four amounts are taken from the edit boxes only at confirm time and trimmed,
                // so an empty box yields "" while its operator may still be null.
                point = etAccountPoint.getText().toString().trim();
                Money = etAccountMoney.getText().toString().trim();
                TotalBuy = etAccountCosumeMoney.getText().toString().trim();
                TotalPay = etAccountRechargeMoney.getText().toString().trim();
                intent.putExtra("Level", level);
                intent.putExtra("ShopID", shopid);
                intent.putExtra("State", state);
                intent.putExtra("Sex", Sex);
                intent.putExtra("Point", point);
                intent.putExtra("Point_Opt", pointOpt);
                intent.putExtra("Money", Money);
                intent.putExtra("Money_Opt", Money_Opt);
                intent.putExtra("TotalBuy", TotalBuy);
                intent.putExtra("TotalBuy_Opt", TotalBuy_Opt);
                intent.putExtra("TotalPay", TotalPay);
                intent.putExtra("TotalPay_Opt", TotalPay_Opt);
                intent.putExtra("CreateTime_BTime", CreateTime_BTime);
                intent.putExtra("CreateTime_ETime", CreateTime_ETime);
                intent.putExtra("PassDate_BTime", PassDate_BTime);
                intent.putExtra("PassDate_ETime", PassDate_ETime);
                // The launching screen receives the filters only through this RESULT_OK intent;
                // leaving by any other route returns no extras.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_clear:
                // Only resets the values on screen; the user still has to confirm to send the
                // cleared filters back.
                resetFilter();
                break;
            case R.id.tv_open_card_start_time:
                // Codes 0 to 3 pick the open-card start, open-card end, close-card start or
                // close-card end field in chooseTime.
                chooseTime(0);
                break;
            case R.id.tv_open_card_end_time:
                chooseTime(1);
                break;
            case R.id.tv_close_card_start_time:
                chooseTime(2);
                break;
            case R.id.tv_close_card_end_time:
                chooseTime(3);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the name array in shopList order. A tap stores that shop's ID, not its name, and
     * shows the name in the row. If shopList were replaced between building and tapping, the ID
     * would come from the new list.
     */
    private void chooseShop() {
        shopLevels = new String[shopList.size()];
        for (int i = 0; i < shopList.size(); i++) {
            shopLevels[i] = shopList.get(i).getName();
        }
        shopPopWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shopid = shopList.get(position).getID();
                tvChooseComp.setText(shopLevels[position]);
                shopPopWindow.dismiss();
            }
        }, shopLevels);
        // The popup is anchored to the root view at the bottom, centred horizontally.
        shopPopWindow.showAtLocation(findViewById(R.id.root),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//需要指定Gravity，默认情况是center.

    }

    /**
     * Every filter value becomes "" and every label returns to its default prompt. The loaded
     * level and shop lists are kept, so the pickers open again without a new request.
     */
    private void resetFilter() {
        level = "";
        shopid = "";
        state = "";
        Sex = "";
        point = "";
        pointOpt = "";
        Money = "";
        Money_Opt = "";
        TotalBuy = "";
        TotalBuy_Opt = "";
        TotalPay = "";
        TotalPay_Opt = "";
        CreateTime_BTime = "";
        CreateTime_ETime = "";
        PassDate_BTime = "";
        PassDate_ETime = "";
        etAccountPoint.setText("");
        etAccountMoney.setText("");
        etAccountCosumeMoney.setText("");
        etAccountRechargeMoney.setText("");
        tvChooseMemLevel.setText("请选择");
        tvChooseComp.setText("请选择");
        tvChooseMemStatus.setText("请选择");
        tvChooseMemSex.setText("请选择");
        tvAccountPoint.setText("大于");
        tvAccountYue.setText("大于");
        tvCousemeMoney.setText("大于");
        tvRechargeMoney.setText("大于");
        tvOpenCardStartTime.setText("开始时间");
        tvOpenCardEndTime.setText("结束时间");
        tvCloseCardStartTime.setText("开始时间");
        tvCloseCardEndTime.setText("结束时间");
    }

    /**
     * Opens a date dialog for one of four fields chosen by type. The picked date is shown as
     * CommonUtils.getDate formats it, and is stored as a "yyyy-MM-dd HH:mm:ss" string built from
     * the timestamp that CommonUtils.getBirthTimestamp derives from that date. Start and end dates
     * are not compared, so an end may come before its start.
     */
    private void chooseTime(int type) {
        CustomDatePickerDialog cdp =CustomDatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                String date = CommonUtils.getDate(year, monthOfYear, dayOfMonth);
                long birthTimestamp = CommonUtils.getBirthTimestamp(date);
                // Only the open-card start refuses a date whose timestamp is later than now; the
                // message is shown and neither the label nor the value changes. The other three
                // fields accept future dates.
                if(type == 0&&birthTimestamp>System.currentTimeMillis()){
                    showMsg("开卡开始时间不能选择未来日期");
                    return;
                }
                // The label and the stored value are set together, so the shown date and the
                // returned string always come from the same pick.
                switch (type) {
                    case 0:
                        tvOpenCardStartTime.setText(date);
                        CreateTime_BTime = CommonUtils.getDateStr(birthTimestamp, "yyyy-MM-dd HH:mm:ss");
                        break;
                    case 1:
                        tvOpenCardEndTime.setText(date);
                        CreateTime_ETime = CommonUtils.getDateStr(birthTimestamp, "yyyy-MM-dd HH:mm:ss");
                        break;
                    case 2:
                        tvCloseCardStartTime.setText(date);
                        PassDate_BTime = CommonUtils.getDateStr(birthTimestamp, "yyyy-MM-dd HH:mm:ss");
                        break;
                    case 3:
                        tvCloseCardEndTime.setText(date);
                        PassDate_ETime = CommonUtils.getDateStr(birthTimestamp, "yyyy-MM-dd HH:mm:ss");
                        break;
                }
            }
        }, year, month, day,true);
        cdp.setVibrate(true);
        // The dialog offers years 2016 through 2036, though it opens at the current date.
        cdp.setYearRange(2016, 2036);
        // Shown as a dialog fragment through the support fragment manager, with no tag.
        cdp.show(getSupportFragmentManager(), null);
    }

    /**
     * i picks which amount filter to change, and the view argument only anchors the drop-down. The
     * listener's own view parameter hides it, so the labels are set through fields. For example, i
     * = 1 with position 3 sets tvAccountYue to filters[3] and Money_Opt to ">=". A position above
     * 4 changes the label but leaves the operator as it was.
     */
    private void filterPoint(int i, TextView view) {
        pointFilterPop = new MemFilterPopupWindow(this, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each branch sets its own label and operator, so choosing an operator for one
                // amount never touches another's.
                switch (i) {
                    case 0:
                        tvAccountPoint.setText(filters[position]);
                        switch (position) {
                            case 0:
                                pointOpt = ">";
                                break;
                            case 1:
                                pointOpt = "<";
                                break;
                            case 2:
                                pointOpt = "=";
                                break;
                            case 3:
                                pointOpt = ">=";
                                break;
                            case 4:
                                pointOpt = "<=";
                                break;
                        }
                        break;
                    case 1:
                        tvAccountYue.setText(filters[position]);
                        switch (position) {
                            case 0:
                                Money_Opt = ">";
                                break;
                            case 1:
                                Money_Opt = "<";
                                break;
                            case 2:
                                Money_Opt = "=";
                                break;
                            case 3:
                                Money_Opt = ">=";
                                break;
                            case 4:
                                Money_Opt = "<=";
                                break;
                        }
                        break;
                    case 2:
                        tvCousemeMoney.setText(filters[position]);
                        switch (position) {
                            case 0:
                                TotalBuy_Opt = ">";
                                break;
                            case 1:
                                TotalBuy_Opt = "<";
                                break;
                            case 2:
                                TotalBuy_Opt = "=";
                                break;
                            case 3:
                                TotalBuy_Opt = ">=";
                                break;
                            case 4:
                                TotalBuy_Opt = "<=";
                                break;
                        }
                        break;
                    case 3:
                        tvRechargeMoney.setText(filters[position]);
                        switch (position) {
                            case 0:
                                TotalPay_Opt = ">";
                                break;
                            case 1:
                                TotalPay_Opt = "<";
                                break;
                            case 2:
                                TotalPay_Opt = "=";
                                break;
                            case 3:
                                TotalPay_Opt = ">=";
                                break;
                            case 4:
                                TotalPay_Opt = "<=";
                                break;
                        }
                        break;
                }
                // Dismissed after every branch, including an index or position that matches no
                // case.
                pointFilterPop.dismiss();
            }

        }, filters);

        // Dropped below the tapped label instead of at the screen bottom used by the pickers.
        pointFilterPop.showAsDropDown(view);
    }

    /**
     * The status value sent back is the position as a string, so the third entry in the status
     * array gives state "2".
     */
    private void chooseStatus() {
        memCardStatus = UIUtils.getStringArray(R.array.choose_mem_card_status);
        statusPopWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvChooseMemStatus.setText(memCardStatus[position]);
                // The position is turned into a string by concatenation, giving values like "0" or
                // "1" rather than the label text.
                state = position + "";
                statusPopWindow.dismiss();
            }
        }, memCardStatus);
        statusPopWindow.showAtLocation(findViewById(R.id.root),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//需要指定Gravity，默认情况是center.
    }

    /**
     * The returned Sex value is the position as a string, in the order of the choose_sex array;
     * for example, the second entry gives "1".
     */
    private void chooseSex() {
        sex = UIUtils.getStringArray(R.array.choose_sex);
        sexPopupWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Sex = position + "";
                tvChooseMemSex.setText(sex[position]);
                sexPopupWindow.dismiss();
            }
        }, sex);
        sexPopupWindow.showAtLocation(findViewById(R.id.root),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//需要指定Gravity，默认情况是center.
    }

    /**
     * The name array follows memLevelList order; a tap stores that entry's level ID as the filter
     * and shows its name.
     */
    private void chooseLevel() {
        memLevels = new String[memLevelList.size()];
        for (int i = 0; i < memLevelList.size(); i++) {
            memLevels[i] = memLevelList.get(i).getLevelName();
        }
        levelPopWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                level = memLevelList.get(position).getLevelID();
                tvChooseMemLevel.setText(memLevels[position]);
                levelPopWindow.dismiss();
            }
        }, memLevels);
        // The popup is anchored at the bottom of the root view, like the shop, status and sex
        // pickers.
        levelPopWindow.showAtLocation(findViewById(R.id.root),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//需要指定Gravity，默认情况是center.
    }
}
