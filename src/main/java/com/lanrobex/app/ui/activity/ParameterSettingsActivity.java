/*
 * Shows and edits shop parameter settings. On creation it fetches the settings object from the
 * server, copies it into the cached login info, and fills two precision labels, two percentage
 * fields and five switches from it. Switch and dialog changes write straight into the in-memory
 * sysArgument. The save button is wired only after a successful load, and it sends every value
 * back to the server. A successful save refreshes the login info and sends the user to the login
 * screen, while a failed load closes the activity. Precision values travel as integer codes:
 * setMenu writes them, and moneyDecimalDigits and pointDecimalDigits turn them back into labels.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.view.MoneyValueFilter;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class ParameterSettingsActivity extends BaseActivity {

    /**
     * ButterKnife.bind fills the bound views in onCreate, so they are null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_settlement_decimal_digits)
    TextView tvSettlementDecimalDigits;
    @BindView(R.id.tv_consume_point_decimal_digits)
    TextView tvConsumePointDecimalDigits;
    @BindView(R.id.et_point_conversion_cash_percent)
    EditText etPointConversionCashPercent;
    @BindView(R.id.et_blance_conversion_cash_percent)
    EditText etBlanceConversionCashPercent;
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.sb_manual_modify_good_price)
    SwitchButton sbManualModifyGoodPrice;
    @BindView(R.id.sb_manual_modify_order_total)
    SwitchButton sbManualModifyOrderTotal;
    @BindView(R.id.sb_user_point_blance_pwd)
    SwitchButton sbUserPointBlancePwd;
    @BindView(R.id.sb_member_data_share)
    SwitchButton sbMemberDataShare;
    @BindView(R.id.sb_good_info_share)
    SwitchButton sbGoodInfoShare;
    @BindView(R.id.rtv_save)
    RoundTextView rtvSave;
    @BindView(R.id.genderqj)
    ImageView genderqj;
    @BindView(R.id.xsqj)
    ImageView xsqj;
    @BindView(R.id.billingamountdecimal_ray)
    RoundRelativeLayout billingamountdecimalRay;
    @BindView(R.id.consumptioncreditdecimal_ray)
    RoundRelativeLayout consumptioncreditdecimalRay;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * This row is hidden when the cached JAVA_COMMON_HIDE_KEY flag is true and shown otherwise.
     */
    @BindView(R.id.rl_shard)
    RelativeLayout rl_shard;

    /**
     * Holds the settings loaded by getSysArguments and stays null until that request succeeds with
     * data. Every switch, dialog and save handler then changes this same object, so unsaved edits
     * live only here.
     */
    private SysArgumentsBean sysArgument;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parametersettings);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        ((TextView) initToolbar(toolbar).findViewById(R.id.title)).setText("参数设置");
        // The request runs asynchronously, so the views stay empty and the save button has no
        // listener until the response arrives.
        getSysArguments();
        // The default of false keeps the row visible when the key was never stored.
        if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)) {
            rl_shard.setVisibility(View.GONE);
        } else {
            rl_shard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the settings, sending only the API version as a parameter, and shows a loading
     * indicator while the call runs.
     */
    public void getSysArguments() {
        Map<String, String> map = new HashMap<>();
        map.put("APIVersionNumber", Constant.APIVersionNumber);
        showLoading();
        NetClient.postJsonAsyn("GetSysArgument", map, new NetClient.ResultCallback<BaseResult<SysArgumentsBean, String, String>>() {
            @Override
            public void onSuccess(int actionType, BaseResult<SysArgumentsBean, String, String> result) {
                hideLoading();
                // When the result or its data is null, the indicator is hidden but nothing is
                // filled and no listener is attached, so the save button does nothing.
                if (result != null && result.getData() != null) {
                    sysArgument = result.getData();
                    // Handing the loaded settings to the login info keeps the app-wide login info
                    // in step with what this screen shows.
                    LoginBean info = NewNakeApplication.getInstance().getLoginInfo();
                    if (info != null) {
                        info.setSysArguments(sysArgument);
                    }
                    // The stored integer codes are turned into labels; an unknown code shows the
                    // default label rather than failing.
                    tvSettlementDecimalDigits.setText(moneyDecimalDigits(sysArgument.getMoneyPrecision()));
                    tvConsumePointDecimalDigits.setText(pointDecimalDigits(sysArgument.getPointPrecision()));
                    // String concatenation prints the double the way Java does, so a stored 10
                    // appears as "10.0".
                    etPointConversionCashPercent.setText("" + sysArgument.getPointOffsetCashPrecent());
                    etBlanceConversionCashPercent.setText("" + sysArgument.getMoneyWithdrawCashPrecent());
                    // Moving the cursor to the end of the text makes typing append to the loaded
                    // value.
                    etPointConversionCashPercent.setSelection(etPointConversionCashPercent.length());
                    etBlanceConversionCashPercent.setSelection(etBlanceConversionCashPercent.length());
                    // Each switch is on only when its flag is exactly 1; any other value shows as
                    // off.
                    sbManualModifyGoodPrice.setChecked(sysArgument.getIsAllowModifyGoodsPrice() == 1);
                    sbManualModifyOrderTotal.setChecked(sysArgument.getIsAllowModifyOrderTotal() == 1);
                    sbUserPointBlancePwd.setChecked(sysArgument.getIsEnableSecurityPwd() == 1);
                    sbMemberDataShare.setChecked(sysArgument.getMemberIsSharedBetweenShop() == 1);
                    sbGoodInfoShare.setChecked(sysArgument.getGoodsIsSharedBetweenShop() == 1);
                    // Installs a MoneyValueFilter configured with setDigits(2); setFilters
                    // replaces any filters the field already had.
                    etPointConversionCashPercent.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
                    etBlanceConversionCashPercent.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(2)});
                    // These listeners are registered after the setChecked calls above, so filling
                    // in the switches does not fire them. Each one stores the switch state in
                    // sysArgument as 1 or 0.
                    sbManualModifyGoodPrice.setOnCheckedChangeListener((view, isChecked) -> {
                        sysArgument.setIsAllowModifyGoodsPrice(isChecked ? 1 : 0);
                    });
                    sbManualModifyOrderTotal.setOnCheckedChangeListener((view, isChecked) -> {
                        sysArgument.setIsAllowModifyOrderTotal(isChecked ? 1 : 0);
                    });
                    sbUserPointBlancePwd.setOnCheckedChangeListener((view, isChecked) -> {
                        sysArgument.setIsEnableSecurityPwd(isChecked ? 1 : 0);
                    });
                    sbMemberDataShare.setOnCheckedChangeListener((view, isChecked) -> {
                        sysArgument.setMemberIsSharedBetweenShop(isChecked ? 1 : 0);
                    });
                    sbGoodInfoShare.setOnCheckedChangeListener((view, isChecked) -> {
                        sysArgument.setGoodsIsSharedBetweenShop(isChecked ? 1 : 0);
                    });
                    // The save handler checks both percentage fields, copies them into
                    // sysArgument, then posts every setting as a string.
                    rtvSave.setOnClickListener(v -> {
                        String pointRate = etPointConversionCashPercent.getText().toString().trim();
                        String blanceRate = etBlanceConversionCashPercent.getText().toString().trim();
                        // Only emptiness is checked here; the two messages ask for the point
                        // conversion ratio and the balance conversion ratio respectively.
                        if (TextUtils.isEmpty(pointRate)) {
                            ToastUtil.show("请输入积分兑换比例");
                            return;
                        } else if (TextUtils.isEmpty(blanceRate)) {
                            ToastUtil.show("请输入余额兑换比例");
                            return;
                        }

                        // BigDecimal parses the trimmed text before it is converted to double; for
                        // example, "12.5" is stored as 12.5 and later sent as "12.5".
                        sysArgument.setPointOffsetCashPrecent(new BigDecimal(pointRate).doubleValue());
                        sysArgument.setMoneyWithdrawCashPrecent(new BigDecimal(blanceRate).doubleValue());
                        Map<String, String> map = new HashMap<>();
                        // All values are sent as strings, integers through Integer.toString and
                        // percentages through Double.toString, so a percentage of 10 is sent as
                        // "10.0".
                        map.put("PointPrecision", Integer.toString(sysArgument.getPointPrecision()));
                        map.put("MoneyPrecision", Integer.toString(sysArgument.getMoneyPrecision()));
                        map.put("PointOffsetCashPrecent", Double.toString(sysArgument.getPointOffsetCashPrecent()));
                        map.put("MoneyWithdrawCashPrecent", Double.toString(sysArgument.getMoneyWithdrawCashPrecent()));
                        map.put("IsAllowModifyGoodsPrice", Integer.toString(sysArgument.getIsAllowModifyGoodsPrice()));
                        map.put("IsAllowModifyOrderTotal", Integer.toString(sysArgument.getIsAllowModifyOrderTotal()));
                        map.put("IsEnableSecurityPwd", Integer.toString(sysArgument.getIsEnableSecurityPwd()));
                        map.put("MemberIsSharedBetweenShop", Integer.toString(sysArgument.getMemberIsSharedBetweenShop()));
                        map.put("GoodsIsSharedBetweenShop", Integer.toString(sysArgument.getGoodsIsSharedBetweenShop()));
                        map.put("APIVersionNumber", Constant.APIVersionNumber);
                        // Logs the full request body as JSON before sending it.
                        LogUtils.f("SaveSysArgument Params:" + GeneralUtils.getGsonUtil().toJson(map));
                        // Unlike the load, the save call shows no loading indicator.
                        NetClient.postJsonAsyn("SaveSysArgument", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {

                            @Override
                            public void onSuccess(int actionType, BaseResult<String, String, String> result) {
                                ToastUtil.show("参数保存成功");
                                // The login info is refreshed only after the server accepts the
                                // save, and then the user is sent to the login screen.
                                LoginBean info = NewNakeApplication.getInstance().getLoginInfo();
                                if (info != null) {
                                    info.setSysArguments(sysArgument);
                                }
                                NewNakeApplication.getInstance().jumpToLoginActivity();
                            }

                            @Override
                            public void onFailure(int actionType, String msg) {
                                // On failure the edits remain in sysArgument and the screen stays
                                // open, so the user can tap save again.
                                ToastUtil.show(msg);
                            }
                        });


                    });
                }
            }

            @Override
            public void onFailure(int actionType, String msg) {
                hideLoading();
                LogUtils.f("GetSysArgument onFailure：" + actionType + "--" + msg);
                ToastUtil.show(msg);
                finish();
            }
        });
    }


    /**
     * Opens the choice dialog for the tapped row; setMenu gets flag 0 for money precision and flag
     * 1 for point precision.
     */
    @OnClick({R.id.billingamountdecimal_ray, R.id.consumptioncreditdecimal_ray})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.billingamountdecimal_ray:
                String[] moneyDecimalTypeArray = {"保留两位小数(四舍五入)", "保留整数(舍弃小数)", "保留一位小数(舍弃第二位小数)"};
                setMenu(tvSettlementDecimalDigits, moneyDecimalTypeArray, "金额小数设置", 0);
                break;
            case R.id.consumptioncreditdecimal_ray:
                String[] pointDecimalTypeArray = {"保留两位小数", "保留整数(四舍五入)", "保留整数(舍弃小数)", "保留一位小数", "保留三位小数"};
                setMenu(tvConsumePointDecimalDigits, pointDecimalTypeArray, "积分小数设置", 1);
                break;
        }
    }

    /**
     * Shows a single-choice dialog with no item preselected (-1). The callback writes the chosen
     * label into tv and stores the matching code in sysArgument, but nothing is sent to the server
     * until save is pressed.
     */
    void setMenu(TextView tv, String[] data, String title, int menuFlag) {
        new MaterialDialog.Builder(this)
                .title(title) // 设置 标题
                .positiveText("确认")
                .items(data)
                .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                    if (sysArgument == null) {
                        return true;
                    }
                    // A null or empty text leaves the label unchanged, but the code below is still
                    // updated.
                    if (!TextUtils.isEmpty(text))
                        tv.setText(text.toString());
                    switch (menuFlag) {
                        case 0:
                            // Money codes are not the item index: index 1 stores 2, index 2 stores
                            // 7, and anything else stores 0. For example, choosing the third item
                            // (index 2) stores 7, which moneyDecimalDigits maps back to the same
                            // label.
                            if (which == 1) {//金额小数保留整数(舍弃小数)
                                sysArgument.setMoneyPrecision(2);
                            } else if (which == 2) {//保留一位小数(舍弃第二位小数)
                                sysArgument.setMoneyPrecision(7);
                            } else {//金额小数保留两位小数,默认
                                sysArgument.setMoneyPrecision(0);
                            }
                            break;
                        case 1:
                            // Point codes equal the item index, 0 to 4, matching the cases in
                            // pointDecimalDigits; for example, the fourth item stores 3.
                            sysArgument.setPointPrecision(which);
                            break;
                    }
                    // Returning true accepts the selection in the dialog.
                    return true;
                })
                .show();
    }

    /**
     * Maps a money precision code to its label. Codes 1 and 2 share one label and codes 3 and 7
     * share another, so besides the 0, 2 and 7 that setMenu writes, a loaded 1 or 3 also gets a
     * label. Any other code falls back to the two-decimal default.
     */
    private String moneyDecimalDigits(int type) {
        String retval = "保留两位小数(四舍五入)";
        switch (type) {
            case 0://金额小数保留两位小数
                break;
            case 1:
            case 2://保留整数(舍弃小数)
                retval = "保留整数(舍弃小数)";
                break;
            case 3:
            case 7://保留一位小数(舍弃第二位小数)
                retval = "保留一位小数(舍弃第二位小数)";
                break;
        }
        return retval;
    }

    /**
     * Maps a point precision code from 0 to 4 to its label; any other code, such as 5, falls back
     * to the two-decimal default.
     */
    private String pointDecimalDigits(int type) {
        String retval = "保留两位小数";
        switch (type) {
            case 0://积分小数保留两位小数
                break;
            case 1://积分小数保留整数(四舍五入)
                retval = "保留整数(四舍五入)";
                break;
            case 2://积分小数保留整数(舍弃小数)
                retval = "保留整数(舍弃小数)";
                break;
            case 3://积分小数保留一位小数
                retval = "保留一位小数";
                break;
            case 4://积分小数保留三位小数
                retval = "保留三位小数";
                break;
        }
        return retval;
    }

}
