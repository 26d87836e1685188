package com.jalvatro.payzh.service;

import android.content.Context;

import com.jalvatro.payzh.utils.DecoderTools;
import com.umeng.analytics.MobclickAgent;

/**
 * Every event is logged under the ID "AD_EVENT" with the label "<first 6 chars of
 * appName>_<action>_<adType>". For example, appName "BubbleBear" and adType "FullScreen_Image"
 * give "Bubble_Show_FullScreen_Image". Keep the action strings unchanged, because the label is
 * the only thing that tells the events apart.
 */
public class UmEventManager {

	
	//展示
	public static void adShowEvent(Context context, String adType, String appName) {
		MobclickAgent.onResume(context);
		// A null appName passes through getPrefixByNumber as null, so the label starts with
		// "null_".
		MobclickAgent.onEvent(context, "AD_EVENT", DecoderTools.getPrefixByNumber(appName, 6) + "_" + "Show" + "_" + adType);
	}
	
	//安装完毕
	public static void adInstallCompleteEvent(Context context, String adType, String appName) {
		MobclickAgent.onResume(context);
		MobclickAgent.onEvent(context, "AD_EVENT", DecoderTools.getPrefixByNumber(appName, 6) + "_" + "Install_Complete" + "_" + adType);
	}
	
	//下载安装
	public static void adDownInstallEvent(Context context, String adType, String appName) {
		MobclickAgent.onResume(context);
		MobclickAgent.onEvent(context, "AD_EVENT", DecoderTools.getPrefixByNumber(appName, 6) + "_" + "Down_Install" + "_" + adType);
	}
	
	//下载完毕
	public static  void adDownCompleteEvent(Context context, String adType, String appName) {
		MobclickAgent.onResume(context);
		MobclickAgent.onEvent(context, "AD_EVENT", DecoderTools.getPrefixByNumber(appName, 6) + "_" + "Down_Complete" + "_" + adType);
	}

	 //广告图片点击_安装
	public static  void adClickInstallEvent(Context context, String adType, String appName) {
		MobclickAgent.onResume(context);
		MobclickAgent.onEvent(context, "AD_EVENT", DecoderTools.getPrefixByNumber(appName, 6) + "_" + "Click_Install" + "_" + adType);
	}
	
	 //广告图片点击
	public static  void adClick360Event(Context context, String adType, String appName) {
		MobclickAgent.onResume(context);
		MobclickAgent.onEvent(context, "AD_EVENT", DecoderTools.getPrefixByNumber(appName, 6) + "_" + "Click_360" + "_" + adType);
	}

	 //广告图片点击下载
	public static  void adClickDownloadEvent(Context context, String adType, String appName) {
		MobclickAgent.onResume(context);
		MobclickAgent.onEvent(context, "AD_EVENT", DecoderTools.getPrefixByNumber(appName, 6) + "_" + "Click_Download" + "_" + adType);
	}
	
	 //开始下载
	public static  void adDownloadEvent(Context context, String adType, String appName) {
		MobclickAgent.onResume(context);
		MobclickAgent.onEvent(context, "AD_EVENT", DecoderTools.getPrefixByNumber(appName, 6) + "_" + "Down_Start" + "_" + adType);
	}
}
