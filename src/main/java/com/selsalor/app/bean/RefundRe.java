package com.selsalor.app.bean;

/**
 * 退款应答（只需创建，无字段被读取）。
 */
public class RefundRe {
}
