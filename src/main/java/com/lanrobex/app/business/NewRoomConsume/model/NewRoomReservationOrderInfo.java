package com.lanrobex.app.business.NewRoomConsume.model;

import java.io.Serializable;

/**
 * Reservation list item, a lighter companion to NewRoomReservationOrderDetail. Its code values
 * match that class.
 */
public class NewRoomReservationOrderInfo implements Serializable {
	public String Id;
	public String ResCode;
	public String BillCode;
	public String ProjectID;
	public String GoodsName;
	public long CreateTime;
	public String ResDate;
	public String TimeSlot;
	/**
	 * 是否超时
	 * 0=否
	 * 1=是
	 */
	public int IsOvertime;
	/**
	 * 核销方式
	 * -1=未核销
	 * 1=已核销
	 */
	public int WriteoffStatus;
	/**
	 * 订单状态
	 * -1= 新预约待核销
	 * 0=已取消
	 * 1=待付款
	 * 2=已付款待核销
	 * 3=部分核销待付款
	 * 4=部分施工待付款，
	 * 5=已完成
	 */
	public int Status;
	/**
	 * 计费方式
	 */
	public int BillMode;
	public int ServiceMode;
	public String MemId;
	public String CustomerName;
	/**
	 * 成员数量
	 */
	public int CustomerNum;
	/**
	 * 性别
	 * 0=未设置,
	 * 1=男
	 * 2=女
	 */
	public int Sex;
	public String Mobile;
	/**
	 * Spelled CardId and MemId here, but CardID and MemID in the detail class. Copy between them
	 * field by field.
	 */
	public String CardId;
	/**
	 * 是否已支付后可退款
	 * 0=否
	 * 1=是
	 */
	public int IsAllowCancelAfterPay;
	/**
	 * 预收款金额
	 */
	public double AdvanceChargeAmount;

	public String Avatar;

	/**
	 * 小程序预约，为true，开单后，调用保存预约消费单接口
	 *
	 */
	public boolean OpenOrder;

	/**
	 * 是否已确认
	 */
	public int Confirmed;

	/**
	 * 门店id
	 */
	public String ShopID;

	/**
	 * Bill code of the source record, separate from BillCode.
	 */
	public String SourceBillCode;
	public int IsMem;
	/**
	 * 预约房台id
	 */
	public String RoomId;
}
