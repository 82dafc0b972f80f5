/*
 * Lets the user pick goods for a room order, using a category list, a paged product list and a
 * cart panel backed by NewNakeApplication's shared selected-goods list. onCreate fills that cart
 * from RoomOpenActivity.allSelectList (leaving out goods type 4) and then loads the categories.
 * The first category result selects the first entry and requests product page 1. Row buttons
 * handled by GeneralUtils call back into quantityChange, tasteSelect and specsSelect, which change
 * the shared cart and then call resetCarRedCount to redraw both lists, the badge and the total.
 * Confirming writes the cart back into allSelectList and finishes with RESULT_OK.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrobex.app.business.NewRoomConsume.NewOpenRoomActivity;
import com.lanrobex.app.business.widget.SelectGoodsFlavorDialog;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.ActivityGolodsBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.view.WrapListView;
import com.lanrobex.app.ui.widget.TasteSetDialog;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives GeneralUtils row-button callbacks and dialog results; each of them either edits the
 * shared cart list or opens a dialog whose result does.
 */
public class RoomProductActivity extends BaseActivity implements TasteSetDialog.TasteSelectCallBack, GeneralUtils.ShopGoodCallBack, GeneralUtils.SpecsCallBack {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_type)
    ListView lvType;
    private GoodClassAdapter goodClassAdapter;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    private ProductAdapter productAdapter;
    @BindView(R.id.ll_carwindow)
    LinearLayout llCarwindow;
    @BindView(R.id.bgf_quantity)
    BgFrameLayout bgfQuantity;
    @BindView(R.id.tv_quantity)
    TextView tvQuantity;
    @BindView(R.id.tv_totalamount)
    TextView tvTotalamount;
    //成员变量
    private int currentPage = 1;
    /**
     * Set to true whenever page 1 is requested. Set to false once a page returns fewer than 20
     * rows, no rows, or fails. The scroll listener asks for more pages only while it is true.
     */
    private boolean canLoadMore;
    /**
     * Rows shown by productAdapter. A successful page 1 replaces its content and later pages
     * append to it.
     */
    private ArrayList<ShowGoodsBean> requestList = new ArrayList<>();

    private TasteSetDialog tasteSetDialog;
    /**
     * Taken from the launching intent and used only when opening the flavor dialog.
     */
    private MemCardBean memberInfo;
    private GeneralUtils generalUtils;
    private ArrayList<GoodsClassBean> goodsClasslist = new ArrayList<>();
    /**
     * Category whose goods are listed. Its isCombo flag chooses the Type sent with product
     * requests, and its id is sent as ClassID.
     */
    private GoodsClassBean currentGoodsClass;
    private CarAdapter carAdapter;

    @BindView(R.id.lv_car)
    WrapListView lvCar;
    @BindView(R.id.et_key)
    EditText etKey;
    /**
     * False while a product request is in flight. getItemProduct returns at once while it is
     * false, so a category click, search or scroll made during loading is dropped rather than
     * queued.
     */
    boolean isGetData = true;
    /**
     * Key sent with page 1, reused for the following pages of the same listing.
     */
    private String pageKey = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_roomproduct);
        ButterKnife.bind(this);
        //初始化普通toolbar
        View viewToolbar = initToolbar(toolbar);
        TextView title = (TextView) viewToolbar.findViewById(R.id.title);
        title.setText("选择商品");

        goodClassAdapter = new GoodClassAdapter(this, goodsClasslist, R.layout.item_roomtype);
        lvType.setAdapter(goodClassAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProduct.setLayoutManager(layoutManager);
        productAdapter = new ProductAdapter(this, requestList);
        rvProduct.setAdapter(productAdapter);

        // The cart list and the product list both render rows through
        // generalUtils.setGoodItemShow, so a quantity change shows in both after resetCarRedCount
        // notifies them.
        carAdapter = new CarAdapter(this, NewNakeApplication.getSelectshoplist(), R.layout.item_roomproduct_select);
        lvCar.setAdapter(carAdapter);

        memberInfo = (MemCardBean) getIntent().getSerializableExtra("memberInfo");
        generalUtils = new GeneralUtils();
        generalUtils.setShopGoodCallBack(this);
        // Cleared before filling, so the cart holds only the room's already chosen goods plus what
        // is picked here.
        NewNakeApplication.getSelectshoplist().clear();
        //开房下单时，把房台已选商品（类型4除外）添加到购物车
        if (RoomOpenActivity.allSelectList.size() > 0) {
            ArrayList<ShowGoodsBean> listComboGoods = new ArrayList<>();
            for (ShowGoodsBean tempGoods : RoomOpenActivity.allSelectList
            ) {
                if (tempGoods.getGoodsType() != 4) {
                    listComboGoods.add(tempGoods.cloneSelf(tempGoods));
                }
            }
            NewNakeApplication.getSelectshoplist().addAll(listComboGoods);
        }

        // Must run after both adapters exist, because it notifies them.
        resetCarRedCount();

        // The product list is not requested here; the first page is loaded from getGoodsClass's
        // success callback once a category is selected.
        getGoodsClass();
        rvProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Requests the next page only when scrolling stops with the last position visible,
                // that is when last equals getItemCount() - 1, and only while canLoadMore allows
                // it.
                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                int last = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                int itemCount = recyclerView.getAdapter().getItemCount() - 1;
                int childCount = recyclerView.getChildCount();
                if (!canLoadMore) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && last == itemCount && childCount > 0) {
                    currentPage++;
                    getItemProduct();
                }
            }
        });

        // A search resets the selection to the first category and page 1, and getItemProduct then
        // reads the typed text into pageKey. Returning false leaves the default editor-action
        // handling in place.
        etKey.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hintKeyBoard();
                // Before categories have loaded, a search does nothing.
                if (goodsClasslist.size() > 0) {
                    for (GoodsClassBean itemGoods : goodsClasslist
                    ) {
                        itemGoods.setSelected(false);
                    }
                    currentGoodsClass = goodsClasslist.get(0);
                    currentGoodsClass.setSelected(true);
                    goodClassAdapter.notifyDataSetChanged();
                    currentPage = 1;
                    getItemProduct();
                }
            }
            return false;
        });

    }



    @OnClick({R.id.ll_carwindow, R.id.iv_opencar, R.id.ll_carclear, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            //购物车
            case R.id.iv_opencar:
                // The button toggles the panel, but it opens the panel only when the cart has at
                // least one entry.
                if (llCarwindow.getVisibility() == View.VISIBLE) {
                    llCarwindow.setVisibility(View.GONE);
                    return;
                }
                if (NewNakeApplication.getSelectshoplist().size() > 0) {
                    llCarwindow.setVisibility(View.VISIBLE);
                }
                break;
            //清空
            case R.id.ll_carclear:
                // Empties the shared list through GeneralUtils; resetCarRedCount then hides the
                // panel and zeroes the badge and total.
                GeneralUtils.clearSelectList(NewNakeApplication.getSelectshoplist());
                resetCarRedCount();
                break;
            case R.id.ll_carwindow:
                llCarwindow.setVisibility(View.GONE);
                break;
            case R.id.tv_sure:
                //先移除房台已选商品（类型4除外）
                int allNum = RoomOpenActivity.allSelectList.size();
                if (allNum > 0) {
                    for (int i = 0; i < allNum; i++) {
                        ShowGoodsBean tempGoods = RoomOpenActivity.allSelectList.get(i);
                        if (tempGoods.getGoodsType() != 4) {
                            RoomOpenActivity.allSelectList.remove(tempGoods);
                            i--;
                            allNum--;
                        }
                    }
                }
                //再重新添加选择的
                RoomOpenActivity.allSelectList.addAll(NewNakeApplication.getSelectshoplist());
                // The caller reads the result from allSelectList itself; the returned intent
                // carries no data.
                this.setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }

    private void getGoodsClass() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("ParentID", "");
            NetClient.postJsonAsyn("GetGoodsClassList", map, new NetClient.ResultCallback<BaseResult<List<GoodsClassBean>, String, Object>>() {
                @Override
                public void onSuccess(int code, BaseResult<List<GoodsClassBean>, String, Object> obj) {
                    // Cleared even when the response is empty, so the category list then stays
                    // empty and no product page is requested.
                    goodsClasslist.clear();
                    if (obj != null && obj.getData() != null && obj.getData().size() > 0) {
                        List<GoodsClassBean> temp = new ArrayList<>();
                        // Extra first entry with only a name set; it is the default selection
                        // after loading and after a search.
                        GoodsClassBean good = new GoodsClassBean();
                        good.setClassName("全部商品");
                        temp.add(good);
                        for (GoodsClassBean goodItem :
                                obj.getData()) {
                            String ParentID = goodItem.getParentID();
                            // An empty ParentID or "0" marks a top-level class.
                            if (TextUtils.isEmpty(ParentID) || ParentID.equals("0")) {
                                temp.add(goodItem);
                                continue;
                            }
                            //处理二级分类
                            for (int n = 0; n < temp.size(); n++) {
                                GoodsClassBean tempGood = temp.get(n);
                                if (ParentID.equals(tempGood.getId())) {
                                    List<GoodsClassBean> childrenList = tempGood.childGoodsClass;
                                    if (null == childrenList) {
                                        childrenList = new ArrayList<>();
                                        tempGood.childGoodsClass = childrenList;
                                    }
                                    childrenList.add(goodItem);
                                    break;
                                }
                            }
                        }
                        //加套餐
                        GoodsClassBean taocan = new GoodsClassBean();
                        taocan.setClassName("套餐");
                        taocan.isCombo = true;
                        // The combo entry goes at index 1, right after the extra first entry and
                        // before the server's classes.
                        temp.add(1, taocan);
                        goodsClasslist.addAll(temp);
                    }
                    // Selecting index 0 and loading page 1 is what fills the product list on first
                    // open.
                    if (goodsClasslist.size() > 0) {
                        currentGoodsClass = goodsClasslist.get(0);
                        currentGoodsClass.setSelected(true);
                        currentPage = 1;
                        getItemProduct();
                    }
                    goodClassAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(int code, String msg) {
                    // On failure the category list keeps its previous content and no product page
                    // is requested.
                    LogUtils.f("获取商品分类失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a page request from currentPage, pageKey and the current category, then fills
     * requestList on success. The isGetData flag allows one request at a time and is restored in
     * both callbacks.
     */
    private void getItemProduct() {
        if (!isGetData)
            return;
        isGetData = false;

        Map<String, String> map = new HashMap<>();
        map.put("Page", currentPage + "");
        // The page size of 20 must match the data.size() < 20 check below, which decides whether
        // another page is expected.
        map.put("Rows", "" + 20);
        if (currentPage == 1) {
            pageKey = etKey.getText().toString().trim();
        }
        map.put("Key", pageKey);
        // Combo selection sends Type "2", and every other entry sends "6".
        if (null != currentGoodsClass && currentGoodsClass.isCombo) {
            map.put("Type", "2");
        } else {
            map.put("Type", "6");
        }
        map.put("ClassID", currentGoodsClass.getId());

        // Each new listing starts by allowing more pages; only a response can turn that off again.
        if(currentPage==1){
            canLoadMore = true;
        }

        showLoading();

        NetClient.postJsonAsyn("GetCashierGoodsListPage", map, new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<GoodProductBean, String, String> obj) {
                hideLoading();
                // requestList is cleared only when page 1 succeeds, so on a failed page 1 the old
                // rows stay on screen.
                if (currentPage == 1) {
                    requestList.clear();
                }
                if (null != obj && null != obj.getData() && null != obj.getData().getList() && obj.getData().getList().size() > 0) {
                    List<ShowGoodsBean> data = obj.getData().getList();
                    //对服务器返回的数据商品ID处理
                    GeneralUtils.dealIdAndDefaultPrice(data);

                    requestList.addAll(data);
                    // A short page ends paging. For example, if 13 of a requested 20 rows arrive,
                    // canLoadMore becomes false and further scrolls request nothing.
                    if(data.size()<20){
                        canLoadMore = false;
                    }
                }else{
                    canLoadMore = false;
                }
                isGetData = true;
                // The search key is cleared after every response. The next category therefore
                // loads without the key, while the next page keeps the key of page 1.
                etKey.setText("");
                // Notifies after both the clear and the append, so one redraw covers both.
                RoomProductActivity.this.productAdapter.notifyDataSetChanged();
                // An empty result hides the list instead of showing an empty area.
                if (requestList.size() > 0) {
                    rvProduct.setVisibility(View.VISIBLE);
                } else {
                    rvProduct.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
                isGetData = true;
                // Failure also clears the search text and stops paging, so the user has to pick a
                // category or search again to reload.
                etKey.setText("");
                canLoadMore = false;
            }
        });
    }

    /**
     * Recomputes the cart badge count and total from the shared list after any cart change, and
     * refreshes both adapters first. Any exception is caught, so a bad entry leaves the badge and
     * total as they were.
     */
    private void resetCarRedCount() {
        try {
            productAdapter.notifyDataSetChanged();
            carAdapter.notifyDataSetChanged();
            int num=0;
            double totalAllPrice=0;
            // An empty cart also closes the cart panel, so the panel never stays open with nothing
            // in it.
            if (NewNakeApplication.getSelectshoplist().size() <= 0) {
                llCarwindow.setVisibility(View.GONE);
            } else {
                for (ShowGoodsBean tempGood : NewNakeApplication.getSelectshoplist()
                ) {
                    GeneralUtils.caculateFlavorGoodOldPrice(tempGood);
                    // calcShopActivity may set the pay price; its result decides which price is
                    // multiplied by the quantity.
                    boolean isFinalPrice = calcShopActivity(tempGood);
                    //无论是否是套餐，计算总数量
                    num+=tempGood.getCurrentQuantity();
                    // For example, 2 × price 30 adds 60 when no discount matched, while a matched
                    // discount with pay price 24 adds 2 × 24 = 48.
                    if(isFinalPrice){
                        totalAllPrice=CommonUtils.doubleSum(totalAllPrice,CommonUtils.doubleMulti(tempGood.getCurrentQuantity(),tempGood.getPrice()));
                    }else{
                        totalAllPrice=CommonUtils.doubleSum(totalAllPrice,CommonUtils.doubleMulti(tempGood.getCurrentQuantity(),tempGood.getPayPrice()));
                    }
                }
            }
            // The badge appears only for a positive total quantity; num can be fractional because
            // getCurrentQuantity is a double.
            if (num <= 0) {
                bgfQuantity.setVisibility(View.GONE);
            } else {
                bgfQuantity.setVisibility(View.VISIBLE);
            }
            tvQuantity.setText(String.valueOf(num));
            tvTotalamount.setText("总计：" + CommonUtils.getRMBMark() + CommonUtils.showDouble(totalAllPrice, true));
        } catch (Exception e) {

        }
    }

    /***
     * 计算限时折扣活动
     * param shopGoodsBean
     */
    private boolean calcShopActivity(ShowGoodsBean shopGoodsBean) {
        // Returns true when the list price stands, and false after writing a discounted pay price.
        // Goods with a member count card ID are never discounted.
        LogUtils.f("ROOM_SHOP_LIMTED_ACTIVITY_LIST:" + NewOpenRoomActivity.ROOM_SHOP_LIMTED_ACTIVITY_LIST.size());
        if (NewOpenRoomActivity.ROOM_SHOP_LIMTED_ACTIVITY_LIST.size() > 0
                && TextUtils.isEmpty(shopGoodsBean.getMemberCountCardID())) {
            for (ActivityBean activeItem : NewOpenRoomActivity.ROOM_SHOP_LIMTED_ACTIVITY_LIST
            ) {
                String limitGoods = activeItem.getLimitGoods();
                if (!TextUtils.isEmpty(limitGoods)) {
                    Type type = new TypeToken<List<ActivityGolodsBean>>() {
                    }.getType();
                    // Each activity's goods list is stored as a JSON string and is parsed again on
                    // every call, so every cart refresh reparses it for every cart entry.
                    List<ActivityGolodsBean> limitGoodList = new Gson().fromJson(limitGoods, type);
                    //判断是否属于该活动商品
                    if (null != limitGoodList && limitGoodList.size() > 0) {
                        for (ActivityGolodsBean activityGolodsBean : limitGoodList
                        ) {
                            // A goods entry matches only when both its goods ID and its goods code
                            // match.
                            if (shopGoodsBean.getGoodsID().equals(activityGolodsBean.getGoodsId())
                                    && shopGoodsBean.getGoodsCode().equals(activityGolodsBean.getGoodsCode())) {
                                // Discount type 0 is a percentage: price 30 with value 80 gives
                                // pay price 30 × 0.8 = 24. Any other type uses the value itself as
                                // the pay price.
                                if (activeItem.getDiscountType() == 0) {
                                    shopGoodsBean.setPayPrice(shopGoodsBean.getPrice()
                                            * (activeItem.getDiscountValue() / 100.0));
                                } else {
                                    shopGoodsBean.setPayPrice(activeItem.getDiscountValue());
                                }
                                // The first matching activity wins, and later activities are not
                                // checked.
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Left-hand category list. Clicking a row makes it the only selected class and reloads product
     * page 1.
     */
    class GoodClassAdapter extends CommonAdapter<GoodsClassBean> {
        public GoodClassAdapter(Context context, List<GoodsClassBean> lv, int layout) {
            super(context, lv, layout);
        }

        @Override
        public void convert(CommonVHolder holder, final GoodsClassBean bean, int position) {
            final FrameLayout fl_item = (FrameLayout) holder.getView(R.id.fl_item);
            final TextView tv_regionname = (TextView) holder.getView(R.id.tv_regionname);
            final BgFrameLayout bgf_mark = (BgFrameLayout) holder.getView(R.id.bgf_mark);
            // The selected row gets the highlight colours and a visible marker, and every other
            // row gets the plain style, so the whole list must be redrawn after the selection
            // changes.
            if (bean.isSelected()) {
                tv_regionname.setBackgroundColor(0xff00c08c);
                tv_regionname.setTextColor(Color.WHITE);
                bgf_mark.setVisibility(View.VISIBLE);
            } else {
                tv_regionname.setBackgroundColor(0xfff5f5f5);
                tv_regionname.setTextColor(0xff333333);
                bgf_mark.setVisibility(View.GONE);
            }
            tv_regionname.setText(bean.getClassName());
            fl_item.setOnClickListener(v -> {
                // Selection is cleared on every entry, then set on the clicked bean. The search
                // text stays, and getItemProduct reads it as the key for this page 1.
                hintKeyBoard();
                currentGoodsClass = bean;
                for (GoodsClassBean itm :
                        goodsClasslist) {
                    itm.setSelected(false);
                }
                currentGoodsClass.setSelected(true);
                goodClassAdapter.notifyDataSetChanged();
                currentPage = 1;
                getItemProduct();
            });

        }
    }


    /**
     * Product list adapter. Rows are drawn by generalUtils.setGoodItemShow, which wires the add,
     * minus, flavor and specs buttons back to this activity.
     */
    class ProductAdapter extends UltimateViewAdapter {
        private LayoutInflater inflater;
        private ArrayList<ShowGoodsBean> dataList;
        private Context mContext;

        public ProductAdapter(final Context context, final ArrayList<ShowGoodsBean> dataList) {
            mContext = context;
            this.inflater = LayoutInflater.from(context);
            this.dataList = dataList;
        }

        @Override
        public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent) {
            View v = inflater.inflate(R.layout.item_roomproduct_select, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public int getAdapterItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public long generateHeaderId(int position) {
            // Every position returns the same header id.
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
            return new UltimateRecyclerviewViewHolder(viewGroup);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder holderItem = (ViewHolder) holder;
            // Reads requestList directly. It is the same list passed in as dataList in onCreate,
            // so counts and rows agree.
            ShowGoodsBean good = requestList.get(position);
            // Called with false and the row's ll_main, while the cart rows pass true and null.
            generalUtils.setGoodItemShow(false, mContext, good, holderItem.ll_main, holderItem.good_img,
                    holderItem.tv_name, holderItem.tv_one, holderItem.tv_two, holderItem.tv_line_prive,
                    holderItem.shop_del, holderItem.shop_size, holderItem.shop_add, holderItem.fl_specs, holderItem.tv_count);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public RecyclerView.ViewHolder newFooterHolder(View view) {
            return new UltimateRecyclerviewViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder newHeaderHolder(View view) {
            return new UltimateRecyclerviewViewHolder(view);
        }

        class ViewHolder extends UltimateRecyclerviewViewHolder {
            @BindView(R.id.ll_main)
            RelativeLayout ll_main;
            @BindView(R.id.good_img)
            ImageView good_img;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_one)
            TextView tv_one;
            @BindView(R.id.tv_two)
            TextView tv_two;
            @BindView(R.id.shop_del)
            ImageView shop_del;
            @BindView(R.id.shop_size)
            TextView shop_size;
            @BindView(R.id.shop_add)
            ImageView shop_add;
            @BindView(R.id.fl_specs)
            FrameLayout fl_specs;
            @BindView(R.id.tv_count)
            TextView tv_count;
            @BindView(R.id.tv_line_prive)
            TextView tv_line_prive;

            ViewHolder(View holderView) {
                super(holderView);
                // Fills the annotated fields through the binder class for this holder; each id
                // must exist in item_roomproduct_select.
                ButterKnife.bind(this, holderView);
            }
        }


    }

    /**
     * Cart panel adapter over the shared selected-goods list, reusing the product row layout.
     */
    class CarAdapter extends CommonAdapter<ShowGoodsBean> {
        private Context mContext;

        public CarAdapter(Context context, List<ShowGoodsBean> lv, int layout) {
            super(context, lv, layout);
            mContext = context;
        }

        @Override
        public void convert(CommonVHolder commonVHolder, final ShowGoodsBean bean, int i) {
            ImageView good_img = (ImageView) commonVHolder.getView(R.id.good_img);
            TextView tv_name = (TextView) commonVHolder.getView(R.id.tv_name);
            TextView tv_one = (TextView) commonVHolder.getView(R.id.tv_one);
            TextView tv_two = (TextView) commonVHolder.getView(R.id.tv_two);
            ImageView shop_del = (ImageView) commonVHolder.getView(R.id.shop_del);
            TextView shop_size = (TextView) commonVHolder.getView(R.id.shop_size);
            ImageView shop_add = (ImageView) commonVHolder.getView(R.id.shop_add);
            FrameLayout fl_specs = (FrameLayout) commonVHolder.getView(R.id.fl_specs);
            TextView tv_count = (TextView) commonVHolder.getView(R.id.tv_count);
            TextView tv_line_prive = (TextView) commonVHolder.getView(R.id.tv_line_prive);
            generalUtils.setGoodItemShow(true, mContext, bean, null, good_img, tv_name, tv_one, tv_two,
                    tv_line_prive, shop_del, shop_size, shop_add, fl_specs, tv_count);
        }
    }

    /**
     * Called from row buttons. A new good is added as a copy with quantity 1. For an existing
     * entry, add first checks stock, and minus lowers the quantity without going below 0; both
     * then go through updateSelectedGoods.
     */
    @Override
    public void quantityChange(ShowGoodsBean shopGoodsBean, boolean isNewGood, boolean isAdd) {
        hintKeyBoard();
        // Goods type 3 are refused while Constant.PRE_CLOSING_ADVANCE_STOPING is set, before any
        // stock check.
        if (shopGoodsBean.getGoodsType() == 3 && Constant.PRE_CLOSING_ADVANCE_STOPING) {
            ToastUtil.show("预结单状态不允许添加计时商品");
            return;
        }
        if (isNewGood) {
            boolean isLegal = GeneralUtils.judgeAddGoodStock(false, NewNakeApplication.getSelectshoplist(), shopGoodsBean, 0);
            if (isLegal) {
                // The cart gets the cloneSelf result rather than the product list's bean, and its
                // quantity is set to 1.
                ShowGoodsBean newGood = shopGoodsBean.cloneSelf(shopGoodsBean);
                newGood.setCurrentQuantity(1);
                updateSelectedGoods(newGood);
            }
        } else {
            double currentCount = shopGoodsBean.getCurrentQuantity();
            if (isAdd) {
                boolean isLegal = GeneralUtils.judgeAddGoodStock(false, NewNakeApplication.getSelectshoplist(), shopGoodsBean, 0);
                if (isLegal) {
                    currentCount++;
                    shopGoodsBean.setCurrentQuantity(currentCount > 0 ? currentCount : 0);
                    updateSelectedGoods(shopGoodsBean);
                }
            } else {
                // Subtraction has no stock check. For example, quantity 1 becomes 0, and 0 stays 0
                // through the clamp.
                currentCount--;
                shopGoodsBean.setCurrentQuantity(currentCount > 0 ? currentCount : 0);
                updateSelectedGoods(shopGoodsBean);
            }
        }

    }

    /***
     * 口味
     */
    @Override
    public void tasteSelect(ShowGoodsBean shopGoodsBean) {
        // The dialog opens only when getIsEnableGoodsFlavor() is 1. Its result is appended to the
        // cart as a separate entry instead of going through addMinusSelectedGoods.
        if (shopGoodsBean.getIsEnableGoodsFlavor() == 1) {
            SelectGoodsFlavorDialog selectGoodsFlavorDialog = new SelectGoodsFlavorDialog(this, R.style.Dialog);
            selectGoodsFlavorDialog.showDialog(0, 0, this, shopGoodsBean, null, memberInfo, false, false,
                    (source, goodType, newGoods, extra1, extra2, extra3) -> {
                if (newGoods instanceof ShowGoodsBean) {
                    ShowGoodsBean newShopGoods = (ShowGoodsBean) newGoods;
                    NewNakeApplication.getSelectshoplist().add(newShopGoods);
                }
                resetCarRedCount();
            });
        }
    }

    @Override
    public void updateTasteGood(ShowGoodsBean shopGoodsBean) {
        updateSelectedGoods(shopGoodsBean);
    }


    /****
     * 新加(或者数量修改)菜品后刷新已选列表及红点
     * param newGood
     */
    public void updateSelectedGoods(ShowGoodsBean newGood) {
        // Every quantity and taste path ends here, so the shared list changes and then the badge,
        // total and both lists are redrawn.
        GeneralUtils.addMinusSelectedGoods(NewNakeApplication.getSelectshoplist(), newGood);
        resetCarRedCount();
    }

    /***
     * 规格
     */
    @Override
    public void specsSelect(ShowGoodsBean shopGoodsBean) {
        generalUtils.showSpecsSelectDialog(this, shopGoodsBean);
    }

    @Override
    public void specsSelectedReturn(ShowGoodsBean shopGoodsBean) {
        // A specs choice goes through the same add-or-update helper as quantity changes, followed
        // by a cart redraw.
        GeneralUtils.addMinusSelectedGoods(NewNakeApplication.getSelectshoplist(), shopGoodsBean);
        resetCarRedCount();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the cart panel and leaves the screen only when the panel is already
        // hidden.
        if (llCarwindow.getVisibility() == View.VISIBLE) {
            llCarwindow.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }
}
