/*
 * Wraps a list of GoodBean with its total count and total price, both held as Strings although the
 * sample shows them as numbers.
 */
package com.selsalor.app.bean;

import java.util.ArrayList;

public class DataBean {
	ArrayList<GoodBean> List;
	//"Data": {
	//"TotalPrice": 105.4,
	//"TotalNum": 2,  ArrayList<GoodBean>
	//"List": [{"Id": "0ABC8FF4-CAA2-BBFE-C2AE-2C7A62000920"
	String TotalNum;
	String TotalPrice;
	public String getTotalPrice() {
		return TotalPrice;
	}
	public String getTotalNum() {
		return TotalNum;
	}
	/**
	 * Returns the list itself rather than a copy, so a caller's changes show in this bean; the
	 * result is null if the field was never filled.
	 */
	public ArrayList<GoodBean> getList() {
		return List;
	}
	
}
