/*
 * Shows a paged, searchable list of members and lets the operator open, edit or delete one.
 * Searches come from the keyboard's search or Enter action, the search button, a camera scan, the
 * card reader or setCardNoByNfc. Each one sets memName, resets PageIndex to 1 and calls
 * getMemberList, which posts DES-encrypted parameters and merges the reply into memList, the list
 * the adapter draws. Pull-to-refresh and load-more share PageIndex with these searches. The card
 * reader runs only while the page is visible and is paused while the details screen is open.
 */
package com.selsalor.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundRelativeLayout;
import com.google.gson.Gson;
import com.selsalor.app.R;
import com.selsalor.app.adapter.MemberListAdapter;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.bean.Permission;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.http.reponse.impl.MemListResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.okgo.OkGo;
import com.selsalor.app.ui.AddNewMemberActivity;
import com.selsalor.app.ui.ChaKanMemInfoActivity;
import com.selsalor.app.ui.NewMipCaptureActivity;
import com.selsalor.modulebase.intf.OnEventListener;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.device.SwipeCardFactory;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wildma.pictureselector.PermissionsAssemblyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 会员管理
 */
public class MemberFragment extends BasePageFragment {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Unbinder unbinder;

    private boolean mIsRefreshing = false;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.roun_ray)
    RoundRelativeLayout ivSearch;
    @BindView(R.id.et_mem)
    EditText etMem;
    @BindView(R.id.ultimate_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Backing list handed to the adapter: page 1 replaces its contents, later pages are appended,
     * and a confirmed delete removes from it through the adapter.
     */
    ArrayList<MemberMessage> memList;
    MemberListAdapter memberListAdapter;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    boolean refresh;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;

    boolean imenu = true;
    /**
     * Next page for load-more: after a non-empty page arrives it is one past the page shown, e.g.
     * 2 after page 1 loads, 3 after page 2.
     */
    int PageIndex = 1;
    public static boolean mIsOnClick = true;
    /**
     * Shared reader from getInstance; stays null until initView runs, so visibility changes that
     * arrive before the view exists leave the reader alone.
     */
    private SwipeCardFactory swipeCardFactory;
    /**
     * CardID filter for getMemberList; the empty string means no CardID parameter is sent.
     */
    String memName = "";

    public MemberFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_member, container, false);
        // Binding must happen before initView, which reads the bound views.
        unbinder = ButterKnife.bind(this, view);
        // hasEditPerm becomes true when any Permission whose conName is "Member.Member.MemList"
        // has an operation string containing "Edit". It stays false when there is no login info or
        // no permission list.
        if (NaKeApplication.getInstance().getLoginInfo() != null) {
            ArrayList<Permission> p = NaKeApplication.getInstance().getLoginInfo().getPermissionJson();
            if (NaKeApplication.getInstance().getLoginInfo().getPermissionJson() != null) {
                for (int i = 0; i < p.size(); i++) {
                    Permission permission = p.get(i);
                    if ("Member.Member.MemList".equals(permission.getConName())) {
                        if (permission.getOperation().contains("Edit")) {
                            hasEditPerm = true;
                        }
                    }
                }
            }
        }
        initView();
        return view;
    }

    private void initView() {
        tvBack.setVisibility(View.GONE);
        tvTitle.setText("会员列表");
        memList = new ArrayList<>();
        mRecyclerView.setHasFixedSize(false);
        // Blocking the content while a refresh or load-more runs keeps item clicks from reading
        // memList while a page is being merged into it.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // The adapter holds memList itself, so rows update by changing memList and then notifying
        // the adapter.
        memberListAdapter = new MemberListAdapter(R.layout.new_adapter_member_item_slide, memList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(memberListAdapter);
        memberListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int index) {
                if (index > memList.size()) {
                    LogUtils.e("  index  big size !!!!! ");
                    return;
                }
                switch (view.getId()) {
                    case R.id.root_item: {
                        Intent intent = new Intent(getActivity(), ChaKanMemInfoActivity.class);
                        intent.putExtra("memberMessage", memList.get(index));
                        // The reader is stopped before the details screen opens; onActivityResult
                        // restarts it for request 1001 whatever the result code is.
                        setSwipeCardState(false);
                        // When request 1001 returns RESULT_OK, the list reloads from page 1.
                        startActivityForResult(intent, 1001);
                    }
                    break;
                    case R.id.update: {
                        if (hasEditPerm) {
                            MemberMessage memberMessage = memList.get(index);
                            if (memberMessage != null) {
                                // Editing needs both hasEditPerm and canDo: a member from another
                                // shop is refused even if the account has the Edit permission.
                                if (canDo(memberMessage.getShopID())) {
                                    Intent intent = new Intent(getActivity(), AddNewMemberActivity.class);
                                    intent.putExtra("data", memList.get(index));
                                    // When request 777 returns RESULT_OK, memList is cleared and
                                    // autoRefresh triggers onRefresh, which reloads page 1.
                                    startActivityForResult(intent, 777);
                                } else {
                                    ToastUtil.show("不是本店会员，无法修改");
                                }
                            }
                        } else {
                            ToastUtil.show("该账号没有修改权限");
                        }
                    }
                    break;
                    case R.id.delete: {
                        MemberMessage itemMembers = memList.get(index);
                        if (itemMembers != null) {
                            // Deleting checks only canDo and does not check hasEditPerm.
                            if (canDo(itemMembers.getShopID())) {
                                final AlertDialog builder = new AlertDialog.Builder(getActivity())
                                        .setCancelable(false)
                                        .create();
                                Window window = builder.getWindow();
                                // The dialog is shown before its window is set up, and the custom
                                // mydialog layout goes onto the window after that. The
                                // findViewById calls below therefore return views from mydialog.
                                builder.show();
                                window.setBackgroundDrawableResource(android.R.color.transparent);
                                window.setContentView(R.layout.mydialog);
                                window.setGravity(Gravity.CENTER);
                                window.setWindowAnimations(R.style.dialog_anim);
                                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                TextView dialog_title = (TextView) window.findViewById(R.id.dialog_title);
                                TextView dialog_content = (TextView) window.findViewById(R.id.dialog_content);
                                TextView btn_yi = (TextView) window.findViewById(R.id.btn_yi);
                                TextView btn_er = (TextView) window.findViewById(R.id.btn_er);
                                dialog_title.setText("确认删除会员:" + itemMembers.getCardName() + "吗");
                                dialog_content.setText("注意：删除会员将同时删除于会员相关的\n               充值、消费、兑换记录等\n  此操作可能会产生统计数据的不准确性");
                                btn_yi.setText("取消");
                                btn_er.setText("确认");
                                btn_yi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        builder.dismiss();
                                    }
                                });
                                btn_er.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        builder.dismiss();
                                        // The delete request sends the encrypted CardID of the
                                        // chosen member together with the MemDel action.
                                        showLoading();
                                        SmartClient smartClient = new SmartClient(getActivity());
                                        Map<String, String> parama = new HashMap<>();
                                        parama.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
                                        parama.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
                                        parama.put("CardID", DESEncryption.encrypt(itemMembers.getCardID()));
                                        parama.put("do", DESEncryption.encrypt(HttpUrlConstant.MemDel));
                                        smartClient.post(HttpUrlConstant.Interface(), parama, new SmartCallback<Result>() {
                                            @Override
                                            public void onSuccess(int code, Result data) {
                                                hideLoading();
                                                // The row is found again by object when the reply
                                                // arrives instead of by the clicked index, because a
                                                // refresh may have replaced the list while the
                                                // request was running. If the member is gone,
                                                // indexOf gives -1 and nothing is removed.
                                                int position = memList.indexOf(itemMembers);
                                                if (position >= 0) {
                                                    memberListAdapter.remove(position);
                                                }
                                                Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onFailure(int code, String msg) {
                                                hideLoading();
                                                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                            }
                                        }, Result.class);
                                    }
                                });
                            } else {
                                ToastUtil.show("不是本店会员，无法删除");
                            }

                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        });

        etMem.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                String content = etMem.getText().toString().trim();
                // Handles two cases: a hardware Enter key (event present, key down, action
                // unspecified) and the soft keyboard's search action. Every other action returns
                // false and gets the default handling.
                if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //回车键
                    boolean keyEnter = event != null && event.getAction() == KeyEvent.ACTION_DOWN && actionId == EditorInfo.IME_ACTION_UNSPECIFIED;
                    boolean keyAction = actionId == EditorInfo.IME_ACTION_SEARCH;
                    if (keyEnter || keyAction) {
                        PageIndex = 1;
                        memName = content;
                        // getMemberList clears the text box itself, so the typed text survives
                        // only in memName.
                        getMemberList();
                        ((BaseActivity) getActivity()).hideKeyboard();
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });
        swipeCardFactory = SwipeCardFactory.getInstance();
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more does not reset PageIndex; getMemberList sees the footer state and
                // requests that page.
                getMemberList();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down refresh keeps the current memName filter and starts again from page
                // 1.
                PageIndex = 1;
                getMemberList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reader is stopped only when the page is visible, since setUserVisibleHint starts it
        // only in that case.
        if (swipeCardFactory != null && getUserVisibleHint()) {
            setSwipeCardState(false);
        }
        OkGo.getInstance().cancelAll();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The reader follows visibility: it starts when the page becomes visible to the user and
        // stops when the page is hidden.
        if (swipeCardFactory != null) {
            setSwipeCardState(getUserVisibleHint());
        }
    }

    private void setSwipeCardState(boolean isStart) {
        if (isStart) {
            // Checking starts before the listener is registered. A read that is not a card (isCard
            // false) calls startCheck again, so the reader keeps polling.
            swipeCardFactory.startCheck();
            swipeCardFactory.setOnCallBackListener(new OnEventListener() {
                @Override
                public void onCardResultListener(boolean isCard, String num, int kType, String msg) {
                    if (isCard) {
                        LogUtils.v("  从实例回调到页面 的  " + num);
                        memName = num;
                        // A card number of "0000" is refused with a message and no search runs.
                        // memName still keeps that value for later requests.
                        if (!memName.equals("0000")) {
                            PageIndex = 1;
                            etMem.setText(num);
                            etMem.setSelection(etMem.length());
                            getMemberList();
                            ((BaseActivity) getActivity()).hideKeyboard();
                        } else {
                            ((BaseActivity) getActivity()).showMsg("请输入有效卡号");
                        }
                    } else {
                        swipeCardFactory.startCheck();
                    }
                }
            });
        } else {
            // The listener is cleared before stopping, so no reader callback can reach this
            // fragment once it has paused the reader.
            swipeCardFactory.setOnCallBackListener(null);
            swipeCardFactory.stopCheck();
        }
    }

    /**
     * Entry point for a card number pushed from outside the fragment. It follows the same path as
     * the reader callback, including the refusal of "0000".
     */
    public void setCardNoByNfc(String num) {
        memName = num;
        if (!memName.equals("0000")) {
            PageIndex = 1;
            etMem.setText(num);
            etMem.setSelection(etMem.length());
            memName = num;
            getMemberList();
            ((BaseActivity) getActivity()).hideKeyboard();
        } else {
            ((BaseActivity) getActivity()).showMsg("请输入有效卡号");
        }
    }

    private void getMemberList() {
        showLoading();
        // The search box is cleared on every request, including a refresh or load-more; the active
        // filter is held only in memName.
        etMem.setText("");
        Map<String, String> parama = new HashMap<>();
        parama.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        parama.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // The page comes from the layout state. A pull-down header asks for page 1, the load-more
        // footer asks for PageIndex, and any other trigger (button, Enter, scan, card, fetchData)
        // asks for page 1. For example, after two pages have loaded PageIndex is 3, so load-more
        // requests page 3. The page size is always 20.
        if (refreshLayout.getState().isHeader) {
            parama.put("PageIndex", DESEncryption.encrypt("1"));
            parama.put("PageSize", DESEncryption.encrypt("20"));
        } else if (refreshLayout.getState().isFooter) {
            parama.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
            parama.put("PageSize", DESEncryption.encrypt("20"));
        } else {
            parama.put("PageIndex", DESEncryption.encrypt("1"));
            parama.put("PageSize", DESEncryption.encrypt("20"));
        }
        // With an empty memName no CardID is sent, which is the case fetchData sets up.
        if (!memName.equals("")) {
            parama.put("CardID", DESEncryption.encrypt(memName));
        }
        parama.put("isConsume", DESEncryption.encrypt("0"));
        parama.put("do", DESEncryption.encrypt(HttpUrlConstant.GetMemberList));
        SmartClient smartClient = new SmartClient(getActivity());
        Log.d("TAG", "HttpUrlConstant.Interface():" + HttpUrlConstant.Interface());
        Log.d("TAG", "parama:" + new Gson().toJson(parama));
        smartClient.post(HttpUrlConstant.Interface(), parama, new SmartCallback<MemListResult>() {
            @Override
            public void onSuccess(int code, MemListResult data) {
                hideLoading();

                // An empty or null page marks the footer as having no more data. Only a first-page
                // search also shows the "not found" toast, and memList keeps whatever rows it
                // already had.
                if (data.getData() == null || data.getData().size() <= 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    if (PageIndex == 1) {
                        ToastUtil.show("未查询到会员信息");
                        finshloading();
                    } else {
                        finshloading();
                    }
                } else {
                    // Page 1 replaces the rows. PageIndex is increased before the append, so it
                    // already points at the next page to fetch.
                    if (PageIndex == 1) {
                        memList.clear();
                    }
                    PageIndex++;
                    memList.addAll(data.getData());
                    memberListAdapter.notifyDataSetChanged();
                    if (data.getTotal() <= (PageIndex - 1) * 20) {
                        finshloading();
                    } else {
                        finshloading();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                // On failure PageIndex is not changed, so the next load-more asks for the same
                // page again.
                refresh = false;
                finshloading();
                ((BaseActivity) getActivity()).dismissProgress();
                ToastUtil.showShortToast(getActivity(), msg);

            }
        }, MemListResult.class);
    }

    /**
     * Closes whichever animation is running, header or footer, based on the layout's current
     * state. When neither is running it does nothing.
     */
    void finshloading() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound view fields back to null, and a second call throws.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_scan, R.id.roun_ray})
    void onClick(View view) {
        // Repeated taps that CommonUtils.isFastClick reports as too fast are dropped.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_scan: {
                // The scanner opens only after the camera permission is granted. Its result comes
                // back as request 250, and the "result" extra becomes the new memName.
                PermissionsAssemblyUtils.getINSTANCE().requestActivityPermissions(getActivity(), getActivity().getSupportFragmentManager(), "相机权限", "获取相机权限用于扫码识别商品条码信息", "android.permission.CAMERA", new PermissionsAssemblyUtils.CallBack() {
                    @Override
                    public void callback(boolean isOk) {
                        if (isOk) {
                            Intent call_qr = new Intent(getActivity(), NewMipCaptureActivity.class);
                            startActivityForResult(call_qr, 250);
                        } else {
                            ((BaseActivity) getActivity()).showMsg("未提供授权");
                        }
                    }
                });
            }
            break;
            case R.id.roun_ray: {
                memName = etMem.getText().toString().trim();
                if (!memName.equals("0000")) {
                    PageIndex = 1;
                    getMemberList();
                    ((BaseActivity) getActivity()).hideKeyboard();
                } else {
                    ((BaseActivity) getActivity()).showMsg("请输入有效卡号");
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                PageIndex = 1;
                getMemberList();
            } else if (requestCode == 250) {
                memName = data.getStringExtra("result");
                etMem.setText(memName);
                // The cursor is placed after the scanned text. getMemberList then clears the box
                // straight away, while memName keeps the value.
                etMem.setSelection(memName.length());
                PageIndex = 1;
                getMemberList();
            } else if (requestCode == 777) {
                memList.clear();
                refreshLayout.autoRefresh();
            }
        }
        // Coming back from the details screen restarts the reader for every result code, which
        // pairs with the stop done before that screen opened.
        if (requestCode == 1001) {
            setSwipeCardState(true);
        }
    }

    @Override
    public void fetchData() {
        memName = "";
        PageIndex = 1;
        getMemberList();
    }

    /**
     * Set only once, in onCreateView, from the login permissions.
     */
    private boolean hasEditPerm = false;

    /**
     * Returns true when the operator has a shop id and either the operator's authorised shop id
     * equals it or the member's shop id equals it. For example, with operator "A" and authorised
     * "A", every member passes. With operator "A" and authorised "B", a member of "A" passes and a
     * member of "C" does not. Missing login info or an empty operator shop id gives false.
     */
    private boolean canDo(String shopId) {
        OperatorMessage operatorMessage = NaKeApplication.getInstance().getLoginInfo();
        boolean iCanDo = false;
        if (operatorMessage != null) {
            String myShopId = operatorMessage.getShopID();//当前操作员的shopid
            String doShopId = operatorMessage.getMShopID();//授权门店
            if (!TextUtils.isEmpty(myShopId)) {
                if (!TextUtils.isEmpty(doShopId) && myShopId.equals(doShopId)) {
                    iCanDo = true;
                }
                if (!TextUtils.isEmpty(shopId) && myShopId.equals(shopId)) {
                    iCanDo = true;
                }
            }
        }
        return iCanDo;
    }
}
