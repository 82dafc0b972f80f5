package com.selsalor.shell.net.http;

/**
 * Timings of one tagged request (set as the request tag), filled in by NetEventListener.
 */
public class NetEventModel {
    public String url;
    public long callStartTime;
    public long dnsDuration;
    public long connectDuration;
    public long responseDuration;
    public long callDuration;
    public String error;

    @Override
    public String toString() {
        return "url=" + url + " dns=" + dnsDuration + "ms connect=" + connectDuration + "ms response="
                + responseDuration + "ms total=" + callDuration + "ms" + (error == null ? "" : " error=" + error);
    }
}
