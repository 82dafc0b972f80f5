/*
 * Pairs an int type with a name in two public, mutable fields that the constructor sets.
 */
package com.lanrobex.app.data.bean;

public class NoticeMessageEvent {

	public int type;
	public String name;

	public NoticeMessageEvent(int type, String name) {
		this.type = type;
		this.name = name;
	}
}
