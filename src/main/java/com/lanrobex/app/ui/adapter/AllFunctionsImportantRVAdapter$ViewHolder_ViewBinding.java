/*
 * Assigns the four view fields of the important-functions row holder from the inflated row by view
 * ID and nulls them on unbind. ButterKnife.bind, called from the holder's constructor, picks this
 * class by name; a missing ID or a view of the wrong type throws at once, with the field named in
 * the message.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class AllFunctionsImportantRVAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AllFunctionsImportantRVAdapter.ViewHolder target;

    public AllFunctionsImportantRVAdapter$ViewHolder_ViewBinding(AllFunctionsImportantRVAdapter.ViewHolder target, View source) {
        this.target = target;

        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
        target.IvIcon = Utils.findRequiredViewAsType(source, R.id.IvIcon, "field 'IvIcon'", ImageView.class);
        target.TvIcon = Utils.findRequiredViewAsType(source, R.id.TvIcon, "field 'TvIcon'", TextView.class);
        target.IvSelected = Utils.findRequiredViewAsType(source, R.id.IvSelected, "field 'IvSelected'", ImageView.class);
    }

    @Override
    public void unbind() {
        AllFunctionsImportantRVAdapter.ViewHolder target = this.target;
        // Unbinding twice is rejected; the first call already dropped the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlItem = null;
        target.IvIcon = null;
        target.TvIcon = null;
        target.IvSelected = null;
    }
}
