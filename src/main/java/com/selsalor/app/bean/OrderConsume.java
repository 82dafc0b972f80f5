package com.selsalor.app.bean;

/**
 * 小票消息类
 */
public class OrderConsume {
    /**
     * Fields are package-private and have no accessors, so they are filled by reflection or by
     * code in this package.
     */
    String ShopID;
    String ShopName;
    String MasterID;
    String MasterName;
    String CompID;
    String BillCode; //订单流水单号
    String MemID; //会员ID
    String CardID; //会员卡号
    String CardName; //会员名称
    String Money; //账单金额
    String Point; //可获积分
    String Remark; //备注
    /**
     * Kept as a long, unlike the string money fields, so it is not parsed from text.
     */
    long   CreateTime; //创建时间
    int    TotalNumber; //商品数量
    String PayPointNum; //积分抵扣数量
    String PayMoney; //实收
    String TotalMoney; //商品金额
    String PayCash; //现金
    String PayUnion; //银联
    String DiscountMoney; //折扣金额
    String PayPoint; //积分抵扣等值现金
    String TotalPoint; //可获积分
    String Profit; //商品毛利润
    int    OrderType;
    String Contact; //联系方式
    String Footer; //底部信息
    String ShopTitle; //小票头
}
