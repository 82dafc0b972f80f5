/*
 * Holds a member-card summary strip found inside a given container view. initMemView must run
 * first, because every other method uses the views it looks up. initData shows the card number,
 * the name, and the balance and points in red, and hides the choose prompt. CleanData hides the
 * card details again and brings back the prompt.
 */
package com.selsalor.app.ui;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalor.app.R;
import com.selsalor.app.bean.MemberMessage;

public class MemInfo {
    Context mContext;

    private LinearLayout linMem;

    private TextView     tvMoney;
    private TextView     tvPoint;
    private TextView     tvMem;
    private TextView     tvNum;
    private TextView     tvChoose;

    /**
     * 初始化view
     */
    public void initMemView(Context context, View view) {
        this.mContext = context;
        linMem = view.findViewById(R.id.lin_mem);
        tvMoney = view.findViewById(R.id.tv_money);
        tvPoint = view.findViewById(R.id.tv_mem_point);
        tvMem = view.findViewById(R.id.tv_mem);
        tvNum = view.findViewById(R.id.tv_mem_num);
        tvChoose = view.findViewById(R.id.tv_choose);


    }

    /**
     * 显示数据
     */
    public void initData(MemberMessage memberMessage) {
        tvNum.setVisibility(View.VISIBLE);
        linMem.setVisibility(View.VISIBLE);
        tvChoose.setVisibility(View.GONE);
        tvNum.setText("卡号：" + memberMessage.getCardID());
        tvMem.setText(memberMessage.getCardName());
        // Html.fromHtml turns the font tag into a span, so only the value is red and the label
        // keeps its normal colour.
        Spanned spannedMoney = Html.fromHtml("余额：" + "<font color=#f24d4c>" + memberMessage.getMoney() + "</font>");
        tvMoney.setText(spannedMoney);
        Spanned spannedPoint = Html.fromHtml("积分：" + "<font color=#f24d4c>" + memberMessage.getPoint() + "</font>");
        tvPoint.setText(spannedPoint);
    }

    /**
     * 清空数据展示
     */
    public void CleanData() {
        tvNum.setVisibility(View.GONE);
        linMem.setVisibility(View.GONE);
        tvChoose.setVisibility(View.VISIBLE);
        // Only the name text is reset; the balance, points and card number keep their old text
        // until the next initData.
        tvMem.setText("会员姓名");
    }

}
