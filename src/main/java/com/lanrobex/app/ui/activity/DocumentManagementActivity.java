/*
 * Shows a list screen with a titled toolbar, a vertical RecyclerView and a row of four tab cells.
 * iniview fills the adapter's backing list with twenty placeholder entries named 会员0 to 会员19 and
 * then notifies the adapter. Tapping one of the four tab layouts calls a method that highlights
 * that tab's text and indicator and resets the other three. The list content stays the same
 * whichever tab is picked.
 */
package com.lanrobex.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.DocumentManagementBean;
import com.lanrobex.app.ui.adapter.DocumentManagementAdapter;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DocumentManagementActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.one_view)
    RoundTextView oneView;
    @BindView(R.id.one_text)
    TextView oneText;
    @BindView(R.id.one_lay)
    LinearLayout oneLay;
    @BindView(R.id.two_view)
    RoundTextView twoView;
    @BindView(R.id.two_text)
    TextView twoText;
    @BindView(R.id.two_lay)
    LinearLayout twoLay;
    @BindView(R.id.three_view)
    RoundTextView threeView;
    @BindView(R.id.three_text)
    TextView threeText;
    @BindView(R.id.three_lay)
    LinearLayout threeLay;
    @BindView(R.id.four_view)
    RoundTextView fourView;
    @BindView(R.id.four_text)
    TextView fourText;
    @BindView(R.id.four_lay)
    LinearLayout fourLay;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * documentManagementBeans is the list the adapter was built with. iniview adds to it in place
     * and then calls notifyDataSetChanged, relying on the adapter reading this same list instance.
     */
    DocumentManagementAdapter documentManagementAdapter;
    List<DocumentManagementBean> documentManagementBeans=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documentmanagement);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it uses the bound toolbar and recyclerView.
        iniview();
    }

    private void iniview() {
        // The title is set on the view returned by initToolbar, looked up there by R.id.title.
        View mToolbar = initToolbar(toolbar);
        TextView title=mToolbar.findViewById(R.id.title);
        title.setText("单据管理");

        documentManagementAdapter=new DocumentManagementAdapter(R.layout.documentmenagement_item,documentManagementBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(DocumentManagementActivity.this,RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(documentManagementAdapter);
        // The empty view is registered before any items are added, so it shows only while the list
        // holds no entries.
        documentManagementAdapter.setEmptyView(R.layout.couponempty,recyclerView);

        // Adds twenty entries, with i running from 0 to 19, so the names are "会员0" to "会员19".
        for (int i=0;i<20;i++){
            DocumentManagementBean dt=new DocumentManagementBean();
            dt.setName("会员"+i);
            documentManagementBeans.add(dt);
        }
        documentManagementAdapter.notifyDataSetChanged();

    }

    /**
     * Each tab cell maps to one method; after any click exactly one tab is highlighted.
     */
    @OnClick({R.id.one_lay, R.id.two_lay, R.id.three_lay, R.id.four_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.one_lay:
                one_lay();
                break;
            case R.id.two_lay:
                two_lay();
                break;
            case R.id.three_lay:
                three_lay();
                break;
            case R.id.four_lay:
                four_lay();
                break;
        }
    }
    /**
     * The selected tab gets text and indicator background in #0EC783. The other three get #333333
     * text and a fully transparent background, since #00000000 is ARGB with zero alpha. two_lay,
     * three_lay and four_lay repeat this for their own tab, so a style change must be made in all
     * four.
     */
    void one_lay() {
        oneText.setTextColor(Color.parseColor("#0EC783"));
        oneView.getDelegate().setBackgroundColor(Color.parseColor("#0EC783"));
        twoText.setTextColor(Color.parseColor("#333333"));
        twoView.getDelegate().setBackgroundColor(Color.parseColor("#00000000"));
        threeText.setTextColor(Color.parseColor("#333333"));
        threeView.getDelegate().setBackgroundColor(Color.parseColor("#00000000"));
        fourText.setTextColor(Color.parseColor("#333333"));
        fourView.getDelegate().setBackgroundColor(Color.parseColor("#00000000"));
    }
    void two_lay() {

        // Same pattern as one_lay, with the second tab selected.
        twoText.setTextColor(Color.parseColor("#0EC783"));
        twoView.getDelegate().setBackgroundColor(Color.parseColor("#0EC783"));
        oneText.setTextColor(Color.parseColor("#333333"));
        oneView.getDelegate().setBackgroundColor(Color.parseColor("#00000000"));
        threeText.setTextColor(Color.parseColor("#333333"));
        threeView.getDelegate().setBackgroundColor(Color.parseColor("#00000000"));
        fourText.setTextColor(Color.parseColor("#333333"));
        fourView.getDelegate().setBackgroundColor(Color.parseColor("#00000000"));
    }
    void three_lay() {
        // Same pattern as one_lay, with the third tab selected.
        threeText.setTextColor(Color.parseColor("#0EC783"));
        threeView.getDelegate().setBackgroundColor(Color.parseColor("#0EC783"));
        oneText.setTextColor(Color.parseColor("#333333"));
        oneView.getDelegate().setBackgroundColor(Color.parseColor("#00000000"));
        twoText.setTextColor(Color.parseColor("#333333"));
        twoView.getDelegate().setBackgroundColor(Color.parseColor("#00000000"));
        fourText.setTextColor(Color.parseColor("#333333"));
        fourView.getDelegate().setBackgroundColor(Color.parseColor("#00000000"));
    }
    void four_lay() {
        // Same pattern as one_lay, with the fourth tab selected.
        fourText.setTextColor(Color.parseColor("#0EC783"));
        fourView.getDelegate().setBackgroundColor(Color.parseColor("#0EC783"));
        oneText.setTextColor(Color.parseColor("#333333"));
        oneView.getDelegate().setBackgroundColor(Color.parseColor("#00000000"));
        twoText.setTextColor(Color.parseColor("#333333"));
        twoView.getDelegate().setBackgroundColor(Color.parseColor("#00000000"));
        threeText.setTextColor(Color.parseColor("#333333"));
        threeView.getDelegate().setBackgroundColor(Color.parseColor("#00000000"));
    }

}
