/*
 * Network helpers: a connected check on the active network, a variant that shows a plain dialog
 * when offline, and a switch that lifts the thread's StrictMode checks.
 */
package com.jalvatro.payzh.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StrictMode;

public class NetTools {

	/**
	 * 当前是否联网
	 */
	public static boolean isConnect(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 联网时返回真；未联网时弹出提示对话框并返回假
	 */
	public static boolean notConnectDialog(Context context, String message) {
		if (isConnect(context)) {
			return true;
		}
		// OK has no listener, so it only dismisses. The context must be able to show a dialog,
		// such as an activity.
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
		return false;
	}

	/**
	 * 允许当前线程访问网络
	 */
	public static void netStrictMode() {
		// permitAll replaces the calling thread's whole policy, so no disk or network access on it
		// is flagged any longer.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
	}
}
