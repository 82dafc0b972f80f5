/*
 * Attaches a ScanCodeAddedFragment to its barcode view, list and code input, and routes clicks on
 * one further view to the fragment's no-argument onViewClicked(). That view has no fragment field,
 * so the binding keeps it in view7f090986 for unbind(). unbind() clears the three fields and the
 * listener and throws if called twice.
 */
package com.lanrobex.app.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.MZBarView;
import com.selsalor.app.R;

public class ScanCodeAddedFragment_ViewBinding implements Unbinder {
    private ScanCodeAddedFragment target;
    private View view7f090986;

    public ScanCodeAddedFragment_ViewBinding(final ScanCodeAddedFragment target, View source) {
        this.target = target;

        View view;
        target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", MZBarView.class);
        target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
        target.etGoodscode = Utils.findRequiredViewAsType(source, R.id.et_goodscode, "field 'etGoodscode'", EditText.class);
        // This lookup uses the id text from butterknife.R, while the other three lookups use the
        // app's R class.
        view = Utils.findRequiredView(source, butterknife.R.id.text, "method 'onViewClicked'");
        view7f090986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is discarded because onViewClicked takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ScanCodeAddedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mZBarView = null;
        target.recy = null;
        target.etGoodscode = null;

        // Detaching the listener releases the anonymous object that captured target.
        view7f090986.setOnClickListener(null);
        view7f090986 = null;
    }
}
