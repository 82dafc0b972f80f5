// Stand-in for XUpdate (com.xuexiang.xupdate): an update failure with its code.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    /** The check found no newer version. */
    public static final int CHECK_NO_NEW_VERSION = 2004;

    private final int code;
    private final String detailMsg;

    public UpdateError(int code, String message, String detailMsg) {
        super(message);
        this.code = code;
        this.detailMsg = detailMsg;
    }

    public int getCode() {
        return code;
    }

    public String getDetailMsg() {
        return detailMsg;
    }

    @Override
    public String toString() {
        return "XUpdateError{code=" + code + ", message=" + getMessage() + ", detailMsg=" + detailMsg + "}";
    }
}
