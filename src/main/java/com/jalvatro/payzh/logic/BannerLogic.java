package com.jalvatro.payzh.logic;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvatro.payzh.data.AdDbo;
import com.jalvatro.payzh.platform.JalvatroHelper;
import com.jalvatro.payzh.platform.Platform;
import com.jalvatro.payzh.utils.LogTools;

import java.util.Random;

/**
 * The constructor picks one banner platform by weighted random choice and builds its view.
 * getBannerView returns null when nothing was chosen.
 */
public class BannerLogic {
	private RelativeLayout.LayoutParams params;
	private Context context;
	private AdDbo dbo;
	private View bannerLayout;
	private String bannerName;

	public BannerLogic(Context context) {
		this.context = context;
		dbo = new AdDbo(context);
		initLayout();
		layoutAd();
	}

	public View getBannerView() {
		return bannerLayout;
	}

	public String getBannerName() {
		return bannerName;
	}

	public void initLayout() {
	}

	// 获取平台对象
	private Platform getRandomPlatform() {
		Platform target = null;
		try {
			if (dbo.getBannerData() == null) {
				return target;
			}
			if (dbo.getBannerData().getPlatforms() == null) {
				return target;
			}
			if (dbo.getBannerData().getSwitcher().trim().toLowerCase()
					.equals("off")) {
				return target;
			}
			Platform[] platforms = dbo.getBannerData().getPlatforms();
			Log.v("", "Platformcount1:" + platforms.length);
			int platformCounter = 0;
			Random rand = new Random();
			// randValue is 0 to 99. With percents 30, 50 and 20, the bounds become 30, 80 and 100.
			// So 0 to 30 picks the first platform and 31 to 80 the second.
			int randValue = rand.nextInt(100);
			Log.v("", "Platformcount2:" + randValue);
			if (platforms != null && platforms.length > 0) {
				// percents are accumulated so each platform covers a range of the random value
				for (int i = 0; i < platforms.length; i++) {
					if (i > 0) {
						// The running sum is written back into the platform objects themselves.
						platforms[i].setPercent(platforms[i].getPercent()
								+ platforms[i - 1].getPercent());
						platformCounter = platforms[i].getPercent();
						Log.v("", "Platformcount3:" + platformCounter);
					}
					if (randValue <= platforms[i].getPercent()) {
						target = platforms[i];
						Log.v("", "Platformcount4:" + platforms[i].getPercent());
						Log.v("", "Platformcount5:" + platforms[i].getName());
						break;
					}
				}
			}
		} catch (Exception ex) {
			// A failure returns null directly and skips the fallback search.
			return null;
		}
		Log.v("zuma", "target:1" + (target != null ? target.getName() : null));
		return getAvailablePlatform(target);
	}

	public void layoutAd() {
		try {
			Platform targetPlatform = getRandomPlatform();
			Log.v("zuma", "target:2" + (targetPlatform != null ? targetPlatform.getName() : null));
			if (targetPlatform != null) {
				Log.v("zuma", "target:3" + targetPlatform.getName());
				// Only the JALVATRO platform produces a view; bannerLayout and bannerName stay null
				// otherwise.
				if (targetPlatform.getName().toLowerCase()
						.equals(Platform.JALVATRO)) {
					JalvatroHelper dHelper = new JalvatroHelper(context);
					bannerLayout = dHelper.getAdView();
					bannerName = Platform.JALVATRO;
				}
			}
		} catch (Exception ex) {

		}

	}

	private Platform getAvailablePlatform(Platform target) {
		if (dbo.getBannerData() == null) {
			return null;
		}
		if (dbo.getBannerData().getPlatforms() == null) {
			return null;
		}
		LogTools.e(this, "Banner before:" + (target != null ? target.getName() : null));
		// If the random pick is missing or unusable, the first usable platform in list order is
		// taken.
		if (target == null || !isPlatformAvailable(target)) {
			Platform[] platforms = dbo.getBannerData().getPlatforms();
			if (platforms != null && platforms.length > 0) {
				for (int i = 0; i < platforms.length; i++) {
					if (isPlatformAvailable(platforms[i])) {
						target = platforms[i];
						break;
					}
				}
			}
		}
		LogTools.e(this, "Banner after:" + (target != null ? target.getName() : null));
		if (isPlatformAvailable(target)) {
			return target;
		} else {
			return null;
		}
	}

	// 判断当前平台是否可用
	private boolean isPlatformAvailable(Platform platform) {
		boolean bResult = false;
		try {
			if (platform != null) {
				// Only JALVATRO counts as available. This name match is case-sensitive, unlike the
				// lowercased match in layoutAd.
				if (platform.getName().equals(Platform.JALVATRO)) {
					LogTools.e(this, "Banner exist:JALVATRO");
					bResult = true;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (bResult == false && platform != null) {
			LogTools.e(this, "Banner exist:false>" + platform.getName());
		}
		return bResult;
	}
}
