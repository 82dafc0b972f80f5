/*
 * Shows the mall order list in five status tabs, with search by bill code, pull-to-refresh and
 * paged load-more at 20 rows per page. Tabs, search, refresh and load-more all change the shared
 * filter state (pageIndex, currentStatus, currentBillCode) and then call getMallOrderList, which
 * posts one request and merges the reply into arrayList. Each call takes a new requestSeq, so a
 * reply that is no longer the latest is dropped and cannot overwrite newer results. Tapping an
 * order opens its detail screen for a result, and any returned data reloads the current tab from
 * page 1.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.StringUtil;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.data.bean.MallOrderBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城订单
 */
public class ShopOrderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The right-hand toolbar area is looked up from the toolbar view rather than bound, and
     * initClick uses it to open the write-off screen.
     */
    private LinearLayout lay;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ShoppingAdapter adapter;

    @BindView(R.id.et_order_input)
    EditText et_order_input;

    /**
     * One-based page number sent as "Page". The tab, search, clear-text and pull-to-refresh paths
     * reset it to 1.
     */
    private int pageIndex = 1;
    /**
     * Raised by every getMallOrderList call, so only the response to the latest request updates
     * the list.
     */
    private int requestSeq = 0;
    /**
     * Index 0–4 of the selected tab: all, 1, 2, 3, 4 in the order tv_all, tv_dai, tv_yi, tv_he,
     * tv_done. getData maps it to currentStatus.
     */
    private int currentTitleIndex = 0;
    /**
     * The same list instance backs the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so it must never be reassigned.
     */
    private List<MallOrderBean> arrayList;
    /**
     * These filters are sent unchanged with every request, including load-more, so later pages
     * match the first page's filter.
     */
    private String currentStatus = "";
    private String currentBillCode = "";

    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_dai)
    TextView tv_dai;
    @BindView(R.id.tv_yi)
    TextView tv_yi;
    @BindView(R.id.tv_he)
    TextView tv_he;
    @BindView(R.id.tv_done)
    TextView tv_done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_recrefresh);
        ButterKnife.bind(this);
        initView();
        initClick();
    }

    private void initView() {
        View view = initToolbar(toolbar);
        TextView textview = (TextView) view.findViewById(R.id.title);
        textview.setText("商城订单");
        lay = (LinearLayout) view.findViewById(R.id.ll_right_lay);
        TextView iv_title_right = (TextView) view.findViewById(R.id.tv_righttitle);
        lay.setVisibility(View.VISIBLE);
        iv_title_right.setText("单据核销");


        // The list and adapter must be set up before getData, because the first load writes into
        // them.
        arrayList = new ArrayList<MallOrderBean>();
        adapter = new ShoppingAdapter(R.layout.item_shopping_order, arrayList);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        getData(currentTitleIndex);
    }

    private void initClick() {
        // Opens the write-off screen with tagMark set to 1.
        lay.setOnClickListener(v -> {
            Intent intent = new Intent(this, CouponWriteOffActivity.class);
            intent.putExtra("tagMark", 1);
            startActivity(intent);
        });


        // Pull-to-refresh goes back to page 1 without a loading dialog, since the header already
        // shows progress.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageIndex = 1;
            getMallOrderList(false);
        });
        // Load-more asks for the next page under the current filters, with no loading dialog.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The page is incremented before the request. A failed load-more rolls it back.
            pageIndex++;
            getMallOrderList(false);
        });


        // On the keyboard's search action, the keyboard is hidden, the typed text becomes the bill
        // code filter and page 1 is reloaded. Returning true consumes the action.
        et_order_input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) et_order_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_order_input.getWindowToken(), 0);
                pageIndex = 1;
                currentBillCode = et_order_input.getText().toString();
                getMallOrderList(true);
                return true;
            }
            return false;
        });
        et_order_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field drops the bill code filter and reloads page 1, so the list
                // does not stay filtered by text that is no longer shown.
                if (s.length() == 0) {
                    pageIndex = 1;
                    currentBillCode = "";
                    getMallOrderList(true);
                }
            }
        });

        tv_all.setOnClickListener(this);
        tv_dai.setOnClickListener(this);
        tv_yi.setOnClickListener(this);
        tv_he.setOnClickListener(this);
        tv_done.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click from any other view leaves currentTitleIndex unchanged, so getData just reloads
        // the current tab.
        switch (v.getId()) {
            case R.id.tv_all:
                currentTitleIndex = 0;
                break;
            case R.id.tv_dai:
                currentTitleIndex = 1;
                break;
            case R.id.tv_yi:
                currentTitleIndex = 2;
                break;
            case R.id.tv_he:
                currentTitleIndex = 3;
                break;
            case R.id.tv_done:
                currentTitleIndex = 4;
                break;
        }
        getData(currentTitleIndex);
    }

    /**
     * Deselects all tabs, selects the one at position and sets the status filter. For example,
     * position 3 gives "6,7,9,10", which under the adapter's status legend means refunded,
     * awaiting refund, refunding and refund failed. Position 2 gives "2,8" (shipped, awaiting
     * write-off) and position 4 gives "3,4". Position 0 sends an empty status. A position outside
     * 0–4 keeps the previous status with no tab selected.
     */
    private void getData(int position) {
        tv_all.setSelected(false);
        tv_dai.setSelected(false);
        tv_yi.setSelected(false);
        tv_he.setSelected(false);
        tv_done.setSelected(false);
        if (position == 0) {
            tv_all.setSelected(true);
            currentStatus = "";
        }
        if (position == 1) {
            tv_dai.setSelected(true);
            currentStatus = "1";
        }
        if (position == 2) {
            tv_yi.setSelected(true);
            currentStatus = "2,8";
        }
        if (position == 3) {
            tv_he.setSelected(true);
            currentStatus = "6,7,9,10";
        }
        if (position == 4) {
            tv_done.setSelected(true);
            currentStatus = "3,4";
        }
        // A new filter always starts over at page 1, so the reply replaces the list instead of
        // appending to it.
        pageIndex = 1;
        getMallOrderList(true);
    }


    /**
     * Binds each MallOrderBean into R.layout.item_shopping_order. Its data list is the activity's
     * arrayList.
     */
    class ShoppingAdapter extends BaseQuickAdapter<MallOrderBean, BaseViewHolder> {
        public ShoppingAdapter(int layoutResId, List<MallOrderBean> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, MallOrderBean item) {
            LinearLayout ll_item = (LinearLayout) helper.getView(R.id.ll_item);
            AvatarImageView iv_avatar = (AvatarImageView) helper.getView(R.id.iv_avatar);
            TextView tv_name = (TextView) helper.getView(R.id.tv_name);
            TextView tv_card_number = (TextView) helper.getView(R.id.tv_card_number);
            TextView tv_time = (TextView) helper.getView(R.id.tv_time);
            TextView tv_money = (TextView) helper.getView(R.id.tv_money);
            TextView tv_order_number = (TextView) helper.getView(R.id.tv_order_number);
            TextView tv_status = (TextView) helper.getView(R.id.tv_status);
            TextView tv_type = (TextView) helper.getView(R.id.tv_type);

            StringUtil.glideLoadImg(mContext, iv_avatar, item.getAvatar(), R.mipmap.header_default, null);
            // Views are reused between rows, so each text is cleared first and a missing value
            // cannot show the previous order's data.
            tv_name.setText("");
            tv_card_number.setText("");
            tv_time.setText("");
            tv_money.setText("");
            tv_order_number.setText("");
            if (!TextUtils.isEmpty(item.getCardName())) {

                // Card names longer than 8 characters are cut. A 10-character name shows its first
                // 8 characters followed by "...".
                if (item.getCardName().length() > 8) {
                    tv_name.setText(item.getCardName().substring(0, 8) + "...");
                } else {
                    tv_name.setText(item.getCardName());
                }
            }

            tv_card_number.setText(item.getCardID());
            tv_time.setText(TimeUtil.getTimeByLong2(item.getCreateTime()));
            tv_money.setText("¥" + CommonUtils.showDouble(item.getDiscountMoney(), true));
            tv_order_number.setText(item.getBillCode());

            // 1快速消费，2、商品消费，3、顾客退货，4、固定消费 5微商城
            tv_type.setText("");

            switch (item.getOrderType()) {
                case 1:
                    tv_type.setText("快速消费");
                    break;
                case 2:
                    tv_type.setText("商品消费");
                    break;

                case 3:
                    tv_type.setText("顾客退货");
                    break;

                case 4:
                    tv_type.setText("固定消费");
                    break;
                case 5:
                    tv_type.setText("微商城");
                    break;
            }
            tv_type.setText("商城订单");
            // The text and colour are set from the status code. An unmatched code leaves the text
            // blank and keeps the colour from whatever item this view showed before.
            tv_status.setText("");
            // OrderStat 订单状态（0、待付款，1、待发货，2、已发货，3、待评价，4、已完成，5、已取消,6已退款     7待退款 8待核销 9退款中 10退款失败）
            switch (item.getStatus()) {
                case 0:
                    tv_status.setText("待付款");
                    tv_status.setTextColor(0xFF18B6DE);
                    break;
                case 1:
                    tv_status.setText("待发货");
                    tv_status.setTextColor(0xFFFF514C);
                    break;
                case 2:
                    tv_status.setText("已发货");
                    tv_status.setTextColor(0xFF18B6DE);
                    break;
                case 3:
                    tv_status.setText("待评价");
                    tv_status.setTextColor(0xFF18B6DE);
                    break;
                case 4:
                    tv_status.setText("已完成");
                    tv_status.setTextColor(ContextCompat.getColor(ShopOrderActivity.this, R.color.themecolor));
                    break;
                case 5:
                    tv_status.setText("已取消");
                    tv_status.setTextColor(0xFF18B6DE);
                    break;
                case 6:
                    tv_status.setText("已退款");
                    tv_status.setTextColor(0xFF18B6DE);
                    break;
                case 7:
                    tv_status.setText("待退款");
                    tv_status.setTextColor(0xFFFF514C);
                    break;
                case 8:
                    tv_status.setText("待核销");
                    tv_status.setTextColor(0xFFFF514C);
                    break;
                case 9:
                    tv_status.setText("退款中");
                    tv_status.setTextColor(0xFF18B6DE);
                    break;
                case 10:
                    tv_status.setText("退款失败");
                    tv_status.setTextColor(0xFFFF514C);
                    break;
            }
            // Opens the order detail with request code 1000, passing the order id and source.
            // onActivityResult reloads the list when the detail returns data.
            ll_item.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("orderID", item.getId());
                intent.putExtra("orderSource", item.getSource());
                intent.setClass(ShopOrderActivity.this, ShopOrderDetailsAc.class);
                startActivityForResult(intent, 1000);
            });
        }
    }

    /**
     * 获取商城订单列表页
     */
    public void getMallOrderList(boolean isShowLoading) {
        // Sends the current page and filters and handles the reply on the callbacks below.
        // isShowLoading controls only the loading dialog, and each path that shows it also hides
        // it.
        Map<String, String> map = new HashMap<>();
        map.put("Page", "" + pageIndex);
        // The page and sequence number are captured now, because pageIndex and requestSeq may
        // change before the reply arrives.
        final int requestPage = pageIndex;
        final int seq = ++requestSeq;
        // The page size of 20 must match the "< 20" end-of-data check in onSuccess.
        map.put("Rows", "20");
        map.put("BillCode", currentBillCode);
        map.put("Status", currentStatus);
        if (isShowLoading) {
            showLoading();
        }
        NetClient.postJsonAsyn("GetMallOrderListPage", map, new NetClient.ResultCallback<BaseResult<CommonListBean<MallOrderBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<CommonListBean<MallOrderBean>, String, String> response) {
                // The dialog is hidden before the stale check, so a dropped reply still closes the
                // dialog its own call opened.
                if (isShowLoading) {
                    hideLoading();
                }
                // A newer request was sent after this one, so this reply is ignored to keep older
                // results from overwriting newer ones.
                if (seq != requestSeq) {
                    return;
                }
                // list stays null when the reply has no data or an empty list, and the code below
                // treats both cases the same.
                List<MallOrderBean> list = null;
                if (response != null && response.getData() != null) {
                    if (response.getData().getList() != null && response.getData().getList().size() > 0)
                        list = response.getData().getList();
                }
                // The page is the one captured when the request was sent.
                if (requestPage == 1) {
                    // A first-page reply replaces the list. Later pages are appended.
                    arrayList.clear();
                }
                if (list != null && list.size() > 0) {
                    arrayList.addAll(list);
                }

                // The empty view appears only when nothing is loaded after merging, so an empty
                // later page keeps the rows already shown.
                if (arrayList.size() == 0) {
                    adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                adapter.notifyDataSetChanged();
                // The no-more flag is cleared first and then set again when this page is short.
                // With 45 orders, pages return 20, 20 and 5. Only the third is under 20, so
                // load-more stops there, and a later refresh turns it back on.
                refreshLayout.resetNoMoreData();
                if (list == null || list.size() < 20)
                    refreshLayout.setNoMoreData(true);

                finishRefresh();
            }

            @Override
            public void onFailure(int code, String message) {
                if (isShowLoading) {
                    hideLoading();
                }
                // Undoes the increment made by load-more, so the failed page is asked for again
                // next time. If a load of page 3 fails, pageIndex goes back to 2 and the next
                // load-more asks for 3. Stale failures and page-1 failures leave pageIndex as it
                // is.
                if (seq == requestSeq && requestPage > 1) {
                    pageIndex = requestPage - 1;
                }
                finishRefresh();
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Stops whichever indicator is running, the header for refresh or the footer for load-more. A
     * request started by a tab or search runs neither, so it changes nothing.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader)
            refreshLayout.finishRefresh();
        if (refreshLayout.getState().isFooter)
            refreshLayout.finishLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the detail screen returned an Intent, whatever the request or result
        // code.
        if (data != null) {
            getData(currentTitleIndex);
        }
    }
}
