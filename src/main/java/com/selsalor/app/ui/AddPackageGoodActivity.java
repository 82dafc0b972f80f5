/*
 * Lets the user pick goods and return them to the caller: a package list by default, or counted
 * goods when the "level" extra is true. Package mode fetches a searchable list page by page with
 * load-more, while counted mode fetches one unpaged list per search. Quantities live in the
 * application-wide cart on NaKeApplication, which both the main list adapter and the bottom-sheet
 * adapter display, so every plus or minus refreshes both adapters and recomputes the totals.
 * Tapping the tips view returns a copy of the cart as the "list" extra with RESULT_OK, and
 * destroying the screen empties the cart.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;
import com.selsalor.app.adapter.AddPageAdapter;
import com.selsalor.app.adapter.SelectAdapter;
import com.selsalor.app.bean.DataBean;
import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.bean.SingleGood;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.GoodManagerResult;
import com.selsalor.app.http.reponse.impl.UniqueCountGoodResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class AddPackageGoodActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_core_word)
    EditText etCoreWord;
    @BindView(R.id.add_list)
    UltimateRecyclerView addList;
    @BindView(R.id.centerContextLayout)
    BottomSheetLayout centerContextLayout;
    /**
     * Inflated once in initView; building it also creates selectAdapter and rvSelected.
     */
    private View bottomSheet;
    AddPageAdapter addPageAdapter;
    private SelectAdapter selectAdapter;
    private RecyclerView rvSelected;
    /**
     * Rows shown by addPageAdapter; always cleared and refilled in place, so the adapter keeps
     * holding the same list instance.
     */
    ArrayList<GoodBean> datas;
    /**
     * Chooses counted-goods mode when true, read from the "level" intent extra.
     */
    boolean level;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvCost)
    TextView tvCost;

    /**
     * Cart total from the last GetTotal call, after precision is applied.
     */
    BigDecimal price;

    /**
     * Next page to request in package mode; reset to 1 for a new search and advanced only after a
     * non-empty page arrives.
     */
    int PageIndex = 1;

    /**
     * Term of the latest package search, reused by load-more so later pages keep the same filter.
     */
    String searchKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_package_good);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The sheet must be built before the list callbacks can fire, because creating it sets
     * selectAdapter, which those callbacks notify.
     */
    void initView() {
        if (bottomSheet == null) {
            bottomSheet = createBottomSheetView();
        }

        level = getIntent().getBooleanExtra("level", false);
        if (level) {
            tvTitle.setText("添加计次商品");
        } else {
            tvTitle.setText("添加套餐商品");
        }

        datas = new ArrayList<>();
        addList.setLayoutManager(new LinearLayoutManager(this));

        addPageAdapter = new AddPageAdapter(AddPackageGoodActivity.this,datas);

        addList.setAdapter(addPageAdapter);

        View errorView = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        // This layout is passed to the adapter as its custom load-more view.
        addPageAdapter.setCustomLoadMoreView(errorView);

        addPageAdapter.setCallBack(new AddPageAdapter.OnClickCallBack() {
            @Override
            public void onPlusClick(int position) {
                // The tapped row's good goes into the shared cart; both adapters are refreshed
                // because both show cart quantities.
                NaKeApplication.getInstance().addShopCart(datas.get(position));
                addPageAdapter.notifyDataSetChanged();
                selectAdapter.notifyDataSetChanged();
                GetTotal();
            }

            @Override
            public void onMinusClick(int position) {
                NaKeApplication.getInstance().delShopCart(datas.get(position));
                addPageAdapter.notifyDataSetChanged();
                selectAdapter.notifyDataSetChanged();
                GetTotal();
            }
        });

        etCoreWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Hardware key events and the done and search actions get through this first
                // check; other IME actions return false so the keyboard handles them.
                if (keyEvent != null || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtils.v(" --------------------- "+actionId+"  "+(keyEvent != null ? keyEvent.getAction() : ""));
                    // A hardware Enter arrives with action ID KeyEvent.KEYCODE_UNKNOWN (0); only
                    // its key-down runs the search, so the key-up falls through to return false
                    // instead of searching again.
                    if ((keyEvent != null && (keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (actionId == KeyEvent.KEYCODE_UNKNOWN))
                            || actionId == EditorInfo.IME_ACTION_DONE
                            || actionId == EditorInfo.IME_ACTION_SEARCH) {

                        // A new search restarts paging, so the success handler replaces the rows
                        // instead of appending.
                        PageIndex = 1;
                        String key = etCoreWord.getText().toString().trim();
                        if (level) {
                            getUniqueCountGood(key);
                        } else {
                            searchGood(key);
                        }

                        hideKeyboard();
                        return true;
                    }
                }

                return false;
            }
        });

        // Only package mode pages, so counted mode gets no load-more listener and loads its
        // matches in a single request.
        if (level) {
            getUniqueCountGood("");
        } else {
            addList.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
                @Override
                public void loadMore(int i, int i1) {
                    // PageIndex already points past the loaded pages, so this asks for the next
                    // one using the last search term.
                    searchGood(searchKey);
                }
            });
            addList.reenableLoadmore();
            searchGood("");
        }
    }

    /**
     * The search icon repeats the editor's search, the tips view returns the cart and closes the
     * screen, and the bottom button toggles the cart sheet.
     */
    @OnClick({R.id.iv_search,R.id.tvTips,R.id.bt_bottom})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                PageIndex = 1;
                String key = etCoreWord.getText().toString().trim();
                if (level) {
                    getUniqueCountGood(key);
                } else {
                    searchGood(key);
                }
                hideKeyboard();
                break;
            case R.id.tvTips:
                // The result is a new ArrayList, so clearing the cart in onDestroy does not empty
                // the list handed back.
                ArrayList<GoodBean> selectList = new ArrayList<>();
                selectList.addAll(NaKeApplication.getSelectedList());
                if (selectList.size() == 0) {
                    ToastUtil.show(this,"请选择商品");
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("list",selectList);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.bt_bottom:
                showBottomSheet();
                break;
        }
    }

    /**
     * Requests one package page for a name filter. A non-empty page replaces the rows when
     * PageIndex is 1 and is appended otherwise, then PageIndex advances; an empty first page shows
     * a message and empties the list, while an empty later page just stops load-more.
     */
    private void searchGood(String GoodsName) {
        searchKey = GoodsName;

        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // Every value except CompCode is DES-encrypted before sending.
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        if (!TextUtils.isEmpty(GoodsName))
            params.put("GoodsName", DESEncryption.encrypt(GoodsName));
        params.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.GoodsList));

        SmartClient smartClient = new SmartClient(this);
        smartClient.post(HttpUrlConstant.Interface(), params, new SmartCallback<GoodManagerResult>() {
            @Override
            public void onSuccess(int code, GoodManagerResult response) {
                dismissProgress();

                if (response.getData() != null) {
                    String data = response.getData();

                    Gson gson = new Gson();
                    // The data field holds JSON text that is parsed into a DataBean here.
                    DataBean dataBean = gson.fromJson(data, DataBean.class);

                    if (dataBean != null && dataBean.getList().size() > 0) {

                        // Only the first page replaces the rows; later pages append.
                        if (PageIndex == 1) {
                            datas.clear();
                        }

                        // Advancing before the check below makes PageIndex - 1 the count of pages
                        // loaded so far.
                        PageIndex++;
                        datas.addAll(dataBean.getList());

                        addPageAdapter.notifyDataSetChanged();
                        // Load-more stays on while the total exceeds pages loaded times 20: with a
                        // total of 45, after page 2 PageIndex is 3 and 40 < 45 keeps it on; after
                        // page 3, 60 ≥ 45 turns it off.
                        if (response.getTotal() <= (PageIndex - 1) * 20) {
                            if (addList.isLoadMoreEnabled()) {
                                addList.disableLoadmore();
                            }
                        } else {
                            addList.reenableLoadmore();
                        }

                    } else {
                        if (PageIndex == 1) {
                            showMsg("暂无商品");
                            datas.clear();
                            addPageAdapter.notifyDataSetChanged();
                        } else {
                            addList.disableLoadmore();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgress();
                // After a failure load-more stays off until a later successful search turns it
                // back on.
                if (addList.isLoadMoreEnabled()) {
                    addList.disableLoadmore();
                }
                showMsg(msg);
            }
        }, GoodManagerResult.class);
    }

    /**
     * Fetches counted goods for a code in one request; initView passes an empty code. With no
     * paging, a response with data always replaces the rows.
     */
    private void getUniqueCountGood(String GoodsCode) {
        showProgress();

        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("GoodsCode", DESEncryption.encrypt(GoodsCode));
        params.put("CardIDorMobile", DESEncryption.encrypt("0000"));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.GetServiceGood));

        SmartClient smartClient = new SmartClient(this);
        smartClient.post(HttpUrlConstant.Interface(), params, new SmartCallback<UniqueCountGoodResult>() {
            @Override
            public void onSuccess(int code, UniqueCountGoodResult response) {
                dismissProgress();

                if (response.getData() != null) {
                    // An empty result still reaches the clear below, so earlier rows don't stay on
                    // screen.
                    if (response.getData().size() == 0) {
                        showMsg("没有找到商品");
                    }
                    datas.clear();
                    for (int j = 0; j < response.getData().size(); j++) {
                        SingleGood singleGood = response.getData().get(j);
                        // Each server item becomes a GoodBean; the point flag and goods type are
                        // passed as strings.
                        GoodBean goodBean = new GoodBean(singleGood.getGoodsName(),
                                singleGood.getGoodsCode(), singleGood.getGoodsID(), singleGood.getIsPoint() + "",
                                singleGood.getPrice(), singleGood.getStockNum(), singleGood.getUnitPrice(),
                                singleGood.getPointPercent(), singleGood.getGoodsType() + "");

                        datas.add(goodBean);
                    }


                    // New beans don't carry cart quantities, so each cart entry's quantity is
                    // copied onto every row with the same id, checking every row against every
                    // cart entry.
                    if (NaKeApplication.getSelectedList().size() > 0) {

                        for (int i = 0; i < NaKeApplication.getSelectedList().size(); i++) {
                            for (int j = 0; j < datas.size(); j++) {
                                if (datas.get(j).getId().equals(NaKeApplication.getSelectedList().get(i).getId())) {
                                    datas.get(j).setSelectNumber(NaKeApplication.getSelectedList().get(i).getSelectNumber());
                                }
                            }
                        }
                    }
                    addPageAdapter.notifyDataSetChanged();
                } else {
                    showMsg("没有找到商品");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgress();
                showMsg(msg);
            }
        }, UniqueCountGoodResult.class);
    }

    /**
     * Builds the cart sheet. Inflating against the decor view with attach false gives the layout
     * its params without adding the view. The clear button zeroes row quantities, empties the cart
     * and closes the sheet; the selectAdapter callbacks change cart quantities and refresh both
     * lists.
     */
    private View createBottomSheetView() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.layout_bottom_sheet,
                        (ViewGroup) getWindow().getDecorView(), false);
        rvSelected = view.findViewById(R.id.selectRecyclerView);
        rvSelected.setLayoutManager(new LinearLayoutManager(this));

        TextView tv = view.findViewById(R.id.clear);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rows with a quantity above zero are reset; the cart itself is emptied
                // separately below.
                for (int j = 0; j < datas.size(); j++) {
                    if (datas.get(j).getSelectNumber() > (double)0) {
                        datas.get(j).setSelectNumber((double)0);
                    }
                }
                NaKeApplication.getInstance().clearShopCart();
                addPageAdapter.notifyDataSetChanged();
                GetTotal();
                // The sheet is showing when clear is tapped, so this call closes it.
                showBottomSheet();
            }
        });

        selectAdapter = new SelectAdapter(this, NaKeApplication.getSelectedList(), "111");
        selectAdapter.setCallBack(new SelectAdapter.OnClickCallBack() {
            @Override
            public void onPlusClick(int position) {
                // Plus and minus in the sheet act on the cart entry at that position and refresh
                // the main list as well.
                NaKeApplication.getInstance().addShopCart(NaKeApplication.getSelectedList().get(position));
                selectAdapter.notifyDataSetChanged();
                GetTotal();
                addPageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onMinusClick(int position) {
                NaKeApplication.getInstance().delShopCart(NaKeApplication.getSelectedList().get(position));
                selectAdapter.notifyDataSetChanged();
                addPageAdapter.notifyDataSetChanged();
                GetTotal();
                // Removing the last item closes the now-empty sheet.
                if (NaKeApplication.getSelectedList().size() == 0) {
                    showBottomSheet();
                }
            }

            @Override
            public void onItemClick(int position) {

            }
        });
        rvSelected.setAdapter(selectAdapter);
        return view;
    }

    /**
     * Sums price times selected quantity over the cart in BigDecimal, then passes the result
     * through CommonUtils.CheckPrecision with the login's money precision. Example: a good priced
     * 12.5 with quantity 2 plus one priced 3 with quantity 1 gives 28.0 before precision and a
     * count of 3.
     */
    public void GetTotal() {

        ArrayList<GoodBean> shopList = NaKeApplication.getSelectedList();

        price = new BigDecimal(0);
        double count = 0;

        for (GoodBean bean : shopList) {
            BigDecimal temp = new BigDecimal(bean.getPrice());
            price = price.add(temp.multiply(new BigDecimal(bean.getSelectNumber())));
            count = count + bean.getSelectNumber();
        }

        price = CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(),price+"");

        tvCost.setText("¥" + price);
        // The count is cast to int for display, so a total quantity of 2.5 shows as 2.
        tvCount.setText((int) count + "");
    }

    /**
     * Toggles the cart sheet: closes it if showing, otherwise opens it only when the cart has
     * items. selectAdapter is refreshed either way.
     */
    public void showBottomSheet() {
        if (centerContextLayout.isSheetShowing()) {
            centerContextLayout.dismissSheet();
        } else {
            if (NaKeApplication.getSelectedList().size() != 0) {
                centerContextLayout.showWithSheetView(bottomSheet);
            }
        }
        selectAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cart lives on the application, so without this the picks would still be in it the
        // next time it is used.
        NaKeApplication.getInstance().clearShopCart();
    }
}
