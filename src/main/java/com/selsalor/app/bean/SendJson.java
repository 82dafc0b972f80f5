/*
 * Holds eight string values, Level1 through Level8, set together by the constructor and readable
 * or replaceable one at a time through matching getters and setters. Nothing here checks or links
 * the values, so any of them may be null or empty.
 */
package com.selsalor.app.bean;

public class SendJson {

	private String Level1;
	private String Level2;
	private String Level3;
	private String Level4;
	private String Level5;
	private String Level6;
	private String Level7;
	private String Level8;

	/**
	 * Arguments map to Level1 through Level8 by position; all eight are Strings, so swapping two
	 * arguments compiles without error, and callers must keep this order.
	 */
	public SendJson(String level1, String level2, String level3, String level4, String level5, String level6, String level7, String level8) {
		Level1 = level1;
		Level2 = level2;
		Level3 = level3;
		Level4 = level4;
		Level5 = level5;
		Level6 = level6;
		Level7 = level7;
		Level8 = level8;
	}

	public String getLevel1() {
		return Level1;
	}

	public void setLevel1(String Level1) {
		this.Level1 = Level1;
	}

	public String getLevel2() {
		return Level2;
	}

	public void setLevel2(String Level2) {
		this.Level2 = Level2;
	}

	public String getLevel3() {
		return Level3;
	}

	public void setLevel3(String Level3) {
		this.Level3 = Level3;
	}

	public String getLevel4() {
		return Level4;
	}

	public void setLevel4(String Level4) {
		this.Level4 = Level4;
	}

	public String getLevel5() {
		return Level5;
	}

	public void setLevel5(String Level5) {
		this.Level5 = Level5;
	}

	public String getLevel6() {
		return Level6;
	}

	public void setLevel6(String Level6) {
		this.Level6 = Level6;
	}

	public String getLevel7() {
		return Level7;
	}

	public void setLevel7(String Level7) {
		this.Level7 = Level7;
	}

	public String getLevel8() {
		return Level8;
	}

	public void setLevel8(String Level8) {
		this.Level8 = Level8;
	}

}
