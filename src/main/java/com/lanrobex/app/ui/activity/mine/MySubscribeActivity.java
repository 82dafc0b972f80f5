/*
 * Fetches the user's subscription list from the server's my_subscribe endpoint and shows it as a
 * vertical list, or shows a placeholder when the request fails or returns nothing. onCreate binds
 * the views, sets the toolbar title and layout manager, then starts the request. initScribe shows
 * a loading indicator, and both callbacks hide it before switching visibility between recycleview
 * and empty_view. setSubscribe attaches a new SubscribeAdapter, which keeps its own copy of the
 * list and renders the service name, subscribe date and expiry for each row.
 */
package com.lanrobex.app.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.MySubscribeBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MySubscribeActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.empty_view)
    RelativeLayout empty_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subscribe);
        // Binding must come after setContentView because it looks up toolbar, recycleview and
        // empty_view in the inflated layout; iniview and setLayoutManager below would otherwise
        // dereference null fields.
        ButterKnife.bind(this);
        iniview();

        // The layout manager is installed before the request starts so the adapter attached later
        // in setSubscribe can lay out rows; a RecyclerView without one draws nothing.
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        initScribe();
    }

    private void initScribe(){
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        // The request carries an empty parameter map, and the callback type expects a BaseResult
        // whose data is a list of MySubscribeBean.
        NetClient.getAsyn(NetClient.getServerAddr() + "/my_subscribe", map, new NetClient.ResultCallback<BaseResult<List<MySubscribeBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<MySubscribeBean>, String, String> result) {
                hideLoading();
                // Null or empty data is handled like a failure, with the list hidden and the
                // placeholder shown, so only a non-empty list reaches setSubscribe.
                if(result.getData() == null || result.getData().isEmpty()){
                    recycleview.setVisibility(View.GONE);
                    empty_view.setVisibility(View.VISIBLE);
                }else{
                    LogUtils.f("List<MySubscribeBean>:" + new Gson().toJson(result.getData()));
                    setSubscribe(result.getData());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtils.f("message:" +message);
                hideLoading();
                recycleview.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setSubscribe(List<MySubscribeBean> beans){
        // The size check is repeated so setSubscribe gives the placeholder for an empty list
        // whatever the caller passes; each call replaces the previous adapter.
        if(beans.size() > 0){
            recycleview.setAdapter(new SubscribeAdapter(beans,MySubscribeActivity.this));
            recycleview.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
        }else {
            recycleview.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化部分控件
     */
    private void iniview() {

        // initToolbar returns the view that holds the title TextView; this local shadows the
        // toolbar field.
        View toolbar = initToolbar(this.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.title);
        title.setText("我的订阅");
    }

    class SubscribeAdapter extends RecyclerView.Adapter<SubscribeAdapter.ViewHolder> {

        /**
         * The constructor clears this list and copies the caller's elements into it, so later adds
         * or removes on the caller's list do not change the row count.
         */
        private List<MySubscribeBean> data = new ArrayList<>();
        private Context context;

        public SubscribeAdapter(List<MySubscribeBean> beans,Context context) {
            data.clear();
            data.addAll(beans);
            this.context = context;
        }

        @Override
        public SubscribeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated against the parent for its layout params but with attachToRoot
            // false, because RecyclerView attaches the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_center_subscribe, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The service name is wrapped in corner brackets, e.g. "Basic" is shown as 【Basic】.
            holder.subscribe_name.setText("【"+data.get(position).getServiceName()+"】");
            holder.subscribe_date.setText(CommonUtils.parseDateNotHHmmss(data.get(position).getCreateTime()));
            // Both 1 and 2 count as permanent and show the fixed permanent text; any other value,
            // including 0, formats passDate as the expiry.
            if(data.get(position).getIsPermanent() == 1 || data.get(position).getIsPermanent() == 2){
                holder.expired_date.setText("永久有效");
            }else{
                holder.expired_date.setText(CommonUtils.parseDateNotHHmmss(data.get(position).getPassDate()));
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Caches the three TextViews once per inflated row so binding does not repeat
         * findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView subscribe_name;
            TextView subscribe_date;//订阅时间
            TextView expired_date;//到期时间

            public ViewHolder(View itemView) {
                super(itemView);
                subscribe_name = itemView.findViewById(R.id.subscribe_name);
                subscribe_date = itemView.findViewById(R.id.subscribe_date);
                expired_date = itemView.findViewById(R.id.expired_date);
            }
        }
    }
}
