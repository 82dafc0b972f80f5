/*
 * Holds a result made of a total count, an int flag and a list of RestaurantOrderBean rows, with
 * plain getters and setters only.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

public class RoomDillBean {
    /**
     * total : 0
     * IsVoluntarilyCallNo : 0
     * list : [{"Id":"00000000-0000-0000-0000-000000000000","BillCode":"","OrderCode":"","OrderId":"00000000-0000-0000-0000-000000000000","CreateTime":0,"OrderFlag":0,"RoomID":"00000000-0000-0000-0000-000000000000","DeskNo":"","CallNo":"","RestaurantStatus":0,"Status":0,"TotalMoney":0,"IsMainOrder":0,"IsPay":0,"IsLockOrder":0,"IsDetailEmpty":0}]
     */

    private int total;
    /**
     * total is kept apart from list, so it need not match list.size(); list has no initializer and
     * is null until set.
     */
    private int IsVoluntarilyCallNo;
    private List<RestaurantOrderBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        // this. is needed because the parameter shadows the field of the same name, as in setList
        // below.
        this.total = total;
    }

    public int getIsVoluntarilyCallNo() {
        return IsVoluntarilyCallNo;
    }

    public void setIsVoluntarilyCallNo(int isVoluntarilyCallNo) {
        IsVoluntarilyCallNo = isVoluntarilyCallNo;
    }

    public List<RestaurantOrderBean> getList() {
        return list;
    }

    public void setList(List<RestaurantOrderBean> list) {
        this.list = list;
    }
}
