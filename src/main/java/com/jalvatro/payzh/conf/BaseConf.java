/*
 * Defines fixed strings shared by the data layer. Two SD-card cache folders are built under
 * SAVE_PATH_ROOT. ONLINE_PARAM_* name values expected from the remote side, and PRE_* name local
 * preference entries. UM_* name manifest meta-data entries, and EXTRA_* are further key strings.
 * AdDbo imports these statically and passes the PRE_* and UM_* values to IoTools and AppTools.
 * Changing a PRE_* value makes previously saved data unreachable under the new key.
 */
package com.jalvatro.payzh.conf;

import android.os.Environment;

/**
 * Holds constants only: every field is public static final and there are no methods, so nothing
 * here changes at runtime.
 */
public class BaseConf {
	/**文件存储根目前**/
	public static final String SAVE_PATH_ROOT = Environment.getExternalStorageDirectory()+"/Jalvatro/";
	/**
	 * Derived from SAVE_PATH_ROOT when the class loads. For example, a storage directory of
	 * /sdcard gives /sdcard/Jalvatro/pic/.
	 */
	public static final String SAVE_PATH_PIC_CACHE = SAVE_PATH_ROOT+"pic/";
	/**
	 * Built the same way as SAVE_PATH_PIC_CACHE and ends with a slash, so file names can be
	 * appended directly.
	 */
	public static final String SAVE_PATH_APK_CACHE = SAVE_PATH_ROOT+"apk/";
	
	/**广告版本号**/
	public static final String ONLINE_PARAM_VERSION = "AdVersion";
	/**
	 * Each ONLINE_PARAM_* version name has a PRE_* partner below that AdDbo uses to store the
	 * received value as a string.
	 */
	public static final String ONLINE_PARAM_WALL_VERSION = "JalvatroWallVersion";
	public static final String ONLINE_PARAM_POINT_VERSION = "JalvatroPointVersion";
	/**
	 * AdDbo parses these three entries back with Integer.parseInt and falls back to 0 on failure.
	 */
	public static final String PRE_AD_VERSION = "jalvatro_ad_version";
	public static final String PRE_WALL_VERSION = "jalvatro_wall_version";
	public static final String PRE_POINT_VERSION = "jalvatro_point_version";
	
	/**广告开关**/
	public static final String ONLINE_PARAM_SWITCHER = "OnOff";
	public static final String PRE_AD_SWITCHER = "jalvatro_ad_switcher";

	/**静默安装开关**/

	public static final String PRE_AD_PUSH = "push";
	/**
	 * Case differs from PRE_AD_PUSH ("Push" versus "push"); the two strings are distinct keys.
	 */
	public static final String ONLINE_PARAM_PUSH = "Push";
	public static final String PRE_AD_PUSH_SWITCHER = "push_switcher";
	public static final String ONLINE_PARAM_PUSH_SWITCHER = "PushSwitcher";

	
	/**广告素材**/
	public static final String ONLINE_PARAM_AD_LIST = "JalvatroAdList";
	public static final String ONLINE_PARAM_WALL_LIST = "JalvatroWall";
	public static final String ONLINE_PARAM_POINT_LIST = "JalvatroPoint";
	public static final String ONLINE_PARAM_TABLE_LIST = "JalvatroTable";
	public static final String ONLINE_PARAM_BANNER_LIST = "JalvatroBanner";
	/**
	 * Holds the same text as ONLINE_PARAM_PAY_DATA, so both constants name one and the same key.
	 */
	public static final String ONLINE_PARAM_PAY_LIST = "PayData";
	public static final String PRE_AD_LIST = "jalvatro_ad_list";
	public static final String PRE_AD_BANNER_LIST = "jalvatro_banner_list";
	public static final String PRE_AD_TABLE_LIST = "jalvatro_table_list";
	public static final String PRE_AD_WALL_LIST = "jalvatro_wall_list";
	public static final String PRE_AD_POINT_LIST = "jalvatro_point_list";
	public static final String PRE_PAY_DATA= "jalvatro_pay_data";

	
	
	
	/**广告数据**/
	public static final String ONLINE_PARAM_BANNER_DATA = "BannerData";
	public static final String ONLINE_PARAM_TABLE_DATA = "TableData";
	public static final String ONLINE_PARAM_WALL_DATA = "WallData";
	public static final String ONLINE_PARAM_POINT_DATA = "PointData";
	public static final String ONLINE_PARAM_PAY_DATA = "PayData";
	public static final String ONLINE_PARAM_MARKET_DATA = "MarketData";

	public static final String ONLINE_PARAM_MOGO_ID = "MogoId";

	public static final String ONLINE_PARAM_SHARE_DATA = "ShareData";
	public static final String ONLINE_PARAM_SHARE_CONTENT = "ShareContent";

	public static final String PRE_BANNER_DATA = "banner_data";
	public static final String PRE_TABLE_DATA = "table_data";
	public static final String PRE_WALL_DATA = "wall_data";
	public static final String PRE_POINT_DATA = "point_data";
	public static final String PRE_MARKET_DATA = "market_data";

	public static final String PRE_SHARE_DATA = "share_data";
	public static final String PRE_SHARE_CONTENT_DATA = "share_content";

	
	/**云端参数**/
	public static final String ONLINE_PARAM_CONFIG = "ConfigPara";
	public static final String PRE_AD_CONFIG = "jalvatro_ad_config";
	/**
	 * Read back by AdDbo as a raw string, without JSON parsing.
	 */
	public static final String PRE_AD_MOGO_ID = "mogo_id";

	/**后台推送**/
	public static final String ONLINE_PARAM_TIPS = "AppTips";
	public static final String PRE_AD_TIPS = "tips";
	
	/**安装软件**/
	public static final String PRE_AD_INSTALLED_APPS = "install_ads";
	
	/**
	 * Stored as an integer preference; AdDbo adds to it, subtracts from it and resets it to 0.
	 */
	public static final String PRE_USER_POINTS_DATA = "user_points";
	/**
	 * Stored as the text form of a float; AdDbo defaults to 1 when it is empty.
	 */
	public static final String PRE_USER_POINTS_RATE = "user_points_rate";
	/**
	 * Holds only a day of the month (1 to 31) written by AdDbo.setLastUseDay, not a full
	 * timestamp.
	 */
	public static final String PRE_USER_LAST_TIME = "last_use_time";
	
	public static final String STORE_360 = "com.qihoo.appstore";

	/**
	 * Meta-data names that AdDbo looks up through AppTools.getMetaDataValue to get the app key,
	 * channel, wall key and point key.
	 */
	public static final String UM_APP_META = "JALVATRO_APP";
	public static final String UM_MARKET_META = "JALVATRO_MARKET";
	public static final String UM_WALL_META = "JALVATRO_WALL";
	public static final String UM_POINT_META = "JALVATRO_POINT";
	
	
	public static final String EXTRA_APP_KEY = "app_key";
	public static final String EXTRA_SINGLE_AD = "single_ad";
	public static final String EXTRA_LIST_AD = "ad_list";

}
