/*
 * Holds one shared OkHttp client and WebSocket in static fields and sends log text over them.
 * sendMessage(String) builds both through startRequest when either is missing, then sends under
 * the class lock; OkHttp holds text sent before the handshake finishes. When a connection opens,
 * the listener sends a device description; on closing or failure it clears the shared state for
 * that socket, so the next send reconnects. closeWebSocket and destroy tear the connection down,
 * and destroy also shuts down the client's dispatcher.
 */
package com.selsalor.modulebase.net.netlog;

import android.os.Build;
import android.util.Log;

import com.selsalor.modulebase.utils.LogUtils;

import java.io.EOFException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebsocketLog {
    private static final int NORMAL_CLOSURE_STATUS = 1000;
    String TAG = "WebsocketClient";

    private static OkHttpClient sClient;
    private static EchoWebSocketListener webSocketListener;
    private static WebSocket sWebSocket;

    /**
     * OkHttp accepts an http URL for a WebSocket request and performs the upgrade over it.
     */
    private static String WEBSOCKETPATH = "http://netlog.example/websocket";
    /**
     * Created eagerly; getInstance returns it, though every other member here is static.
     */
    private static WebsocketLog instance = new WebsocketLog();

    private WebsocketLog() {
    }


    public static synchronized WebsocketLog getInstance() {
        return WebsocketLog.instance;
    }


    /**
     * Synchronized on the class, so concurrent senders create at most one client and one socket.
     * The client retries connection failures, allows 20 seconds to connect and read and 10 seconds
     * to write, and pings every 40 seconds.
     */
    public static synchronized void startRequest() {


        if (sClient == null) {

            sClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .pingInterval(40, TimeUnit.SECONDS)
                    .build();
        }

        // newWebSocket connects asynchronously, and the returned socket accepts send at once.
        if (sWebSocket == null) {
            final Request request = new Request.Builder().url(WEBSOCKETPATH)
                    .header("User-Agent", "User-Agent: Dalvik/2.1.0 (Linux; U; Android 6.0.1; ) " + "" + " | " + "")
                    .build();
            webSocketListener = new EchoWebSocketListener();
            sWebSocket = sClient.newWebSocket(request, webSocketListener);
        }

    }


    /**
     * Joins fixed build-type and debug labels with device fields from android.os.Build into one
     * line, which onOpen sends for each new connection.
     */
    private static String buildInfo() {
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("  APP编译类型: release");
        stringBuffer.append("  APP 是否调试: false");
        stringBuffer.append("  手机厂商: " + Build.BRAND);
        stringBuffer.append("  手机型号: " + Build.MODEL);
        stringBuffer.append("  手机系统版本号: " + Build.VERSION.RELEASE);

        stringBuffer.append("  手机CPU_ABI: " + Build.CPU_ABI);
        stringBuffer.append("  手机CPU_ABI2: " + Build.CPU_ABI2);
        stringBuffer.append("  手机ID: " + Build.ID);
        stringBuffer.append("  手机MANUFACTURER: " + Build.MANUFACTURER);
        stringBuffer.append("  手机PRODUCT: " + Build.PRODUCT);

        stringBuffer.append("  手机SDK: " + Build.VERSION.SDK);
        stringBuffer.append("  手机SDK_INT: " + Build.VERSION.SDK_INT);
        return stringBuffer.toString();

    }

    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss in the default locale, with a new formatter
     * on each call.
     */
    public static String dateToStamp() {

        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return simpleDateFormat.format(currentTimeMillis);
    }

    public static void sendMessage() {
        synchronized (WebsocketLog.class) {
            if (sWebSocket != null)
                sendMessage(sWebSocket);
        }
    }

    /**
     * 发送日志到websocket
     */

    public static void sendMessage(String s) {
        // This check runs outside the lock; startRequest is synchronized and rechecks each field,
        // so a race leads only to a redundant call, not a second socket.
        if (sClient == null || sWebSocket == null) {
            startRequest();
        }
        // Checked again under the lock because a close or failure callback may have cleared
        // sWebSocket in the meantime; in that case the text is dropped.
        synchronized (WebsocketLog.class) {
            if (sWebSocket != null) {
                sWebSocket.send(s);
            }
        }
    }


    /**
     * Closes with status 1000 and clears the socket but keeps the client, so the next sendMessage
     * reuses that client for a new socket.
     */
    public static synchronized void closeWebSocket() {
        if (sWebSocket != null) {
            sWebSocket.close(NORMAL_CLOSURE_STATUS, "Goodbye!");
            sWebSocket = null;
        }
    }

    private static void sendMessage(WebSocket webSocket) {
    }

    /**
     * Closes the socket, shuts down the executor behind the client's dispatcher and drops the
     * client, so a later send builds a new one.
     */
    public static synchronized void destroy() {
        if (sClient != null) {
            if (sWebSocket != null) {
                sWebSocket.close(NORMAL_CLOSURE_STATUS, "Goodbye!");
            }
            sWebSocket = null;
            sClient.dispatcher().executorService().shutdown();
            sClient = null;
        }
    }

    /**
     * Clearing both client and socket, when the callback comes from the current socket, makes the
     * next sendMessage build a fresh connection.
     */
    private static void resetWebSocket(WebSocket webSocket) {
        synchronized (WebsocketLog.class) {
            // The identity check makes callbacks from an older, already replaced socket leave a
            // newer connection in place.
            if (sWebSocket == webSocket) {
                sWebSocket = null;
                sClient = null;
                webSocketListener = null;
            }
        }
    }

    /**
     * OkHttp invokes these callbacks on its own threads, so the shared fields they clear go
     * through resetWebSocket under the class lock.
     */
    public static class EchoWebSocketListener extends WebSocketListener {
        private static final String TAG = "EchoWebSocketListener";

        @Override
        public void onOpen(WebSocket webSocket, Response response) {

            // Sends the device summary each time a connection opens.
            webSocket.send(buildInfo());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the server's close with status 1000 so the close handshake completes, then
            // drops the shared references if this is still the current socket.
            webSocket.close(NORMAL_CLOSURE_STATUS, null);
            Log.i(TAG, "Closing: " + code + " " + reason);

            resetWebSocket(webSocket);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Log.i(TAG, "Closed: " + code + " " + reason);

        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // Logs only which kind of exception occurred; any other non-null throwable prints its
            // stack trace.
            if (t instanceof SocketTimeoutException) {
                Log.i("erro", "  SocketTimeoutException ");
            } else if (t instanceof UnknownHostException) {
                Log.i("erro", "  UnknownHostException ");

            } else if (t instanceof ProtocolException) {
                Log.i("erro", "  ProtocolException ");
            } else if (t instanceof EOFException) {
                Log.i("erro", "  EOFException ");
            } else if (t instanceof SocketException) {
                Log.i("erro", "  SocketException " + " Connection timed out");
            } else if (t != null) {
                t.printStackTrace();
            }

            // A response is present when the failure came from the HTTP upgrade, which gives its
            // status code.
            if (response != null) {
                LogUtils.v("net", "     http code : " + response.code());
            } else {
                LogUtils.v( "   response is null "  );
            }
            if (webSocket != null) {
                LogUtils.v( "   "  );
            } else {
                LogUtils.v( "   webSocket is null "  );
            }
            Log.i(TAG, "   onFailure  ");


            // On failure of the current socket the state is cleared; reconnection only happens
            // on the next sendMessage, with no automatic retry.
            resetWebSocket(webSocket);
        }
    }
}
