/* Stand-in for Umeng's update service (not served by any registry): there is none here. */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "no update service here");
	}
}
