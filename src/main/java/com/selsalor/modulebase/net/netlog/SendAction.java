/*
 * Payload of a SEND entry: the text to send and the runnable that sends it, valid only when a
 * runnable is set.
 */
package com.selsalor.modulebase.net.netlog;

/**
 * logan 相关model
 */

class SendAction {
    String log;
    /**
     * 发送日志的回调
     */
    SendLogRunnable sendLogRunnable;

    boolean isValid() {
        return sendLogRunnable != null;
    }
}
