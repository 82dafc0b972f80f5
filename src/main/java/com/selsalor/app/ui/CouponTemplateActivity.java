/*
 * Shows a paged list of coupon templates from the server and lets the user pick one to hand on to
 * SmsSendActivity or, in management mode, add, edit and delete templates. iniview wires the views,
 * adapter, listeners and a broadcast receiver, then calls inidata. inidata posts a list request
 * whose page index depends on whether the refresh layout is in its header (refresh), footer (load
 * more) or idle state. Each response fills the shared Muban list that the adapter displays;
 * IsOnLoadMore decides whether the list is replaced or appended to, and page holds the next page
 * to request. The intent extras "management", "muban" and "modify" switch the mode, the back
 * navigation and an automatic refresh, and a "success" broadcast carrying "modify" also refreshes.
 */
package com.selsalor.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsalor.app.R;
import com.selsalor.app.adapter.CouponTemplateAdapter;
import com.selsalor.app.bean.CouponTemplateBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.http.reponse.impl.CouponTemplateResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponTemplateActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.baocun)
    LinearLayout bc_btn;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.tv_back)
    TextView tv_back;
    private CouponTemplateAdapter adapterMain;
    String title = null;
    /**
     * True means a response is appended to Muban and false means it replaces it. It starts true,
     * so the first load appends to the empty list. Only pull-to-refresh sets it to false, and only
     * load more sets it back to true.
     */
    private boolean IsOnLoadMore = true;
    /**
     * Set only by the pull-to-refresh listener and cleared in both request callbacks; while it is
     * true, the list's touch listener consumes every touch.
     */
    private boolean mIsRefreshing = false;
    /**
     * title, content and id hold the template picked by the last item click. A null title means
     * nothing has been picked, and the save button checks for that.
     */
    String content = null;//优惠券内容
    String user=null;
    String id = null;//优惠券id
    /**
     * The same list instance is given to the adapter, so adding to it or clearing it and then
     * notifying the adapter updates the screen.
     */
    private List<CouponTemplateBean> Muban = new ArrayList<CouponTemplateBean>();
    /**
     * The next page index for load more. It starts at 2 because the first request always asks for
     * page 1, and a header refresh resets it to 2.
     */
    int page = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupontemplate);
        ButterKnife.bind(this);
        iniview();
    }

    void iniview() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("success");
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(mBroadcastReceiver, mIntentFilter);
        // Opened with a "modify" extra, the screen starts a pull-to-refresh animation on the
        // refresh layout.
        if (getIntent().getStringExtra("modify")!=null){
            refreshLayout.autoRefresh();
        }
        tvTitle.setText("选择优惠券");
        // With a "management" extra, the add button is shown and the title changes; the same extra
        // is also passed to the adapter.
        if (getIntent().getStringExtra("management") != null) {
            add.setVisibility(View.VISIBLE);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(CouponHomeActivity.class);
                }
            });
            tvTitle.setText("优惠券管理");
        }
        // The progress indicator shown here is hidden in inidata's success and failure callbacks.
        showProgress();
        // Load more can start even when the list does not fill the screen, but it never starts by
        // itself, so footer pages load only when the user pulls up.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableAutoLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // A non-null "muban" extra sends back navigation to SelectMubanActivity, adds IsCoupon to
        // the list request and is passed to the adapter.
        user=getIntent().getStringExtra("muban");
        if (user!=null){
            tv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(SelectMubanActivity.class);
                    finish();
                }
            });
        }
        String string = getIntent().getStringExtra("management");
        adapterMain = new CouponTemplateAdapter(this, Muban,user,string);
        recyclerView.setAdapter(adapterMain);
        // On the first load the layout is normally idle, so inidata takes its else branch and
        // requests page 1 without changing page.
        inidata();
        adapterMain.setOnItemClickListener(new CouponTemplateAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The guard skips the lookup when Muban is empty.
                if (Muban.size() != 0) {
                    title = Muban.get(position).getTitle();
                    content = Muban.get(position).getMessage();
                    id = Muban.get(position).getId();
                }
            }

            @Override
            public void onBianJi(int position) {
                CouponTemplateBean couponTemplateBean = Muban.get(position);
                Intent intent=new Intent(CouponTemplateActivity.this,CouponHomeActivity.class);
                intent.putExtra("id",couponTemplateBean.getId());
                intent.putExtra("title",couponTemplateBean.getTitle());
                intent.putExtra("type",couponTemplateBean.getType());
                intent.putExtra("volumetype",couponTemplateBean.getVolumeType());
                intent.putExtra("timetype",couponTemplateBean.getTimeType());
                intent.putExtra("volumeday",couponTemplateBean.getDay());
                intent.putExtra("volumenum",couponTemplateBean.getNumber());
                intent.putExtra("limituse",couponTemplateBean.getLimitUse());
                intent.putExtra("limitcollar",couponTemplateBean.getLimitCollar());
                intent.putExtra("minorder",couponTemplateBean.getMinOrder());
                intent.putExtra("message",couponTemplateBean.getMessage());
                intent.putExtra("giftid",couponTemplateBean.getGiftID());
                intent.putExtra("receivemode",couponTemplateBean.getReceiveMode());
                intent.putExtra("receivecost",couponTemplateBean.getReceiveCost());
                intent.putExtra("begintime",couponTemplateBean.getStartTime());
                intent.putExtra("endtime",couponTemplateBean.getEndTime());
                intent.putExtra("money",couponTemplateBean.getMoney());
                intent.putExtra("sendnum",couponTemplateBean.getSendNum());
                intent.putExtra("goodsclassid",couponTemplateBean.getGoodsClassID());
                intent.putExtra("goodsclassname",couponTemplateBean.getGoodsClassName());
                // If the volume type is missing or not a number, ss stays 0 and the goods branch
                // is used. For example, "4" sends the gift id and gift name as goodsname, while
                // "2" sends the goods id and goods name.
                int ss = 0;
                try {
                    ss = Integer.valueOf(couponTemplateBean.getVolumeType());
                }catch (Exception e){
                    e.printStackTrace();
                }
                if (ss==4){
                    intent.putExtra("giftid", couponTemplateBean.getGiftID());
                    intent.putExtra("goodsname", couponTemplateBean.getGiftName());
                }else {
                    intent.putExtra("goodsid", couponTemplateBean.getGoodsID());
                    intent.putExtra("goodsname", couponTemplateBean.getGoodsName());
                }
                startActivity(intent);
            }

            @Override
            public void onDel(int position) {
                // The template id and title come from the text views of the row at this position,
                // not from Muban.
                View item = recyclerView.getLayoutManager().findViewByPosition(position);
                TextView id = item.findViewById(R.id.id);
                TextView titles = item.findViewById(R.id.title);
                AlertDialog alertDialog = new AlertDialog.Builder(CouponTemplateActivity.this)
                        .setCancelable(false)
                        .create();
                Window window = alertDialog.getWindow();
                // The window is customised after show(), because the dialog sets up its own
                // content when it is first shown and would replace a layout set earlier.
                alertDialog.show();
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setContentView(R.layout.mydialog);
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.dialog_anim);
                window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView dialog_title = window.findViewById(R.id.dialog_title);
                TextView dialog_content = window.findViewById(R.id.dialog_content);
                TextView btn_yi = window.findViewById(R.id.btn_yi);
                TextView btn_er = window.findViewById(R.id.btn_er);
                dialog_title.setText("确认删除");
                dialog_content.setText("确认删除" + titles.getText().toString().trim() + "吗?");
                btn_yi.setText("取消");
                btn_er.setText("确认");
                btn_yi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                btn_er.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgress();
                        SmartClient smartClient = new SmartClient(CouponTemplateActivity.this);
                        // CompCode is sent as plain text, while the account, the template id and
                        // the action name are passed through DESEncryption.encrypt.
                        Map<String, String> map = new HashMap<>();
                        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
                        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
                        map.put("VolumeID", DESEncryption.encrypt(id.getText().toString()));
                        map.put("do", DESEncryption.encrypt(HttpUrlConstant.DelNewVolumInfo));
                        smartClient.post(HttpUrlConstant.Interface(), map, new SmartCallback<Result>() {
                            @Override
                            public void onSuccess(int index, Result result) {
                                alertDialog.dismiss();
                                // The deleted row is removed locally at the position the dialog
                                // was opened for, without reloading the list.
                                adapterMain.removeData(position);
                                showMsg("删除成功");
                                dismissProgress();
                            }

                            @Override
                            public void onFailure(int index, String msg) {
                                alertDialog.dismiss();
                                showMsg(msg);
                                dismissProgress();
                            }
                        }, Result.class);
                    }
                });

            }
        });
        bc_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving is allowed only after an item click has set title; id and content come
                // from the same click.
                if (title != null) {
                    Intent intent = new Intent(CouponTemplateActivity.this, SmsSendActivity.class);
                    intent.putExtra("coupontitle", title);
                    intent.putExtra("couponid",id);
                    intent.putExtra("couponcontent",content);
                    startActivity(intent);
                    finish();
                } else {
                    showMsg("请选择一个优惠券模板");
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-to-refresh blocks list touches and switches to replace mode, so the first
                // page overwrites the current list.
                mIsRefreshing = true;
                IsOnLoadMore = false;
                inidata();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Append mode, so the next page is added below the rows already shown.
                IsOnLoadMore = true;
                inidata();
            }
        });
        // Block list touches while a pull-to-refresh is in progress
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mIsRefreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    void inidata() {
        SmartClient smartClient = new SmartClient(this);
        Map<String, String> map = new HashMap<>();
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        map.put("do", DESEncryption.encrypt(HttpUrlConstant.GetNewVolumList));
        if (user!=null){
            map.put("IsCoupon", DESEncryption.encrypt("1"));
        }
        // The refresh layout's state picks the page. In the header state, page 1 is sent and page
        // is reset to 2. In the footer state, the current value is sent and then incremented: if
        // page is 2, "2" is sent and page becomes 3. In any other state, page 1 is sent and page
        // is left unchanged.
        if (refreshLayout.getState().isHeader) {
            page = 2;
            map.put("PageIndex", DESEncryption.encrypt("1"));
            map.put("PageSize", DESEncryption.encrypt("20"));
        } else if (refreshLayout.getState().isFooter) {
            map.put("PageIndex", DESEncryption.encrypt(String.valueOf(page++)));
            map.put("PageSize", DESEncryption.encrypt("20"));
        } else {
            map.put("PageIndex", DESEncryption.encrypt("1"));
            map.put("PageSize", DESEncryption.encrypt("20"));
        }
        smartClient.post(HttpUrlConstant.Interface(), map, new SmartCallback<CouponTemplateResult>() {
            @Override
            public void onSuccess(int index, CouponTemplateResult couponTemplateResult) {
                // On a non-empty result, replace mode clears Muban first and each row is then
                // appended. The adapter is re-set and notified on every pass of the loop.
                if (couponTemplateResult != null && couponTemplateResult.getData().size() > 0) {
                    if (!IsOnLoadMore) {
                        Muban.clear();
                    }
                    for (int i = 0; i < couponTemplateResult.getData().size(); i++) {
                        Muban.add(couponTemplateResult.getData().get(i));
                        adapterMain.setList(Muban);
                        adapterMain.notifyDataSetChanged();
                    }
                } else {
                    // On a null or empty result, the list is emptied only in replace mode. Either
                    // way a message is shown and the footer is marked as having no more data.
                    if (!IsOnLoadMore) {
                        Muban.clear();
                        adapterMain.setList(Muban);
                        adapterMain.notifyDataSetChanged();
                    }
                    showMsg("暂无记录");
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Ends whichever of the refresh or load-more animations caused this request.
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.getState().isFooter) {
                    refreshLayout.finishLoadMore();
                }
                dismissProgress();
                mIsRefreshing = false;
            }

            @Override
            public void onFailure(int index, String msg) {
                // When load more fails, page is decremented to undo the increment made when the
                // request was built, so the same page is asked for next time. For example, a
                // failed request for page 3 leaves page at 3, not 4.
                if (refreshLayout.getState().isFooter) {
                    page--;
                    refreshLayout.finishLoadMore();
                }
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                }
                dismissProgress();
                showMsg(msg);
                mIsRefreshing = false;
            }
        }, CouponTemplateResult.class);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (user!=null){
            startActivity(SelectMubanActivity.class);
            finish();
        }
    }
    /**
     * Refreshes the list only when the "success" broadcast carries a "modify" extra; other
     * "success" broadcasts are ignored.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("modify")!=null){
                refreshLayout.autoRefresh();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }
}
