/*
 * Attaches a ProductListFragment to seven views in its layout and detaches them again. No click
 * listeners are installed, so the binding holds only the fragment. The constructor fills the
 * fragment's fields, and unbind() clears them, throwing IllegalStateException if called twice.
 */
package com.lanrobex.app.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductListFragment_ViewBinding implements Unbinder {
    private ProductListFragment target;

    public ProductListFragment_ViewBinding(ProductListFragment target, View source) {
        this.target = target;

        // Field names differ from the layout ids: left_recy is filled from type_recy and rightRecy
        // from shop_recy.
        target.left_recy = Utils.findRequiredViewAsType(source, R.id.type_recy, "field 'left_recy'", RecyclerView.class);
        target.rightRecy = Utils.findRequiredViewAsType(source, R.id.shop_recy, "field 'rightRecy'", RecyclerView.class);
        target.menuLay = Utils.findRequiredViewAsType(source, R.id.menu_lay, "field 'menuLay'", LinearLayout.class);
        target.tvChildClassName = Utils.findRequiredViewAsType(source, R.id.tv_childClassName, "field 'tvChildClassName'", TextView.class);
        // blackView is taken as a plain View, so no class check runs; only a missing id fails.
        target.blackView = Utils.findRequiredView(source, R.id.black_view, "field 'blackView'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.etSearchgoods = Utils.findRequiredViewAsType(source, R.id.et_searchgoods, "field 'etSearchgoods'", EditText.class);
    }

    @Override
    public void unbind() {
        ProductListFragment target = this.target;
        // this.target is nulled before the fields are cleared, so a repeated call is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.left_recy = null;
        target.rightRecy = null;
        target.menuLay = null;
        target.tvChildClassName = null;
        target.blackView = null;
        target.refreshLayout = null;
        target.etSearchgoods = null;
    }
}
