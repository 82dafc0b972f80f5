/*
 * Shows a checklist of the seven weekdays (timeType 1) or of days 1 to 31 of the month (timeType
 * 2), with boxes pre-checked from the comma-separated "validdays" extra. When the toolbar back
 * button is pressed, combinateData turns the checked rows into "selectDays" and returns it.
 * Weekdays are coded 0 to 6 with Sunday as 0, and month days 1 to 31. The hardware back key is
 * swallowed while a list is shown, so the toolbar button is the only way out.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.AvailableTimeBean;
import com.lanrobex.app.ui.adapter.AvailableTimeAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AvailableTimeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_time_list)
    ListView lvTimeList;

    private List<AvailableTimeBean> lists = new ArrayList<>();
    private StringBuilder sb = new StringBuilder();
    private AvailableTimeAdapter mAdapter;
    private boolean hadSelecte = false;

    //0，不启用 1：每周  2：每月
    private int timeType = 0;
    /**
     * Raw "validdays" text; hadSelected holds its comma-split values and stays null when the text
     * is empty.
     */
    private String valiDdays = "";
    private String[] hadSelected = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_time);
        ButterKnife.bind(this);
        timeType = getIntent().getIntExtra("timeType", 0);
        // timeType 0 returns before the toolbar and list are set up, and dispatchKeyEvent then
        // lets the back key through.
        if (timeType == 0) return;
        valiDdays = getIntent().getStringExtra("validdays");
        if (!TextUtils.isEmpty(valiDdays))
            hadSelected = valiDdays.split(",");

        View mContent = initToolbar(toolbar);
        TextView title = mContent.findViewById(butterknife.R.id.title);
        title.setText("可用时间");

        LinearLayout ll_finsh = mContent.findViewById(R.id.ll_finsh_op);
        // A result is set only when at least one row is checked; otherwise the activity finishes
        // without setResult and the caller gets RESULT_CANCELED.
        ll_finsh.setOnClickListener(view -> {
            LogUtils.d("按了左上角返回");
            combinateData();
            LogUtils.v("选择的时间: " + sb.toString());
            if(hadSelecte){
                Intent newIt = new Intent();
                newIt.putExtra("selectDays", sb.toString());
                setResult(RESULT_OK, newIt);
            }
            finish();
        });

        // Row index equals the weekday code, so index 0 is Sunday and index 6 is Saturday.
        if (timeType == 1) {
            //---周
            for (int i = 0; i < 7; i++) {
                AvailableTimeBean mTimeBean = new AvailableTimeBean();
                mTimeBean.setCheck(false);
                String mDayString = "周";
                switch (i) {
                    case 0:
                        mDayString += "日";
                        break;
                    case 1:
                        mDayString += "一";
                        break;
                    case 2:
                        mDayString += "二";
                        break;
                    case 3:
                        mDayString += "三";
                        break;
                    case 4:
                        mDayString += "四";
                        break;
                    case 5:
                        mDayString += "五";
                        break;
                    case 6:
                        mDayString += "六";
                        break;
                }
                mTimeBean.setTextContent(mDayString);
                lists.add(mTimeBean);
            }
        } else if (timeType == 2) {
            //---月
            for (int i = 1; i < 32; i++) {
                AvailableTimeBean mTimeBean = new AvailableTimeBean();
                mTimeBean.setCheck(false);
                mTimeBean.setTextContent("每月" + Integer.toString(i) + "号");
                lists.add(mTimeBean);
            }
        }


        for (int i = 0; i < lists.size(); i++) {
            lists.get(i).setCheck(false);
        }



        // Weekday values are used as indexes directly, and month values have one subtracted;
        // "1,15" in month mode checks rows 0 and 14. A non-numeric value throws
        // NumberFormatException, and a value outside the list throws IndexOutOfBoundsException.
        if (hadSelected != null && hadSelected.length > 0) {
            for (String hadSelect : hadSelected) {
                int selectIndex = Integer.parseInt(hadSelect);

                if(timeType==2){
                    lists.get(selectIndex-1).setCheck(true);
                }else
                    lists.get(selectIndex).setCheck(true);
            }
        }


        mAdapter = new AvailableTimeAdapter(this, lists);
        lvTimeList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // The callback only logs the position; check state is read back from the beans in
        // combinateData.
        mAdapter.setItemSelectCallback(pos -> {
            LogUtils.d("     " + pos);
        });
    }

    /**
     * Returns true when day matches one of the pre-selected values, comparing them as parsed
     * integers.
     */
    private boolean searchMark(int day) {
        boolean result = false;
        if (hadSelected == null || hadSelected.length == 0) return false;

        for (String hadSelect : hadSelected) {
            if (day == Integer.parseInt(hadSelect)) {
                result = true;
                break;
            }
        }
        return result;
    }


    /**
     * Appends each checked row's code followed by a comma, then drops the final comma; Sunday and
     * Wednesday checked give "0,3", and days 1 and 15 give "1,15".
     */
    private void combinateData() {
        int count = lists.size();
        for (int i = 0; i < count; i++) {
            if (lists.get(i).isCheck()) {
                hadSelecte = true;
                if (timeType == 1)
                    sb.append(Integer.toString(i) + ",");
                else if (timeType == 2)
                    sb.append(Integer.toString((i + 1)) + ",");
            }
        }
        if(hadSelecte)
            sb.deleteCharAt(sb.length() - 1);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes back key events when a list is shown, so leaving the screen is possible only
        // through the toolbar button.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && timeType != 0) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
