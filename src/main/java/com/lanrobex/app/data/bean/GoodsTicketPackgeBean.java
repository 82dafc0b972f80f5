/*
 * Holds one ticket package as loaded: its name and ids, an image string and a list of the goods
 * inside it. It keeps counts in three forms: an int number, two double quantities and an int use
 * count. The class is Serializable, and its element type GoodsTicketPackgeListBean is as well, so
 * the whole object can be written out with its goods list.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsTicketPackgeBean implements Serializable {
    private int number;
    /**
     * One GoodsTicketPackgeListBean per goods item in the package; may be null if never set.
     */
    private List<GoodsTicketPackgeListBean> goodsList;
    private String ticketPackageName;
    /**
     * Both quantities are doubles, so fractional amounts such as 1.5 keep their value, unlike the
     * int number above.
     */
    private double goodsNumber;
    private double totalNumber;
    private String ticketPackageId;
    private String memberCountCardId;
    /**
     * Has a setter and no getter in this class.
     */
    private int useCount;
    /**
     * A single string, not a list, even though the name is plural.
     */
    private String images;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<GoodsTicketPackgeListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsTicketPackgeListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public String getTicketPackageName() {
        return ticketPackageName;
    }

    public void setTicketPackageName(String ticketPackageName) {
        this.ticketPackageName = ticketPackageName;
    }

    public double getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(double goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public double getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(double totalNumber) {
        this.totalNumber = totalNumber;
    }

    public String getTicketPackageId() {
        return ticketPackageId;
    }

    public void setTicketPackageId(String ticketPackageId) {
        this.ticketPackageId = ticketPackageId;
    }

    public String getMemberCountCardId() {
        return memberCountCardId;
    }

    public void setMemberCountCardId(String memberCountCardId) {
        this.memberCountCardId = memberCountCardId;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
