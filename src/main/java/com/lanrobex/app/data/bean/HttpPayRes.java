/*
 * A read-only pay reply. The field names mix cases and underscores as they stand. When Gson reads
 * it, as NetClient does with no naming policy set, each field name must match its JSON key
 * exactly, so renaming a field leaves that value null.
 */
package com.lanrobex.app.data.bean;

public class HttpPayRes {
    private String TempOrderTableId;
    private String return_code;
    private String result_code;
    private String out_trade_no;
    private String pay_type;
    private String return_msg;

    public String getTempOrderTableId() {
        return TempOrderTableId;
    }

    public String getReturn_code() {
        return return_code;
    }

    public String getResult_code() {
        return result_code;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getReturn_msg() {
        return return_msg;
    }
}
