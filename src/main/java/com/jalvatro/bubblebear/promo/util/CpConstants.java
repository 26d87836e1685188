package com.jalvatro.bubblebear.promo.util;

/** File names of a downloaded ad, under its folder (CpUtil.getAdFile) */
public class CpConstants {
	/** The ad's description; it exists once all its images have arrived. */
	public static final String AD_FILE = "ad.json";
	/** The ad's APK */
	public static final String AD_DOWNLOAD_FILE = "ad.apk";
	public static final String IMAGE_FILE_PREFIX = "image_";
	public static final String IMAGE_FILE_SUFFIX = ".img";
}
