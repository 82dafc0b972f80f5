/*
 * Binds the views of a DataSequenceActivity layout to the activity's fields when constructed, and
 * sets those fields back to null on unbind. The one-argument constructor searches the activity
 * window's decor view and delegates to the two-argument constructor, which does all the lookups.
 * unbind works only once, because it clears the stored target first and a second call then finds
 * it null.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class DataSequenceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled. It is null after unbind, which is how a repeated
   * unbind is detected.
   */
  private DataSequenceActivity target;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's current content.
   */
  public DataSequenceActivity_ViewBinding(DataSequenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup in Butterknife raises an exception if the id is absent from source or the
   * view is not of the given class, so a layout without any of these ids fails here at bind time.
   * The quoted field name only labels that error.
   */
  public DataSequenceActivity_ViewBinding(DataSequenceActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_data_one = Utils.findRequiredViewAsType(source, R.id.tv_data_one, "field 'tv_data_one'", TextView.class);
    target.tv_data_two = Utils.findRequiredViewAsType(source, R.id.tv_data_two, "field 'tv_data_two'", TextView.class);
    target.tv_data_three = Utils.findRequiredViewAsType(source, R.id.tv_data_three, "field 'tv_data_three'", TextView.class);
    target.tv_datamark_one = Utils.findRequiredViewAsType(source, R.id.tv_datamark_one, "field 'tv_datamark_one'", TextView.class);
    target.tv_datamark_two = Utils.findRequiredViewAsType(source, R.id.tv_datamark_two, "field 'tv_datamark_two'", TextView.class);
    target.tv_datamark_three = Utils.findRequiredViewAsType(source, R.id.tv_datamark_three, "field 'tv_datamark_three'", TextView.class);
    target.tv_type_one = Utils.findRequiredViewAsType(source, R.id.tv_type_one, "field 'tv_type_one'", TextView.class);
    // The three v_type views are bound as plain View with no cast, so any view class in the layout
    // is accepted for them.
    target.v_type_one = Utils.findRequiredView(source, R.id.v_type_one, "field 'v_type_one'");
    target.tv_type_two = Utils.findRequiredViewAsType(source, R.id.tv_type_two, "field 'tv_type_two'", TextView.class);
    target.v_type_two = Utils.findRequiredView(source, R.id.v_type_two, "field 'v_type_two'");
    target.tv_type_three = Utils.findRequiredViewAsType(source, R.id.tv_type_three, "field 'tv_type_three'", TextView.class);
    target.v_type_three = Utils.findRequiredView(source, R.id.v_type_three, "field 'v_type_three'");
    target.tv_title_one = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tv_title_one'", TextView.class);
    target.tv_title_two = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tv_title_two'", TextView.class);
    target.tv_title_three = Utils.findRequiredViewAsType(source, R.id.tv_title_three, "field 'tv_title_three'", TextView.class);
    target.tv_title_four = Utils.findRequiredViewAsType(source, R.id.tv_title_four, "field 'tv_title_four'", TextView.class);
    // The field lvList is filled from the id lv_list; the field name and the id differ here.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.ll_counttitle = Utils.findRequiredViewAsType(source, R.id.ll_counttitle, "field 'll_counttitle'", LinearLayout.class);
    target.ll_commontitle = Utils.findRequiredViewAsType(source, R.id.ll_commontitle, "field 'll_commontitle'", LinearLayout.class);
    target.ll_type_three = Utils.findRequiredViewAsType(source, R.id.ll_type_three, "field 'll_type_three'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target locally before nulling the field so the fields below can still be cleared.
    DataSequenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any further unbind call throw instead of clearing the
    // fields twice.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; each field must be
    // bound again before it can be used.
    target.toolbar = null;
    target.tv_data_one = null;
    target.tv_data_two = null;
    target.tv_data_three = null;
    target.tv_datamark_one = null;
    target.tv_datamark_two = null;
    target.tv_datamark_three = null;
    target.tv_type_one = null;
    target.v_type_one = null;
    target.tv_type_two = null;
    target.v_type_two = null;
    target.tv_type_three = null;
    target.v_type_three = null;
    target.tv_title_one = null;
    target.tv_title_two = null;
    target.tv_title_three = null;
    target.tv_title_four = null;
    target.lvList = null;
    target.ll_counttitle = null;
    target.ll_commontitle = null;
    target.ll_type_three = null;
  }
}
