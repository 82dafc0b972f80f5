/*
 * Defines the integer IDs that identify each home or app-center function, stored as the function
 * ID of MainItemEntity. The values are grouped by range: 1 to 16 for front-desk operations such as
 * consumption, table opening, coupons, ordering and queueing; 110 to 115 for member operations;
 * 1111 to 1118 for goods and stock; 2111 to 2115 for marketing; and 3111 to 3123 for store,
 * payment and system settings.
 */
package com.lanrobex.app.ui.activity.main.data;

/**
 * Interface fields are implicitly public static final, so each ID is a compile-time constant
 * usable as a switch case label. Keep every value distinct: MainItemEntity.equals and hashCode
 * compare only this ID, so two functions sharing a number would count as the same entry.
 */
public interface HomeFuncationType {

    /**
     * 快速消费
     */
    int QUICK_CONSUME=1;

    /**
     * 商品消费
     */
    int GOODS_CONSUME=2;

    /**
     * 包场开台
     */
    int ROOM_OPEN=3;

    /**
     * 优惠券验证
     */
    int TICKET_CHECK=4;


    /**
     * 团购券核销
     */
    int GROUP_BUYING_COUPON_WRITEOFF=5;

    /**
     * 次卡消费
     */
    int COUNT_CONSUME=6;
    /**
     * 预约
     */
    int RESERVATION=7;

    /**
     * 商品下单
     */
    int SHOPPING_ORDER=8;

    /**
     * 餐厅
     */
    int RESTAURANT=9;
    /**
     * 叫号排队
     */
    int LINEUPCALLNO=10;

    /**
     * 团购卷核销
     */
    int WRITEOFF=11;

    /**
     * 账单管理
     */
    int ORDER_BILL_MANAGER=12;

    /**
     * 开台列表
     */
    int RESTINGLIST=13;

    /**
     * 消费管理
     */
    int CONTROL_EXPENDITURE=14;

    /**
     * 消费管理
     */
    int FIXEDCONSUME=15;

    /**
     * 快速次卡消费
     */
    int QUICK_COUNT_CONSUME=16;



    /**
     * 会员注册
     */
    int MEM_REGISTER=110;

    /**
     * 会员充值
     */
    int TOPUP=111;

    /**
     * 次卡充值
     */
    int RECHARGE_COUNT=112;

    /**
     * 会员等级
     */
    int MEMBER_LEVEL=113;

    /**
     * 会员礼品兑换
     */
    int MEMBER_REDEEMGIFT=114;

    /**
     * 会员扣次
     */
    int MEMBER_DEDUCTION=115;



    /**
     * 商品管理
     */
    int GOODS_MANAGER=1111;
    /**
     * 商品入库
     */
    int GOODS_STOCKIN=1112;
    /**
     * 商品盘点
     */
    int GOODS_STOCKTAKING=1113;
    /**
     * 商品调拨
     */
    int GOODS_ALLOCATION=1114;
    /**
     * 商品仓库
     */
    int GOODS_MODULAR=1115;
    /**
     * 加工单列表
     */
    int GOODS_PECSLIST=1116;
    /**
     * 商品套餐
     */
    int GOODS_COMBO=1117;
    /**
     * 套餐项目
     */
    int COUNT_COMBO=1118;




    /**
     * 充值活动
     */
    int ACITVITY_TOPUP=2112;
    /**
     * 消费活动
     */
    int ACITVITY_CONSUME=2113;
    /**
     * 营销优惠券
     */
    int ACITVITY_CONSUME_DISCOUNTS=2114;
    /**
     * 招募活动
     */
    int ACTIVITY_REGISTER=2115;

    /**
     * 营销短信
     */
    int MARKETING_SMS_SEND=2111;

    /**
     * 房间管理
     */
    int ROOM_MANAGEMENT=3120;

    /**
     * 微信/支付宝保险
     */
    int MERCHANT_INSURANCE=3111;

    /**
     * 备用金管理
     */
    int PETTY_CASH=3112;

    /**
     * 电子发票
     */
    int ELECTRONIC_INVOICE=3113;

    /**
     * 移动支付
     */
    int MOBILE_PAYMENT=3114;

    /**
     * 设备管理
     */
    int EQUIPMENT=3115;

    /**
     * 支付管理
     */
    int PAYMENT_MANAGEMENT=3116;
    /**
     * 系统用户
     */
    int SYSTEM_USER_MANAGEMENT=3117;
    /**
     * 系统参数
     */
    int SYSTEM_ARGMENTS=3118;
    /**
     * 商家信息
     */
    int ENTERPRISE_INFORMATION=3119;

    /**
     * 厨房设置
     */
    int BACKKITCHEN_SETING=3121;

    /**
     * 扫码点单设置
     */
    int RESTAURANT_SCAN_SETTINGS=3122;

    /**
     * 排队设置
     */
    int LINEUPSETING=3123;
}
