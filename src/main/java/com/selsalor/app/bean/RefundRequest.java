package com.selsalor.app.bean;

/**
 * 退款请求（只需创建，无字段被读取）。
 */
public class RefundRequest {
}
