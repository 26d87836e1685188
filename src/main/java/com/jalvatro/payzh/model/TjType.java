package com.jalvatro.payzh.model;

/**
 * 广告显示类型常量
 * 
 */
public class TjType {

	/** 全屏动态广告 */
	public static final String AD_FULL_SCREEN_JALVATRO = "FullScreen_Jalvatro";
	/** 全屏MOGO广告 */
	public static final String AD_FULL_SCREEN_MOGO = "FullScreen_Mogo";
	/** 推送动态广告 */
	public static final String AD_PUSH_DDODING = "Push_Jalvatro";
	/** 全屏万能图片广告 */
	public static final String AD_FULL_SCREEN_IMAGE = "FullScreen_Image";
	/** 下载前预下载Doding广告 */
	public static final String AD_BACK_DOWN_PRELOAD = "BackDown_Preload";
	/** 下载前静默下载Doding广告 */
	public static final String AD_BACK_DOWN_QUIET = "BackDown_Quiet";
	/** 渲染Table广告 */
	public static final String AD_TABLE_JALVATRO = "Table_Jalvatro";
	/** 渲染Table出口广告 */
	public static final String AD_TABLE_EXIT = "Table_Exit";
	/** 渲染MOGOTable广告 */
	public static final String AD_TABLE_MOGO = "Table_Mogo";
	/** 渲染MOGO开屏广告 */
	public static final String AD_TABLE_SPLASH = "Splash_Mogo";
	/** 渲染Table列表广告 */
	public static final String AD_LIST = "List_Ad";
	/** 广墙广告 */
	public static final String AD_WALL_POINTS = "Wall_Points_Ad";
	
	/** 渲染Banner广告 */
	public static final String AD_JALVATRO_BANNER = "Ad_Jalvatro_Banner";
	/** 渲染Table广告 */
	public static final String AD_JALVATRO_TABLE = "Ad_Jalvatro_Table";
	
}
