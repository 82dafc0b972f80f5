/*
 * Lets the user pick one goods item, or one gift when the launching intent carries a "lipin"
 * extra, from a paged server list, and sends the pick back by broadcast. iniview sets up the
 * refresh layout, the adapter for the chosen mode, the search box and the confirm button, then
 * loads page 1. Pull-to-refresh, load-more and search all go through inidata or giftdata. Each
 * posts an encrypted request and, on reply, rebuilds or extends the shared Shop or Gift list. The
 * PageIndex and searchName fields remember the last page that returned rows and the search word of
 * the list on screen, so load-more asks for the next page with the same word.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selsalor.app.R;
import com.selsalor.app.adapter.GiftManageentAdapter;
import com.selsalor.app.adapter.ShopManageentAdapter;
import com.selsalor.app.bean.GiftMessage;
import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.GiftListResult;
import com.selsalor.app.http.reponse.impl.ShopManageentResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.modulebase.utils.LogUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *选择商品界面
 */
public class ShopManageent extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    //确定返回
    @BindView(R.id.baocun)
    LinearLayout bc_btn;
    //搜索按钮
    @BindView(R.id.sousuo_lay)
    LinearLayout sousuo_lay;
    //搜索框
    @BindView(R.id.shop_edit)
    EditText shop_edit;
    //是否正在刷新
    private boolean mIsRefreshing = false;
    /**
     * Only one of the two adapters is created, chosen by the "lipin" test in iniview; the other
     * stays null for the life of the screen.
     */
    private ShopManageentAdapter adapterMain;
    private GiftManageentAdapter giftadapterman;

    /**
     * These are filled from the text views of the last tapped row and sent in the broadcast on
     * confirm; they stay null until a row is tapped.
     */
    String leixingstr;
    String shopclassstr;
    String shopidstr;
    String titlestr;
    GoodBean goodBean;
    private List<GoodBean> Shop;
    private List<GiftMessage> Gift;
    {
        // Created in an initializer so both lists exist before iniview hands them to an adapter
        // and before any network callback clears or fills them.
        Shop=new ArrayList<>();
        Gift=new ArrayList<>();

    }
    //当前页码
    int PageIndex=1;
    //当前列表的搜索词
    String searchName="";
    //分类ID
    String classID=null;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopset);
        ButterKnife.bind(this);
        iniview();
    }

    void iniview(){
        //设置footerview不满页时是否可以上拉加载
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        //关闭自动加载更多
        refreshLayout.setEnableAutoLoadMore(false);
        // A null or empty classID leaves the class filter out of every request, because both
        // loaders test it with TextUtils.isEmpty.
        classID=getIntent().getStringExtra("classID");
        // The mode depends only on whether the "lipin" extra is present, not on its value; the
        // same test is repeated in refresh, load-more and search.
        if(getIntent().getStringExtra("lipin")!=null){
            tvTitle.setText("选择礼品");
            shop_edit.setHint("请输入礼品名称");
            recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
            giftadapterman= new GiftManageentAdapter(ShopManageent.this,Gift);
            recyclerView.setAdapter(giftadapterman);
            // The progress shown here is dismissed in either callback of the first request.
            showProgress();
            giftdata("",1);
            giftadapterman.setOnItemClickListener(new GiftManageentAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // The values are read from the row's on-screen views, found through the layout
                    // manager by adapter position, not from the list item itself.
                    View cardView=recyclerView.getLayoutManager().findViewByPosition(position);
                    TextView title=cardView.findViewById(R.id.title);
                    TextView leixing=cardView.findViewById(R.id.leixing);
                    TextView shop_id=cardView.findViewById(R.id.shop_id);
                    TextView shop_class=cardView.findViewById(R.id.shop_class);
                    leixingstr=title.getText().toString().trim();
                    titlestr=leixing.getText().toString().trim();
                    shopidstr=shop_id.getText().toString().trim();
                    shopclassstr=shop_class.getText().toString().trim();
                }
            });
        }else {
            tvTitle.setText("选择商品");
            recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
            adapterMain = new ShopManageentAdapter(ShopManageent.this,Shop);
            recyclerView.setAdapter(adapterMain);
            showProgress();
            inidata("",1);
            adapterMain.setOnItemClickListener(new ShopManageentAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    View cardView=recyclerView.getLayoutManager().findViewByPosition(position);
                    TextView title=cardView.findViewById(R.id.title);
                    TextView leixing=cardView.findViewById(R.id.leixing);
                    TextView shop_id=cardView.findViewById(R.id.shop_id);
                    TextView shop_class=cardView.findViewById(R.id.shop_class);
                    leixingstr=title.getText().toString().trim();
                    titlestr=leixing.getText().toString().trim();
                    shopidstr=shop_id.getText().toString().trim();
                    shopclassstr=shop_class.getText().toString().trim();
                }
            });
        }
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always reloads page 1 with an empty word, so it drops any active
                // search. The flag blocks list touches until a callback clears it.
                if(getIntent().getStringExtra("lipin")!=null){
                    mIsRefreshing=true;
                    giftdata("",1);
                }else {
                    mIsRefreshing=true;
                    inidata("",1);
                }
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if(getIntent().getStringExtra("lipin")!=null){
                    // PageIndex advances only when a page returns rows. For example, after page 2
                    // returns 20 rows, this asks for page 3; if page 3 is empty, PageIndex stays
                    // 2.
                    giftdata(searchName,PageIndex+1);
                }else {
                    inidata(searchName,PageIndex+1);
                }

            }
        });
        recyclerView.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {

                // Returning true consumes the touch, so the list cannot be scrolled or tapped
                // while a refresh is in flight.
                if ( mIsRefreshing ) {
                    return true;
                }
                return false;
            }

        } );
        sousuo_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //搜索商品
                searchGoods();
            }
        });
        //确定返回
        bc_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Receivers registered for the "title" action get the four picked values;
                // onBackPressed then closes this screen.
                Intent intent=new Intent("title");
                intent.putExtra("title",titlestr);
                intent.putExtra("leixing",leixingstr);
                intent.putExtra("shopid",shopidstr);
                intent.putExtra("shopclass",shopclassstr);
                sendBroadcast(intent);
                onBackPressed();
            }
        });




        /****** 搜索事件监听   start ******/
        shop_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key arrives with a KeyEvent and IME_NULL. Only ACTION_DOWN is
                // handled, so one key press starts one search.
                if (event != null) {
                    if(event.getAction() == KeyEvent.ACTION_DOWN && actionId == EditorInfo.IME_NULL) {
                        LogUtils.v(" 向下按了 ,开始搜索 ");
                        hideKeyboard();
                        //搜索商品
                        searchGoods();
                        return true;
                    }else if (event.getAction() == KeyEvent.ACTION_UP) {
                        //do nothing
                    }
                }
                // The soft keyboard's search key arrives as IME_ACTION_SEARCH, where event may be
                // null.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.i("---","搜索操作执行");
                    hideKeyboard();
                    searchGoods();
                    return true;
                }
                // Returning false leaves any other action to the editor's default handling.
                return false;
            }
        });


        /**  搜索事件监听   end   **/

    }

    /**
     * 搜索商品
     */
    void searchGoods(){
        // A search always restarts at page 1 with the trimmed text. Empty text sends no name
        // filter, so the full list comes back.
        if(getIntent().getStringExtra("lipin")!=null){
            showProgress();
            giftdata(shop_edit.getText().toString().trim(),1);
        }else {
            showProgress();
            inidata(shop_edit.getText().toString().trim(),1);
        }
    }
    /**
     * 获取商品列表
     */
    void inidata(String Goodsname,int PageIndex){
        // CompCode is sent as is and every other value is DES-encrypted. "do" selects the server
        // operation, and the page size is fixed at 20.
        HashMap body=new HashMap<>();
        body.put("CompCode",NaKeApplication.getInstance().getLoginInfo().getCompCode());
        body.put("MasterAccount",DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        if(!TextUtils.isEmpty(Goodsname)){
            body.put("GoodsName", DESEncryption.encrypt(Goodsname));
        }
        if(!TextUtils.isEmpty(classID)){
            body.put("GoodsClass",DESEncryption.encrypt(classID));
        }
        body.put("PageIndex",DESEncryption.encrypt(""+PageIndex));
        body.put("PageSize",DESEncryption.encrypt("20"));
        body.put("do", DESEncryption.encrypt(HttpUrlConstant.GoodsList));
        // The callback reads the Goodsname and PageIndex parameters of this request. The parameter
        // PageIndex hides the field of the same name.
        new SmartClient(ShopManageent.this).post(HttpUrlConstant.Interface(), body, new SmartCallback<ShopManageentResult>() {
            @Override
            public void onSuccess(int i, ShopManageentResult shopManageentResult) {
                // Page 1 replaces the list and records its search word; any later page is
                // appended.
                if(PageIndex== 1){
                    Shop.clear();
                    adapterMain.notifyDataSetChanged();
                    searchName=Goodsname;
                }
                String data = shopManageentResult.getData();
                // The data string is JSON parsed into GoodBean. A null result skips the loop and
                // takes the empty-page branch below.
                GoodBean goodBean=new Gson().fromJson(data,GoodBean.class);
                for (int j=0;goodBean!=null && j<goodBean.getList().size();j++){
                    Shop.add(goodBean.getList().get(j));
                    adapterMain.setList(Shop);
                    // The fall-down layout animation is set only when the reply is not a
                    // load-more, so appended pages do not replay it.
                    if (!refreshLayout.getState().isFooter) {
                        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(ShopManageent.this, R.anim.layout_animation_fall_down);
                        recyclerView.setLayoutAnimation(controller);
                    }
                    adapterMain.notifyDataSetChanged();
                }

                // Only the gesture that is active is finished.
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.getState().isFooter) {
                    refreshLayout.finishLoadMore();
                }

                // The field is updated only when this page had rows. An empty page turns off
                // further load-more and shows "no more records" past page 1, or "no records" on
                // page 1.
                if (goodBean != null && goodBean.getList().size() > 0) {
                    ShopManageent.this.PageIndex=PageIndex;
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    if(PageIndex> 1){
                        showMsg("暂无更多记录");
                    }else {
                        showMsg("暂无记录");
                    }
                }
                // Both the progress dialog and the touch block are cleared on every successful
                // reply.
                dismissProgress();
                mIsRefreshing=false;
            }

            @Override
            public void onFailure(int i, String s) {
                // Both refresh and load-more are finished, so whichever gesture started the
                // request stops spinning; the failure text s is shown.
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
                //刷新结束
                if(refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                dismissProgress();
                mIsRefreshing=false;
                showMsg(s);
            }
        }, ShopManageentResult.class);
    }
    /**
     * 获取礼品列表
     */
    void giftdata(String GiftName,int PageIndex){
        // The gift request also sends the login's ShopID, and uses GiftName and GiftClass as the
        // filter keys.
        HashMap body=new HashMap<>();
        body.put("CompCode",NaKeApplication.getInstance().getLoginInfo().getCompCode());
        if(!TextUtils.isEmpty(GiftName)){
            body.put("GiftName", DESEncryption.encrypt(GiftName));
        }
        if(!TextUtils.isEmpty(classID)){
            body.put("GiftClass",DESEncryption.encrypt(classID));
        }
        body.put("MasterAccount",DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        body.put("ShopID",DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        body.put("PageIndex",DESEncryption.encrypt(""+PageIndex));
        body.put("PageSize",DESEncryption.encrypt("20"));
        body.put("do", DESEncryption.encrypt(HttpUrlConstant.GiftList));
        new SmartClient(ShopManageent.this).post(HttpUrlConstant.Interface(), body, new SmartCallback<GiftListResult>() {
            @Override
            public void onSuccess(int i,GiftListResult giftListResult) {
                // Page 1 empties Gift and records the search word; later pages append.
                if(PageIndex== 1){
                    Gift.clear();
                    searchName=GiftName;
                }
                for (int j=0;giftListResult.getData()!=null && j<giftListResult.getData().size();j++){
                    GiftMessage giftMessage=giftListResult.getData().get(j);
                    // Only the six fields set below are carried into the new object added to Gift.
                    GiftMessage Cash=new GiftMessage("",0,"","","",0);
                    //Cash要跟原数据分离
                    Cash.setGiftName(giftMessage.getGiftName());
                    Cash.setExchangeNum(giftMessage.getExchangeNum());
                    Cash.setGoodsType(giftMessage.getGoodsType());
                    Cash.setPhotoUrl(giftMessage.getPhotoUrl());
                    Cash.setNumber(giftMessage.getNumber());
                    Cash.setID(giftMessage.getID());

                    Gift.add(Cash);
                    giftadapterman.setList(Gift);
                }
                // Unlike the goods path, the animation and notifyDataSetChanged run once after the
                // loop, and only when the layout is not in its load-more state.
                if (!refreshLayout.getState().isFooter) {
                    LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(ShopManageent.this, R.anim.layout_animation_fall_down);
                    recyclerView.setLayoutAnimation(controller);
                    giftadapterman.notifyDataSetChanged();
                }
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.getState().isFooter) {
                    refreshLayout.finishLoadMore();
                }
                // This uses the same page rule as the goods list: PageIndex advances only on a
                // non-empty page, and an empty page ends load-more.
                if (giftListResult.getData() != null && giftListResult.getData().size() > 0) {
                    ShopManageent.this.PageIndex=PageIndex;
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    if(PageIndex> 1){
                        showMsg("暂无更多记录");
                    }else {
                        showMsg("暂无记录");
                    }
                }
                dismissProgress();
                mIsRefreshing=false;
            }

            @Override
            public void onFailure(int i, String s) {
                // Both states are finished without checking which one is active.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dismissProgress();
                mIsRefreshing=false;
                showMsg(s);
            }
        }, GiftListResult.class);
    }
}
