/*
 * Connects the four views of an experience-account row to the matching fields of
 * ExperienceAccountAdapter.ViewHolder through ButterKnife, and detaches them again on unbind.
 */
package com.lanrobex.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class ExperienceAccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExperienceAccountAdapter.ViewHolder target;

  public ExperienceAccountAdapter$ViewHolder_ViewBinding(ExperienceAccountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout lacks the id, so each of these ids must exist
    // in the row layout given as source.
    target.clVersion = Utils.findRequiredViewAsType(source, R.id.cl_version, "field 'clVersion'", ConstraintLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvVersionname = Utils.findRequiredViewAsType(source, R.id.tv_versionname, "field 'tvVersionname'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ExperienceAccountAdapter.ViewHolder target = this.target;
    // Because target is nulled first, a second unbind call fails with this exception instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clVersion = null;
    target.ivIcon = null;
    target.tvVersionname = null;
    target.tvEmpty = null;
  }
}
