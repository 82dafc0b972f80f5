/*
 * Lists goods combos fetched from the server page by page, with search by name, and allows add,
 * edit and delete only when the matching permission is found during setup. ComboList posts a
 * request for page PageIndex with 20 items, and its callback appends the results, advances
 * PageIndex and turns load-more on or off from the reported total. A new search, a deletion or an
 * OK result from AddNewPackageActivity resets PageIndex to 1, so the next response replaces the
 * list. PageIndex, coreWord and datas are shared between the request code, the scroll listener and
 * the adapter callbacks.
 */
package com.selsalor.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;
import com.selsalor.app.adapter.PackageAdapter;
import com.selsalor.app.bean.ComboBean;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.http.reponse.impl.ComboResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.CommomDialog;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PackageActivity extends BaseActivity {
    @BindView(R.id.pack_list)
    UltimateRecyclerView packList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_core_word)
    EditText etCoreWord;
    /**
     * One-based page to request next. It is incremented only after a non-empty response.
     */
    int PageIndex = 1;
    /**
     * Last search word sent. Load-more reuses it so later pages keep the current filter.
     */
    String coreWord = "";
    PackageAdapter packageAdapter;
    ArrayList<ComboBean> datas;
    OperatorMessage loginInfo;
    CommomDialog commomDialog;
    ArrayList<String> permit;
    /**
     * Permission flags set to 1 in initView when the matching entry is in the permission list. At
     * 0 the action shows a toast instead.
     */
    int add = 0;
    int edit = 0;
    int del = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("套餐设置");

        loginInfo = NaKeApplication.getInstance().getLoginInfo();
        permit = CommonUtils.GetPermision("Goods.Combo.Index");
        for (int i = 0; i < permit.size(); i++) {
            if ("Add".equals(permit.get(i))) {
                add = 1;
            }
            if ("Delete".equals(permit.get(i))) {
                del = 1;
            }
            if ("Edit".equals(permit.get(i))) {
                edit = 1;
            }
        }
        datas = new ArrayList<>();
        packList.setLayoutManager(new LinearLayoutManager(this));
        packageAdapter = new PackageAdapter(this, datas);
        packList.setAdapter(packageAdapter);
        View inflate = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        packageAdapter.setCustomLoadMoreView(inflate);
        // Edit opens AddNewPackageActivity with the selected combo under "data" and request code
        // 100. Delete first asks for confirmation.
        packageAdapter.setCallBack(new PackageAdapter.OnClickCallBack() {
            @Override
            public void onPlusClick(int position) {
                if (edit == 1) {
                    startActivityForResult(new Intent(PackageActivity.this, AddNewPackageActivity.class).putExtra("data", datas.get(position)), 100);
                } else {
                    ToastUtil.show(PackageActivity.this, "未获取权限");
                }

            }

            @Override
            public void onMinusClick(int position) {
                if (del == 1) {
                    DelActivity(datas.get(position).getId());
                } else {
                    ToastUtil.show(PackageActivity.this, "未获取权限");
                }

            }
        });
        // Load-more requests page PageIndex with the stored coreWord, not the text currently typed
        // in the box.
        packList.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                ComboList(coreWord);
            }
        });
        etCoreWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String trim = etCoreWord.getText().toString().trim();
                // An empty box is consumed with a toast and no request is sent. The search icon
                // handled in onClick has no such check.
                if (TextUtils.isEmpty(trim)) {
                    ToastUtil.show(PackageActivity.this, "请输入套餐名称");
                    return true;
                }
                // Accepts a key-down event whose action id equals KEYCODE_UNKNOWN (0), or the Done
                // or Search IME actions. Any other action returns false and is left to default
                // handling.
                if (((event != null && event.getAction() == KeyEvent.ACTION_DOWN && actionId == KeyEvent.KEYCODE_UNKNOWN)
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEARCH)) {
                    // Reset before the call so the response replaces the list instead of appending
                    // to it.
                    PageIndex = 1;
                    ComboList(trim);
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        // Load-more starts enabled, and the first response decides whether it stays on.
        packList.reenableLoadmore();
        ComboList("");
    }


    @OnClick({R.id.iv_search, R.id.btn_add_package})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_package:
                if (add == 1) {
                    startActivityForResult(new Intent(PackageActivity.this, AddNewPackageActivity.class), 200);
                } else {
                    ToastUtil.show(PackageActivity.this, "未获取权限");
                }

                break;
            case R.id.iv_search:
                // An empty word is sent as is, which reloads from page 1 with an empty ComboName.
                String trim = etCoreWord.getText().toString().trim();
                PageIndex = 1;
                ComboList(trim);
                hideKeyboard();
                break;
        }
    }

    private void DelActivity(String id) {
        commomDialog = new CommomDialog(this, R.style.new_dialog, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // The dialog is dismissed on both choices, and only confirm sends the delete
                    // request.
                    commomDialog.dismiss();
                    delCombo(id);
                } else {
                    commomDialog.dismiss();
                }
            }
        });
        commomDialog.setTitle("您确定删除吗？");
        commomDialog.setPositiveButton("确定");
        commomDialog.setNegativeButton("取消");
        commomDialog.setCanceledOnTouchOutside(true);
        commomDialog.show();
    }


    private void ComboList(String searchWord) {
        // Stored before sending, so later pages reuse this filter even if the request fails.
        coreWord = searchWord;
        showProgress();
        SmartClient client = new SmartClient(this);
        HashMap data = new HashMap<Object, Object>();
        data.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // Every value except CompCode is DES-encrypted before posting.
        data.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        data.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        data.put("PageSize", DESEncryption.encrypt("20"));
        data.put("ComboName", DESEncryption.encrypt(searchWord));
        data.put("do", DESEncryption.encrypt(HttpUrlConstant.GetGoodsComboList));
        client.post(HttpUrlConstant.Interface(), data, new SmartCallback<ComboResult>() {
            @Override
            public void onSuccess(int statusCode, ComboResult model) {
                dismissProgress();

                if (model.getData() != null && model.getData().size() > 0) {
                    // Page 1 means a fresh query, so old rows are dropped only once new data has
                    // arrived.
                    if (PageIndex == 1) {
                        datas.clear();
                    }
                    PageIndex++;
                    datas.addAll(model.getData());
                    packageAdapter.notifyDataSetChanged();
                    // After the increment, PageIndex - 1 pages have been loaded. With a total of
                    // 45, page 2 gives 45 > 40, so load-more stays on. Page 3 gives 45 <= 60, so
                    // load-more is disabled.
                    if (model.getTotal() <= (PageIndex - 1) * 20) {
                        if (packList.isLoadMoreEnabled()) {
                            packList.disableLoadmore();
                        }
                    } else {
                        packList.reenableLoadmore();
                    }
                } else {

                    // An empty first page clears the list and shows a message. An empty later page
                    // only stops load-more.
                    if (PageIndex == 1) {
                        datas.clear();
                        packageAdapter.notifyDataSetChanged();
                        showMsg("暂无套餐");
                    } else {
                        packList.disableLoadmore();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                // Load-more is turned off only when rows are already shown. PageIndex is
                // unchanged, so another attempt asks for the same page.
                if (datas.size() > 0) {
                    if (packList.isLoadMoreEnabled()) {
                        packList.disableLoadmore();
                    }
                }
                dismissProgress();
                showMsg(content);
            }
        }, ComboResult.class);
    }


    private void delCombo(String comboId) {
        showProgress();
        SmartClient client = new SmartClient(this);
        HashMap<String, String> data = new HashMap<>();
        data.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        data.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // Like the listing request, every value except CompCode is DES-encrypted.
        data.put("ComboID", DESEncryption.encrypt(comboId));
        data.put("do", DESEncryption.encrypt(HttpUrlConstant.DeleteGoodsCombo));
        client.post(HttpUrlConstant.Interface(), data, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result model) {

                // After a deletion the list reloads from page 1 with an empty name, which drops
                // the current search word.
                ToastUtil.show(PackageActivity.this, "删除成功");
                PageIndex = 1;
                dismissProgress();
                ComboList("");

            }

            @Override
            public void onFailure(int statusCode, String content) {
                dismissProgress();
                showMsg(content);
            }
        }, Result.class);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 comes from edit and 200 from add. Either one reloads from page 1 with
        // an empty name.
        if (resultCode == RESULT_OK && (requestCode == 100 || requestCode == 200)) {
            PageIndex = 1;
            ComboList("");
            packageAdapter.notifyDataSetChanged();
        }
    }
}
