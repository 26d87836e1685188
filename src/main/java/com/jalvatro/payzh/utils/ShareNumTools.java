/*
 * Counts shares per platform key per day in preferences. The date is stored beside the count, so a
 * count saved on another day reads as zero.
 */
package com.jalvatro.payzh.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 每个分享平台每天的分享次数，存于IoTools的配置中，每天重新计数
 */
public class ShareNumTools {
	/** 每个平台每天最多分享次数 */
	public static final int MAX_SHARE_NUM = 3;
	private Context context;

	public ShareNumTools(Context context) {
		this.context = context;
	}

	/**
	 * 该平台今天的分享次数是否未满
	 */
	public boolean checkShareNum(String key) {
		return getTodayNum(key) < MAX_SHARE_NUM;
	}

	/**
	 * 该平台今天的分享次数加一
	 */
	public void AddShareNum(String key) {
		int num = getTodayNum(key) + 1;
		// Date and count are written together. For example, count 2 saved yesterday reads as 0
		// today, so adding stores today's date with 1.
		IoTools.saveStringInPreferences("share_day_" + key, today(), context);
		IoTools.saveIntegerInPreferences("share_num_" + key, num, context);
	}

	private int getTodayNum(String key) {
		if (!today().equals(IoTools.getStringInPreferences("share_day_" + key, context))) {
			return 0;
		}
		return IoTools.getIntegerInPreferences("share_num_" + key, context);
	}

	private String today() {
		// yyyyMMdd in the default time zone, so the count restarts at local midnight.
		return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
	}
}
