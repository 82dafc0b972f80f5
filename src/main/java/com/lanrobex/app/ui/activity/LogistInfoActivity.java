/*
 * Shows the tracking history for a single shipment. The header is filled from the extras orderID,
 * expressName and expressNumber, then GetExpressInfo is requested with expressNumber and
 * expressType. The list and the "no data" label both start hidden: a non-empty answer shows the
 * list, while an empty answer or a failure shows the label. The inner adapter draws each entry as
 * a step on a timeline, with the first row highlighted in red and the divider below the last row
 * hidden.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LogistBean;
import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogistInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_orderId)
    TextView tv_orderId;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_null)
    TextView tv_null;
    @BindView(R.id.lv_list)
    WrapListView lv_list;

    private ArrayList<LogistBean> arrayList = new ArrayList<>();
    private InnerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistinfo);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        View toolbarView = initToolbar(toolbar);
        TextView title = toolbarView.findViewById(R.id.title);
        title.setText("物流信息");

        tv_orderId.setText(getIntent().getStringExtra("orderID"));
        tv_name.setText(getIntent().getStringExtra("expressName"));
        tv_number.setText(getIntent().getStringExtra("expressNumber"));
        adapter = new InnerAdapter(this, arrayList, R.layout.item_logist);
        lv_list.setAdapter(adapter);
        // Both views stay hidden while the request is pending, so neither an empty list nor the
        // "no data" label flashes before the answer arrives.
        lv_list.setVisibility(View.GONE);
        tv_null.setVisibility(View.GONE);
        getTranseList();
    }


    /**
     * 获取物流详情
     */
    private void getTranseList() {

        Map<String, String> map = new HashMap<>();
        // The same extras are read again for the request; a missing extra puts null into the map.
        map.put("ExpressNumber", getIntent().getStringExtra("expressNumber"));
        map.put("ExpressType", getIntent().getStringExtra("expressType"));

        NetClient.postJsonAsyn("GetExpressInfo", map,
                new NetClient.ResultCallback<BaseResult<List<LogistBean>, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<List<LogistBean>, String, String> result) {

                        // Clears the old rows before filling; if the data is null, the "no data"
                        // label is made visible.
                        arrayList.clear();
                        if (result.getData() != null) {
                            List<LogistBean> logistBeans = result.getData();

                            if (logistBeans.size() > 0) {
                                lv_list.setVisibility(View.VISIBLE);
                                arrayList.addAll(logistBeans);
                            } else {
                                tv_null.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tv_null.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        // Failure only reveals the "no data" label; any error text is not shown.
                        tv_null.setVisibility(View.VISIBLE);
                    }

                });
    }


    /**
     * Binds one tracking step per row. It first resets every view to the default grey, non-first
     * look, so a row whose views were set up earlier for position 0 or for the last position does
     * not keep that look.
     */
    class InnerAdapter extends CommonAdapter<LogistBean> {

        public InnerAdapter(Context context, List<LogistBean> userList, int layoutId) {
            super(context, userList, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, LogistBean item, int position) {
            View v_top = holder.getView(R.id.v_top);
            View v_divider = holder.getView(R.id.v_divider);
            TextView tv_status = (TextView) holder.getView(R.id.tv_status);
            TextView tv_time = (TextView) holder.getView(R.id.tv_time);
            FrameLayout fl_hui = (FrameLayout) holder.getView(R.id.fl_hui);
            FrameLayout fl_hong = (FrameLayout) holder.getView(R.id.fl_hong);
            fl_hui.setVisibility(View.VISIBLE);
            fl_hong.setVisibility(View.GONE);
            v_top.setVisibility(View.VISIBLE);
            v_divider.setVisibility(View.VISIBLE);
            tv_status.setTextColor(0xFF666666);
            tv_time.setTextColor(0xFF666666);

            // Only the first row gets the red marker and text and hides the line above it, so the
            // timeline starts at that row.
            if (position == 0) {
                v_top.setVisibility(View.INVISIBLE);
                fl_hui.setVisibility(View.GONE);
                fl_hong.setVisibility(View.VISIBLE);
                tv_status.setTextColor(0xFFEF2766);
                tv_time.setTextColor(0xFFEF2766);
            }

            // Hides the line below the last row; with 3 items, row 0 is red and row 2 has no
            // divider, and with one item both rules apply to the same row.
            if (position == arrayList.size() - 1) {
                v_divider.setVisibility(View.INVISIBLE);
            }

            tv_status.setText(item.getContext());
            // Converts the time from "MM/dd/yyyy HH:mm:ss" to "yyyy-MM-dd HH:mm:ss"; when the
            // conversion returns null, the original time text is shown.
            String newTime = DateUtils.getDate(item.getTime(), "MM/dd/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
            if (newTime != null) {
                tv_time.setText(newTime);
            } else {
                tv_time.setText(item.getTime());
            }
        }
    }

}
