/*
 * Adds or edits one special-price rule in the static AddcommodityActivity.timeList. A rule is
 * either a fixed date range or a set of weekdays, each with an hour window and a price. onCreate
 * fills the form from the intent, either from an edit position or blank for a new rule.
 * onViewClicked drives the pickers and the save checks, and saveWeekNow writes the record. Form
 * state lives in the views plus currentTimeType, weekPosition and weeksBuilder; weeksBuilder must
 * be rebuilt through getWeeks whenever weekPosition changes, because saving reads it rather than
 * the label.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CashierInputFilter;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.TimeProductDiscountBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class TimeDiscountAddAct extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_timetype)
    TextView tvTimetype;
    @BindView(R.id.tv_fixtimestart)
    TextView tvFixtimestart;
    @BindView(R.id.tv_fixtimeend)
    TextView tvFixtimeend;
    @BindView(R.id.ll_fixtime)
    LinearLayout llFixtime;
    @BindView(R.id.tv_weektime)
    TextView tvWeektime;
    @BindView(R.id.ll_weektime)
    LinearLayout llWeektime;
    @BindView(R.id.tv_hourstart)
    TextView tvHourstart;
    @BindView(R.id.tv_hourend)
    TextView tvHourend;
    @BindView(R.id.et_price)
    EditText etPrice;
    private ArrayList<String> timeTypeList = new ArrayList<>();
    /**
     * Index i of this list is stored as day number i + 1 in weeksBuilder, so its order must not
     * change.
     */
    private ArrayList<String> timeList = new ArrayList<>(); // 星期1234567
    private ArrayList<String> hourList = new ArrayList<>();

    /**
     * Zero-based indexes into timeList of the chosen weekdays; also the preselection handed to the
     * multi-choice dialog when it is first built.
     */
    private Integer[] weekPosition;
    private MaterialDialog multyDialog;
    /**
     * Chosen weekdays as one-based numbers joined by 、; positions {0, 2, 6} give 1、3、7. The weekly
     * overlap check and setWeeks use this, not the label text.
     */
    private StringBuilder weeksBuilder = new StringBuilder();
    /**
     * 0 means fixed date range and 1 means weekly, matching the index in timeTypeList; the bean
     * type uses the opposite numbering (1 fixed, 0 weekly).
     */
    private int currentTimeType; // 当前选中的时间类型
    /**
     * Taken straight from AddcommodityActivity.timeList by get, so the setters in saveWeekNow
     * change the listed record in place; null when adding.
     */
    private TimeProductDiscountBean editBean; // 要编辑的时间段

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_timediscountselect);
        ButterKnife.bind(this);
        timeTypeList.add("固定时间段");
        timeTypeList.add("每周");

        timeList.add("周一");
        timeList.add("周二");
        timeList.add("周三");
        timeList.add("周四");
        timeList.add("周五");
        timeList.add("周六");
        timeList.add("周日");

        GeneralUtils.getHourList(hourList);

        TextView titleView = initToolbar(toolbar).findViewById(R.id.title);
        boolean isEdit = getIntent().getBooleanExtra("edit", false);
        if (isEdit) {
            titleView.setText("修改特殊优惠");
            try {
                // Defaults to 0 when the extra is absent; an index outside the list throws into
                // the empty catch below, so the screen opens with only the title set.
                int editPosition = getIntent().getIntExtra("position", 0);
                editBean = AddcommodityActivity.timeList.get(editPosition);
                if (editBean != null) {
                    if (editBean.getType() == 0) { // 周
                        currentTimeType = 1;
                        tvTimetype.setText("每周");
                        tvWeektime.setText(editBean.getSolt().trim());
                        llFixtime.setVisibility(View.GONE);
                        llWeektime.setVisibility(View.VISIBLE);
                        String weeks = editBean.getWeeks();
                        if (!TextUtils.isEmpty(weeks)) {
                            // Stored weeks are one-based numbers such as 2、5; subtracting one
                            // turns them into dialog positions 1 and 4.
                            String[] weekList = weeks.split("、");
                            weekPosition = new Integer[weekList.length];
                            for (int i = 0; i < weekList.length; i++) {
                                if (!TextUtils.isEmpty(weekList[i])) {
                                    Integer position = Integer.parseInt(weekList[i]) - 1;
                                    weekPosition[i] = position;
                                } else {
                                    weekPosition[i] = 0;
                                }
                            }
                            // Rebuilds weeksBuilder from the restored positions, so a save that
                            // skips the weekday dialog still carries the days.
                            getWeeks();
                        }
                    } else { // 天
                        currentTimeType = 0;
                        tvTimetype.setText("固定时间段");
                        llFixtime.setVisibility(View.VISIBLE);
                        llWeektime.setVisibility(View.GONE);
                        String timeSolt = editBean.getSolt();
                        // The slot text has the form start 至 end as saveWeekNow writes it, so
                        // trimming removes the spaces around the separator.
                        String[] timeSlots = timeSolt.split("至");
                        if (!TextUtils.isEmpty(timeSlots[0])) {
                            tvFixtimestart.setText(timeSlots[0].trim());
                        }
                        if (!TextUtils.isEmpty(timeSlots[1])) {
                            tvFixtimeend.setText(timeSlots[1].trim());
                        }
                    }
                    tvHourstart.setText(editBean.getStartTime().trim());
                    tvHourend.setText(editBean.getEndTime().trim());
                    etPrice.setText(CommonUtils.deletePoopZero(editBean.getPrice()));
                }
            } catch (Exception e) {
            }
        } else {
            titleView.setText("新增特殊优惠");
            currentTimeType = 0;
            tvTimetype.setText("固定时间段");
            llFixtime.setVisibility(View.VISIBLE);
            llWeektime.setVisibility(View.GONE);
        }

        InputFilter priceFilter = new CashierInputFilter();
        InputFilter[] filters = {priceFilter};
        // setFilters replaces any filters the layout set on etPrice with this single one.
        etPrice.setFilters(filters);
    }


    /**
     * One handler for every tappable control; all save validation runs inside one try, so any
     * parse failure there shows the save-failed toast.
     */
    @OnClick({R.id.ll_timetype, R.id.ll_weektime, R.id.tv_fixtimestart, R.id.tv_fixtimeend, R.id.tv_hourstart, R.id.tv_hourend, R.id.bgf_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bgf_save:
                try {
                    String hourStart = tvHourstart.getText().toString();
                    String hourEnd = tvHourend.getText().toString();
                    if (currentTimeType == 0) { // 天
                        String timeStart = tvFixtimestart.getText().toString();
                        String timeEnd = tvFixtimeend.getText().toString();
                        if (TextUtils.isEmpty(timeStart) || TextUtils.isEmpty(timeEnd)) {
                            ToastUtil.show("请选择时间段");
                        } else {
                            if (TextUtils.isEmpty(hourStart) || TextUtils.isEmpty(hourEnd)) {
                                ToastUtil.show("请选择时间点");
                            } else {
                                // 校验是否可以保存
                                boolean canAdd;
                                // 判断第一条同类型记录是否为相同设置的时间段
                                TimeProductDiscountBean filterBean = null;
                                // Only the first other fixed-range record is examined before the
                                // break; when its range text equals the new one, saveWeekNow
                                // compares only the hour windows.
                                if (AddcommodityActivity.timeList.size() > 0) {
                                    for (TimeProductDiscountBean bean : AddcommodityActivity.timeList) {
                                        if (bean.getType() == 1 && canFilterAdd(bean)) {
                                            String timeSlot = bean.getSolt();
                                            String[] timeSlots = timeSlot.split("至");
                                            if (timeSlots.length == 2 && timeStart.equals(timeSlots[0].trim()) && timeEnd.equals(timeSlots[1].trim())) {
                                                filterBean = bean;
                                            }
                                            break;
                                        }
                                    }
                                }
                                if (filterBean != null) {
                                    saveWeekNow(true, filterBean);
                                } else {
                                    // Dates become yyyyMMdd integers, so numeric order follows
                                    // calendar order.
                                    int slotStart = getTimeint(false, timeStart); // 新增时段开始时间
                                    int slotEnd = getTimeint(false, timeEnd); // 新增时段结束时间
                                    canAdd = true;
                                    // Checks against every other fixed-range record. The test is
                                    // inclusive, so two ranges that share one end day count as
                                    // overlapping and block the save.
                                    for (TimeProductDiscountBean bean : AddcommodityActivity.timeList) {
                                        if (bean.getType() == 1 && canFilterAdd(bean)) {
                                            String timeSlot = bean.getSolt();
                                            String[] timeSlots = timeSlot.split("至");
                                            int itemStart = 0; // 一行记录时段开始时间
                                            if (!TextUtils.isEmpty(timeSlots[0])) {
                                                itemStart = getTimeint(false, timeSlots[0]);
                                            }
                                            int itemEnd = 0; // 一行记录时段结束时间
                                            if (!TextUtils.isEmpty(timeSlots[1])) {
                                                itemEnd = getTimeint(false, timeSlots[1]);
                                            }
                                            // 起止时间重叠：新开始时间如果小于等于一行记录的结束时间 且 新结束时间大于等于一行记录的开始时间 为重叠
                                            if (!(slotStart <= itemEnd && slotEnd >= itemStart)) {
                                                // 不重叠，可以添加
                                            } else {
                                                // 重叠
                                                canAdd = false;
                                            }
                                        }
                                    }
                                    if (canAdd) {
                                        saveWeekNow(false, filterBean);
                                    } else {
                                        ToastUtil.show("时间段不允许重叠设置");
                                    }
                                }
                            }
                        }
                    } else if (currentTimeType == 1) { // 周
                        String timeStart = tvWeektime.getText().toString();
                        if (TextUtils.isEmpty(timeStart)) {
                            ToastUtil.show("请选择时间段");
                        } else {
                            if (TextUtils.isEmpty(hourStart) || TextUtils.isEmpty(hourEnd)) {
                                ToastUtil.show("请选择时间点");
                            } else {
                                // 校验是否可以保存
                                boolean canAdd;
                                // 判断第一条同类型记录是否为相同设置的时间段
                                TimeProductDiscountBean filterBean = null;
                                if (AddcommodityActivity.timeList.size() > 0) {
                                    for (TimeProductDiscountBean bean : AddcommodityActivity.timeList) {
                                        // Weekly records are matched on the exact label text from
                                        // getSolt, not on the day numbers.
                                        if (bean.getType() == 0 && canFilterAdd(bean)) {
                                            if (bean.getSolt().equals(timeStart)) {
                                                filterBean = bean;
                                            }
                                            break;
                                        }
                                    }
                                }
                                if (filterBean != null) {
                                    saveWeekNow(true, filterBean);
                                } else {
                                    // 判断日期
                                    ArrayList<Integer> compareList = new ArrayList<>(); // 用于判断新周需要设置的日期，是否有重复
                                    // Collects every weekday number already used by other weekly
                                    // records, without duplicates.
                                    if (AddcommodityActivity.timeList.size() > 0) {
                                        for (TimeProductDiscountBean bean : AddcommodityActivity.timeList) {
                                            if (bean.getType() == 0 && canFilterAdd(bean)) {
                                                String weeks = bean.getWeeks();
                                                if (!TextUtils.isEmpty(weeks)) {
                                                    String[] weekList = weeks.split("、");
                                                    for (String week : weekList) {
                                                        if (!compareList.contains(Integer.parseInt(week))) {
                                                            compareList.add(Integer.parseInt(week));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Any shared day blocks the save whatever the hours are;
                                    // existing 1、3 and new 3、5 clash on day 3.
                                    String[] addWeekList = weeksBuilder.toString().split("、");
                                    canAdd = true;
                                    if (addWeekList != null && addWeekList.length > 0 && compareList.size() > 0) {
                                        for (Integer addWeek : compareList) {
                                            for (String week : addWeekList) {
                                                if (addWeek == Integer.parseInt(week)) {
                                                    canAdd = false;
                                                }
                                            }
                                        }
                                    }
                                    if (canAdd) {
                                        saveWeekNow(false, filterBean);
                                    } else {
                                        ToastUtil.show("时间段不允许重叠设置");
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.show("保存失败");
                }
                break;
            case R.id.ll_timetype: // 设置时间类型
                new MaterialDialog.Builder(TimeDiscountAddAct.this)
                        .title("请选择时段类型")
                        .positiveText("确认")
                        .items(timeTypeList)
                        .itemsCallbackSingleChoice(-1, (dialog1, view1, which, text) -> {
                            if (!TextUtils.isEmpty(text)) {
                                tvTimetype.setText(text.toString());
                            }
                            // which 0 shows the date-range row and 1 the weekday row. The hidden
                            // row keeps its text, but saving only reads the row selected by
                            // currentTimeType.
                            if (which == 0) {
                                llFixtime.setVisibility(View.VISIBLE);
                                llWeektime.setVisibility(View.GONE);
                            } else {
                                llFixtime.setVisibility(View.GONE);
                                llWeektime.setVisibility(View.VISIBLE);
                            }
                            currentTimeType = which;
                            return true;
                        })
                        .show();
                break;
            case R.id.ll_weektime: // 周选择对话框只创建一次
                // The dialog keeps its own checked state between openings, so weekPosition only
                // seeds it on the first build; in edit mode that seed is the restored selection.
                if (multyDialog == null) {
                    multyDialog = new MaterialDialog.Builder(TimeDiscountAddAct.this)
                            .title("请选择优惠时间")
                            .positiveText("确认")
                            .items(timeList)
                            .canceledOnTouchOutside(false)
                            .itemsCallbackMultiChoice(weekPosition, (dialog1, which, text) -> {
                                // Builds the visible label from the checked positions in the order
                                // the dialog reports them; {0, 4} gives 周一、周五.
                                StringBuilder builder = new StringBuilder();
                                if (which != null && which.length > 0) {
                                    int size = which.length;
                                    for (int i = 0; i < size; i++) {
                                        builder.append(timeList.get(which[i]));
                                        if (i != size - 1) {
                                            builder.append("、");
                                        }
                                    }
                                }
                                tvWeektime.setText(builder.toString());
                                weekPosition = which;
                                // Must follow the weekPosition update, or weeksBuilder would still
                                // hold the previous days.
                                getWeeks();
                                return false;
                            })
                            .show();
                } else {
                    if (!multyDialog.isShowing()) {
                        multyDialog.show();
                    }
                }
                break;
            case R.id.tv_fixtimestart:
                selectRangTime(true);
                break;
            case R.id.tv_fixtimeend:
                selectRangTime(false);
                break;
            case R.id.tv_hourstart:
                new MaterialDialog.Builder(TimeDiscountAddAct.this)
                        .title("请选择开始时间")
                        .positiveText("确认")
                        .items(hourList)
                        .itemsCallbackSingleChoice(-1, (dialog1, view1, which, text) -> {
                            int startHour = 0;
                            if (!TextUtils.isEmpty(text)) { // 新开始时间
                                startHour = getTimeint(true, text.toString());
                            }
                            int endHour = getTimeint(true, tvHourend.getText().toString()); // 结束时间
                            // Start must be strictly earlier than the current end. With end 10:00
                            // (1000), picking 10:00 gives 1000 >= 1000 and is refused; an empty
                            // end accepts any start.
                            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(tvHourend.getText().toString()) && startHour >= endHour) {
                                ToastUtil.show("结束时间必须大于开始时间");
                            } else {
                                if (TextUtils.isEmpty(text)) {
                                    tvHourstart.setText("");
                                } else {
                                    tvHourstart.setText(text.toString());
                                }
                            }
                            return true;
                        })
                        .show();
                break;
            case R.id.tv_hourend:
                new MaterialDialog.Builder(TimeDiscountAddAct.this)
                        .title("请选择结束时间")
                        .positiveText("确认")
                        .items(hourList)
                        .itemsCallbackSingleChoice(-1, (dialog1, view1, which, text) -> {
                            int startHour = getTimeint(true, tvHourstart.getText().toString()); // 开始时间
                            int endHour = 0;
                            if (!TextUtils.isEmpty(text)) { // 新结束时间
                                endHour = getTimeint(true, text.toString());
                            }
                            // Mirror of the start check: the end must be strictly later than a set
                            // start, and an empty start accepts any end.
                            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(tvHourstart.getText().toString()) && endHour <= startHour) {
                                ToastUtil.show("结束时间必须大于开始时间");
                            } else {
                                if (TextUtils.isEmpty(text)) {
                                    tvHourend.setText("");
                                } else {
                                    tvHourend.setText(text.toString());
                                }
                            }
                            return true;
                        })
                        .show();
                break;
        }
    }

    /**
     * Empties weeksBuilder one character at a time from the end, then writes each position plus
     * one with 、 between them; with weekPosition null or empty it stays empty.
     */
    private void getWeeks() {
        int builderLength = weeksBuilder.length();
        if (builderLength > 0) {
            for (int i = builderLength; i > 0; i--) {
                weeksBuilder.deleteCharAt(i - 1);
            }
        }
        if (weekPosition != null && weekPosition.length > 0) {
            int size = weekPosition.length;
            int temp = 0;
            for (int i = 0; i < size; i++) {
                temp = weekPosition[i] + 1;
                weeksBuilder.append(temp);
                if (i != size - 1) {
                    weeksBuilder.append("、");
                }
            }
        }
    }

    /**
     * While editing, excludes the record being edited by matching its id, so it never conflicts
     * with its own old values; when adding, every record takes part.
     */
    private boolean canFilterAdd(TimeProductDiscountBean bean) {
        if (editBean != null) { // 编辑过滤当前编辑的
            return !bean.getId().equals(editBean.getId());
        } else {
            return true;
        }
    }

    // 判断开始时间是否有重叠
    private void saveWeekNow(boolean same, TimeProductDiscountBean sameBean) {
        // same is true only when the first other record of this type has the identical slot. The
        // hour test uses strict bounds, so touching windows pass: 09:00–12:00 against a new
        // 12:00–14:00 gives 1200 < 1200 false, and the save goes ahead.
        boolean canAdd = true;
        if (same) { // 相同
            // 判断是否有时间点重叠
            int sameStart = getTimeint(true, sameBean.getStartTime());
            int sameEnd = getTimeint(true, sameBean.getEndTime());
            int newStart = getTimeint(true, tvHourstart.getText().toString());
            int newEnd = getTimeint(true, tvHourend.getText().toString());
            if (!(newStart < sameEnd && newEnd > sameStart)) {
                // 不重叠，可以添加
            } else {
                canAdd = false;
                // 重叠
                ToastUtil.show("同时间段时间点不允许重叠设置");
            }
        }
        if (canAdd) {
            // A missing price stops the save after the overlap checks and leaves the screen open.
            if (TextUtils.isEmpty(etPrice.getText().toString())) {
                ToastUtil.show("请输入单价");
            } else {
                // A new bean is appended to the shared list; in edit mode the same listed object
                // is overwritten.
                if (editBean == null) { // 新增数据
                    TimeProductDiscountBean bean = new TimeProductDiscountBean();
                    if (currentTimeType == 0) { // 固定时间段
                        bean.setType(1);
                        // Fixed ranges are written with the spaced 至 that onCreate and the overlap
                        // checks split and trim.
                        bean.setSolt(tvFixtimestart.getText().toString() + " 至 " + tvFixtimeend.getText().toString());
                    } else {
                        bean.setType(0);
                        bean.setWeeks(weeksBuilder.toString());
                        bean.setSolt(tvWeektime.getText().toString());
                    }
                    bean.setStartTime(tvHourstart.getText().toString());
                    bean.setEndTime(tvHourend.getText().toString());
                    bean.setPrice(etPrice.getText().toString());
                    AddcommodityActivity.timeList.add(bean);
                } else { // 编辑数据
                    if (currentTimeType == 0) { // 固定时间段
                        editBean.setType(1);
                        editBean.setSolt(tvFixtimestart.getText().toString() + " 至 " + tvFixtimeend.getText().toString());
                    } else {
                        editBean.setType(0);
                        editBean.setWeeks(weeksBuilder.toString());
                        editBean.setSolt(tvWeektime.getText().toString());
                    }
                    editBean.setStartTime(tvHourstart.getText().toString());
                    editBean.setEndTime(tvHourend.getText().toString());
                    editBean.setPrice(etPrice.getText().toString());
                }
                Intent intent = new Intent();
                // When opened from the product add flow, reopens TimeProductDiscountAct and passes
                // editProduct through; in both cases this screen finishes without setting a
                // result, so callers see the change through the shared static list.
                if (getIntent().getBooleanExtra("fromAddProduct", false)) {
                    // 特殊优惠编辑
                    intent.putExtra("editProduct", getIntent().getBooleanExtra("editProduct", false));
                    intent.setClass(TimeDiscountAddAct.this, TimeProductDiscountAct.class);
                    startActivity(intent);
                }
                finish();
            }
        }
    }

    // 将时间转化成数字 12:00 1200
    private int getTimeint(boolean time, String timeStr) { // time true 时分判断  false 年月判断
        // Strips colons (time true) or hyphens (time false) and parses the rest; 09:30 gives 930.
        // Empty or unparsable input yields 0, so callers check the text first before treating 0 as
        // a real value.
        int time1 = 0;
        if (!TextUtils.isEmpty(timeStr)) {
            try {
                if (time) {
                    time1 = Integer.parseInt(timeStr.replace(":", "").trim());
                } else {
                    time1 = Integer.parseInt(timeStr.replace("-", "").trim());
                }
            } catch (Exception e) {
            }
        }
        return time1;
    }

    // 范围选择时间
    private void selectRangTime(boolean start) {
        TimePickerBuilder builder = new TimePickerBuilder(this, (date, v) -> {
            // This fixed-width pattern makes getTimeint produce comparable eight-digit numbers.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            String timeStr = fmt.format(date);
            if (start) { // 开始
                int startTime = getTimeint(false, timeStr);
                int endTime = getTimeint(false, tvFixtimeend.getText().toString());
                // Equal start and end are allowed, giving a one-day range; only a start after the
                // end is refused, and an empty other field accepts anything.
                if (!TextUtils.isEmpty(tvFixtimeend.getText().toString()) && startTime > endTime) {
                    ToastUtil.show("结束时间必须大于开始时间");
                } else {
                    tvFixtimestart.setText(timeStr);
                }
            } else {
                int startTime = getTimeint(false, tvFixtimestart.getText().toString());
                int endTime = getTimeint(false, timeStr);
                if (!TextUtils.isEmpty(tvFixtimestart.getText().toString()) && startTime > endTime) {
                    ToastUtil.show("结束时间必须大于开始时间");
                } else {
                    tvFixtimeend.setText(timeStr);
                }
            }
        });
        builder.setSubmitColor(getResources().getColor(R.color.themecolor))
                .setCancelColor(getResources().getColor(R.color.themecolor));
        // Shows the year, month and day columns and hides hour, minute and second.
        builder.setType(new boolean[]{true, true, true, false, false, false});
        builder.build().show();
    }

}
