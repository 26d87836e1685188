/*
 * Stand-in for the JPay billing SDK (not served by any registry). A charge answers unpaid
 * (UNPAID) through the given IChargeResult, unless a test's own call to setResultCode sets
 * another code (0 is paid).
 */
package com.jpay.sdk;

import android.content.Context;
import android.util.Log;

public class JPay {
	public static final int UNPAID = -1;
	private static final JPay INSTANCE = new JPay();
	private static int resultCode = UNPAID;

	public interface IChargeResult {
		void onChargeResult(int retCode, String retMsg);
	}

	public static JPay getInstance() {
		return INSTANCE;
	}

	/** For tests only. */
	public static void setResultCode(int code) {
		resultCode = code;
	}

	public void init(Context context, String cid, String vCode, String appId, String channelId) {
		Log.i("JPay", "init " + cid);
	}

	public void charge(String cid, String vCode, String price, String arg1, String arg2,
			String name, String desc, IChargeResult result) {
		Log.i("JPay", "charge " + price + " " + name + ": " + resultCode);
		result.onChargeResult(resultCode, resultCode == 0 ? "paid" : "unpaid");
	}
}
