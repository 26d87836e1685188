package com.jalvatro.bubblebear.promo.model;

import com.jalvatro.bubblebear.promo.CpManager;

/**
 * One cross-promotion ad as the ad server sends it.
 */
public class AdInfo {
	public int id;
	/** CpManager.AD_CPK or CpManager.AD_CPC */
	public int adType;
	/** The window type; CP_WEB and CP_WEB_OTHER_APP are a CPC ad's link */
	public int showType;
	public int status;
	/** The ad's images, joined by the separator AdLoadThread splits them at */
	public String imageUrls;
	public String downloadUrl;
	public String bannerUrl;

	/** A CPC ad opens its link instead of installing an APK */
	public boolean isLink() {
		return showType == CpManager.CP_WEB || showType == CpManager.CP_WEB_OTHER_APP;
	}

	public boolean isFullScreen() {
		return showType == CpManager.CP_WINDOW_FULL || showType == CpManager.CP_OTHER_APP_FULL;
	}

	@Override
	public String toString() {
		return "AdInfo[id=" + id + ", adType=" + adType + ", showType=" + showType + ", status="
				+ status + ", imageUrls=" + imageUrls + ", downloadUrl=" + downloadUrl
				+ ", bannerUrl=" + bannerUrl + "]";
	}
}
