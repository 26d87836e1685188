/*
 * Only percent has a setter, so a caller can change a platform's weight after it is read while
 * name and params stay read-only.
 */
package com.jalvatro.payzh.platform;

/**
 * 广告或市场平台：名称、随机选择的百分比和平台参数
 */
public class Platform {
	/** 自有广告平台，与小写后的名称比较 */
	public static final String JALVATRO = "jalvatro";
	/**
	 * Like JALVATRO, these names are lowercase so they match a lowercased platform name.
	 */
	public static final String GDT = "gdt";
	public static final String WANDOUJIA = "wandoujia";
	public static final String MARKET_360HELP = "market_360help";
	public static final String MARKET_360SAFE = "market_360safe";
	public static final String MARKET_WANDOUJIA = "market_wandoujia";
	public static final String MARKET_YINGYONGBAO = "market_yingyongbao";

	private String name;
	private int percent;
	private PlatformParams[] params;

	public String getName() {
		return name;
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public PlatformParams[] getParams() {
		return params;
	}
}
