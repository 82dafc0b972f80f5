/*
 * Connects an AddNewMemberActivity to its layout. The constructor looks up each required view by
 * id, type-checks it and stores it into the activity's fields. It also attaches a
 * DebouncingOnClickListener to ten clickable views, and every one of them forwards to the single
 * target.onClick(View). The views that carry a listener are kept in private fields here so
 * unbind() can detach them later. unbind() reverses the whole binding once, and a second call
 * throws.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class AddNewMemberActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() sets it to null and uses that null as
     * its already-cleared marker.
     */
    private AddNewMemberActivity target;

    /**
     * These hold the clickable views so unbind() can remove their listeners. The last five (sex,
     * birthday, level, more info, add member) have no matching activity field, so these fields are
     * the binder's only handle on them.
     */
    private View viewTitleRight;
    private View viewHeader;
    private View viewScanOutMem;
    private View viewScanMem;
    private View viewGetCode;
    private View viewChooseSex;
    private View viewChooseBirthday;
    private View viewChooseLevel;
    private View viewMoreInfo;
    private View viewAddNewMember;

    /**
     * Searches the window's decor view, so it must run after the content view is set; otherwise
     * the required lookups find no views and throw.
     */
    public AddNewMemberActivity_ViewBinding(AddNewMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener captures it and calls target.onClick
     * directly until unbind() detaches the listener.
     */
    public AddNewMemberActivity_ViewBinding(final AddNewMemberActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // A view that is both a field and a click target is found once as a plain View. castView
        // then checks its type for the field, and the same reference is kept for listener removal.
        // The description names both uses, so an error for a missing id says which binding failed.
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        viewTitleRight = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap reaches onClick only once. All listeners call the same
        // method, so the activity must tell actions apart by p0.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_member_head, "field 'ivHeader' and method 'onClick'");
        target.ivHeader = Utils.castView(view, R.id.iv_member_head, "field 'ivHeader'", ImageView.class);
        viewHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType finds and type-checks in one step, and throws if the id is absent
        // or the view is of another class.
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_mem_sex, "field 'tvSex'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_mem_birthd, "field 'tvBirthday'", TextView.class);
        target.tvLevle = Utils.findRequiredViewAsType(source, R.id.tv_mem_vip_level, "field 'tvLevle'", TextView.class);
        target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
        target.etMemName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etMemName'", EditText.class);
        target.etMemPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etMemPhone'", EditText.class);
        target.etTuiJianPeople = Utils.findRequiredViewAsType(source, R.id.et_tuijian_people, "field 'etTuiJianPeople'", EditText.class);
        target.tvZidiyi = Utils.findRequiredViewAsType(source, R.id.tv_zidiyi, "field 'tvZidiyi'", TextView.class);
        target.relInfo = Utils.findRequiredViewAsType(source, R.id.rel_info, "field 'relInfo'", RelativeLayout.class);
        target.linMoreInfo = Utils.findRequiredViewAsType(source, R.id.lin_more_info, "field 'linMoreInfo'", LinearLayout.class);
        target.ivShouqi = Utils.findRequiredViewAsType(source, R.id.iv_shouqi, "field 'ivShouqi'", ImageView.class);
        target.tvShouqi = Utils.findRequiredViewAsType(source, R.id.tv_shouqi, "field 'tvShouqi'", TextView.class);
        target.relTui = Utils.findRequiredViewAsType(source, R.id.rel_tui, "field 'relTui'", RelativeLayout.class);
        target.etOutCard = Utils.findRequiredViewAsType(source, R.id.et_out_card, "field 'etOutCard'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_scan_mem_out, "field 'ivScanOutMem' and method 'onClick'");
        target.ivScanOutMem = Utils.castView(view, R.id.iv_scan_mem_out, "field 'ivScanOutMem'", ImageView.class);
        viewScanOutMem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlOutCard = Utils.findRequiredViewAsType(source, R.id.rl_out_card, "field 'rlOutCard'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_scan_mem, "field 'ivScanMem' and method 'onClick'");
        target.ivScanMem = Utils.castView(view, R.id.iv_scan_mem, "field 'ivScanMem'", ImageView.class);
        viewScanMem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivRightArr3 = Utils.findRequiredViewAsType(source, R.id.right_arr3, "field 'ivRightArr3'", ImageView.class);
        target.relMi = Utils.findRequiredViewAsType(source, R.id.rel_mi, "field 'relMi'", RelativeLayout.class);
        target.relSureMi = Utils.findRequiredViewAsType(source, R.id.rel_sure_mi, "field 'relSureMi'", RelativeLayout.class);
        target.etsure = Utils.findRequiredViewAsType(source, R.id.et_input_sure_mima, "field 'etsure'", EditText.class);
        target.etmima = Utils.findRequiredViewAsType(source, R.id.et_input_mima, "field 'etmima'", EditText.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.et_input_money = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'et_input_money'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'onClick'");
        target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These five rows only get a click listener and set no activity field, so the activity
        // reaches them only through the View passed to onClick.
        view = Utils.findRequiredView(source, R.id.rel_choose_sex, "method 'onClick'");
        viewChooseSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_choose_birthday, "method 'onClick'");
        viewChooseBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_choose_level, "method 'onClick'");
        viewChooseLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_more_info, "method 'onClick'");
        viewMoreInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_new_member, "method 'onClick'");
        viewAddNewMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before any cleanup, so a second
        // call hits the null check and throws instead of touching cleared bindings.
        AddNewMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field means the activity holds no view references after unbind.
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.ivHeader = null;
        target.tvSex = null;
        target.tvBirthday = null;
        target.tvLevle = null;
        target.etCardNum = null;
        target.etMemName = null;
        target.etMemPhone = null;
        target.etTuiJianPeople = null;
        target.tvZidiyi = null;
        target.relInfo = null;
        target.linMoreInfo = null;
        target.ivShouqi = null;
        target.tvShouqi = null;
        target.relTui = null;
        target.etOutCard = null;
        target.ivScanOutMem = null;
        target.rlOutCard = null;
        target.ivScanMem = null;
        target.ivRightArr3 = null;
        target.relMi = null;
        target.relSureMi = null;
        target.etsure = null;
        target.etmima = null;
        target.money = null;
        target.et_input_money = null;
        target.btn_get_code = null;

        // Each listener is removed before its reference is dropped. The views may outlive this
        // binder and would otherwise still call into the activity through the captured target.
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewHeader.setOnClickListener(null);
        viewHeader = null;
        viewScanOutMem.setOnClickListener(null);
        viewScanOutMem = null;
        viewScanMem.setOnClickListener(null);
        viewScanMem = null;
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewChooseSex.setOnClickListener(null);
        viewChooseSex = null;
        viewChooseBirthday.setOnClickListener(null);
        viewChooseBirthday = null;
        viewChooseLevel.setOnClickListener(null);
        viewChooseLevel = null;
        viewMoreInfo.setOnClickListener(null);
        viewMoreInfo = null;
        viewAddNewMember.setOnClickListener(null);
        viewAddNewMember = null;
    }
}
