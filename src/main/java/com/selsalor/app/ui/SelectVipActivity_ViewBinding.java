/*
 * Connects SelectVipActivity's annotated view fields to the views with matching IDs in its layout,
 * and clears them again on unbind. The constructor fills all eleven fields from one source view.
 * unbind nulls the same fields and the stored target, and may be called only once.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SelectVipActivity_ViewBinding implements Unbinder {
    private SelectVipActivity target;

    @UiThread
    public SelectVipActivity_ViewBinding(SelectVipActivity target) {
        // The window's decor view is used as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectVipActivity_ViewBinding(SelectVipActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the ID is missing or the view has
        // the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.bc_btn = Utils.findRequiredViewAsType(source, R.id.baocun, "field 'bc_btn'", LinearLayout.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        target.sousuo_lay = Utils.findRequiredViewAsType(source, R.id.sousou_lay, "field 'sousuo_lay'", LinearLayout.class);
        target.boxall = Utils.findRequiredViewAsType(source, R.id.boxall, "field 'boxall'", SmoothCheckBox.class);
        target.saomiao = Utils.findRequiredViewAsType(source, R.id.saomiao, "field 'saomiao'", ImageView.class);
        target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
        target.del_img =  Utils.findRequiredViewAsType(source, R.id.del_img, "field 'del_img'", ImageView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectVipActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.bc_btn = null;
        target.edit = null;
        target.sousuo_lay = null;
        target.boxall = null;
        target.saomiao = null;
        target.add = null;
        target.del_img=null;
        target.tvBack = null;
    }
}
