/*
 * Shows a searchable, paged list of members loaded from the server. When started with the
 * "IsSelect" extra it becomes a picker that hands one non-expired member back to the caller. A
 * keyword comes from the edit box, an NFC intent, the card-swipe module or a barcode scan. It is
 * sent either to getMemberList (paged list with the saved filter fields), getNewMemInfo (picker
 * lookup) or getMemInfo (open one member's detail). memList is the one list the adapter displays;
 * PageIndex and memName define the current query, and isLoadEnabled and isSearch drop calls made
 * while the matching request is still pending. NFC dispatch follows onResume/onPause, and
 * card-swipe checking runs from initView until onDestroy.
 */
package com.selsalor.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.util.PropertyConfig;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;
import com.selsalor.app.adapter.MemberListAdapterBat;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.MemListResult;
import com.selsalor.app.http.reponse.impl.MemberMessageResult;
import com.selsalor.app.interf.OnVipMenuItemClickListener;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.device.SwipeCardFactory;
import com.wildma.pictureselector.PermissionsAssemblyUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MemListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_input_goods_info)
    EditText etMemInfo;
    @BindView(R.id.ultimate_recycler_view)
    UltimateRecyclerView recyclerView;
    @BindView(R.id.img_plus)
    ImageView imgPlus;

    /**
     * Built over the memList instance itself, so every clear or addAll on memList must be followed
     * by notifyDataSetChanged for the rows to match.
     */
    MemberListAdapterBat memberListAdapter;
    ArrayList<MemberMessage> memList;
    OperatorMessage loginInfo;
    /**
     * Next page to request, 1-based; set back to 1 for each new search and advanced only after a
     * successful, non-empty page.
     */
    int PageIndex = 1;
    /**
     * Read from the "IsSelect" extra; when true, tapping a row or a single-hit lookup returns the
     * member through setResult and finishes instead of opening the detail screen.
     */
    boolean IsSel = false;
    /**
     * Keyword sent as CardID; getMemberList compares it with "" rather than null, so it must never
     * be set to null.
     */
    String memName = "";

    private NfcManager nfcManager_;
    private NfcAdapter mNfcAdapter = null;
    private boolean isEnabled = false;

    /**
     * 筛选条件
     */
    String Level, ShopID, State, Sex, Point, Point_Opt, Money, Money_Opt, TotalBuy, TotalBuy_Opt, TotalPay, TotalPay_Opt;
    /**
     * These and the filter fields above are filled only from the filter screen's result (request
     * 200); empty or null values are left out of the request, and they stay in force across later
     * keyword searches.
     */
    String CreateTime_BTime, CreateTime_ETime, PassDate_BTime, PassDate_ETime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);
        // Binding must run before initView, because initView reads and configures the bound views.
        ButterKnife.bind(this);
        initView();
        initNFC();
    }

    private void initNFC() {
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
       // Paired with enableForegroundDispatch in onResume, so NFC tags are routed to this activity
       // only while it is in the foreground.
       nfcManager_.disableForegroundDispatch(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcManager_.enableForegroundDispatch(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Falls back to 1 when the config read throws; the value is passed to readData as the card
        // read mode.
        int type = 1;
        try {
            type = PropertyConfig.getInstance(NewNakeApplication.getInstance().getApplicationContext()).getInt("NFC_READ_CARD_TYPE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.f("NFC读卡模式 ： type : " + type);
        // A successful read with a card number fills the edit box and clears the list. Unlike the
        // other input paths, this one leaves PageIndex and memName unchanged, and in list mode it
        // opens the detail screen through getMemInfo instead of reloading the list.
        nfcManager_.readData(intent, type, new OnEventListener() {
            @Override
            public void onCardResultListener(boolean result, String memCard, int type, String Msg) {
                if(result) {
                    LogUtils.d("  memCard: " + memCard);
                    if(!TextUtils.isEmpty(memCard)) {
                        etMemInfo.setText(memCard);
                        etMemInfo.setSelection(etMemInfo.length());

                        if(memList != null) {
                            memList.clear();
                            memberListAdapter.notifyDataSetChanged();
                        }

                        if(IsSel) {//如果是开单选择会员界面，读卡后需要返回
                            getNewMemInfo(memCard);
                        }else {
                            getMemInfo(memCard);
                        }
                    }else {
                        // Shown when the reader reports success but returns an empty card number;
                        // a failed read does nothing here.
                        ToastUtil.show("未获取到卡号");
                    }
                }
            }
        });
    }

    void initView() {
        tvTitle.setText("会员列表");
        etMemInfo.setHint("请输入会员卡号/手机号");
        loginInfo = NaKeApplication.getInstance().getLoginInfo();

        // The top-right icon is shown only in list mode, where it opens the filter screen; the
        // picker keeps it hidden.
        IsSel = getIntent().getBooleanExtra("IsSelect", false);
        if (!IsSel) {
            imgPlus.setImageResource(R.mipmap.icon_search);
            imgPlus.setVisibility(View.VISIBLE);
        }

        memList = new ArrayList<>();
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The inflated footer becomes the adapter's load-more row, shown while the next page is
        // requested.
        memberListAdapter = new MemberListAdapterBat(memList, MemListActivity.this);
        View footer = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        memberListAdapter.setCustomLoadMoreView(footer);
        recyclerView.setAdapter(memberListAdapter);
        memberListAdapter.setOnItemClickListener(new OnVipMenuItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // In list mode the detail screen is opened with request 1001, and its RESULT_OK
                // makes onActivityResult reload the first page.
                if (!IsSel) {
                    Intent intent = new Intent(MemListActivity.this, ChaKanMemInfoActivity.class);
                    intent.putExtra("memberMessage", memList.get(position));
                    startActivityForResult(intent,1001);
                } else if(checkExpired(memList.get(position).getPassDate())) {
                    ToastUtil.show("当前会员已过期不能消费!");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("mem", memList.get(position));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onDelClickListener(int position) {

            }

            @Override
            public void onModifyClickListener(int position) {

            }
        });

        etMemInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String info = etMemInfo.getText().toString().trim();
                // Accepts either a key-down event whose actionId is 0 (the value of
                // KEYCODE_UNKNOWN, as sent for a hardware Enter key) or the IME search action, and
                // only when the trimmed text is not empty.
                if (((event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && actionId == KeyEvent.KEYCODE_UNKNOWN)
                        || actionId == EditorInfo.IME_ACTION_SEARCH)
                        && !TextUtils.isEmpty(info)) {

                    // Paging and the keyword are reset before the request so that getMemberList
                    // fetches page 1 for the new keyword; the cleared rows are redrawn when the
                    // response arrives.
                    PageIndex = 1;
                    memName = info;
                    if(memList != null) {
                        memList.clear();
                    }

                    if(IsSel) {
                        getNewMemInfo(info);
                    }else {
                        getMemberList();
                    }

                    hideKeyboard();
                    // Returning true consumes the action so the editor does not handle Enter
                    // again; unmatched actions return false and keep the default behaviour.
                    return true;
                }
                return false;

            }
        });
        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // Uses the current PageIndex and memName, so load-more continues whichever query
                // was last started; isLoadEnabled inside getMemberList drops calls while a page is
                // in flight.
                getMemberList();
            }
        });
        recyclerView.reenableLoadmore();

        // List mode loads the first page at once; the picker waits for a typed, read or scanned
        // keyword.
        if (!IsSel) {
            showProgress();
            getMemberList();
        } else {//不允许手动输入时禁用输入框
            // When the login's IsManual flag is 1, typing is disabled, leaving card reads and
            // scans as the only picker inputs.
            if(NaKeApplication.getInstance().getLoginInfo().getIsManual() == 1) {
                etMemInfo.setEnabled(false);
                etMemInfo.setHint("当前设置为不能手动输入会员卡号");
            }
        }
        // The factory is obtained through getInstance, so its listener is set here and cleared in
        // onDestroy to keep it from calling back into a finished activity.
        swipeCardFactory = SwipeCardFactory.getInstance();
        swipeCardFactory.startCheck();

        //模块读卡
        swipeCardFactory.setOnCallBackListener(new OnEventListener() {

            @Override
            public void onCardResultListener(boolean result, String memCard, int type, String Msg) {
                if (result) {
                    LogUtils.v("  从实例回调到页面 的  " + memCard);
                    if(!TextUtils.isEmpty(memCard)) {
                        if(memList != null) {
                            memList.clear();
                        }
                        // This path resets paging and the keyword, so in list mode the list
                        // reloads from page 1, filtered by the swiped card.
                        PageIndex = 1;
                        memName = memCard;
                        etMemInfo.setText(memName);
                        etMemInfo.setSelection(etMemInfo.length());

                        if(IsSel) {//如果是开单选择会员界面，读卡后需要返回
                            getNewMemInfo(memCard);
                        }else {
                            getMemberList();
                        }
                        hideKeyboard();
                    }
                } else {
                    //刷卡失败，重新开始检测
                    swipeCardFactory.startCheck();
                }
            }
        });
    }

    @OnClick({R.id.img_plus, R.id.iv_scan_goods, R.id.iv_search_goods})
    void onClick(View view) {
        // Rapid repeat taps are dropped, so a double tap cannot open two screens or send two
        // searches.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_plus:
                // The filter screen's answer comes back as request 200 and replaces all filter
                // fields.
                startActivityForResult(new Intent(this, MemberShaiXuanActivity.class),200);
                break;
            case R.id.iv_scan_goods:
                // The scanner is launched only after camera permission is granted, with "barcode"
                // set to true; its text comes back as request 201.
                PermissionsAssemblyUtils.getINSTANCE().requestActivityPermissions(MemListActivity.this, getSupportFragmentManager(),"相机权限","获取相机权限用于扫码识别商品条码信息","android.permission.CAMERA", new PermissionsAssemblyUtils.CallBack() {
                    @Override
                    public void callback(boolean isSuccess) {
                        if(isSuccess){
                            startActivityForResult(new Intent(MemListActivity.this, NewMipCaptureActivity.class).putExtra("barcode", true), 201);
                        }else showMsg("未提供授权");
                    }
                });
                break;
            case R.id.iv_search_goods:
                // Follows the same steps as the editor's search action, so both entry points stay
                // consistent.
                String keyword = etMemInfo.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    PageIndex = 1;
                    memName = keyword;
                    if(memList != null) {
                        memList.clear();
                    }

                    if(IsSel) {
                        getNewMemInfo(keyword);
                    }else {
                        getMemberList();
                    }
                    hideKeyboard();
                }

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and any such result first empties the list and redraws it
        // before the request-specific reload.
        if (resultCode == Activity.RESULT_OK) {
            if(memList != null) {
                memList.clear();
                memberListAdapter.notifyDataSetChanged();
            }
            // Every filter extra is copied, so one missing from the result becomes null and is
            // left out of later requests; the keyword is cleared so the filters alone drive the
            // new first-page query.
            if(requestCode == 200){
                Level = data.getStringExtra("Level");
                ShopID = data.getStringExtra("ShopID");
                State = data.getStringExtra("State");
                Sex = data.getStringExtra("Sex");
                Point = data.getStringExtra("Point");
                Point_Opt = data.getStringExtra("Point_Opt");
                Money = data.getStringExtra("Money");
                Money_Opt = data.getStringExtra("Money_Opt");
                TotalBuy = data.getStringExtra("TotalBuy");
                TotalBuy_Opt = data.getStringExtra("TotalBuy_Opt");
                TotalPay = data.getStringExtra("TotalPay");
                TotalPay_Opt = data.getStringExtra("TotalPay_Opt");
                CreateTime_BTime = data.getStringExtra("CreateTime_BTime");
                CreateTime_ETime = data.getStringExtra("CreateTime_ETime");
                PassDate_BTime = data.getStringExtra("PassDate_BTime");
                PassDate_ETime = data.getStringExtra("PassDate_ETime");

                PageIndex = 1;
                etMemInfo.setText("");
                memName = "";
                getMemberList();
            }else if(requestCode == 1001){
                // After the detail screen returns OK, the first page is reloaded without a keyword
                // but with the current filters.
                PageIndex = 1;
                etMemInfo.setText("");
                memName = "";
                getMemberList();
            }else if (requestCode == 201) {
                // The scanned text is handled like a card read: it goes into the edit box and is
                // looked up directly, without changing PageIndex or memName.
                String result = data.getStringExtra("result");
                LogUtils.d("扫描结果：" + result);
                etMemInfo.setText(result);
                if(IsSel) {
                    getNewMemInfo(result);
                }else {
                    getMemInfo(result);
                }

            }
        }
    }
    //获取卡信息
    private void getMemInfo(String memCard) {
        showProgress();

        HashMap<String, String> map = new HashMap<>();
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // Each request sends the company code in clear, with the account, the keyword and the "do"
        // operation passed through DESEncryption.encrypt.
        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        map.put("CardIDorMobile", DESEncryption.encrypt(memCard));
        map.put("do", DESEncryption.encrypt(HttpUrlConstant.GetMemInfo()));

        SmartClient smartHttp = new SmartClient(this);
        smartHttp.post(HttpUrlConstant.Interface(), map, new SmartCallback<MemberMessageResult>() {
            @Override
            public void onSuccess(int code, MemberMessageResult data) {
                MemberMessage memberMessage = data.getData();
                Intent intent = new Intent(MemListActivity.this, ChaKanMemInfoActivity.class);
                intent.putExtra("memberMessage", memberMessage);
                startActivity(intent);
                dismissProgress();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgress();
                showMsg(msg);
            }
        }, MemberMessageResult.class);
    }

    //获取卡信息（新）
    private void getNewMemInfo(String memCard) {
        if(isSearch){
            isSearch=false;
            if(memList != null) {
                memList.clear();
                memList.clear();

            }
            memList.clear();
            Log.d("TAG","2121212121212121");
            showProgress();

            HashMap<String, String> map = new HashMap<>();
            map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
            map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
            map.put("CardIDorMobile", DESEncryption.encrypt(memCard));
            map.put("do", DESEncryption.encrypt(HttpUrlConstant.GetMemInfoByConsume));

            SmartClient smartHttp = new SmartClient(this);
            smartHttp.post(HttpUrlConstant.Interface(), map, new SmartCallback<MemListResult>() {
                @Override
                public void onSuccess(int code, MemListResult data) {
                    dismissProgress();
                    // isSearch is restored on both success and failure; if a path skipped this,
                    // every later picker lookup would be ignored.
                    isSearch=true;


                    if (data.getData() != null && data.getData().size() > 0) {
                        //只查出一个会员时不显示列表，直接选择
                        if(data.getData().size() == 1) {
                            MemberMessage memberMessage = data.getData().get(0);

                            if(checkExpired(memberMessage.getPassDate())){
                                ToastUtil.show("当前会员已过期不能消费!");
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("mem", memberMessage);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        } else {
                            try{
                                if(memList != null) {
                                    memList.clear();
                                    memList.clear();
                                }
                                memList.clear();

                                memList.addAll(data.getData());
                                memberListAdapter.notifyDataSetChanged();
                                // Load-more is turned off because this result is not paged;
                                // scrolling would otherwise call getMemberList and append rows
                                // from a different query.
                                recyclerView.disableLoadmore();
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    dismissProgress();
                    isSearch=true;
                    showMsg(msg);
                }
            }, MemListResult.class);
        }
    }

    /**
     * True when no list request is pending; set false before posting and back to true in both
     * callbacks.
     */
    private boolean isLoadEnabled = true;

    /**
     * 获取会员列表
     */
    private void getMemberList() {
        LogUtils.f("getMemberList  1111111111111111111111111111111111111111111111");
        if(isLoadEnabled) {
            LogUtils.f("getMemberList  2222222222222222222222222222222222222222222");
            isLoadEnabled = false;

            HashMap<String, String> map = new HashMap<>();
            map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
            map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
            map.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
            map.put("PageSize", DESEncryption.encrypt("20"));
            // The keyword is sent as CardID only when one is set; an empty memName requests all
            // members matching the filters.
            if (!"".equals(memName)) {
                map.put("CardID", DESEncryption.encrypt(memName));
            }

            if (!TextUtils.isEmpty(Level)) {
                map.put("Level", DESEncryption.encrypt(Level));
            }

            if(!TextUtils.isEmpty(ShopID)) {
                map.put("ShopID", DESEncryption.encrypt(ShopID));
            }

            if(!TextUtils.isEmpty(State)) {
                map.put("State", DESEncryption.encrypt(State));
            }

            if(!TextUtils.isEmpty(Sex)) {
                map.put("Sex", DESEncryption.encrypt(Sex));
            }

            // Each numeric filter is sent with its comparison operator, which defaults to ">" when
            // none was chosen; an operator without a value is never sent.
            if(!TextUtils.isEmpty(Point)) {
                map.put("Point", DESEncryption.encrypt(Point));

                if(TextUtils.isEmpty(Point_Opt)) {//默认范围为大于
                    map.put("Point_Opt", DESEncryption.encrypt(">"));
                } else {
                    map.put("Point_Opt", DESEncryption.encrypt(Point_Opt));
                }
            }

            if(!TextUtils.isEmpty(Money)) {
                map.put("Money", DESEncryption.encrypt(Money));

                if(TextUtils.isEmpty(Money_Opt)) {//默认范围为大于
                    map.put("Money_Opt", DESEncryption.encrypt(">"));
                } else {
                    map.put("Money_Opt", DESEncryption.encrypt(Money_Opt));
                }
            }

            if(!TextUtils.isEmpty(TotalBuy)) {
                map.put("TotalBuy", DESEncryption.encrypt(TotalBuy));

                if(TextUtils.isEmpty(TotalBuy_Opt)) {//默认范围为大于
                    map.put("TotalBuy_Opt", DESEncryption.encrypt(">"));
                } else {
                    map.put("TotalBuy_Opt", DESEncryption.encrypt(TotalBuy_Opt));
                }
            }


            if(!TextUtils.isEmpty(TotalPay)) {
                map.put("TotalPay", DESEncryption.encrypt(TotalPay));

                if(TextUtils.isEmpty(TotalPay_Opt)) {//默认范围为大于
                    map.put("TotalPay_Opt", DESEncryption.encrypt(">"));
                } else {
                    map.put("TotalPay_Opt", DESEncryption.encrypt(TotalPay_Opt));
                }
            }

            if(!TextUtils.isEmpty(CreateTime_BTime)) {
                map.put("CreateTime_BTime", DESEncryption.encrypt(CreateTime_BTime));
            }

            if(!TextUtils.isEmpty(CreateTime_ETime)) {
                map.put("CreateTime_ETime", DESEncryption.encrypt(CreateTime_ETime));
            }

            if(!TextUtils.isEmpty(PassDate_BTime)) {
                map.put("PassDate_BTime", DESEncryption.encrypt(PassDate_BTime));
            }

            if(!TextUtils.isEmpty(PassDate_ETime)) {
                map.put("PassDate_ETime", DESEncryption.encrypt(PassDate_ETime));
            }

            // This list request always sends isConsume as "0", which is what separates it from the
            // picker's consume lookup.
            map.put("isConsume", DESEncryption.encrypt("0"));

            map.put("do", DESEncryption.encrypt(HttpUrlConstant.GetMemberList));


            SmartClient smartHttp = new SmartClient(this);
            smartHttp.post(HttpUrlConstant.Interface(), map, new SmartCallback<MemListResult>() {
                @Override
                public void onSuccess(int code, MemListResult data) {
                    isLoadEnabled = true;
                    dismissProgress();
                    if (data.getData() != null && data.getData().size() > 0) {
                        // Page 1 replaces whatever is left in memList; later pages append.
                        if(PageIndex == 1) {
                            memList.clear();
                        }

                        PageIndex++;
                        memList.addAll(data.getData());

                        memberListAdapter.notifyDataSetChanged();

                        // Load-more stays on only while rows remain. Example with a total of 45:
                        // after page 1, PageIndex is 2 and 1×20=20 < 45, so it stays on; after
                        // page 3, PageIndex is 4 and 3×20=60 ≥ 45, so it is turned off.
                        if(data.getTotal() <= ((PageIndex -1) * 20)){
                            if(recyclerView.isLoadMoreEnabled()) {
                                recyclerView.disableLoadmore();
                            }
                        } else {
                            recyclerView.reenableLoadmore();
                        }
                    } else {
                        // An empty first page shows a "no members" message, while an empty later
                        // page just ends load-more.
                        if(PageIndex == 1) {
                            showMsg("暂无会员");
                        } else {
                            recyclerView.disableLoadmore();
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    isLoadEnabled = true;
                    // After a failure with rows already shown, load-more is turned off so further
                    // scrolling does not keep resending the failing page.
                    if(memList.size() > 0 && recyclerView.isLoadMoreEnabled()) {
                        recyclerView.disableLoadmore();
                    }
                    dismissProgress();
                    showMsg(msg);
                }
            }, MemListResult.class);
        }

    }

    /**
     * True when no picker lookup is pending; getNewMemInfo clears it before posting and its
     * callbacks set it back.
     */
    boolean isSearch=true;
    private SwipeCardFactory swipeCardFactory;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared before checking stops, so the factory no longer holds or calls
        // this activity.
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    /**
     * Returns true when the member's PassDate is before today. Null, empty or "0" mean no expiry
     * and return false, and a value that cannot be parsed as yyyyMMdd counts as expired.
     */
    private boolean checkExpired(String PassDate){
        LogUtils.v("  PassDate:  " + PassDate);
        if(TextUtils.isEmpty(PassDate)) {
            LogUtils.e(" 这里 ");
            return false;
        } else if("0".equals(PassDate)) {
            LogUtils.e(" 这里 ");
            return false;
        }
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        // Today is formatted and parsed back with the same pattern, which drops the time of day; a
        // PassDate equal to today then compares as 0 and is not expired.
        String today = df.format(new Date());
        Date PassDate_ = null;
        Date today_ = null;
        try {
            PassDate_ = df.parse(PassDate);
            today_ = df.parse(today);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if(PassDate_ == null) {
            LogUtils.e(" 这里 ");
            return true;
        }
        int result = PassDate_.compareTo(today_);
        LogUtils.v(" result: " + result);
        if(result < 0) {
            LogUtils.e(" 这里 ");
            return true;
        }
        LogUtils.e(" 这里 ");
        return false;

    }
}
