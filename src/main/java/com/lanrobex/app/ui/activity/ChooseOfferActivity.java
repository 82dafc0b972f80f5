/*
 * Lets the user pick which discount activities apply to a consumption. The caller passes the
 * member id, activity type, amount, oil flag and already-selected activities as intent extras.
 * onCreate reads them, iniview builds the list and its tap handler, and BindActivityListSelect
 * posts a query. processData turns the reply into a list with a birthday section and a general
 * section. Taps add or remove entries in selectedActionList, allowing one selection per category
 * subject to the login's birthday rule. The confirm button returns that list as the RESULT_OK
 * extra "ActivityList".
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.ChooseOfferBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.ActivityBean;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.ui.adapter.ChooseOfferAdapter;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseOfferActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ChooseOfferAdapter chooseOfferAdapter;
    /**
     * Backing list shared with chooseOfferAdapter; it is only changed in place, so
     * notifyDataSetChanged is enough to redraw it.
     */
    List<ChooseOfferBean> chooseOfferBeans=new ArrayList<>();
    /**
     * Supplies BirthdayActivityRule, used when a birthday and a general activity are both picked;
     * when it or its SysArguments is null, no entry is displaced and both stay selected.
     */
    private LoginBean loginBean;
    private String memid="";
    private int activityType=1;
    /**
     * Order amount, compared in cents against each activity's LimitUsedAmount before a tap is
     * accepted.
     */
    private double consumeAmount=0;

    /**
     * Count of birthday items placed so far; they sit at positions 1..birthdatDataIndex under the
     * birthday header at 0.
     */
    private int birthdatDataIndex=0;//生日数据索引
    /**
     * Count of general items placed so far, used as the offset after the general header.
     */
    private int systemDataIndex=0;//普通活动数据索引
    private boolean isOilConsume=false;
    private String oilid="";//油品ID

    //已选择的活动列表
    private ArrayList<ActivityBean> selectedActionList=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseoffer);
        ButterKnife.bind(this);
        loginBean= NewNakeApplication.getInstance().getLoginInfo();
        Intent intent=getIntent();
        if (intent!=null){
            memid=intent.getStringExtra("memberId");
            activityType=intent.getIntExtra("ActivityType",1);
            consumeAmount=intent.getDoubleExtra("ConsumeAmount",0);
            isOilConsume=intent.getBooleanExtra("isoil",false);
            oilid=intent.getStringExtra("oilid");

            // Pre-selected activities from the caller; BindActivityListSelect later swaps these
            // objects for the loaded instances with the same id.
            List<ActivityBean> objData =(List<ActivityBean>)intent.getSerializableExtra("ActivityList");
            selectedActionList.clear();
            if (objData!=null&&objData.size()>0){
                selectedActionList.addAll(objData);
            }

        }
        LogUtils.f("activityType:" + activityType);
        // The adapter must exist before the request is fired, because the request's callbacks
        // write into chooseOfferAdapter.
        iniview();
        BindActivityListSelect();
    }

    private void iniview(){
        View viev= initToolbar(toolbar);
        ((TextView)viev.findViewById(R.id.title)).setText("选择优惠活动");
        ((LinearLayout)viev.findViewById(R.id.ll_finsh_op)).setOnClickListener(view->{
            finish();
        });
        // Rows built with ChooseOfferBean(true, …) carry section titles; the others hold an
        // activityBean.
        chooseOfferAdapter=new ChooseOfferAdapter(R.layout.chooseoffer_content,R.layout.chooseoffer_head,chooseOfferBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        recyclerView.setAdapter(chooseOfferAdapter);
        chooseOfferAdapter.setOnItemChildClickListener((adapter, view, position) -> {

                // The checkbox of the tapped row gives the current state that the tap inverts.
                SmoothCheckBox smoothCheckBox= (SmoothCheckBox)adapter.getViewByPosition(recyclerView,position,R.id.box_view);
                switch (view.getId()) {
                    case R.id.box_view:
                    // Both the checkbox and the row body toggle the activity. The amount check
                    // rounds both sides to cents: 49.999 against a limit of 50 gives 5000 >= 5000
                    // and passes. Below the limit only a toast is shown.
                    case R.id.item:
                        //选中活动
                        ActivityBean activityBean=chooseOfferBeans.get(position).activityBean;
                        //判断是否达到活动规则消费金额
                        //按分四舍五入后比较
                        if(Math.round(consumeAmount*100)>=Math.round(activityBean.getLimitUsedAmount()*100))
                        {
                            //切换当前活动选中状态
                            if (smoothCheckBox.isChecked()){
                                // The new state is the inverse of what the checkbox shows now; the
                                // list is redrawn at the end.
                                activityBean.isSelected=false;
                            }else {
                                activityBean.isSelected=true;
                            }


                            // While scanning the selection, the last birthday (ValidType 4) entry
                            // and the last general entry are remembered. These are complete only
                            // when the loop finishes without finding the tapped bean.
                            boolean contains = false;
                            ActivityBean activityBean_MemJF=null;
                            ActivityBean activityBean_MemBD=null;
                            if(selectedActionList.size()>0)
                            {
                                for (ActivityBean activityBean_mem:selectedActionList) {

                                    // Reference comparison, which matches because loaded beans
                                    // replace the stored ones in BindActivityListSelect. On
                                    // deselect the entry is removed, and the break right after
                                    // stops the for-each from continuing over the changed list.
                                    if(activityBean==activityBean_mem)
                                    {
                                        contains = true;
                                        //取消选中则移除
                                        if(activityBean_mem.isSelected==false)
                                        {
                                            selectedActionList.remove(activityBean_mem);
                                        }

                                        break;
                                    }
                                    if (activityBean_mem.getValidType()==4){//判断生日优惠活动
                                        activityBean_MemBD=activityBean_mem;
                                    }else {
                                        activityBean_MemJF = activityBean_mem;
                                    }
                                }
                            }

                            // A bean that was never stored only needs handling when it has just
                            // been checked.
                            if (!contains)
                            {
                                if (activityBean.isSelected){

                                    // With the JAVA_COMMON_HIDE_KEY flag set, two ActType 1
                                    // activities from different categories cannot be combined. For
                                    // example, a stored general ActType 1 plus a tapped birthday
                                    // ActType 1 is rejected, unchecked again and reported by
                                    // toast.
                                    boolean isNotOverlying = MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false) && activityBean.getActType() == 1 && ((activityBean_MemJF != null && activityBean_MemJF.getActType() == 1 && activityBean_MemJF.getValidType() != activityBean.getValidType())
                                            || (activityBean_MemBD != null && activityBean_MemBD.getActType() == 1 && activityBean_MemBD.getValidType() != activityBean.getValidType()));

                                    if (isNotOverlying){
                                        activityBean.isSelected = false;
                                        ToastUtil.show("无法叠加使用消费满减活动");
                                        chooseOfferAdapter.notifyDataSetChanged();
                                        return;
                                    }

                                    // A birthday pick replaces any stored birthday entry. Only
                                    // when none exists is the stored general entry checked against
                                    // BirthdayActivityRule: rules 1 and 2 both drop it, and any
                                    // other value lets both stand.
                                    if (activityBean.getValidType()==4){//判断选中生日优惠活动

                                        if (activityBean_MemBD!=null){//如已有同类型活动，则清除
                                            activityBean_MemBD.isSelected=false;
                                            selectedActionList.remove(activityBean_MemBD);
                                        }else if (activityBean_MemJF!=null){//没有则按生日活动规则处理
                                            if (loginBean!=null&&loginBean.getSysArguments()!=null){
                                                switch (loginBean.getSysArguments().getBirthdayActivityRule()){
                                                    case 1:
                                                        activityBean_MemJF.isSelected=false;
                                                        selectedActionList.remove(activityBean_MemJF);
                                                        break;
                                                    case 2:
                                                        activityBean_MemJF.isSelected=false;
                                                        selectedActionList.remove(activityBean_MemJF);
                                                        break;
                                                }

                                            }

                                        }

                                    }else {//非生日活动

                                        // Mirror of the birthday branch: a general pick replaces a
                                        // stored general entry, otherwise the stored birthday
                                        // entry is dropped under rules 1 or 2.
                                        if (activityBean_MemJF!=null){//如已有同类型活动，则清除
                                            activityBean_MemJF.isSelected=false;
                                            selectedActionList.remove(activityBean_MemJF);
                                        }else if (activityBean_MemBD!=null){//没有则按生日活动规则处理
                                            if (loginBean!=null&&loginBean.getSysArguments()!=null){
                                                switch (loginBean.getSysArguments().getBirthdayActivityRule()){
                                                    case 1:
                                                        activityBean_MemBD.isSelected=false;
                                                        selectedActionList.remove(activityBean_MemBD);
                                                        break;
                                                    case 2:
                                                        activityBean_MemBD.isSelected=false;
                                                        selectedActionList.remove(activityBean_MemBD);
                                                        break;
                                                }

                                            }

                                        }

                                    }

                                    if (!isNotOverlying){
                                        // The tapped bean is appended only after any displaced
                                        // entry has been removed.
                                        selectedActionList.add(activityBean);
                                    }

                                }
                            }

                            // Redraws so the checkboxes follow every isSelected change, including
                            // those cleared on displaced entries.
                            chooseOfferAdapter.notifyDataSetChanged();
                        }else {
                            ToastUtil.show("未达到活动规则");
                        }
                }

        });
    }

    /**
     * Builds the query for the activity list and fills the screen from the reply. With
     * JAVA_COMMON_HIDE_KEY set, type 2 asks for ActType 2; otherwise it asks for ActTypes [1]
     * without a member or [1,6] with one. With the flag unset, an oil sale asks for ActType 5 with
     * OilID, and anything else asks for the passed activityType.
     */
    private void BindActivityListSelect(){
        Map<String,String> params = new HashMap<>();

        if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)) {
            if (activityType == 2) {
                params.put("ActType", "" + activityType);
            } else if (TextUtils.isEmpty(memid)) {
                params.put("ActTypes", "[1]");
            } else {
                params.put("ActTypes", "[1,6]");
            }
        } else {
            if (isOilConsume) {
                params.put("ActType", "5");
                params.put("OilID", oilid);
            } else {
                params.put("ActType", "" + activityType);
            }
        }

        // A null or empty member id is sent as an empty MemID.
        if(TextUtils.isEmpty(memid))
            params.put("MemID", "");
        else
            params.put("MemID", memid);
        // Only the first page is ever requested here.
        params.put("Page", "1");
        params.put("IsDaughterCard", "" + getIntent().getIntExtra("IsDaughterCard", 0));

        // Member charge requests also send Constant.APIVersionNumber.
        if (getIntent().getBooleanExtra("isMemberCharge", false))
            params.put("APIVersionNumber", Constant.APIVersionNumber);
        showLoading();
        NetClient.postJsonAsyn("BindActivityListSelect", params, new NetClient.ResultCallback<BaseResult<List<ActivityBean>, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<List<ActivityBean>, String, String> response) {
                hideLoading();
                if (response!=null&&response.getData()!=null&&response.getData().size()>0)
                {
                    List<ActivityBean> list= response.getData();

                    if (getIntent().getBooleanExtra("isMemberCharge",false)){
                        // For member charges, activities whose AccountType differs from the extra
                        // are dropped. i-- and s-- keep the index on the element that slid into
                        // the removed slot: with types [1,2,1] and AccountType 1, index 1 is
                        // removed and the former index 2 is tested next.
                        int AccountType =getIntent().getIntExtra("AccountType",0);
                        //移除账户类型不匹配的活动
                        for (int i = 0, s = list.size(); i < s; i++) {
                            if (list.get(i).getAccountType() != AccountType) {
                                list.remove(i--);
                                s--;
                            }

                        }
                    }
                    //设置已选择状态
                    if (selectedActionList!=null&&selectedActionList.size()>0){

                        // Every loaded bean is reset, then those whose id is in the caller's
                        // selection are marked and put in its place. This lets the tap handler's
                        // reference checks match the displayed rows.
                        for (ActivityBean activityBean: list){
                            activityBean.isSelected =false;

                            for (int i = 0; i < selectedActionList.size(); i++) {
                                if (selectedActionList.get(i).getId().equals(activityBean.getId())){
                                    activityBean.isSelected =true;
                                    selectedActionList.set(i,activityBean);
                                    break;
                                }
                            }
                        }

                    }

                    processData(list);

                }else {
                    // A null or empty reply shows the no-data view instead of rows.
                    chooseOfferAdapter.setEmptyView(R.layout.no_data_empty,recyclerView);
                }

            }

            @Override
            public void onFailure(int statusCode, String msg) {
                hideLoading();
                // On failure only the message is shown; the list is left as it was.
                ToastUtil.show(msg);
            }
        });

    }

    /**
     * Rebuilds chooseOfferBeans as a birthday section followed by a general section, whatever the
     * input order. For input G1 (general), B1 (birthday), G2 (general): G1 gives [JF header, G1].
     * B1 puts its header at 0 and itself at 1, giving [BD, B1, JF, G1]. G2 then goes to 1+2+1 = 4.
     */
    private void processData(List<ActivityBean> list){
        chooseOfferBeans.clear();
        // The indices restart because every call rebuilds the list from scratch.
        birthdatDataIndex =0;
        systemDataIndex =0;
        boolean isJF = false;
        boolean isBD = false;
        for (int i = 0, len = list.size(); i < len; i++) {

            ActivityBean activityBean = list.get(i);

            if (activityBean.getValidType()==4){//判断生日优惠活动
                if (!isBD){
                    ChooseOfferBean chooseOfferBean = new ChooseOfferBean(true, "会员生日优惠");
                    chooseOfferBeans.add(0,chooseOfferBean);
                    isBD=true;
                }
            }else {
                if (!isJF) {
                    int Index =0;
                    if (isBD){
                        Index=birthdatDataIndex+1;
                    }

                    ChooseOfferBean chooseOfferBean = new ChooseOfferBean(true, "会员优惠活动");

                    chooseOfferBeans.add(Index,chooseOfferBean);

                    isJF = true;
                }
            }


            ChooseOfferBean item = new ChooseOfferBean(false);
            item.setName(activityBean.getActName());

            item.activityBean = activityBean;
            double limitUsedAmount = activityBean.getLimitUsedAmount();
            double reduceAmount = activityBean.getReduceAmount();
            int isGiveMoney = activityBean.getIsGiveMoney();
            int isGivePoint = activityBean.getIsGivePoint();
            boolean isCoupon=(activityBean.getGiveConpon()!=null&&activityBean.getGiveConpon().size()>0)?true:false;
            String strremark = "";
            boolean start = false;
            // The remark is joined from whichever parts apply, and start records whether a comma
            // is needed. The reduction uses Double.toString, so 10 shows as 10.0, while the other
            // amounts go through CommonUtils.showDouble.
            if (limitUsedAmount > 0) {
                strremark += "消费满" + CommonUtils.showDouble(limitUsedAmount, true) + "元";
                start = true;
            }
            if (reduceAmount > 0) {
                if (start) {
                    strremark += ",";
                }
                strremark += "减" + Double.toString(reduceAmount) + "元";
                start = true;
            }
            if (isGiveMoney == 1) {
                if (start) {
                    strremark += ",";
                }
                strremark += "送" + CommonUtils.showDouble(activityBean.getGiveMoney(), true) + "元";
                start = true;
            }
            if (isGivePoint == 1) {
                if (start) {
                    strremark += ",";
                }
                strremark += "送" + CommonUtils.showDouble(activityBean.getGivePoint(), false) + "积分";
                start = true;
            }

            if (isCoupon){
                // The coupon count is the sum of the entries' quantities: entries of 2 and 3 give
                // 5 coupons.
                int sum=0;
                for (int k = 0,num=activityBean.getGiveConpon().size(); k <num ; k++) {
                    sum+=activityBean.getGiveConpon().get(k).getQty();
                }
                if (start){
                    strremark +=",";
                }
                strremark +="赠送"+sum+"张优惠券";
            }

            item.setRemarks(strremark);

            if (activityBean.getValidType()==4){//判断生日优惠活动
                // Pre-increment, so the first birthday item lands at 1, just below its header.
                chooseOfferBeans.add(++birthdatDataIndex,item);
            }else {
                int Index =1;
                if (isBD){
                    Index=birthdatDataIndex+2;
                }
                // General items start right after the general header, which is at 0 without a
                // birthday section or at birthdatDataIndex+1 with one.
                chooseOfferBeans.add(Index+systemDataIndex++,item);
            }
        }

        chooseOfferAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.rtv_confirm)
    public void onClick() {
        // Always returns RESULT_OK. ActivityList is attached only when something is selected, so a
        // cleared selection comes back without the extra.
        Intent intent=new Intent();
        if(selectedActionList.size()>0)
            intent.putExtra("ActivityList", selectedActionList);
        setResult(RESULT_OK,intent);
        finish();
    }


}
