/*
 * Inflates the item_power_menu layout with no bound views, data or listeners, without attaching it
 * to the container, which the fragment manager adds it to.
 */
package com.lanrobex.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lanrobex.app.common.base.BaseFragment;
import com.selsalor.app.R;

public class NullFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.item_power_menu, container, false);
        return inflate;
    }
}
