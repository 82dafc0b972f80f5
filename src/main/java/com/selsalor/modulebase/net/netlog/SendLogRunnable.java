/*
 * Base for send steps: run calls sendLog with the SendAction set through setSendAction, then
 * reports FINISH to the listener. When no action was set, it reports FINISH without sending.
 */
package com.selsalor.modulebase.net.netlog;

public abstract class SendLogRunnable implements Runnable{

    /**
     * SENDING is declared next to FINISH, but run only ever reports FINISH.
     */
    public static final int SENDING = 10001;
    public static final int FINISH = 10002;
    private SendAction mSendAction;
    private OnSendLogCallBackListener mCallBackListener;

    public void setSendAction(SendAction sendAction) {
        mSendAction = sendAction;
    }

    @Override
    public void run() {
        if (mSendAction == null) {
            if (mCallBackListener != null) {
                mCallBackListener.onCallBack(FINISH);
            }
            return;
        }

        // An exception thrown by sendLog skips the FINISH callback.
        sendLog(mSendAction);

        if (mCallBackListener != null) {
            mCallBackListener.onCallBack(FINISH);
        }
    }

    public void setCallBackListener(OnSendLogCallBackListener callBackListener) {
        this.mCallBackListener = callBackListener;
    }

    public abstract void sendLog(SendAction sendAction);

    interface OnSendLogCallBackListener {
        void onCallBack(int type);
    }
}
