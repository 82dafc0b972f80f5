/*
 * Wires MainActivity's two buttons. The constructor finds each required view by id in the given
 * root, stores it in the activity's field and routes its clicks through a debouncing listener to
 * MainActivity.onClick. unbind clears those fields and listeners.
 */
package com.selsalor.shell;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View btnOldView;
    private View btnNewView;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root in which both buttons are looked up.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the message names the field and method
        // that needed it.
        view = Utils.findRequiredView(source, R.id.btn_old, "field 'btnOld' and method 'onClick'");
        target.btnOld = Utils.castView(view, R.id.btn_old, "field 'btnOld'", Button.class);
        btnOldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_new, "field 'btnNew' and method 'onClick'");
        target.btnNew = Utils.castView(view, R.id.btn_new, "field 'btnNew'", Button.class);
        btnNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * A second call throws IllegalStateException, because the first call sets target to null.
     */
    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnOld = null;
        target.btnNew = null;

        btnOldView.setOnClickListener(null);
        btnOldView = null;

        btnNewView.setOnClickListener(null);
        btnNewView = null;
    }
}
