/*
 * Serves as the public entry point of the ad module. It is a lazily created singleton that
 * forwards setup, window position, listeners and show requests to CpShowManager and
 * CpWindowManager, and stores the ids and app name through CpUtil. The Bundle-based methods
 * proShowCp and initData act on the Activity passed to setProxy, so setProxy has to be called
 * before them. The int constants name ad kinds (AD_*) and display types (CP_*), which AdLoadThread
 * compares against and passes on.
 */
package com.jalvatro.bubblebear.promo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalvatro.bubblebear.promo.util.BundleKeys;
import com.jalvatro.bubblebear.promo.util.CpUtil;
import com.jalvatro.bubblebear.promo.util.LogUtil;
import com.jalvatro.bubblebear.promo.util.StringDecoder;

public class CpManager {
	
	/****************广告类型********/
	public static final int AD_CPK=1;
	/**
	 * Ads of this kind get a web display type in AdLoadThread instead of the requested one.
	 */
	public static final int AD_CPC=2;
	
	/****************广告弹出类型***********/
	
	public static final int CP_DIALOG = 2; //CP弹窗======！
	public static final int CP_WEB = 4; //网页
	public static final int CP_OTHER_APP_FULL = 3; //推荐安装插屏
	public static final int CP_ROUSE_WINDOW = 11; //小弹窗
	public static final int CP_WINDOW_FULL = 0; //全屏悬浮+个性化界面
	public static final int CP_WINDOW_NOT_FULL = 1; //非全屏悬浮+个性化界面 =====
	public static final int CP_WINDOW_EXIT = 6; //退出对话框
	public static final int CP_WINDOW_BANNER = 7; //Banner对话框====
	/**
	 * AdLoadThread picks this for AD_CPC ads requested as CP_OTHER_APP_FULL.
	 */
	public static final int CP_WEB_OTHER_APP = 5;//好像是网页
	
	protected Activity mProxyActivity;
	
	private static CpManager ycCpManager = null;
	
	/**
	 * Created on the first call; later calls return the same object.
	 */
	public static CpManager getInstance()
	{
		if(ycCpManager == null)
		{
			ycCpManager = new CpManager();
		}
		return ycCpManager;
	}
	
	/**
	 * Shorthand that shows the CP_WINDOW_FULL display.
	 */
	public static void simpleShowCp(Context context)
	{
		
		CpManager.getInstance().showCp(context);
	}
	

	public static void simpleShowCp(Context context,int type)
	{
		CpManager.getInstance().showCp(context,type);
	}
	
	
	/*****************************对外公布的方法*****************************************/
	public void initCp(Context context)
	{
		// Only forces both manager singletons to be created, so later calls find them ready.
		CpShowManager.getInstance(context);
		CpWindowManager.getInstance(context);
	}
	
	
	
	public void setCpPosition(Context context,int x,int y)
	{
		CpWindowManager.getInstance(context).setPosition(x, y);
	}
	
	public void setOnFinishShowCpReceiver(Context context,CpFinishListener listener)
	{
		CpShowManager.getInstance(context).setFinishListener(listener);
	}
	
	public void OnFailureShowCpReceiver(Context context,CpFailureListener listener)
	{
		CpShowManager.getInstance(context).setFailureListener(listener);
	}
	
	/**
	 * True while the window manager reports that no ad window is showing.
	 */
	public boolean canShowNextCp(Context context)
	{
		return !CpWindowManager.getInstance(context).isShowing();
	}
	
	public void setYId(Context context,String yIdString)
	{
		CpUtil.saveYId(context, yIdString);
	}
	
	public void setChlId(Context context,String chlIdString)
	{
		CpUtil.saveChlId(context, chlIdString);
	}
	
	public void setApplicationName(Context context,String applicationName)
	{
		CpUtil.saveApplicationName(context, applicationName);
	}
	
	public void setProxy(Activity proxy)
	{
		// Used as the Context by proShowCp and initData.
		mProxyActivity = proxy;
	}
	
	
	public void proShowCp(Bundle paBundle)
	{
		// The key comes from EncodedStringsCb.encodedB; if the key is missing, getInt returns 0,
		// which is CP_WINDOW_FULL.
		int requestType = paBundle.getInt(StringDecoder.decode(EncodedStringsCb.encodedB));
		showCp(mProxyActivity,requestType);
	}
	
	
	public void initData(Bundle paBundle)
	{
		String yIdString = paBundle.getString(BundleKeys.Y_ID);
		String chlIdString = paBundle.getString(BundleKeys.CHL_ID);
		String applicationName = paBundle.getString(BundleKeys.APPLICATION_NAME);
		
		// Each value is saved only when it is non-empty, so a missing or empty entry makes no save
		// call.
		if (!TextUtils.isEmpty(yIdString)) {
			setYId(mProxyActivity, yIdString);
		}
		if (!TextUtils.isEmpty(chlIdString)) {
			setChlId(mProxyActivity, chlIdString);
		}
		
		// Printed to standard output even when applicationName is null.
		System.out.println(StringDecoder.decode(EncodedStringsCb.encodedA)+applicationName);
		if (!TextUtils.isEmpty(applicationName)) {
			setApplicationName(mProxyActivity, applicationName);
		}
	}
	
	public void printTest()
	{
		LogUtil.log(StringDecoder.decode(EncodedStringsDj.encodedD));
	}
	
	public void showCp(Context context)
	{
		
		// Always uses the CP_WINDOW_FULL type through the shared CpShowManager instance.
		CpShowManager.getInstance(context).show(CP_WINDOW_FULL);
		
		LogUtil.log(StringDecoder.decode(EncodedStringsDj.encodedB)+StringDecoder.decode(EncodedStringsDj.encodedC)+System.currentTimeMillis());
		
	}


	public void showCp(Context context, int requestType)
	{
		LogUtil.log(StringDecoder.decode(EncodedStringsDj.encodedA)+requestType);
		// Goes through CpShowManager.newInstance, unlike showCp(Context), which uses getInstance.
		CpShowManager.newInstance(context).show(requestType);
	}
}
