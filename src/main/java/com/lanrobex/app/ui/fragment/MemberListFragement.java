/*
 * Shows the member list screen. It searches members on the server twenty rows per page, adds pages
 * as the user scrolls, and lets the user add, edit, view, delete or scan members. Every list load
 * goes through searchMemCardList, which allows only one request at a time through the isGetData
 * flag, keeps the search term in searchCriteria and fills memBerBeans, the rows behind the
 * adapter; finishRefresh ends each load and clears the flag so the next load can start. Add, edit,
 * delete and view each need a key in the shared permission map, and edit and delete also check the
 * member's shop. Screens opened for result with codes 205 and 1001 reload page one when they
 * return, while a scan returning under code 200 runs an exact search instead.
 */
package com.lanrobex.app.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseFragment;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.activity.FullScreenScanActivity;
import com.lanrobex.app.ui.activity.MemberDetailsActivity;
import com.lanrobex.app.ui.activity.MemberRegistrationActivity;
import com.lanrobex.app.ui.adapter.MemBerListAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.StatusBarUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员列表界面
 */
public class MemberListFragement extends BaseFragment {


    /**
     * Built in iniview over memBerBeans and told about each change to that list with
     * notifyDataSetChanged.
     */
    private MemBerListAdapter memBerListAdapter;
    @BindView(R.id.toolbar)
    androidx.appcompat.widget.Toolbar toolbar;
    @BindView(R.id.edit)
    EditText editSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    /**
     * Read once in iniview from the login info and stays null when there is none, in which case
     * editing a member of another shop is refused.
     */
    private SysArgumentsBean sysArgumentsBean;

    /**
     * Page numbers start at 1 and go back to 1 on every search that resets the page.
     */
    private int pageIndex = 1;// 第一页
    /**
     * Rows on screen. The list is cleared when page one arrives, later pages are added to the end,
     * and the single-scan search can replace it outright.
     */
    private List<MemCardBean> memBerBeans = new ArrayList<>();//数据


    /**
     * 首次可见
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        LogUtils.v("  第一次可见 ");
    }

    /**
     * 界面对用户可见
     *
     * @param isVisible
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        LogUtils.i(" 界面对用户是否可见 isVisible： " + isVisible);
        // Each time the fragment becomes visible the list restarts at page one with the current
        // search box text and a loading dialog; if a load is still running, the call does nothing.
        if (isVisible){
            searchMemCardList(true, true);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtils.v("  会员列表 的 布局  ");
        // 使用System.LayoutInflater给界面的填充
        View layout = inflater.inflate(R.layout.fragment_memberlist, container, false);
        // Views must be bound before iniview runs, because iniview reads the toolbar, search box,
        // refresh layout and recycler view fields.
        ButterKnife.bind(this, layout);
        iniview();
        return layout;
    }

    /**
     * Sets up the two right-hand toolbar buttons (add and scan), the adapter and all listeners. It
     * loads no data itself; loads come from visibility changes, searches, pulls, load-more and
     * returned results.
     */
    private void iniview() {
        StatusBarUtil.setTransparentForWindow(getActivity());
        LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            sysArgumentsBean = loginBean.getSysArguments();
        }

        View rightView = initToolbar(toolbar);
        TextView title = rightView.findViewById(R.id.title);
        LinearLayout layRightLayOne = rightView.findViewById(R.id.right_lay_one);
        ImageView layRightImgOne = rightView.findViewById(R.id.right_img_one);
        LinearLayout layRightLayTwo = rightView.findViewById(R.id.right_lay_two);
        ImageView layRightImgTwo = rightView.findViewById(R.id.right_img_two);
        layRightLayOne.setVisibility(View.VISIBLE);
        layRightLayTwo.setVisibility(View.VISIBLE);
        layRightImgOne.setImageResource(R.mipmap.add);
        layRightImgTwo.setImageResource(R.mipmap.sao);
        title.setText("会员列表");

        memBerListAdapter = new MemBerListAdapter(R.layout.member_item, memBerBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(memBerListAdapter);

        LogUtils.v("  显示 list  loading ....");

        // Add opens registration with opType true under code 205, so a successful return reloads
        // the list in onActivityResult.
        layRightLayOne.setOnClickListener(view -> {
            //添加
            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberlist.add")) {
                startActivityForResult(new Intent(getActivity(), MemberRegistrationActivity.class).putExtra("opType", true), 205);
            } else {
                ToastUtil.show("没有该功能权限");
            }


        });

        layRightLayTwo.setOnClickListener(view -> {
            //扫描
            PermissionsAssemblyUtils.getInstance().requestPermissions(getActivity(), "申请授权相机权限，用于扫描会员信息以便于您快速的进行查询", granted -> {
                if (granted) {
                    startActivityForResult(new Intent(getActivity(), FullScreenScanActivity.class), 200);
                }
            }, new String[]{Manifest.permission.CAMERA});


        });


        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索之后立即收回
                LogUtils.d(" 搜索 按下了  ");
                hintKeyBoard();
                //进行搜索时候关闭软键盘
                searchMemCardList(true, true);
            }
            // Returning false marks the action as not consumed, so the editor still runs its
            // default handling after the search.
            return false;
        });

        // Pull-to-refresh restarts at page one with the current search text and shows no loading
        // dialog, since the header already shows progress.
        refreshLayout.setOnRefreshListener(refreshLayout -> searchMemCardList(true, false));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageIndex is raised only when the request can go out, and a failed request lowers it
            // again, so a later load-more asks for the same page.
            if (isGetData) {
                pageIndex++;
            }
            searchMemCardList(false, false);
        });

        // One listener serves every row. The id of the clicked child view selects delete, edit or
        // view, and index is that row's adapter position in memBerBeans.
        memBerListAdapter.setOnItemChildClickListener((adapter, view, index) -> {
            if (index > memBerBeans.size()) {
                LogUtils.e("  index  big size !!!!! ");
                return;
            }

            // The avatar is looked up on every click, but only the view action uses it, as the
            // shared element of its transition.
            AvatarImageView avatar = (AvatarImageView) adapter.getViewByPosition(recyclerView, index, R.id.ctiv_mem_header);

            switch (view.getId()) {
                case R.id.del://删除
                    if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberlist.delete")) {

                        MemCardBean item = memBerBeans.get(index);
                        if (item != null) {

                            // Deletion is refused while any balance remains: with money 0 and
                            // giveMoney 5 the sum is 5, which is above 0, so the member is kept.
                            if (item.getMoney() + item.getGiveMoney() > 0) {
                                ToastUtil.show("会员账户有余额，不能删除");
                                return;
                            }
                            // A member whose shop fails canDoAction can't be deleted, and unlike
                            // editing there is no system setting that allows it.
                            if (!NewNakeApplication.getInstance().canDoAction(item.getShopID())) {
                                ToastUtil.show("不是本店会员，无法删除");
                                return;
                            }
                            new MaterialDialog.Builder(getActivity()).title("是否删除会员").positiveText("确认").negativeText("取消")
                                    .onPositive((dialog, which) -> {
                                        Map<String, String> params = new HashMap<>();
                                        // The member taken when the dialog was opened is used, so a
                                        // reload in between does not change which row is deleted.
                                        params.put("Id", item.getId());
                                        //删除会员
                                        NetClient.postJsonAsyn("DeleteMemberData", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                                            @Override
                                            public void onSuccess(int tag, BaseResult<String, String, String> result) {
                                                LogUtils.d("  删除会员成功了 ");
                                                ToastUtil.show("会员删除成功");
                                                // After a delete the list reloads from page one; if
                                                // another list load is still running, this reload is
                                                // skipped.
                                                searchMemCardList(true, true);
                                            }

                                            @Override
                                            public void onFailure(int tag, String msg) {
                                                ToastUtil.show(msg);
                                            }
                                        });

                                    })
                                    .onNeutral((dialog, which) -> dialog.dismiss())
                                    .show();


                        }
                    } else {
                        ToastUtil.show("没有该功能权限");
                    }

                    break;
                case R.id.modify://修改

                    if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberlist.edit")) {
                        MemCardBean data = memBerBeans.get(index);
                        if (data != null) {
                            // Editing is allowed for members who pass canDoAction; others pass
                            // only when MemberIsModifyBetweenShop equals 1, and a null
                            // sysArgumentsBean counts as not allowed.
                            boolean isCansolt = false;
                            if (!NewNakeApplication.getInstance().canDoAction(data.getShopID())) {
                                isCansolt = sysArgumentsBean != null && sysArgumentsBean.getMemberIsModifyBetweenShop() == 1;
                            } else {
                                isCansolt = true;
                            }
                            if (isCansolt) {
                                Map<String, String> params = new HashMap<>();
                                params.put("Id", data.getId());
                                showLoading();
                                // Full details are fetched first, because the registration screen
                                // receives a MemDetailsBean rather than the list's MemCardBean.
                                NetClient.postJsonAsyn("GetMemDataByID", params, new NetClient.ResultCallback<BaseResult<MemDetailsBean, String, String>>() {
                                    @Override
                                    public void onSuccess(int tag, BaseResult<MemDetailsBean, String, String> result) {
                                        hideLoading();
                                        LogUtils.d("  成功了 ");
                                        if (result != null) {
                                            if (result.getData() != null) {
                                                // Editing returns under the same code 205 as adding,
                                                // so both reload the list when they succeed.
                                                MemDetailsBean memDetail = result.getData();
                                                //跳转
                                                startActivityForResult(new Intent(getActivity(), MemberRegistrationActivity.class).putExtra("MemberDetail", memDetail), 205);
                                            } else {
                                                ToastUtil.show("获取会员详情失败");
                                            }
                                        } else {
                                            ToastUtil.show("获取会员详情失败");
                                        }
                                    }

                                    @Override
                                    public void onFailure(int tag, String msg) {
                                        hideLoading();
                                        ToastUtil.show(msg);
                                    }
                                });
                            } else {
                                ToastUtil.show("不是本店会员，无法修改");
                            }


                        }
                    } else {
                        ToastUtil.show("没有该功能权限");
                    }
                    break;
                case R.id.ray://查看
                    if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberinfo")) {
                        // The details screen gets the name, avatar path, id and the whole card,
                        // and the avatar is animated with the shared-element name imgtext.
                        // Returning under code 1001 reloads the list.
                        Intent intent = new Intent(getActivity(), MemberDetailsActivity.class);
                        intent.putExtra("name", memBerBeans.get(index).getCardName());
                        intent.putExtra("path", memBerBeans.get(index).getAvatar());
                        intent.putExtra("memberId", memBerBeans.get(index).getId());
                        intent.putExtra("memcardinfo", memBerBeans.get(index));
                        startActivityForResult(intent, 1001, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), avatar, "imgtext").toBundle());
                    } else {
                        ToastUtil.show("没有该功能权限");
                    }

                    break;
            }

        });

    }


    //搜索会员
    public void searchMemCardList(boolean isResetPage, boolean isShowLoading) {
        LogUtils.f("isGetData:" + isGetData);
        // isGetData is cleared before the request and set again in finishRefresh after both
        // success and failure, so list requests never overlap. A call made while one is running is
        // dropped, not queued.
        if (isGetData) {
            isGetData = false;
            if (isResetPage) {
                pageIndex = 1;
                searchCriteria = editSearch.getText().toString();
            }
            Map<String, String> params = new HashMap<>();
            params.put("SearchCriteria", searchCriteria);
            params.put("Type", "1");// Type 1代表多个 0表示精确
            LogUtils.v(" 第几页 " + pageIndex);
            params.put("Page", String.valueOf(pageIndex));
            // Twenty rows per page. The success handler compares the returned count with this same
            // 20 to decide whether more pages exist.
            params.put("Row", "20");
            if (isShowLoading) {
                showLoading();
            }
            NetClient.postJsonAsyn("SearchMemCardList", params, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
                @Override
                public void onSuccess(int tag, BaseResult<List<MemCardBean>, String, String> result) {
                    if (isShowLoading) {
                        hideLoading();
                    }

                    List<MemCardBean> temp = null;
                    if (result != null) {
                        if (result.getData() != null) {
                            if (result.getData().size() > 0) {
                                temp = result.getData();
                            }
                        }
                    }

                    // Page one replaces the list and later pages add to it, so an empty first page
                    // leaves the list empty and shows the empty view.
                    if (pageIndex == 1) {
                        memBerBeans.clear();
                    }
                    LogUtils.f("pageIndex：" + pageIndex);
                    LogUtils.f("list：" + (temp == null ? "0" : String.valueOf(temp.size())));
                    if (temp != null && temp.size() > 0) {
                        memBerBeans.addAll(temp);
                    }
                    if (memBerBeans.size() == 0) {
                        memBerListAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                    }
                    memBerListAdapter.notifyDataSetChanged();

                    // The no-more flag is cleared and then set again from this page alone: for 45
                    // members, pages 1 and 2 return 20 each and page 3 returns 5, which is below
                    // 20, so load-more stops after page 3.
                    refreshLayout.resetNoMoreData();
                    if (temp == null || temp.size() < 20) {
                        refreshLayout.setNoMoreData(true);
                    }
                    finishRefresh();
                }

                @Override
                public void onFailure(int tag, String msg) {
                    if (isShowLoading) {
                        hideLoading();
                    }
                    // On failure, page one still empties the list, while a failed later page keeps
                    // the rows already shown.
                    if (pageIndex == 1) {
                        memBerBeans.clear();
                    }
                    memBerListAdapter.notifyDataSetChanged();
                    if (memBerBeans.size() == 0) {
                        memBerListAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                    }
                    // Only a failed load-more past page one steps pageIndex back, undoing the
                    // increment made before the request.
                    if (refreshLayout.getState().isFooter && pageIndex > 1)
                        pageIndex--;
                    finishRefresh();
                    ToastUtil.show(msg);
                }
            });
        }

    }

    boolean isGetData = true;// 判断是否在重复请求数据
    private String searchCriteria = "";// 当前列表使用的搜索条件

    //完成刷新和加载的方法
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
        isGetData = true;
        // The search box is cleared after every load, including load-more. The next refresh
        // starts with an empty SearchCriteria, while later pages keep the term of their list.
        editSearch.setText("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新数据等
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 200:
                    if (data != null) {
                        String result = data.getStringExtra("scan_result");
                        LogUtils.v("  result : " + result);
                        // An empty scan result is ignored and no search is made.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        searchMemCard(result);
                    }

                    break;
                case 205:
                case 1001:
                    // After adding, editing or viewing a member, the list reloads from page one
                    // with a loading dialog.
                    searchMemCardList(true, true);
                    break;
            }


        }
    }

    //搜索会员
    public void searchMemCard(String result) {
        Map<String, String> params = new HashMap<>();
        params.put("SearchCriteria", result);
        params.put("Type", "0");// Type 1代表多个 0表示精确
        params.put("Page", "1");
        params.put("Row", "100");

        showLoading();
        NetClient.postJsonAsyn("SearchMemCardList", params, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
            @Override
            public void onSuccess(int tag, BaseResult<List<MemCardBean>, String, String> result) {
                hideLoading();
                LogUtils.d("  成功了 ");
                if (result != null) {
                    if (result.getData() != null) {
                        if (result.getData().size() > 0) {

                            if (result.getData().size() == 1) {
                                MemCardBean cardBean = result.getData().get(0);
                                //跳转到会员详情
                                startActivity(new Intent(getActivity(), MemberDetailsActivity.class).putExtra("name", cardBean.getCardName())
                                        .putExtra("path", cardBean.getAvatar()).putExtra("memcardinfo", cardBean).putExtra("memberId", cardBean.getId()));
                            } else {
                                memBerBeans.clear();
                                memBerBeans.addAll(result.getData());
                                memBerListAdapter.notifyDataSetChanged();
                                // Load-more is turned off because these rows are a single exact
                                // result, not pages of the stored search.
                                refreshLayout.setNoMoreData(true);
                            }

                        } else {
                            ToastUtil.show("未查询到会员信息");
                        }
                    } else {
                        ToastUtil.show("未查询到会员信息");
                    }
                } else {
                    ToastUtil.show("未查询到会员信息");
                }

            }

            @Override
            public void onFailure(int tag, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }
}
