/*
 * Shows a pageable, filterable member list from which the user picks recipients by mobile number
 * and card ID. It starts from a selection passed in by the caller and hands the edited selection
 * back as the activity result. iniview copies the incoming lists, wires the adapter, buttons,
 * search box and pull-to-refresh, then calls inidata. inidata builds an encrypted request map from
 * the refresh state, search text and filters, and fills Vip from the response. The selection lists
 * getMobile and getCardId are edited together on each add, remove or clear; saving returns them,
 * while back returns the untouched copies in rePhone and reCardId.
 */
package com.selsalor.app.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsalor.app.R;
import com.selsalor.app.adapter.SelectVipAdapter;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.SelectVipBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.MemListResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.modulebase.utils.LogUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wildma.pictureselector.PermissionsAssemblyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectVipActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.baocun)
    LinearLayout bc_btn;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.sousou_lay)
    LinearLayout sousuo_lay;
    @BindView(R.id.boxall)
    SmoothCheckBox boxall;
    @BindView(R.id.saomiao)
    ImageView saomiao;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.del_img)
    ImageView del_img;
    @BindView(R.id.tv_back)
    TextView tvBack;

    /**
     * When true, the next successful response is appended to Vip; when false, Vip is cleared
     * first. Load-more sets it, while refresh and plain reloads clear it.
     */
    private boolean IsOnLoadMore = true;
    /**
     * Set when a pull-to-refresh starts and cleared when its response or failure arrives; the
     * list's touch listener swallows touches while it is set.
     */
    private boolean mIsRefreshing = false;
    private List<SelectVipBean> Vip = new ArrayList<>();
    private SelectVipAdapter adapterMain;
    ArrayList<MemberMessage> memList;
    private ArrayList<String> getMobile, getCardId;
    /**
     * Copies of the incoming selection, taken once in iniview and not edited afterwards, so back
     * can return the selection as it was on entry.
     */
    ArrayList<String> rePhone = new ArrayList<>();
    ArrayList<String> reCardId = new ArrayList<>();
    /**
     * page is the next page number a load-more asks for; refresh and plain loads always request
     * page 1, so they reset it to 2.
     */
    int PageIndex = 1, page = 2;
    /**
     * Last filter values in inidata's parameter order, replayed by load-more so that later pages
     * use the same filters as the first.
     */
    private String[] filterArgs = new String[]{"", "", "", "", "", "", "", "", ""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectvip);
        ButterKnife.bind(this);
        iniview();
    }

    /**
     * Both extras must be present; if either is missing, the screen logs an error and closes at
     * once.
     */
    void iniview() {
        Intent intent = getIntent();
        getMobile = intent.getStringArrayListExtra("smsMobile");
        getCardId = intent.getStringArrayListExtra("smsCardId");
        if (getMobile != null && getCardId != null) {
            rePhone.addAll(getMobile);
            reCardId.addAll(getCardId);

            tvTitle.setText("选择会员");
            add.setVisibility(View.VISIBLE);
            add.setImageResource(R.mipmap.vip_shuaixuan);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the filter screen; its choices come back in onActivityResult under
                    // request code 100.
                    startActivityForResult(new Intent(SelectVipActivity.this, VipSelectActivity.class), 100);
                }
            });
            refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
            refreshLayout.setEnableAutoLoadMore(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // The adapter is given the activity's own selection lists, which the listeners below
            // edit before asking the adapter to redraw.
            adapterMain = new SelectVipAdapter(this, Vip, getMobile, getCardId);
            recyclerView.setAdapter(adapterMain);
            // First load with no filters; with no pull gesture in progress, inidata takes its last
            // branch and requests page 1.
            showProgress();
            inidata("", "", "", "", "", "", "", "", "");
            // The select-all box starts checked only when exactly 20 numbers were passed in, the
            // same count as one page. It is set before its listener is attached further down, so
            // this initial state does not clear or replace the incoming selection.
            if (getMobile != null && getMobile.size() != 0) {
                if (getMobile.size() == 20) {
                    boxall.setChecked(true, true);
                } else {
                    boxall.setChecked(false, true);
                }
                adapterMain.notifyDataSetChanged();
            }
            adapterMain.setOnItemClickListener(new SelectVipAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, String getMobile, String getCardId, boolean mBox) {
                    if (Vip.size() != 0) {
                        SmoothCheckBox smoothCheckBox = (SmoothCheckBox) recyclerView.getLayoutManager().findViewByPosition(position).findViewById(R.id.box);
                        // Only rows whose mobile has exactly 11 characters can be selected or
                        // deselected; any other row only shows a message.
                        if (Vip.get(position).getMobile().length() == 11) {
                            if (!mBox) {
                                smoothCheckBox.setChecked(true, true);
                                SelectVipActivity.this.getMobile.add(getMobile);
                                SelectVipActivity.this.getCardId.add(getCardId);
                                adapterMain.notifyDataSetChanged();
                            } else {
                                smoothCheckBox.setChecked(false, true);
                                // List.remove(Object) drops only the first equal entry, so if a
                                // number appears twice one copy stays selected.
                                SelectVipActivity.this.getMobile.remove(getMobile);
                                SelectVipActivity.this.getCardId.remove(getCardId);
                                adapterMain.notifyDataSetChanged();
                            }
                        } else {
                            showMsg("请选择正确会员手机号");
                        }
                    }
                }
            });
            adapterMain.setmOnBoxItemClickListener(new SelectVipAdapter.OnBoxClickListener() {
                @Override
                public void onBoxClick(int position, String getMobile, String getCardId, boolean mBox) {
                    if (Vip.size() != 0) {
                        SmoothCheckBox smoothCheckBox = (SmoothCheckBox) recyclerView.getLayoutManager().findViewByPosition(position).findViewById(R.id.box);
                        if (Vip.get(position).getMobile().length() == 11) {
                            if (!mBox) {
                                smoothCheckBox.setChecked(true, true);
                                SelectVipActivity.this.getMobile.add(getMobile);
                                SelectVipActivity.this.getCardId.add(getCardId);
                                adapterMain.notifyDataSetChanged();
                            } else {
                                smoothCheckBox.setChecked(false, true);
                                SelectVipActivity.this.getMobile.remove(getMobile);
                                SelectVipActivity.this.getCardId.remove(getCardId);
                                adapterMain.notifyDataSetChanged();
                            }
                        } else {
                            showMsg("请选择正确会员手机号");
                        }
                    }
                }
            });

            saomiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The scan screen opens only after camera permission is granted; its text
                    // comes back under request code 250.
                    PermissionsAssemblyUtils.getINSTANCE().requestActivityPermissions(
                            SelectVipActivity.this, getSupportFragmentManager(), "相机权限", "获取相机权限用于扫码识别商品条码信息或者打开相机拍摄商品或者头像照片", Manifest.permission.CAMERA, new PermissionsAssemblyUtils.CallBack() {
                                @Override
                                public void callback(boolean b) {
                                    if (b) {
                                        startActivityForResult(new Intent(SelectVipActivity.this, NewMipCaptureActivity.class), 250);
                                    } else {
                                        showMsg("未提供授权");
                                    }
                                }
                            }
                    );
                }
            });

            bc_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here getMobile and getCardId are the fields, not parameters, so the edited
                    // selection is what gets returned.
                    if (getMobile != null && getCardId != null) {
                        Intent intent1 = new Intent();
                        intent1.putStringArrayListExtra("smsMobile", getMobile);
                        intent1.putStringArrayListExtra("smsCardId", getCardId);
                        setResult(RESULT_OK, intent1);
                        SelectVipActivity.this.finish();
                    } else {
                        showMsg("请选择发送对象");
                    }
                }
            });
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    // Pull-to-refresh reloads page 1 with no filters and replaces the list. It
                    // also overwrites filterArgs with empty values, so later load-mores are
                    // unfiltered.
                    IsOnLoadMore = false;
                    mIsRefreshing = true;
                    inidata("", "", "", "", "", "", "", "", "");
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    // Load-more appends and replays the saved filters; inidata sees the footer
                    // state and asks for the next page.
                    IsOnLoadMore = true;
                    inidata(filterArgs[0], filterArgs[1], filterArgs[2], filterArgs[3], filterArgs[4], filterArgs[5], filterArgs[6], filterArgs[7], filterArgs[8]);
                }
            });
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (mIsRefreshing) {
                        return true;
                    }
                    return false;
                }
            });
            sousuo_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Search needs non-empty text; Vip is emptied first, and inidata sends the
                    // trimmed text as CardID.
                    if (!TextUtils.isEmpty(edit.getText().toString().trim())) {
                        Vip.clear();
                        inidata("", "", "", "", "", "", "", "", "");
                    } else {
                        showMsg("请输入内容");
                    }

                }
            });
            boxall.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                    // Checking replaces the selection with every row loaded so far, for example 40
                    // entries after one load-more, without the 11-character check used for single
                    // rows. Unchecking empties both lists.
                    if (isChecked) {
                        getMobile.clear();
                        getCardId.clear();
                        for (int i = 0; i < Vip.size(); i++) {
                            getMobile.add(Vip.get(i).getMobile());
                            getCardId.add(Vip.get(i).getCardID());
                        }
                        adapterMain.notifyDataSetChanged();
                        LogUtils.v("当前全部手机号：  "+String.valueOf(getMobile));
                        LogUtils.v("当前全部cardid：  "+String.valueOf(getCardId));
                    } else {
                        getMobile.clear();
                        getCardId.clear();
                        adapterMain.notifyDataSetChanged();
                        LogUtils.d("getMobile  getCardId  getPostion  全部清除");
                    }
                }
            });
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The clear icon shows only while the box has text; tapping it empties the
                    // box, which hides the icon again through this watcher.
                    if (s.length() == 0) {
                        del_img.setVisibility(View.GONE);
                    } else {
                        del_img.setVisibility(View.VISIBLE);
                    }
                }
            });

            del_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    edit.setText("");
                }
            });

            edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    if (i == 4) { //        EditorInfo.IME_ACTION_SEND
                        if (!TextUtils.isEmpty(edit.getText().toString().trim())) {
                            sousuo_lay.performClick();
                        } else {
                            showMsg("请输入搜索内容");
                        }
                    }
                    // Returning false lets the editor's default action handling continue.
                    return false;
                }
            });

            tvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back button returns the selection as it was on entry, discarding any
                    // edits made on this screen.
                    if (rePhone != null && reCardId != null) {
                        Intent intent1 = new Intent();
                        intent1.putStringArrayListExtra("smsMobile", rePhone);
                        intent1.putStringArrayListExtra("smsCardId", reCardId);
                        setResult(RESULT_OK, intent1);
                        SelectVipActivity.this.finish();
                    } else {
                        LogUtils.e("错误：从发送短信传输过来的数据为空  \n  rePhone  rePosition  reCardId");
                    }
                }
            });

        } else {
            LogUtils.e("错误，从发送短信传过来的已选择的数据为null");
            finish();
        }
    }

    /**
     * 获取数据
     */
    void inidata(String levelName, String shopId, String state, String createTimeBegin, String createTimeEnd, String passDateBegin, String passDateEnd, String level, String birthdayMonth) {
        // Filters are stored only for refresh and plain loads; during a load-more the footer state
        // is set, so the stored ones are kept for replay.
        if (!refreshLayout.getState().isFooter) {
            filterArgs = new String[]{levelName, shopId, state, createTimeBegin, createTimeEnd, passDateBegin, passDateEnd, level, birthdayMonth};
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // Apart from CompCode, every value in the map is passed through DESEncryption.encrypt
        // before sending.
        hashMap.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));

        // Worked example: the first load requests page 1 and resets page to 2; the first load-more
        // requests 2 and leaves page at 3; the next asks for 3. A failed load-more decrements
        // page, so the retry asks for the same page again.
        if (refreshLayout.getState().isHeader) {
            page = 2;
            hashMap.put("PageIndex", DESEncryption.encrypt(String.valueOf(1)));
            hashMap.put("PageSize", DESEncryption.encrypt("20"));
        } else if (refreshLayout.getState().isFooter) {
            hashMap.put("PageIndex", DESEncryption.encrypt(String.valueOf(page++)));
            hashMap.put("PageSize", DESEncryption.encrypt("20"));

        } else {
            // Reached for calls made outside pull gestures (first load, search, filter or scan
            // result): always page 1 and a list-replacing load.
            page = 2;
            IsOnLoadMore = false;
            hashMap.put("PageIndex", DESEncryption.encrypt(String.valueOf(1)));
            hashMap.put("PageSize", DESEncryption.encrypt("20"));
        }
        // Search text, when present, is sent as CardID alongside any filters; filter arguments
        // that are empty are left out of the map.
        if (!TextUtils.isEmpty(edit.getText().toString().trim())) {
            hashMap.put("CardID", DESEncryption.encrypt(edit.getText().toString().trim()));
        }
        if (!TextUtils.isEmpty(levelName)) {
            hashMap.put("LevelName", DESEncryption.encrypt(levelName));
        }
        if (!TextUtils.isEmpty(shopId)) {
            hashMap.put("ShopID", DESEncryption.encrypt(shopId));
        }
        if (!TextUtils.isEmpty(state)) {
            hashMap.put("State", DESEncryption.encrypt(state));
        }
        if (!TextUtils.isEmpty(level)) {
            hashMap.put("Level", DESEncryption.encrypt(level));
        }
        if (!TextUtils.isEmpty(createTimeBegin)) {
            hashMap.put("CreateTime_BTime", DESEncryption.encrypt(createTimeBegin));
        }
        if (!TextUtils.isEmpty(createTimeEnd)) {
            hashMap.put("CreateTime_ETime", DESEncryption.encrypt(createTimeEnd));
        }
        if (!TextUtils.isEmpty(passDateBegin)) {
            hashMap.put("PassDate_BTime", DESEncryption.encrypt(passDateBegin));
        }
        if (!TextUtils.isEmpty(passDateEnd)) {
            hashMap.put("PassDate_ETime", DESEncryption.encrypt(passDateEnd));
        }
        if (!TextUtils.isEmpty(birthdayMonth)) {
            hashMap.put("BirthdayMonth", DESEncryption.encrypt(birthdayMonth));
        }
        hashMap.put("isConsume", DESEncryption.encrypt("0"));
        hashMap.put("isMobile", DESEncryption.encrypt("1"));
        hashMap.put("do", DESEncryption.encrypt(HttpUrlConstant.GetMemberList));
        new SmartClient(this).post(HttpUrlConstant.Interface(), hashMap, new SmartCallback<MemListResult>() {
            @Override
            public void onSuccess(int code, MemListResult response) {
                // An empty page ends load-more with no more data and shows a message; a non-empty
                // page replaces or extends Vip depending on IsOnLoadMore.
                if (response != null && response.getData().size() > 0) {

                    if (!IsOnLoadMore) {
                        Vip.clear();
                    }
                    for (int i = 0; i < response.getData().size(); i++) {
                        MemberMessage memListInfo = response.getData().get(i);

                        SelectVipBean mList = new SelectVipBean();
                        mList.setCardName(memListInfo.getCardName());
                        mList.setMobile(memListInfo.getMobile());
                        mList.setPhoto(memListInfo.getPhoto());
                        mList.setLevelName(memListInfo.getLevelName());
                        mList.setCardID(memListInfo.getCardID());
                        Vip.add(mList);
                        adapterMain.setList(Vip);
                        adapterMain.notifyDataSetChanged();
                    }

                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    showMsg("暂无记录");
                }
                // Whichever gesture started the request is finished here; the progress dialog and
                // the refresh flag are reset on both success and failure.
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.getState().isFooter) {
                    refreshLayout.finishLoadMore();
                }
                dismissProgress();
                mIsRefreshing = false;
            }

            @Override
            public void onFailure(int code, String msg) {
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.getState().isFooter) {
                    // Undoes the increment made when this page was requested.
                    page--;
                    refreshLayout.finishLoadMore();
                }
                dismissProgress();
                mIsRefreshing = false;
                showMsg(msg);
            }
        }, MemListResult.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only with RESULT_OK: 100 is the filter screen, 250 the scanner, and
        // 1001 just reloads.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                inidata("", "", "", "", "", "", "", "", "");
            } else if (requestCode == 250) {
                // Scanned text goes into the search box with the cursor at its end, so both loads
                // below send it as CardID.
                String result = data.getStringExtra("result");
                edit.setText(result);
                edit.setSelection(result.length());
                inidata("", "", "", "", "", "", "", "", "");
                sousuo_lay.performClick();
            } else if (requestCode == 100) {
                String LevelName = data.getStringExtra("grade");
                String issend = data.getStringExtra("issend");
                String shopid = data.getStringExtra("shop");
                String level = data.getStringExtra("level");
                String status = data.getStringExtra("status");
                String starData1 = data.getStringExtra("opencard_star");
                String starData2 = data.getStringExtra("opencard_end");
                String endData1 = data.getStringExtra("maturity_star");
                String endData2 = data.getStringExtra("maturity_end");
                String BirthdayMonth = data.getStringExtra("vipbirthday");

                // Filters apply only when the filter screen returned an issend extra; its values
                // become inidata's arguments and are saved in filterArgs for load-more.
                if (issend != null) {
                    showProgress();
                    inidata(LevelName, shopid, status, starData1, starData2, endData1, endData2, level, BirthdayMonth);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            // Hardware back behaves like the back button: it returns the entry selection and
            // consumes the key by returning true; any other key goes to the default handling.
            case KeyEvent.KEYCODE_BACK:
                if (rePhone != null && reCardId != null) {
                    Intent intent1 = new Intent();
                    intent1.putStringArrayListExtra("smsMobile", rePhone);
                    intent1.putStringArrayListExtra("smsCardId", reCardId);
                    setResult(RESULT_OK, intent1);
                    SelectVipActivity.this.finish();
                    LogUtils.v("当前手机：  "+getMobile+"  个数:  "+getMobile.size());
                    LogUtils.v("当前会员id：  "+getCardId+"  个数:  "+getCardId.size());
                } else {
                    LogUtils.e("错误：从发送短信传输过来的数据为空  \n  rePhone  rePosition  reCardId");
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Drops the activity's references to its lists once it is destroyed.
        super.onDestroy();
        rePhone = null;
        reCardId = null;
        getMobile = null;
        getCardId = null;
        Vip = null;
    }
}
