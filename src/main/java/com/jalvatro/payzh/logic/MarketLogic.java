/*
 * Builds an Android Intent that opens an ad's store details page inside an installed app market.
 * getMarketIntentByOrder reads the market configuration from AdDbo and returns null when it is
 * missing or switched off. Otherwise it tries each configured Platform in array order through
 * getMarketIntent and stops at the first one that yields an Intent. getMarketIntent maps a
 * platform name to a hard-coded package and activity pair, but only when that package is installed
 * on the device.
 */
package com.jalvatro.payzh.logic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalvatro.payzh.data.AdDbo;
import com.jalvatro.payzh.model.TjAtom;
import com.jalvatro.payzh.platform.Platform;
import com.jalvatro.payzh.platform.PlatformBoss;
import com.jalvatro.payzh.utils.DeviceTools;
import com.jalvatro.payzh.utils.LogTools;

public class MarketLogic {
	private Context context;
	/**
	 * Each package constant is paired with the activity class that receives the explicit Intent;
	 * both 360 entries use the same activity class name.
	 */
	private String MARKET_360SAFE_PACKAGE = "com.qihoo360.mobilesafe";
	private String MARKET_360SAFE_CORE_CLASS = "com.qihoo.appstore.activities.SearchDistributionActivity";
	private String MARKET_360HELP_PACKAGE = "com.qihoo.appstore";
	private String MARKET_360HELP_CORE_CLASS = "com.qihoo.appstore.activities.SearchDistributionActivity";
	private String MARKET_WANDOUJIA_PACKAGE = "com.wandoujia.phoenix2";
	private String MARKET_WANDOUJIA_CORE_CLASS = "com.wandoujia.p4.app.detail.activity.NewAppDetailActivity";
	private String MARKET_YINGYONGBAO_PACKAGE = "com.tencent.android.qqdownloader";
	private String MARKET_YINGYONGBAO_CORE_CLASS = "com.tencent.assistant.link.LinkProxyActivity";
	private AdDbo dbo;

	public MarketLogic(Context context) {
		this.context = context;
		dbo = new AdDbo(context);
	}

	/**
	 * 按市场平台顺序获取第一个可用的市场跳转Intent
	 * 
	 * @param tjAtom
	 * @return
	 */
	public Intent getMarketIntentByOrder(TjAtom tjAtom) {
		Intent resIntent = null;
		PlatformBoss platformBoss = dbo.getMarketData();
		// && binds tighter than ||, so only a non-null switcher equal to "off" (case-sensitive)
		// disables markets, and a null switcher leaves them on.
		if (platformBoss == null || platformBoss.getPlatforms() == null || platformBoss.getSwitcher() != null
				&& platformBoss.getSwitcher().equals("off")) {
			return null;
		}
		LogTools.v(this, "Market 4");
		Platform[] platforms = platformBoss.getPlatforms();
		if (platforms != null && platforms.length > 0) {
			// Array order sets priority: with platforms [WANDOUJIA, YINGYONGBAO] and both apps
			// installed, the WANDOUJIA intent is returned and YINGYONGBAO is never tried.
			for (int i = 0; i < platforms.length; i++) {
				resIntent = getMarketIntent(platforms[i], tjAtom);
				if (resIntent != null) {
					LogTools.v(this, "Market 5");
					break;
				}
			}
		}
		return resIntent;
	}

	private Intent getMarketIntent(Platform platform, TjAtom tjAtom) {
		// These empty defaults stay empty when no branch matches, either because the name is
		// unknown or because its market app is not installed, and the check below turns that into
		// null.
		String packageName = "";
		String mainClass = "";
		Intent resIntent = null;
		LogTools.v(this, "Market 7");
		if (platform == null) {
			return null;
		}
		LogTools.v(this, "Market 6");
		try {
			if (platform.getName().equals(Platform.MARKET_360HELP)
					&& DeviceTools.isAppExist(context, MARKET_360HELP_PACKAGE)) {
				packageName = MARKET_360HELP_PACKAGE;
				mainClass = MARKET_360HELP_CORE_CLASS;
			} else if (platform.getName().equals(Platform.MARKET_360SAFE)
					&& DeviceTools.isAppExist(context, MARKET_360SAFE_PACKAGE)) {
				packageName = MARKET_360SAFE_PACKAGE;
				mainClass = MARKET_360SAFE_CORE_CLASS;
			} else if (platform.getName().equals(Platform.MARKET_WANDOUJIA)
					&& DeviceTools.isAppExist(context, MARKET_WANDOUJIA_PACKAGE)) {
				packageName = MARKET_WANDOUJIA_PACKAGE;
				mainClass = MARKET_WANDOUJIA_CORE_CLASS;
			} else if (platform.getName().equals(Platform.MARKET_YINGYONGBAO)
					&& DeviceTools.isAppExist(context, MARKET_YINGYONGBAO_PACKAGE)) {
				packageName = MARKET_YINGYONGBAO_PACKAGE;
				mainClass = MARKET_YINGYONGBAO_CORE_CLASS;
			}
			if (packageName.trim().equals("") || mainClass.trim().equals("")) {
				return null;
			}
			LogTools.v(this, "Market 8");
			resIntent = new Intent();
			Uri uri = Uri.parse("market://details?id=" + tjAtom.getPackageName());
			resIntent.setClassName(packageName, mainClass);
			resIntent.setAction(Intent.ACTION_VIEW);
			resIntent.addCategory(Intent.CATEGORY_DEFAULT);
			resIntent.setData(uri);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return resIntent;
	}
}
