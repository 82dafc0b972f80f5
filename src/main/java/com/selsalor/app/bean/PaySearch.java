package com.selsalor.app.bean;

/**
 * 条码支付的查询请求（只需创建，无字段被读取）。
 */
public class PaySearch {
}
