/*
 * Turns any Throwable, including null, into a display message and a numeric error code. A
 * BusinessException supplies its own pair, a Gson JSON syntax error gets fixed values, and
 * everything else gets a fallback.
 */
package com.lanrobex.app.ui.activity.h5view;

import com.google.gson.JsonSyntaxException;

/**
 * <pre>
 *     desc  : 异常结果工具类
 * </pre>
 */
class ThrowableUtil {

    public static String getMsg(Throwable throwable) {
        String errorMsg;
        if (throwable instanceof BusinessException) {
            errorMsg = ((BusinessException) throwable).getErrMsg();
        }
        else if (throwable instanceof JsonSyntaxException) {
            errorMsg = "数据格式错误";
        } else {
            // A null Throwable gives the fixed unknown-error text, but a non-null one whose
            // getMessage returns null makes this method return null.
            errorMsg = throwable != null ? throwable.getMessage() : "未知错误";
        }
        return errorMsg;
    }

    public static int getErrorCode(Throwable throwable) {
        int errorCode;
        if (throwable instanceof BusinessException) {
            errorCode = ((BusinessException) throwable).getCode();
        }
        else if (throwable instanceof JsonSyntaxException) {
            // json请求错误
            errorCode = 1003;
        } else {
            // 未知错误
            errorCode = 1000;
        }
        return errorCode;
    }
}
