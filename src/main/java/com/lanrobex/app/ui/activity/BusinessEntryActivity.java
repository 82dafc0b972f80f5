package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.lanrobex.app.common.app.NewNakeApplication;

/**
 * Web page of a merchant business service (mobile pay, SMS signature...): the web screen of
 * SecurityPointActivity opened with a title and an address.
 */
public class BusinessEntryActivity extends SecurityPointActivity {

    public static void runActivity(Context mContext, String title, String url) {
        Intent intent = new Intent(mContext, BusinessEntryActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        mContext.startActivity(intent);
    }

    /** The mobile pay settings of the logged-in company. */
    public static void openPaysettingPage(Context mContext) {
        String mPayUrl = "http://mobilepay.example/mch/" + NewNakeApplication.getInstance().getLoginInfo().getCompCode() + "/3";
        runActivity(mContext, "移动支付", mPayUrl);
    }
}
