/*
 * Stand-in for Umeng analytics with online config (not served by any registry).
 * Events, sessions and pages are written to the log under the tag "MobclickAgent".
 * Online config: updateOnlineConfig reads a JSON object (name -> string) from the URL in the
 * system property "umeng.onlineconfig.url" (file: or http: on this machine) and, after the call
 * has returned, delivers it on the main thread to the listener set for that fetch. Unset: nothing
 * arrives.
 */
package com.umeng.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class MobclickAgent {
	public static final String CONFIG_URL_PROPERTY = "umeng.onlineconfig.url";
	private static final String TAG = "MobclickAgent";
	private static JSONObject params = new JSONObject();
	private static UmengOnlineConfigureListener listener;

	public static void setDebugMode(boolean debug) {
		Log.i(TAG, "debug mode " + debug);
	}

	public static void onPageStart(String page) {
		Log.i(TAG, "page start " + page);
	}

	public static void onPageEnd(String page) {
		Log.i(TAG, "page end " + page);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "resume");
	}

	public static void onResume(Context context, String appKey, String channel) {
		Log.i(TAG, "resume " + appKey + " " + channel);
	}

	public static void onPause(Context context) {
		Log.i(TAG, "pause");
	}

	public static void onKillProcess(Context context) {
		Log.i(TAG, "session end");
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.i(TAG, "event " + eventId + " " + label);
	}

	public static void updateOnlineConfig(Context context) {
		updateOnlineConfig(context, null, null);
	}

	public static void updateOnlineConfig(Context context, String appKey, String channel) {
		// A listener hears only the fetch it was set for.
		listener = null;
		params = new JSONObject();
		String url = System.getProperty(CONFIG_URL_PROPERTY, "");
		if (url.trim().equals("")) {
			Log.i(TAG, "online config: no address set");
			return;
		}
		try {
			InputStream in = new URL(url.trim()).openStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			params = new JSONObject(out.toString("UTF-8"));
		} catch (Exception e) {
			Log.w(TAG, "online config not read: " + e);
			return;
		}
		Log.i(TAG, "online config for " + appKey + ": " + params.length() + " parameters");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onDataReceived(params);
				}
			}
		});
	}

	public static String getConfigParams(Context context, String name) {
		return params.optString(name, "");
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener l) {
		listener = l;
	}
}
