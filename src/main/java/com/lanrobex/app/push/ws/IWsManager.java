/*
 * Contract for a WebSocket connection manager built on OkHttp. It starts and stops the connection,
 * holds an integer status, and sends text, ByteString, byte-array, gzip or generic binary
 * payloads.
 */
package com.lanrobex.app.push.ws;

import okhttp3.WebSocket;

import okio.ByteString;

public interface IWsManager {

    void startConnect();

    void stopConnect();

    int getCurrentStatus();

    void setCurrentStatus(int currentStatus);

    boolean sendMessage(String msg);

    boolean sendMessage(ByteString byteString);

    boolean sendMessage(byte[] msg);

    boolean sendGzipBinary(String msg, int bType);

    boolean sendBinary(Object any);

    boolean isWsConnected();

    WebSocket getWebSocket();
}
