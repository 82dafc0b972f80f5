/*
 * Lets the user build a ticket-record filter and returns it to the calling screen as a string map
 * in the "params" result extra. onCreate reads the previous filter from the intent and fills the
 * time fields, the range label and the ticket type label. The preset range dialog and the date
 * pickers then rewrite the start and end fields, and a hand-picked time sets the preset index to
 * "-1". Each single-choice dialog keeps a pending index apart from the committed one: confirm
 * copies pending to committed, and cancel or a first back press copies committed to pending. On
 * confirm the time text is reduced to digits, checked for order and sent back with the other
 * fields. getMasterList and getPointChangeType fill shared lists and selection fields from network
 * calls.
 */
package com.lanrobex.app.ui.activity.ticket;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.roundview.RoundRelativeLayout;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.PointChangeTypeBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MasterBean;
import com.lanrobex.app.net.http.response.ShopBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Filter page for ticket records.
 */
public class TicketRecordFilterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Chooses the branch in selectRangTime: when true, the picker shows full date and time and is
     * bounded from billSearchMonthLimit months ago up to now.
     */
    private boolean isBillFilter = false;
    @BindView(R.id.ll_vipinfo)//card number filter
    LinearLayout ll_vipinfo;
    @BindView(R.id.ll_order_number)//bill number filter
    LinearLayout ll_order_number;
    @BindView(R.id.ll_bottmon)//revoke state filter
    LinearLayout ll_bottmon;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.ll_changetype)
    LinearLayout llChangetype;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    @BindView(R.id.changetype)
    TextView pointChangetype;
    @BindView(R.id.shop)
    TextView tvShop;
    @BindView(R.id.start_edit)
    TextView startEdit;
    @BindView(R.id.end_edit)
    TextView endEdit;
    @BindView(R.id.operator)
    TextView tvUser;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.et_cardcode)
    EditText etCardcode;
    @BindView(R.id.et_billcode)
    EditText etBillcode;
    @BindView(R.id.sb_revoke_state)
    SwitchButton sbRevokeState;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rrl_account)
    RoundRelativeLayout rrlAccount;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_timetype)
    TextView tvTimetype;

    //point change type
    private int pointSelectIndex;
    /**
     * Pending point-type choice while its dialog is open; becomes pointSelectIndex on confirm and
     * is reset from it on cancel or back.
     */
    private int recordSelectPointIndex;
    //selected shop index
    private int shopSelectIndex;
    /**
     * Pending shop choice; becomes shopSelectIndex on confirm and is reset from it on cancel or
     * back.
     */
    private int recordSelectShopIndex;
    //time range
    private int recordSelectTimeIndex;
    private boolean isStatisticalReport;//dates only, without time of day
    private boolean isFormat;//passed times are already formatted
    //ticket type
    private int userSelectIndex;
    /**
     * Pending ticket type choice; becomes userSelectIndex on confirm and is reset from it on
     * cancel or back.
     */
    private int recordSelectUserIndex;
    //account type
    private int recordAccountIndex=0;
    /**
     * Sent as the AccountType value on confirm.
     */
    private int selectAccountIndex=0;



    private int billSearchMonthLimit;//how many months back the bill filter may go
    private LoginBean loginBean;
    /**
     * Committed preset index as text. "-1" marks a hand-picked range and blanks the range label.
     * It goes back to the caller, so the next opening can restore the label.
     */
    private String currentSelectTimeIndex = "0";
    /**
     * Ticket type taken from the incoming params. When empty, onCreate shows no ticket type label.
     */
    private String currentSelectTicketType = "0";
    /**
     * Filter map from the caller, or null when no params extra was sent. getMasterList and
     * getPointChangeType read UserID and PointType from it.
     */
    private Map<String, String> transeParams;
    private String currentShopID= "";
    /**
     * Backs the shop dialog, which opens only when this list has entries.
     */
    private List<ShopBean> shopList = new ArrayList<>();
    /**
     * Filled by getMasterList: a leading entry with an empty id, then each server entry that has
     * both an id and a user name.
     */
    private List<MasterBean> masterList = new ArrayList<>();
    /**
     * Filled by getPointChangeType: a placeholder with value -1, then each server entry that has a
     * description.
     */
    private List<PointChangeTypeBean> pointChangeTypeList = new ArrayList<>();
    /**
     * Parses and formats the time fields outside statistical mode. selectRangTime parses field
     * text with it, so text in another layout stops the picker from opening.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat statisticalDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    //ticket type names, index is the type value
    List<String> masterName = Arrays.asList("\u5168\u90e8", "\u666e\u901a\u95e8\u7968", "\u9884\u7ea6\u95e8\u7968");
    /**
     * Preset range labels. The position is the preset index. The confirm handler maps 0, 1 and 4,
     * and 2 and 3, to date ranges.
     */
    private String[] time = {"\u4eca\u65e5", "\u8fd1\u4e03\u5929", "\u672c\u6708", "\u4e0a\u6708", "\u8fd130\u5929"};
    private String[] accountStrList = {"\u5168\u90e8\u8d26\u6237", "\u4f59\u989d\u8d26\u6237", "\u6c7d\u6cb9\u8d26\u6237", "\u67f4\u6cb9\u8d26\u6237", "\u5929\u7136\u6c14\u8d26\u6237"};

    /**
     * Restores the previous filter from the intent extras. The title, report mode, format flag and
     * params map fill the time fields and the labels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_recordfilter);
        ButterKnife.bind(this);
        TextView title = initToolbar(toolbar).findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("title"));
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        // Decides whether every time field shows date only or date and time.
        isStatisticalReport = getIntent().getBooleanExtra("isStatisticalReport", false);
        isFormat = getIntent().getBooleanExtra("isFormat", false);
        // Hides these sections for this filter page.
        rlShop.setVisibility(View.GONE);
        ll_vipinfo.setVisibility(View.GONE);
        ll_order_number.setVisibility(View.GONE);
        ll_bottmon.setVisibility(View.GONE);
        llChangetype.setVisibility(View.GONE);
        // Null when the caller passed no params. All restore steps below are then skipped, so both
        // indices stay "0" and the ticket type label shows the first masterName entry.
        transeParams = (Map<String, String>) getIntent().getSerializableExtra("params");
        if (transeParams != null) {
            String minTime = transeParams.get("OptMinTime");
            String maxTime = transeParams.get("OptMaxTime");
            // When isFormat is false, the stored compact digit strings are turned back into
            // display text, date-only for statistical reports.
            if (isStatisticalReport) {
                if (isFormat) {
                    startEdit.setText(minTime);
                    endEdit.setText(maxTime);
                } else {
                    startEdit.setText(DateUtils.getDate(false,minTime));
                    endEdit.setText(DateUtils.getDate(false,maxTime));
                }
            } else {
                if (isFormat) {
                    startEdit.setText(minTime);
                    endEdit.setText(maxTime);
                } else {
                    startEdit.setText(DateUtils.getDate(true,minTime));
                    endEdit.setText(DateUtils.getDate(true,maxTime));
                }
            }

            // A missing or empty index falls back to preset 0.
            if (transeParams.get("currentSelectTimeIndex") != null && !TextUtils.isEmpty(transeParams.get("currentSelectTimeIndex"))) {
                currentSelectTimeIndex = transeParams.get("currentSelectTimeIndex");
            } else {
                currentSelectTimeIndex = "0";
            }
            // An empty ticket type leaves the label blank below, and userSelectIndex stays 0.
            if (transeParams.get("ticketType") != null && !TextUtils.isEmpty(transeParams.get("ticketType"))) {
                currentSelectTicketType = transeParams.get("ticketType");
            } else {
                currentSelectTicketType = "";
            }
            // "-1" shows no label. Any other value must parse to 0 to 4 to index the time array.
            if (currentSelectTimeIndex.equals("-1")) {
                gender.setText("");
            } else {
                gender.setText(time[Integer.parseInt(currentSelectTimeIndex)]);
            }
            // Seeds the dialog's pending choice. With "-1", the dialog opens with no item checked.
            recordSelectTimeIndex = Integer.parseInt(currentSelectTimeIndex);
        }

        if (TextUtils.isEmpty(currentSelectTicketType)) {
            tvUser.setText("");
        } else {
            try {
                // A value that is not a number falls back to index 0. For example, "2" shows
                // masterName.get(2).
                userSelectIndex = Integer.parseInt(currentSelectTicketType);
            } catch (Exception e) {
                userSelectIndex = 0;
            }
            tvUser.setText(masterName.get(userSelectIndex));
        }

    }


    /**
     * Routes clicks from the two time fields, the choice rows and the confirm button. Each dialog
     * branch first hides the keyboard.
     */
    @OnClick({R.id.end_edit, R.id.rl_changetype, R.id.rl_operator, R.id.rl_shop, R.id.rtv_confirm, R.id.start_edit, R.id.rl_gender})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_gender:
                hintKeyBoard();
                // Taps only change recordSelectTimeIndex. Confirm commits it and rewrites both
                // fields, and cancel or back restores the committed index.
                new AlertDialog.Builder(this).setTitle("\u9009\u62e9\u65f6\u95f4\u8303\u56f4")
                        .setPositiveButton("\u786e\u8ba4", (dialog, which) -> {
                            // Any failure in parsing or in the date helpers is printed and stops
                            // the update, possibly after the label has already changed.
                            try {
                                currentSelectTimeIndex = "".concat(recordSelectTimeIndex + "");
                                gender.setText(time[Integer.parseInt(currentSelectTimeIndex)]);
                                // Index 0 uses the single date from getPastDate for both ends. In
                                // date-time mode, yyyy-MM-dd becomes yyyyMMdd000000 for the start
                                // and yyyyMMdd235959 for the end.
                                if (Integer.parseInt(currentSelectTimeIndex) == 0) {
                                    String[] times = TimeUtil.getPastDate(0, false, true);
                                    if (times != null) {
                                        if (isStatisticalReport) {
                                            // isClear is false here so the label and index just
                                            // committed survive. Date-only mode sends bare
                                            // yyyyMMdd digits.
                                            setSelectedTime(false, times[0].replace("-", ""), true);
                                            setSelectedTime(false, times[0].replace("-", ""), false);
                                        } else {
                                            setSelectedTime(false, times[0].replace("-", "").concat("000000"), true);
                                            setSelectedTime(false, times[0].replace("-", "").concat("235959"), false);
                                        }
                                    }
                                } else if (Integer.parseInt(currentSelectTimeIndex) == 1 || Integer.parseInt(currentSelectTimeIndex) == 4) {
                                    // Index 1 passes 6 and index 4 passes 29 to getPastDate.
                                    // times[0] becomes the start and times[1] the end.
                                    String[] times = TimeUtil.getPastDate(Integer.parseInt(currentSelectTimeIndex) == 1 ? 6 : 29, true, false);
                                    if (times != null) {
                                        if (isStatisticalReport) {
                                            setSelectedTime(false, times[0].replace("-", ""), true);
                                            setSelectedTime(false, times[1].replace("-", ""), false);
                                        } else {
                                            setSelectedTime(false, times[0].replace("-", "").concat("000000"), true);
                                            setSelectedTime(false, times[1].replace("-", "").concat("235959"), false);
                                        }
                                    }
                                } else if (Integer.parseInt(currentSelectTimeIndex) == 2 || Integer.parseInt(currentSelectTimeIndex) == 3) {
                                    // Index 2 passes 0 and index 3 passes 1 to getPastMonthDate.
                                    // times[0] and times[1] become the start and end.
                                    String[] times = TimeUtil.getPastMonthDate(Integer.parseInt(currentSelectTimeIndex) == 2 ? 0 : 1, false);
                                    if (times != null) {
                                        if (isStatisticalReport) {
                                            setSelectedTime(false, times[0].replace("-", ""), true);
                                            setSelectedTime(false, times[1].replace("-", ""), false);
                                        } else {
                                            setSelectedTime(false, times[0].replace("-", "").concat("000000"), true);
                                            setSelectedTime(false, times[1].replace("-", "").concat("235959"), false);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        })
                        .setOnKeyListener((dialog, keyCode, event) -> {
                            // Only the first back press, not key repeats, drops the pending
                            // choice. Returning false lets the dialog still handle back and close.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                recordSelectTimeIndex = Integer.parseInt(currentSelectTimeIndex);
                            }
                            return false;
                        })
                        .setNegativeButton("\u53d6\u6d88", (dialog, which) -> recordSelectTimeIndex = Integer.parseInt(currentSelectTimeIndex))
                        .setSingleChoiceItems(time, Integer.parseInt(currentSelectTimeIndex), (dialog, which) -> recordSelectTimeIndex = which).show();
                break;
            case R.id.rl_shop:
                //select shop
                hintKeyBoard();
                // Names follow shopList order, so a dialog position maps straight back to a
                // shopList entry.
                List<String> shopNames = new ArrayList<>();
                for (int i = 0; i < shopList.size(); i++) {
                    shopNames.add(shopList.get(i).getShopName());
                }
                // No dialog opens while shopList is empty.
                if (shopNames.size() > 0) {
                    String[] shopItems = shopNames.toArray(new String[shopNames.size()]);
                    new AlertDialog.Builder(this).setTitle("\u9009\u62e9\u5e97\u94fa")
                            .setPositiveButton("\u786e\u8ba4", (dialog, which) -> {
                                shopSelectIndex = recordSelectShopIndex;
                                tvShop.setText(shopNames.get(shopSelectIndex));
                                // Reloads the operators for the chosen shop. initStartAndEnd is
                                // false, so the saved UserID is not reapplied and an empty result
                                // shows a toast.
                                getMasterList(false, shopList.get(shopSelectIndex).getId());
                            }).setOnKeyListener((dialog, keyCode, event) -> {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            recordSelectShopIndex = shopSelectIndex;
                        }
                        return false;
                    }).setNegativeButton("\u53d6\u6d88", (dialog, which) -> recordSelectShopIndex = shopSelectIndex)
                            .setSingleChoiceItems(shopItems, shopSelectIndex, (dialog, which) -> recordSelectShopIndex = which).show();
                }
                break;
            case R.id.rl_changetype:
                //select point change type
                hintKeyBoard();
                // Labels follow pointChangeTypeList order, so the dialog index is the list index,
                // and index 0 is the placeholder.
                List<String> typeNames = new ArrayList<>();
                for (int i = 0; i < pointChangeTypeList.size(); i++) {
                    typeNames.add(pointChangeTypeList.get(i).getDescKey());
                }
                // Empty until getPointChangeType has filled the list, so no dialog opens before
                // then.
                if (typeNames.size() > 0) {
                    String[] typeItems = typeNames.toArray(new String[typeNames.size()]);
                    new AlertDialog.Builder(this).setTitle("\u9009\u62e9\u79ef\u5206\u53d8\u52a8\u7c7b\u578b")
                            .setPositiveButton("\u786e\u8ba4", (dialog, which) -> {
                                pointSelectIndex = recordSelectPointIndex;
                                pointChangetype.setText(typeNames.get(pointSelectIndex));
                            }).setOnKeyListener((dialog, keyCode, event) -> {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            recordSelectPointIndex = pointSelectIndex;
                        }
                        return false;
                    }).setNegativeButton("\u53d6\u6d88", (dialog, which) -> recordSelectPointIndex = pointSelectIndex)
                            .setSingleChoiceItems(typeItems, pointSelectIndex, (dialog, which) -> recordSelectPointIndex = which).show();
                }
                break;
            case R.id.rl_operator:
                //select ticket type
                hintKeyBoard();
                // masterName is a fixed list, so this dialog opens every time.
                if (masterName.size() > 0) {
                    String[] ticketTypeItems = masterName.toArray(new String[masterName.size()]);
                    new AlertDialog.Builder(this).setTitle("\u8bf7\u9009\u62e9")
                            .setPositiveButton("\u786e\u8ba4", (dialog, which) -> {
                                // userSelectIndex is what confirm sends as ticketType.
                                userSelectIndex = recordSelectUserIndex;
                                tvUser.setText(masterName.get(userSelectIndex));

                            }).setOnKeyListener((dialog, keyCode, event) -> {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            recordSelectUserIndex = userSelectIndex;
                        }
                        return false;
                    }).setNegativeButton("\u53d6\u6d88", (dialog, which) -> recordSelectUserIndex = userSelectIndex)
                            .setSingleChoiceItems(ticketTypeItems, userSelectIndex, (dialog, which) -> recordSelectUserIndex = which).show();
                }
                break;
            case R.id.rtv_confirm:
                String startTime = startEdit.getText().toString();
                String endTime = endEdit.getText().toString();
                // Both ends are required. Each empty field returns early with its own toast.
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtil.show("\u8bf7\u9009\u62e9\u8d77\u59cb\u65f6\u95f4");
                    return;
                } else if (TextUtils.isEmpty(endTime)) {
                    ToastUtil.show("\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4");
                    return;
                } else {
                    // Strips dashes, spaces and colons so the display text becomes a number in
                    // time order: yyyy-MM-dd HH:mm:ss becomes yyyyMMddHHmmss, and date-only text
                    // becomes yyyyMMdd.
                    long startString = Long.parseLong(startTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", ""));
                    long endString = Long.parseLong(endTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", ""));
                    // Equal values pass, so a start equal to the end is accepted.
                    if (Long.valueOf(startString) > Long.valueOf(endString)) {
                        ToastUtil.show("\u9009\u62e9\u7684\u7ed3\u675f\u65f6\u95f4\u5c0f\u4e8e\u8d77\u59cb\u65f6\u95f4");
                        return;
                    }

                    // Keys match those onCreate reads, so the returned map can be passed back in
                    // to restore this filter. The times go out as compact digits.
                    Map<String, String> params = new HashMap<>();
                    params.put("CardCode", etCardcode.getText().toString());
                    params.put("OptMinTime", String.valueOf(startString));
                    params.put("OptMaxTime", String.valueOf(endString));
                    params.put("BillCode", etBillcode.getText().toString());
                    // The switch maps to "1" when checked and "0" otherwise.
                    params.put("RevokeState", sbRevokeState.isChecked() ? "1" : "0");
                    params.put("Remark", etRemark.getText().toString());
                    params.put("currentSelectTimeIndex", currentSelectTimeIndex);
                    params.put("AccountType", selectAccountIndex+"");
                    // Shop, user and point type go back as empty strings.
                    params.put("ShopName", "");
                    params.put("ShopID", "");
                    params.put("UserID", "");
                    params.put("PointType", "");
                    // The ticket type is sent as the index into masterName.
                    params.put("ticketType",userSelectIndex+"");




                    // Hands the map to the caller under the same "params" key that onCreate reads.
                    Intent data = new Intent();
                    data.putExtra("params", (Serializable) params);
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                }
            case R.id.start_edit:
                hintKeyBoard();
                // Opens a picker that writes into the start field.
                selectRangTime(true);
                break;
            case R.id.end_edit:
                hintKeyBoard();
                // Opens a picker that writes into the end field.
                selectRangTime(false);
                break;

        }
    }


    /**
     * Sets one time field from a compact digit string, which DateUtils.getDate converts with true
     * for date-time display and false for date-only display. isClear true also blanks the preset
     * label and sets the index to "-1".
     */
    private void setSelectedTime(boolean isClear, String time, boolean isStart) {
        if (isClear) {
            gender.setText("");
            currentSelectTimeIndex = "-1";
        }
        if (isStart) {
            if (isStatisticalReport) {
                startEdit.setText(DateUtils.getDate(false, time));
            } else {
                startEdit.setText(DateUtils.getDate(true, time));
            }
        } else {
            if (isStatisticalReport) {
                endEdit.setText(DateUtils.getDate(false, time));
            } else {
                endEdit.setText(DateUtils.getDate(true, time));
            }
        }
    }

    //pick the start or end time
    private void selectRangTime(boolean isStart) {
        // Any exception from parsing the field or building the picker is printed, and no picker is
        // shown.
        try {
            // Bill mode opens a full date-time picker starting at now and ignores the current
            // field text.
            if (isBillFilter) {
                Calendar selectedDate = Calendar.getInstance();//current time
                Calendar startDate = Calendar.getInstance();
                // For example, a limit of 3 makes the earliest choice three months before now. The
                // latest choice is now.
                startDate.add(Calendar.MONTH, -billSearchMonthLimit);
                Calendar endDate = Calendar.getInstance();
                //time picker
                TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
                    String time;
                    time = simpleDateFormat.format(date);
                    // A hand-picked time drops the preset label and marks the index "-1".
                    gender.setText("");
                    currentSelectTimeIndex = "-1";
                    if (isStart) {
                        startEdit.setText(time);
                    } else {
                        endEdit.setText(time);
                    }
                }).setSubmitColor(getResources().getColor(R.color.themecolor))
                        .setCancelColor(getResources().getColor(R.color.themecolor))
                        .setType(new boolean[]{true, true, true, true, true, true}).setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .build();
                pvTime.show();
            } else {
                // An empty field starts the picker at the current time. Otherwise the field text
                // must match the active format to parse. A malformed field throws, the catch
                // below swallows it, and no picker appears.
                Date selectedDate;
                if (TextUtils.isEmpty((isStart ? startEdit : endEdit).getText())) {
                    selectedDate = new Date();
                } else if (isStatisticalReport) {
                    if (isStart) {//format yyyy-MM-dd
                        selectedDate = statisticalDateFormat.parse(startEdit.getText().toString());
                    } else {
                        selectedDate = statisticalDateFormat.parse(endEdit.getText().toString());
                    }
                } else {
                    if (isStart) {//format yyyy-MM-dd HH:mm:ss
                        selectedDate = simpleDateFormat.parse(startEdit.getText().toString());
                    } else {
                        selectedDate = simpleDateFormat.parse(endEdit.getText().toString());
                    }
                }
                // The picker opens on the parsed field value, or on now when the field is empty.
                Calendar selectedCalendar = Calendar.getInstance();
                selectedCalendar.setTime(selectedDate);
                //selectable range: ten years back and forward
                Calendar startDate = Calendar.getInstance();
                startDate.add(Calendar.YEAR, -10);
                Calendar endDate = Calendar.getInstance();
                endDate.add(Calendar.YEAR, 10);
                //time picker
                TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
                    String time;
                    if (isStatisticalReport) {
                        time = statisticalDateFormat.format(date);
                    } else {
                        time = simpleDateFormat.format(date);
                    }
                    gender.setText("");
                    // A hand-picked time drops the preset label and marks the index "-1", as in
                    // bill mode.
                    currentSelectTimeIndex = "-1";
                    if (isStart) {
                        startEdit.setText(time);
                    } else {
                        endEdit.setText(time);
                    }
                }).setSubmitColor(getResources().getColor(R.color.themecolor))
                        .setCancelColor(getResources().getColor(R.color.themecolor))
                        .setType(new boolean[]{true, true, true, !isStatisticalReport, !isStatisticalReport, !isStatisticalReport})
                        .setDate(selectedCalendar)
                        .setRangDate(startDate, endDate)
                        .build();

                pvTime.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the operators for a shop into masterList and sets userSelectIndex and tvUser. With
     * initStartAndEnd true, it tries to restore the UserID from transeParams. Otherwise it selects
     * the leading entry.
     */
    public void getMasterList(final boolean initStartAndEnd, String shopId) {
        Map<String, String> params = new HashMap<>();
        params.put("ShopID", shopId);
        // The loading view is hidden again in both onSuccess and onFailure.
        showLoading();
        NetClient.postJsonAsyn("GetMasterList", params, new NetClient.ResultCallback<BaseResult<List<MasterBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<List<MasterBean>, String, String> result) {
                hideLoading();
                // Clears the list before refilling it, so indices always refer to the latest load.
                masterList.clear();
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    // The leading entry has an empty id and a fixed name, and it sits at index 0.
                    MasterBean defaultBean = new MasterBean();

                    defaultBean.setId("");

                    defaultBean.setUserName("\u5168\u90e8\u64cd\u4f5c\u5458");

                    masterList.add(defaultBean);
                    for (int i = 0; i < result.getData().size(); i++) {
                        // Entries missing an id or a name are skipped, so positions in masterList
                        // can differ from the server order.
                        if (!TextUtils.isEmpty(result.getData().get(i).getId()) && !TextUtils.isEmpty(result.getData().get(i).getUserName())) {
                            masterList.add(result.getData().get(i));
                        }
                    }
                    // When no entry matches the saved UserID, userSelectIndex and the label keep
                    // their previous values.
                    if (initStartAndEnd && !TextUtils.isEmpty(transeParams.get("UserID"))) {
                        for (int i = 0; i < masterList.size(); i++) {
                            if (masterList.get(i).getId().equals(transeParams.get("UserID"))) {
                                userSelectIndex = i;
                                tvUser.setText(masterList.get(userSelectIndex).getUserName());
                                break;
                            }
                        }
                    } else {
                        userSelectIndex = 0;
                        tvUser.setText("\u5168\u90e8\u64cd\u4f5c\u5458");
                    }
                } else {
                    // An empty result blanks the label. The toast appears only for loads the user
                    // started by picking a shop.
                    userSelectIndex = 0;
                    tvUser.setText("");
                    if (!initStartAndEnd) {
                        ToastUtil.show("\u672a\u67e5\u8be2\u5230\u64cd\u4f5c\u5458");
                    }
                }
                // Keeps the pending index in step so the next dialog opens on the current choice.
                recordSelectUserIndex = userSelectIndex;
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // On failure masterList keeps its cleared or earlier contents, and the message is
                // shown.
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Appends point change types to pointChangeTypeList: a placeholder with value -1, then each
     * named server entry. It then restores the saved PointType or selects the placeholder.
     */
    public void getPointChangeType() {
        NetClient.postJsonAsyn("GetPointChangeType", new HashMap<>(), new NetClient.ResultCallback<BaseResult<List<PointChangeTypeBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<List<PointChangeTypeBean>, String, String> result) {
                // An empty or missing result leaves the list and the label untouched.
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    PointChangeTypeBean defaultBean = new PointChangeTypeBean();
                    defaultBean.setValue(-1);
                    defaultBean.setDescKey("\u8bf7\u9009\u62e9");
                    pointChangeTypeList.add(defaultBean);
                    for (int i = 0; i < result.getData().size(); i++) {
                        if (!TextUtils.isEmpty(result.getData().get(i).getDescKey())) {
                            pointChangeTypeList.add(result.getData().get(i));
                        }
                    }
                    // PointType is matched by its integer value. If nothing matches,
                    // pointSelectIndex keeps its prior value.
                    if (!TextUtils.isEmpty(transeParams.get("PointType"))) {
                        for (int i = 0; i < pointChangeTypeList.size(); i++) {
                            if (pointChangeTypeList.get(i).getValue() == Integer.parseInt(transeParams.get("PointType"))) {
                                pointSelectIndex = i;
                                pointChangetype.setText(pointChangeTypeList.get(pointSelectIndex).getDescKey());
                                break;
                            }
                        }
                    } else {
                        pointSelectIndex = 0;
                        pointChangetype.setText("\u8bf7\u9009\u62e9");
                    }
                    // Keeps the pending index in step so the dialog opens on the restored choice.
                    recordSelectPointIndex = pointSelectIndex;
                }
            }

            // Failure is ignored, so an empty list keeps the point-type dialog from opening.
            @Override
            public void onFailure(int statusCode, String message) {

            }
        });
    }
}
