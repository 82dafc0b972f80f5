/*
 * Shows the line items of one consumption order, with totals. initView reads the order code, shop
 * name and operator name from the launching intent and fills the header. It then gives the adapter
 * an empty list and asks the server for the order's details. On success the items are appended to
 * that shared list and the count and amount totals are recomputed over the whole list. An empty
 * reply shows the no-record state and hides the totals bar. PageIndex is never advanced here, so a
 * single request for page 1 is made.
 */
package com.selsalor.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsalor.app.R;
import com.selsalor.app.adapter.CosumeDetailAdapter;
import com.selsalor.app.bean.OrderDetailMessage;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.OrderDetailMessageResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.SodukuListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MemCosumeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ultimate_recycler_view)
    SodukuListView recyclerView;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.total_num)
    TextView totalNum;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.total_rel)
    LinearLayout totalLin;
    /**
     * Unlike the annotated fields, textView and imageView are looked up with findViewById in
     * initView; they are only written in the empty-result branch.
     */
    TextView textView;
    ImageView imageView;
    String             OrderCode;
    ArrayList<OrderDetailMessage> orderMsgeList;
    CosumeDetailAdapter           cosumeDetailAdapter;
    int                           PageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mem_cosume_detail);
        // Binding must happen before initView, because initView writes to the bound TextViews and
        // the list view.
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("消费详情");
        OrderCode=getIntent().getStringExtra("OrderCode");
        String shopName=getIntent().getStringExtra("ShopName");
        String MasterName=getIntent().getStringExtra("MasterName");
        imageView=findViewById(R.id.no_record);
        textView=findViewById(R.id.zanwu);
        tvOperator.setText(MasterName);
        tvShop.setText(shopName);

        orderMsgeList = new ArrayList<OrderDetailMessage>();

        // The adapter keeps this same list instance, so addAll in the callback followed by
        // notifyDataSetChanged is enough to refresh the rows.
        cosumeDetailAdapter = new CosumeDetailAdapter(this, orderMsgeList);
        recyclerView.setAdapter(cosumeDetailAdapter);

        getOrderDetail();
    }

    /**
     * 获取账单详情
     */
    private void getOrderDetail() {
        Map<String, String> params = new HashMap<>();
        // CompCode is sent as is, while every other value, including the operation name under
        // "do", goes through DESEncryption.encrypt.
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("OrderCode", DESEncryption.encrypt(OrderCode));
        params.put("PageIndex", DESEncryption.encrypt(PageIndex+""));

        // "do" selects the server operation; every request in these screens is posted to the same
        // HttpUrlConstant.Interface() address.
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.OrderDetail));
        new SmartClient(this).post(HttpUrlConstant.Interface(), params, new SmartCallback<OrderDetailMessageResult>() {
            @Override
            public void onSuccess(int code, OrderDetailMessageResult result) {
                if(result.getData() != null && result.getData().size() > 0) {
                    orderMsgeList.addAll(result.getData());
                    cosumeDetailAdapter.notifyDataSetChanged();
                    // Totals are summed over every item held in orderMsgeList, not only the page
                    // just received. For example, items (price "12.5", number 2) and (price "3",
                    // number 1) give a count of 3.0 and an amount of 28.0.
                    double mTotalNum=0,mTotalPrice=0;
                    for (int i=0;i<orderMsgeList.size();i++){
                        mTotalNum+=orderMsgeList.get(i).getNumber();
                        // DiscountPrice is a string, so it must parse as a number;
                        // Double.parseDouble throws on a non-numeric or null value.
                        mTotalPrice+=Double.parseDouble(orderMsgeList.get(i).getDiscountPrice())*orderMsgeList.get(i).getNumber();
                    }
                    totalNum.setText(mTotalNum+"");
                    // The amount is rounded half-up to two places, so 10.125 shows as "10.13" and
                    // 28.0 shows as "28.00".
                    totalPrice.setText( BigDecimal.valueOf(mTotalPrice).setScale(2,BigDecimal.ROUND_HALF_UP)+"");
                }else {
                    // Empty-result branch: the placeholder text and icon are shown and the totals
                    // row is hidden instead of showing zeros.
                    textView.setText("暂无记录");
                    imageView.setImageResource(R.mipmap.ico_wrong);
                    totalLin.setVisibility(View.GONE);
                }

            }
            @Override
            public void onFailure(int code, String msg) {
                // A failure only shows the server message; the list and the totals stay as they
                // were.
                showMsg(msg);
            }
        }, OrderDetailMessageResult.class);
    }
}
