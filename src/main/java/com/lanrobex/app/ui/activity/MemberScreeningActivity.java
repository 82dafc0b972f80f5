/*
 * Collects member search criteria into one MemberFilter and returns it to the caller. On creation
 * it requests the member level list and the shop list; each response fills a bean list and a
 * matching name list that the selection dialogs use. Date fields share one lazily built date
 * picker, and setTimeType tells the picker callback which field to fill. The shop, level, state
 * and month rows open list dialogs whose choice updates a label and a filter field. The query
 * button puts the filter into the launching intent and finishes with RESULT_OK.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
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
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.MemberFilter;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.BindMemLeveBean;
import com.lanrobex.app.net.http.response.ShopBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员条件筛选
 */
public class MemberScreeningActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_pass_starttime)
    TextView tvPassStarttime;
    @BindView(R.id.tv_pass_endtime)
    TextView tvPassEndtime;
    @BindView(R.id.tv_create_starttime)
    TextView tvCreateStarttime;
    @BindView(R.id.tv_create_endtime)
    TextView tvCreateEndtime;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_shop)
    TextView tvShop;

    /**
     * A single instance mutated by every selection; criteria the user never picks keep whatever
     * MemberFilter starts with.
     */
    private MemberFilter memberFilter = new MemberFilter();

    /**
     * Codes: 0 creation start, 1 creation end, 2 pass start, 3 pass end; each click sets this
     * before showing the picker.
     */
    private int setTimeType = 0;
    /**
     * Built on first use in selectTime and reused for all four date fields.
     */
    private TimePickerView timePickerView = null;
    /**
     * Index i here names memLevelList.get(i); dialog positions rely on both lists being filled
     * together in the same order.
     */
    private List<String> levelNmae = new ArrayList<>();
    /**
     * Parallel to shopList in the same way levelNmae is parallel to memLevelList.
     */
    private List<String> shopName = new ArrayList<>();
    private List<BindMemLeveBean> memLevelList = new ArrayList<>();
    private List<ShopBean> shopList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memberscreening);
        ButterKnife.bind(this);
        iniview();
        // Both requests run asynchronously, so a level or shop dialog opened before its response
        // arrives lists no items.
        bindMemLevelList();
        getShopList();
    }

    private void iniview() {
        TextView title = initToolbar(toolbar).findViewById(R.id.title);
        title.setText("会员筛选");
    }


    /**
     * One handler for all nine clickable ids; it dispatches on the clicked view's id.
     */
    @OnClick({R.id.tv_create_starttime, R.id.tv_pass_starttime, R.id.tv_create_endtime, R.id.rtv_query, R.id.rl_shop, R.id.rl_level, R.id.rl_month, R.id.tv_pass_endtime, R.id.rl_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_create_starttime:
                setTimeType = 0;
                selectTime();
                break;
            case R.id.tv_pass_starttime:
                setTimeType = 2;
                selectTime();
                break;
            case R.id.tv_pass_endtime:
                setTimeType = 3;
                selectTime();
                break;
            case R.id.tv_create_endtime:
                setTimeType = 1;
                selectTime();
                break;
            case R.id.rl_shop:
                new MaterialDialog.Builder(this)
                        .title("选择店铺")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(shopName)
                        .itemsCallback((dialog, view1, position, text) -> {
                            LogUtils.v("  " + position + "    " + String.valueOf(text));
                            tvShop.setText(text);
                            // position indexes shopList directly, which is valid because shopName
                            // was built from the same data in the same order.
                            ShopBean shopBean = shopList.get(position);
                            memberFilter.shop = shopBean.getId();
                        })
                        .show();
                break;
            case R.id.rl_level:
                new MaterialDialog.Builder(this)
                        .title("选择等级")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(levelNmae)
                        .itemsCallback((dialog, view1, position, text) -> {
                            LogUtils.v("  " + position + "    " + String.valueOf(text));
                            tvLevel.setText(text);
                            // Same index pairing as the shop dialog, here between levelNmae and
                            // memLevelList.
                            BindMemLeveBean bindMemLeveBean = memLevelList.get(position);
                            memberFilter.level = bindMemLeveBean.getId();

                        })
                        .show();
                break;
            case R.id.rl_state:
                String[] states = {"正常", "锁定"};
                new MaterialDialog.Builder(this)
                        .title("选择会员状态")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(states)
                        .itemsCallback((dialog, view1, position, text) -> {
                            LogUtils.v("  " + position + "    " + String.valueOf(text));
                            // The state is stored as its list index in text form: the first entry
                            // gives "0" and the second gives "1".
                            memberFilter.state = position + "";
                            tvState.setText(text);
                        })
                        .show();
                break;
            case R.id.rl_month:
                String[] months = {"1月", "2月", "3月", "4月", "5月", "6月",
                        "7月", "8月", "9月", "10月", "11月", "12月"};
                new MaterialDialog.Builder(this)
                        .title("选择生日月份")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(months)
                        .itemsCallback((dialog, view1, position, text) -> {
                            LogUtils.v("  " + position + "    " + String.valueOf(text));
                            // Dialog positions start at 0, so adding 1 gives the calendar month:
                            // the third entry, position 2, stores "3".
                            memberFilter.birthdayMonth = (position + 1) + "";
                            tvMonth.setText(text);
                        })
                        .show();
                break;
            case R.id.rtv_query:
                // The launching intent is reused as the result intent, so its existing extras are
                // returned along with the filter.
                Intent intent = getIntent();
                intent.putExtra("MemberFilter", memberFilter);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void selectTime() {
        if (timePickerView == null) {
            // The callback reads setTimeType when a date is submitted, not when the picker is
            // built, so the reused picker writes to whichever field was clicked last.
            timePickerView = new TimePickerBuilder(this, (date, v) -> {
                // A date such as yyyy-MM-dd becomes the eight digits yyyyMMdd once the dashes are
                // removed below.
                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
                String times = sd.format(date);
                if (!TextUtils.isEmpty(times)) {
                    switch (setTimeType) {
                        case 0:
                            tvCreateStarttime.setText(times);
                            // Creation bounds get a time suffix: the start gets 000000 and the end
                            // gets 235959, so both chosen days fall inside the range.
                            memberFilter.createBeginTime = times.replace("-", "") + "000000";
                            break;
                        case 1:
                            tvCreateEndtime.setText(times);
                            memberFilter.createEndTime = times.replace("-", "") + "235959";
                            break;
                        case 2:
                            tvPassStarttime.setText(times);
                            // Pass dates keep only the eight-digit date, with no time suffix.
                            memberFilter.passBeginTime = times.replace("-", "");
                            break;
                        case 3:
                            tvPassEndtime.setText(times);
                            memberFilter.passEndTime = times.replace("-", "");
                            break;
                    }
                }

            }).setSubmitColor(getResources().getColor(R.color.themecolor))//确定按钮文字颜色
                    .setCancelColor(getResources().getColor(R.color.themecolor))//取消按钮文字颜色
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .build();
        }
        timePickerView.show();
    }

    /**
     * 绑定会员等级列表
     */
    public void bindMemLevelList() {
        Map<String, String> map = new HashMap<>();
        NetClient.postJsonAsyn("BindMemLevelList", map, new NetClient.ResultCallback<BaseResult<List<BindMemLeveBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<BindMemLeveBean>, String, String> result) {
                LogUtils.d("  成功了 ");
                // A null or empty list leaves the previously loaded levels in place.
                if (result.getData() != null && result.getData().size() > 0) {
                    // Both lists are cleared before refilling, so a repeated call does not
                    // duplicate entries.
                    memLevelList.clear();
                    memLevelList.addAll(result.getData());
                    levelNmae.clear();
                    for (BindMemLeveBean bean : result.getData()) {
                        levelNmae.add(bean.getLevelName());
                    }
                }


            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 获取商家店铺列表
     */
    public void getShopList() {
        Map<String, String> map = new HashMap<>();
        NetClient.postJsonAsyn("GetShopList", map, new NetClient.ResultCallback<BaseResult<List<ShopBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<ShopBean>, String, String> result) {
                LogUtils.d("  成功了 ");
                // Logs 0 when the response carries no data, avoiding a null dereference in the log
                // line.
                LogUtils.v("  个数 " + (result.getData() == null ? 0 : result.getData().size()));
                // As with levels, a null or empty response keeps the earlier shop lists untouched.
                if (result.getData() != null && result.getData().size() > 0) {
                    shopList.clear();
                    shopList.addAll(result.getData());
                    shopName.clear();
                    for (ShopBean bean : result.getData()) {
                        shopName.add(bean.getShopName());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure only shows a toast, and the shop dialog stays empty until a later
                // successful load.
                ToastUtil.show(msg);
            }
        });
    }

}
