/*
 * Binds the four view fields of the other-functions row holder to views in the inflated row by ID,
 * and resets them to null on unbind. ButterKnife.bind in that holder's constructor resolves this
 * class by name; each required lookup throws when the ID is absent or the view type differs,
 * naming the field.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class AllFunctionsOtherRVAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AllFunctionsOtherRVAdapter.ViewHolder target;

    public AllFunctionsOtherRVAdapter$ViewHolder_ViewBinding(AllFunctionsOtherRVAdapter.ViewHolder target, View source) {
        this.target = target;

        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
        target.IvIcon = Utils.findRequiredViewAsType(source, R.id.IvIcon, "field 'IvIcon'", ImageView.class);
        target.TvIcon = Utils.findRequiredViewAsType(source, R.id.TvIcon, "field 'TvIcon'", TextView.class);
        target.IvSelected = Utils.findRequiredViewAsType(source, R.id.IvSelected, "field 'IvSelected'", ImageView.class);
    }

    @Override
    public void unbind() {
        AllFunctionsOtherRVAdapter.ViewHolder target = this.target;
        // Fails on a repeated unbind, since the target was nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlItem = null;
        target.IvIcon = null;
        target.TvIcon = null;
        target.IvSelected = null;
    }
}
