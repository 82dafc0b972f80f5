/*
 * Keeps one WebSocket link to a push server open, sends gzip-compressed JSON in binary frames with
 * a two-byte header, and acts on the messages that arrive. initWs fills the singleton's fields
 * from a Builder and calls startConnect, which goes through buildConnect to initWebSocket. The
 * listener's onOpen sets status 1, starts the heartbeat and re-sends the alias binding. onFailure
 * and failed sends schedule reconnects with a growing delay on a main-thread Handler. The shared
 * status is -1 when not connected, 0 while a connect is under way, 1 once open and 2 while a
 * reconnect waits.
 */
package com.selsalor.shell.push.ws;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrobex.app.common.util.SpeekUtil;
import com.lanrobex.app.push.ws.GZIPUtil;
import com.lanrobex.app.push.ws.IWsManager;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.LoginBean;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.shell.db.CacheManager;
import com.selsalor.shell.device.PrinterFactory;
import com.lanrobex.app.push.bean.PrintContent;
import com.lanrobex.app.push.bean.PushPrintBean;
import com.lanrobex.app.push.ws.bean.AppBindMsg;
import com.lanrobex.app.push.ws.bean.AppMessage;
import com.lanrobex.app.push.ws.bean.AppPushMsg;
import com.lanrobex.app.push.ws.bean.AppUnBindMsg;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.Buffer;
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

/**
 * Serves both as a lazily created singleton (getInstance, then initWs) and through the public
 * Builder constructor, and both paths fill the same fields.
 */
public class WsManager implements IWsManager {

    private Context mContext;
    private String wsUrl;
    /**
     * Set only in onOpen, so it stays null until the first handshake succeeds; send and bindAlias
     * also require status 1 before they use it.
     */
    private WebSocket mWebSocket;
    /**
     * Built on the first initWebSocket and reused for every reconnect.
     */
    private Request mRequest;
    private OkHttpClient mOkHttpClient;
    /**
     * Created in initWs or the Builder constructor; the private constructor leaves it null, so
     * initWs must run before startConnect on the singleton.
     */
    private Lock mLock;
    private static WsManager mInstance;
    /**
     * When false, tryReconnect returns at once and no retry is ever scheduled.
     */
    private boolean isNeedReconnect;
    /**
     * Each retry waits reconnectCount times this many ms: 10000, 20000, 30000 and so on.
     */
    private final int RECONNECT_INTERVAL = 10 * 1000;    //重连自增步长
    /**
     * Caps the retry wait at 300000 ms, which is first reached on the 30th attempt.
     */
    private final long RECONNECT_MAX_TIME = 5 * 60 * 1000;   //最大重连间隔
    private int mCurrentStatus = -1;        //websocket连接状态
    /**
     * Set by stopConnect and cleared by startConnect; while it is true, failures do not schedule
     * reconnects.
     */
    private boolean isManualClose = false;  //手动关闭websocket
    /**
     * Time of the last successful send; the heartbeat pings only when nothing has gone out for a
     * full heartbeat period.
     */
    private long lastActiveTime = 0L;
    /**
     * The reconnect and heartbeat runnables, and all incoming message handling, run on this
     * main-looper Handler.
     */
    private Handler wsMainHandler = new Handler(Looper.getMainLooper());
    private int reconnectCount = 1;   //重连次数
    /**
     * Kept even when the bind message cannot be sent, so onOpen can bind it after the next
     * connect; unBindAlias clears it.
     */
    private String localAlias = ""; //每次需要绑定的用户
    /**
     * Shared Gson used to build outgoing AppMessage JSON and to decode incoming messages and print
     * content.
     */
    private Gson mgson = null;

    /**
     * Only getInstance uses this; the context, URL, client and lock stay unset until initWs copies
     * them in.
     */
    private WsManager() {
        mgson = new Gson();
    }

    /**
     * Returns the shared instance and creates it on the first call under the class lock.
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
     * Builds a client with 30 s connect, 50 s read and 40 s write timeouts and no automatic retry.
     * It copies the Builder's fields into this instance without calling build(), creates the lock
     * and connects right away.
     */
    public void initWs(Context context) {

        String wsurl = "wss://push-server.example:1234";
        LogUtils.d(" ========================initWebsocket===============>Trace " + wsurl);

        Builder builder = new WsManager
                .Builder(context)
                .client(
                        new OkHttpClient().newBuilder()
                                .connectTimeout(30 , TimeUnit.SECONDS)
                                .readTimeout(50 , TimeUnit.SECONDS)
                                .writeTimeout(40 , TimeUnit.SECONDS)
                                .retryOnConnectionFailure(false)
                                .build())
                .needReconnect(true)
                .wsUrl(wsurl);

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
     * Stores the alias first. Only when the socket is open does it send a bind message (msgType 1)
     * with the alias, the two codes, fixed app build values and the device's brand, model and SDK
     * level. When not connected nothing is sent, and onOpen binds the stored alias later.
     */
    public void bindAlias(String localalias, String compcode, String masterAccount) {
        this.localAlias = localalias;
        if (mWebSocket != null && mCurrentStatus == 1) {
            AppMessage appmsg = new AppMessage();
            AppBindMsg appbindmsg = new AppBindMsg();
            appbindmsg.setAlias(localAlias);
            appbindmsg.setCc(compcode);
            appbindmsg.setAc(masterAccount);
            appbindmsg.setPackageName("com.selsalor.app");
            appbindmsg.setBuildType("release");

            appbindmsg.setFlavor("qt");
            appbindmsg.setVersionName("8.6.123");
            appbindmsg.setVersionCode(342);
            appbindmsg.setDebug(false);
            appbindmsg.setBrand(Build.BRAND);
            appbindmsg.setModel(Build.MODEL);
            appbindmsg.setSdkInt(Build.VERSION.SDK_INT);

            // Only the brand matched here reports the serial read by getLocalSn; every other
            // device sends the fixed value.
            if (Build.BRAND.equalsIgnoreCase("SUNMI")) { // 商米
                appbindmsg.setSnNo(getLocalSn());
            } else {
                appbindmsg.setSnNo("9876543210");
            }

            appmsg.setBindMsg(appbindmsg);
            appmsg.setMsgType(1);  // 固定值是1
            appmsg.setSender(localAlias);
            appmsg.setReceiver("system-server");
            // The message id is the current time in ms, so two messages built in the same
            // millisecond share an id.
            appmsg.setMsgId(System.currentTimeMillis());
            String mdata = mgson.toJson(appmsg);
            // Frame type 2 is the header byte used for both bind and unbind messages.
            sendGzipBinary(mdata, 2);

        } else {
            LogUtils.f("  client not connected .so next time ");
        }
    }

    /**
     * Sends an unbind message (msgType 2) for the current alias, then clears the alias. send
     * returns false without throwing when not connected, so the alias is cleared whether or not
     * the message went out. After that, onOpen derives an alias from the cached login.
     */
    public void unBindAlias() {
        AppMessage appmsg = new AppMessage();
        AppUnBindMsg appbindmsg = new AppUnBindMsg();
        appbindmsg.setAlias(localAlias);
        if (Build.BRAND.equalsIgnoreCase("SUNMI")) { // 商米
            appbindmsg.setSnNo(getLocalSn());
        } else {
            appbindmsg.setSnNo("9876543210");
        }


        appmsg.setUnBindMsg(appbindmsg);
        appmsg.setMsgType(2);  // 固定值是2
        appmsg.setSender(localAlias);
        appmsg.setReceiver("system-server");
        appmsg.setMsgId(System.currentTimeMillis());
        String mdata = mgson.toJson(appmsg);
        sendGzipBinary(mdata, 2);

        localAlias = "";


    }


    /**
     * Joins fixed app build values and device fields into one string, each part prefixed by two
     * spaces and a label.
     */
    private String buildInfo() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("  APP 包名: com.selsalor.app");
        stringBuffer.append("  APP编译类型: release");
        stringBuffer.append("  APP 渠道: qt");
        stringBuffer.append("  APP 版本号: 8.6.123");
        stringBuffer.append("  APP 是否调试: false");
        stringBuffer.append("  APP 版本码: 342");
        stringBuffer.append("  手机厂商: " + Build.BRAND);
        stringBuffer.append("  手机型号: " + Build.MODEL);
        stringBuffer.append("  手机系统版本号: " + Build.VERSION.RELEASE);
        stringBuffer.append("  手机CPU_ABI: " + Build.CPU_ABI);
        stringBuffer.append("  手机CPU_ABI2: " + Build.CPU_ABI2);
        stringBuffer.append("  手机SDK_INT: " + Build.VERSION.SDK_INT);

        return stringBuffer.toString();
    }

    /**
     * tryReconnect posts this and cancelReconnect removes it. It runs through buildConnect, so a
     * connect that is under way or open (status 0 or 1) is not repeated.
     */
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.d(" =======================================>Trace ");
            LogUtils.e("websocket", "服务器重连接中...");
            buildConnect();
        }
    };


    /*********************             心跳         **************************/
    //每隔一段时间去发一次心跳，避免websocket连接断开
    private final long HEART_BEAT_RATE = 9 * 6 * 1000;

    /**
     * Set from the handshake's Set-Cookie header in onOpen and persisted under wsclientcookie;
     * initWebSocket only logs it.
     */
    private String clientCookie = "";

    /**
     * Two-byte frame of type 0 and format 6 with no body; the receiving code drops frames that are
     * exactly two bytes long.
     */
    private final byte[] heartPack = {0, 6};

    private void sendHeartBeat() {
        LogUtils.i("   relay  send haert bean   ");
        send(heartPack);
    }


    /**
     * Runs on the main handler with a period of HEART_BEAT_RATE, 54000 ms. If nothing was sent for
     * a full period, it pings when the link is open. Otherwise it waits until 1 s after the period
     * ends: a last send 20000 ms ago gives 54000 - 20000 + 1000 = 35000 ms.
     */
    private Runnable heartbeanRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.i("  ===================================> start send heart beat ");
            long now = System.currentTimeMillis();
            long delay = HEART_BEAT_RATE;
            boolean needCotinue = true;
            if (now - lastActiveTime >= HEART_BEAT_RATE) {
                LogUtils.i("  send  heart bean ping ");
                if (mWebSocket != null && mCurrentStatus == 1) {
                    sendHeartBeat();
                } else {
                    LogUtils.e("  net not connected ....");
                    // Ends the heartbeat chain; onOpen posts a new one after the next successful
                    // connect.
                    needCotinue = false;
                }
            } else {
                delay = HEART_BEAT_RATE - (now - lastActiveTime) + 1000;
                LogUtils.d("  delayTime: " + delay);
                if (delay < 0) {
                    delay = 0;
                }
            }
            // removeCallbacks drops every queued copy before reposting, so at most one heartbeat
            // stays scheduled even if onOpen posted another.
            wsMainHandler.removeCallbacks(heartbeanRunnable);
            if (needCotinue) {
                LogUtils.d("  next time  delayTime: " + delay);
                wsMainHandler.postDelayed(heartbeanRunnable, delay);
            }
        }
    };

    //WebSocket 是否已经连接
    @Override
    public synchronized boolean isWsConnected() {
        // True only for status 1, which only onOpen sets.
        return mCurrentStatus == 1;
    }

    @Override
    public synchronized int getCurrentStatus() {
        return mCurrentStatus;
    }

    /**
     * Synchronized, so writes from OkHttp threads and the main thread go through the same monitor
     * that buildConnect holds.
     */
    @Override
    public synchronized void setCurrentStatus(int currentStatus) {
        this.mCurrentStatus = currentStatus;
    }

    /**
     * OkHttp calls these methods on its own threads. Each method moves its work onto wsMainHandler
     * and only logs when it is already on the main thread.
     */
    private WebSocketListener mWebSocketListener = new WebSocketListener() {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);

            try {
                if (response != null) {
                    LogUtils.d(" response: " + response.toString());
                    // Captures the handshake's Set-Cookie header, which is null when absent, so
                    // the main thread can persist it.
                    clientCookie = response.header("Set-Cookie");
                    LogUtils.d(" cokkie :" + clientCookie);
                    Headers headers = response.headers();
                    for (int i = 0, size = headers.size(); i < size; i++) {
                        LogUtils.w("\t" + headers.name(i) + ": " + headers.value(i));
                    }
                    LogUtils.w("\tprotocol: " + response.protocol().toString());
                }

                mWebSocket = webSocket;
                // Status 1 is the condition that send, bindAlias and the heartbeat check before
                // writing.
                setCurrentStatus(1);
                LogUtils.f(" ws is opened ,so cancle reconnect  ");
                // Removes any pending reconnect and resets the backoff counter to 1.
                connected();

                // 连接成功后开始发送心跳
                wsMainHandler.postDelayed(heartbeanRunnable, HEART_BEAT_RATE);

                // Rebinding happens only when this callback is on a background thread; posting it
                // keeps bindAlias and the cache reads on the main thread.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    LogUtils.i("info", "  当前是子线程 ");
                    wsMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.d("WsManager---onOpen()");

                            if (!TextUtils.isEmpty(clientCookie)) {
                                MMKVCacheUtil.putString("wsclientcookie", clientCookie);
                            }
                            // Reuses the alias from an earlier bindAlias and fills the company
                            // code and account from the cached login, or uses placeholders when no
                            // login is cached.
                            if (!TextUtils.isEmpty(localAlias)) {
                                LogUtils.i("  网络断开后的重连 自动注册绑定  " + localAlias);
                                LoginBean bean = CacheManager.getInstance().getLoginData("v8frontcashclientlogin");
                                if (bean != null) {
                                    bindAlias(localAlias, bean.getCompCode(), bean.getMasterAccount());
                                } else {
                                    bindAlias(localAlias, "not found", "not found");
                                }
                            } else {
                                // Without a stored alias, one is built as compID_masterID from the
                                // cached login; with no cached login nothing is bound.
                                LogUtils.f("   not found localAlias save so ... ");
                                LoginBean bean = CacheManager.getInstance().getLoginData("v8frontcashclientlogin");
                                if (bean != null) {
                                    bindAlias(bean.getCompID() + "_" + bean.getMasterID(), bean.getCompCode(), bean.getMasterAccount());
                                } else {
                                    LogUtils.f("  not login so don't known alias ");
                                }
                            }


                        }
                    });
                } else {
                    LogUtils.e("websocket", "  当前是主线程中  ");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // A frame is a type byte, a format byte and a gzip JSON body. Frames shorter than 2 bytes
        // are logged as errors, and 2-byte frames such as the heartbeat pack are dropped. The work
        // runs on the main handler.
        @Override
        public void onMessage(WebSocket webSocket, final ByteString bytes) {
            super.onMessage(webSocket, bytes);

            if (Looper.myLooper() != Looper.getMainLooper()) {
                wsMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("WsManager---ByteString--onMessage  length: " + bytes.size());
                        int length = bytes.size();
                        if (length < 2) {
                            LogUtils.e("  数据错误 ！！！");
                            return;
                        }

                        if (length == 2) {
                            ///    首字节是类型  ， 第二个字节是数据的格式   ，其他字节是数据内容
                            return;
                        }


                        byte type = bytes.getByte(0);

                        byte format = bytes.getByte(1);

                        LogUtils.f(" type: " + type + "  format: " + format);
                        // A value outside 0..6 in either header byte rejects the frame before any
                        // decoding.
                        if (type < 0 || type > 6) {
                            LogUtils.e("  数据错误 ！！！");
                            return;
                        }

                        if (format < 0 || format > 6) {
                            LogUtils.e("  数据错误 ！！！");
                            return;
                        }

                        // Skips the two header bytes; for a 5-byte frame the body is the last 3
                        // bytes.
                        ByteString tempData = bytes.substring(2);
                        final byte[] array = tempData.toByteArray();
                        LogUtils.d("  index 1 " + array[0] + "  index 2  " + array[1]);
                        // isGzip checks the body's leading bytes; only gzip bodies are
                        // decompressed, and any other body is logged and dropped.
                        if (GZIPUtil.isGzip(array)) {
                            //解压数据
                            String jstr = GZIPUtil.uncompressGzip(array);
                            LogUtils.d("  json 字符串长度: " + jstr.length());
                            LogUtils.d("  recvmsg: " + jstr);


                            AppMessage appmessage = mgson.fromJson(jstr, AppMessage.class);
                            if (appmessage != null) {
                                // msgType 10 carries print and voice data, 7 and 8 turn console
                                // logging on and off, and 9 uploads the log file for the day
                                // offset held in content. Any other type is only logged.
                                switch (appmessage.getMsgType()) {
                                    case 10:
                                        // A type-10 message without a push part is ignored.
                                        if (appmessage.getPushMsg() != null) {
                                            pushMessage(appmessage.getPushMsg());
                                        }
                                        break;
                                    case 7:
                                        openDebug(1);
                                        break;
                                    case 8:
                                        openDebug(0);
                                        break;
                                    case 9:
                                        // Flushes buffered log output first, so the file uploaded
                                        // next holds the current entries.
                                        Log.appenderFlush(false);
                                        try {
                                            // Content that is not a number is caught here, and
                                            // nothing is uploaded.
                                            upLogs(Integer.parseInt(appmessage.getContent()));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                     break;
                                    default:
                                        LogUtils.f("  not process type  " + jstr);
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

        // Text frames carry no data that is acted on; they are only logged.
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

        // Only logs; the status and the reconnect state are left as they are.
        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            // 服务端结束时调用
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


        // Only logs; the status stays as it was, and reconnecting is left to onFailure or to a
        // failed send.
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

        // Logs the failure by exception class and logs the HTTP response if there is one. It then
        // calls tryReconnect, which does nothing after stopConnect or when reconnecting is
        // disabled.
        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            LogUtils.f("  >>>>>> ws onFailure <<<<<<<< ");
            if (t instanceof SocketTimeoutException) {
                LogUtils.e("erro", "  SocketTimeoutException ");
            } else if (t instanceof UnknownHostException) {
                LogUtils.e("erro", "  UnknownHostException ");
            } else if (t instanceof ProtocolException) {
                LogUtils.e("erro", "  ProtocolException ");
            } else if (t instanceof EOFException) {
                LogUtils.e("erro", "  EOFException ");
                if (t != null)
                    LogUtils.e(" t message : " + t.getMessage());
            } else if (t instanceof SocketException) {
                LogUtils.e("erro", "  SocketException  Connection timed out or  discount socket");
            } else {
                if (t != null) {
                    LogUtils.f("  other  error exception , " + t.toString());
                    t.printStackTrace();
                }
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
                LogUtils.e("[走的链接失败这里！！]");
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

            } catch (Exception er) {
                er.printStackTrace();
            }
        }
    };


    /**
     * Creates a default client if none was set and builds the request once with two fixed headers.
     * It then cancels the client's dispatched calls and calls newWebSocket under mLock. The result
     * arrives later through mWebSocketListener.
     */
    private void initWebSocket() {
        LogUtils.d(" ======================initWebSocket=================>Trace ");
        if (mOkHttpClient == null) {
            LogUtils.d(" =========mOkHttpClient is null =========initWebSocket==========>Trace ");
            mOkHttpClient = new OkHttpClient.Builder()
                    //请求失败重连 ： 设置true ，表示请求错误，会重新连接请求
                    .retryOnConnectionFailure(false)
                    .build();
        }

        LogUtils.d(" ===================initWebSocket====================>Trace ");
        if (mRequest == null) {
            LogUtils.d(" ==============start create Request ====initWebSocket==============>Trace ");
            mRequest = new Request.Builder().url(wsUrl)
                    .addHeader("Vesion", "8.6.123")
                    .addHeader("testTag", "useselftping")
                    .build();
        } else {
            LogUtils.d("  mRequest is not null ");
            // Reads the persisted cookie into a local only for logging; the request is reused
            // exactly as it was first built.
            String clientCookie = MMKVCacheUtil.getString("wsclientcookie");
            LogUtils.d("  client cookie : " + clientCookie);
            if (!TextUtils.isEmpty(clientCookie)) {
            }

        }

        LogUtils.d(" =====================initWebSocket==================>Trace ");
        if (!TextUtils.isEmpty(clientCookie)) {
            LogUtils.d("  需要增加 Cookie  " + clientCookie);
        }

        // Cancelling first drops any earlier connect attempt on this client before the new one
        // starts.
        mOkHttpClient.dispatcher().cancelAll();

        try {
            // If the thread is interrupted while waiting for the lock, no socket is opened and the
            // exception is only logged.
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
    public void startConnect() {
        // Clearing the manual-close flag lets later failures schedule reconnects again.
        isManualClose = false;
        LogUtils.d(" =======================================>Trace ");
        buildConnect();
    }

    @Override
    public void stopConnect() {
        LogUtils.d(" =======================================>Trace ");
        // Marks the close as manual before disconnecting, so a failure reported afterwards does
        // not schedule a reconnect.
        isManualClose = true;
        disconnect();
    }

    private void tryReconnect() {
        // Sets status 2 and posts reconnectRunnable after reconnectCount × 10000 ms, capped at
        // 300000, then increments the count. The 3rd attempt waits 30000 ms, and every attempt
        // from the 30th waits 300000 ms. The count returns to 1 only through cancelReconnect, on
        // open or disconnect.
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
        long delay = reconnectCount * RECONNECT_INTERVAL;
        long reconnectTime = delay > RECONNECT_MAX_TIME ? RECONNECT_MAX_TIME : delay;
        wsMainHandler.postDelayed(reconnectRunnable, reconnectTime);
        reconnectCount++;

    }

    //取消重连
    private void cancelReconnect() {
        LogUtils.d(" =======================================>Trace ");
        // Removes every queued reconnect and resets the backoff, so the next failure waits 10000
        // ms again.
        wsMainHandler.removeCallbacks(reconnectRunnable);
        reconnectCount = 1;
    }

    //连接成功
    private void connected() {
        cancelReconnect();
    }

    //断开连接
    private void disconnect() {
        // Does nothing when status is already -1. Otherwise it cancels pending reconnects and
        // client calls, asks the socket to close with code 1000, and sets -1 whether or not close
        // was accepted.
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
            boolean isClosed = mWebSocket.close(1000, "normal close");
            if (!isClosed) {
                LogUtils.e("websocket", "服务器连接失败");
            }
        }
        setCurrentStatus(-1);
    }

    private synchronized void buildConnect() {
        // Synchronized, so a reconnect run and startConnect cannot both open a socket. With no
        // network the status is forced to -1 and a connect is still attempted. Status 0 or 1 means
        // nothing happens; -1, 2 or any other value sets 0 and calls initWebSocket.
        LogUtils.d(" ========================buildConnect===============>Trace ");
        if (!isNetworkConnected(mContext)) {
            LogUtils.d(" ======================buildConnect=================>Trace ");
            setCurrentStatus(-1);
        }

        LogUtils.d(" =====================buildConnect==================>Trace " + getCurrentStatus());
        switch (getCurrentStatus()) {
            case 0:
            case 1:
                LogUtils.d(" ===================buildConnect====================>Trace ");
                break;

            case -1:
            case 2:
            default:
                LogUtils.d(" =====================buildConnect==================>Trace ");
                // Setting 0 before opening makes a second buildConnect during the handshake a
                // no-op.
                setCurrentStatus(0);
                initWebSocket();
                break;
        }
    }

    /**
     * 发送消息
     *
     * @param msg
     */
    @Override
    public boolean sendMessage(String msg) {
        // All three overloads go through send, so each returns false and sends nothing unless the
        // status is 1.
        return send(msg);
    }

    /**
     * 发送消息
     *
     * @param msg
     */
    @Override
    public boolean sendMessage(byte[] msg) {
        return send(msg);
    }

    /**
     * 发送消息
     *
     * @param msg
     */
    @Override
    public boolean sendMessage(ByteString msg) {
        return send(msg);
    }

    //发送二进制数据
    @Override
    public boolean sendBinary(Object data) {
        // Always returns false and sends nothing.
        return false;
    }

    //发送数据
    @Override
    public boolean sendGzipBinary(String data, int type) {
        // Frames data as [type][3][gzip bytes]; for type 2 and a 20-byte compressed body, the
        // frame is 22 bytes starting 2, 3. The fixed byte 3 lies in the 0..6 format range the
        // receiving code accepts.
        LogUtils.d("  json length:  " + data.length());
        LogUtils.d(" content: " + data);

        byte[] array = GZIPUtil.compressToByte(data);
        // The two extra bytes hold the type and format header.
        ByteBuffer byteBuffer = ByteBuffer.allocate(array.length + 2);
        byteBuffer.put((byte) type);
        byteBuffer.put((byte) 3);
        byteBuffer.put(array);

        ((Buffer) byteBuffer).flip();
        // The flip before this sets position 0 and limit 22 in that example, so ByteString.of
        // copies the whole frame; without it no bytes would remain to copy.
        return send(ByteString.of(byteBuffer));
    }

    private boolean send(Object data) {
        // Writes only when a socket exists and the status is 1. Byte arrays and ByteStrings go out
        // as binary frames, strings as text frames, and other types are rejected. A false result
        // from WebSocket.send triggers tryReconnect; a true result stamps lastActiveTime for the
        // heartbeat.
        boolean isSend = false;
        if (mWebSocket != null && mCurrentStatus == 1) {

            if (data instanceof byte[]) {
                LogUtils.d("  byte[]  data ");
                isSend = mWebSocket.send(ByteString.of((byte[]) data));
            } else if (data instanceof String) {
                LogUtils.d(" String  data ");
                isSend = mWebSocket.send((String) data);
            } else if (data instanceof ByteString) {
                LogUtils.d("  ByteString  data ");
                isSend = mWebSocket.send((ByteString) data);
            } else {
                LogUtils.e(" error  ");
            }

            if (!isSend) {
                //重连接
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

    private boolean isNetworkConnected(Context context) {
        // Returns false when the context is null or there is no active network; otherwise returns
        // the active network's availability flag.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 获取本地序列号
     *
     * @return
     */
    @SuppressLint("MissingPermission")
    private String getLocalSn() {
        // Returns Build.SERIAL; the lookup below runs only if reading that field throws. That path
        // reads ro.serialno through SystemProperties by reflection above SDK 24, uses Build.SERIAL
        // at 24 or below, and returns fail on any exception.
        try {
            return Build.SERIAL;
        } catch (Throwable t) {
            LogUtils.v("Failed to get hardware serial number.");
        }

        // Try to look up the ro.serialno system property.
        try {
            String serial = Build.VERSION.SDK_INT <= 24 ? Build.SERIAL :
                    (String) Class.forName("android.os.SystemProperties")
                            .getMethod("get", String.class).invoke(null, "ro.serialno");

            return serial;
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.e("e", "读取设备序列号异常：" + ex.toString());
        }
        return "fail";
    }

    //主动解析消息
    private void pushMessage(AppPushMsg msg) {
        // Handles the print part and the voice part independently. A non-empty print string is
        // parsed into PrintContent, and its logo and QR flags are copied onto the template. It is
        // queued only when a template exists and the device has a printer.
        String jsonstr = msg.getPrintMsg();
        if (!TextUtils.isEmpty(jsonstr)) {
            PrintContent mPrintContent = mgson.fromJson(jsonstr, PrintContent.class);
            if (mPrintContent != null) {
                LogUtils.v("  获取成功了  ");
                if (mPrintContent.getTemplate() != null) {
                    mPrintContent.getTemplate().setIsPrintLogo(mPrintContent.getIsPrintLogo());
                    mPrintContent.getTemplate().setIsPrintQrcode(mPrintContent.getIsPrintQrcode());
                    if (PrinterFactory.deviceHasPrinter()) {
                        if (mPrintContent.getOrder() != null) {
                            LogUtils.f("record orderno: " + mPrintContent.getOrder().getBillCode());
                        }

                        PushPrintBean mbean = new PushPrintBean();
                        mbean.setPrintcontent(mPrintContent);
                        PrinterFactory.getInstance().putDataInQueue(mbean);

                    }

                }
            } else {
                LogUtils.e("  gson convert error !!! " + jsonstr);
            }
        }

        String voicestr = msg.getVoiceMsg();
        LogUtils.f(" 语音内容:   " + voicestr);
        // A non-empty voice string is spoken whatever happened to the print part.
        if (!TextUtils.isEmpty(voicestr)) {
            SpeekUtil.playConsumeVoice(voicestr);
        }
    }

    /**
     * 打开或者关闭日志开关
     *
     * @param open
     */
    private void openDebug(int open) {
        // 1 turns on both the app's debug flag and xlog console output, 0 turns both off, and any
        // other value changes nothing.
        if (open == 1) {
            LogUtils.setDebugState(true);
            Xlog.setConsoleLogOpen(true);
        } else if (open == 0) {
            LogUtils.setDebugState(false);
            Xlog.setConsoleLogOpen(false);
        }

    }

    /**
     * 生成文件路径
     *
     * @return
     */
    private String filePath(String s) {
        // Builds the absolute path under external storage for the xlog file of the given yyyyMMdd
        // date.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        LogUtils.d(" 外部路径； " + path);
        return path + "/lanrobex/com.selsalor.app/xlog/Logluck_" + s + ".xlog";
    }

    /**
     * 获取往前某日的日期
     *
     * @param past
     * @return
     */
    public String getPastDate(int past) {
        // Subtracting from DAY_OF_YEAR relies on the lenient Calendar rolling back into earlier
        // months and years. Past 0 gives today and past 1 gives yesterday; on 1 January, past 1
        // gives 31 December of the previous year.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past);
        Date today = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String result = format.format(today);
        android.util.Log.e(null, result);
        return result;
    }


    /**
     * 上传日志文件
     *
     * @param which
     */
    private void upLogs(int which) {
        // Accepts day offsets 0..30 or exactly 10000, and returns on any other value. It finds
        // that date's log file and returns if it does not exist. It then posts the file
        // asynchronously with the app version, the company code (not found without a cached login)
        // and the package name.
        if (which != 10000) {
            if (which < 0 || which > 30) {
                LogUtils.e(" 出错了");
                return;
            }

        }
        String path = filePath(  getPastDate(which)  );
        if (TextUtils.isEmpty(  path )) {
            LogUtils.e(" 路径不能为空: " + path);
            return;
        }

        LogUtils.f(" up load file path : " + path);

        File mfile = new File(path);
        if (!mfile.exists()) {
            LogUtils.e(" 文件不存在");
            return;
        }


        LoginBean bean = CacheManager.getInstance().getLoginData("v8frontcashclientlogin");
        String compCode = bean != null ? bean.getCompCode() : "not found";
        String uploadPath = "http://log-server.example:10240/upload";
        LogUtils.d(" 上传地址: " + uploadPath);
        Map<String, String> params = new HashMap<>();
        params.put("appversion", "8.6.123");
        params.put("compcode", compCode);
        params.put("packagename", "com.selsalor.app");

        try {
            NetClient.postAsyn(uploadPath, params, "", mfile, mCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives the upload result; both outcomes are only logged.
     */
    NetClient.ResultCallback<String> mCallback = new NetClient.ResultCallback<String>() {

        @Override
        public void onSuccess(int code, String body) {
            LogUtils.v("  ================上传完成了  ");
        }

        @Override
        public void onFailure(int code, String messaga) {
            LogUtils.v("  ================出错了  ");
        }
    };


    /**
     * Collects settings for the public constructor; needReconnect defaults to true, and fields
     * left unset stay null.
     */
    public static final class Builder {
        private Context mContext;
        private String wsUrl;
        private boolean needReconnect = true;
        private OkHttpClient mOkHttpClient;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder wsUrl(String val) {
            wsUrl = val;
            return this;
        }

        public Builder client(OkHttpClient client) {

            LogUtils.d(" ========================set  ==OkHttpClient=============>Trace ");
            mOkHttpClient = client;
            return this;
        }

        public Builder needReconnect(boolean val) {
            LogUtils.d(" =======================================>Trace  val: " + val);
            needReconnect = val;
            return this;
        }

        public WsManager build() {
            // Each call creates a new, separate instance rather than the shared one.
            return new WsManager(this);
        }
    }

    /**
     * Copies the Builder's settings and creates the lock; the object is not stored as the instance
     * that getInstance returns.
     */
    public WsManager(Builder builder) {

        LogUtils.d(" =======================================>Trace ");
        mContext = builder.mContext;
        wsUrl = builder.wsUrl;
        isNeedReconnect = builder.needReconnect;
        mOkHttpClient = builder.mOkHttpClient;
        mLock = new ReentrantLock();
    }
}
