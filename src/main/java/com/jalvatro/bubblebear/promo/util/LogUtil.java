/*
 * Sends each message to the debug log under the tag "CpManager".
 */
package com.jalvatro.bubblebear.promo.util;

import android.util.Log;

public class LogUtil {
	public static void log(String message) {
		Log.d("CpManager", message);
	}
}
