/*
 * Keeps one OkHttp WebSocket connection to a push server alive on Android, registers the device
 * under an alias, and turns incoming compressed binary frames into debug switches, log uploads and
 * print jobs. The singleton from getInstance gets its context, URL and client from initWs, which
 * then calls startConnect. From there, buildConnect opens a socket only when the status is -1 or
 * 2, and the listener's onOpen sets it to 1, starts the heartbeat and queues an alias bind.
 * Listener callbacks run on OkHttp's threads and post most of their work to a main-thread Handler,
 * which also runs the heartbeat and reconnect Runnables, so mCurrentStatus, mWebSocket,
 * lastActiveTime and localAlias are shared across those threads. Every outgoing frame goes through
 * send, which refuses unless the status is 1, and a refused send or a connection failure schedules
 * a reconnect with a growing delay.
 */
package com.lanrobex.app.push.ws;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.push.bean.PrintContent;
import com.lanrobex.app.push.bean.PushPrintBean;
import com.lanrobex.app.push.ws.bean.AppBindMsg;
import com.lanrobex.app.push.ws.bean.AppMessage;
import com.lanrobex.app.push.ws.bean.AppPushMsg;
import com.lanrobex.app.push.ws.bean.AppUnBindMsg;
import com.selsalor.modulebase.utils.LogUtils;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WsManager implements IWsManager {

    private final int RECONNECT_INTERVAL = 10 * 1000;
    /**
     * Upper bound for the reconnect delay in tryReconnect: five minutes, reached on the 30th
     * consecutive attempt (30 × 10 s).
     */
    private final long RECONNECT_MAX_TIME = 5 * 60 * 1000L;

    private Context mContext;
    private String wsUrl;
    private WebSocket mWebSocket;
    private Request mRequest;
    private OkHttpClient mOkHttpClient;

    private Lock mLock;


    /**
     * Values used by the code: -1 no connection, 0 a socket is being opened, 1 open (set only in
     * onOpen), 2 a reconnect is scheduled; buildConnect starts a new socket only from -1 or 2.
     */
    private int mCurrentStatus = -1;//websocket连接状态
    private static WsManager mInstance;     //单例
    private boolean isNeedReconnect;
    /**
     * Set by stopConnect and cleared by startConnect; tryReconnect checks it so a failure after a
     * deliberate close schedules nothing.
     */
    private boolean isManualClose = false;    //是否为手动关闭websocket连接，如果是，不需要重连

    /**
     * Time of the last successful send; the heartbeat uses it to skip a ping while other traffic
     * has been sent recently.
     */
    private long lastActiveTime = 0l;
    private Handler wsMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Multiplier for the reconnect delay; raised after each scheduled attempt and reset to 1 by
     * cancelReconnect when a socket opens or is closed on purpose.
     */
    private int reconnectCount = 1;//重连次数
    /**
     * Alias last passed to bindAlias, kept even when the bind couldn't be sent, so onOpen can bind
     * it after the next successful connection; empty means nothing is bound.
     */
    private String localAlias = "";

    /**
     * Posted by tryReconnect with a delay; runs buildConnect on the main thread, which opens a
     * socket only if the status is still -1 or 2.
     */
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.d(" =======================================>Trace ");
            LogUtils.e("websocket", "服务器重连接中...");
            buildConnect();
        }
    };


    /**
     * Created only by the private constructor used by getInstance; parses incoming AppMessage and
     * PrintContent JSON and serializes outgoing bind and unbind messages.
     */
    private Gson mgson = null;

    /**
     * 心跳毫秒
     */
    private final long HEART_BEAT_RATE = 1000 * 54;//每隔 54 秒

    /**
     * cookie
     */
    private String clientCookie = "";


    /**
     * 心跳 IDLE
     */
    private final byte[] heartPack = new byte[]{(byte) 0, (byte) 6};

    /**
     * Reschedules itself on the main Handler. If at least HEART_BEAT_RATE has passed since
     * lastActiveTime, it sends the two-byte heartPack and waits a full interval. Otherwise it
     * waits out the rest of the interval plus one second: a last send 20 000 ms ago gives 54 000 −
     * 20 000 + 1 000 = 35 000 ms. When a ping is due but the socket isn't open, it stops
     * rescheduling, and the next onOpen restarts it.
     */
    private Runnable heartbeanRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.i("  ===================================> start send heart beat ");
            boolean isFinish = true;
            long sendDelay = HEART_BEAT_RATE;
            long curTime = System.currentTimeMillis();

            if (((curTime - lastActiveTime) >= HEART_BEAT_RATE)) {
                LogUtils.i("  send  heart bean ping ");
                if (mWebSocket != null && mCurrentStatus == 1) {
                    sendHeartBeat();
                } else {
                    LogUtils.e("  net not connected ....");
                    isFinish = false;
                }
            } else {
                sendDelay = (HEART_BEAT_RATE - (curTime - lastActiveTime)) + 1000;
                LogUtils.d("  delayTime: " + sendDelay);
                if (sendDelay < 0) {
                    sendDelay = 0;
                }
            }

            // Removing pending copies first keeps a single heartbeat chain, even though onOpen
            // posts this Runnable again on every connection.
            wsMainHandler.removeCallbacks(heartbeanRunnable);
            if (isFinish) {
                LogUtils.d("  next time  delayTime: " + sendDelay);
                wsMainHandler.postDelayed(heartbeanRunnable, sendDelay);
            }

        }
    };


    /**
     * OkHttp invokes these callbacks on its own threads. Binding, message dispatch and state
     * logging are reposted to wsMainHandler, while onOpen and onFailure update the status and
     * schedule Runnables directly.
     */
    private WebSocketListener mWebSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);

            if (response != null) {
                LogUtils.d(" response: " + response.toString());

                // Kept only for logging; initWebSocket does not add it to the next request.
                clientCookie = response.header("Set-Cookie");
                LogUtils.d(" cokkie :" + clientCookie);
                Headers headers = response.headers();
                int size = headers.size();
                for (int i = 0; i < size; i++) {
                    LogUtils.w("\t" + headers.name(i) + ": " + headers.value(i));
                }
                LogUtils.w("\tprotocol: " + response.protocol().toString());
            }
            // The socket is assigned only here, so mWebSocket stays null, and send refuses, until
            // the first handshake succeeds.
            mWebSocket = webSocket;
            setCurrentStatus(1);
            LogUtils.f(" ws is opened ,so cancle reconnect  ");
            // Cancels any pending reconnect and resets the backoff, so the next failure starts
            // again at 10 s.
            connected();
            // The first ping is due one full interval after opening; the Runnable then adapts its
            // delay to later traffic.
            wsMainHandler.postDelayed(heartbeanRunnable, HEART_BEAT_RATE);

            // The bind runs on the main thread, the same thread as the heartbeat and reconnect
            // Runnables.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                LogUtils.i("info", "  当前是子线程 ");
                wsMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d("WsManager---onOpen()");
                        if (!TextUtils.isEmpty(localAlias)) {
                            LogUtils.i("  网络断开后的重连 自动注册绑定  " + localAlias);
                            String savedAlias = localAlias;
                            // cleared so bindAlias does not skip the alias as already bound
                            localAlias = "";
                            LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
                            if (loginInfo != null) {
                                // Re-sends the alias that was bound before the connection dropped;
                                // without login info, the cc and ac fields go out as "not found".
                                WsManager.this.bindAlias(savedAlias, loginInfo.getCompCode(), loginInfo.getMasterAccount());
                            } else {
                                WsManager.this.bindAlias(savedAlias, "not found", "not found");
                            }
                        } else {
                            LogUtils.f("   not found localAlias save so ... ");
                            LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
                            if (loginInfo != null) {
                                // No alias was stored, so one is derived from login info as
                                // compID_masterID; without login info nothing is bound until
                                // bindAlias is called while the socket is open.
                                WsManager.this.bindAlias(String.valueOf(loginInfo.getCompID()) + "_" + loginInfo.getMasterID(), loginInfo.getCompCode(), loginInfo.getMasterAccount());
                            } else {
                                LogUtils.f("  not login so don't known alias ");
                            }
                        }
                    }
                });
            } else {
                LogUtils.e("websocket", "  当前是主线程中  ");
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, final ByteString bytes) {
            super.onMessage(webSocket, bytes);
            // Binary frame layout is byte 0 type, byte 1 format, then a gzip payload. Frames under
            // 2 bytes are logged as errors, and frames of exactly 2 bytes, the same size as
            // heartPack, are dropped silently.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                wsMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("WsManager---ByteString--onMessage  length: " + bytes.size());
                        int size = bytes.size();
                        if (size < 2) {
                            LogUtils.e("  数据错误 ！！！");
                            return;
                        }
                        if (size == 2) {
                            return;
                        }

                        byte type = bytes.getByte(0);
                        byte format = bytes.getByte(1);
                        LogUtils.f(" type: " + type + "  format: " + format);
                        // Both header bytes must lie in 0..6; getByte returns a signed byte, so
                        // values above 127 arrive negative and are rejected as well.
                        if (type < 0 || type > 6) {
                            LogUtils.e("  数据错误 ！！！");
                            return;
                        }

                        if (format < 0 || format > 6) {
                            LogUtils.e("  数据错误 ！！！");
                            return;
                        }


                        byte[] bbytes = bytes.substring(2).toByteArray();
                        LogUtils.d("  index 1 " + bbytes[0] + "  index 2  " + bbytes[1]);
                        // Only gzip payloads are decoded; anything else is logged and discarded.
                        boolean gzip = GZIPUtil.isGzip(bbytes);
                        if (gzip) {
                            String content = GZIPUtil.uncompressGzip(bbytes);
                            LogUtils.d("  json 字符串长度: " + content.length());
                            LogUtils.d("  recvmsg: " + content);
                            AppMessage msg = mgson.fromJson(content, AppMessage.class);
                            if (msg != null) {
                                // msgType 7 and 8 switch debug logging on and off, 9 uploads a log
                                // file whose day offset is the message content, and 10 carries a
                                // print push; other types are only logged.
                                switch (msg.getMsgType()) {
                                    case 7:
                                        openDebug(1);
                                        break;
                                    case 8:
                                        openDebug(0);
                                        break;
                                    case 9:
                                        //上传日志
                                        Log.appenderFlush(false);
                                        try {
                                            // Non-numeric content is caught here, so no upload
                                            // happens.
                                            upLogs(Integer.parseInt(msg.getContent()));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case 10:
                                        if (msg.getPushMsg() != null) {
                                            LogUtils.w("  打印消息  " + msg.getPushMsg().getPrintMsg());
                                            pushMessage(msg.getPushMsg());
                                        }
                                        break;
                                    default:
                                        LogUtils.f("  not process type  " + content);
                                        break;
                                }
                            }

                        } else {
                            LogUtils.e("  error data not process ");
                        }
                    }
                });
            } else {
                LogUtils.e("WsManager---ByteString--onMessage");
            }

        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            LogUtils.i("info", "   onMessage  String   ");
            if (Looper.myLooper() != Looper.getMainLooper()) {
                wsMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("WsManager----String-onMessage");
                    }
                });
            } else {
                LogUtils.e("WsManager---String--onMessage");
            }


        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            LogUtils.f(" Closing: " + code + " " + reason);
            if (Looper.myLooper() != Looper.getMainLooper()) {
                wsMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("websocket", "服务器连接关闭中");
                    }
                });
            } else {
                LogUtils.e("websocket", "服务器连接关闭中");
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            LogUtils.f("onClosed: " + code + " " + reason);
            if (Looper.myLooper() != Looper.getMainLooper()) {
                wsMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("websocket", "服务器连接已关闭");
                    }
                });
            } else {
                LogUtils.e("websocket", "服务器连接已关闭");
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            LogUtils.f("  >>>>>> ws onFailure <<<<<<<< ");
            if (t instanceof SocketTimeoutException) {
                //系统请求超时
                LogUtils.e("erro", "  SocketTimeoutException ");
            } else if (t instanceof UnknownHostException) {
                LogUtils.e("erro", "  UnknownHostException ");
            } else if (t instanceof ProtocolException) {
                LogUtils.e("erro", "  ProtocolException ");
            } else if (t instanceof EOFException) {
                LogUtils.e("erro", "  EOFException ");
                if (t != null) {
                    LogUtils.e(" t message : " + t.getMessage());
                }
            } else if (t instanceof SocketException) {
                LogUtils.e("erro", "  SocketException  Connection timed out or  discount socket");
            } else if (t != null) {
                LogUtils.f("  other  error exception , " + t.toString());
                t.printStackTrace();
            }

            if (response != null) {
                LogUtils.f("net", "     http code : " + response.toString());
            } else {
                LogUtils.f("net", "   response is null ");
            }

            if (webSocket != null) {
                LogUtils.v("net", "    has  webSocket  ");
            } else {
                LogUtils.v("net", "   webSocket is null ");
            }
            try {
                tryReconnect();
                LogUtils.e("[走的链失败这里！！]");
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    wsMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.e("websocket", "服务器连接失败");
                        }
                    });
                } else {
                    LogUtils.e("websocket", "服务器连接失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    };


    /**
     * Used by getInstance; it leaves context, URL, client and lock unset until initWs fills them,
     * so initWs must run before connecting.
     */
    private WsManager() {
        mgson = new Gson();
    }

    /**
     * Copies the Builder's settings into a separate instance that does not go through getInstance.
     */
    public WsManager(Builder builder) {
        LogUtils.d(" =======================================>Trace ");
        mContext = builder.mContext;
        wsUrl = builder.wsUrl;
        isNeedReconnect = builder.needReconnect;
        mOkHttpClient = builder.mOkHttpClient;
        mLock = new ReentrantLock();

    }


    /**
     * Lazily creates the shared instance under a class lock; later calls return the same object.
     */
    public static WsManager getInstance() {
        if (mInstance == null) {
            synchronized (WsManager.class) {
                if (mInstance == null) {
                    mInstance = new WsManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * Gives the singleton a client with 30 s connect, 50 s read and 40 s write timeouts and
     * OkHttp's own retry turned off, so retries come only from tryReconnect, and then starts
     * connecting. Calling it again replaces the client and lock but keeps mRequest, which
     * initWebSocket builds only once.
     */
    public void initWs(Context ctx) {

        String push_url = "wss://apppush.example:1234";

        LogUtils.d(" ========================initWebsocket===============>Trace " + push_url);

        Builder builder = new Builder(ctx)
                .client(new OkHttpClient().newBuilder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(50, TimeUnit.SECONDS)
                        .writeTimeout(40, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(false)
                        .build())
                .needReconnect(true)
                .wsUrl(push_url);
        LogUtils.d(" =======================================>Trace ");
        mContext = builder.mContext;
        wsUrl = builder.wsUrl;
        isNeedReconnect = builder.needReconnect;
        mOkHttpClient = builder.mOkHttpClient;
        mLock = new ReentrantLock();


        LogUtils.d(" ==================startConnect=====================>Trace ");
        startConnect();
    }


    /**
     * 绑定alias
     */

    public void bindAlias(String alias, String cc, String ac) {
        // Empty aliases are ignored, and the alias already stored is not sent twice.
        if (TextUtils.isEmpty(alias)) {
            return;
        }

        if (alias.equals(this.localAlias)) {
            LogUtils.d(" 已经邦定过了 ");
            return;
        }
        // Stored before the connection check, so a bind attempted while offline is replayed by
        // onOpen.
        this.localAlias = alias;
        // Sends a msgType 1 message addressed to system-server, carrying app build fields plus
        // device brand, model, SDK level and serial, as gzip JSON with header byte 2.
        if (mWebSocket != null && mCurrentStatus == 1) {
            AppMessage appMessage = new AppMessage();
            AppBindMsg bindMsg = new AppBindMsg();
            bindMsg.setAlias(localAlias);
            bindMsg.setCc(cc);
            bindMsg.setAc(ac);
            bindMsg.setPackageName("com.selsalor.app");
            bindMsg.setBuildType("release");
            bindMsg.setFlavor("qt");
            bindMsg.setVersionName("8.8.32");
            bindMsg.setVersionCode(2012);
            bindMsg.setDebug(false);
            bindMsg.setBrand(android.os.Build.BRAND);
            bindMsg.setModel(Build.MODEL);
            bindMsg.setSdkInt(android.os.Build.VERSION.SDK_INT);
            bindMsg.setSnNo(getLocalSn());
            appMessage.setBindMsg(bindMsg);
            appMessage.setMsgType(1);
            appMessage.setSender(localAlias);
            appMessage.setReceiver("system-server");
            appMessage.setMsgId(System.currentTimeMillis());

            String content = mgson.toJson(appMessage);
            sendGzipBinary(content, 2);
        } else {
            LogUtils.f("  client not connected .so next time ");
        }
    }


    /**
     * Sends a msgType 2 message for the current alias and clears localAlias whether or not the
     * send succeeded, so the next onOpen derives the alias from login info instead of re-binding
     * the old one.
     */
    public void unBindAlias() {
        AppMessage appMessage = new AppMessage();
        AppUnBindMsg unBindMsg = new AppUnBindMsg();
        unBindMsg.setAlias(localAlias);
        unBindMsg.setSnNo(getLocalSn());
        appMessage.setUnBindMsg(unBindMsg);
        appMessage.setMsgType(2);
        appMessage.setSender(localAlias);
        appMessage.setReceiver("system-server");
        appMessage.setMsgId(System.currentTimeMillis());
        String content = mgson.toJson(appMessage);
        sendGzipBinary(content, 2);
        localAlias = "";
    }


    /**
     * Builds a one-line description of app build settings and device fields.
     */
    private String buildInfo() {
        StringBuffer sb = new StringBuffer();
        sb.append("  APP 包名: com.selsalor.app");
        sb.append("  APP编译类型: release");
        sb.append("  APP 渠道: qt");
        sb.append("  APP 版本号: 8.8.32");
        sb.append("  APP 是否调试: false");
        sb.append("  APP 版本码: 2012");
        sb.append("  手机厂商: " + android.os.Build.BRAND);
        sb.append("  手机型号: " + android.os.Build.MODEL);
        sb.append("  手机系统版本号: " + android.os.Build.VERSION.RELEASE);
        sb.append("  手机CPU_ABI: " + Build.CPU_ABI);
        sb.append("  手机CPU_ABI2: " + Build.CPU_ABI2);
        sb.append("  手机SDK_INT: " + android.os.Build.VERSION.SDK_INT);
        return sb.toString();
    }

    /**
     * 心跳
     */
    private void sendHeartBeat() {
        LogUtils.i("   relay  send haert bean   ");
        send(heartPack);
    }


    /**
     * Starts a new socket without keeping the returned object, since mWebSocket is assigned only
     * in onOpen. A default client is created if none was supplied. The request, with its version,
     * brand and model headers, is built once and reused on every reconnect.
     */
    private void initWebSocket() {
        LogUtils.d(" ======================initWebSocket=================>Trace ");

        if (mOkHttpClient == null) {
            LogUtils.d(" =========mOkHttpClient is null =========initWebSocket==========>Trace ");
            mOkHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(false)
                    .build();
        }


        LogUtils.d(" ===================initWebSocket====================>Trace ");
        if (mRequest == null) {
            LogUtils.d(" ==============start create Request ====initWebSocket==============>Trace ");
            mRequest = new Request.Builder().url(wsUrl)
                    .addHeader("Vesion", "8.8.32")
                    .addHeader("brand", Build.BRAND).addHeader("mode", Build.MODEL)
                    .build();
        } else {
            LogUtils.d("  mRequest is not null ");
        }

        LogUtils.d(" =====================initWebSocket==================>Trace ");
        if (!TextUtils.isEmpty(clientCookie)) {
            LogUtils.d("  需要增加 Cookie  " + clientCookie);
        }


        // Cancels all calls queued or running on this client, including an earlier attempt that is
        // still connecting, before the new socket is started.
        mOkHttpClient.dispatcher().cancelAll();

        try {
            // An interrupted caller skips the connect attempt and only logs it.
            mLock.lockInterruptibly();
            try {
                LogUtils.d(" ===================initWebSocket====================>Trace ");
                mOkHttpClient.newWebSocket(mRequest, mWebSocketListener);
            } finally {
                mLock.unlock();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            LogUtils.d(" =======================================>Trace ");
        }
    }


    @Override
    public WebSocket getWebSocket() {
        return mWebSocket;
    }

    @Override
    public synchronized boolean isWsConnected() {
        return mCurrentStatus == 1;
    }

    @Override
    public synchronized int getCurrentStatus() {
        return mCurrentStatus;
    }

    @Override
    public synchronized void setCurrentStatus(int currentStatus) {
        this.mCurrentStatus = currentStatus;
    }

    @Override
    public void startConnect() {
        isManualClose = false;
        LogUtils.d(" =======================================>Trace ");
        buildConnect();
    }

    @Override
    public void stopConnect() {
        LogUtils.d(" =======================================>Trace ");
        isManualClose = true;
        disconnect();
    }

    @Override
    public boolean sendMessage(String msg) {
        return send(msg);
    }

    @Override
    public boolean sendMessage(byte[] msg) {
        return send(msg);
    }

    @Override
    public boolean sendMessage(ByteString msg) {
        return send(msg);
    }

    @Override
    public boolean sendBinary(Object msg) {

        return false;
    }

    /**
     * Schedules buildConnect after reconnectCount × 10 s, capped at five minutes: the 1st attempt
     * waits 10 s, the 3rd 30 s, and the 31st and later 300 s. It returns without scheduling when
     * reconnection is off or the close was manual. The status ends at 2, so buildConnect opens a
     * new socket when the Runnable fires.
     */
    private void tryReconnect() {
        if (!isNeedReconnect || isManualClose) {
            LogUtils.d(" ===================tryReconnect====================>Trace ");
            return;
        }
        if (!isNetworkConnected(mContext)) {
            setCurrentStatus(-1);
            LogUtils.e("liusehngjei", "[请您检查网络，未连接]");
        }
        setCurrentStatus(2);

        LogUtils.e("reconnectCount [" + reconnectCount + "]");
        long delay = reconnectCount * 10 * 1000L;
        if (delay > RECONNECT_MAX_TIME) {
            delay = RECONNECT_MAX_TIME;
        }

        // Each call posts another delayed Runnable without removing earlier ones; cancelReconnect
        // removes all of them at once.
        wsMainHandler.postDelayed(reconnectRunnable, delay);
        reconnectCount++;
    }


    /**
     * Removes every pending reconnect Runnable and restarts the backoff at 10 s.
     */
    private void cancelReconnect() {
        LogUtils.d(" =======================================>Trace ");
        wsMainHandler.removeCallbacks(reconnectRunnable);
        reconnectCount = 1;
    }


    /**
     * connected cancel reconnect
     */
    private void connected() {
        cancelReconnect();
    }

    /**
     * disconnect cancel reconnect
     */
    private void disconnect() {
        // Does nothing when already at -1. Otherwise it cancels pending reconnects and client
        // calls, asks the socket to close with the normal code 1000, and sets the status to -1
        // whether or not the close was accepted.
        if (mCurrentStatus == -1) {
            LogUtils.d(" =======================================>Trace ");
            return;
        }
        LogUtils.d(" =======================================>Trace ");
        cancelReconnect();
        if (mOkHttpClient != null) {
            mOkHttpClient.dispatcher().cancelAll();
        }
        if (mWebSocket != null) {
            LogUtils.d(" =======================================>Trace ");
            // close returns false when the socket is already closing or closed; that case is only
            // logged.
            boolean isClosed = mWebSocket.close(1000, "normal close");
            //非正常关闭连接
            if (!isClosed) {
                LogUtils.e("websocket", "服务器连接失败");
            }
        }
        setCurrentStatus(-1);
    }

    /**
     * Synchronized so the reconnect Runnable and startConnect can't both move the status to 0 and
     * start two sockets. With no active network, the status is forced to -1, which still leads to
     * a connect attempt; 0 or 1 means a socket is already opening or open, so nothing happens.
     */
    private synchronized void buildConnect() {
        LogUtils.d(" ========================buildConnect===============>Trace ");
        if (!isNetworkConnected(mContext)) {
            LogUtils.d(" ======================buildConnect=================>Trace ");
            setCurrentStatus(-1);
        }
        LogUtils.d(" =====================buildConnect==================>Trace " + getCurrentStatus());
        switch (getCurrentStatus()) {
            case 1:
                LogUtils.d(" ===================buildConnect====================>Trace ");
                break;
            case 0:
                LogUtils.d(" ===================buildConnect====================>Trace ");
                break;
            default:
                LogUtils.d(" =====================buildConnect==================>Trace ");
                setCurrentStatus(0);
                initWebSocket();
        }

    }


    @Override
    public boolean sendGzipBinary(String jsonMsg, int format) {

        LogUtils.d("  json length:  " + jsonMsg.length());
        LogUtils.d(" content: " + jsonMsg);

        byte[] jsonBytes = GZIPUtil.compressToByte(jsonMsg);
        ByteBuffer byteBuffer = ByteBuffer.allocate(jsonBytes.length + 2);
        byteBuffer.put((byte) format);
        byteBuffer.put((byte) 3);
        byteBuffer.put(jsonBytes);
        byteBuffer.flip();
        return send(ByteString.of(byteBuffer));
    }


    /**
     * 发送消息
     */
    private boolean send(Object msg) {
        boolean isSend = false;
        if (mWebSocket != null && mCurrentStatus == 1) {

            if (msg instanceof byte[]) {
                LogUtils.d("  byte[]  data ");
                isSend = mWebSocket.send(ByteString.of((byte[]) msg));
            } else if (msg instanceof String) {
                LogUtils.d(" String  data ");
                isSend = mWebSocket.send((String) msg);
            } else if (msg instanceof ByteString) {
                LogUtils.d("  ByteString  data ");
                isSend = mWebSocket.send((ByteString) msg);
            } else {
                LogUtils.e(" error  ");
            }
            if (!isSend) {
                tryReconnect();
            }
        } else {
            LogUtils.e("err", "  not connected  ");
        }

        if (isSend) {
            lastActiveTime = System.currentTimeMillis();
        }

        return isSend;
    }


    /**
     * A null context or no active network yields false; otherwise the result is whether the active
     * network is available.
     */
    private boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 获取本机序列号
     */
    private String getLocalSn() {

        String serial = "";
        try {
            String buildSerial = android.os.Build.SERIAL;
            if (!buildSerial.equals("") && !buildSerial.equals("unknown")) {
                return buildSerial;
            }
        } catch (Exception e) {
        }

        try {
            final String serialConstantName = "ro.serialno";
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getter = clazz.getMethod("get", String.class);
            String propSerial = (String) getter.invoke(clazz, serialConstantName);
            if (!propSerial.equals("") && !propSerial.equals("unknown")) {
                return propSerial;
            }
            serial = Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : propSerial;
        } catch (Exception e) {
        }
        return serial;
    }


    /**
     * Collects constructor arguments for WsManager; needReconnect defaults to true, and other
     * unset fields stay null.
     */
    public static final class Builder {
        private Context mContext;
        private String wsUrl;
        private OkHttpClient mOkHttpClient;
        private boolean needReconnect = true;

        public Builder(Context val) {
            mContext = val;
        }

        public Builder wsUrl(String val) {
            wsUrl = val;
            return this;
        }

        public Builder client(OkHttpClient val) {
            LogUtils.d(" ========================set  ==OkHttpClient=============>Trace ");
            mOkHttpClient = val;
            return this;
        }

        public Builder needReconnect(boolean val) {
            LogUtils.d(" =======================================>Trace  val: " + val);
            needReconnect = val;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }


    /**
     * Parses printMsg JSON into PrintContent and copies its logo and QR-code flags onto the
     * template. It queues the job for printing only when a template is present and the device has
     * a printer; otherwise the message is dropped. The voice text is only logged.
     */
    private void pushMessage(AppPushMsg pushMsg) {
        String printMsg = pushMsg.getPrintMsg();
        if (!TextUtils.isEmpty(printMsg)) {
            // 这里是打印消息了

            PrintContent printcontent = mgson.fromJson(printMsg, PrintContent.class);
            if (printcontent != null) {
                LogUtils.v("  获取成功了  ");
                if (printcontent.getTemplate() != null) {
                    //判断是否打印logo
                    printcontent.getTemplate().setIsPrintLogo(printcontent.getIsPrintLogo());
                    //判断是否打印二维码
                    printcontent.getTemplate().setIsPrintQrcode(printcontent.getIsPrintQrcode());

                    if (PrinterFactory.deviceHasPrinter()) {

                        if (printcontent.getOrder() != null) {
                            LogUtils.f("record orderno: " + printcontent.getOrder().getBillCode());
                        }
                        PushPrintBean pushPrintBean = new PushPrintBean();
                        pushPrintBean.setPrintcontent(printcontent);
                        PrinterFactory.getInstance().putDataInQueue(pushPrintBean);
                    }
                }
            } else {
                LogUtils.e("  gson convert error !!! " + printMsg);
            }
        }

        String voiceMsg = pushMsg.getVoiceMsg();
        LogUtils.f(" 语音内容:   " + voiceMsg);
        if (!TextUtils.isEmpty(voiceMsg)) {
        }

    }


    /**
     * Level 1 turns debug logging and console xlog output on, 0 turns both off, and any other
     * level changes nothing.
     */
    private void openDebug(int level) {
        if (level == 1) {
            LogUtils.setDebugState(true);
            Xlog.setConsoleLogOpen(true);
        } else if (level == 0) {
            LogUtils.setDebugState(false);
            Xlog.setConsoleLogOpen(false);
        }
    }


    /**
     * Builds the path of one day's xlog file under the external storage root; logName is the
     * yyyyMMdd string from getPastDate.
     */
    private String filePath(String logName) {
        //获取根目录
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        LogUtils.d(" 外部路径； " + path);
        path = path + "/lanrobex/com.selsalor.app" + "/xlog/" + "Logluck" + "_" + logName + ".xlog";
        return path;
    }


    /**
     * Returns the date that lies past days before today, as yyyyMMdd. Subtracting from DAY_OF_YEAR
     * rolls into the previous year because Calendar is lenient by default, and 0 gives today.
     */
    public String getPastDate(int past) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past);
        Date today = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String result = format.format(today);
        android.util.Log.e(null, result);
        return result;
    }

    /**
     * Accepts 0 to 30 days back, plus the single value 10000, which skips the range check. It
     * resolves that day's xlog file and returns if it doesn't exist. Otherwise it posts the file
     * asynchronously with app version, company code ("not found" without login) and package name;
     * both callbacks only log.
     */
    private void upLogs(int days) {
        if (days != 10000) {
            if (days < 0 || days > 30) {
                LogUtils.e(" 出错了");
                return;
            }
        }

        String logName = getPastDate(days);

        String file = filePath(logName);

        if (TextUtils.isEmpty(file)) {
            LogUtils.e(" 路径不能为空: " + file);
            return;
        }
        LogUtils.f(" up load file path : " + file);
        File mFile = new File(file);

        if (!mFile.exists()) {
            LogUtils.e(" 文件不存在");
            return;
        }

        String host = "http://applog.example:10240/upload";

        LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
        String cc = loginInfo != null ? loginInfo.getCompCode() : "not found";

        LogUtils.d(" 上传地址: " + host);
        Map<String, String> param = new HashMap<>();
        param.put("appversion", "8.8.32");
        param.put("compcode", cc);
        param.put("packagename", "com.selsalor.app");
        try {
            NetClient.postAsyn(host, param, "", mFile, new NetClient.ResultCallback<String>() {
                @Override
                public void onSuccess(int stateCode, String data) {
                    LogUtils.v("  ================上传完成了  ");
                }

                @Override
                public void onFailure(int stateCode, String failReason) {
                    LogUtils.v("  ================出错了  ");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
