/*
 * Three text values with setters and getters. Weight and price stay Strings, so any arithmetic is
 * left to the caller, which must also handle null if a setter was not called.
 */
package com.selsalor.app.bean;

//电子秤编码//重量//单价
public class ECodeBean {
	String Code;
	String Weight;
	String Price;
	public void setCode(String code) {
		Code = code;
	}
	public void setWeight(String weight) {
		Weight = weight;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getCode() {
		return Code;
	}
	public String getWeight() {
		return Weight;
	}
	public String getPrice() {
		return Price;
	}
	
}
