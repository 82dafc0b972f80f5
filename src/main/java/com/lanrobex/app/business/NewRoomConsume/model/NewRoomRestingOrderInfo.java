/*
 * Carries one resting room order, mostly as public fields, plus member and sanke minimum and
 * maximum spend kept private behind plain getters and setters. Status reflects the last room order
 * detail, and isSelected is an int flag rather than a boolean.
 */
package com.lanrobex.app.business.NewRoomConsume.model;

import java.io.Serializable;

public class NewRoomRestingOrderInfo  implements Serializable {
    public String Id;
    public String BillCode;
    // 订单类型, 房台订单类型 30
    public int OrderType;
    // 1组未开单， 2组开单
    public int GroupState;
    //先进先出分组号
    public int GroupNumber;
    public String RoomID;
    public String RoomName;
    //状态，最后一条房台订单详情ID 标志，  0=计费中 1=已结束 2=预计时间到  3=超时 4=逾期
    public int Status;
    public String UseTime;
    public String SurplusTime;
    public double TotalMoney;
    public long CreateTime;
    //停机状态： 0=不停机  1=停机
    public int IsStop;
    //停机时间
    public String AutoStopTime;
    public String MemID;
    //会员卡ID，最后一条房台订单详情ID 关联
    public String CardID;
    public String CardName;
    //下单时存入room_order表使用状态： WriteOffStartTime=原来的WriteOffStartTime，
    //WriteOffEndTime=时间+planUseTime，
    // IsProcess=0，Status=0
    public long WriteOffStartTime;
    public long WriteOffEndTime;
    public String HandCode;
    public double AdvanceChargeAmount; //预收款金额
    //选择标志
    public int isSelected;

    /**
     * The four bounds start at 0.0 and each setter stores its value unchanged, so a caller chooses
     * the member or the sanke pair itself.
     */
    private double memberMinSpend;
    private double memberMaxSpend;
    private double sankeMinSpend;
    private double sankeMaxSpend;

    public double getMemberMinSpend() {
        return memberMinSpend;
    }

    public void setMemberMinSpend(double memberMinSpend) {
        this.memberMinSpend = memberMinSpend;
    }

    public double getMemberMaxSpend() {
        return memberMaxSpend;
    }

    public void setMemberMaxSpend(double memberMaxSpend) {
        this.memberMaxSpend = memberMaxSpend;
    }

    public double getSankeMinSpend() {
        return sankeMinSpend;
    }

    public void setSankeMinSpend(double sankeMinSpend) {
        this.sankeMinSpend = sankeMinSpend;
    }

    public double getSankeMaxSpend() {
        return sankeMaxSpend;
    }

    public void setSankeMaxSpend(double sankeMaxSpend) {
        this.sankeMaxSpend = sankeMaxSpend;
    }
}
