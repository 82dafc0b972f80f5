/*
 * Wires the four view fields of the homepage list's row holder to views looked up by ID in the
 * inflated row, and clears them on unbind. ButterKnife.bind in the holder's constructor finds this
 * class by name, so the constructor runs once per holder; each lookup throws if its ID is absent
 * or the view is of another type, naming the field in the message.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class AllFunctionsHomepageRVAdapter$ViewHolder_ViewBinding implements Unbinder{
    private AllFunctionsHomepageRVAdapter.ViewHolder target;

    public AllFunctionsHomepageRVAdapter$ViewHolder_ViewBinding(AllFunctionsHomepageRVAdapter.ViewHolder target, View source) {
        this.target = target;

        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
        target.IvIcon = Utils.findRequiredViewAsType(source, R.id.IvIcon, "field 'IvIcon'", ImageView.class);
        target.TvIcon = Utils.findRequiredViewAsType(source, R.id.TvIcon, "field 'TvIcon'", TextView.class);
        target.IvSelected = Utils.findRequiredViewAsType(source, R.id.IvSelected, "field 'IvSelected'", ImageView.class);
    }

    @Override
    public void unbind() {
        AllFunctionsHomepageRVAdapter.ViewHolder target = this.target;
        // A second unbind fails here instead of silently repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlItem = null;
        target.IvIcon = null;
        target.TvIcon = null;
        target.IvSelected = null;
    }
}
