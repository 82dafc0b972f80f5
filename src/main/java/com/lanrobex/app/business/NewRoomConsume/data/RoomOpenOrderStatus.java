/*
 * Carries a single integer status that other code reads only through getStatus.
 */
package com.lanrobex.app.business.NewRoomConsume.data;

public class RoomOpenOrderStatus {
    private int status;

    public int getStatus() {
        return status;
    }
}
