/*
 * Add/edit screen for one expense record. The amount is typed on an on-screen keypad into
 * resultStringBuilder, mirrored to tvResult. The user picks a second-level category from a
 * two-level list fetched from the server, a date from a picker and a remark. Save calls the add or
 * the update endpoint. Edit mode holds when the launching Intent carries a PayoutDetailsBean under
 * "bean". The activity is registered with EventBus from onCreate to onDestroy: a type-0
 * NoticeMessageEvent reloads the categories, and each successful save posts a type-1 event.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.ClassBean;
import com.lanrobex.app.data.bean.NoticeMessageEvent;
import com.lanrobex.app.data.bean.OrderDetailsBean;
import com.lanrobex.app.data.bean.PayoutDetailsBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.view.WrapGridView;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增编辑支出
 */
public class PayoutAddEditActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_class)
    ListView lvClass;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_done)
    TextView tvDone;//完成 新增 修改都用
    @BindView(R.id.tv_date)
    TextView tvDate;//日期
    private ParentClassAdapter parentClassAdapter;
    /**
     * Holds only parent categories (parentId "0") that still have children after getList. The
     * adapter keeps this same list object, so getList clears and refills it in place and then
     * calls notifyDataSetChanged instead of creating a new list.
     */
    private ArrayList<ClassBean> totalClassBeanList;//总的数据 父类的
    /**
     * The chosen child category whose id and parentId are sent on save. getList sets it after
     * loading, a tap in SonClassAdapter changes it, and SonClassAdapter compares every child's id
     * against it while binding.
     */
    private ClassBean currentSelectBean;
    /**
     * Stays empty until edit mode fills it or the picker reports a date. It is sent as Date only
     * when the date label is not "今天".
     */
    private String selectTime = ""; //yyyyMMdd
    /**
     * Computed once in onCreate, so it is compared against selectTime and sent as the default
     * date.
     */
    private String todayTime = "";//yyyyMMdd

    //bean不为空时为修改
    private PayoutDetailsBean payoutDetailsBean;

    /**
     * Registers with EventBus before the layout is set, pairing with unregister in onDestroy. The
     * right toolbar action is shown and labelled, the add or edit form is filled, and the category
     * load is started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.act_payoutadd);
        ButterKnife.bind(this);

        View mToolbarView = initToolbar(toolbar);
        TextView titleTv = mToolbarView.findViewById(R.id.title);
        LinearLayout rightLl = mToolbarView.findViewById(R.id.ll_right_lay);
        TextView righttitle = mToolbarView.findViewById(R.id.tv_righttitle);
        rightLl.setVisibility(View.VISIBLE);
        righttitle.setText("分类\n管理");

        // Same yyyyMMdd shape as selectTime, so plain string equality decides whether a date is
        // today.
        todayTime = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));

        // A null extra means add mode. Every later branch on payoutDetailsBean depends on this
        // single read.
        payoutDetailsBean = (PayoutDetailsBean) getIntent().getSerializableExtra("bean");

        if (payoutDetailsBean == null) {
            titleTv.setText("新增支出");
        } else {
            titleTv.setText("编辑支出");
            // The old amount goes into the hint, not the text, so the keypad starts empty.
            // editPayout falls back to this hint when nothing has been typed.
            String showResult = CommonUtils.showDouble(payoutDetailsBean.getMoney(), true);
            tvResult.setHint(showResult);
            etRemark.setText(payoutDetailsBean.getRemark());
            // The numeric date becomes a string by concatenation, e.g. 20181212 → "20181212", so
            // it can be compared with todayTime and parsed by the picker.
            selectTime = "" + payoutDetailsBean.getDate();
            if (selectTime.equals(todayTime)) {
                tvDate.setText("今天");
            } else {
                tvDate.setText(TimeUtil.getYearByLong(payoutDetailsBean.getDate()));
            }
        }

        // The adapter is attached to an empty list first; rows appear when the asynchronous
        // getList callback fills the list and notifies.
        totalClassBeanList = new ArrayList<>();
        parentClassAdapter = new ParentClassAdapter(this, totalClassBeanList, R.layout.item_class);
        lvClass.setAdapter(parentClassAdapter);

        getList(); //获得支出分类

        // Opens category management. Category changes reach this screen only through a type-0
        // NoticeMessageEvent handled in onMessageEvent.
        rightLl.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(PayoutAddEditActivity.this, ClassManageActivity.class));
            }
        });
    }

    /**
     * One handler serves the whole keypad, the date row and the done button. Digit, "00" and point
     * keys all route into setValue, which owns the length and decimal rules.
     */
    @OnClick({R.id.tv_zero, R.id.fl_date, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight, R.id.tv_nine, R.id.tv_point, R.id.iv_clear, R.id.tv_done, R.id.tv_zerotwo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_zero:
                //  显示如果为0，则不允许在输入
                double d = CommonUtils.getDoubleValue(resultStringBuilder.toString());
                // Blocks repeated leading zeros. With "0" in the buffer another 0 is ignored, but
                // "0." has a point, so 0 is accepted and gives "0.0".
                if (d == 0 && resultStringBuilder.length() > 0 && !resultStringBuilder.toString().contains(".")) {
                    return;
                }
                setValue(true, false, "0");
                break;
            case R.id.fl_date:
                // The picker is built lazily and reused. A successful add sets it back to null, so
                // it is rebuilt for the next entry.
                if (timePickerView == null) {
                    //时间选择器
                    timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            String dateText = format.format(date);
                            // "2018-12-12" → "20181212", so the result matches todayTime's format.
                            // The label shows "今天" or the dashed form.
                            selectTime = dateText.replace("-","");
                            if(selectTime.equals(todayTime)){
                                tvDate.setText("今天");
                            } else {
                                tvDate.setText(dateText);
                            }
                        }
                    })
                            .setSubmitColor(getResources().getColor(R.color.themecolor))
                            .setCancelColor(getResources().getColor(R.color.themecolor))
                            .setType(new boolean[]{true, true, true, false, false, false}) //年月日时分秒 的显示与否，不设置则默认全部显示
                            .build();
                }
                // In edit mode the picker opens on the stored date. A parse failure leaves date
                // null, and the picker then keeps whatever date it already had.
                if (payoutDetailsBean != null) {
                    Date date = null;
                    try {
                        date = new SimpleDateFormat("yyyyMMdd").parse(selectTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (date != null) {
                        Calendar c = DateUtils.dataToCalendar(date);
                        timePickerView.setDate(c);
                    }
                }
                timePickerView.show();
                break;

            case R.id.tv_one:
                //点击选择几就显示几
                setValue(true, false, "1");
                break;
            case R.id.tv_two:
                setValue(true, false, "2");
                break;
            case R.id.tv_three:
                setValue(true, false, "3");
                break;
            case R.id.tv_four:
                setValue(true, false, "4");
                break;
            case R.id.tv_five:
                setValue(true, false, "5");
                break;
            case R.id.tv_six:
                setValue(true, false, "6");
                break;
            case R.id.tv_seven:
                setValue(true, false, "7");
                break;
            case R.id.tv_eight:
                setValue(true, false, "8");
                break;
            case R.id.tv_nine:
                setValue(true, false, "9");
                break;
            case R.id.tv_zerotwo:
                //  显示如果为0，则不允许在输入
                String showResult  = resultStringBuilder.toString();
                // "00" is accepted only after a non-zero amount, e.g. "5" → "500". An empty
                // buffer, "0" or "0.0" is rejected, so the amount cannot begin with zeros. Length
                // and decimal limits still apply in setValue.
                if(TextUtils.isEmpty(showResult)){
                    return;
                } else {
                    double dTwo = 0;
                    try {
                        dTwo = Double.parseDouble(showResult);
                    } catch (NumberFormatException e) {
                    }
                    if (dTwo == 0) {
                        return;
                    }
                }
                setValue(true, false, "00");
                break;

            case R.id.tv_point:
                // canMultPoint=true sends the point through setValue's point-only checks.
                setValue(false, true, ".");
                break;

            // Backspace also resets the hint to "0.00". In edit mode the original amount hint is
            // then gone, so editPayout's hint fallback parses "0.00" and the user must type an
            // amount.
            case R.id.iv_clear:
                //删除输入的最后一位
                tvResult.setHint("0.00");
                if (!TextUtils.isEmpty(resultStringBuilder.toString())) {
                    resultStringBuilder.deleteCharAt(resultStringBuilder.length() - 1);
                    tvResult.setText(resultStringBuilder.toString());
                }
                break;

            // The save path depends only on whether an edit bean arrived in the Intent.
            case R.id.tv_done:
                //完成
                if (payoutDetailsBean == null) {
                    addPayout();
                } else {
                    editPayout();
                }
                break;
        }
    }

    /**
     * Typed amount buffer. tvResult always shows its contents after a key press; addPayout
     * replaces it with a new builder after saving.
     */
    private StringBuilder resultStringBuilder = new StringBuilder();

    /**
     * canClear marks digit input, canMultPoint marks the decimal point. The hint is reset on every
     * press, even when the key is then rejected.
     */
    private void setValue(boolean canClear, boolean canMultPoint, String value) {
        tvResult.setHint("0.00");  //每次重新点击的时候都会重置

        // Keys are refused once the buffer holds 8 characters, counting the point, e.g. "12345.67"
        // takes no more input.
        String showResult = resultStringBuilder.toString();
        //限制字符长度
        if (showResult.length() >= 8) {
            return;
        }

        // 前置输入. 也就是第一个字符不能是点
        if (canMultPoint) {
            // A point is refused as the first character or when one already exists, so the buffer
            // holds at most one point.
            if (TextUtils.isEmpty(showResult)) {
                return;
            }
            if (!TextUtils.isEmpty(showResult) && showResult.contains(".")) {
                return;
            }
        }

        // 限制已经都输入两位小数时，不在输入数字
        if (canClear) {
            // Digits are capped at two decimals. "12.3" + "4" gives 1+1=2 and is accepted; then
            // "5" gives 2+1>2 and is refused; "12.3" + "00" gives 1+2>2 and is refused. "12."
            // splits into one part, so the first decimal is always allowed.
            if (TextUtils.isEmpty(showResult)) {
                clearBuilder();
            }

            if (!TextUtils.isEmpty(showResult) && showResult.contains(".")) {
                String[] pointArray = showResult.split("\\.");
                if (pointArray.length >= 2) {
                    if (!TextUtils.isEmpty(pointArray[1])) {
                        if (pointArray[1].length() + value.length() > 2) {
                            return;
                        }
                    }
                }
            }
            resultStringBuilder.append(value);
        }

        if (canMultPoint) {
            resultStringBuilder.append(value);
        }
        tvResult.setText(resultStringBuilder.toString());
    }

    /**
     * Deletes characters from the end one at a time until the buffer is empty; does nothing on an
     * empty buffer.
     */
    private void clearBuilder() {
        if (TextUtils.isEmpty(resultStringBuilder.toString())) {
            return;
        }
        int length = resultStringBuilder.length();
        for (int i = length; i > 0; i--) {
            resultStringBuilder.deleteCharAt(resultStringBuilder.length() - 1);
        }
    }

    //获得支出分类
    //Default:0
    private void getList() {
        // Posts Default=0 to GetOutLayCateList and turns the flat result into parent rows with
        // child lists. On success the list is cleared first, so null data leaves an empty list on
        // screen; on failure the old list stays and the error is shown.
        Map<String, String> map = new HashMap<>();
        map.put("Default", "0");
        NetClient.postJsonAsyn("GetOutLayCateList", map, new NetClient.ResultCallback<BaseResult<List<ClassBean>, String, String>>() {
            @Override
            public void onSuccess(int caseCode, BaseResult<List<ClassBean>, String, String> listStringStringBaseResult) {
                totalClassBeanList.clear();

                if (listStringStringBaseResult != null && listStringStringBaseResult.getData() != null) {
                    List<ClassBean> oriList = listStringStringBaseResult.getData();
                    //提取父目录
                    for (ClassBean bean : oriList) {
                        // Parents are exactly the entries whose parentId is "0"; every other entry
                        // is treated as a child.
                        if (bean.getParentId().equals("0")) {
                            totalClassBeanList.add(bean);
                        }
                    }

                    // Each parent's son list is cleared before it is refilled, so a reload does
                    // not duplicate children. A child is attached when its parentId equals the
                    // parent's id.
                    for (ClassBean pbean : totalClassBeanList) {
                        pbean.getSonList().clear();

                        for (ClassBean cbean : oriList) {

                            if (!cbean.getParentId().equals("0")) {
                                if (pbean.getId().equals(cbean.getParentId())) {
                                    pbean.getSonList().add(cbean);
                                }
                            }
                        }
                    }

                    //如果没有子目录 父目录也不要显示
                    int size = totalClassBeanList.size();
                    // After a removal the next item shifts into index i, so i and size are both
                    // decremented. Example: [A(0 sons), B(2 sons)] → A is removed at i=0, i
                    // becomes -1 then 0, and B is checked rather than skipped.
                    for (int i = 0; i < size; i++) {
                        ClassBean bean = totalClassBeanList.get(i);
                        if (bean.getSonList().size() == 0) {
                            totalClassBeanList.remove(bean);
                            size--;
                            //移除后总体集合的数量变化了,i也要减1
                            i--;
                        }
                    }

                    //如果是修改 获取当前支出的二级目录
                    if (payoutDetailsBean != null) {
                        //在所有的二目录中找到和当前支出cateid相同的目录，那就是选中的
                        for (ClassBean pbean : oriList) {
                            // The search runs over every entry of oriList, but only parents had
                            // son lists filled above. break leaves only the inner loop, so the
                            // outer scan goes on through the rest of oriList.
                            for (ClassBean cbean : pbean.getSonList()) {
                                if (cbean.getId().equals(payoutDetailsBean.getCateId())) {
                                    currentSelectBean = cbean;
                                    break;
                                }
                            }
                        }
                    }

                    //直接拿第一个二级目录 当前选择 非修改时获取
                    if (payoutDetailsBean == null || currentSelectBean == null) {
                        // In add mode, or when the edited category was not found, the first child
                        // of the first remaining parent is selected. When no parent remains, the
                        // current selection is left as it was.
                        if (totalClassBeanList.size() > 0 && totalClassBeanList.get(0).getSonList().size() > 0) {
                            currentSelectBean = totalClassBeanList.get(0).getSonList().get(0);
                        }
                    }
                }

                parentClassAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int caseCode, String err) {
                ToastUtil.show(err);
            }
        });
    }

    // 添加支出
    //CateId  分类id
    //ParentCateId  父级目录id
    //Date  支出日期 形如20181212
    //Remark   支出说明
    //Money    支出金额
    //ShopID     店铺id
    //MasterId   用户账户名
    private void addPayout() {
        // Requires a selected category and an amount above zero, parsed from tvResult's text only.
        // Unparseable text counts as 0. The date is todayTime while the label reads "今天",
        // otherwise selectTime. Money is sent exactly as typed, e.g. "12.5". ShopID and MasterId
        // are added only when login info exists.
        if (currentSelectBean == null) {
            ToastUtil.show("请选择支出分类");
            return;
        }
        double textDou = 0;
        try {
            textDou = Double.parseDouble(tvResult.getText().toString());
        } catch (NumberFormatException e) {
        }
        if (textDou <= 0) {
            ToastUtil.show("请输入支出金额");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("CateId", currentSelectBean.getId());//所在二级目录id
        map.put("ParentCateId",currentSelectBean.getParentId());//所在一级目录id
        if(tvDate.getText().toString().equals("今天")){
            map.put("Date", todayTime);
        } else {
            map.put("Date", selectTime);
        }
        map.put("Remark", etRemark.getText().toString());
        map.put("Money", tvResult.getText().toString());

        LoginBean bean = NewNakeApplication.getInstance().getLoginInfo();
        if (bean != null) {
            map.put("ShopID", bean.getShopID());
            map.put("MasterId", bean.getMasterID());
        }

        // The loading indicator is hidden in both callbacks, so it clears on success and on
        // failure.
        showLoading();
        //新增支出接口
        NetClient.postJsonAsyn("AddOutLaLog", map, new NetClient.ResultCallback<BaseResult<OrderDetailsBean, String, String>>() {
            @Override
            public void onSuccess(int caseCode, BaseResult<OrderDetailsBean, String, String> result) {
                // On success the form is reset for another entry without leaving the screen: text,
                // buffer, remark, date label and picker are cleared, and the first child is
                // selected again.
                hideLoading();
                ToastUtil.show("新增支出成功");
                //置空
                tvResult.setText("");
                resultStringBuilder = new StringBuilder();
                etRemark.setText("");
                tvDate.setText("今天");

                timePickerView = null;


                //选中中第一项
                if (totalClassBeanList.size() > 0 && totalClassBeanList.get(0).getSonList().size() > 0) {
                    // If the category list is empty, the previous selection is kept.
                    currentSelectBean = totalClassBeanList.get(0).getSonList().get(0);
                }

                //刷新选中状态
                parentClassAdapter.notifyDataSetChanged();

                //刷新支出列表
                //type 0 刷新分类   1 刷新支出列表数据
                EventBus.getDefault().post(new NoticeMessageEvent(1, "刷新支出管理列表数据 做个注解"));
            }

            @Override
            public void onFailure(int caseCode, String err) {
                hideLoading();
                ToastUtil.show(err);
            }
        });
    }

    //CateId   分类id
    //Remark    备注
    //Id  key
    //Date 支出日期 形如20181212
    //Money 支出金额
    private void editPayout() {
        // Same checks as addPayout, but the amount comes from the text and then from the hint when
        // the text gives 0. The hint still holds the original amount unless a key press replaced
        // it with "0.00". Money is sent as the double's string, e.g. "12" → "12.0". On success it
        // posts a type-1 event and finishes.
        if (currentSelectBean == null) {
            ToastUtil.show("请选择支出分类");
            return;
        }
        double money = 0;
        try {
            money = Double.parseDouble(tvResult.getText().toString());
        } catch (NumberFormatException e) {
        }
        if (payoutDetailsBean != null && money == 0) {
            try {
                money = Double.parseDouble(tvResult.getHint().toString());
            } catch (NumberFormatException e) {
            }
        }
        if (money <= 0) {
            ToastUtil.show("请输入支出金额");
            return;
        }

        // Also sends Id from the edited record, so the server updates that record rather than
        // adding one.
        Map map = new HashMap<>();
        map.put("Id", payoutDetailsBean.getId());

        map.put("CateId", currentSelectBean.getId());//所在二级目录id
        map.put("ParentCateId",currentSelectBean.getParentId());//所在一级目录id
        if(tvDate.getText().toString().equals("今天")){
            map.put("Date", todayTime);
        } else {
            map.put("Date", selectTime);
        }
        map.put("Remark", etRemark.getText().toString());
        map.put("Money", "" + money);
        LoginBean bean = NewNakeApplication.getInstance().getLoginInfo();
        if (bean != null) {
            map.put("ShopID", bean.getShopID());
            map.put("MasterId", bean.getMasterID());
        }

        showLoading();
        NetClient.postJsonAsyn("UpdateOutLayLog", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int caseCode, BaseResult<String, String, String> stringStringStringBaseResult) {
                hideLoading();
                ToastUtil.show("编辑支出成功");
                //刷新支出详情
                //刷新支出管理列表
                //type 0 刷新分类   1 刷新支出列表数据
                EventBus.getDefault().post(new NoticeMessageEvent(1, "刷新支出详情、支出管理列表数据 做个注解"));

                finish();
            }

            @Override
            public void onFailure(int caseCode, String err) {
                hideLoading();
                ToastUtil.show(err);
            }
        });

    }

    /**
     * Binds one parent per list row and hides tv_edit, which the shared row layout provides. It
     * gives each row a new SonClassAdapter over that parent's son list, so every
     * notifyDataSetChanged rebuilds the child grids.
     */
    class ParentClassAdapter extends CommonAdapter<ClassBean> {

        public ParentClassAdapter(Context context, List<ClassBean> mList, int layoutId) {
            super(context, mList, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, ClassBean bean, int position) {
            TextView nameTv = (TextView) holder.getView(R.id.tv_name);
            TextView editTv = (TextView) holder.getView(R.id.tv_edit);
            //这里的editTv不需要显示 是跟分类管理共用的一个gridItem
            editTv.setVisibility(View.GONE);

            nameTv.setText(bean.getName());

            WrapGridView wrapGridView = (WrapGridView) holder.getView(R.id.wgv_sonclass);
            wrapGridView.setAdapter(new SonClassAdapter(PayoutAddEditActivity.this, bean.getSonList(), R.layout.item_payout));
        }
    }

    /**
     * Highlight state is recomputed on every bind: each child is first cleared and then marked
     * only if its id equals currentSelectBean's id. At most one child per id shows as selected.
     */
    class SonClassAdapter extends CommonAdapter<ClassBean> {

        public SonClassAdapter(Context context, List<ClassBean> mList, int layoutId) {
            super(context, mList, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, ClassBean bean, int position) {
            FrameLayout frameLayout = (FrameLayout) holder.getView(R.id.fl_item);
            TextView nameTv = (TextView) holder.getView(R.id.tv_name);
            ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);

            bean.setSelected(false);
            ivIcon.setSelected(false);

            if (currentSelectBean.getId().equals(bean.getId())) {
                bean.setSelected(true);
                ivIcon.setSelected(true);
            }

            nameTv.setText(bean.getName());
            GeneralUtils.IconSet(ivIcon, bean.getIcon(), 1);

            // A tap makes this child the single selection and refreshes the parent adapter, which
            // rebinds all grids so the old highlight disappears.
            frameLayout.setOnClickListener((view) -> {
                //把父类的选中状态都恢复为false
                for (ClassBean pBean : totalClassBeanList) {
                    // Clears the selected flag on every parent category.
                    pBean.setSelected(false);
                }

                //单选
                currentSelectBean = bean;
                parentClassAdapter.notifyDataSetChanged();

            });
        }
    }

    /**
     * Unregisters in onDestroy, pairing the registration made in onCreate so the destroyed
     * activity no longer receives events.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so getList and the adapter refresh run there. Type 1, which
     * this screen posts itself after saving, is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NoticeMessageEvent noticeMessageEvent) {
        //type 0 刷新分类   1 刷新支出列表数据
        if (noticeMessageEvent.type == 0) {
            // Reloads categories and reselects as in getList, keeping the edit match or falling
            // back to the first child.
            getList();
        }
    }

    //日期选择器
    private TimePickerView timePickerView;
}
