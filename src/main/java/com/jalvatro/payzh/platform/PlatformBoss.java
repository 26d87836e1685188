/*
 * Getters only; switcher is kept as text, not parsed into a flag.
 */
package com.jalvatro.payzh.platform;

/**
 * 平台数据：总开关与平台列表
 */
public class PlatformBoss {
	private String switcher;
	private Platform[] platforms;

	public String getSwitcher() {
		return switcher;
	}

	public Platform[] getPlatforms() {
		return platforms;
	}
}
