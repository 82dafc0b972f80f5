/*
 * Envelope shared by outgoing and incoming channel messages. Senders set the type, id, sender,
 * receiver and a bind or unbind body, while receivers read only the type, content and push body.
 */
package com.lanrobex.app.push.ws.bean;

/**
 * A message of the push channel (JSON): type (1 bind, 2 unbind, 7/8 log on/off, 9 upload logs, 10 print), ids and body.
 */
public class AppMessage {
    private int msgType;
    /**
     * A long id, unlike the int msgType; unset, it holds 0.
     */
    private long msgId;
    private String sender;
    private String receiver;
    private String content;
    private AppBindMsg bindMsg;
    private AppUnBindMsg unBindMsg;
    private AppPushMsg pushMsg;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getContent() {
        return content;
    }

    public void setBindMsg(AppBindMsg bindMsg) {
        this.bindMsg = bindMsg;
    }

    public void setUnBindMsg(AppUnBindMsg unBindMsg) {
        this.unBindMsg = unBindMsg;
    }

    /**
     * Returns null when no push body was set on this message.
     */
    public AppPushMsg getPushMsg() {
        return pushMsg;
    }
}
