package com.jalvatro.payzh.platform;

import android.view.View;

/**
 * 一个广告平台的帮助类：Banner、插屏与广告墙
 */
public interface BaseAdHelper {

	/** Banner广告视图，没有广告时为null */
	public View getAdView();

	/** 预加载插屏广告 */
	public void loadTable();

	/** 显示预加载的插屏广告 */
	public void showTable();

	/** 显示下载墙 */
	public void showAdWall();
}
