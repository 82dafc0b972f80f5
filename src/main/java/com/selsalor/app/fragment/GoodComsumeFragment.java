/*
 * Shows a paged, searchable product list for the host checkout screen and keeps each row's
 * selection in step with the application-wide shopping cart. A search from the keyboard or the
 * search icon resets PageIndex to 1 and calls searchGood. Load-more raises PageIndex and repeats
 * the search with lastGoodName. searchGood posts encrypted parameters, and its callback uses the
 * searchGen counter to drop replies from a search that has since been replaced. Plus and minus
 * taps on a row go through NaKeApplication's cart and then call GetTotal on the host, while the
 * host calls the public methods to redraw rows, reset or set quantities.
 */
package com.selsalor.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;
import com.selsalor.app.adapter.GoodConsumeAdapter;
import com.selsalor.app.bean.DataBean;
import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.GoodManagerResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.ui.XiaoFieShouYinActivity;
import com.selsalor.app.widget.MyItemDecoration;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GoodComsumeFragment extends Fragment {
    @BindView(R.id.good_list)
    UltimateRecyclerView goodRecycle;
    @BindView(R.id.et_goodname)
    EditText etGoodname;
    private Unbinder unbinder;
    /**
     * Backing list handed to the adapter in initView; page results are cleared and appended in
     * place, so the adapter sees them only while this same instance is kept.
     */
    private ArrayList<GoodBean> goodslists;
    MemberMessage memberMessage;
    GoodConsumeAdapter consumeAdapter;
    ArrayList<GoodBean> selectedList;
    /**
     * One-based page number for the next request: new searches set it to 1 and load-more
     * increments it.
     */
    int PageIndex = 1;
    /**
     * Filter of the most recent request, so load-more asks for the next page of that same search.
     */
    String lastGoodName = "";
    /**
     * Raised only when a page-1 request starts; each callback keeps the value it started with and
     * returns early if this has changed. Example: searching "a" sets it to 1 and searching "b"
     * sets it to 2, so a late reply for "a" (1 != 2) is ignored, while load-more pages of "b" keep
     * 2 and are accepted.
     */
    int searchGen = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containe, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_good_cosume, containe, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding because initView uses the bound list and text field.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the network callbacks null-check goodRecycle because a reply
        // can arrive after this.
        unbinder.unbind();
    }

    void initView() {
        goodslists = new ArrayList<>();
        goodRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        MyItemDecoration decoration = new MyItemDecoration();
        goodRecycle.addItemDecoration(decoration);
        // The host activity is cast to XiaoFieShouYinActivity here and in the row callbacks, so
        // hosting this fragment anywhere else fails with ClassCastException.
        consumeAdapter = new GoodConsumeAdapter(getActivity(), goodslists, (XiaoFieShouYinActivity) getActivity());
        goodRecycle.setAdapter(consumeAdapter);
        goodRecycle.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // PageIndex is incremented before the request, and searchGood captures it as the
                // page that the reply belongs to.
                PageIndex++;
                searchGood(lastGoodName);
            }
        });
        goodRecycle.reenableLoadmore();
        etGoodname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Empty input shows a prompt and returns true so the action is consumed and no
                // search runs.
                if (TextUtils.isEmpty(etGoodname.getText().toString().trim())) {
                    ((BaseActivity) getActivity()).showMsg("请输入商品名或简码");
                    return true;
                }
                if (null != keyEvent || (i == EditorInfo.IME_ACTION_DONE) || (i == EditorInfo.IME_ACTION_SEARCH)) {
                    LogUtils.v(" --------------------- " + i + "  " + (null != keyEvent ? keyEvent.getAction() : ""));
                    boolean flag = false;
                    // A hardware Enter arrives with actionId 0 and a key event; only its
                    // ACTION_DOWN starts a search, so the matching ACTION_UP returns false instead
                    // of searching twice.
                    if (null != keyEvent && (keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (i == 0)) {
                        flag = true;
                    } else if ((i == EditorInfo.IME_ACTION_DONE) || (i == EditorInfo.IME_ACTION_SEARCH)) {
                        flag = true;
                    }
                    if (flag) {
                        // Resetting to page 1 makes searchGood start a new generation and makes
                        // the reply replace the list rather than append.
                        PageIndex = 1;
                        LogUtils.d("  开始搜索，未定义按钮");
                        searchGood(etGoodname.getText().toString().trim());
                        return true;
                    }
                }
                return false;
            }
        });
        consumeAdapter.setCallBack(new GoodConsumeAdapter.OnClickCallBack() {
            @Override
            public void onPlusClick(int position) {
                // Position -1 and an empty list are ignored.
                if (goodslists != null && goodslists.size() > 0 && position != -1) {
                    BigDecimal stock = new BigDecimal(goodslists.get(position).getStockNum());
                    BigDecimal selectNum = new BigDecimal(goodslists.get(position).getSelectNumber());
                    // Adding is allowed only while the selected count is strictly below stock
                    // (stock 5, selected 4 passes; selected 5 is refused), unless the goods type
                    // is "2", which skips the stock check.
                    if (stock.compareTo(selectNum) > 0||goodslists.get(position).getGoodsType().equals("2")) {
                        selectedList = NaKeApplication.getSelectedList();
                        // After the cart change every row is redrawn and the host recomputes its
                        // total.
                        NaKeApplication.getInstance().addShopCart(goodslists.get(position));
                        consumeAdapter.notifyDataSetChanged();
                        ((XiaoFieShouYinActivity) getActivity()).GetTotal();
                    }else {
                        ((BaseActivity) getActivity()).showMsg("商品库存不足");
                        return;
                    }
                }
            }

            @Override
            public void onMinusClick(int position) {
                if (goodslists != null && goodslists.size() > 0 && position != -1) {
                    BigDecimal selectNum = new BigDecimal(goodslists.get(position).getSelectNumber());
                    // Removal happens only when the selected count is above zero, so a minus tap
                    // on an unselected row does nothing.
                    if (selectNum.compareTo(new BigDecimal(0)) > 0) {
                        NaKeApplication.getInstance().delShopCart(goodslists.get(position));
                        consumeAdapter.notifyDataSetChanged();
                        ((XiaoFieShouYinActivity) getActivity()).GetTotal();
                    }
                }
            }

            @Override
            public void onGoClick(int position) {

            }
        });
        // First load: page 1 with no name filter.
        searchGood("");

    }

    @OnClick({R.id.iv_search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                if (TextUtils.isEmpty(etGoodname.getText().toString().trim())) {
                    ((BaseActivity) getActivity()).showMsg("请输入商品名或简码");
                } else {
                    // Same validation as the keyboard path; a non-empty term restarts at page 1.
                    PageIndex = 1;
                    searchGood(etGoodname.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * 发起网络请求 查询商品
     */
    private void searchGood(String goodname) {
        lastGoodName = goodname;
        // Only page-1 requests start a new generation; load-more pages belong to the current one.
        if (PageIndex == 1) {
            searchGen++;
        }
        // Generation and page are copied into finals so the callback judges the reply by the
        // values at request time, not by later changes to the fields.
        final int gen = searchGen;
        final int page = PageIndex;
        Map<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // The account name, name filter, page number and action name are DES-encrypted; CompCode
        // is sent as is.
        params.put("MasterAccount", DESEncryption.encrypt(
                NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // An empty name leaves out GoodsName, so the request carries no name filter.
        if (!TextUtils.isEmpty(goodname)) {
            params.put("GoodsName", DESEncryption.encrypt(goodname));
        }
        params.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        // The operation is named by the encrypted "do" field and posted to the shared Interface()
        // URL.
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.GoodsList));
        SmartClient client = new SmartClient(getActivity());
        client.post(HttpUrlConstant.Interface(), params,
                new SmartCallback<GoodManagerResult>() {
                    @Override
                    public void onSuccess(int statusCode, GoodManagerResult response) {
                        // Reply from a search that a newer one has replaced.
                        if (gen != searchGen) {
                            return;
                        }
                        String res = response.getData();
                        // The payload's data field is a JSON string parsed again into DataBean.
                        DataBean dataBean = new Gson().fromJson(res, DataBean.class);
                        for (int i = 0; i < dataBean.getList().size(); i++) {
                            // Each item's point percent is set from its point type before it is
                            // shown.
                            dataBean.getList().get(i).setPointPercent(dataBean.getList().get(i).getPointType());
                        }
                        // Only a first-page reply clears the list; later pages append.
                        if (page == 1 && goodslists != null) {
                            goodslists.clear();
                        }
                        if (dataBean.getList().size() > 0) {
                            if (goodslists != null) {
                                goodslists.addAll(dataBean.getList());
                            }
                            if (consumeAdapter != null) {
                                consumeAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // The toast also appears when a load-more page comes back empty.
                            ToastUtil.show("暂无记录");
                        }
                        // Load-more stays on while more rows remain at 20 per page. Example: total
                        // 45 keeps it on after page 2 (45 > 40) and turns it off after page 3 (45
                        // <= 60).
                        if (response.getTotal() <= page * 20) {
                            if (goodRecycle != null && goodRecycle.isLoadMoreEnabled())
                                goodRecycle.disableLoadmore();
                        } else {
                            if (goodRecycle != null) goodRecycle.reenableLoadmore();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (gen != searchGen) {
                            return;
                        }
                        // A failed request turns load-more off and shows the error if the fragment
                        // is still attached.
                        if (goodRecycle != null && goodRecycle.isLoadMoreEnabled())
                            goodRecycle.disableLoadmore();
                        BaseActivity baseActivity = (BaseActivity) getActivity();
                        if (baseActivity != null) {
                            baseActivity.showMsg(error_msg);
                        }

                    }
                }, GoodManagerResult.class);
    }
    /**
     * Redraws every row after the cart is changed elsewhere; consumeAdapter exists only after
     * initView.
     */
    public void Notify(){
        consumeAdapter.notifyDataSetChanged();
    }

    /**
     * Zeroes every row's selected count, redraws, empties the cart and reloads the first
     * unfiltered page; the search box text is left unchanged.
     */
    public void cleanChert(){
        if (goodslists!=null){
            for (int i =0;i<goodslists.size();i++){
                if (goodslists.get(i).getSelectNumber()>0){
                    goodslists.get(i).setSelectNumber(0);
                }
            }
        }
        if (consumeAdapter != null) {
            consumeAdapter.notifyDataSetChanged();
        }
        PageIndex = 1;
        NaKeApplication.getInstance().clearShopCart();
        searchGood("");
    }
    /**
     * Looks up the good by ID in the loaded list and adds it to the cart either with the given
     * quantity or by the single-item call. Does nothing when the list is null, and a good that is
     * not loaded is added from the bean passed in.
     */
    public void changeNumber(GoodBean goodBean,double number){
        if (goodslists!=null){
            boolean isContains = false;
            for (int i = 0; i < goodslists.size(); i++) {
                if (goodslists.get(i).getGoodsID().equals(goodBean.getGoodsID())) {
                    isContains = true;
                    // BigDecimal.compareTo returns exactly 1 when number > 0. Example: 2.5 uses
                    // the quantity overload, while 0 or a negative number falls back to the
                    // single-item add.
                    if (BigDecimal.valueOf(number).compareTo(BigDecimal.valueOf(0))==1) {
                        NaKeApplication.getInstance().addShopCart(goodslists.get(i),number);
                    }else {
                        NaKeApplication.getInstance().addShopCart(goodslists.get(i));
                    }
                    // Only the matching row is redrawn, and the loop stops at the first ID match.
                    consumeAdapter.notifyItemChanged(i);
                    break;
                }
            }
            if (!isContains){
                if (BigDecimal.valueOf(number).compareTo(BigDecimal.valueOf(0))==1) {
                    NaKeApplication.getInstance().addShopCart(goodBean,number);
                }else {
                    NaKeApplication.getInstance().addShopCart(goodBean);
                }
            }
        }
    }
}
