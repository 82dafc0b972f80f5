/*
 * Shows one goods item passed in by intent, and for items whose type is "1" loads its stock-in
 * records page by page into a list that grows as the user scrolls. Each request is a POST to the
 * shared interface with most values DES-encrypted. A successful response appends to the list
 * shared with the adapter, advances the page counter and turns off load-more once the server total
 * is covered. Stock-in is launched only with the matching permission, and when it returns, paging
 * restarts from page 1 and the added count is summed into the shown stock. Changed stock or price
 * is written onto the launch intent and set as this activity's result.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;
import com.selsalor.app.adapter.GoodsKunCunAdapter;
import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.bean.Permission;
import com.selsalor.app.bean.StockInDetail;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.http.reponse.impl.StockInDetailResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.MaterialDialog;
import com.selsalor.modulebase.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_number)
    TextView tvGoodsNumber;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.rel_goods_count)
    RelativeLayout relGoodsCount;
    @BindView(R.id.btn_ruku)
    Button btnRuku;
    @BindView(R.id.lv_goods_kuncun)
    UltimateRecyclerView recyclerView;

    /**
     * The launch intent, reused as the result intent so the StockNum and price extras build up on
     * one object.
     */
    Intent intent;
    /**
     * The adapter is given this same list instance, so clear or addAll followed by
     * notifyDataSetChanged changes what is shown. Replacing the list with a new object would break
     * that link.
     */
    ArrayList<StockInDetail> data;
    GoodsKunCunAdapter goodAdapter;
    MaterialDialog dialog;
    /**
     * Next page to request, starting at 1; it is always one past the last page loaded.
     */
    int PageIndex = 1;
    GoodBean goodBean;
    /**
     * Set to 1 when the login permissions include the stock-in entry. While it is 0, the stock-in
     * button shows a toast instead of opening the stock-in screen.
     */
    int add=0;
    ArrayList<String>permit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("商品详情");
         // Scans every permission and never resets add, so one match anywhere in the list is
         // enough.
         ArrayList<Permission> permit= NaKeApplication.getInstance().getLoginInfo().getPermissionJson();
        for(int i=0;i<permit.size();i++){
            if("Goods.StockIn.Index".equals(permit.get(i).getConName()))
            {
                add=1;
            }
        }
        intent = getIntent();
        // goodBean must be present in the extras, because every later field read and request uses
        // it.
        goodBean = (GoodBean) intent.getParcelableExtra("goodBean");
        tvGoodsName.setText(goodBean.getGoodsName());
        tvGoodsNumber.setText(goodBean.getGoodsID());
        tvGoodsPrice.setText(goodBean.getPrice());
        tvGoodsCount.setText(goodBean.getStockNum());


        data = new ArrayList<>();
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(mLayoutManager);
        goodAdapter = new GoodsKunCunAdapter(this, data, goodBean.getMeasureUnit());
        View customLoadMoreView = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        goodAdapter.setCustomLoadMoreView(customLoadMoreView);
        recyclerView.setAdapter(goodAdapter);
        recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int maxLastVisiblePosistion, int lastVisibleItemPosition) {
                getStockInLog();
            }
        });
       // Only type "1" goods load records. Any other type hides the count row and the stock-in
       // button and never requests the log.
       if("1".equals(goodBean.getGoodsType())){
            getStockInLog();

        }else {
            relGoodsCount.setVisibility(View.GONE);
            btnRuku.setVisibility(View.GONE);
        }


    }

    private void getStockInLog() {
        HashMap<String, String> map = new HashMap<>();
        // CompCode is sent as plain text, while every other value goes through DESEncryption.
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance()
                .getLoginInfo().getAccountName()));
        map.put("GoodsID", DESEncryption.encrypt(goodBean.getId()));
        map.put("PageIndex", DESEncryption.encrypt(PageIndex + ""));
        map.put("do", DESEncryption.encrypt(HttpUrlConstant.GetStockInLog));
        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), map, new SmartCallback<StockInDetailResult>() {
            @Override
            public void onSuccess(int code, StockInDetailResult response) {
                dismissProgress();
                // Page 1 means a fresh load, either the first one or a reload after stock-in, so
                // old rows are dropped before new ones are appended.
                if (PageIndex == 1) {
                    data.clear();
                }
                // The counter advances even when the page comes back empty, in which case only the
                // message is shown.
                PageIndex++;
                if (response.getData() == null || response.getData().size() <= 0) {
                    showMsg("暂无记录");
                }else {
                    data.addAll(response.getData());
                    goodAdapter.notifyDataSetChanged();
                }

                // 20 records per page: stop loading once all pages are fetched
                if (response.getTotal() <= (PageIndex - 1) * 20) {
                    if (recyclerView.isLoadMoreEnabled()) {
                        recyclerView.disableLoadmore();
                    }
                }
            }

            @Override
            public void onFailure(int code, String err) {
                dismissProgress();
                // On failure, load-more is turned off only when rows already exist. A failed first
                // load leaves it untouched.
                if(data.size()>0){
                    if(recyclerView.isLoadMoreEnabled()){
                        recyclerView.disableLoadmore();
                    }
                }

                showMsg(err);
            }
        }, StockInDetailResult.class);
    }

    @OnClick({R.id.btn_ruku})
    void onClick(View v) {
        // Taps that CommonUtils.isFastClick judges too quick are ignored.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_ruku:
                if(add==1) {
                    // Request code 200 is what onActivityResult checks to recognise this screen's
                    // result.
                    startActivityForResult(new Intent(this, GoodsRuKuActivity.class)
                            .putExtra("goodBean", goodBean), 200);
                }else {
                    ToastUtil.show(this,"未获取权限");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 200) {
            PageIndex=1;
            // Resets the pager and re-enables load-more, which may have been disabled at the last
            // page, before reloading from page 1.
            if (!recyclerView.isLoadMoreEnabled()) {
                recyclerView.reenableLoadmore();
            }
            getStockInLog();
            // Here data is the result Intent parameter, which hides the record list field. Both
            // count and the shown stock text must parse as decimals. BigDecimal keeps the sum
            // exact, so "2.5" plus "10" gives "12.5".
            String s = data.getStringExtra("count");
            BigDecimal oneB = new BigDecimal(s);
            BigDecimal twoB = new BigDecimal(tvGoodsCount.getText().toString());
            BigDecimal addB = oneB.add(twoB);
            tvGoodsCount.setText(String.valueOf(addB));
            // Stores the new stock on the launch intent and returns it as this activity's result.
            this.intent.putExtra("StockNum", String.valueOf(addB));
            setResult(RESULT_OK, this.intent);
        }
    }

    private void changePrice() {
        dialog = new MaterialDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_change_price, null);
        final EditText etPrice = (EditText) view.findViewById(R.id.et_change_price);
        dialog.setContentView(view);
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = etPrice.getText().toString().trim();
                // Empty input keeps the dialog open with an error. Otherwise the dialog closes,
                // and the progress shown here is dismissed by either callback of updateGoodsPrice.
                if (TextUtils.isEmpty(price)) {
                    etPrice.setError("请输入修改价格");
                } else {
                    dialog.dismiss();
                    showProgress();
                    updateGoodsPrice(price);
                }
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void updateGoodsPrice(final String price) {
        HashMap<String, String> map = new HashMap<>();
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        map.put("GoodsID", DESEncryption.encrypt(goodBean.getId()));
        map.put("Price", DESEncryption.encrypt(price));
        map.put("do", DESEncryption.encrypt(HttpUrlConstant.UpdateGoodsPrice));
        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), map, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int code, Result response) {
                dismissProgress();
                // price is the trimmed dialog text, which is displayed and sent back exactly as
                // sent to the server.
                tvGoodsPrice.setText(price);
                // Adds price to the same intent that may already carry StockNum, so the caller
                // receives both values.
                intent.putExtra("price", price);
                setResult(RESULT_OK, intent);
                showMsg("修改成功");
            }

            @Override
            public void onFailure(int code, String err) {
                dismissProgress();
                showMsg(err);
            }
        }, Result.class);
    }
}
