/*
 * Serializable tips data made up of a master on-switch string and an array of guide entries, each
 * exposed through plain getters and setters.
 */
package com.jalvatro.payzh.model;

import java.io.Serializable;

public class TjTips implements Serializable {
	
	private static final long serialVersionUID = 5990044673179932477L;
	private String On;  //总开关
	private TjTipAtom[] AppList;//引导列表
	
	
	public String getOn() {
		return On;
	}
	public void setOn(String on) {
		On = on;
	}
	public TjTipAtom[] getAppList() {
		return AppList;
	}
	public void setAppList(TjTipAtom[] appList) {
		AppList = appList;
	}
}
