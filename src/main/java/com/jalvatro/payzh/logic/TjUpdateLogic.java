/*
 * Refreshes locally stored ad and payment configuration from MobclickAgent online config
 * parameters whenever the server sends a version number higher than the one kept in AdDbo. The
 * three version-check methods (app data, wall, point) compare numbers, rebuild the matching lists
 * and record the new version. Each of them sets the shared isHasUpdate flag on a newer version, so
 * one of them must run on the same instance before startUpdateEngine, or no images are fetched.
 * The list builders read a base key plus numbered keys, join their arrays into one object and
 * store it as JSON. startUpdateEngine then downloads the images of the stored bins on a background
 * thread and signals a Handler.
 */
package com.jalvatro.payzh.logic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import com.jalvatro.payzh.conf.BaseConf;
import com.jalvatro.payzh.data.AdDbo;
import com.jalvatro.payzh.model.TjAtom;
import com.jalvatro.payzh.model.TjBin;
import com.jalvatro.payzh.model.TjPayData;
import com.jalvatro.payzh.model.TjPayDataItem;
import com.jalvatro.payzh.utils.DecoderTools;
import com.jalvatro.payzh.utils.IoTools;
import com.jalvatro.payzh.utils.JsonConvertTools;
import com.jalvatro.payzh.utils.LogTools;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class TjUpdateLogic {
	private AdDbo dbo;
	private Context context;
	/**
	 * Becomes true when any version check on this instance finds a newer server version and is
	 * never reset, so it stays true for the rest of the instance's life.
	 */
	private boolean isHasUpdate=false;

	public TjUpdateLogic(Context context){
		this.context=context;
		dbo=new AdDbo(context);
	}
	
	/**
	 * Compares versionNew with the stored app version and, only when the server's is strictly
	 * greater, rebuilds the merged ad, banner, table and pay lists and then stores the raw config
	 * strings. For example "12" against a stored 11 updates; "11" against 11 does nothing.
	 */
	public void appDataUpdateLogic(String versionNew) {
		int tempServerVersion = 0;
		try {
			// A null or non-numeric versionNew is caught here and leaves the server version at 0,
			// so e.g. "abc" counts as newer only if the stored version is below 0.
			tempServerVersion = Integer.parseInt(versionNew.trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		int tempClientVersion = dbo.getAppVersionNum();
		
		LogTools.v(this, "App Server:"+tempServerVersion+",App Local:"+tempClientVersion);
		
		if (tempServerVersion > tempClientVersion) {
			LogTools.v(this, "Update App Data>>>");
			isHasUpdate=true;
			// The four merged lists are built before the single-key strings below, each list
			// reading its own base and numbered keys.
			updateAppList();
			updateBannerList();
			updateTableList();
			updatePayDataItemList();

			// Each remaining parameter is read by its key, passed through
			// DecoderTools.replaceBlank and handed to its own setter, one key per setter.
			String updateData = DecoderTools.replaceBlank(MobclickAgent.getConfigParams(context, "BannerData"));
			LogTools.v(this, "Update App Data>>>"+updateData);
			dbo.setBannerData(updateData);
			
			updateData = DecoderTools.replaceBlank(MobclickAgent.getConfigParams(context, "TableData"));
			dbo.setTableData(updateData);
			
			updateData = DecoderTools.replaceBlank(MobclickAgent.getConfigParams(context, "WallData"));
			dbo.setWallData(updateData);
			
			updateData = DecoderTools.replaceBlank(MobclickAgent.getConfigParams(context, "PointData"));
			dbo.setPointData(updateData);
			
			updateData = DecoderTools.replaceBlank(MobclickAgent.getConfigParams(context, "MarketData"));
			dbo.setMarketData(updateData);	
			
			String adSwitcher = DecoderTools.replaceBlank(MobclickAgent.getConfigParams(context, "OnOff"));
			dbo.setAdSwitcher(adSwitcher);
			
			String adConfig = DecoderTools.replaceBlank(MobclickAgent.getConfigParams(context, "ConfigPara"));
			dbo.setAdConfig(adConfig);
			
			String adMogoId = DecoderTools.replaceBlank(MobclickAgent.getConfigParams(context, "MogoId"));
			dbo.setAdMogoId(adMogoId);
			
			String quietAtom=DecoderTools.replaceBlank(MobclickAgent.getConfigParams(context, "AppTips"));
			dbo.setQuietAtom(quietAtom);
			
			String push_switcher=DecoderTools.replaceBlank(MobclickAgent.getConfigParams(context, "PushSwitcher"));
			dbo.setPushSwitcher(push_switcher);
			
			String pushData=DecoderTools.replaceBlank(MobclickAgent.getConfigParams(context, "Push"));
			dbo.setPush(pushData);
					
			String payData=DecoderTools.replaceBlank(MobclickAgent.getConfigParams(context, "PayData"));
			dbo.setPayData(payData);			
			
			String shareData=DecoderTools.replaceBlank(MobclickAgent.getConfigParams(context, "ShareData"));
			dbo.setShareData(shareData);		
			
			Log.v("", "ShareContent0-1:");
			String shareContent=DecoderTools.replaceBlank(MobclickAgent.getConfigParams(context, "ShareContent"));
			dbo.setShareContent(shareContent);
			Log.v("", "ShareContent0:"+shareContent);
			
			// The version is written last, so if any earlier step throws, the stored version stays
			// old and the next call with the same number retries the whole update.
			dbo.setVersionNum(versionNew);
		}
	}
	
	/**
	 * Same number check as appDataUpdateLogic, but against the stored wall version, and only the
	 * wall list is rebuilt.
	 */
	public void wallDataUpdate(String versionNew){
		int tempServerVersion = 0;
		try {
			tempServerVersion = Integer.parseInt(versionNew.trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		int tempClientVersion = dbo.getWallVersionNum();
		
		LogTools.v(this, "S:" + tempServerVersion + ",C:" + tempClientVersion);
		if (tempServerVersion > tempClientVersion) {
			isHasUpdate=true;
			updateWallList();
			// Stored only after updateWallList returns, so a failure while merging leaves the old
			// wall version in place.
			dbo.setWallVersionNum(versionNew);
		}		
	}
	
	/**
	 * Same number check against the stored point version; only the point list is rebuilt.
	 */
	public void pointDataUpdate(String versionNew) {
		int tempServerVersion = 0;
		try {
			tempServerVersion = Integer.parseInt(versionNew.trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		int tempClientVersion = dbo.getPointVersionNum();
		LogTools.e(this, "Point S:" + tempServerVersion + ",C:"
				+ tempClientVersion);
		if (tempServerVersion > tempClientVersion) {
			isHasUpdate=true;
			updatePointList();
			dbo.setPointVersionNum(versionNew);
		}
	}
	
	/**
	 * Does nothing unless an update method on this instance found a newer version. Images are
	 * downloaded on a new thread, and START_PRELOAD goes to the handler when the loop ends.
	 */
	public void startUpdateEngine(final Handler handler){
		try {
			if(isHasUpdate){
				// Bins are processed in this order: push, ad, banner, wall, point; each is read
				// from AdDbo at this moment, so call after the update methods have stored their
				// JSON.
				final List<TjBin> list = new ArrayList<TjBin>();
				list.add(dbo.getPush());
				list.add(dbo.getAdBin());
				list.add(dbo.getBannerBin());
				list.add(dbo.getWallBin());
				list.add(dbo.getPointBin());
	
				// The outer try/catch covers only creating and starting the thread; an exception
				// inside run() ends the thread without sending START_PRELOAD.
				new Thread(new Runnable() {
					public void run() {
						for (int k = 0; k < list.size(); k++) {
							TjBin adBin = list.get(k);
							if (adBin == null
									|| adBin.getDispListAll() == null
									|| adBin.getDispListAll().length <= 0) {
								// break ends the whole outer loop, not just this bin: if the
								// banner bin (third) is null or empty, the wall and point bins are
								// skipped too, and the message below is still sent.
								break;
							}
	
							for (int i = 0; i < adBin.getDispListAll().length; i++) {
								String adPicUrl = adBin.getDispListAll()[i]
										.getBigImageUrl();
								String keyPicUrl = adBin.getDispListAll()[i]
										.getIconUrl();
	
								// Download to a temporary file first, then copy to the final name
								String saveAdPath = saveBitmap(
										IoTools.downLoadBitmap(adPicUrl),
										DecoderTools.getPicNameFromUrl(adPicUrl)
												+ ".temp");
								// The copy and temp deletion happen only when a non-empty path
								// came back, so a failed download leaves any earlier file with the
								// final name untouched.
								if(saveAdPath!=null&&!saveAdPath.isEmpty()){
									LogTools.v(this, "Update Big path:"
											+ saveAdPath);
									File srcFile=new File(saveAdPath);
									File destFile=new File(BaseConf.SAVE_PATH_PIC_CACHE
											+ DecoderTools.getPicNameFromUrl(adPicUrl));
									IoTools.copyfile(srcFile, destFile, true);
									srcFile.delete();
								}
	
								// The icon is saved straight under its final name with no
								// temporary step; its result is only logged.
								String saveKeyPath = saveBitmap(
										IoTools.downLoadBitmap(keyPicUrl),
										DecoderTools.getPicNameFromUrl(keyPicUrl));
								if (saveKeyPath != null && !saveKeyPath.isEmpty())
									LogTools.v(this, "Update Icon");
								LogTools.v(this, "Update Ad end");
							}
						}
						// Sent once per started thread, after the loop ends or breaks; when
						// isHasUpdate is false no thread runs and nothing is sent.
						handler.sendEmptyMessage(BaseLogic.START_PRELOAD);
					}
				}).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}


	/**
	 * Builds the target path from the cache directory and picName and returns what
	 * IoTools.saveBitmap returns; startUpdateEngine treats a null or empty result as a failed
	 * save.
	 */
	public String saveBitmap(Bitmap bitmap, String picName) {
		return IoTools.saveBitmap(bitmap, BaseConf.SAVE_PATH_PIC_CACHE
				+ picName);
	}
	
	/**
	 * Merges the display lists from "JalvatroAdList" and the numbered keys "JalvatroAdList_1", "_2"
	 * and so on, stopping at the first missing or blank key. For example, if _1 and _2 exist and
	 * _3 is blank, three lists are merged and _4 is never read.
	 */
	public void updateAppList() {
		List<TjAtom> adList = new ArrayList<TjAtom>();

		TjBin adBin;
		String data = MobclickAgent.getConfigParams(context,
				"JalvatroAdList");
		
	
		adBin = JsonConvertTools.getAdBin(data);

		// A null parse of the base key still yields an empty TjBin, so numbered keys are merged
		// even when the base key is absent.
		if (adBin == null) {
			adBin = new TjBin();
		} else {
			for (int i = 0; i < adBin.getDispListAll().length; i++) {
				adList.add(adBin.getDispListAll()[i]);
			}
		}

		int num = 1;
		data = MobclickAgent.getConfigParams(context, "JalvatroAdList_" + num);
		while (data != null && !data.trim().equals("")) {
			TjBin adBinTemp = JsonConvertTools.getAdBin(data);

			// The numbered key's items are appended after everything gathered so far, keeping key
			// order: base first, then _1, _2 and onward.
			for (int i = 0; i < adBinTemp.getDispListAll().length; i++) {
				adList.add(adBinTemp.getDispListAll()[i]);
			}
			num++;
			data = MobclickAgent.getConfigParams(context, "JalvatroAdList_"
					+ num);
		}

		// The merged array replaces the bin's own list, and its JSON replaces whatever ad bin was
		// stored before.
		adBin.setDispListAll(adList.toArray(new TjAtom[adList.size()]));
		dbo.setAdBin(JsonConvertTools.adBinToJson(adBin));
	}
	
	/**
	 * Merges payment platform items from "PayData" and the numbered keys "PayData_1", "PayData_2"
	 * and onward, stopping at the first missing or blank key, then stores the joined TjPayData as
	 * JSON with setPayData.
	 */
	public void updatePayDataItemList() {
		List<TjPayDataItem> payDataItemlist = new ArrayList<TjPayDataItem>();
		
		TjPayData payData;
		String data = MobclickAgent.getConfigParams(context,
				"PayData");
		
		payData = JsonConvertTools.getAdPayData(data);

		// As in the ad lists, a null base parse gives an empty TjPayData so numbered keys can
		// still be merged.
		if (payData == null) {
			payData = new TjPayData();
		} else {
			for (int i = 0; i < payData.getPlatforms().length; i++) {
				payDataItemlist.add(payData.getPlatforms()[i]);
			}
		}

		int num = 1;
		data = MobclickAgent.getConfigParams(context, "PayData" + "_" + num);
		while (data != null && !data.trim().equals("")) {
			TjPayData payDataTemp = JsonConvertTools.getAdPayData(data);

			for (int i = 0; i < payDataTemp.getPlatforms().length; i++) {
				payDataItemlist.add(payDataTemp.getPlatforms()[i]);
			}
			num++;
			data = MobclickAgent.getConfigParams(context, "PayData"
					+ "_" + num);
		}

		// The list is sized exactly, so an all-empty input stores a TjPayData with a zero-length
		// platform array.
		payData.setPlatforms(payDataItemlist
				.toArray(new TjPayDataItem[payDataItemlist.size()]));
		dbo.setPayData(JsonConvertTools.adPaydataToJson(payData));
	}	
	
	/**
	 * Same merge as updateAppList over "JalvatroBanner" and its numbered keys; the result is stored
	 * with setBannerBin.
	 */
	public void updateBannerList() {
		List<TjAtom> bannerList = new ArrayList<TjAtom>();

		TjBin adBin;
		String data = MobclickAgent.getConfigParams(context,
				"JalvatroBanner");
		// 获取广告列表
		adBin = JsonConvertTools.getAdBin(data);

		if (adBin == null) {
			adBin = new TjBin();
		} else {
			for (int i = 0; i < adBin.getDispListAll().length; i++) {
				bannerList.add(adBin.getDispListAll()[i]);
			}
		}

		int num = 1;
		data = MobclickAgent.getConfigParams(context, "JalvatroBanner"
				+ "_" + num);
		while (data != null && !data.trim().equals("")) {
			TjBin adBinTemp = JsonConvertTools.getAdBin(data);
			for (int i = 0; i < adBinTemp.getDispListAll().length; i++) {
				bannerList.add(adBinTemp.getDispListAll()[i]);
			}
			num++;
			data = MobclickAgent.getConfigParams(context, "JalvatroBanner"
					+ "_" + num);
		}

		adBin.setDispListAll(bannerList
				.toArray(new TjAtom[bannerList.size()]));
		dbo.setBannerBin(JsonConvertTools.adBinToJson(adBin));
	}

	/**
	 * Same merge over "JalvatroTable" and its numbered keys; the result is stored with setTableBin.
	 */
	public void updateTableList() {
		List<TjAtom> tableList = new ArrayList<TjAtom>();

		TjBin adBin;
		String data = MobclickAgent.getConfigParams(context,
				"JalvatroTable");
		// 获取广告列表
		adBin = JsonConvertTools.getAdBin(data);

		if (adBin == null) {
			adBin = new TjBin();
		} else {
			for (int i = 0; i < adBin.getDispListAll().length; i++) {
				tableList.add(adBin.getDispListAll()[i]);
			}
		}

		int num = 1;
		data = MobclickAgent.getConfigParams(context, "JalvatroTable"
				+ "_" + num);
		while (data != null && !data.trim().equals("")) {
			TjBin adBinTemp = JsonConvertTools.getAdBin(data);
			for (int i = 0; i < adBinTemp.getDispListAll().length; i++) {
				tableList.add(adBinTemp.getDispListAll()[i]);
			}
			num++;
			data = MobclickAgent.getConfigParams(context, "JalvatroTable"
					+ "_" + num);
		}

		adBin.setDispListAll(tableList
				.toArray(new TjAtom[tableList.size()]));
		dbo.setTableBin(JsonConvertTools.adBinToJson(adBin));
	}	
	
	/**
	 * Same merge over "JalvatroWall" and its numbered keys; the result is stored with setWallBin.
	 */
	public void updateWallList() {
		List<TjAtom> wallList = new ArrayList<TjAtom>();

		TjBin adBin;
		String data = MobclickAgent.getConfigParams(context, "JalvatroWall");
		Log.v("", "showwall:3"+data);
		// 获取广告列表
		adBin = JsonConvertTools.getAdBin(data);

		if (adBin == null) {
			adBin = new TjBin();
		} else {
			for (int i = 0; i < adBin.getDispListAll().length; i++) {
				wallList.add(adBin.getDispListAll()[i]);
			}
		}

		int num = 1;
		data = MobclickAgent.getConfigParams(context, "JalvatroWall" + "_"
				+ num);
		while (data != null && !data.trim().equals("")) {
			TjBin adBinTemp = JsonConvertTools.getAdBin(data);
			for (int i = 0; i < adBinTemp.getDispListAll().length; i++) {
				wallList.add(adBinTemp.getDispListAll()[i]);
			}
			num++;
			data = MobclickAgent.getConfigParams(context, "JalvatroWall" + "_"
					+ num);
		}

		adBin.setDispListAll(wallList.toArray(new TjAtom[wallList.size()]));
		dbo.setWallBin(JsonConvertTools.adBinToJson(adBin));
		
	}

	
	/**
	 * Same merge over "JalvatroPoint" and its numbered keys; the result is stored with setPointBin.
	 */
	public void updatePointList() {
		List<TjAtom> pointList = new ArrayList<TjAtom>();

		TjBin adBin;
		String data = MobclickAgent
				.getConfigParams(context, "JalvatroPoint");

		// 获取广告列表
		adBin = JsonConvertTools.getAdBin(data);

		if (adBin == null) {
			adBin = new TjBin();
		} else {
			for (int i = 0; i < adBin.getDispListAll().length; i++) {
				pointList.add(adBin.getDispListAll()[i]);
			}
		}

		int num = 1;
		data = MobclickAgent.getConfigParams(context, "JalvatroPoint" + "_"
				+ num);
		while (data != null && !data.trim().equals("")) {
			TjBin adBinTemp = JsonConvertTools.getAdBin(data);
			for (int i = 0; i < adBinTemp.getDispListAll().length; i++) {
				pointList.add(adBinTemp.getDispListAll()[i]);
			}
			num++;
			data = MobclickAgent.getConfigParams(context, "JalvatroPoint" + "_"
					+ num);
		}

		adBin.setDispListAll(pointList.toArray(new TjAtom[pointList.size()]));
		dbo.setPointBin(JsonConvertTools.adBinToJson(adBin));
	}
}
