/*
 * Groups a list of GoodAndGiftClass items with a class name, parent values and identifier fields.
 * All of them are set at once by the constructor and can be changed through setters.
 */
package com.selsalor.app.bean;

import java.util.List;

public class TestBean {
	/**
	 * The given list is stored as is, not copied, so later changes to the caller's list are
	 * visible through getList, and the reverse.
	 */
	private List<GoodAndGiftClass> list;
	private String ClassName;
	private String ParentID;
	private String ParentList;
	private int CompID;
	private String ShopID;
	private String Id;

	/**
	 * Parameters are assigned by position. parentId, parentList and shopId are all Strings, so
	 * swapping them compiles without error.
	 */
	public TestBean(List<GoodAndGiftClass> list, String className, String parentId, String parentList, int compId, String shopId, String id) {
		this.list = list;
		ClassName = className;
		ParentID = parentId;
		ParentList = parentList;
		CompID = compId;
		ShopID = shopId;
		Id = id;
	}

	public List<GoodAndGiftClass> getList() {
		return list;
	}

	public void setList(List<GoodAndGiftClass> list) {
		this.list = list;
	}

	public String getClassName() {
		return ClassName;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

	public String getParentID() {
		return ParentID;
	}

	public void setParentID(String parentId) {
		ParentID = parentId;
	}

	public String getParentList() {
		return ParentList;
	}

	public void setParentList(String parentList) {
		ParentList = parentList;
	}

	public int getCompID() {
		return CompID;
	}

	public void setCompID(int compId) {
		CompID = compId;
	}

	public String getShopID() {
		return ShopID;
	}

	public void setShopID(String shopId) {
		ShopID = shopId;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}
}
