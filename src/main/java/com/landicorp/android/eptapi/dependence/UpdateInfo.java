/*
 * Serializable holder of three version-related strings (the module, the system version and the
 * update version) with plain accessors, whose toString renders them as a small tagged text block.
 */
package com.landicorp.android.eptapi.dependence;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String updateModule;
	private String systemVersion;
	private String updateVersion;

	public String getUpdateModule() {
		return updateModule;
	}

	public void setUpdateModule(String updateModule) {
		this.updateModule = updateModule;
	}

	public String getSystemVersion() {
		return systemVersion;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public String getUpdateVersion() {
		return updateVersion;
	}

	public void setUpdateVersion(String updateVersion) {
		this.updateVersion = updateVersion;
	}

	@Override
	public String toString() {
		// The block lists the module, then updateVersion under the updateTo tag, then
		// systemVersion, each on its own tab-indented line. An unset field is printed as the text
		// "null".
		StringBuffer info = new StringBuffer();
		info.append("<update>").append("\n");
		info.append("\t").append("<module>").append(updateModule).append(
				"</module>").append("\n");
		info.append("\t").append("<updateTo>").append(updateVersion).append(
				"</updateTo>").append("\n");
		info.append("\t").append("<systemVersion>").append(systemVersion).append(
				"</systemVersion>").append("\n");
		info.append("</update>");
		return info.toString();
	}
}
