/*
 * Chooses an ad-wall platform from the wall config stored in AdDbo and returns a helper for it.
 * getRandomPlatform picks a platform by weighted random draw, getAvailablePlatform replaces an
 * unusable pick with the first usable one, and initWallHelper turns only a JALVATRO result into a
 * JalvatroHelper. getAdHelper caches that helper in the adHelper field.
 */
package com.jalvatro.payzh.logic;

import android.content.Context;

import com.jalvatro.payzh.data.AdDbo;
import com.jalvatro.payzh.platform.BaseAdHelper;
import com.jalvatro.payzh.platform.JalvatroHelper;
import com.jalvatro.payzh.platform.Platform;
import com.jalvatro.payzh.utils.AppTools;
import com.jalvatro.payzh.utils.LogTools;

import java.util.Random;

public class WallLogic {
	private Context context;
	private AdDbo dbo;
	private BaseAdHelper adHelper;
	/**
	 * Class name checked by reflection in isPlatformAvailable to decide whether the WANDOUJIA wall
	 * can be shown.
	 */
	private String WALL_WANDOUJIA_CORE_CLASS = "com.wandoujia.ads.sdk.AppWallActivity";

	public WallLogic(Context context) {
		this.context = context;
		dbo = new AdDbo(context);
	}

	/**
	 * Returns null when the wall config or its platform array is absent or the switcher reads
	 * "off" (trimmed, any case); a null switcher throws and is caught, also giving null.
	 */
	private Platform getRandomPlatform() {
		Platform target = null;
		try {
			if (dbo.getWallData() == null || dbo.getWallData().getPlatforms() == null
					|| dbo.getWallData().getSwitcher().trim().toLowerCase()
							.equals("off")) {
				return null;
			}
	
			Platform[] ps = dbo.getWallData().getPlatforms();
	
			// key falls in 0..99 and is matched against the running percent totals below.
			int key = new Random().nextInt(100);
	
			// Percents are accumulated so that each platform covers a range of the random key
			if (ps != null && ps.length > 0) {
				// Example: percents 30, 50, 20 become 30, 80, 100, so key 10 picks the first, key
				// 45 the second and key 95 the third; because the test is <=, key 30 still picks
				// the first. The totals are written back through setPercent.
				for (int i = 0; i < ps.length; i++) {
					if (i > 0) {
						ps[i].setPercent(ps[i].getPercent()
								+ ps[i - 1].getPercent());
					}
	
					// If the percents add up to less than key, no platform matches, target stays
					// null and getAvailablePlatform chooses one instead.
					if (key <= ps[i].getPercent()) {
						target = ps[i];
						break;
					}
				}
			}
		}catch(Exception e){
			return null;
		}

		return getAvailablePlatform(target);
	}

	/**
	 * Only a JALVATRO platform yields a helper. No platform, any other name, or any exception
	 * (including a null platform at the log call) gives null.
	 */
	private BaseAdHelper initWallHelper() {
		try {
			LogTools.e(this, "initTableHelper1");
			Platform platform = getRandomPlatform();
			LogTools.e(this, "Target:" + platform.getName());
			if (platform != null
					&& platform.getName().toLowerCase()
							.equals(Platform.JALVATRO)) {
				return new JalvatroHelper(context);
			}
			LogTools.e(this, "initTableHelper2");

		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * Only a non-null helper is kept, so after a null result each later call runs the whole
	 * selection again with a new random draw.
	 */
	public BaseAdHelper getAdHelper() {
		if (adHelper == null)
			adHelper = initWallHelper();
		return adHelper;
	}

	/**
	 * Keeps target if it is available; otherwise scans the platforms in array order and takes the
	 * first available one, returning null when none qualifies.
	 */
	private Platform getAvailablePlatform(Platform target) {
		if (dbo.getWallData() == null || dbo.getWallData().getPlatforms() == null)
			return null;
		LogTools.e(this, "Table before:" + (target == null ? null : target.getName()));
		if (target == null || !isPlatformAvailable(target)) {
			Platform[] ps = dbo.getWallData().getPlatforms();

			if (ps != null && ps.length > 0) {
				for (int i = 0; i < ps.length; i++) {
					if (isPlatformAvailable(ps[i])) {
						LogTools.e(this, "Available platform:"
								+ ps[i].getName());
						target = ps[i];
						break;
					}
				}
			}
		}
		LogTools.e(this, "Table after:" + (target == null ? null : target.getName()));
		if (!isPlatformAvailable(target)) {
			return null;
		} else
			return target;
	}

	/**
	 * JALVATRO is always available. WANDOUJIA is available only when its wall activity class exists
	 * at runtime.
	 */
	private boolean isPlatformAvailable(Platform target) {
		try {
			if (target != null) {
				// Names are compared exactly here, while initWallHelper lowercases the name before
				// comparing with JALVATRO.
				if (target.getName().equals(Platform.JALVATRO)) {
					return true;
				} else if (target.getName().equals(Platform.WANDOUJIA)
						&& AppTools.isClassExist(WALL_WANDOUJIA_CORE_CLASS)) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
