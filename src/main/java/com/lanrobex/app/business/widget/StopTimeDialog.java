/*
 * Collects a pause or delay length and reports it with a computed resume time. showDialog inflates
 * the layout and configures it by type. It seeds delayDate from the order open time or the
 * clock-stop end time, wires the click handlers, shows the dialog, then registers a layout
 * listener that detects the keyboard closing. readStopTime and calcTime share stopHour, stopMinute
 * and delayDate, turning the two fields into the displayed resume time. Confirm re-reads the
 * fields before calling the listener, and dismiss unregisters the layout listener.
 */
package com.lanrobex.app.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrobex.app.business.CommonListener;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomOrderDetail;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.data.bean.RoomClockStopInfoBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom-anchored, full-width dialog that collects a pause or delay length in hours and minutes,
 * then reports it through the listener when confirmed. The hour and minute fields are read when
 * the soft keyboard closes and again on confirm, not as the user types.
 */
public class StopTimeDialog extends Dialog {
    /**
     * Assigned at the end of showDialog; the click handler calls the showDialog parameter of the
     * same name, not this field.
     */
    private CommonListener listener;
    private int stopHour = 0;//暂停/延时  小时
    private int stopMinute = 0;//暂停/延时  分钟
    /**
     * Base time that the entered length is added to; if still null when the fields are read, it
     * becomes the current time.
     */
    private Date delayDate = null;

    public StopTimeDialog(Context context) {
        super(context);
    }

    public StopTimeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected StopTimeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void dismiss() {
        // layoutListener is set only after rootView was found non-null, so rootView is usable here
        // whenever the listener exists.
        super.dismiss();
        if(layoutListener!=null){
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        LogUtils.d("StopTimeDialog dismiss");
    }

    /**
     * The image's selected flag is the switch state that confirm reads; turning it off also hides
     * the time entry group.
     */
    private void setAutoresumeState(boolean isOn, ImageView imageView, ConstraintLayout constraintLayout){
        imageView.setSelected(isOn);
        if (isOn) {
            constraintLayout.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.icon_switch_on);
        } else {
            constraintLayout.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.icon_switch_off);
        }
    }

    /**
     * Adds the hours, then the minutes, to a copy of date; for example 10:30 plus 2 h 45 min gives
     * 13:15. A failure such as a null date is caught and leaves the text unchanged.
     */
    private void calcTime(int hour,int minute, Date date, TextView view) {
        try {
            LogUtils.d("hour:"+hour+"  minute:"+minute);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.HOUR, hour);
            calendar.add(Calendar.MINUTE, minute);
            Date targetDate = calendar.getTime();
            if(view!=null){
                view.setText(DateUtils.dateToString(targetDate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the hour and minute fields into stopHour and stopMinute and shows the resume time; run
     * when the soft keyboard closes and on confirm.
     */
    private void readStopTime(EditText et_stophour, EditText et_stopminute, TextView tv_autoresumetime) {
        // Reset first so that an empty or non-numeric field, whose parse throws and is caught,
        // counts as 0.
        stopHour = 0;
        stopMinute = 0;

        if(delayDate==null){
            delayDate = new Date();
        }

        try {
            stopHour = Integer.valueOf(et_stophour.getText().toString());
            // Values above 24 are capped and written back; for example typing 30 leaves 24 in the
            // field.
            if (stopHour > 24) {
                stopHour = 24;
                et_stophour.setText("24");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            stopMinute = Integer.valueOf(et_stopminute.getText().toString());
            // Minutes above 59 are capped the same way and written back as 59.
            if (stopMinute > 59) {
                stopMinute = 59;
                et_stopminute.setText("59");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For example, 1 h 30 min from a base of 14:00 shows 15:30.
        calcTime(stopHour,stopMinute,delayDate,tv_autoresumetime);
    }

    /**
     * Type 1 is the delay mode with the switch forced on and hidden. isShow sets cancelability,
     * and bCancel applies only when cancelable. Any exception, including a date parse failure,
     * skips the rest of setup, so the dialog is not shown.
     */
    public void showDialog(int type, int action, NewRoomOrderDetail rd, ShowGoodsBean sgBean, boolean isShow, boolean bCancel, final CommonListener listener) {
        try {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_stoptime, null);
            setContentView(contentView);

            // Outside-touch cancel is left untouched when the dialog is not cancelable.
            setCancelable(isShow);
            if (isShow) {
                setCanceledOnTouchOutside(bCancel);
            }

            TextView tv_title = contentView.findViewById(R.id.tv_title);
            TextView tv_roomname = contentView.findViewById(R.id.tv_roomname);
            TextView tv_goodsname = contentView.findViewById(R.id.tv_goodsname);
            TextView tv_roomnametitle = contentView.findViewById(R.id.tv_roomnametitle);
            TextView tv_autoresumetitle = contentView.findViewById(R.id.tv_autoresumetitle);
            ImageView iv_autoresume = contentView.findViewById(R.id.iv_autoresume);
            View v_autoresume = contentView.findViewById(R.id.v_autoresume);
            EditText et_stophour = contentView.findViewById(R.id.et_stophour);
            EditText et_stopminute = contentView.findViewById(R.id.et_stopminute);
            TextView tv_autoresumetime = contentView.findViewById(R.id.tv_autoresumetime);
            ConstraintLayout cl_goodsstoptime = contentView.findViewById(R.id.cl_goodsstoptime);

            // In delay mode the switch row is hidden but forced on, so the time fields stay
            // visible and confirm requires a non-zero length.
            if (type == 1) {
                tv_title.setText("暂停计时延时");
                tv_autoresumetitle.setVisibility(View.GONE);
                iv_autoresume.setVisibility(View.GONE);
                v_autoresume.setVisibility(View.GONE);
                setAutoresumeState(true,iv_autoresume,cl_goodsstoptime);
            }else{
                setAutoresumeState(false,iv_autoresume,cl_goodsstoptime);
            }

            // The label is the configured room-name tag followed by a fixed suffix.
            tv_roomnametitle.setText(LoginCacheManager.getInstance().getRoomNameTag() + "名称");

            if(rd!=null){
                tv_roomname.setText(rd.RoomName);
                if(type!=1){
                    // Outside delay mode the base time is the order's open time; a parse failure
                    // jumps to the outer catch.
                    delayDate = NewNakeApplication.dateFormatter4.parse((rd.OpenOrderDate));
                }
            }

            if (sgBean != null) {
                tv_goodsname.setText(sgBean.getGoodsName());

                if(type==1){
                    RoomClockStopInfoBean clockStopInfoBean = sgBean.getClockStopInfo();
                    // In delay mode the base time is the existing clock-stop end time, turned into
                    // a string before parsing and shown formatted as the starting resume time.
                    if(clockStopInfoBean!=null && clockStopInfoBean.getClockStopEndTime()!=null){
                        String clockStopTime = clockStopInfoBean.getClockStopEndTime()+"";
                        delayDate = NewNakeApplication.dateFormatter4.parse(clockStopTime);
                        tv_autoresumetime.setText(DateUtils.getDate(true,clockStopInfoBean.getClockStopEndTime()));
                    }
                }
            }

            // One handler serves every clickable view and dispatches on the view id.
            View.OnClickListener onClickListener = (v1) -> {
                switch (v1.getId()) {
                    case R.id.iv_close:
                    case R.id.tv_cancel: {
                        dismiss();
                        break;
                    }
                    case R.id.iv_autoresume: {
                        // Toggles from the current selected state, so each tap flips the switch.
                        setAutoresumeState(!iv_autoresume.isSelected(), iv_autoresume, cl_goodsstoptime);
                        break;
                    }
                    case R.id.tv_confirm: {
                        // Re-read here because the fields are otherwise read only when the
                        // keyboard closes, and confirm may be tapped while it is still open.
                        readStopTime(et_stophour, et_stopminute, tv_autoresumetime);
                        // A zero length is rejected only while the switch is on; with the switch
                        // off, 0 h 0 min is accepted.
                        if (stopHour <= 0 && stopMinute <= 0) {
                            if(iv_autoresume.isSelected()){
                                if(type==1){
                                    ToastUtil.show("请输入项目延时时长");
                                }else{
                                    ToastUtil.show("请输入项目暂停时长");
                                }
                                return;
                            }
                        }
                        if (listener != null) {
                            String dateText = null;
                            if(iv_autoresume.isSelected()){
                                dateText = tv_autoresumetime.getText().toString();
                                if(dateText!=null){
                                    // Strips every '-', ' ' and ':' from the shown time; for
                                    // example "12:30" becomes "1230". With the switch off the
                                    // listener gets null instead.
                                    dateText = dateText.replace("-","").replace(" ","").replace(":","");
                                }
                            }
                            // These are stopHour and stopMinute as read from the fields on confirm.
                            listener.invoke(v1, 0,  iv_autoresume.isSelected(), stopHour, stopMinute, dateText);
                        }
                        // Dismissing after the listener also removes the layout listener.
                        this.dismiss();
                        break;
                    }
                }
            };

            iv_autoresume.setOnClickListener(onClickListener);

            Window window = getWindow();
            // The window attributes are applied before show().
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            // Shown before the content root is looked up and the keyboard listener is attached.
            show();

            /*监听软键盘弹出*/
            rootView = window.getDecorView().findViewById(android.R.id.content);
            // Without a root view no keyboard detection is registered, and the fields are read
            // only on confirm.
            if(rootView!=null){
                //获取View可视区域的变化
                layoutListener =() -> {
                    Rect rect = new Rect();
                    rootView.getWindowVisibleDisplayFrame(rect);
                    DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
                    //获取屏幕的高度
                    int h = metrics.heightPixels;
                    //屏幕高度与可见区域底部的差值
                    int hx = Math.abs(h - rect.bottom);
                    //判定软键盘弹出的高度阈值
                    float sh = softKeyboardHeight * metrics.density;
                    boolean keyboardShow = hx > sh;
                    LogUtils.d("isShow " + keyboardShow+"  " + rect);
                    // Reads the fields only on the open-to-closed transition, not on every layout
                    // pass.
                    if (keyboardShow==false && keyboardIsShow) { //键盘由弹出转为关闭
                        readStopTime(et_stophour, et_stopminute, tv_autoresumetime);
                    }
                    // Updated after the check, so the next pass compares against this state.
                    keyboardIsShow = keyboardShow;
                };
                // Removed again in dismiss().
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }

            // Cancel, confirm and close are each optional in the layout; a missing id is skipped.
            View v = contentView.findViewById(R.id.tv_cancel);
            if (v != null) {
                v.setOnClickListener(onClickListener);
            }
            v = contentView.findViewById(R.id.tv_confirm);
            if (v != null) {
                v.setOnClickListener(onClickListener);
            }

            v = contentView.findViewById(R.id.iv_close);
            if (v != null) {
                v.setOnClickListener(onClickListener);
            }
            this.listener = listener;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*监听软键盘弹出*/
    private final int softKeyboardHeight = 100;
    /**
     * Keyboard state from the previous layout pass; starts closed, so the first pass cannot
     * trigger a read.
     */
    private boolean keyboardIsShow = false;
    private View rootView  = null;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;
}
