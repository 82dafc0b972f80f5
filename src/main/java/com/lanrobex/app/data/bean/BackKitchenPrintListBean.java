/*
 * One printer entry holding its id, equipment id, quantity, name, printer class ids and names,
 * print mode and a table index, with plain accessors and no logic.
 */
package com.lanrobex.app.data.bean;

public class BackKitchenPrintListBean {
    /**
     * Strings start empty and ints start at 0, so an entry that was never filled reads as empty
     * text and 0 rather than null.
     */
    private String Id   = "";
    private String EquipmentID  = "";
    private int Quanity;
    private String name   = "";
    /**
     * PrinterClassIDs and ClassNames are single strings, and any pairing between the ids and names
     * inside them is not handled here.
     */
    private String PrinterClassIDs  = "";
    private String ClassNames   = "";
    private int PrinterMode;
    private int LAY_TABLE_INDEX;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getEquipmentID() {
        return EquipmentID;
    }

    public void setEquipmentID(String equipmentID) {
        EquipmentID = equipmentID;
    }

    public int getQuanity() {
        return Quanity;
    }

    public void setQuanity(int quanity) {
        Quanity = quanity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrinterClassIDs() {
        return PrinterClassIDs;
    }

    public void setPrinterClassIDs(String printerClassIDs) {
        PrinterClassIDs = printerClassIDs;
    }

    public String getClassNames() {
        return ClassNames;
    }

    public void setClassNames(String classNames) {
        ClassNames = classNames;
    }

    public int getPrinterMode() {
        return PrinterMode;
    }

    public void setPrinterMode(int printerMode) {
        PrinterMode = printerMode;
    }

    public int getLAY_TABLE_INDEX() {
        return LAY_TABLE_INDEX;
    }

    public void setLAY_TABLE_INDEX(int LAY_TABLE_INDEX) {
        this.LAY_TABLE_INDEX = LAY_TABLE_INDEX;
    }
}
