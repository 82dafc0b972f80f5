/*
 * Single-method callback contract for handing a long time value to a listener.
 */
package com.lanrobex.app.push.ws;

public interface NetMsgCallbackInf {
    void echoTime(long time);
}
