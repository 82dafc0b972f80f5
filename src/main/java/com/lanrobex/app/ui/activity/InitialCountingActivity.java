package com.lanrobex.app.ui.activity;

/**
 * 初始计次: picks count goods and their numbers for a member level or an activity. It is the
 * count-goods picker RechargeCountGoodActivity (selection kept in ActivityShareData.getShowGoods()).
 */
public class InitialCountingActivity extends RechargeCountGoodActivity {
}
