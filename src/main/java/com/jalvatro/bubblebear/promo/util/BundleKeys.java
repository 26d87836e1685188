package com.jalvatro.bubblebear.promo.util;

/** Bundle keys the host passes to CpManager.initData */
public class BundleKeys {
	public static final String Y_ID = "y_id";
	public static final String CHL_ID = "chl_id";
	public static final String APPLICATION_NAME = "application_name";
}
