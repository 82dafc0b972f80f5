/*
 * Holds a room's clock stop settings: a state code, an auto recovery flag, a duration and an end
 * time kept as text.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;

public class RoomClockStopInfoBean implements Serializable {


    /**
     * ClockStopState : 0
     * IsAutoRecovery : 0
     * ClockStopDuration : 0
     * ClockStopEndTime :
     */

    private int ClockStopState;
    private int IsAutoRecovery;
    /**
     * ClockStopDuration is an int with no unit given in this class; ClockStopEndTime is a String
     * starting as "", so no date parsing happens here.
     */
    private int ClockStopDuration;
    private String ClockStopEndTime = "";

    public int getClockStopState() {
        return ClockStopState;
    }

    public void setClockStopState(int clockStopState) {
        ClockStopState = clockStopState;
    }

    public int getIsAutoRecovery() {
        return IsAutoRecovery;
    }

    public void setIsAutoRecovery(int isAutoRecovery) {
        IsAutoRecovery = isAutoRecovery;
    }

    public int getClockStopDuration() {
        return ClockStopDuration;
    }

    public void setClockStopDuration(int clockStopDuration) {
        ClockStopDuration = clockStopDuration;
    }

    public String getClockStopEndTime() {
        return ClockStopEndTime;
    }

    public void setClockStopEndTime(String clockStopEndTime) {
        ClockStopEndTime = clockStopEndTime;
    }
}
