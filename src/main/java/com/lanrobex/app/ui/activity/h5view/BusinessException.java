package com.lanrobex.app.ui.activity.h5view;

/**
 * 业务异常: a failed service result with its error code and message for the web page.
 */
public class BusinessException extends RuntimeException {
    private final int code;
    private final String errMsg;

    public BusinessException(int code, String errMsg) {
        super(errMsg);
        this.code = code;
        this.errMsg = errMsg;
    }

    public int getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
