package com.jalvatro.payzh.logic;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalvatro.payzh.data.AdDbo;
import com.jalvatro.payzh.model.TjAtom;
import com.jalvatro.payzh.utils.AppTools;
import com.jalvatro.payzh.utils.DecoderTools;
import com.jalvatro.payzh.utils.LogTools;
import com.jalvatro.payzh.utils.NetTools;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Drives startup: online config is fetched through MobclickAgent and stored via AdDbo, with
 * follow-up steps posted to jsonHandler.
 */
public class BaseLogic {
	private Context context;
	private AdDbo dbo;
	private TjUpdateLogic updateLogic;
	private TjChoiceLogic choiceLogic;
	private AdShowManager adShowManager;
	public static final int APP_DATA_UPDATE_START = 1;
	public static final int APP_DATA_UPDATE_COMPLETE = 2;
	public static final int WALL_DATA_UPDATE_COMPLETE = 3;
	public static final int POINT_DATA_UPDATE_COMPLETE = 4;
	public static final int START_PRELOAD = 5;
	private NotificationManager notificationManager;

	/**
	 * APP_DATA_UPDATE_START fetches the app data; START_PRELOAD, posted once it has arrived, starts
	 * the preload and then fetches the wall and point lists. Other codes fall through the switch.
	 */
	private Handler jsonHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case APP_DATA_UPDATE_START:
				appDataUpdate();
				break;
			case START_PRELOAD:
				startPreload();
				wallDataUpdate();
				break;
			}
		}
	};

	public BaseLogic(Context context) {
		this.context = context;
		dbo = new AdDbo(context);
		adShowManager = new AdShowManager(context);
		choiceLogic = new TjChoiceLogic(context);
		updateLogic = new TjUpdateLogic(context);
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void start() {
		// Nothing runs without a network, including the day tip.
		if(NetTools.isConnect(context)){
			jsonHandler.sendEmptyMessage(APP_DATA_UPDATE_START);
			showDayTip();
		}
	}

	// 应用列表更新
	public void appDataUpdate() {
		// The analytics session is paused and resumed under the app key before the fetch;
		// wallDataUpdate does the same with the wall key.
		MobclickAgent.onPause(context);
		MobclickAgent.onResume(context, dbo.getAppKey(), dbo.getChannel());
		MobclickAgent.updateOnlineConfig(context, dbo.getAppKey(),
				dbo.getChannel());


		try {
			// PayData is read at once, without waiting for the listener below; blanks are stripped
			// before storing.
			String strValue = DecoderTools.replaceBlank(MobclickAgent
					.getConfigParams(context, "PayData"));
			Log.v("", "App receive_pay:1" + strValue);
			dbo.setPayData(strValue);
		} catch (Exception ex) {
			Log.v("", "App receive_pay:2" + ex.getMessage());
			ex.printStackTrace();
		}

		MobclickAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {

			@Override
			public void onDataReceived(JSONObject arg0) {
				LogTools.e(this, "App receive");
				String strValue = DecoderTools.replaceBlank(MobclickAgent
						.getConfigParams(context, "AdVersion"));
				LogTools.e(this, "App receive3:" + strValue);
				// A missing or empty AdVersion leaves the app data untouched.
				if (strValue != null && !strValue.equals("")) {
					LogTools.e(this, "App receive4:");
					updateLogic.appDataUpdateLogic(strValue);
				}

				// One second after the data arrives, the session is ended and START_PRELOAD is
				// posted.
				jsonHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						MobclickAgent.onKillProcess(context);
						jsonHandler.sendEmptyMessage(START_PRELOAD);
					}
				}, 1000);

			}
		});
	}

	// 积分墙列表更新
	public void wallDataUpdate() {
		MobclickAgent.onPause(context);
		MobclickAgent.onResume(context, dbo.getWallKey(), dbo.getChannel());
		LogTools.e(this, "Wall receive1-" + dbo.getWallKey());
		MobclickAgent.updateOnlineConfig(context, dbo.getWallKey(),
				dbo.getChannel());
		LogTools.e(this, "Wall receive2-" + dbo.getWallKey());
		MobclickAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {

			@Override
			public void onDataReceived(JSONObject arg0) {
				LogTools.e(this, "Wall receive");
				String strValue = DecoderTools.replaceBlank(MobclickAgent
						.getConfigParams(context, "JalvatroWallVersion"));
				LogTools.e(this, "Wall receive:" + strValue);
				// Wall and point versions are checked independently, so either can update without
				// the other.
				if (strValue != null && !strValue.equals("")) {
					LogTools.e(this, "Wall receive update");
					updateLogic.wallDataUpdate(strValue);
				}
				strValue = DecoderTools.replaceBlank(MobclickAgent
						.getConfigParams(context, "JalvatroPointVersion"));

				LogTools.e(this, "Point version>:" + strValue);
				if (strValue != null && !strValue.equals("")) {
					updateLogic.pointDataUpdate(strValue);
				}
				// One second after the data arrives, the session is ended and
				// WALL_DATA_UPDATE_COMPLETE is posted.
				jsonHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						MobclickAgent.onKillProcess(context);
						jsonHandler.sendEmptyMessage(WALL_DATA_UPDATE_COMPLETE);
					}
				}, 1000);
			}
		});

	}

	public void pointDataUpdate() {
		jsonHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				MobclickAgent.onKillProcess(context);
				jsonHandler.sendEmptyMessage(POINT_DATA_UPDATE_COMPLETE);
			}
		}, 1000);
	}

	// 启动预下载
	public void startPreload() {
		List<TjAtom> cacheList = choiceLogic.choiceAdList(dbo.getAdBin());
		List<TjAtom> pushList = choiceLogic.choiceAdList(dbo.getPush());
		if (cacheList != null) {
			for (int i = 0; i < cacheList.size(); i++) {
				adShowManager.startPreloadAction(cacheList.get(i));
			}
		}
		if (pushList != null) {
			for (int i = 0; i < pushList.size(); i++) {
				adShowManager.startPreloadAction(pushList.get(i));
			}
		}
	}

	// 静默下载
	public void startQuietdown() {
		// The loop assumes getQuietAtomToTjAtom returns a list and never null.
		List<TjAtom> quietList = dbo.getQuietAtomToTjAtom(dbo.getQuietAtom());
		LogTools.v(this, "Quiet:");
		for (int i = 0; i < quietList.size(); i++) {
			LogTools.v(this, "Quiet1");
			adShowManager.startQuietAction(quietList.get(i));
		}
	}

	public void showDayTip(){
		Date now = new Date(System.currentTimeMillis());
		int currentDay = now.getDate();
		long lastDay = dbo.getLastUseDay();
		if((currentDay-lastDay)>=3){
			PackageManager packageManager = context.getPackageManager();
			Intent startIntent = packageManager
			        .getLaunchIntentForPackage(AppTools.getPackageName(context));
			// The fixed id 10086 makes a later tip replace an earlier one instead of stacking.
			notificationManager.notify(10086, gameTip(context.getString(AppTools
					.getStringIdByName(context, "app_name")), startIntent));

		}
	}

	private Notification gameTip(String title, Intent enterIntent) {
	    // NEW_TASK lets the launch intent start from the notification. CLEAR_TOP removes
	    // activities above an existing instance of the target.
	    enterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		int requestCode = 0;

        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and refreshes its
        // extras on each tip.
        PendingIntent  contentIntent = PendingIntent.getActivity(context, requestCode, enterIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new Notification.Builder(context)
                .setSmallIcon(AppTools.getDrawableIdByName(context, "ic_launcher")).setTicker(title)
                .setWhen(System.currentTimeMillis()).setContentTitle(title)
                .setContentText("上手容易，坚持难，且玩且通关").setContentIntent(contentIntent).build();

	    return notification;
	}

}
