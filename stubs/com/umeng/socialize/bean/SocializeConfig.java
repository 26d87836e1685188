/* Stand-in for the Umeng social SDK (not served by any registry). */
package com.umeng.socialize.bean;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	/** A platform's settings; titles go to the log. */
	public static class WXHandler {
		public void setWXTitle(String title) {
			Log.i("UMSocial", "WeChat title " + title);
		}

		public void setCircleTitle(String title) {
			Log.i("UMSocial", "WeChat circle title " + title);
		}
	}

	public WXHandler supportWXPlatform(Activity activity, String appId, String contentUrl) {
		return new WXHandler();
	}

	public WXHandler supportWXCirclePlatform(Activity activity, String appId, String contentUrl) {
		return new WXHandler();
	}

	public void registerListener(SnsPostListener listener) {
	}

	public void setPlatformOrder(SHARE_MEDIA... platforms) {
	}

	/** No single sign-on here. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
