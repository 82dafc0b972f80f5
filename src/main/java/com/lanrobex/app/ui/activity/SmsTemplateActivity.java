/*
 * Shows the user's SMS templates in a paged, pull-to-refresh list, lets the user pick one and hand
 * it back to the calling screen, and gates adding, editing and deleting on permission keys.
 * onCreate binds the views, sets up the toolbar, adapter and listeners, then loads page 1.
 * getSMSMsgTemplateList is the single loader: page 1 replaces the contents of smsTemplateBeans and
 * later pages append to it. The adapter shows that same list, and the selection index points into
 * it. Add and edit open AddSmsTemplateActivity with request code 700, and a successful add, edit
 * or delete reloads page 1.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.data.bean.SmsTemplateBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.adapter.SmsTemplateAdapter;
import com.lanrobex.app.ui.widget.SlideRecyclerView;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsTemplateActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    SlideRecyclerView recyclerView;
    /**
     * The adapter is built over smsTemplateBeans itself, so the UI updates by changing that list
     * and then calling notifyDataSetChanged.
     */
    SmsTemplateAdapter smsTemplateAdapter;
    List<SmsTemplateBean> smsTemplateBeans = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rtv_sms_selected)
    RoundTextView rtvSmsSelected;
    /**
     * -1 means nothing is picked; otherwise it is a row index into smsTemplateBeans. It is not
     * cleared on reload, so onViewClicked checks it against the current size.
     */
    private int selected = -1;
    /**
     * Last page that returned rows; load-more asks for pageIndex + 1. Example: page 1 returns 20
     * rows, so pageIndex = 1 and load-more requests page 2; if page 2 is empty, pageIndex stays 1
     * and the next load-more asks for page 2 again.
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smstemplate);
        ButterKnife.bind(this);
        iniview();
        // Pages are numbered from 1, and page 1 is the one that resets the list.
        getSMSMsgTemplateList(1);
    }

    private void iniview(){
        // The title and the second right-hand button are looked up inside the view returned by
        // initToolbar.
        View view = initToolbar(toolbar);
        TextView title = view.findViewById(R.id.title);
        title.setText("短信模板");
        LinearLayout right_lay = view.findViewById(R.id.right_lay_two);
        ImageView right_img = view.findViewById(R.id.right_img_two);
        right_lay.setVisibility(View.VISIBLE);
        right_img.setImageResource(R.mipmap.add);
        right_lay.setOnClickListener(v -> {
            // Permission is granted when the key is present in the shared permission map; the
            // mapped value is not looked at.
            if(ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.sms.template.add")){
                // Add and edit share request code 700, so onActivityResult handles both the same
                // way.
                startActivityForResult(new Intent(this, AddSmsTemplateActivity.class),700);
            }else{
                ToastUtil.show("没有该功能权限");
            }
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getSMSMsgTemplateList(1);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getSMSMsgTemplateList(pageIndex + 1);
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        smsTemplateAdapter = new SmsTemplateAdapter(R.layout.selectsms_item, smsTemplateBeans);
        recyclerView.setAdapter(smsTemplateAdapter);
        // The empty layout is shown while the list has no rows.
        smsTemplateAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
        smsTemplateAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.del:
                    LogUtils.v("  删除 ");
                    if(ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.sms.template.delete")){
                        new MaterialDialog.Builder(this)
                                .title("是否删除短信模版")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive((dialog, which) -> {
                                    // The row position is captured when the delete icon is tapped,
                                    // and the id is read only when the user confirms.
                                    deleteSMSMsgTemplate(smsTemplateBeans.get(position).getId());
                                })
                                .onNeutral((dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .show();
                    }else{
                        ToastUtil.show("没有该功能权限");
                    }
                    break;
                case R.id.modify:
                    LogUtils.v("  修改  ");
                    if(ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.sms.template.edit")){
                        // The tapped bean is passed as the "modify" extra under the same request
                        // code as add.
                        startActivityForResult(new Intent(this, AddSmsTemplateActivity.class).putExtra("modify",smsTemplateBeans.get(position)),700);
                    }else{
                        ToastUtil.show("没有该功能权限");
                    }
                    break;
            }
        });
        smsTemplateAdapter.setOnItemClickListener((adapter, view12, position) -> {
            LogUtils.v(" 点击了 "+position);
            // A row tap only records the selection and redraws the highlight; the template is
            // returned through the confirm button.
            selected = position;
            smsTemplateAdapter.setSlected(position);
            smsTemplateAdapter.notifyDataSetChanged();
        });
    }

    private void getSMSMsgTemplateList(int loadPageIndex){
        // Values are sent as strings, with a fixed page size of 20 rows.
        Map map = new HashMap();
        map.put("Page",loadPageIndex+"");
        map.put("Rows",20+"");
        NetClient.postJsonAsyn("GetSMSMsgTemplateList", map, new NetClient.ResultCallback<BaseResult<CommonListBean<SmsTemplateBean>, String,String>>() {
            @Override
            public void onSuccess(int Code, BaseResult<CommonListBean<SmsTemplateBean>, String, String> Res) {
                LogUtils.d("  成功了 ");
                // The list is cleared inside the callback rather than before the request, so the
                // old rows stay visible while page 1 loads.
                if(loadPageIndex == 1){
                    smsTemplateBeans.clear();
                }
                // Either indicator may have started this load, so each is finished only if it is
                // the active one.
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.getState().isFooter) {
                    refreshLayout.finishLoadMore();
                }
                // An empty page leaves both the list and pageIndex unchanged; getData() is
                // dereferenced without a null check.
                if(Res.getData().getList()!=null && Res.getData().getList().size() > 0){
                    smsTemplateBeans.addAll(Res.getData().getList());
                    pageIndex = loadPageIndex;
                }
                smsTemplateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                ToastUtil.show(msg);
                // On failure the list is left as it was, and only the refresh or load-more
                // indicator is stopped.
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.getState().isFooter) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int data, Intent intent) {
        super.onActivityResult(requestCode, data, intent);
        // 700: a template was added or edited, reload the first page
        if (data == Activity.RESULT_OK && requestCode == 700) {
            getSMSMsgTemplateList(1);
        }
    }

    @OnClick(R.id.rtv_sms_selected)
    public void onViewClicked() {
        // This covers both no selection and an index left over from a larger list. Example: with
        // selected = 25, a refresh that returns only 20 rows makes the index out of range, so a
        // toast is shown instead.
        if(selected == -1 || selected >= smsTemplateBeans.size()){
            ToastUtil.show("请先选择模板");
            return;
        }
        SmsTemplateBean templateBean = smsTemplateBeans.get(selected);
        // If the bean is null the screen still finishes without setting a result, so the caller
        // receives the default cancelled result.
        if(templateBean != null){
            LogUtils.v("  "+templateBean.getTempName());
            Intent intent = new Intent();
            intent.putExtra("smsTemplate",templateBean);
            setResult(Activity.RESULT_OK,intent);
        }
        finish();
    }

    private void deleteSMSMsgTemplate(String id){
        // The loading indicator stays up until either callback hides it.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("Id", id);
        NetClient.postJsonAsyn("DeleteSMSMsgTemplate", map, new NetClient.ResultCallback<BaseResult<CommonListBean<String>, String,String>>() {
            @Override
            public void onSuccess(int Code, BaseResult<CommonListBean<String>, String, String> Res) {
                hideLoading();
                LogUtils.d("  成功了 ");
                ToastUtil.show("删除模板成功");

                // After a delete the whole list is reloaded from page 1 rather than removing the
                // row locally.
                getSMSMsgTemplateList(1);
            }

            @Override
            public void onFailure(int errCode, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

}
