/*
 * Stores the host's ids in the private "cp_prefs" SharedPreferences, each getter returning the
 * empty string for a key never saved, and locates each ad's files under its own folder in
 * filesDir. It also splits text at a literal separator and takes the last path segment of an
 * address.
 */
package com.jalvatro.bubblebear.promo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalvatro.bubblebear.promo.model.AdInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CpUtil {
	private static final String PREFS = "cp_prefs";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static void save(Context context, String key, String value) {
		// commit writes before returning, so a value saved here is readable right after the call.
		prefs(context).edit().putString(key, value).commit();
	}

	public static void saveYId(Context context, String yId) {
		save(context, BundleKeys.Y_ID, yId);
	}

	public static String getYId(Context context) {
		return prefs(context).getString(BundleKeys.Y_ID, "");
	}

	public static void saveChlId(Context context, String chlId) {
		save(context, BundleKeys.CHL_ID, chlId);
	}

	public static String getChannelId(Context context) {
		return prefs(context).getString(BundleKeys.CHL_ID, "");
	}

	public static void saveApplicationName(Context context, String applicationName) {
		save(context, BundleKeys.APPLICATION_NAME, applicationName);
	}

	public static String getApplicationName(Context context) {
		return prefs(context).getString(BundleKeys.APPLICATION_NAME, "");
	}

	/** Keeps the ad being shown */
	public static void saveAd(Context context, AdInfo ad) {
		save(context, "current_ad", new Gson().toJson(ad));
	}

	/** The ad's file of that name in the app's own files folder */
	public static File getAdFile(Context context, String name, int adId) {
		// Example: ad 7's description is filesDir/cp_ad_7/ad.json; the folder is not created here,
		// which DownloadHelper does before writing.
		return new File(new File(context.getFilesDir(), "cp_ad_" + adId), name);
	}

	/** Splits at each plain (not regular-expression) separator; null for no text */
	public static String[] split(String text, String separator) {
		if (text == null || text.length() == 0) {
			return null;
		}
		List<String> parts = new ArrayList<String>();
		int start = 0;
		// An empty separator skips the loop, giving the whole text as one part. Example:
		// split("a,,b", ",") finds commas at 1 and 2 and gives "a", "", "b"; a trailing separator
		// yields a last empty part.
		for (int end; separator.length() > 0 && (end = text.indexOf(separator, start)) >= 0;) {
			parts.add(text.substring(start, end));
			start = end + separator.length();
		}
		parts.add(text.substring(start));
		return parts.toArray(new String[parts.size()]);
	}

	public static String getNameFromUrl(String url) {
		return url == null ? null : url.substring(url.lastIndexOf('/') + 1);
	}
}
