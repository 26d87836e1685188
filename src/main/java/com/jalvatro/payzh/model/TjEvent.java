package com.jalvatro.payzh.model;

/**
 * 广告事件名称常量
 */
public class TjEvent {

	/** 动态广告事件，功能 */
	public static final String AD_EVENT_FUNCTION_NAME = "AD_EVENT";
	/** 事件显示 */
	public static final String AD_EVENT_SHOW_SUFFIX = "Show";
	/** 事件安装完成 */
	public static final String AD_EVENT_INSTALL_COMPLETE_SUFFIX = "Install_Complete";
	/** 事件下载开始 */
	public static final String AD_EVENT_DOWN_START_SUFFIX = "Down_Start";
	/** 事件下载完成 */
	public static final String AD_EVENT_DOWN_COMPLETE_SUFFIX = "Down_Complete";
	/** 事件下载安装 */
	public static final String AD_EVENT_DOWN_INSTALL_SUFFIX = "Down_Install";
	/** 事件点击打开安装 */
	public static final String AD_EVENT_OPEN_INSTALL_SUFFIX = "Click_Install";
	/** 事件点击打开下载 */
	public static final String AD_EVENT_OPEN_DOWN_SUFFIX = "Click_Download";
	/** 事件点击打开360 */
	public static final String AD_EVENT_OPEN_360_SUFFIX = "Click_360";
}
