/*
 * Holds one member level as read-only data: name, default flag, sale money, start value and id.
 * With no setters or constructor, its fields keep Java defaults unless filled by reflection.
 */
package com.lanrobex.app.net.http.response;

public class BindMemLeveBean {
    private String LevelName;
    private int IsDefault;
    private double SaleMoney;
    private double StartValue;
    private String Id;

    public String getLevelName() {
        return LevelName;
    }

    public int getIsDefault() {
        return IsDefault;
    }

    public double getSaleMoney() {
        return SaleMoney;
    }

    public double getStartValue() {
        return StartValue;
    }

    public String getId() {
        return Id;
    }
}
