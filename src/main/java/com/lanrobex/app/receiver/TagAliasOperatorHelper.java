/*
 * Eagerly created singleton whose callbacks turn JPush tag, tag-check, alias and mobile-number
 * results into log lines; it keeps no state and changes nothing, so repeated calls only log again.
 */
package com.lanrobex.app.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import com.selsalor.modulebase.utils.LogUtils;

/**
 * 极光推送 tag/alias 操作结果处理: records the outcome of each operation in the log.
 */
public class TagAliasOperatorHelper {

    /**
     * Built when the class loads, so getInstance needs no lock and never returns null.
     */
    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.f(" tag 操作结果 sequence: " + jPushMessage.getSequence() + " errorCode: " + jPushMessage.getErrorCode() + " tags: " + jPushMessage.getTags());
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.f(" tag 检查结果 sequence: " + jPushMessage.getSequence() + " errorCode: " + jPushMessage.getErrorCode()
                + " tag: " + jPushMessage.getCheckTag() + " 绑定: " + jPushMessage.getTagCheckStateResult());
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // Error code 0 means success and is logged with f; any other code goes to the error log
        // along with the alias. The other three callbacks log the same way whatever the code.
        if (jPushMessage.getErrorCode() == 0) {
            LogUtils.f(" 别名设置成功: " + jPushMessage.getAlias());
        } else {
            LogUtils.e(" 别名设置失败 errorCode: " + jPushMessage.getErrorCode() + " alias: " + jPushMessage.getAlias());
        }
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.f(" 手机号设置结果 sequence: " + jPushMessage.getSequence() + " errorCode: " + jPushMessage.getErrorCode());
    }
}
