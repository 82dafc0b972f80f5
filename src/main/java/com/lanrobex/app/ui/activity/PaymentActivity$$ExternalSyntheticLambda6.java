/*
 * A click listener that holds a PaymentActivity and six views and hands them to one of that
 * activity's methods on each click.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.suke.widget.SwitchButton;

public final /* synthetic */ class PaymentActivity$$ExternalSyntheticLambda6 implements View.OnClickListener {
    public final /* synthetic */ PaymentActivity f$0;
    public final /* synthetic */ EditText f$1;
    public final /* synthetic */ EditText f$2;
    public final /* synthetic */ ImageView f$3;
    public final /* synthetic */ ImageView f$4;
    public final /* synthetic */ SwitchButton f$5;
    public final /* synthetic */ EditText f$6;

    /**
     * Stores the arguments in order, f$0 to f$6, for use on every later click.
     */
    public /* synthetic */ PaymentActivity$$ExternalSyntheticLambda6(PaymentActivity activity, EditText text, EditText text1,
            ImageView view, ImageView view1, SwitchButton button, EditText text2) {
        this.f$0 = activity;
        this.f$1 = text;
        this.f$2 = text1;
        this.f$3 = view;
        this.f$4 = view1;
        this.f$5 = button;
        this.f$6 = text2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.f$0._lambda$modifyOrderAmount$8$com_lanrobex_app_ui_activity_PaymentActivity(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, view);
    }
}
