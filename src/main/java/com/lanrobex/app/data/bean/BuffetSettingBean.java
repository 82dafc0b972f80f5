/*
 * Groups two settings blocks of identical shape, Calling and Desk, each a nested SettingBean, and
 * defines DeviceInfoBean for the device entries those blocks list. SettingBean combines identity
 * data, raw comma-separated text in PrintInfo and CallInfo, device lists in PrintInfoObj and
 * CallInfoObj, and integer switches for numbering, calling and ordering.
 * BuffetQueueAdvancedSettingBean reuses DeviceInfoBean for its own lists. None of these types
 * compute anything; they only carry values between setters and getters.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class BuffetSettingBean implements Serializable {

    /**
     * Desk : {"CallInfo":"7b5dfa40de5b3b8997e1e18ebb4c97d9,8d5e87047eb9197092ca9b5d3b65fbc1","Id":"D14DA1C95BB002AEA8314199DC0B694A",
     * "CompID":"1","CreateTime":"1537163820893","CreateUid":"1000",
     * "PrintInfo":"7b5dfa40de5b3b8997e1e18ebb4c97d9,8d5e87047eb9197092ca9b5d3b65fbc1","ShopId":"F4843966A1B45945A4BEAAED515F30C1"}
     * Calling : {"CallInfo":"7b5dfa40de5b3b8997e1e18ebb4c97d9,8d5e87047eb9197092ca9b5d3b65fbc1","Id":"D14DA1C95BB002AEA8314199DC0B694A",
     * "CompID":"1","CreateTime":"1537163820893","CreateUid":"1000","PrintInfo":"7b5dfa40de5b3b8997e1e18ebb4c97d9,8d5e87047eb9197092ca9b5d3b65fbc1",
     * "ShopId":"F4843966A1B45945A4BEAAED515F30C1"}
     */


    private SettingBean Calling;
    private SettingBean Desk;

    public SettingBean getDesk() {
        return Desk;
    }

    public void setDesk(SettingBean desk) {
        Desk = desk;
    }

    public SettingBean getCalling() {
        return Calling;
    }

    public void setCalling(SettingBean calling) {
        Calling = calling;
    }

    /**
     * This is a static nested class, so instances exist without an outer BuffetSettingBean and can
     * be serialized on their own. The outer bean serializes them as part of its state.
     */
    public static class SettingBean implements java.io.Serializable {

        /**
         * CallInfo :
         * Id : D14DA1C95BB002AEA8314199DC0B694A
         * CompID : 1
         * CreateTime : 1537163820893
         * CreateUid : 1000
         * PrintInfo :
         * ShopId : F4843966A1B45945A4BEAAED515F30C1
         */

        private String CallInfo;
        /**
         * There is no constructor, so every String field starts as null and every int starts at 0.
         * A block that is never filled therefore reads as Pattern 0, which the note on Pattern
         * maps to the date-based rule.
         */
        private String Id;
        private int CompID;
        private long CreateTime;
        private String CreateUid;
        private String PrintInfo;
        private String ShopId;
        // 网点预点餐界面配置
        private int Pattern;// 单据规则  0日期 1编号
        /**
         * RulesOrderNo and RulesOrderNoStart only store numbering settings; the bean itself builds
         * no bill number from them.
         */
        private int RulesOrderNo;// 四位自增数
        private String RulesOrderNoStart;// 日期开头
        /**
         * CallNo, AutoReceive, DiningMode, AutoReceivePrint and EatForPay are plain ints that
         * default to 0. The bean attaches no behaviour to any of their values.
         */
        private int CallNo;// 何时开始叫号
        private int AutoReceive;// 何时自动接单
        private int DiningMode;// 用餐模式
        private int AutoReceivePrint;// 自动接单并打印
        private int EatForPay;// 吃完去结账
        /**
         * These lists are separate fields from PrintInfo and CallInfo, and nothing here derives
         * one from the other. Updating the text without the list, or the list without the text,
         * leaves them out of step.
         */
        private List<DeviceInfoBean> PrintInfoObj;
        private List<DeviceInfoBean> CallInfoObj;


        public String getShopId() {
            return ShopId;
        }

        public void setShopId(String shopId) {
            ShopId = shopId;
        }

        public int getPattern() {
            return Pattern;
        }

        public void setPattern(int pattern) {
            Pattern = pattern;
        }

        public int getRulesOrderNo() {
            return RulesOrderNo;
        }

        public void setRulesOrderNo(int rulesOrderNo) {
            RulesOrderNo = rulesOrderNo;
        }

        public String getRulesOrderNoStart() {
            return RulesOrderNoStart;
        }

        public void setRulesOrderNoStart(String rulesOrderNoStart) {
            RulesOrderNoStart = rulesOrderNoStart;
        }

        public int getCallNo() {
            return CallNo;
        }

        public void setCallNo(int callNo) {
            CallNo = callNo;
        }

        public int getAutoReceive() {
            return AutoReceive;
        }

        public void setAutoReceive(int autoReceive) {
            AutoReceive = autoReceive;
        }

        public int getDiningMode() {
            return DiningMode;
        }

        public void setDiningMode(int diningMode) {
            DiningMode = diningMode;
        }

        public int getAutoReceivePrint() {
            return AutoReceivePrint;
        }

        public void setAutoReceivePrint(int autoReceivePrint) {
            AutoReceivePrint = autoReceivePrint;
        }

        public int getEatForPay() {
            return EatForPay;
        }

        public void setEatForPay(int eatForPay) {
            EatForPay = eatForPay;
        }

        public String getCreateUid() {
            return CreateUid;
        }

        public void setCreateUid(String createUid) {
            CreateUid = createUid;
        }

        public long getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(long createTime) {
            CreateTime = createTime;
        }

        public int getCompID() {
            return CompID;
        }

        public void setCompID(int compID) {
            CompID = compID;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getPrintInfo() {
            return PrintInfo;
        }

        public void setPrintInfo(String printInfo) {
            PrintInfo = printInfo;
        }

        public String getCallInfo() {
            return CallInfo;
        }

        public void setCallInfo(String callInfo) {
            CallInfo = callInfo;
        }

        public List<DeviceInfoBean> getPrintInfoObj() {
            return PrintInfoObj;
        }

        public void setPrintInfoObj(List<DeviceInfoBean> printInfoObj) {
            PrintInfoObj = printInfoObj;
        }

        public List<DeviceInfoBean> getCallInfoObj() {
            return CallInfoObj;
        }

        public void setCallInfoObj(List<DeviceInfoBean> callInfoObj) {
            CallInfoObj = callInfoObj;
        }
    }

    /**
     * Holds one device entry. Its field names are all lower case and match the sample keys
     * equipmentid, quanity and equipmentname exactly, so they must stay spelled as they are.
     */
    public static class DeviceInfoBean implements java.io.Serializable {
        /**
         * equipmentid : 7B5DFA40DE5B3B8997E1E18EBB4C97D9
         * quanity : 1
         * equipmentname : nacatv
         */

        private String equipmentid;
        /**
         * quanity is held as a String, so arithmetic on it requires parsing. A non-numeric value
         * would make Integer.parseInt throw NumberFormatException.
         */
        private String quanity;
        private String equipmentname;

        public String getEquipmentid() {
            return equipmentid;
        }

        public void setEquipmentid(String equipmentid) {
            this.equipmentid = equipmentid;
        }

        public String getQuanity() {
            return quanity;
        }

        public void setQuanity(String quanity) {
            this.quanity = quanity;
        }

        public String getEquipmentname() {
            return equipmentname;
        }

        public void setEquipmentname(String equipmentname) {
            this.equipmentname = equipmentname;
        }
    }
}
