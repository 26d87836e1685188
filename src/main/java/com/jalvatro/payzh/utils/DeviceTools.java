/*
 * Asks the package manager for the package's info; null, empty or any lookup failure counts as not
 * installed.
 */
package com.jalvatro.payzh.utils;

import android.content.Context;

public class DeviceTools {

	/**
	 * 该包名的应用是否已安装
	 */
	public static boolean isAppExist(Context context, String packageName) {
		if (packageName == null || packageName.equals("")) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
