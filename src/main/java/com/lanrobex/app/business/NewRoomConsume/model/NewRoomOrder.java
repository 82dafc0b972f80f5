package com.lanrobex.app.business.NewRoomConsume.model;

import java.io.Serializable;

/**
 * Serializable DTO with no serialVersionUID, so adding or removing fields changes its implied
 * stream version.
 */
public class NewRoomOrder implements Serializable {
    public String id;                       //		id	var	主键
    public String billCode;                 //	billCode	string	单据编号，明细到期后，此单号作为主单据
    public double totalMoney;               //	totalMoney	number	总金额
    public String memId;                    //	memId	var	会员ID
    public long createTime;                 //	创建时间
    /**
     * Kept as preformatted display text, not as a duration value.
     */
    public String useTime;                  //	"useTime":"118小时12分钟"
    /**
     * Held as a double so that fractional quantities can be counted.
     */
    public double goodsCount;               //	"goodsCount":6.0
    public String roomName;                 //	"roomName":"9028"
    public String waterBillCode;            //	流水单号，与pos对接生成的pos单号
    public String handCode;                 //	手牌
    public String cardName;                 //	卡名称
    public String cardId;                   //	卡ID
}
