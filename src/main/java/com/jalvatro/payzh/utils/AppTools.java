/*
 * Static helpers tied to the context's own package: resource IDs looked up by name and type at run
 * time, manifest meta-data, a class-presence check and an installer intent for an APK. Every
 * lookup uses the context's package name, so resources and meta-data come from the app that owns
 * the context.
 */
package com.jalvatro.payzh.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

public class AppTools {

	/**
	 * 开关值是否为"1"，前后空白忽略，null为否
	 */
	public static boolean isOne(String value) {
		return value != null && value.trim().equals("1");
	}

	public static int getWidgetIdByName(Context context, String name) {
		return getIdByName(context, name, "id");
	}

	public static int getLayoutIdByName(Context context, String name) {
		return getIdByName(context, name, "layout");
	}

	public static int getStringIdByName(Context context, String name) {
		return getIdByName(context, name, "string");
	}

	public static int getDrawableIdByName(Context context, String name) {
		return getIdByName(context, name, "drawable");
	}

	public static int getStyleIdByName(Context context, String name) {
		return getIdByName(context, name, "style");
	}

	/** 按名称在应用包中查找资源ID，找不到时为0 */
	private static int getIdByName(Context context, String name, String type) {
		// getIdentifier gives 0 when no resource of that name and type exists, so a misspelt name
		// fails only where the ID is used.
		return context.getResources().getIdentifier(name, type, getPackageName(context));
	}

	/**
	 * 读取AndroidManifest.xml中application的meta-data值，没有时为null
	 */
	public static String getMetaDataValue(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					getPackageName(context), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(name) != null) {
				// The meta-data value is read as Object and turned into text, so integer or
				// boolean entries come back as their string form.
				return info.metaData.get(name).toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * Catching Throwable makes linkage errors count as absent, just as ClassNotFoundException
	 * does. A found class is also initialized by forName.
	 */
	public static boolean isClassExist(String className) {
		try {
			Class.forName(className);
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	/**
	 * 打开系统安装器安装APK文件的Intent
	 */
	public static Intent autoOpenFileIntent(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The package-archive MIME type sends the file: URI to the system installer. NEW_TASK lets
		// a non-activity context start it.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		return intent;
	}
}
