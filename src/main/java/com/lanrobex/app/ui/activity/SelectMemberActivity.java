/*
 * Lets the user pick members from a paged, searchable, filterable list and sends the picks back to
 * the caller. searchMemCardList posts a SearchMemCardList request and fills selectMemberbeans. A
 * page-1 response replaces the rows and a later page appends to them. The key and filter of each
 * page-1 search are kept for load-more. selectedMember holds the picks across pages and searches,
 * each bean's isSelected flag mirrors membership, and the select-all box is recomputed after taps
 * and loads. The filter screen is opened with request code 200, and the MemberFilter it returns
 * starts a new page-1 search.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.data.bean.MemberFilter;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.ui.adapter.SelectMemberAdapter;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectMemberActivity extends BaseActivity {

    @BindView(R.id.rl_bottmon)
    RelativeLayout rlBottmon;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    SelectMemberAdapter selectMemberAdapter;
    /**
     * The adapter is built over this list, so it is only cleared and refilled, never replaced.
     */
    List<MemCardBean> selectMemberbeans = new ArrayList<>();
    /**
     * Last page that returned rows, and load-more asks for the next one. It changes only on a
     * non-empty response, so an empty page does not advance it.
     */
    int pageIndex = 1;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_slected_num)
    TextView tvSlectedNum;
    @BindView(R.id.rtv_member_selected)
    RoundTextView rtvMemberSelected;
    @BindView(R.id.rl_select_all)
    RelativeLayout rlSelectAll;
    @BindView(R.id.coupon_box)
    SmoothCheckBox couponBox;

    /**
     * Filter last returned by the screening screen.
     */
    private MemberFilter memberFilter =null;
    /**
     * Key and filter of the latest page-1 search, which load-more reuses so appended pages match
     * the first.
     */
    private String currentKey = "";
    private MemberFilter currentFilter = null;
    /**
     * Members picked so far, which only ever gets members with a mobile number. It can hold
     * members that are not in the list currently loaded.
     */
    private ArrayList<MemCardBean> selectedMember = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectmember);
        ButterKnife.bind(this);
        iniview();

    }

    /**
     * Sets up the toolbar and filter button, the list and its listeners, and then loads page 1
     * with no key and no filter.
     */
    private void iniview() {

        View toolbar = initToolbar(this.toolbar);
        TextView title = toolbar.findViewById(R.id.title);
        title.setText("选择会员");

        LinearLayout lay = toolbar.findViewById(R.id.right_lay_two);
        ImageView right_img_two = toolbar.findViewById(R.id.right_img_two);
        right_img_two.setImageResource(R.mipmap.shaixuan);
        lay.setOnClickListener(v -> {
            // Request code 200 is the one that onActivityResult handles.
            startActivityForResult(new Intent(this,MemberScreeningActivity.class),200);
        });
        lay.setVisibility(View.VISIBLE);



        selectMemberAdapter = new SelectMemberAdapter(R.layout.selectvip_item, selectMemberbeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(selectMemberAdapter);
        selectMemberAdapter.setEmptyView(R.layout.vipelistmpty_lay, recyclerView);


        // Tapping a row or its check box toggles that one member.
        selectMemberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.slide_itemView:
                case R.id.coupon_box:


                    // Members without a mobile number can't be picked, so the tap is refused here
                    // and nothing changes.
                    MemCardBean memCardBean = selectMemberbeans.get(position);
                    if (TextUtils.isEmpty(memCardBean.getMobile())){
                        ToastUtil.show("该会员没有手机号");
                        return ;
                    }
                    if (memCardBean.isSelected) {
                        // Once any row is unpicked, not every row is picked, so the select-all box
                        // is cleared at once.
                        couponBox.setChecked(false);  //取消
                        selectedMember.remove(memCardBean);
                    } else {
                        selectedMember.add(memCardBean);
                    }


                    // The flag flips only after the list update above, so that branch reads the
                    // state from before the tap.
                    memCardBean.isSelected = !memCardBean.isSelected;
                    selectMemberAdapter.notifyDataSetChanged();      //  设置选中
                     // Only the loaded rows are scanned. For example, with three rows where two
                     // are picked, picking the third sets the box to checked.
                     if (memCardBean.isSelected) {
                         boolean oneTrue = true;
                         for (MemCardBean item : selectMemberbeans) {
                             if (!item.isSelected) {
                                 oneTrue = false;
                                 break;
                             }
                         }
                         couponBox.setChecked(oneTrue);
                     }
                    // The count is the size of selectedMember, which can include members picked in
                    // an earlier search.
                    tvSlectedNum.setText(String.format("已选择: %d人",selectedMember.size()));
                    break;
            }

        });


        // The keyboard search action restarts at page 1 with the typed key and no filter.
        edit.setOnEditorActionListener((v, actionId, event) -> {
            // 当按了搜索之后关闭软键盘
             if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                LogUtils.d(" 搜索 按下了  ");
                 hintKeyBoard();
                 String searchCriteria = edit.getText().toString().trim();
                 pageIndex = 1;
                 searchMemCardList(pageIndex,searchCriteria,null);
                 // Clearing the box means later refresh calls search without the typed key.
                 edit.setText("");


             }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });


        // Pull-to-refresh asks for page 1 with an empty key and no filter, which also replaces the
        // remembered key and filter.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
             searchMemCardList(1,"",null);

        });

        // Load-more asks for the page after the last one that returned rows, using the remembered
        // key and filter.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
             searchMemCardList(pageIndex+1,currentKey,currentFilter);
        });

        searchMemCardList(1,"",null);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v(" requestCode:  "+ requestCode+"   resultCode:  "+resultCode);
        // Only RESULT_OK is handled, so a cancelled filter screen leaves the list and the filter
        // as they were.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 200:
                    if (data!=null) {
                         memberFilter = (MemberFilter) data.getSerializableExtra("MemberFilter");
                        // The filter is kept for load-more; refresh calls pass null and drop it.
                        searchMemCardList(1, "", memberFilter);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Builds the request parameters and posts them asynchronously, and the callback updates the
     * list, selection and refresh indicators. A page-1 call also records the key and filter for
     * later load-more calls.
     */
    public void searchMemCardList(int page,String key, MemberFilter memberFilter) {

        showLoading();
        if (page == 1) {
            currentKey = key;
            currentFilter = memberFilter;
        }
        Map<String, String> paramMap = new HashMap<>();
        // A null or empty key is sent as an empty SearchCriteria.
        if (TextUtils.isEmpty(key)) {
            paramMap.put("SearchCriteria", "");
        } else {
            paramMap.put("SearchCriteria", key);
        }

        paramMap.put("Type", "1");
        paramMap.put("Page", String.valueOf(page));
        // Pages hold 20 rows, and the requested page number counts from 1.
        paramMap.put("Row", "20");

        // Filter fields are sent only when a filter is given. Missing ids and the birthday month
        // go as "", while a missing state or time bound goes as "0".
        if (memberFilter!=null) {
            paramMap.put("LevelID", memberFilter.level == null?"":memberFilter.level);
            paramMap.put("ShopID", memberFilter.shop == null?"":memberFilter.shop);
            paramMap.put("State", memberFilter.state == null?"0":memberFilter.state);
            paramMap.put("BirthdayMonth", memberFilter.birthdayMonth == null?"":memberFilter.birthdayMonth);

            paramMap.put("CreateTime_BTime", memberFilter.createBeginTime == null?"0":memberFilter.createBeginTime);
            paramMap.put("CreateTime_ETime", memberFilter.createEndTime == null?"0":memberFilter.createEndTime);
            paramMap.put("PassDate_BTime", memberFilter.passBeginTime == null?"0":memberFilter.passBeginTime);
            paramMap.put("PassDate_ETime", memberFilter.passEndTime == null?"0":memberFilter.passEndTime);
        }

        NetClient.postJsonAsyn("SearchMemCardList", paramMap, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<MemCardBean>, String, String> response) {
                 hideLoading();
                LogUtils.d("  成功了 ");
                // Old rows are cleared only when a page-1 request succeeds, so a failed refresh
                // keeps what was shown.
                if (page == 1) {
                    selectMemberbeans.clear();
                }
                // Only the indicator that is actually running is finished, whether the pull-down
                // header or the load-more footer.
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }

                if (refreshLayout.getState().isFooter) {
                    refreshLayout.finishLoadMore();
                }
                // A null response, null data or an empty list marks no more data, and this happens
                // on page 1 too.
                if (response == null || response.getData() == null || response.getData().size() <= 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    List<MemCardBean> data = response.getData();
                    selectMemberbeans.addAll(data);
                    pageIndex = page;


                    if (selectedMember.size()>0) {

                        // Swap previously selected members for their freshly loaded instances
                        for (int i = 0; i < selectedMember.size(); i++) {
                            MemCardBean selected = selectedMember.get(i);
                            for (MemCardBean memCardBean : data) {
                                if (selected.getId().equals(memCardBean.getId())) {
                                    memCardBean.isSelected = true;
                                    selectedMember.set(i,memCardBean);
                                    break;
                                }
                            }

                        }
                        // The select-all box is recomputed over all loaded rows, but only when
                        // something is picked.
                        boolean oneTrue = true;
                        for (MemCardBean item : selectMemberbeans) {
                            if (!item.isSelected) {
                                oneTrue = false;
                                break;
                            }
                        }
                        couponBox.setChecked(oneTrue);

                    }




                }

                selectMemberAdapter.notifyDataSetChanged();

                // When nothing is loaded, the empty-list layout is set again.
                if (selectMemberbeans.size()==0) {
                    selectMemberAdapter.setEmptyView(R.layout.vipelistmpty_lay, recyclerView);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                hideLoading();
                ToastUtil.show(errMsg);
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }

                if (refreshLayout.getState().isFooter) {
                    refreshLayout.finishLoadMore();
                }
                // With no network the network-error layout is shown. Otherwise the failure shows
                // the normal empty-list layout.
                if (!NewNakeApplication.isNewWork) {
                    MToast.message(false, "请检查您的网络设置");
                    selectMemberAdapter.setEmptyView(R.layout.network_empty, recyclerView);

                } else {
                    selectMemberAdapter.setEmptyView(R.layout.vipelistmpty_lay, recyclerView);
                }

            }
        });

    }


    /**
     * Handles the select-all toggle, from the box or its row, and the confirm button.
     */
    @OnClick({R.id.coupon_box, R.id.rtv_member_selected, R.id.v_selectall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_selectall:
            case R.id.coupon_box:
                // When the box is checked, unpick everything, including members picked in earlier
                // searches.
                if (couponBox.isChecked()) {   //  此时 是选中情况  点击后 变为 全部取消
                    if (selectedMember.size()>0) {
                        for (MemCardBean item : selectedMember) {
                            item.isSelected = false;
                        }
                        selectedMember.clear();
                    }
                    couponBox.setChecked(false);

                }else {             // 此时 未选中   点击后 变为 全部选中
                    // Rebuilds the picks from the loaded rows only, keeping those with a mobile
                    // number. Rows without one stay unpicked even though the box shows as checked.
                    couponBox.setChecked(true);
                    selectedMember.clear();
                    for (MemCardBean item : selectMemberbeans) {
                        if (!TextUtils.isEmpty(item.getMobile())) {
                            selectedMember.add(item);
                        }
                    }
                    if (selectedMember.size()>0) {
                        for (MemCardBean item : selectedMember) {
                            item.isSelected = true;
                        }
                    }


                }
                selectMemberAdapter.notifyDataSetChanged();    //  设置全选，或和取消全选
                tvSlectedNum.setText(String.format("已选择: %d人",selectedMember.size()));


                break;
            case R.id.rtv_member_selected:
                // Confirming needs at least one pick.
                if (selectedMember.size()==0) {
                    ToastUtil.show("请选择会员");
                    return;
                }

                Intent intent = getIntent();
                // The picks go back in the same intent that started this activity, under the key
                // SelectedMember.
                intent.putExtra("SelectedMember",selectedMember);
                if (couponBox.isChecked()&&memberFilter==null) {
                    memberFilter =new MemberFilter();
                }
                setResult(RESULT_OK,intent);
                finish();





                break;
        }
    }
}
