/*
 * Holds one share's picture address, title, link and body as text, readable through getters only.
 */
package com.jalvatro.payzh.platform;

/**
 * 一条分享内容
 */
public class ShareContent {
	private String pic_url;
	private String title;
	private String url;
	private String content;

	public String getPic_url() {
		return pic_url;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getContent() {
		return content;
	}
}
