package com.selsalor.app.bean;

/**
 * 地区（省市区数据中的一项）。
 */
public class RegionBean {
}
