/*
 * Turns an app-install broadcast into a points award. When the new package matches an ad in the
 * cached points-wall list, the ad's coin value scaled by the user rate goes to the optional
 * listener, and an install-complete event is logged either way. Data is read through the context
 * given at construction.
 */
package com.jalvatro.payzh.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvatro.payzh.data.AdDbo;
import com.jalvatro.payzh.model.TjAtom;
import com.jalvatro.payzh.model.TjBin;
import com.jalvatro.payzh.model.TjType;

/**
 * 监听应用安装：安装的是积分墙中的应用时，按用户比率换算金币交给监听者
 */
public class InstalledReceiver extends BroadcastReceiver {
	private Context context;
	private OnPointsAwardListener onPointsAwardListener;

	public InstalledReceiver(Context context) {
		this.context = context;
	}

	public void setOnPointsAwardListener(OnPointsAwardListener onPointsAwardListener) {
		this.onPointsAwardListener = onPointsAwardListener;
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) || intent.getData() == null) {
			return;
		}
		// For ACTION_PACKAGE_ADDED the data URI is package:<name>, so its scheme-specific part is
		// the bare package name.
		String packageName = intent.getData().getSchemeSpecificPart();
		AdDbo dbo = new AdDbo(context);
		TjBin pointBin = dbo.getPointBin();
		if (pointBin == null || pointBin.getDispListAll() == null) {
			return;
		}
		// Only the first atom with this package is credited, since the loop returns after it.
		// Points are coin times user rate narrowed to int: coin 100 at rate 2 gives 200.
		for (TjAtom atom : pointBin.getDispListAll()) {
			if (packageName.equals(atom.getPackageName())) {
				// 与积分墙显示的金币数相同
				int points = (int) (atom.getCoin() * dbo.getUserRate());
				if (onPointsAwardListener != null) {
					onPointsAwardListener.receivePoints(points);
				}
				UmEventManager.adInstallCompleteEvent(context, TjType.AD_WALL_POINTS,
						atom.getAppName());
				return;
			}
		}
	}
}
