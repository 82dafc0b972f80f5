/*
 * Lets the user pick one reservable item and returns it to the caller as the activity result. An
 * integer extra chooses between goods or package items and room tables. On create it loads the
 * categories, puts a locally built "all" category first, then loads page 1 of that category's
 * items. Category taps, pull-to-refresh, load-more and the keyboard search key all go through
 * getReservationItemList, which fetches 20 rows per page. The category list, item list, current
 * category, current page and selected item are shared fields that the network callbacks and click
 * listeners update.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.data.bean.RoomRegionBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.ReservationGoodsBean;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeGoodActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.lv_type)
    ListView lvType;
    @BindView(R.id.rcy_goods)
    RecyclerView rcyGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TypeAdapter typeAdapter;
    private GoodAdapter goodAdapter;
    /**
     * Holds the all category followed by the top-level categories from the server. All entries are
     * of one bean type per mode: RoomRegionBean in room mode, GoodsClassBean otherwise.
     */
    private ArrayList<Object> typeArrayList = new ArrayList<>();
    /**
     * Rows shown in the goods list. A page 1 response replaces them and later pages are appended.
     */
    private ArrayList<Object> goodList = new ArrayList<>();

    private int reservationItemType = 0;//项目类型  0、商品类型；1、房台类型

    /**
     * Built locally in onCreate and placed first in the category list. doSearch falls back to it,
     * and it carries the selection flag that the category adapter colours.
     */
    private Object allItemClass = null;
    /**
     * The last page that returned at least one row; load-more asks for the page after it.
     */
    private int currentPageIndex = 1;
    /**
     * The category whose items are listed. It stays null until a category response with at least
     * one entry arrives.
     */
    private Object currentItemClass = null;
    /**
     * Starts as the item passed in by the caller, or null. It is swapped for the matching instance
     * from each loaded page, so the reference checks in itemGoodsClickListener see the objects
     * that are actually in the list.
     */
    private ReservationGoodsBean.ListBean selectedReservationGoods = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_subscribe_goods);
        ButterKnife.bind(this);
        // 1 selects room mode. Every other value, including the default 0, takes the goods or
        // package branches, because the checks below only test for 1.
        reservationItemType = getIntent().getIntExtra("ReservationType", 0);
        // May be null when the caller passes no earlier choice. Its id is used later to pre-mark
        // the matching row in loaded pages.
        selectedReservationGoods = (ReservationGoodsBean.ListBean) getIntent().getSerializableExtra("SelectedReservationGoods");

        View toolbarView = initToolbar(toolbar);
        TextView titleTV = toolbarView.findViewById(R.id.title);
        if (reservationItemType == 1) {  //房台预订
            titleTV.setText("选择" + LoginCacheManager.getInstance().getRoomNameTag());
        } else {  //套餐预订
            titleTV.setText("选择项目");
        }

        typeAdapter = new TypeAdapter(this, typeArrayList, R.layout.item_common_tv);
        lvType.setAdapter(typeAdapter);

        LinearLayoutManager layoutManagerOrderDetail = new LinearLayoutManager(this);
        layoutManagerOrderDetail.setOrientation(LinearLayoutManager.VERTICAL);
        rcyGoods.setLayoutManager(layoutManagerOrderDetail);
        goodAdapter = new GoodAdapter(this, goodList);
        rcyGoods.setAdapter(goodAdapter);

        // Refresh asks for page 1 without clearing first. The old rows stay visible until the
        // success callback replaces them.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getReservationItemList(1, currentItemClass, reservationItemType, false);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getReservationItemList(currentPageIndex + 1, currentItemClass, reservationItemType, false);
        });

        // Only the search action is consumed: it hides the keyboard and runs doSearch. Other
        // actions return false so the editor handles them normally.
        edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                doSearch();
                return true;
            }
            return false;
        });

        // The all category is created before the category request starts, so it already exists
        // when the callback puts it at the head of the list.
        if (reservationItemType == 1) { //房台预订
            RoomRegionBean roomRegionBean = new RoomRegionBean();
            roomRegionBean.setRegionName("全部房台");
            roomRegionBean.setSelected(true);
            allItemClass = roomRegionBean;
            edit.setHint("请输入房台名称");
        } else {  //套餐预订
            GoodsClassBean goodsClassBean = new GoodsClassBean();
            goodsClassBean.setClassName("全部商品");
            goodsClassBean.isSelected = true;
            allItemClass = goodsClassBean;
        }

        getReservationItemClass(reservationItemType);
    }

    /**
     * Resets the filter to the all category when a category is set, then requests page 1 with the
     * current keyword, so the keyword searches across all categories.
     */
    private void doSearch() {
        // Skipped while no category list has loaded (null) or when the all entry is already
        // current, which avoids a needless repaint.
        if (currentItemClass != null && currentItemClass != allItemClass) {
            if (currentItemClass instanceof RoomRegionBean) {  //房台预订 房台
                ((RoomRegionBean) currentItemClass).setSelected(false);
                ((RoomRegionBean) allItemClass).setSelected(true);
            } else if (currentItemClass instanceof GoodsClassBean) { //服务预订 项目
                ((GoodsClassBean) currentItemClass).isSelected = false;
                ((GoodsClassBean) allItemClass).isSelected = true;
            }
            currentItemClass = allItemClass;
            typeAdapter.notifyDataSetChanged();
        }
        currentPageIndex = 1;
        // Passing true clears the visible rows at once, before the response arrives.
        getReservationItemList(currentPageIndex
                , currentItemClass, reservationItemType, true);
    }

    /**
     * A header state means a pull-to-refresh is running and a footer state means a load-more is
     * running. The indicator that matches the current gesture is closed.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Loads the categories for the mode. When any arrive, it rebuilds the category list with the
     * all entry first and chains the page 1 item request. A null or empty result leaves the list
     * empty, loads no items and keeps currentItemClass unchanged.
     */
    private void getReservationItemClass(int reservationItemType) {
        Map<String, String> params = new HashMap<>();
        // The loading indicator shown here is hidden in both the success and the failure callback.
        showLoading();
        if (reservationItemType == 1) {  //房台预订
            NetClient.postJsonAsyn("PCGetRoomRegionList", params, new NetClient.ResultCallback<BaseResult<List<RoomRegionBean>, String, String>>() {
                @Override
                public void onSuccess(int statusCode, BaseResult<List<RoomRegionBean>, String, String> result) {
                    hideLoading();
                    // The list is cleared before the emptiness check, so an empty response also
                    // empties the category list.
                    typeArrayList.clear();
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        typeArrayList.add(allItemClass);
                        typeArrayList.addAll(result.getData());
                        currentItemClass = allItemClass;
                        // Items are requested only after categories arrive, so the first item
                        // request always has the all category as its filter.
                        getReservationItemList(1, currentItemClass, reservationItemType, false);
                    }
                    typeAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    ToastUtil.show(error_msg);
                    hideLoading();
                }
            });
        } else {  //套餐预订
            // Even with an empty ParentID, the loop below keeps only entries whose ParentID is
            // empty or "0". For example, a class with ParentID "7" is left out, so only top-level
            // classes appear.
            params.put("ParentID", "");
            NetClient.postJsonAsyn("GetGoodsClassList", params, new NetClient.ResultCallback<BaseResult<List<GoodsClassBean>, String, String>>() {
                @Override
                public void onSuccess(int statusCode, BaseResult<List<GoodsClassBean>, String, String> result) {
                    hideLoading();
                    typeArrayList.clear();
                    if (result != null) {
                        List<GoodsClassBean> dataList = result.getData();
                        if (dataList != null && dataList.size() > 0) {
                            typeArrayList.add(allItemClass);
                            for (GoodsClassBean goodsClassBean : dataList) {
                                String parentId = goodsClassBean.getParentID();
                                if (TextUtils.isEmpty(parentId) || parentId.equals("0")) {
                                    typeArrayList.add(goodsClassBean);
                                }
                            }
                            currentItemClass = allItemClass;
                            getReservationItemList(1, currentItemClass, reservationItemType, false);
                        }
                    }
                    typeAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    ToastUtil.show(error_msg);
                    hideLoading();
                }
            });
        }
    }

    /**
     * Requests one page of items for a category. isSearch clears the list before the request so
     * stale rows disappear while waiting. On success, page 1 replaces the list and later pages
     * append to it.
     */
    private void getReservationItemList(int pageIndex, Object itemClass, int reservationItemType, boolean isSearch) {
        Map<String, String> params = new HashMap<>();
        showLoading();

        String classId = null;
        // The id comes from whichever bean type is passed. A null category or any other type sends
        // an empty ClassId.
        if (itemClass != null) {
            if (itemClass instanceof RoomRegionBean) {  //房台预订
                classId = ((RoomRegionBean) itemClass).getId();
            } else if (itemClass instanceof GoodsClassBean) {  //套餐预订
                classId = ((GoodsClassBean) itemClass).getId();
            }
        }
        params.put("ClassId", classId == null ? "" : classId);
        // The mode number is sent as text, for example "1" in room mode.
        params.put("BillMode", "" + reservationItemType);
        String query = edit.getText().toString().trim();
        // Key is added only for a non-blank keyword; trimming turns "  " into an empty string,
        // which is then dropped.
        if (!TextUtils.isEmpty(query)) {
            params.put("Key", query);
        }
        params.put("Page", "" + pageIndex);
        params.put("Rows", "20");

        if (isSearch) {
            goodList.clear();
            goodAdapter.notifyDataSetChanged();
        }

        NetClient.postJsonAsyn("GetCashierReservationItemPage", params, new NetClient.ResultCallback<BaseResult<ReservationGoodsBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<ReservationGoodsBean, String, String> result) {
                hideLoading();
                // Page 1 clears the list even when it returns no rows, so a refresh with no
                // results shows an empty list.
                if (pageIndex == 1) {
                    goodList.clear();
                }
                if (result != null && result.getData() != null) {
                    List<ReservationGoodsBean.ListBean> dataList = result.getData().getList();
                    if (dataList != null && dataList.size() > 0) {
                        // The page only advances when rows arrive. For example, if page 2 loaded
                        // and page 3 comes back empty, the value stays 2 and the next load-more
                        // asks for page 3 again. A failure also leaves it unchanged.
                        currentPageIndex = pageIndex;
                        goodList.addAll(dataList);
                        // Finds the row with the chosen id in the new page, marks it selected and
                        // makes it the selected instance. The loop stops at the first match, and
                        // rows without an id are never matched.
                        if (selectedReservationGoods != null) {
                            String id = selectedReservationGoods.getId();
                            if (id != null) {
                                for (ReservationGoodsBean.ListBean goodsBean : dataList) {
                                    String newId = goodsBean.getId();
                                    if (newId != null && newId.equals(id)) {
                                        goodsBean.isSelected = true;
                                        selectedReservationGoods = goodsBean;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                goodAdapter.notifyDataSetChanged();
                // Called on both success and failure, so neither the refresh nor the load-more
                // indicator keeps spinning.
                finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.show(error_msg);
                hideLoading();
                finishRefresh();
            }
        });
    }

    /**
     * With an item chosen, it puts the item into the launching intent under the same key it was
     * read from, sets RESULT_OK and closes. With nothing chosen, it shows a mode-specific prompt
     * and stays open.
     */
    @OnClick(R.id.tv_action)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_action:
                if (selectedReservationGoods == null) {
                    if (reservationItemType == 1) {  //房台预订
                        ToastUtil.show("请选择房台");
                    } else {  //套餐预订
                        ToastUtil.show("请选择项目");
                    }
                } else {
                    Intent intent = getIntent();
                    intent.putExtra("SelectedReservationGoods", selectedReservationGoods);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Renders category rows: each row shows the name, uses a highlight colour when selected and
     * grey otherwise, and hands the tap to the shared itemClassClickListener.
     */
    class TypeAdapter extends CommonAdapter<Object> {

        public TypeAdapter(Context context, List<Object> datas, int resLayId) {
            super(context, datas, resLayId);
        }

        @Override
        public void convert(CommonVHolder commonVH, Object data, int position) {
            View view = commonVH.getView(R.id.tv_type);
            if (view != null) {
                boolean isSelected = false;
                TextView item_tv = (TextView) view;
                if (data instanceof RoomRegionBean) {  //房台预订
                    RoomRegionBean classBean = (RoomRegionBean) data;
                    item_tv.setText(classBean.getRegionName());
                    isSelected = classBean.isSelected();
                } else if (data instanceof GoodsClassBean) {  //套餐预订
                    GoodsClassBean classBean = (GoodsClassBean) data;
                    item_tv.setText(classBean.getClassName());
                    isSelected = classBean.isSelected;
                }

                if (isSelected) {
                    item_tv.setTextColor(Color.rgb(0, 192, 140));
                } else {
                    item_tv.setTextColor(Color.rgb(102, 102, 102));
                }

                // The bean is stored in the tag because the single shared listener reads the
                // tapped category back from the view.
                item_tv.setTag(data);
                item_tv.setOnClickListener(itemClassClickListener);
            }
        }
    }

    /**
     * When the tapped category was not selected, moves the selection flag to it and reloads page 1
     * with the list cleared first. When it was already selected, the reload still runs, but the
     * old rows stay until the response. In both cases the keyword is cleared.
     */
    private View.OnClickListener itemClassClickListener = view -> {
        boolean isChange = false;
        Object data = view.getTag();
        if (data instanceof RoomRegionBean) { //房台预订
            RoomRegionBean classBean = (RoomRegionBean) data;
            if (!classBean.isSelected()) { //选中后重新赋值对象
                isChange = true;
                // The raw cast lets one loop clear the flag on every entry, including the all
                // category, which is the same bean type in this mode.
                for (RoomRegionBean item : (ArrayList<RoomRegionBean>) (ArrayList) typeArrayList) {
                    item.setSelected(false);
                }
                classBean.setSelected(true);
                typeAdapter.notifyDataSetChanged();
            }
        } else if (data instanceof GoodsClassBean) { //套餐预订
            GoodsClassBean classBean = (GoodsClassBean) data;
            if (!classBean.isSelected) { //选中后重新赋值对象
                isChange = true;
                for (GoodsClassBean item : (ArrayList<GoodsClassBean>) (ArrayList) typeArrayList) {
                    item.isSelected = false;
                }
                classBean.isSelected = true;
                typeAdapter.notifyDataSetChanged();
            }
        }

        // The keyword is cleared before the request, because getReservationItemList reads the
        // search box to build Key.
        edit.setText(null);
        currentItemClass = data;
        getReservationItemList(1
                , currentItemClass, reservationItemType, isChange);
    };

    /**
     * Moves the selection flag from the previous item to the tapped one, comparing by reference.
     * Tapping the already selected item changes nothing visible. When nothing was chosen before,
     * the tapped item is simply marked.
     */
    private View.OnClickListener itemGoodsClickListener = view -> {
        ReservationGoodsBean.ListBean listBean = (ReservationGoodsBean.ListBean) view.getTag();
        if (selectedReservationGoods != null) {
            if (selectedReservationGoods != listBean) {
                selectedReservationGoods.isSelected = false;
                listBean.isSelected = true;
                goodAdapter.notifyDataSetChanged();
            }
        } else {
            listBean.isSelected = true;
            goodAdapter.notifyDataSetChanged();
        }
        selectedReservationGoods = listBean;
    };

    //商品列表适配器
    class GoodAdapter extends UltimateViewAdapter {

        private Context context;
        private LayoutInflater inflater;
        /**
         * Holds the same list object as goodList, so changing goodList and calling
         * notifyDataSetChanged is enough to refresh.
         */
        private ArrayList<Object> dataList;

        public GoodAdapter(Context context, ArrayList<Object> dataList) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.dataList = dataList;
        }

        /**
         * Footer and header holders are plain wrappers; onBindHeaderViewHolder binds nothing into
         * them.
         */
        @Override
        public RecyclerView.ViewHolder newFooterHolder(View view) {
            return new UltimateRecyclerviewViewHolder(view);

        }

        @Override
        public RecyclerView.ViewHolder newHeaderHolder(View view) {
            return new UltimateRecyclerviewViewHolder(view);
        }

        @Override
        public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_subscribegood, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup view) {
            return new UltimateRecyclerviewViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        }

        @Override
        public int getAdapterItemCount() {
            // A null list counts as zero rows.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public long generateHeaderId(int position) {
            // Every position shares header id 0.
            return 0;
        }

        /**
         * Pulls the name, image path, goods type, price and selection flag from the row. Room mode
         * uses the room name and skips image handling, since the holder hides the picture in that
         * mode. Rows of other types keep the defaults: no name, price 0, unselected.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            Object data = dataList.get(position);
            boolean isSelected = false;
            int goodsType = 0;
            String goodsName = null;
            String goodsImg = null;
            double goodsPrice = 0;
            if (data instanceof ReservationGoodsBean.ListBean) {
                ReservationGoodsBean.ListBean goodsBean = (ReservationGoodsBean.ListBean) data;
                goodsType = goodsBean.getGoodsType();
                goodsImg = goodsBean.getGoodsImg();
                if (reservationItemType == 1) {  //房台预订
                    goodsName = goodsBean.getRoomName();
                } else {  //套餐预订
                    goodsName = goodsBean.getGoodsName();
                }
                goodsPrice = goodsBean.getPrice();
                isSelected = goodsBean.isSelected;
            }

            if (reservationItemType != 1) { //套餐预订
                boolean isLoadImage = false;
                ImageView goodImageView = viewHolder.ivPic;
                if (!TextUtils.isEmpty(goodsImg)) {
                    String path = goodsImg;
                    // Only paths starting with "/" are loaded, prefixed with the image host. For
                    // example, "/img/a.png" becomes ImageAddr + "/img/a.png". Any other value
                    // falls back to a bundled icon.
                    if (path.startsWith("/")) {
                        RequestOptions options = new RequestOptions()
                                .transforms(new CenterCrop(), new RoundedCorners(13));
                        options.placeholder(R.mipmap.icon_goods);
                        String picUrl = NewNakeApplication.ImageAddr + path;
                        Glide.with(context)
                                .load(picUrl)
                                .apply(options)
                                .into(goodImageView);
                        isLoadImage = true;
                    }
                }
                if (!isLoadImage) {
                    // Clearing the Glide request first stops a pending load from a recycled row
                    // from overwriting the fallback icon.
                    Glide.with(context).clear(goodImageView);
                    if (goodsType == 5) {  //组合商品
                        goodImageView.setImageResource(R.mipmap.icon_goodscombo);
                    } else {
                        goodImageView.setImageResource(R.mipmap.icon_goods);
                    }
                }
            }
            viewHolder.tvGoodsname.setText(goodsName);
            viewHolder.tvGoodsprice.setText(CommonUtils.showDouble(goodsPrice, true));

            // The selection is drawn with two views: the foreground dot is shown or hidden, and
            // the ring background switches drawable.
            if (isSelected) {
                viewHolder.vSelectFg.setVisibility(View.VISIBLE);
                viewHolder.vSelectBg.setBackgroundResource(R.drawable.bg_radio_bg);
            } else {
                viewHolder.vSelectFg.setVisibility(View.GONE);
                viewHolder.vSelectBg.setBackgroundResource(R.drawable.bg_radio_bg_normal);
            }
            // The row bean is stored in the tag so itemGoodsClickListener can read the tapped
            // item.
            viewHolder.vSelect.setTag(data);
            viewHolder.vSelect.setOnClickListener(itemGoodsClickListener);
        }

        class ViewHolder extends UltimateRecyclerviewViewHolder {
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv_goodsname)
            TextView tvGoodsname;
            @BindView(R.id.tv_symbol)
            TextView tvSymbol;
            @BindView(R.id.tv_goodsprice)
            TextView tvGoodsprice;
            @BindView(R.id.v_select)
            View vSelect;
            @BindView(R.id.v_select_bg)
            View vSelectBg;
            @BindView(R.id.v_select_fg)
            View vSelectFg;

            /**
             * Binds the row views through ButterKnife. In room mode the picture is hidden once
             * here, when the row is created.
             */
            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                if (reservationItemType == 1) {  //房台预订
                    ivPic.setVisibility(View.GONE);
                }
            }
        }
    }

}
