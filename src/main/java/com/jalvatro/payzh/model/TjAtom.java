/*
 * Holds one ad for the ad wall, the banner wheel and the interstitial: names, description, image
 * and download addresses, type and coin reward. It is Serializable so JalvatroHelper can pass a
 * whole atom as an Intent extra.
 */
package com.jalvatro.payzh.model;

import java.io.Serializable;

/**
 * 单个广告素材，字段名与在线参数中的JSON名称一致
 */
public class TjAtom implements Serializable {

	/**
	 * Fixed id, so serialized atoms stay readable as long as the fields change compatibly.
	 */
	private static final long serialVersionUID = 3316846720839126474L;

	private String AppName;
	private String PackageName;
	private String DownloadUrl;
	private String BigImageUrl;
	private String IconUrl;
	/** 为"1"时不走市场跳转 */
	private String KeyTag;
	/**
	 * Compared with TjType.AD_WALL_POINTS by AppListAdapter to decide whether the coin text
	 * appears.
	 */
	private String AdType;
	/** 积分墙奖励的金币数 */
	private int Coin;
	private String Cookie;
	private String Referer;
	private String Times;
	/** 广告描述文字 */
	private String PDesc;

	// --- 以下为Get and Set方法

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}

	public String getPackageName() {
		return PackageName;
	}

	public void setPackageName(String packageName) {
		PackageName = packageName;
	}

	public String getDownloadUrl() {
		return DownloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		DownloadUrl = downloadUrl;
	}

	public String getBigImageUrl() {
		return BigImageUrl;
	}

	public String getIconUrl() {
		return IconUrl;
	}

	public String getKeyTag() {
		return KeyTag;
	}

	public String getAdType() {
		return AdType;
	}

	public void setAdType(String adType) {
		AdType = adType;
	}

	public int getCoin() {
		return Coin;
	}

	public void setCoin(int coin) {
		Coin = coin;
	}

	public String getCookie() {
		return Cookie;
	}

	public void setCookie(String cookie) {
		Cookie = cookie;
	}

	public String getReferer() {
		return Referer;
	}

	public void setReferer(String referer) {
		Referer = referer;
	}

	public void setTimes(String times) {
		Times = times;
	}

	public String getPDesc() {
		return PDesc;
	}

	public void setPDesc(String pDesc) {
		PDesc = pDesc;
	}
}
