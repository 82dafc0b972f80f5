/*
 * Runs a member-card search screen that either returns a chosen card to the caller or opens that
 * member's details. Searches start from typed text (keyboard search action or the search icon),
 * from an NFC tag delivered to onNewIntent, or from a card swiped through SwipeCardFactory, and
 * all of them go through searchMemList. The isRetry flag lets only one request run at a time. A
 * single valid hit is handled at once; several hits fill the shared memBerBeans list so the user
 * can pick one. The "tag" and "isOilSearch" extras decide whether a pick opens details, runs
 * exactSearch, or returns the card with RESULT_OK.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundLinearLayout;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.ui.adapter.MemBerListAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchVipActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.roundlay)
    RoundLinearLayout roundlay;
    @BindView(R.id.recy)
    RecyclerView recyclerView;

    private MemBerListAdapter memBerListAdapter;
    /**
     * The page field is reset to 1 before each search, but searchMemList sends its own page
     * parameter, which every caller here passes as 1. searchType comes from the "SearchType" extra
     * and is sent as the request's "Type".
     */
    private int page = 1, searchType = 1;
    private NfcManager nfcManager_ = null;
    private SwipeCardFactory swipeCardFactory = null;
    /**
     * When this equals "homefragment", results open member details instead of being returned, and
     * the back key does not call super.
     */
    private String tag = "";
    private String searchParam = "";

    /**
     * Guards against overlapping requests: searchMemList clears it and returns early while it is
     * false, and both network callbacks set it back to true.
     */
    boolean isRetry = true;

    /**
     * The adapter holds this same list instance, so it is refilled in place (clear and addAll)
     * rather than replaced.
     */
    private List<MemCardBean> memBerBeans = new ArrayList<>();
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Makes picked or single results go through exactSearch before returning, and adds
     * CallSource=1 to the list request.
     */
    private boolean isOilSearch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchvip);
        ButterKnife.bind(this);
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
        swipeCardFactory = SwipeCardFactory.getInstance();
        searchType = getIntent().getIntExtra("SearchType", 1);
        searchParam = getIntent().getStringExtra("memcardno");
        isOilSearch = getIntent().getBooleanExtra("isOilSearch", false);
        iniview();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The M1 type from the login info tells the NFC manager how to read the tag delivered to
        // this activity while it is in the foreground.
        int m1Type = NewNakeApplication.getInstance().getLoginInfo().getM1Type();
        nfcManager_.readData(intent, m1Type,
                (flag, data, cardType, uid) -> {
                    if (flag) {
                        // A read that succeeds but yields no card number is ignored, so no empty
                        // search is sent.
                        if (TextUtils.isEmpty(data)) return;
                        LogUtils.i(" 卡号: " + data);
                        page = 1;
                        searchMemList(data, 1);
                        edit.setText("");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcManager_.enableForegroundDispatch(this);
        // A card that the factory reports as not a member only restarts the check, so the reader
        // keeps waiting for a valid card.
        swipeCardFactory.setOnCallBackListener((isMem, memid, carttype, uid) -> {
            if (isMem) {
                LogUtils.v("  从实例回调到页面 的  " + memid);
                page = 1;
                searchMemList(memid, 1);
                edit.setText("");
            } else {
                swipeCardFactory.startCheck();
            }
        });
        swipeCardFactory.startCheck();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes everything onResume set up, so neither NFC nor the card reader calls back into a
        // paused screen.
        nfcManager_.disableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    @Override
    public void onDestroy() {
        // The manager is nulled here. A later onNewIntent would then throw, but no intents arrive
        // after destroy.
        nfcManager_ = null;
        super.onDestroy();
    }

    private void iniview() {
        tag = getIntent().getStringExtra("tag");
        View view = initToolbar(toolbar);
        TextView tv = view.findViewById(R.id.title);
        tv.setText("会员搜索");
        memBerListAdapter = new MemBerListAdapter(R.layout.member_item, memBerBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(memBerListAdapter);
        // Returning false still lets the default editor-action handling run after the search
        // starts.
        edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearch();
            }
            return false;
        });
        memBerListAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.ray) {
                // In details mode the expiry and state checks below are skipped, and any listed
                // member can be opened.
                if (!TextUtils.isEmpty(tag) && tag.equals("homefragment")) {
                    jumpMemDetail(memBerBeans.get(position));
                } else {
                    // 判断会员是否过期  锁定
                    if (CommonUtils.checkExpired(String.valueOf(memBerBeans.get(position).getPassDate()))) {
                        ToastUtil.show("会员已过期!");
                        return;
                    }
                    //1=锁定   9 = 未激活
                    if (memBerBeans.get(position).getState() == 1) {
                        ToastUtil.show("会员已锁定!");
                        return;
                    }
                    if (memBerBeans.get(position).getState() == 9) {
                        ToastUtil.show("会员未激活!");
                        return;
                    }

                    // Oil searches resolve the card again by number, using the daughter-card ID
                    // when IsDaughterCard is 1 and the main card ID otherwise.
                    if (isOilSearch) {
                        if (memBerBeans.get(position).getIsDaughterCard() == 1) {
                            exactSearch(memBerBeans.get(position).getDauCardID());
                        } else {
                            exactSearch(memBerBeans.get(position).getCardID());
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("data", memBerBeans.get(position));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
        // A card number passed in by the caller is searched at once. Otherwise the field gets
        // focus and the soft keyboard after a 360 ms delay, but only on API levels above 24.
        if (!TextUtils.isEmpty(searchParam)) {
            edit.setText(searchParam);
            startSearch();
        } else {
            if (Build.VERSION.SDK_INT > 24) {
                edit.postDelayed(() -> {
                    edit.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(edit, 0);
                    }
                }, 360);
            }
        }
    }

    private void startSearch() {
        LogUtils.f(" 搜索 按下了  ");
        // The keyboard is hidden before searching; the trimmed field text becomes the keyword, and
        // an empty field is sent as an empty SearchCriteria.
        hintKeyBoard();
        String string = edit.getText().toString().trim();
        page = 1;
        searchMemList(string, 1);
    }

    public void searchMemList(String keyword, int page) {
        // If a request is already in flight, this call is dropped, not queued.
        if (isRetry) {
            isRetry = false;
        } else {
            return;
        }
        showLoading();
        Map<String, String> maps = new HashMap<>();
        maps.put("SearchCriteria", TextUtils.isEmpty(keyword) ? "" : keyword);
        maps.put("Type", searchType + "");
        maps.put("Page", String.valueOf(page));
        // Asks the server for up to 20 rows for the requested page.
        maps.put("Row", "20");
        // Passes the caller's "IsSearchDaughterCard" extra through unchanged, defaulting to 0.
        maps.put("IsSearchDaughterCard",String.valueOf(getIntent().getIntExtra("IsSearchDaughterCard",0)));
        if(isOilSearch){
            maps.put("CallSource","1");
        }

        NetClient.postJsonAsyn("SearchMemCardList", maps, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {

            @Override
            public void onSuccess(int status, BaseResult<List<MemCardBean>, String, String> response) {
                // The guard is reset before any early return below, so a rejected single result
                // still allows the next search.
                isRetry = true;
                hideLoading();
                LogUtils.d("  成功了 ");
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    // Exactly one match skips the list and is checked in the same order as a tap:
                    // expired, then state 1 (locked), then state 9 (not activated). Any of these
                    // shows a toast and returns without clearing the input field.
                    if (response.getData().size() == 1) {
                        MemCardBean cardBean = response.getData().get(0);
                        if (CommonUtils.checkExpired(String.valueOf(cardBean.getPassDate()))) {
                            ToastUtil.show("会员已过期!");
                            return;
                        }
                        if (cardBean.getState() == 1) {
                            ToastUtil.show("会员已锁定!");
                            return;
                        }
                        if (cardBean.getState() == 9) {
                            ToastUtil.show("会员未激活!");
                            return;
                        }
                        if (!TextUtils.isEmpty(tag) && tag.equals("homefragment")) {
                            jumpMemDetail(response.getData().get(0));
                        } else {
                            if (isOilSearch) {
                                if (cardBean.getIsDaughterCard() == 1) {
                                    exactSearch(cardBean.getDauCardID());
                                } else {
                                    exactSearch(cardBean.getCardID());
                                }
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("data", cardBean);
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                        }
                    } else {
                        // Two or more matches replace the whole list. An empty or null response
                        // leaves the previous list in place and only shows a message.
                        memBerBeans.clear();
                        memBerBeans.addAll(response.getData());
                        memBerListAdapter.notifyDataSetChanged();
                    }
                } else {
                    MToast.message(false, "未找到会员信息");
                }
                // Clears the input after a handled search so the next typed or swiped number
                // starts from an empty field.
                edit.setText("");
            }

            @Override
            public void onFailure(int status, String response) {
                hideLoading();
                // The failure text from the network client is shown as is.
                ToastUtil.show(response);
                isRetry = true;
                edit.setText("");
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (tag != null && tag.equals("homefragment"))
            closeSoftKeyBoard();
        else
            super.onBackPressed();
    }

    private void jumpMemDetail(MemCardBean memBerBean) {
        if (memBerBean == null) return;
        //查看会员详细信息
        if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberinfo")) {
            Intent intent = new Intent(this, MemberDetailsActivity.class);
            intent.putExtra("name", memBerBean.getCardName());
            intent.putExtra("path", memBerBean.getAvatar());
            intent.putExtra("memberId", memBerBean.getId());
            intent.putExtra("memcardinfo", memBerBean);
            startActivity(intent);
        } else {
            ToastUtil.show("没有该功能权限");
        }
    }

    @OnClick(R.id.iv_search)
    public void onClick() {
        startSearch();
    }

    /**
     * Empty card numbers are ignored. The member lookup is delegated to BaseActivity.searchMember
     * with isOilSearch passed through.
     */
    private void exactSearch(String memcardno) {
        if (TextUtils.isEmpty(memcardno)) return;
        searchMember(true, isOilSearch, memcardno, false, new BaseActivity.SearchMemberCallBack() {
            @Override
            public void setSearchMember(MemCardBean memberCardBean, MemDetailsBean memberDetailsBean, String msg) {
                // With no card found, the callback's message is shown, or a not-found text if that
                // message is empty; a found card is returned to the caller with RESULT_OK.
                if (memberCardBean == null) {
                    if (TextUtils.isEmpty(msg))
                        ToastUtil.show("未找到会员信息");
                    else
                        ToastUtil.show(msg);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data", memberCardBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
}
