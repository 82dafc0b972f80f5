/*
 * Holds one record of four strings and two ints with plain accessors and no checks. The strings
 * start as "", so getters return null only if a setter stores null, and the ints read 0 until set.
 */
package com.lanrobex.app.data.bean;

public class DeviceBean {
    private String Id = "";
    private String Name = "";
    /**
     * Number is a String here, so characters such as leading zeros or letters are kept exactly as
     * given.
     */
    private String Number = "";
    private String Brand = "";
    private int Classify;
    private int TicketSize;

    public int getClassify() {
        return Classify;
    }

    public void setClassify(int classify) {
        Classify = classify;
    }

    public int getTicketSize() {
        return TicketSize;
    }

    public void setTicketSize(int ticketSize) {
        TicketSize = ticketSize;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }
}
