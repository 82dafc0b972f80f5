/*
 * Shows a paged list of templates fetched from the server and lets the user pick, edit, delete or
 * add one. iniview wires the views and listeners, then triggers the first load. inidata posts the
 * list request and appends results to Muban, the same list the adapter holds. A tapped row's title
 * and content are copied into titlestr and contentstr, which the save button forwards to
 * SmsSendActivity. The page counter, Muban and mIsRefreshing are shared between the refresh,
 * load-more and network callbacks, and each navigation away from this screen also finishes it.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsalor.app.R;
import com.selsalor.app.adapter.CustomizeTemplateAdapter;
import com.selsalor.app.bean.CustomizeTemplateBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.http.reponse.impl.CustomizeTemplateResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomizeTemplateActivity extends BaseActivity {
    private CustomizeTemplateAdapter adapterMain;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * True from a pull-to-refresh until the list request returns, success or failure; the touch
     * listener reads it to swallow list touches during that window.
     */
    private boolean mIsRefreshing = false;
    @BindView(R.id.baocun)
    LinearLayout bc_btn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.tv_back)
    TextView tv_back;
    /**
     * Set only by a row tap, so while it is still null the save button refuses to continue;
     * contentstr is set alongside it.
     */
    String titlestr = null;
    String contentstr = null;

    /**
     * Backing list shared with the adapter, which receives it in its constructor and again via
     * setList; cleared on pull-to-refresh and appended to by each successful load.
     */
    private List<CustomizeTemplateBean> Muban = new ArrayList<>();

    /**
     * Next page index for load-more. It starts at 2 because the first load and every header
     * refresh request page 1: after the initial load, a pull-up sends 2 and leaves 3, and a header
     * refresh resets it to 2.
     */
    int page = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecttemplate);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since iniview uses the bound views straight away.
        iniview();
    }

    void iniview() {
        add.setVisibility(View.VISIBLE);
        // The progress indicator shown here is dismissed by whichever inidata callback runs first.
        showProgress();
        tvTitle.setText("选择模板");
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SelectMubanActivity.class);
                finish();
            }
        });
        // Load-more is allowed even when the first page doesn't fill the screen, but only through
        // an explicit pull-up, never automatically on scroll.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableAutoLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapterMain = new CustomizeTemplateAdapter(this, Muban);
        recyclerView.setAdapter(adapterMain);
        // For the first load the refresh layout is in neither header nor footer state, so inidata
        // takes its page-1 branch and leaves page unchanged.
        inidata();
        adapterMain.setOnItemClickListener(new CustomizeTemplateAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Nothing is selected on an empty list. Otherwise the strings come from the tapped
                // row's on-screen TextViews, found through the layout manager, rather than from
                // Muban.
                if (Muban.size() == 0) {
                } else {
                    View viewByPosition = recyclerView.getLayoutManager().findViewByPosition(position);
                    TextView title = viewByPosition.findViewById(R.id.title);
                    TextView content = viewByPosition.findViewById(R.id.content);
                    titlestr = title.getText().toString().trim();
                    contentstr = content.getText().toString().trim();
                }
            }

            @Override
            public void onBianJi(int position) {

                // Passes the template's name, content and id from Muban to the editor, then closes
                // this list, so coming back requires a fresh launch.
                Intent intent = new Intent(CustomizeTemplateActivity.this, SmsTemplateAddActivity.class);
                intent.putExtra("title", Muban.get(position).getTempName());
                intent.putExtra("content", Muban.get(position).getTempContent());
                intent.putExtra("id", Muban.get(position).getId());
                startActivity(intent);
                finish();
            }

            @Override
            public void onDel(int position) {
                if (Muban.size() == 0) {
                } else {
                    // The id and title are read from the row's views; the id TextView's text
                    // becomes the Id sent with the delete request.
                    View viewByPosition = recyclerView.getLayoutManager().findViewByPosition(position);
                    TextView id = viewByPosition.findViewById(R.id.id);
                    TextView title = viewByPosition.findViewById(R.id.title);
                    AlertDialog builder = new AlertDialog.Builder(CustomizeTemplateActivity.this)
                            .setCancelable(false).create();
                    Window window = builder.getWindow();
                    // The dialog is shown before its window is customised. AlertDialog installs
                    // its own layout when first shown, so a content view set earlier would be
                    // replaced.
                    builder.show();
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setContentView(R.layout.mydialog);
                    window.setGravity(Gravity.CENTER);
                    window.setWindowAnimations(R.style.dialog_anim);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    TextView dialogtitle = window.findViewById(R.id.dialog_title);
                    TextView dialogcontent = window.findViewById(R.id.dialog_content);
                    TextView btn_yi = window.findViewById(R.id.btn_yi);
                    TextView btn_er = window.findViewById(R.id.btn_er);
                    dialogtitle.setText("确认删除");
                    dialogcontent.setText("确认删除'" + title.getText().toString().trim() + "'吗?");
                    btn_yi.setText("取消");
                    btn_er.setText("确认");
                    btn_yi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            builder.dismiss();
                        }
                    });
                    btn_er.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm posts the delete request; both callbacks close the dialog
                            // and the progress indicator.
                            showProgress();
                            SmartClient client = new SmartClient( CustomizeTemplateActivity.this );
                            HashMap<String, String> map = new HashMap<>();
                            map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
                            map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
                            // Every parameter except CompCode passes through DESEncryption.encrypt
                            // before sending, the same as in the list request built by inidata.
                            map.put("Id", DESEncryption.encrypt(id.getText().toString()));
                            map.put("do", DESEncryption.encrypt(HttpUrlConstant.DeleteTempInfo));
                            client.post(HttpUrlConstant.Interface(),map , new SmartCallback<Result>() {
                                @Override
                                public void onSuccess(int status, Result response) {
                                    builder.dismiss();
                                    // The row is removed only on server success, at the position
                                    // captured when the delete was started.
                                    adapterMain.removeData(position);
                                    showMsg("删除成功");
                                    dismissProgress();
                                }

                                @Override
                                public void onFailure(int status, String msg) {
                                    builder.dismiss();
                                    showMsg(msg);
                                    dismissProgress();
                                }
                            }, Result.class);


                        }
                    });
                }
            }
        });
        bc_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null titlestr means at least one row has been tapped.
                if (titlestr!=null){
                    Intent intent = new Intent(CustomizeTemplateActivity.this, SmsSendActivity.class);
                    intent.putExtra("title", titlestr);
                    intent.putExtra("content", contentstr);
                    startActivity(intent);
                    finish();
                }else {
                    showMsg("请选择一个短信模板");
                }

            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SmsTemplateAddActivity.class);
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the list and redraws it before reloading, so page 1 replaces the old rows
                // instead of being appended after them.
                mIsRefreshing = true;
                Muban.clear();
                adapterMain.notifyDataSetChanged();
                inidata();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // In footer state inidata sends the current page and then advances the counter.
                inidata();
            }
        });
        // Block list touches while a refresh is in progress
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mIsRefreshing) {
                    // Returning true consumes the event so the RecyclerView never sees it; false
                    // lets it be handled normally.
                    return true;
                } else {
                    return false;
                }
            }

        });
    }

    /**
     * Builds and posts one page request, choosing the page from the refresh layout's state at call
     * time. Header state asks for page 1 and resets page to 2. Footer state sends page and then
     * increments it. Any other state, such as the initial load, asks for page 1 without changing
     * page. Every request uses a page size of 20.
     */
    void inidata() {
        SmartClient client = new SmartClient(CustomizeTemplateActivity.this);
        HashMap<String, String> map = new HashMap<>();
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        map.put("do", DESEncryption.encrypt(HttpUrlConstant.GetSmsTempList));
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
        client.post(HttpUrlConstant.Interface(), map, new SmartCallback<CustomizeTemplateResult>() {
            @Override
            public void onSuccess(int status, CustomizeTemplateResult response) {
                // Each returned template is appended to Muban, so a load-more extends the list,
                // and a refresh relies on the list having been cleared first.
                for (int i = 0; i < response.getData().size(); i++) {
                    Muban.add(response.getData().get(i));
                    adapterMain.setList(Muban);
                    adapterMain.notifyDataSetChanged();
                }
                // An empty page shows a message and marks the footer as having no more data, which
                // stops further load-more pulls.
                if (response == null || response.getData().size() <= 0) {
                    showMsg("暂无记录");
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The header or footer animation that started this request is ended according to
                // the layout's current state.
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.getState().isFooter) {
                    refreshLayout.finishLoadMore();
                }
                dismissProgress();
                // Cleared in both callbacks so that a refresh, whether it succeeds or fails, does
                // not leave list touches blocked.
                mIsRefreshing = false;

            }

            @Override
            public void onFailure(int status, String msg) {
                System.out.println("1" + status + "2" + msg);
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.getState().isFooter) {
                    // Undoes the increment made when the footer request was built, so the next
                    // pull-up retries the same page: a failed request for page 2 moves the counter
                    // back from 3 to 2.
                    page--;
                    refreshLayout.finishLoadMore();
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                showMsg(msg);
                dismissProgress();
                mIsRefreshing = false;
            }
        }, CustomizeTemplateResult.class);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, SelectMubanActivity is opened explicitly, the same
        // destination as the back text view's listener.
        super.onBackPressed();
        startActivity(SelectMubanActivity.class);
        finish();
    }


}
