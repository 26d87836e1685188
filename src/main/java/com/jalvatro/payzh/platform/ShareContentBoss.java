/*
 * Getters only; switcher stays text, and the contents are a plain array.
 */
package com.jalvatro.payzh.platform;

/**
 * 分享数据：总开关与分享内容列表
 */
public class ShareContentBoss {
	private String switcher;
	private ShareContent[] shareContents;

	public String getSwitcher() {
		return switcher;
	}

	public ShareContent[] getShareContents() {
		return shareContents;
	}
}
