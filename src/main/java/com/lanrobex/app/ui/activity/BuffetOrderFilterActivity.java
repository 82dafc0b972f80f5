/*
 * Shows the buffet order filter screen. It inflates the layout, binds the toolbar and three text
 * inputs into fields, and then sets the toolbar title.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.selsalor.app.R;

public class BuffetOrderFilterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_billcode)
    EditText et_billcode;

    @BindView(R.id.et_dillnum)
    EditText et_dillnum;

    @BindView(R.id.et_room)
    EditText et_room;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_buffetorder_filter);
        // Binding must follow setContentView, since the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        // Expects the view returned by initToolbar to contain a TextView whose id is title from
        // butterknife's R class. The fixed title text is set on it.
        TextView textView = ((TextView) initToolbar(toolbar).findViewById(butterknife.R.id.title));
        textView.setText("订单筛选");
    }

}
