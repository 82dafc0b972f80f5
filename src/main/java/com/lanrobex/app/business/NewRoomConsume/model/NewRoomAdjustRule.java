/*
 * Plain Serializable record of public fields: order and rule ids, a rule name and version, two
 * remarks, a ProductConsumeDetail and several int flags. It has no behavior.
 */
package com.lanrobex.app.business.NewRoomConsume.model;

import com.lanrobex.app.net.http.request.ProductConsumeDetail;

import java.io.Serializable;

public class NewRoomAdjustRule implements Serializable {
    public ProductConsumeDetail Detail;
    public String OrderId;
    public String ChargeRuleName;
    public String RuleId;
    public int IsAdvanceSettle;
    public int RuleVersion;
    public int AutoStopEquipment;
    public int AutoStopBilling;
    public int PlanUseTime;
    public String Remark;
    public String RoomRemark;
}
