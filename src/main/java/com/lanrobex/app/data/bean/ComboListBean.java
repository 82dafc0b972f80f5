/*
 * Holds the seven fields that open ComboDetailBean, Id through Images, with the same types and
 * accessor names. It has no detail list and does not implement Serializable. All strings read null
 * and all numbers 0 until set.
 */
package com.lanrobex.app.data.bean;

public class ComboListBean {

    private String Id;
    private String ComboCode;
    private String ComboName;
    private double Price;
    /**
     * A double, so a fractional value is kept as given. It defaults to 0 when unset.
     */
    private double Number;
    private int ComboType;
    private String Images;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getComboCode() {
        return ComboCode;
    }

    public void setComboCode(String comboCode) {
        ComboCode = comboCode;
    }

    public String getComboName() {
        return ComboName;
    }

    public void setComboName(String comboName) {
        ComboName = comboName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getNumber() {
        return Number;
    }

    public void setNumber(double number) {
        Number = number;
    }

    public int getComboType() {
        return ComboType;
    }

    public void setComboType(int comboType) {
        ComboType = comboType;
    }

    public String getImages() {
        return Images;
    }

    public void setImages(String images) {
        Images = images;
    }
}
