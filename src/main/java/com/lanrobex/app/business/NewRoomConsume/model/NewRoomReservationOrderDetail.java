package com.lanrobex.app.business.NewRoomConsume.model;

import com.lanrobex.app.data.bean.AdvanceChargeLogBean;

import java.io.Serializable;
import java.util.List;

/**
 * Full reservation record. Status, Source, OrderType and BillMode are integer codes listed in
 * their comments, so compare against those values rather than treating them as flags.
 */
public class NewRoomReservationOrderDetail implements Serializable {
	public String Id;
	public String ResCode;
	/**
	 * 订单来源  0=线上，  1=前端小程序  2=线下  3=客户APP，  4=轻POS
	 */
	public int Source;
	public String ResDate;
	public String ResDateWeeks;
	public String TimeSlot;
	public String Remark;
	/**
	 * 订单状态 -1 = 新预约待核销 0=已取消  1=待付款，2=已付款待核销 3=部分核销待付款 4=部分施工待付款，  5=已完成
	 */
	public int Status;

	public String LinkMobile;
	public String CustomerName;
	public String CustomerAddress;



	/**
	 * 成员数量
	 */
	public int CustomerNum;



	/**
	 * 预支付金额
	 */
	public double TotalAmount;
	/**
	 * 会员手机号
	 */
	public String Mobile;

	/**
	 * 会员id
	 */
	public String MemID;

	/**
	 * 1=男,2=女
	 */
	public int Sex;

	public boolean IsExistMember;

	public String ProjectID;

	public String GoodsName;

	/**
	 * 核销状态
	 * -1=未核销,1=已核销
	 */
	public int WriteoffStatus;

	public int ServiceMode;

	public int ProjectServiceMode;
	public int IsEnableSecurityPwd;
	/**
	 * 房台id
	 */
	public String RoomID;

	public String TecID;

	public int IsMem;
	public String TecNickName;

	public int IsOvertime;
	public int IsAllowCancelAfterPay;
	public double Price;
	public String StaffName;
	/**
	 * 卡ID
	 */
	public String CardID;
	public String CardName;
	/**
	 * 收费管理  0=会员收取  1=会员赠送
	 */
	public int BillMode;

	public String goodsImg;
	/**
	 * 订单分类  50=点钟  60=点菜     90=房台收费单
	 */
	public int OrderType;
	/**
	 * 是否已确认 0=未确认   1=已确认
	 */
	public int Confirmed;
	/**
	 * 预收款
	 */
	public boolean IsAdvanceCharge;
	public double AdvanceChargeAmount;

	public List<AdvanceChargeLogBean> AdvanceChargeLogsList;

	/**
	 * Per-method deposit settings. The field shares its name with its element type, so the type
	 * must be written as NewRoomReservationOrderDetail.DepositPaySetting where the field would
	 * otherwise shadow it.
	 */
	public List<DepositPaySetting> DepositPaySetting;

	/**
	 * This is a non-static inner class, so each instance holds a reference to an outer object, and
	 * it implements Serializable.
	 */
	public class DepositPaySetting implements Serializable {
		public double Money;
		public String PayCode;
		public String PayName;
		public int CardCount;
	}

	public boolean IsDeleteMember;

	/**
	 * Remaining duration. Its unit is not fixed by this class.
	 */
	public long SurplusDuration;

	public String ShopName;

	public String LinkAddress;

	public String Avatar;

}
