/*
 * Holds one pushed item's name, address, cookie, referer, app id, times and description as text,
 * readable through getters only.
 */
package com.jalvatro.payzh.model;

import java.io.Serializable;

/**
 * 后台推送（静默下载）列表中的一项
 */
public class TjTipAtom implements Serializable {

	/**
	 * Fixed id, so stored or passed items stay readable across compatible changes.
	 */
	private static final long serialVersionUID = -2286934157726470513L;

	private String Name;
	private String Url;
	private String Cookie;
	private String Referer;
	private String AppId;
	private String Times;
	private String PDesc;

	public String getName() {
		return Name;
	}

	public String getUrl() {
		return Url;
	}

	public String getCookie() {
		return Cookie;
	}

	public String getReferer() {
		return Referer;
	}

	public String getAppId() {
		return AppId;
	}

	public String getTimes() {
		return Times;
	}

	public String getPDesc() {
		return PDesc;
	}
}
