package com.lanrobex.app.ui.activity;

import java.util.Map;

/**
 * 加油记录: the oil consumption orders of a member or sub card ("MemID", "isDaughter"), listed like
 * ConsumptionRecordActivity.
 */
public class OilPayRecordActivity extends ConsumptionRecordActivity {

    @Override
    protected String getTitleText() {
        return "加油记录";
    }

    @Override
    protected void putQueryParams(Map<String, String> param) {
        param.put("OrderType", "10");
        param.put("MemID", getIntent().getStringExtra("MemID"));
        param.put("IsDaughterCard", getIntent().getBooleanExtra("isDaughter", false) ? "1" : "0");
    }
}
