/*
 * Holds two lists of equipment brand names, one for printing and one for calling, and only stores
 * and returns them.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

public class RestaurantEquipmentBean {

    /**
     * Both lists stay null until set, and each getter returns the stored list itself, so a
     * caller's edits change this bean.
     */
    private List<String> EquipmentBrandForPrint;
    private List<String> EquipmentBrandForCall;

    public List<String> getEquipmentBrandForPrint() {
        return EquipmentBrandForPrint;
    }

    public void setEquipmentBrandForPrint(List<String> equipmentBrandForPrint) {
        EquipmentBrandForPrint = equipmentBrandForPrint;
    }

    public List<String> getEquipmentBrandForCall() {
        return EquipmentBrandForCall;
    }

    public void setEquipmentBrandForCall(List<String> equipmentBrandForCall) {
        EquipmentBrandForCall = equipmentBrandForCall;
    }
}
