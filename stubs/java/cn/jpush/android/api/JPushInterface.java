// Stand-in for JPush (cn.jpush.android): no push server is contacted; calls are recorded, and setAlias answers through a local broadcast to JPushMessageReceiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    /** Action the app's JPushMessageReceiver is registered for. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_OPERATION = "cn.jpush.android.OPERATION";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    public static final String OPERATION_ALIAS = "alias";

    private static boolean debugMode;
    private static boolean started;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        started = true;
        Log.i(TAG, "init (stand-in, no push server; debug=" + debugMode + ")");
    }

    public static void stopPush(Context context) {
        started = false;
        Log.i(TAG, "stopPush");
    }

    public static void resumePush(Context context) {
        started = true;
        Log.i(TAG, "resumePush");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        Log.i(TAG, "setAlias #" + sequence + ": " + alias + (started ? "" : " (push stopped)"));
        // The stub always reports error code 0 at once. The real JPush SDK answers after a round
        // trip to its server and can report a nonzero code.
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_OPERATION, OPERATION_ALIAS)
                .putExtra(EXTRA_SEQUENCE, sequence)
                .putExtra(EXTRA_ERROR_CODE, 0)
                .putExtra(EXTRA_ALIAS, alias));
    }

    /** The alias last set, null before any. */
    public static String getAlias() {
        return alias;
    }
}
