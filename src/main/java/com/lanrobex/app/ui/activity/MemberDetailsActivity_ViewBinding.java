/*
 * Connects MemberDetailsActivity to its inflated layout. The constructor looks up thirty-one views
 * by resource id, checks each against its expected class and stores it in the matching activity
 * field. It then attaches click handling to four container views, and all four clicks reach one
 * method, target.onViewClicked, with the clicked view passed in. unbind undoes both steps, so it
 * must run only after the constructor and only once. The four clickable views are kept in fields
 * solely so unbind can detach their listeners.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.lanrobex.app.ui.view.WrapGridView;
import com.selsalor.app.R;

public class MemberDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private MemberDetailsActivity target;

    /**
     * These views received click listeners in the constructor. They are held here because unbind
     * must reach them again to remove those listeners, and the activity has no fields for them.
     */
    private View viewLlVipinfo;
    private View viewRlQueryTimeCard;
    private View viewRlHistoricalConsumptionRecords;
    private View viewRlHistoricalRechargeRecords;

    /**
     * Convenience form that searches the whole window through its decor view. It must be called
     * after the activity's content view is set, or the required lookups fail.
     */
    public MemberDetailsActivity_ViewBinding(MemberDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the four anonymous listeners below capture it. Every lookup is
     * required, so a layout missing any id, or holding a view of another class, throws during
     * binding instead of leaving a null field. The quoted description is what the thrown error
     * names.
     */
    public MemberDetailsActivity_ViewBinding(final MemberDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.TvMemberName = Utils.findRequiredViewAsType(source, R.id.TvMemberName, "field 'TvMemberName'", TextView.class);
        target.TvCardID = Utils.findRequiredViewAsType(source, R.id.TvCardID, "field 'TvCardID'", TextView.class);
        target.TvMemberGrade = Utils.findRequiredViewAsType(source, R.id.TvMemberGrade, "field 'TvMemberGrade'", TextView.class);
        target.TvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.TvAvailableBalance, "field 'TvAvailableBalance'", TextView.class);
        target.TvAvailablePoint = Utils.findRequiredViewAsType(source, R.id.TvAvailablePoint, "field 'TvAvailablePoint'", TextView.class);
        target.TvRemainingTimes = Utils.findRequiredViewAsType(source, R.id.TvRemainingTimes, "field 'TvRemainingTimes'", TextView.class);
        target.TvCardBranch = Utils.findRequiredViewAsType(source, R.id.TvCardBranch, "field 'TvCardBranch'", TextView.class);
        target.TvPhone = Utils.findRequiredViewAsType(source, R.id.TvPhone, "field 'TvPhone'", TextView.class);
        target.TvVipBd = Utils.findRequiredViewAsType(source, R.id.TvVipBd, "field 'TvVipBd'", TextView.class);
        target.TvVipStatus = Utils.findRequiredViewAsType(source, R.id.TvVipStatus, "field 'TvVipStatus'", TextView.class);
        target.TvOpenTime = Utils.findRequiredViewAsType(source, R.id.TvOpenTime, "field 'TvOpenTime'", TextView.class);
        target.tvVipmoney = Utils.findRequiredViewAsType(source, R.id.tv_vipmoney, "field 'tvVipmoney'", TextView.class);
        target.TvExpiredTime = Utils.findRequiredViewAsType(source, R.id.TvExpiredTime, "field 'TvExpiredTime'", TextView.class);
        target.TvEmployee = Utils.findRequiredViewAsType(source, R.id.TvEmployee, "field 'TvEmployee'", TextView.class);
        target.TvReferrer = Utils.findRequiredViewAsType(source, R.id.TvReferrer, "field 'TvReferrer'", TextView.class);
        target.llMutyaccount = Utils.findRequiredViewAsType(source, R.id.ll_mutyaccount, "field 'llMutyaccount'", LinearLayout.class);
        target.tvAccounttye1 = Utils.findRequiredViewAsType(source, R.id.tv_accounttye1, "field 'tvAccounttye1'", TextView.class);
        target.tvAccounttye2 = Utils.findRequiredViewAsType(source, R.id.tv_accounttye2, "field 'tvAccounttye2'", TextView.class);
        target.tvAccounttye3 = Utils.findRequiredViewAsType(source, R.id.tv_accounttye3, "field 'tvAccounttye3'", TextView.class);
        target.wgvFunctions = Utils.findRequiredViewAsType(source, R.id.wgv_functions, "field 'wgvFunctions'", WrapGridView.class);
        target.ivIdentify = Utils.findRequiredViewAsType(source, R.id.iv_identify, "field 'ivIdentify'", ImageView.class);
        target.ctivMemHeader = Utils.findRequiredViewAsType(source, R.id.ctiv_mem_header, "field 'ctivMemHeader'", AvatarImageView.class);
        target.tvMemNameShort = Utils.findRequiredViewAsType(source, R.id.tv_mem_name_short, "field 'tvMemNameShort'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
        target.llCar = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'llCar'", LinearLayout.class);
        target.carNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'carNumber'", TextView.class);
        target.tvRemarkdetails = Utils.findRequiredViewAsType(source, R.id.tv_remarkdetails, "field 'tvRemarkdetails'",  TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'",  TextView.class);
        target.tv_staff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tv_staff'",  TextView.class);
        // One local variable is reused for each clickable region: the view is looked up,
        // remembered in its field for unbind, then given a listener.
        view = Utils.findRequiredView(source, R.id.ll_vipinfo, "method 'onViewClicked'");
        viewLlVipinfo = view;
        // DebouncingOnClickListener filters rapid repeated taps before calling doClick. The
        // handler forwards the tapped view, so one activity method can serve all four regions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view =  Utils.findRequiredView(source, R.id.RlQueryTimeCard, "method 'onViewClicked'");
        viewRlQueryTimeCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view =  Utils.findRequiredView(source, R.id.RlHistoricalConsumptionRecords, "method 'onViewClicked'");
        viewRlHistoricalConsumptionRecords = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.RlHistoricalRechargeRecords, "method 'onViewClicked'");
        viewRlHistoricalRechargeRecords = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

    }

    @Override
    public void unbind() {
        // The target is read into a local and the field cleared before anything else. A repeated
        // call therefore hits the exception instead of clearing the fields twice.
        MemberDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references into the view hierarchy.
        // Activity code that touches these fields after unbind will see null.
        target.toolbar = null;
        target.TvMemberName = null;
        target.TvCardID = null;
        target.TvMemberGrade = null;
        target.TvAvailableBalance = null;
        target.TvAvailablePoint = null;
        target.TvRemainingTimes = null;
        target.TvCardBranch = null;
        target.TvPhone = null;
        target.TvVipBd = null;
        target.TvVipStatus = null;
        target.TvOpenTime = null;
        target.tvVipmoney = null;
        target.TvExpiredTime = null;
        target.TvEmployee = null;
        target.TvReferrer = null;
        target.llMutyaccount = null;
        target.tvAccounttye1 = null;
        target.tvAccounttye2 = null;
        target.tvAccounttye3 = null;
        target.wgvFunctions = null;
        target.ivIdentify = null;
        target.ctivMemHeader = null;
        target.tvMemNameShort = null;
        target.tvRemark = null;
        target.llRemark = null;
        target.llCar = null;
        target.carNumber = null;
        target.tvRemarkdetails = null;
        target.tvAddress = null;
        target.tv_staff = null;
        // The anonymous listeners hold the activity, so leaving them attached would keep it
        // reachable from these views. Each listener is removed first, and then the view field is
        // cleared.
        viewLlVipinfo.setOnClickListener(null);
        viewLlVipinfo = null;
        viewRlQueryTimeCard.setOnClickListener(null);
        viewRlQueryTimeCard = null;
        viewRlHistoricalConsumptionRecords.setOnClickListener(null);
        viewRlHistoricalConsumptionRecords = null;
        viewRlHistoricalRechargeRecords.setOnClickListener(null);
        viewRlHistoricalRechargeRecords = null;

    }
}
