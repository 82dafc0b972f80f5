/*
 * Gathers the values for moving order OrderId from RoomId to ToRoomId, including the current
 * charge line and the rule settings to apply afterwards; IsContinueOldRule picks among its three
 * listed options.
 */
package com.lanrobex.app.business.NewRoomConsume.model;

import java.io.Serializable;

public class NewRoomTransferRoom implements Serializable {
    public String OrderId;
    public String RoomId;
    public NewRoomOrderDetail.RoomDetails RoomChargeGoodsDetail;
    public String ToRoomId;
    public String NewRoomChargeRuleId;
    public int NewRoomChargeRuleVersion;
    public String NewRoomChargeRuleName;
    public int IsAdvanceSettle;
    //1=关闭 2=使用新收费规则 3=使用旧收费规则
    public int IsContinueOldRule;
    public int PlanUseTime;
    public String Remark;
    public String RoomRemark;
    public int AutoStopBilling;
    public int AutoStopEquipment;

}
