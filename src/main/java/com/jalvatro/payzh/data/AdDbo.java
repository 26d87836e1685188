/*
 * Reads and writes one app's settings and downloaded data in shared preferences through IoTools,
 * using the PRE_* keys from BaseConf. Setters take raw strings and skip null or empty input, so an
 * empty value never overwrites a stored one. Getters read the string back and hand it to
 * JsonConvertTools, which turns it into TjBin, TjConfig, TjTips, PlatformBoss, TjPayData or
 * ShareContentBoss. Numeric entries (versions, points, rate, last-use day, per-package counters)
 * are parsed or handled as integers here, with fallbacks on failure. Every method works through
 * the one Context given to the constructor.
 */
package com.jalvatro.payzh.data;

import static com.jalvatro.payzh.conf.BaseConf.*;

import android.content.Context;
import android.util.Log;

import com.jalvatro.payzh.model.TjAtom;
import com.jalvatro.payzh.model.TjBin;
import com.jalvatro.payzh.model.TjConfig;
import com.jalvatro.payzh.model.TjPayData;
import com.jalvatro.payzh.model.TjPayDataItem;
import com.jalvatro.payzh.model.TjTipAtom;
import com.jalvatro.payzh.model.TjTips;
import com.jalvatro.payzh.platform.PlatformBoss;
import com.jalvatro.payzh.platform.ShareContentBoss;
import com.jalvatro.payzh.utils.AppTools;
import com.jalvatro.payzh.utils.IoTools;
import com.jalvatro.payzh.utils.JsonConvertTools;
import com.jalvatro.payzh.utils.LogTools;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 广告数据访问<br>
 * 所有的数据存取都从这来
 * 
 */
public class AdDbo {
	/**
	 * Passed to every IoTools and AppTools call; set once in the constructor and never reassigned.
	 */
	private Context context;

	public AdDbo(Context context) {
		this.context = context;
	}


	/**
	 * 得到App请求广告的版本号
	 * 
	 * @return
	 */
	public int getAppVersionNum() {
		// Starts at 0 so that a missing or non-numeric stored value still yields 0.
		int versionLocal = 0;
		try {
			// Any exception from reading or parsing, such as NumberFormatException for a
			// non-numeric string, is caught below and leaves versionLocal at 0.
			versionLocal = Integer.parseInt(IoTools.getStringInPreferences(PRE_AD_VERSION, context));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionLocal;
	}

	/**
	 * 保存App请求广告的版本号
	 * 
	 * @param versionNew
	 */
	public void setVersionNum(String versionNew) {
		// Guarding against null and "" keeps the last good version when a new value is absent.
		if (versionNew != null && !versionNew.equals(""))
			IoTools.saveStringInPreferences(PRE_AD_VERSION, versionNew, context);
	}
	/**
	 * 得到下载墙广告的版本号
	 * 
	 * @return
	 */
	public int getWallVersionNum() {
		// Same fallback as getAppVersionNum: 0 when the stored wall version can't be parsed.
		int versionLocal = 0;
		try {
			versionLocal = Integer.parseInt(IoTools.getStringInPreferences(PRE_WALL_VERSION, context));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionLocal;
	}

	/**
	 * 保存下载墙广告的版本号
	 * 
	 * @param versionNew
	 */
	public void setWallVersionNum(String versionNew) {
		if (versionNew != null && !versionNew.equals(""))
			IoTools.saveStringInPreferences(PRE_WALL_VERSION, versionNew, context);
	}
	
	/**
	 * 得到积分墙广告的版本号
	 * 
	 * @return
	 */
	public int getPointVersionNum() {
		// Same fallback as getAppVersionNum: 0 when the stored point version can't be parsed.
		int versionLocal = 0;
		try {
			versionLocal = Integer.parseInt(IoTools.getStringInPreferences(PRE_POINT_VERSION, context));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionLocal;
	}

	/**
	 * 保存积分墙广告的版本号
	 * 
	 * @param versionNew
	 */
	public void setPointVersionNum(String versionNew) {
		if (versionNew != null && !versionNew.equals(""))
			IoTools.saveStringInPreferences(PRE_POINT_VERSION, versionNew, context);
	}

	/**
	 * 设置广告开关
	 * 
	 * @param switcher
	 */
	public void setAdSwitcher(String switcher) {
		if (switcher != null && !switcher.equals(""))
			IoTools.saveStringInPreferences(PRE_AD_SWITCHER, switcher, context);
	}

	/**
	 * 得到广告开关
	 * 
	 * @return
	 */
	public boolean getAdSwitcher() {
		String switcher = IoTools.getStringInPreferences(PRE_AD_SWITCHER, context);
		boolean isAdEnable = false;
		// Only a value that AppTools.isOne accepts turns ads on; any other stored value, including
		// an absent one, leaves the switcher false.
		if (AppTools.isOne(switcher)) {
			isAdEnable = true;
		}
		return isAdEnable;
	}

	/**
	 * 保存图标广告素材
	 * 
	 * @param adList
	 */
	public void setAdBin(String adList) {
		if (adList != null && !adList.equals("")) {
			IoTools.saveStringInPreferences(PRE_AD_LIST, adList, context);
		}
	}

	/**
	 * 得到图标广告素材
	 * 
	 * @return
	 */
	public TjBin getAdBin() {

		// The stored JSON text is parsed on each call; no parsed object is cached in this class.
		return JsonConvertTools.getAdBin(IoTools.getStringInPreferences(PRE_AD_LIST, context));

	}

	/**
	 * 设置系统参数
	 * 
	 * @param config
	 */
	public void setAdConfig(String config) {
		if (config != null && !config.equals("")) {
			IoTools.saveStringInPreferences(PRE_AD_CONFIG, config, context);
		}
	}

	/**
	 * 得到系统参数
	 * 
	 * @return
	 */
	public TjConfig getAdConfig() {

		return JsonConvertTools.getAdConfig(IoTools.getStringInPreferences(PRE_AD_CONFIG, context));

	}

	/**
	 * 设置ID
	 * 
	 * @param mogoId
	 */
	public void setAdMogoId(String mogoId) {
		if (mogoId != null && !mogoId.equals("")) {
			IoTools.saveStringInPreferences(PRE_AD_MOGO_ID, mogoId, context);
		}
	}

	/**
	 * 得到ID
	 * 
	 * @return
	 */
	public String getAdMogoId() {

		return IoTools.getStringInPreferences(PRE_AD_MOGO_ID, context);

	}
	/**
	 * 得到后台推送列表
	 */
	public TjTips getQuietAtom() {
		return JsonConvertTools.getAdTips(IoTools.getStringInPreferences(PRE_AD_TIPS, context));
	}

	/**
	 * 将后台推送列表转成对象
	 * @param tips
	 * @return
	 */
	public List<TjAtom> getQuietAtomToTjAtom(TjTips tips){
		// Never returns null: with null tips the result is an empty list.
		List<TjAtom> atoms = new ArrayList<TjAtom>();
		if (tips != null) {
			// Builds one TjAtom per entry of tips.getAppList(); the tip's appId becomes the atom's
			// package name, which getAtomUseTime later uses as a preference key.
			for (int i = 0; i< tips.getAppList().length; i++) {
				TjAtom atom = new TjAtom();
				TjTipAtom tipAtom = tips.getAppList()[i];
				atom.setAppName(tipAtom.getName());
				atom.setDownloadUrl(tipAtom.getUrl());
				atom.setCookie(tipAtom.getCookie());
				atom.setReferer(tipAtom.getReferer());
				atom.setPackageName(tipAtom.getAppId());
				atom.setTimes(tipAtom.getTimes());
				atom.setPDesc(tipAtom.getPDesc());
				atoms.add(atom);
			}
		}
		return atoms;
	}

	/**
	 * 保存后台推送列表
	 * @param atoms
	 */
	public void setQuietAtom(String atoms) {
		if (atoms != null && !atoms.equals("")) {
			IoTools.saveStringInPreferences(PRE_AD_TIPS, atoms, context);
		}
	}

	/**
	 * 保存静默安装
	 * @param push
	 */
	public void setPush(String push) {
		if (push != null && !push.equals(""))
			IoTools.saveStringInPreferences(PRE_AD_PUSH, push, context);
	}

	/**
	 * 得到静默安装
	 * @return
	 */
	public TjBin getPush() {

		// The push entry is parsed with the same parser as the icon ad list, so both share the
		// TjBin format.
		return JsonConvertTools.getAdBin(IoTools.getStringInPreferences(PRE_AD_PUSH, context));

	}

	/**
	 * 设置静默安装开关
	 *
	 * @param switcher
	 */
	public void setPushSwitcher(String switcher) {
		if (switcher != null && !switcher.equals(""))
			IoTools.saveStringInPreferences(PRE_AD_PUSH_SWITCHER, switcher, context);
	}

	/**
	 * 得到静默安装开关
	 *
	 * @return
	 */
	public boolean getPushSwitcher() {
		// Same rule as getAdSwitcher, applied to the push switcher entry.
		String switcher = IoTools.getStringInPreferences(PRE_AD_PUSH_SWITCHER, context);
		boolean isAdEnable = false;
		if (AppTools.isOne(switcher)) {
			isAdEnable = true;
		}
		return isAdEnable;
	}

	/**
	 * 设置Banner广告
	 * @param data
	 */
	public void setBannerData(String data){
		LogTools.v("","BannerData11:"+data);
		if(data!=null && !data.equals("")){
			IoTools.saveStringInPreferences(PRE_BANNER_DATA, data, context);
		}
	}

	/**
	 * 获取Banner广告
	 * @return
	 */
	public PlatformBoss getBannerData(){
		// Reads the preference twice: once to log the raw text and once to parse it.
		LogTools.v("","BannerData2:"+IoTools.getStringInPreferences(PRE_BANNER_DATA, context));
		return JsonConvertTools.getPlatformBoss(IoTools.getStringInPreferences(PRE_BANNER_DATA, context));
	}

	/**
	 * 设置插屏广告
	 * @param data
	 */
	public void setTableData(String data){
		if(data!=null && !data.equals("")){
			IoTools.saveStringInPreferences(PRE_TABLE_DATA, data, context);
		}
	}
	/**
	 * 获取插屏广告
	 * @return
	 */
	public PlatformBoss getTableData(){
		// Banner, table, wall, point, market and share data all go through
		// JsonConvertTools.getPlatformBoss, so they share one stored format.
		return JsonConvertTools.getPlatformBoss(IoTools.getStringInPreferences(PRE_TABLE_DATA, context));
	}

	/**
	 * 获取下载墙
	 * @return
	 */
	public PlatformBoss getWallData(){
		return JsonConvertTools.getPlatformBoss(IoTools.getStringInPreferences(PRE_WALL_DATA,context));
	}

	/**
	 * 设置下载墙
	 * @param data
	 */
	public void setWallData(String data){
		if(data!=null && !data.equals("")){
			IoTools.saveStringInPreferences(PRE_WALL_DATA, data, context);
		}
	}

	/**
	 * 获取积分墙
	 * @return
	 */
	public PlatformBoss getPointData(){
		Log.v("","point4:"+IoTools.getStringInPreferences(PRE_POINT_DATA,context));
		return JsonConvertTools.getPlatformBoss(IoTools.getStringInPreferences(PRE_POINT_DATA,context));
	}

	/**
	 * 设置积分墙
	 * @param data
	 */
	public void setPointData(String data){
		if(data!=null && !data.equals("")){
			IoTools.saveStringInPreferences(PRE_POINT_DATA, data, context);
		}
	}

	public PlatformBoss getMarketData(){
		return JsonConvertTools.getPlatformBoss(IoTools.getStringInPreferences(PRE_MARKET_DATA,context));
	}

	/**
	 * 设置市场数据
	 * @param data
	 */
	public void setMarketData(String data){
		if(data!=null && !data.equals("")){
			IoTools.saveStringInPreferences(PRE_MARKET_DATA, data, context);
		}
	}

	/**
	 * 设置Banner广告列表
	 * @param adList
	 */
	public void setBannerBin(String adList) {
		if (adList != null && !adList.equals("")) {
			IoTools.saveStringInPreferences(PRE_AD_BANNER_LIST, adList, context);
		}
	}

	/**
	 * 得到Banner广告列表
	 * @return
	 */
	public TjBin getBannerBin() {

		return JsonConvertTools.getAdBin(IoTools.getStringInPreferences(PRE_AD_BANNER_LIST, context));

	}

	/**
	 * 设置插屏广告列表
	 * @param adList
	 */
	public void setTableBin(String adList) {
		if (adList != null && !adList.equals("")) {
			IoTools.saveStringInPreferences(PRE_AD_TABLE_LIST, adList, context);
		}
	}

	/**
	 * 得到插屏广告列表
	 * @return
	 */
	public TjBin getTableBin() {

		return JsonConvertTools.getAdBin(IoTools.getStringInPreferences(PRE_AD_TABLE_LIST, context));

	}

	/**
	 * 设置下载墙广告列表
	 * @param adList
	 */
	public void setWallBin(String adList) {
		if (adList != null && !adList.equals("")) {
			IoTools.saveStringInPreferences(PRE_AD_WALL_LIST, adList, context);
		}
	}

	/**
	 * 得到下载墙广告列表
	 * @return
	 */
	public TjBin getWallBin() {
		LogTools.v("","showwall:1"+IoTools.getStringInPreferences(PRE_AD_WALL_LIST, context));
		return JsonConvertTools.getAdBin(IoTools.getStringInPreferences(PRE_AD_WALL_LIST, context));

	}

	/**
	 * 设置积分墙广告列表
	 * @param adList
	 */
	public void setPointBin(String adList) {
		if (adList != null && !adList.equals("")) {
			LogTools.e(this, "SetPoint:"+adList);
			IoTools.saveStringInPreferences(PRE_AD_POINT_LIST, adList, context);
		}
	}

	/**
	 * 得到积分墙广告列表
	 * @return
	 */
	public TjBin getPointBin() {
		// Logs the raw stored text, then reads it again to parse into a TjBin.
		LogTools.e(this, "GetPointBin:"+IoTools.getStringInPreferences(PRE_AD_POINT_LIST, context));
		return JsonConvertTools.getAdBin(IoTools.getStringInPreferences(PRE_AD_POINT_LIST, context));

	}



	/**
	 * 获取用户积分<br>
	 * 用来给积分墙广告显示
	 * @return
	 */
	public int getUserPoints(){
		// Balance of points kept locally as an integer preference.
		return IoTools.getIntegerInPreferences(PRE_USER_POINTS_DATA, context);
	}

	/**
	 * 加积分
	 * @param points
	 */
	public void addUserPoints(int points){
		// A negative amount is ignored; 0 is accepted and leaves the balance unchanged.
		if(points>=0){
			try {
				int balance = IoTools.getIntegerInPreferences(PRE_USER_POINTS_DATA, context);
				// Read-add-write: a balance of 10 plus 5 points stores 15.
				IoTools.saveIntegerInPreferences(PRE_USER_POINTS_DATA, balance+points, context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 初始化用户积分
	 */
	public void initUserPoints(){
		try {
			// Overwrites any existing balance with 0.
			IoTools.saveIntegerInPreferences(PRE_USER_POINTS_DATA, 0, context);
		} catch (Exception e) {
			Log.v("", "StartShowDodingPayerror2"+e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * 消费积分
	 * @param points
	 */
	public boolean consumePoints(int points){
		boolean result = false;
		// The balance check comes first, so points larger than the balance return false and change
		// nothing. Example: balance 10, consume 4 gives 6 and true; consume 12 gives false.
		if(getUserPoints()>=points){
			// Zero or negative amounts write nothing, but still return true when the balance check
			// above passed.
			if(points>0){
				int balance = IoTools.getIntegerInPreferences(PRE_USER_POINTS_DATA, context);
				IoTools.saveIntegerInPreferences(PRE_USER_POINTS_DATA, balance-points, context);
			}
			result = true;
		}
		return result;
	}

	/**
	 * 保存换算比率
	 * @param rate
	 */
	public void setUserRate(float rate){
		// Accepts only rates from 0 to 1000000, both ends inclusive; values outside are dropped
		// silently.
		if(!(rate < 0 || rate > 1000000)){
			// Saved as text, so 2.5f is stored as "2.5" and parsed back by getUserRate.
			IoTools.saveStringInPreferences(PRE_USER_POINTS_RATE, rate+"",context);
		}
	}

	/**
	 * 获取换算比率
	 * @return
	 */
	public float getUserRate(){
		String rate = IoTools.getStringInPreferences(PRE_USER_POINTS_RATE, context);
		// A missing or blank entry is treated as a rate of 1, so getUserRate returns 1.0 before
		// any rate has been saved.
		if(rate == null || rate.trim().equals("")){
			rate = "1";
		}
		float r = 0f;
		try {
			// If the stored text is not a float, the exception is caught and 0 is returned.
			r = Float.parseFloat(rate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	/**
	 * 获取APPKEY<br>
	 * 在AndroidManifest.xml中的DODING_APP中
	 * @return
	 */
	public String getAppKey(){
		// Reads the manifest meta-data named by UM_APP_META.
		return AppTools.getMetaDataValue(context, UM_APP_META);
	}

	/**
	 * 获取渠道<br>
	 * 在AndroidManifest.xml中的DODING_MARKET中设置
	 * @return
	 */
	public String getChannel(){
		return  AppTools.getMetaDataValue(context,UM_MARKET_META);
	}

	/**
	 * 获取墙KEY<br>
	 * 在AndroidManifest.xml中的DODING_WALL中
	 * @return
	 */
	public String getWallKey(){
		return AppTools.getMetaDataValue(context, UM_WALL_META);
	}

	/**
	 * 获取积分墙KEY<br>
	 * 在AndroidManifest.xml中的DODING_POINT中
	 * @return
	 */
	public String getPointKey(){
		return AppTools.getMetaDataValue(context,UM_POINT_META);
	}

	/**
	 * 设置用户使用日期
	 */
	public void setLastUseDay(){
		long date = System.currentTimeMillis();
		// Date.getDate gives only the day of the month in the default time zone, so a call at any
		// time on the 7th stores 7.
		IoTools.saveIntegerInPreferences(PRE_USER_LAST_TIME, new Date(date).getDate(), context);
	}

	/**
	 * 得到上一次用户的使用日期
	 * @return int 几号
	 */
	public int getLastUseDay(){
		return IoTools.getIntegerInPreferences(PRE_USER_LAST_TIME, context);
	}

	/**
	 * 获取推送APP显示次数
	 * @param atom
	 * @return
	 */
	public int getAtomUseTime(TjAtom atom){
		// Counters are stored under the atom's package name itself, not under a prefixed key; a
		// null atom counts as 0.
		return  atom == null ? 0 :IoTools.getIntegerInPreferences(atom.getPackageName(), context);
	}

	public int setAtomUseTime(TjAtom atom){
		if (atom !=null ) {
			// Writes only while the new count stays below 2, so the counter goes from 0 to 1 and
			// then stops. The return value is always 0.
			if(getAtomUseTime(atom) + 1 < 2){
				IoTools.saveIntegerInPreferences(atom.getPackageName(), getAtomUseTime(atom) + 1, context);
			}
		}
		return 0;
	}

	public void clearAtomUseTime(TjAtom atom){
		if (atom !=null ) {
			// Sets the per-package counter back to 0 so setAtomUseTime can count again.
			IoTools.saveIntegerInPreferences(atom.getPackageName(), 0, context);
		}
	}

	public void setPayData(String adList){
		Log.v("", "PayTest4-1：");
		// Same null-or-empty guard as the other setters; the log lines trace each step.
		if (adList != null && !adList.equals("")) {
			Log.v("", "PayTest4-2：");
			IoTools.saveStringInPreferences(PRE_PAY_DATA, adList, context);
			Log.v("", "PayTest4-3：");
		}
	}

	public TjPayData getPayData(){
		// The stored text is read and parsed twice: once for the log line and once for the
		// returned object.
		Log.v("", "App receive_pay:"+JsonConvertTools.getAdPayData(IoTools.getStringInPreferences(PRE_PAY_DATA, context)));
		return JsonConvertTools.getAdPayData(IoTools.getStringInPreferences(PRE_PAY_DATA, context));
	}

	public List<TjPayDataItem> getPayDataToItem(TjPayData payData){
		List<TjPayDataItem> atoms = new ArrayList<TjPayDataItem>();
		if (payData != null) {
			// Copies each platform item field by field into a new TjPayDataItem; a null payData
			// gives an empty list.
			for (int i = 0; i< payData.getPlatforms().length; i++) {
				TjPayDataItem item = new TjPayDataItem();
				TjPayDataItem payDataItem = payData.getPlatforms()[i];
				item.setName(payDataItem.getName());
				item.setGold(payDataItem.getGold());
				item.setGivegold(payDataItem.getGivegold());
				item.setMoney(payDataItem.getMoney());
				item.setCurrency(payDataItem.getCurrency());
				item.setDiscount(payDataItem.getDiscount());
				atoms.add(item);
			}
		}
		return atoms;
	}

	public void setShareData(String data){
		if(data!=null && !data.equals("")){
			IoTools.saveStringInPreferences(PRE_SHARE_DATA, data, context);
		}
	}

	public PlatformBoss getShareData(){
		return JsonConvertTools.getPlatformBoss(IoTools.getStringInPreferences(PRE_SHARE_DATA, context));
	}


	public ShareContentBoss getShareContent(){
      // Content is parsed into a ShareContentBoss rather than a PlatformBoss, unlike getShareData.
      return JsonConvertTools.getShareContentBoss(IoTools.getStringInPreferences(PRE_SHARE_CONTENT_DATA,context));
	}
	public void setShareContent(String data){
		if(data!=null && !data.equals("")){
			IoTools.saveStringInPreferences(PRE_SHARE_CONTENT_DATA, data, context);
		}
	}
}
