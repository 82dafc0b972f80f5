/*
 * Lets the user pick a reservation date from a seven-day strip, then one time slot (or, when
 * ReservationType is 1, a run of consecutive slots), and returns the choice as result extras on
 * the launching intent. Startup shows the current week with every day disabled.
 * FindReservationTimeLimitInfo then supplies the default date, the booking horizon, the weekday
 * and blackout rules and the technician schedule, and checkDateAvailable applies these to each day
 * cell. Choosing a day, or the default day after startup, calls GetReservationItemIntervalTime,
 * whose slots fill the grid through TimeRangeAdapter. Week paging, day selection, slot clicks and
 * the action button all read and write the shared weekIndex, weekDateText, selectedDate and
 * selectedTimeBean fields.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.data.bean.ReservationItemTimeBean;
import com.lanrobex.app.data.bean.ReservationTimeLimitBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ReservationStaffBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.WrapGridView;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择预约时间（预约时间段）
 */
public class SubscribeTimeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_prevweek)
    TextView tvPrevweek;
    @BindView(R.id.tv_monday)
    TextView tvMonday;
    @BindView(R.id.tv_tuesday)
    TextView tvTuesday;
    @BindView(R.id.tv_wednesday)
    TextView tvWednesday;
    @BindView(R.id.tv_thursday)
    TextView tvThursday;
    @BindView(R.id.tv_friday)
    TextView tvFriday;
    @BindView(R.id.tv_saturday)
    TextView tvSaturday;
    @BindView(R.id.tv_sunday)
    TextView tvSunday;
    @BindView(R.id.tv_nextweek)
    TextView tvNextweek;
    @BindView(R.id.wgv_timerange)
    WrapGridView wgvTimerange;

    @BindView(R.id.iv_notime)
    ImageView ivNotime;
    @BindView(R.id.tv_notime)
    TextView tvNotime;

    /**
     * Grid adapter bound to timeRangeList; each response clears and refills that list in place,
     * then notifies the adapter.
     */
    private TimeRangeAdapter timeRangeAdapter;
    /**
     * Holds ReservationItemTimeBean.TimeSlotListBean objects in response order. The
     * consecutive-slot check in onClick compares list positions, so this order matters.
     */
    private ArrayList<Object> timeRangeList = new ArrayList<>();

    private String projectID = null;    //项目ID
    private ReservationStaffBean.StaffInfoBean selectedStaffInfo = null; //选中的技师

    /**
     * weekIndex counts weeks forward from the first week shown. minWeekIndex and maxWeekIndex
     * bound the prev/next arrows in onClick and updateChangeWeekState.
     */
    private int weekIndex = 0;          //当前回显的周的索引（从0开始，和调整周日期有关）
    private int minWeekIndex = 0;       //预约的周最小索引（从0开始）
    /**
     * -1 means no upper paging limit. It stays -1 if the limit response has a default date but no
     * settings info.
     */
    private int maxWeekIndex = -1;      //预约的周最大索引（从0开始）
    /**
     * Every date string here uses yyyy-MM-dd, so String.compareTo orders them the same way as the
     * calendar. The range checks rely on this.
     */
    private String currentDateTime = null;  //当前日期（yyyy-MM-dd）
    private String selectedDate = null; //选中的日期（yyyy-MM-dd）
    /**
     * Holds a whole weekText entry, including the trailing newline; getReservationTime sends only
     * its second character.
     */
    private String selectedWeekText = null;//选中的星期（星期几）

    private ArrayList selectedTimeList = new ArrayList();
    /**
     * Index 0 is Monday and index 6 is Sunday, matching weekTextViews and weekDateText.
     * checkDateAvailable matches the two characters before the newline against rule cycles.
     */
    private String[] weekText = {"周一\n", "周二\n", "周三\n", "周四\n", "周五\n", "周六\n", "周日\n"};
    private TextView[] weekTextViews = null;
    /**
     * Filled by updateWeekDate: entry i is the yyyy-MM-dd date shown in weekTextViews[i]. Entries
     * 0 and 6 anchor week paging and the jump to a later week.
     */
    private String[] weekDateText = {"", "", "", "", "", "", ""}; //星期对应的日期
    /**
     * Shared by every TimeUtil call, so dates are parsed and formatted as yyyy-MM-dd throughout.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd"); //日期格式
    /**
     * A value of 1 switches to multi-slot mode with consecutive slots. Any other value allows one
     * slot at a time and also applies the technician schedule to days.
     */
    private int reservationType = 0;
    private String minAvailableDate = null;            //最小可预约日期
    private String maxAvailableDate = null;            //最大可预约日期

    /**
     * Stays null until FindReservationTimeLimitInfo succeeds. While it is null, checkDateAvailable
     * applies only the min/max date bounds.
     */
    private ReservationTimeLimitBean reservationTimeLimitBean = null; //预约时间限制信息
    /**
     * Comes from the ReservationCount extra and is -1 when that extra is absent. Headcount checks
     * run only when it is positive.
     */
    private int reservationCount = 0;

    /**
     * Latest slot response. The action button reads its service time and min/max durations, and it
     * is reset to null on each new response or failure.
     */
    private ReservationItemTimeBean reservationTimeBean = null; //预约时间
    /**
     * Built once in onCreate and attached by the adapter to every clickable slot cell.
     */
    private View.OnClickListener timeClickListener = null;
    /**
     * Assigned only in single-slot mode, so in multi-slot mode it stays null.
     */
    private ReservationItemTimeBean.TimeSlotListBean selectedTimeBean = null;  //选中的时间

    //传入的预约信息
    private String reservationDate = null; //预约日期
    /**
     * Slot to preselect from the caller. getReservationTime clears it after the first response, so
     * it applies to only one load.
     */
    private String reservationTime = null; //预约时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_subscribe_time);
        ButterKnife.bind(this);
        View view = initToolbar(toolbar);
        TextView titleView = view.findViewById(R.id.title);
        titleView.setText("选择预约时间");
        // All caller extras are read before the views and the first request use them.
        reservationType = getIntent().getIntExtra("ReservationType", 0);
        projectID = getIntent().getStringExtra("ProjectID");
        selectedStaffInfo = (ReservationStaffBean.StaffInfoBean) getIntent().getSerializableExtra("StaffInfo");
        // -1 when the caller gives no head count, which turns off the "too few places" checks.
        reservationCount = getIntent().getIntExtra("ReservationCount", -1);
        reservationDate = getIntent().getStringExtra("ReservationDate");
        reservationTime = getIntent().getStringExtra("ReservationTime");

        // The adapter is attached while the list is empty, so the grid starts blank until slots
        // load.
        timeRangeAdapter = new TimeRangeAdapter(this, timeRangeList, R.layout.item_subscribetime);
        wgvTimerange.setAdapter(timeRangeAdapter);

        // Monday-to-Sunday order, so index i lines up with weekText[i] and weekDateText[i].
        weekTextViews = new TextView[]{tvMonday, tvTuesday, tvWednesday, tvThursday, tvFriday, tvSaturday, tvSunday};

        // Today's date. It is the base for the booking horizon in getReservationTimeLimitInfo.
        currentDateTime = dateFormat.format(new Date());
        // updateWeekDate reads this value as 1 for Sunday and 2 to 7 for Monday to Saturday.
        int week = TimeUtil.getDayofWeek(currentDateTime, dateFormat);
        // selectedDate is still null here, so minAvailableDate starts null and no lower bound
        // applies until the limit response arrives.
        minAvailableDate = selectedDate;
        // A null beginDate labels the week around today. isUpdateSelect true disables all seven
        // days until the rules are known.
        updateWeekDate(week, null, true);
        // Each clickable cell's tag carries its slot bean; cells with no tag do nothing.
        timeClickListener = view1 -> {
            ReservationItemTimeBean.TimeSlotListBean timeBean = (ReservationItemTimeBean.TimeSlotListBean) view1.getTag();
            if (timeBean != null) {
                // The head-count guard runs only with a positive reservationCount and a
                // non-negative remaining count. For example, 3 people and 2 places left shows a
                // toast and leaves the selection unchanged.
                if (reservationCount > 0) {
                    int num = timeBean.getAvailable();
                    if (num >= 0) {
                        if (num < reservationCount) {
                            ToastUtil.show("预约人数大于可预约人数，不能选择");
                            return;
                        }
                    }
                }
                // The slot flips first; the single-slot bookkeeping below then reads the new
                // state.
                timeBean.isSelected = !timeBean.isSelected;
                // Keeps at most one selected slot. Example: click A and A is selected; click B and
                // A is cleared while B is selected; click B again and B turns off and
                // selectedTimeBean becomes null.
                if (reservationType != 1) {
                    if (selectedTimeBean != null) {
                        if (selectedTimeBean != timeBean) {
                            selectedTimeBean.isSelected = false;
                        }
                        selectedTimeBean = null;
                    }
                    if (timeBean.isSelected) {
                        selectedTimeBean = timeBean;
                    }
                }
                // Redraws every cell so the adapter can recompute each state from isSelected.
                timeRangeAdapter.notifyDataSetChanged();
            }
        };
        // Runs last, so timeClickListener and the week views exist before the callback uses them.
        getReservationTimeLimitInfo();
    }

    //更新星期日期
    private void updateWeekDate(int curDayOfWeek, String beginDate, boolean isUpdateSelect) {
        // offset is the number of days from Monday to the reference day given by curDayOfWeek.
        int offset;
        int len = weekTextViews.length;
        // Sunday is the last slot, so its distance from Monday is 6.
        if (curDayOfWeek == 1) {  //周日
            offset = len - 1;
        } else { //周一到周六
            offset = curDayOfWeek - 2;
        }
        // Slot i gets day count offset - i. For a Wednesday (3), offset is 1, so Monday gets 1,
        // Wednesday 0 and Sunday -5.
        for (int i = 0; i < len; i++) {
            TextView view = weekTextViews[i];
            // With a null beginDate the dates are based on today, as the onCreate call relies on.
            String datetext = TimeUtil.getPastDate(offset - i, beginDate, dateFormat);
            weekDateText[i] = datetext;
            String datetext1 = datetext;
            // Keeps the trailing MM-dd of the date and shows it as MM/dd; a null or shorter string
            // is shown as it is.
            if (datetext != null) {
                int len1 = datetext.length();
                if (len1 >= 5) {
                    datetext1 = datetext.substring(len1 - 5);
                    if (datetext1 != null) {
                        datetext1 = datetext1.replace("-", "/");
                    }
                }
            }
            // weekText already ends in a newline, so the date appears under the weekday name.
            view.setText(weekText[i] + datetext1);
            //刷新状态
            updateDateState(isUpdateSelect, view, datetext, i);
        }
    }

    private void updateDateState(boolean isUpdateSelect, TextView view, String datetext, int i) {
        // isUpdateSelect true disables the cell whatever the rules say. Otherwise the cell is
        // enabled only when checkDateAvailable passes, and it is highlighted when it holds
        // selectedDate.
        if (!isUpdateSelect && checkDateAvailable(datetext, i)) {
            //判断是否可预约日期
            if (selectedDate != null && selectedDate.equals(datetext)) {
                //选中
                view.setEnabled(true);
                view.setTextColor(0xFFFFFFFF);
                view.setBackgroundResource(R.drawable.bg_reservationdate_select);
            } else {
                //正常
                view.setEnabled(true);
                view.setTextColor(0xFF333333);
                view.setBackgroundResource(R.drawable.bg_reservationdate_normal);
            }
        } else {
            //禁用
            view.setEnabled(false);
            view.setTextColor(0xFFC0C0C0);
            view.setBackgroundResource(R.drawable.bg_reservationdate_disable);
        }
    }

    //更新选中
    private void updateSelected() {
        // Restyles all seven cells from the current weekDateText without recomputing dates. It is
        // used after selectedDate changes or the rules arrive.
        for (int i = 0; i < weekTextViews.length; i++) {
            updateDateState(false, weekTextViews[i], weekDateText[i], i);
        }
    }

    //点击选择(0~6)
    private void changeSelect(int index) {
        // Clicking the date that is already selected does nothing, which avoids a second slot
        // request.
        String curdate = weekDateText[index];
        boolean isChangeSelect = true;
        if (selectedDate != null) {
            isChangeSelect = !curdate.equals(selectedDate);
        }
        if (isChangeSelect) {
            // The previous slot belongs to the old date, so it is unselected before the new date
            // loads.
            if (selectedTimeBean != null) {
                selectedTimeBean.isSelected = false;
                selectedTimeBean = null;
            }
            selectedDate = curdate;
            selectedWeekText = weekText[index];
            // The highlight moves before the request, so it changes even while slots are loading
            // or if the request fails.
            updateSelected();
            getReservationTime();
        }
    }

    //判断日期是否可预约
    private boolean checkDateAvailable(String date, int dayOfWeek) {
        // The checks run as a chain: each stage runs only while the date is still available, so
        // the first failing rule decides the result.
        boolean isAvailable = true;
        if (date != null) {
            if (minAvailableDate != null) {
                // Bounds are inclusive. A date equal to minAvailableDate or maxAvailableDate
                // passes.
                if (date.compareTo(minAvailableDate) < 0) {
                    isAvailable = false;
                }
            }
            if (isAvailable && maxAvailableDate != null) {
                if (date.compareTo(maxAvailableDate) > 0) {
                    isAvailable = false;
                }
            }
            // Weekday rules, blackout dates and the technician schedule apply only after the limit
            // info has loaded.
            if (isAvailable && reservationTimeLimitBean != null) {
                ReservationTimeLimitBean.SettingsInfoBean settingsInfo = reservationTimeLimitBean.getSettingsInfo();
                if (settingsInfo != null) {
                    List<ReservationTimeLimitBean.SettingsInfoBean.ReservationTimeListBean> reservationTimeList = settingsInfo.getReservationTimeList();

                    //判断星期限制预约
                    if (reservationTimeList != null) {
                        // Takes the two-character weekday name, without the newline, to compare
                        // with each rule's cycle.
                        String week = weekText[dayOfWeek].substring(0, 2);
                        for (ReservationTimeLimitBean.SettingsInfoBean.ReservationTimeListBean bean : reservationTimeList) {
                            // The first rule whose cycle matches decides. A non-zero isEnable
                            // blocks that weekday, and later rules for the same weekday are
                            // ignored.
                            if (bean.getCycle() != null && bean.getCycle().equals(week)) {
                                if (bean.getIsEnable() != 0) {
                                    isAvailable = false;
                                }
                                break;
                            }
                        }
                    }
                    if (isAvailable) {
                        //排除禁止预约日期([禁止单日]和[禁止时间(段)]，包括开始日期和结束日期)
                        List<ReservationTimeLimitBean.SettingsInfoBean.NoReservationTimeListBean> noReservationTimeList = settingsInfo.getNoReservationTimeList();
                        if (noReservationTimeList != null) {
                            for (ReservationTimeLimitBean.SettingsInfoBean.NoReservationTimeListBean bean : noReservationTimeList) {
                                // Type 0 lists single days and type 1 gives a start/end range.
                                // Other types are ignored.
                                if (bean.getType() == 0) {
                                    //单日
                                    String noReservationDate = bean.getNoBookingDate();
                                    if (noReservationDate != null && noReservationDate.length() > 0) {
                                        // Takes the day of month without its leading zero, so a
                                        // date ending in -05 becomes "5". It is matched against
                                        // the comma-separated list, which blocks that day number
                                        // in every month.
                                        int len = date.length();
                                        if (len > 2) {
                                            String curDate = date.substring(len - 2);
                                            if (curDate.charAt(0) == '0') {
                                                curDate = curDate.substring(1);
                                            }
                                            String[] curDateList = noReservationDate.split(",");
                                            if (curDateList != null && curDateList.length > 0) {
                                                boolean isFound = false;
                                                for (int i = 0; i < curDateList.length; i++) {
                                                    if (curDate.equals(curDateList[i])) {
                                                        isFound = true;
                                                        break;
                                                    }
                                                }
                                                if (isFound) {
                                                    isAvailable = false;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } else if (bean.getType() == 1) {
                                    //时间
                                    String startDate = bean.getNoBookingSartTime();
                                    String endDate = bean.getNoBookingEndTime();
                                    if (startDate != null && startDate.length() > 0 && endDate != null && endDate.length() > 0) {
                                        // The range includes both ends. Both bounds must be
                                        // non-empty for the range to count.
                                        if (date.compareTo(startDate) >= 0 && date.compareTo(endDate) <= 0) {
                                            isAvailable = false;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                //排除技师排班日期限制
                if (isAvailable && reservationType != 1) {
                    if (selectedStaffInfo != null) {
                        ReservationTimeLimitBean.TecSchedulingInfoBean tecSchedulingInfo = reservationTimeLimitBean.getTecSchedulingInfo();
                        if (tecSchedulingInfo != null) {
                            // A technician state of 2 blocks every day of the week.
                            if (tecSchedulingInfo.getTechnicianState() == 2) {
                                isAvailable = false;
                            } else {
                                // dayOfWeek is the slot index (0 is Monday), not a Calendar
                                // constant; a work flag of 0 blocks that weekday.
                                switch (dayOfWeek) {
                                    case 0: //周一
                                        if (tecSchedulingInfo.getMondayIsWork() == 0) {
                                            isAvailable = false;
                                        }
                                        break;
                                    case 1: //周二
                                        if (tecSchedulingInfo.getTuesdayIsWork() == 0) {
                                            isAvailable = false;
                                        }
                                        break;
                                    case 2: //周三
                                        if (tecSchedulingInfo.getWednesdayIsWork() == 0) {
                                            isAvailable = false;
                                        }
                                        break;
                                    case 3: //周四
                                        if (tecSchedulingInfo.getThursdayIsWork() == 0) {
                                            isAvailable = false;
                                        }
                                        break;
                                    case 4: //周五
                                        if (tecSchedulingInfo.getFridayIsWork() == 0) {
                                            isAvailable = false;
                                        }
                                        break;
                                    case 5: //周六
                                        if (tecSchedulingInfo.getSaturdayIsWork() == 0) {
                                            isAvailable = false;
                                        }
                                        break;
                                    case 6: //周日
                                        if (tecSchedulingInfo.getSundayIsWork() == 0) {
                                            isAvailable = false;
                                        }
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // A slot whose date could not be computed is treated as unavailable.
            isAvailable = false;
        }
        return isAvailable;
    }

    //更新切换周状态(0不变，1向前，2向后)
    private void updateChangeWeekState(int isNext) {
        // Greys an arrow when the current week reaches a bound. Only modes 1 and 2 turn an arrow
        // back to green, so mode 0 can only grey. Example: with minWeekIndex and maxWeekIndex both
        // 0, mode 0 greys both arrows.
        switch (isNext) {
            case 0: //不变
                if (weekIndex == minWeekIndex) {
                    tvPrevweek.setTextColor(0xFFC0C0C0);
                }
                if (maxWeekIndex != -1) {
                    if (weekIndex == maxWeekIndex) {
                        tvNextweek.setTextColor(0xFFC0C0C0);
                    }
                }
                break;
            case 1: //向前
                if (weekIndex == minWeekIndex) {
                    tvPrevweek.setTextColor(0xFFC0C0C0);
                }
                // After moving back, next becomes active again unless the week is still at or
                // beyond the upper bound.
                if (maxWeekIndex == -1 || weekIndex < maxWeekIndex) {
                    tvNextweek.setTextColor(0xFF00C08C);
                }
                break;
            case 2: //向后
                if (maxWeekIndex != -1) {
                    if (weekIndex == maxWeekIndex) {
                        tvNextweek.setTextColor(0xFFC0C0C0);
                    }
                }
                // After moving forward there is always an earlier week, so prev turns green.
                tvPrevweek.setTextColor(0xFF00C08C);
                break;
        }
    }

    //--------------------------------------------------------------------
    //获取预约时间
    private void getReservationTime() {
        // Each callback below calls hideLoading, on both success and failure.
        showLoading();
        Map<String, String> params = new HashMap<>();
        if (projectID != null) {
            params.put("itemId", projectID);
        }
        if (selectedDate != null) {
            // The date is sent as yyyyMMdd, with the dashes removed.
            params.put("recdate", selectedDate.replace("-", ""));
        }
        if (selectedWeekText != null) {
            // Sends only the character after 周 in the stored weekday label.
            params.put("weekday", selectedWeekText.substring(1,2));
        }
        if (selectedStaffInfo != null) {
            params.put("tecId", selectedStaffInfo.getTecId());
            params.put("staffId", selectedStaffInfo.getStaffID());
        }
        NetClient.postJsonAsyn("GetReservationItemIntervalTime", params, new NetClient.ResultCallback<BaseResult<ReservationItemTimeBean,String, String>>() {

            @Override
            public void onSuccess(int code, BaseResult<ReservationItemTimeBean,String, String> obj) {
                hideLoading();
                // Old slots and data are dropped before the response is checked, so an empty
                // response shows the no-time placeholder.
                timeRangeList.clear();
                reservationTimeBean = null;
                if (obj != null && obj.getData() != null) {
                    reservationTimeBean = obj.getData();
                    List<ReservationItemTimeBean.TimeSlotListBean> timeSlotList = reservationTimeBean.getTimeSlotList();
                    if (timeSlotList != null && timeSlotList.size() > 0) {
                        timeRangeList.addAll(timeSlotList);
                        // Preselection happens only while reservationTime from the caller is still
                        // set.
                        if (reservationTime != null) {
                            if (reservationType != 1) {
                                //单个时间段（判断是否可预约指定时间）
                                for (int i = 0; i < timeRangeList.size(); i++) {
                                    ReservationItemTimeBean.TimeSlotListBean timeBean = (ReservationItemTimeBean.TimeSlotListBean) timeRangeList.get(i);
                                    if (timeBean.getTimeSlot() != null) {
                                        // An exact match on the slot text is needed in single-slot
                                        // mode.
                                        if (reservationTime.equals(timeBean.getTimeSlot())) {
                                            boolean isFind = true;
                                            int num = timeBean.getAvailable();
                                            // The slot is preselected only if it is not full
                                            // (count 0), is marked available (isAvailable 1), and,
                                            // when both counts are known, has at least
                                            // reservationCount places left.
                                            if (num != 0) {
                                                if (timeBean.getIsAvailable() == 1) {
                                                    if (reservationCount > 0 && num >= 0) {
                                                        if (num < reservationCount) {
                                                            isFind = false;
                                                        }
                                                    }
                                                } else {
                                                    isFind = false;
                                                }
                                            } else {
                                                isFind = false;
                                            }
                                            if (isFind) {
                                                timeBean.isSelected = true;
                                                selectedTimeBean = timeBean;
                                            }
                                            // The search stops at the first matching slot, whether
                                            // or not that slot could be selected.
                                            break;
                                        }
                                    }
                                }
                            } else {
                                //连续时间段（选中指定时间范围内的时间段）
                                String[] timeList = reservationTime.split("-");
                                if (timeList != null && timeList.length > 1) {
                                    String startTime = timeList[0];
                                    String endTime = timeList[1];
                                    if (startTime != null && endTime != null) {
                                        for (int i = 0; i < timeRangeList.size(); i++) {
                                            ReservationItemTimeBean.TimeSlotListBean timeBean = (ReservationItemTimeBean.TimeSlotListBean) timeRangeList.get(i);
                                            if (timeBean.getTimeSlot() != null) {
                                                if (timeBean.getIsAvailable() == 1) {
                                                    String[] availableTimeList = timeBean.getTimeSlot().split("-");
                                                    if (availableTimeList != null && availableTimeList.length > 1) {
                                                        String bt = availableTimeList[0];
                                                        String et = availableTimeList[1];
                                                        if (bt != null && et != null) {
                                                            // A slot is selected only if it lies fully inside
                                                            // the range. Example: for range 09:00-11:00, slot
                                                            // 10:30-11:30 overlaps but is skipped. Slot
                                                            // 11:00-11:30 starts at the range end and triggers
                                                            // the break, which also skips every later slot.
                                                            if (startTime.compareTo(et) < 0) {
                                                                if (endTime.compareTo(bt) > 0) {
                                                                    if (bt.compareTo(startTime) >= 0 && et.compareTo(endTime) <= 0) {
                                                                        timeBean.isSelected = true;
                                                                    }
                                                                } else {
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Shows the placeholder image and text only when no slots came back.
                timeRangeAdapter.notifyDataSetChanged();
                if (timeRangeList.size() > 0) {
                    ivNotime.setVisibility(View.GONE);
                    tvNotime.setVisibility(View.GONE);
                } else {
                    ivNotime.setVisibility(View.VISIBLE);
                    tvNotime.setVisibility(View.VISIBLE);
                }
                // Cleared so that changing the date later does not preselect this time again.
                reservationTime = null;
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure leaves an empty grid with the placeholder and drops any pending
                // preselection.
                hideLoading();
                timeRangeList.clear();
                reservationTimeBean = null;
                timeRangeAdapter.notifyDataSetChanged();
                ivNotime.setVisibility(View.VISIBLE);
                tvNotime.setVisibility(View.VISIBLE);
                reservationTime = null;
                ToastUtil.show(msg);
            }
        });
    }

    //获取预约时间限制信息
    private void getReservationTimeLimitInfo() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        if (projectID != null) {
            params.put("ProjectID", projectID);
        }
        if (selectedStaffInfo != null) {
            // Only TecID is sent here; getReservationTime sends both tecId and staffId.
            params.put("TecID", selectedStaffInfo.getTecId());
        }
        NetClient.postJsonAsyn("FindReservationTimeLimitInfo", params, new NetClient.ResultCallback<BaseResult<ReservationTimeLimitBean,String, String>>() {

            @Override
            public void onSuccess(int code, BaseResult<ReservationTimeLimitBean,String, String> obj) {
                hideLoading();
                if (obj != null && obj.getData() != null) {
                    reservationTimeLimitBean = obj.getData();
                    // The default date is both the lower booking bound and the first selection. If
                    // it is empty, paging is locked to week 0 and every day stays disabled,
                    // because updateSelected is not called.
                    minAvailableDate = reservationTimeLimitBean.getDefaultSelectDate();
                    if (minAvailableDate != null && minAvailableDate.length() > 0) {
                        selectedDate = minAvailableDate;
                        ReservationTimeLimitBean.SettingsInfoBean settingsInfo = reservationTimeLimitBean.getSettingsInfo();
                        if (settingsInfo != null) {
                            // A positive advance-days value sets the last bookable date relative
                            // to today. The day gap from the shown Monday to that date, divided by
                            // 7, gives the last week page; a 16-day gap gives maxWeekIndex 2.
                            int days = settingsInfo.getWithMostAdvanceDays();
                            if (days > 0) {
                                maxAvailableDate = TimeUtil.getPastDate(-days, currentDateTime, dateFormat);

                                int count = TimeUtil.getDateGapCount(null, null, weekDateText[0], maxAvailableDate, dateFormat);
                                maxWeekIndex = count / 7;
                            } else {
                                // Zero or negative advance days limit booking to today and to the
                                // first week.
                                maxWeekIndex = 0;
                                maxAvailableDate = currentDateTime;
                            }
                        }
                        boolean isDateValid = true;
                        if (maxAvailableDate != null) {
                            // A default date past the horizon leaves nothing selected and sends no
                            // slot request.
                            if (selectedDate.compareTo(maxAvailableDate) > 0) {
                                //选中的日期大于最大日期
                                isDateValid = false;
                            }
                        }

                        //判断选中的日期是否在当前周之后
                        if (isDateValid) {
                            // When the default date falls after the shown Sunday, the strip jumps
                            // forward by whole weeks. A gap of 10 days from Monday gives index 1,
                            // which is the next week.
                            if (selectedDate.compareTo(weekDateText[6]) > 0) {
                                int count = TimeUtil.getDateGapCount(null, null, weekDateText[0], selectedDate, dateFormat);
                                int index = count / 7;
                                weekIndex = weekIndex + index;
                                // Paging back cannot go before the week that holds the default
                                // date.
                                minWeekIndex = weekIndex;

                                // Works out the Monday of the target week from the shown Sunday.
                                // Index 1 gives -1, the day after Sunday; index 2 gives -8, the
                                // Monday a week after that.
                                String beginDate = TimeUtil.getPastDate((index - 1) * -7 - 1, weekDateText[6], dateFormat);
                                if (beginDate != null) {
                                    // A reference value of 2 (Monday) puts beginDate in slot 0.
                                    // isUpdateSelect false applies the availability rules, because
                                    // the limit info is now set.
                                    updateWeekDate(2, beginDate, false);
                                }
                            }

                            //选中传入的预约日期
                            if (reservationDate != null) {
                                // The caller's date replaces the default only when it lies within
                                // the bookable range. Otherwise its time is dropped as well, so no
                                // preselection happens.
                                if (reservationDate.compareTo(minAvailableDate) >= 0 && (maxAvailableDate == null || reservationDate.compareTo(maxAvailableDate) <= 0)) {
                                    selectedDate = reservationDate;
                                    // This checks against the week that may already have been
                                    // moved for the default date, so the jump is relative to that
                                    // week. minWeekIndex is not moved here.
                                    if (selectedDate.compareTo(weekDateText[6]) > 0) {
                                        int count = TimeUtil.getDateGapCount(null, null, weekDateText[0], selectedDate, dateFormat);
                                        int index = count / 7;
                                        weekIndex = weekIndex + index;
                                        String beginDate = TimeUtil.getPastDate((index - 1) * -7 - 1, weekDateText[6], dateFormat);
                                        if (beginDate != null) {
                                            updateWeekDate(2, beginDate, false);
                                        }
                                    }
                                } else {
                                    reservationTime = null;
                                }
                            }
                        }
                        if (isDateValid) {
                            int index;
                            // Converts the day of week to a slot index using the same Sunday-is-6
                            // rule as updateWeekDate.
                            int week = TimeUtil.getDayofWeek(selectedDate, dateFormat);
                            if (week == 1) {
                                index = 6;
                            } else {
                                index = week - 2;
                            }
                            selectedWeekText = weekText[index];
                            // The rules are loaded by now, so this enables the valid days and
                            // highlights the selected one before its slots are requested.
                            updateSelected();
                            getReservationTime();
                        }
                    } else {
                        maxWeekIndex = 0;
                    }
                } else {
                    maxWeekIndex = 0;
                }
                // Greys whichever arrows already sit at a bound for the week now shown.
                updateChangeWeekState(0);
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
                // On failure, paging is locked to week 0 and every day stays disabled.
                maxWeekIndex = 0;
                updateChangeWeekState(0);
            }
        });
    }

    @OnClick({R.id.tv_prevweek, R.id.tv_monday, R.id.tv_tuesday, R.id.tv_wednesday, R.id.tv_thursday, R.id.tv_friday, R.id.tv_saturday, R.id.tv_sunday, R.id.tv_nextweek, R.id.tv_action})
    public void onClick(View view) {
        // Clicks that CommonUtils.isFasterClick(1000) reports are dropped, which covers both
        // paging and the action button.
        if (CommonUtils.isFasterClick(1000)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_prevweek:  //上一周
                // Going back is allowed only above minWeekIndex; otherwise the click does nothing.
                if (weekIndex > minWeekIndex) {
                    weekIndex--;
                    // The day before the shown Monday is the previous Sunday. Reference 1 (Sunday)
                    // then puts it in slot 6 and fills the six days before it.
                    String beginDate = TimeUtil.getPastDate(1, weekDateText[0], dateFormat);
                    updateWeekDate(1, beginDate, false);
                    updateChangeWeekState(1);
                }
                break;
            case R.id.tv_monday:    //周一
                changeSelect(0);
                break;
            case R.id.tv_tuesday:   //周二
                changeSelect(1);
                break;
            case R.id.tv_wednesday: //周三
                changeSelect(2);
                break;
            case R.id.tv_thursday:  //周四
                changeSelect(3);
                break;
            case R.id.tv_friday:    //周五
                changeSelect(4);
                break;
            case R.id.tv_saturday:  //周六
                changeSelect(5);
                break;
            case R.id.tv_sunday:    //周日
                changeSelect(6);
                break;
            case R.id.tv_nextweek:  //下一周
                // Going forward stops at maxWeekIndex; while that is -1, paging forward has no
                // limit.
                if (maxWeekIndex != -1 && weekIndex >= maxWeekIndex) {
                    break;
                }
                weekIndex++;
                // The day after the shown Sunday is the next Monday. Reference 2 (Monday) puts it
                // in slot 0.
                String beginDate1 = TimeUtil.getPastDate(-1, weekDateText[6], dateFormat);
                updateWeekDate(2, beginDate1, false);
                updateChangeWeekState(2);
                break;
            case R.id.tv_action:    //选择
                String selectTime = null;
                // Single-slot mode needs both a date and the tracked slot bean, and returns the
                // slot text unchanged.
                if (reservationType != 1) {
                    if (selectedDate == null) {
                        ToastUtil.show("请选择预约时间");
                        return;
                    }
                    if (selectedTimeBean == null) {
                        ToastUtil.show("请选择预约时间");
                        return;
                    }
                    selectTime = selectedTimeBean.getTimeSlot();
                } else {
                    //多个连续时间段
                    String st = null;
                    String et = null;
                    // sd and ed hold the first and last selected positions. st and et hold their
                    // slot texts.
                    int ed = -1, sd = -1;
                    for (int i = 0; i < timeRangeList.size(); i++) {
                        ReservationItemTimeBean.TimeSlotListBean timeBean = (ReservationItemTimeBean.TimeSlotListBean) timeRangeList.get(i);
                        if (timeBean.isSelected) {
                            if (ed == -1) {
                                st = timeBean.getTimeSlot();
                                sd = i;
                            } else {
                                // ++ed moves to the position expected next. Selected positions 2,
                                // 3, 5 fail at 5, because 4 was expected.
                                if (i != ++ed) {
                                    ToastUtil.show("时间必须是连续的");
                                    return;
                                }
                            }
                            ed = i;
                            et = timeBean.getTimeSlot();
                        }
                    }

                    //判断预约时长是否符合最小/最大时长限制
                    if (reservationTimeBean != null) {
                        // The number of selected slots, assuming they are consecutive, which the
                        // loop above has checked.
                        int count = ed - sd + 1;
                        int serviceCount = reservationTimeBean.getServiceTimes();
                        if (serviceCount > 0) {
                            int minTime = reservationTimeBean.getMinAppointmentDuration();
                            if (minTime > 0) {
                                // The minimum is rounded up to whole slots. Example: a 100-minute
                                // minimum with 30-minute slots needs 4 slots.
                                int min = minTime / serviceCount;
                                if (minTime % serviceCount > 0) {
                                    min++;
                                }
                                if (count < min) {
                                    // For the message, the duration in minutes is divided by 60.
                                    // For example, 90 / 60 shows 1.5 hours.
                                    double time = minTime / 60.0;
                                    ToastUtil.show("预约时间不能小于" + CommonUtils.deletePoopZero(String.format("%.02f", time)) + "小时");
                                    return;
                                }
                            }

                            int maxTime = reservationTimeBean.getMaxAppointmentDuration();
                            if (maxTime > 0) {
                                // The maximum is rounded down to whole slots. Example: a
                                // 100-minute maximum with 30-minute slots allows 3 slots.
                                int max = maxTime / serviceCount;
                                if (count > max) {
                                    double time = maxTime / 60.0;
                                    ToastUtil.show("预约时间不能大于" + CommonUtils.deletePoopZero(String.format("%.02f", time)) + "小时");
                                    return;
                                }
                            }
                        }
                    }
                    // Joins the first five characters of the first slot and the last five
                    // characters of the last slot. Example: 09:00-09:30 through 10:00-10:30 gives
                    // 09:00-10:30.
                    if (st != null && et != null) {
                        int len = st.length();
                        String subst = st;
                        if (len >= 5) {
                            subst = st.substring(0, 5);
                        }
                        len = et.length();
                        String subet = et;
                        if (len >= 5) {
                            subet = et.substring(len - 5, len);
                        }
                        selectTime = subst + "-" + subet;
                    }

                    if (selectedDate == null || selectTime == null) {
                        ToastUtil.show("请选择预约时间");
                        return;
                    }
                }
                // Reuses the launching intent, so the caller gets its own extras back along with
                // the results.
                Intent intent = getIntent();
                int timeSize = 0;
                if (timeRangeList.size() > 0) {
                    // The double cast is needed because the list is typed as Object but holds only
                    // slot beans.
                    for (ReservationItemTimeBean.TimeSlotListBean obj : (ArrayList<ReservationItemTimeBean.TimeSlotListBean>) (ArrayList) timeRangeList) {
                        if (obj.isSelected) {
                            timeSize++;
                        }
                    }
                }
                // In single-slot mode timeSize is at most 1; in multi-slot mode it is the length
                // of the selected run.
                intent.putExtra("timeSize", timeSize);
                intent.putExtra("ReservationDate", selectedDate);
                intent.putExtra("ReservationTime", selectTime);
                intent.putExtra("ReservationWeek", selectedWeekText);
                // MaxReservationCount is added only when a single slot with a non-negative
                // remaining count was chosen. selectedTimeBean is never set in multi-slot mode, so
                // that mode never sends this extra.
                if (reservationType >= 0) {
                    if (selectedTimeBean != null) {
                        int num = selectedTimeBean.getAvailable();
                        if (num >= 0) {
                            intent.putExtra("MaxReservationCount", num);
                        }
                    }
                }
                // Returns RESULT_OK to the caller with the reused intent holding the date, time,
                // weekday and slot count.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    //时间段适配器
    class TimeRangeAdapter extends CommonAdapter<Object> {

        public TimeRangeAdapter(Context context, List<Object> viewBeans, int idView) {
            super(context, viewBeans, idView);
        }

        @Override
        public void convert(CommonVHolder viewHolder, Object viewBean, int position) {
            ReservationItemTimeBean.TimeSlotListBean timeBean = (ReservationItemTimeBean.TimeSlotListBean) viewBean;
            int num = timeBean.getAvailable();
            // Multi-slot mode hides the remaining count. It also stops a zero count from making
            // the slot unbookable.
            if (reservationType == 1) {
                num = -1;
            }
            int state = 1;
            if (timeBean.isSelected) {
                state = 2;
            } else {
                // Bookable needs a count that is not zero (a negative count still passes) and an
                // isAvailable flag of 1.
                if (num != 0) {
                    if (timeBean.getIsAvailable() == 1) {
                        state = 0;
                    }
                }
            }
            BgFrameLayout layout = (BgFrameLayout) viewHolder.getView(R.id.bfl_item);
            if (layout != null) {
                switch (state) {
                    case 0: //可预约
                        // Bookable and unbookable cells share a border; only the text color tells
                        // them apart.
                        layout.setStrokeColor(0xFFEFEFEF);
                        break;
                    case 1: //不可预约
                        layout.setStrokeColor(0xFFEFEFEF);
                        break;
                    case 2: //选中
                        layout.setStrokeColor(0xFF00C08C);
                        break;
                }
            }
            TextView textView = (TextView) viewHolder.getView(R.id.tv_time);
            if (textView != null) {
                switch (state) {
                    case 0: //可预约
                        textView.setEnabled(true);
                        textView.setTextColor(0xFF333333);
                        break;
                    case 1: //不可预约
                        textView.setEnabled(false);
                        textView.setTextColor(0xFFE4E3E3);
                        break;
                    case 2: //选中
                        textView.setEnabled(true);
                        textView.setTextColor(0xFF00C08C);
                        break;
                }
                String time = timeBean.getTimeSlot();
                // A non-negative count is shown on a second line after 余; otherwise only the time
                // range appears.
                textView.setText(num >= 0 ? time + "\n余" + num : time);

                // The tag and listener are set again for every state, so a reused cell that once
                // held a bookable slot does not keep a stale click target.
                switch (state) {
                    case 0: //可预约
                        textView.setTag(timeBean);
                        textView.setOnClickListener(timeClickListener);
                        break;
                    case 1: //不可预约
                        textView.setTag(null);
                        textView.setOnClickListener(null);
                        break;
                    case 2: //选中
                        textView.setTag(timeBean);
                        textView.setOnClickListener(timeClickListener);
                        break;
                }
            }
        }
    }


}
