/*
 * Holds one goods line drawn from a ticket package, with its counts and the staff who consumed it.
 * It implements Serializable, so every field, including the staff list and its elements, must also
 * be serializable for Java serialization to succeed. No field is initialized, so the object
 * getters return null and the numeric getters return 0 until they are set.
 */
package com.lanrobex.app.net.http.request;

import com.lanrobex.app.data.bean.ComListBean;

import java.io.Serializable;
import java.util.List;

public class TicketPackageUseOrderDetails implements Serializable {

    private String GoodsId;
    private String GoodsName;
    private String GoodsCode;
    private int Number;
    /**
     * This is a double while Number and UseNum are ints, so it can hold a fractional quantity.
     */
    private double TotalNumber;
    private int UseNum;
    //消费人
    private List<ComListBean> Staffs;

    public String getGoodsId() {
        return GoodsId;
    }

    public void setGoodsId(String goodsId) {
        GoodsId = goodsId;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        GoodsCode = goodsCode;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public double getTotalNumber() {
        return TotalNumber;
    }

    public void setTotalNumber(double totalNumber) {
        TotalNumber = totalNumber;
    }

    public int getUseNum() {
        return UseNum;
    }

    public void setUseNum(int useNum) {
        UseNum = useNum;
    }

    public List<ComListBean> getStaffs() {
        return Staffs;
    }

    /**
     * Stores the given list reference as is, so the caller and this object share one list.
     */
    public void setStaffs(List<ComListBean> staffs) {
        Staffs = staffs;
    }
}
