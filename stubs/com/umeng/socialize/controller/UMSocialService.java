/*
 * Stand-in for the Umeng social SDK (not served by any registry). A share reports onStart, then
 * onComplete with NOT_AUTHORISED (-101: there is no WeChat account here), unless a test's own call
 * to setResultCode sets another code (200 is success).
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {
	public static final int NOT_AUTHORISED = -101;
	private static int resultCode = NOT_AUTHORISED;
	private final SocializeConfig config = new SocializeConfig();

	/** For tests only. */
	public static void setResultCode(int code) {
		resultCode = code;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		Log.i("UMSocial", "share text " + content);
	}

	public void setShareMedia(BaseShareContent media) {
		Log.i("UMSocial", "share media " + media.getClass().getSimpleName());
	}

	public void directShare(Activity activity, SHARE_MEDIA platform, SnsPostListener listener) {
		postShare(activity, platform, listener);
	}

	public void postShare(Activity activity, SHARE_MEDIA platform, SnsPostListener listener) {
		Log.i("UMSocial", "share to " + platform + ": " + resultCode);
		listener.onStart();
		listener.onComplete(platform, resultCode, new SocializeEntity());
	}
}
