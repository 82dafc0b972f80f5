package com.lanrobex.app.push.ws;

public interface Constants {
    /**
     * 消息类型
     */
    byte MSG_TYPE_PING = 0;           // PING
    byte MSG_TYPE_PONG  = 1;          // PONG
    byte MSG_TYPE_REQUEST = 2;        // REQUEST
    byte MSG_TYPE_REPLY = 3;          // REPLY
    byte MSG_TYPE_COMMAND = 5;        // COMMAND
    /**
     * 数据格式
     */
    byte DATA_FORMAT_RESERVE = 0;  // 保留
    byte DATA_FORMAT_TEXT = 1;     // 文本
    byte DATA_FORMAT_JSON = 2;     // JSON
    byte DATA_FORMAT_GZIP = 3;     // GZIP
    byte DATA_FORMAT_PB = 4;       // PB
    byte DATA_FORMAT_MP = 5;       // MP
    byte DATA_FORMAT_BINARY = 6;   // 二进制
    /**
     * 业务类型
     */
    byte BUSINESS_TYPE_RESERVE = 0;  // 保留
    byte BUSINESS_TYPE_BIND = 1;     // 绑定
    byte BUSINESS_TYPE_UNBIND = 2;   // 解绑定
    byte BUSINESS_TYPE_CLOSE = 3;    // 断开
    byte BUSINESS_TYPE_KICK = 4;    // 踢
    byte BUSINESS_TYPE_RESET = 5;    // 重置
    byte BUSINESS_TYPE_UPDATE = 6;   // 更新
    byte BUSINESS_TYPE_OPENLOG = 7;  // 打开日志
    byte BUSINESS_TYPE_CLOSELOG = 8; // 关闭日志
    byte BUSINESS_TYPE_UPLOG = 9;    // 上传日志
    byte BUSINESS_TYPE_PUSH = 10;    // 推送
    byte MSG_TYPE_NOTIFY = 4;        // NOTIFY
    byte MSG_TYPE_PUSH = 6;          // PUSH
}
