/*
 * Picks an interstitial ad platform and builds the helper that serves it. getAdHelper calls
 * initTableHelper until a helper exists. initTableHelper runs a weighted random draw over the
 * configured platforms in getRandomPlatform, which falls back through getAvailablePlatform to the
 * first platform isPlatformAvailable accepts. It then records the chosen name in tableName and
 * returns a JalvatroHelper only for the Jalvatro platform.
 */
package com.jalvatro.payzh.logic;

import android.content.Context;
import android.util.Log;

import com.jalvatro.payzh.data.AdDbo;
import com.jalvatro.payzh.platform.BaseAdHelper;
import com.jalvatro.payzh.platform.JalvatroHelper;
import com.jalvatro.payzh.platform.Platform;
import com.jalvatro.payzh.utils.AppTools;
import com.jalvatro.payzh.utils.LogTools;

import java.util.Random;

public class TableLogic {
	private Context context;
	private AdDbo dbo;
	private BaseAdHelper adHelper;
	private String TABLE_GDT_CORE_CLASS = "com.qq.e.ads.AdView";

	/**
	 * Set to the name of the platform picked by initTableHelper; stays null until getAdHelper has
	 * picked one.
	 */
	private String tableName;

	public TableLogic(Context context) {
		this.context = context;
		dbo = new AdDbo(context);
	}

	public String getTableName() {
		return tableName;
	}

	/**
	 * 随机获取一个插屏广告平台
	 * 
	 * @return
	 */
	private Platform getRandomPlatform() {
		Platform resPlatform = null;
		Platform targetPlatform = null;
		LogTools.v("", "Targettest:" + 1);
		int random;
		try {
			if (dbo.getTableData() == null || dbo.getTableData().getPlatforms() == null
					|| dbo.getTableData().getSwitcher().trim().toLowerCase().equals("off")) {
				return resPlatform;
			} else {
				Platform[] targetPlatforms = dbo.getTableData().getPlatforms();
				Random ran = new Random();
				// nextInt(100) gives 0 to 99, and the loop picks the first platform whose running
				// total of percents is at least the draw. With percents 30 and 70 the totals
				// become 30 and 100, so draws 0 to 30 pick the first platform and 31 to 99 the
				// second.
				random = ran.nextInt(100);
				if (targetPlatforms != null && targetPlatforms.length > 0) {
					for (int i = 0; i < targetPlatforms.length; i++) {
						if (i > 0) {
							// The running total is written back into the Platform objects, so
							// after a draw their percent values hold cumulative sums rather than
							// the configured weights.
							targetPlatforms[i].setPercent(targetPlatforms[i - 1].getPercent()
									+ targetPlatforms[i].getPercent());
						}
						if (random <= targetPlatforms[i].getPercent()) {
							targetPlatform = targetPlatforms[i];
							LogTools.v("", "Target:" + targetPlatform.getName());
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			return resPlatform;
		}
		// Even a successful draw goes through the availability check, so a drawn platform that is
		// unavailable gets replaced.
		resPlatform = getAvailablePlatform(targetPlatform);
		return resPlatform;
	}

	private BaseAdHelper initTableHelper() {
		try {
			LogTools.e(this, "initTableHelper1");
			Platform targetPlatform = getRandomPlatform();
			this.tableName = targetPlatform.getName();

			Log.v("zuma", "targetTable:1" + targetPlatform.getName());
			// Only a name equal to Platform.JALVATRO after lowercasing gets a helper. Every other
			// platform, and any exception, gives null.
			if (targetPlatform != null && targetPlatform.getName().toLowerCase().equals(Platform.JALVATRO)) {
				return new JalvatroHelper(context);
			}
			LogTools.e(this, "initTableHelper2");
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 返回一个插屏处理实体类
	 * 
	 * @return
	 */
	public BaseAdHelper getAdHelper() {
		if (adHelper == null) {
			// A null result is not cached, so each later call repeats the draw until a helper is
			// obtained.
			adHelper = initTableHelper();
		}
		return adHelper;
	}

	/**
	 * 如果目标广告不可用，按顺序抓取一个可用广告
	 * 
	 * @param targetPlatform
	 * @return
	 */
	private Platform getAvailablePlatform(Platform targetPlatform) {
		Platform resPlatform = null;
		if (dbo.getTableData() == null || dbo.getTableData().getPlatforms() == null) {
			return resPlatform;
		}
		LogTools.e(this, "Table before:" + (targetPlatform != null ? targetPlatform.getName() : null));
		// The fallback scans in configured order, ignoring the weights, and takes the first
		// available platform.
		if (targetPlatform == null || !isPlatformAvailable(targetPlatform)) {
			Platform[] targetPlatforms = dbo.getTableData().getPlatforms();
			if (targetPlatforms != null && targetPlatforms.length > 0) {
				for (int i = 0; i < targetPlatforms.length; i++) {
					if (isPlatformAvailable(targetPlatforms[i])) {
						LogTools.e(this, "Available platform:" + targetPlatforms[i].getName());
						targetPlatform = targetPlatforms[i];
						break;
					}
				}
			}
		}
		LogTools.e(this, "Table after:" + (targetPlatform != null ? targetPlatform.getName() : null));

		// Checked again here so that a target still null or unavailable after the scan gives null
		// rather than an unusable platform.
		if (isPlatformAvailable(targetPlatform)) {
			resPlatform = targetPlatform;
		}
		return resPlatform;
	}

	/**
	 * GDT counts as available only when its AdView class is present, and JALVATRO always does. Any
	 * other name never does.
	 */
	private boolean isPlatformAvailable(Platform platform) {
		boolean resFlag = false;
		if (platform != null) {
			try {
				if (platform.getName().equals(Platform.GDT)
						&& AppTools.isClassExist(TABLE_GDT_CORE_CLASS)) {
					resFlag = true;
				} else if (platform.getName().equals(Platform.JALVATRO)) {
					resFlag = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return resFlag;
	}

}
