/*
 * Holds four device strings set through setters; there are no getters, so toString, which prints
 * all four in a fixed bracketed form, is the only way they are read.
 */
package com.talvatia.pay.bean;

public class DeviceBean {
	private String devSn;
	private String sysVersion;
	private String devMac;
	private String devModel;

	public void setDevSn(String devSn) {
		this.devSn = devSn;
	}

	public void setSysVersion(String sysVersion) {
		this.sysVersion = sysVersion;
	}

	public void setDevMac(String devMac) {
		this.devMac = devMac;
	}

	public void setDevModel(String devModel) {
		this.devModel = devModel;
	}

	@Override
	public String toString() {
		return "DeviceBean [devSn=" + devSn + ", sysVersion=" + sysVersion + ", devMac=" + devMac + ", devModel="
				+ devModel + "]";
	}

}
