/*
 * Builds a request address from the base in the system property plus the channel, request type and
 * the yid and app name saved through CpUtil, then parses the JSON reply into AdInfo objects with
 * Gson. One instance per process holds the application context. Any failure along the way, from a
 * bad address to unreadable JSON, is logged and turns into null.
 */
package com.jalvatro.bubblebear.promo.model;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.jalvatro.bubblebear.promo.util.CpUtil;
import com.jalvatro.bubblebear.promo.util.LogUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Asks the ad server for ads. Its address is the system property "cp.server.url".
 */
public class AdService {
	public static final String SERVER_URL_PROPERTY = "cp.server.url";
	private static AdService instance;
	private Context context;

	private AdService(Context context) {
		this.context = context;
	}

	public static synchronized AdService getInstance(Context context) {
		if (instance == null) {
			// The application context is kept so the long-lived singleton does not hold on to an
			// activity.
			instance = new AdService(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * The server's ads of that type for that channel, or null on any failure.
	 */
	public AdInfo[] requestAds(String channelId, int requestType) {
		try {
			String url = Uri.parse(System.getProperty(SERVER_URL_PROPERTY, "")).buildUpon()
					.appendQueryParameter("channel", channelId)
					.appendQueryParameter("type", String.valueOf(requestType))
					.appendQueryParameter("yid", CpUtil.getYId(context))
					.appendQueryParameter("app", CpUtil.getApplicationName(context)).build()
					.toString();
			InputStream in = new URL(url).openStream();
			try {
				// The reply must be a JSON array whose names match AdInfo's fields; names with no
				// matching field are skipped by Gson.
				return new Gson().fromJson(new InputStreamReader(in, "UTF-8"), AdInfo[].class);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			LogUtil.log("ad request failed: " + e);
			return null;
		}
	}
}
