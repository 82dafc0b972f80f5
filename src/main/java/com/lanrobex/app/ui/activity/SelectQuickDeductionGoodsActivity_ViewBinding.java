/*
 * Connects the activity's annotated fields to views found in its layout and sends clicks on the
 * search icon and the confirm button to onViewClicked. The constructor looks up every view as
 * required, and a missing view stops binding with a message naming the field. The two clickable
 * views are also kept here so that unbind can remove their listeners. unbind clears every bound
 * field and can be used only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectQuickDeductionGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private SelectQuickDeductionGoodsActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these views.
     */
    private View viewIvSearch;
    private View viewTvConfirm;

    @UiThread
    public SelectQuickDeductionGoodsActivity_ViewBinding(SelectQuickDeductionGoodsActivity target) {
        // Uses the window's decor view as the root, so the activity's content must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectQuickDeductionGoodsActivity_ViewBinding(final SelectQuickDeductionGoodsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Fetched as a plain View first so the same reference can be cast for the field and also
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        viewIvSearch = view;
        // ButterKnife's debouncing listener drops a rapid repeat click before forwarding it to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSearchgoods = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchgoods'", EditText.class);
        target.rlSearchContent = Utils.findRequiredViewAsType(source, R.id.rl_search_content, "field 'rlSearchContent'", RoundRelativeLayout.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.leftRecy = Utils.findRequiredViewAsType(source, R.id.left_recy, "field 'leftRecy'", RecyclerView.class);
        target.tvChildClassName = Utils.findRequiredViewAsType(source, R.id.tv_childClassName, "field 'tvChildClassName'", TextView.class);
        target.menuLay = Utils.findRequiredViewAsType(source, R.id.menu_lay, "field 'menuLay'", RelativeLayout.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.rightRecy = Utils.findRequiredViewAsType(source, R.id.right_recy, "field 'rightRecy'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Bound as a plain View with no cast, since only its visibility is changed.
        target.blackView = Utils.findRequiredView(source, R.id.black_view, "field 'blackView'");
        target.tvSelectedgoods = Utils.findRequiredViewAsType(source, R.id.tv_selectedgoods, "field 'tvSelectedgoods'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectQuickDeductionGoodsActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the cleared listener
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ivSearch = null;
        target.etSearchgoods = null;
        target.rlSearchContent = null;
        target.tvCancel = null;
        target.leftRecy = null;
        target.tvChildClassName = null;
        target.menuLay = null;
        target.ivArrow = null;
        target.rightRecy = null;
        target.refreshLayout = null;
        target.blackView = null;
        target.tvSelectedgoods = null;
        target.tvConfirm = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back at the activity.
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
