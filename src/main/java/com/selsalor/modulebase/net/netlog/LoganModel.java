/*
 * Queue entry for the Logan worker: an action plus, for SEND, the SendAction holding text and
 * callback.
 */
package com.selsalor.modulebase.net.netlog;

import com.selsalor.modulebase.utils.LogUtils;

/**
 * logan 相关model
 */


class LoganModel{
    /**
     * 事件
     */
    Action action;
    /**
     * 发送日志
     */
    SendAction sendAction;
    /**
     * 日志事件
     */
    enum Action {
        /**
         * 写日志
         */
        WRITE,
        /**
         * 发送日志
         */
        SEND,
        FLUSH
    }

    /**
     * Valid only for FLUSH, or for SEND with a SendAction that has a runnable; WRITE and a null
     * action are always rejected.
     */
    boolean isValid() {
        if (this.action == null) {
            return false;
        }
        if (this.action == Action.SEND && sendAction != null && sendAction.isValid()) {
            return true;
        }
        if (this.action == Action.FLUSH) {
            return true;
        }
        LogUtils.v( "  ->  run here "  );

        return false;
    }
}
