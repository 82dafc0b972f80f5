/*
 * Inventory menu screen with two large buttons, each with a bold title line above a description.
 * Both buttons launch their next screen with ActivityType 1: quick inventory opens
 * SingleInVentoryActivity and normal inventory opens MerchandisePurchaseActivity. The lifecycle
 * overrides only log before calling the superclass.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;

public class ProductInVentoryActivity extends BaseActivity {

    @BindView(R.id.rtv_quick_inventory)
    public RoundTextView rtvQuickInventory;
    @BindView(R.id.rtv_normal_inventory)
    public RoundTextView rtvNormalInventory;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productinventory);
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {
        //  设置快速盘点文字
        SpannableString ssquick = new SpannableString("快速盘点\n一品一盘,智能识别新商品");
        // The bold span covers characters 0–4, which are the four title characters before the
        // newline; the description after it stays in normal weight.
        ssquick.setSpan(new StyleSpan(Typeface.BOLD), 0, 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rtvQuickInventory.setText(ssquick);
        //  设置普通盘点文字
        SpannableString ssnoral = new SpannableString("普通盘点\n盘点分析异常库存数据并一次性提交");
        ssnoral.setSpan(new StyleSpan(Typeface.BOLD), 0, 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rtvNormalInventory.setText(ssnoral);
        // The toolbar title is set after ButterKnife.bind, since initToolbar needs the bound
        // toolbar.
        TextView tv_title = initToolbar(toolbar).findViewById(butterknife.R.id.title);
        tv_title.setText("商品盘点");
    }

    @Override
    public void onDestroy() {
        LogUtils.v("   ---->  onDestroy  ");
        super.onDestroy();
    }

    @Override
    public void onStop() {
        LogUtils.v("  ---->  onStop ");
        super.onStop();
    }

    @Override
    public void onPause() {
        LogUtils.v(" ----->  onPause  ");
        super.onPause();
    }

    /**
     * Invoked through the generated binding's click listeners; the view id picks the destination.
     */
    @OnClick({R.id.rtv_quick_inventory, R.id.rtv_normal_inventory})
    public void onBindClick(View buttonView) {
        switch (buttonView.getId()) {
            case R.id.rtv_quick_inventory://快速盘点
                LogUtils.d("  快速盘点  ");
                startActivity(new Intent(this, SingleInVentoryActivity.class).putExtra("ActivityType", 1));

                break;
            case R.id.rtv_normal_inventory://正常盘点
                LogUtils.d("  正常盘点  ");

                startActivity(new Intent(this, MerchandisePurchaseActivity.class).putExtra("ActivityType", 1));
                break;
        }
    }
}
