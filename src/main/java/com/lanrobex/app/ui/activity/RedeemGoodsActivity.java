/*
 * Shows a titled screen with two tabs backed by RabateTurnedOnFragment and RebateUnopenedFragment,
 * switched through a SlidingTabLayout bound to a MyViewPager. onCreate sets the layout, binds the
 * views, and then lets iniview set the title and wire the tabs to the pager.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.MyViewPager;
import com.lanrobex.app.ui.fragment.RabateTurnedOnFragment;
import com.lanrobex.app.ui.fragment.RebateUnopenedFragment;
import com.selsalor.app.R;

import java.util.ArrayList;
import java.util.List;

public class RedeemGoodsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.tablayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    MyViewPager mViewPager;
    /**
     * Tab titles pair with fragmentList by position, so both must keep the same order and the same
     * length.
     */
    String[] tabstr = {"已开启", "未开启"};
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeemgoods);
        // Must come after setContentView and before iniview, which uses the bound toolbar, tab
        // layout and pager.
        ButterKnife.bind(this);
        iniview();

    }


    private void iniview() {
        View tt = initToolbar(toolbar);
        TextView title = tt.findViewById(R.id.title);
        title.setText("兑换商品");

        fragmentList.add(new RabateTurnedOnFragment());
        fragmentList.add(new RebateUnopenedFragment());
        // The cast holds only because fragmentList is created as an ArrayList.
        slidingTabLayout.setViewPager(mViewPager, tabstr, this, (ArrayList<Fragment>) fragmentList);
        // With a limit of 1 the pager keeps one page beside the current one, so with two tabs both
        // fragments stay loaded.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setNoScroll(true);

    }


}
