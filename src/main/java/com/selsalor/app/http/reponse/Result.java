package com.selsalor.app.http.reponse;

/**
 * The reply of the interface handlers: {result, desc, other, msg, data}. result 1 is success; otherwise desc is the
 * numeric error code, and desc "92" (software expired) carries the details as JSON text in other. Subclasses add data.
 */
public class Result {
    int result;
    String desc;
    String other;
    String msg;
    int total;

    public int getResult() {
        return result;
    }

    public String getDesc() {
        return desc;
    }

    public String getOther() {
        return other;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSuccess() {
        return result == 1;
    }
}
