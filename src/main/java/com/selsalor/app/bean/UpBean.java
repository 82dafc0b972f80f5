/*
 * Mutable holder for version, URL, title, content, size and package name values, each with a plain
 * getter and setter. There is no constructor with arguments, so fields start as null or 0 and are
 * filled one at a time. Nothing here compares versions or checks the URL.
 */
package com.selsalor.app.bean;

public class UpBean {
	private int VersionCode;
	private String VersionName;
	private String Url;
	private String Title;
	private String Content;
	private int AppSize;
	private String PackageName;

	public int getVersionCode() {
		return VersionCode;
	}

	public void setVersionCode(int versionCode) {
		VersionCode = versionCode;
	}

	public String getVersionName() {
		return VersionName;
	}

	public void setVersionName(String versionName) {
		VersionName = versionName;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public int getAppSize() {
		return AppSize;
	}

	public void setAppSize(int appSize) {
		AppSize = appSize;
	}

	public String getPackageName() {
		return PackageName;
	}

	public void setPackageName(String packageName) {
		PackageName = packageName;
	}
}
