/*
 * Send step for queued text: splits it into pieces of at most 1360 characters and passes each to
 * WebsocketLog.sendMessage in order.
 */
package com.selsalor.modulebase.net.netlog;

import android.text.TextUtils;

import com.selsalor.modulebase.utils.LogUtils;

/**
 *
 * 真正 上传日志
 */

public class RealSendLogRunnable extends SendLogRunnable {
    private static int LOG_MAXLENGTH = 1360;

    int strLength = 0;
    int start = 0;
    int end = LOG_MAXLENGTH;

    @Override
    public void sendLog( SendAction sendAction) {
        String log = sendAction.log;
        // These counters are instance fields reset on every call, so one instance must not run
        // sendLog on two threads at once.
        strLength = 0;
        start = 0;
        if (TextUtils.isEmpty(log)) {
            return;
        }
        strLength = log.length();
        // For example, 3000 characters go out as 0 to 1360, 1360 to 2720 and 2720 to 3000; text of
        // 1360 characters or fewer goes out as one message.
        if (strLength > LOG_MAXLENGTH) {
            LogUtils.v("  数据量 超大 " + strLength);
            // 超长日志分段发送
            while (start < log.length()) {
                String StrInfo;
                if (log.length() <= start + LOG_MAXLENGTH) {
                    StrInfo = log.substring(start);
                } else {
                    StrInfo = log.substring(start, start + LOG_MAXLENGTH);
                }
                start += LOG_MAXLENGTH;

                LogUtils.d(" 一次发送 长度: " + StrInfo.length());

                WebsocketLog.sendMessage(StrInfo);

            }
        } else {
            WebsocketLog.sendMessage(log);
        }
    }
}
