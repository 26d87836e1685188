/*
 * Builds the helper objects an app needs for interstitial, banner and wall ads, pay screens, wall
 * points and share settings, and routes each public call to one of them. The constructor creates
 * the logic, data-access, choice and show objects, starts the config fetch, starts watching a
 * download folder on external storage, runs an update check and records today as the last use day.
 * showBaseAd reads the master switch and the per-phase on/off and type values from the stored
 * config, picks one ad, and passes it to showAdByType, which maps the type name to a show call.
 * Banner, interstitial and wall helpers are created on first use and then reused. The lifecycle
 * methods forward to the analytics agent, and onDestroy ends the whole process.
 */
package com.jalvatro.payzh.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.jalvatro.payzh.data.AdDbo;
import com.jalvatro.payzh.logic.AdShowManager;
import com.jalvatro.payzh.logic.BannerLogic;
import com.jalvatro.payzh.logic.BaseLogic;
import com.jalvatro.payzh.logic.TableLogic;
import com.jalvatro.payzh.logic.TjChoiceLogic;
import com.jalvatro.payzh.logic.WallLogic;
import com.jalvatro.payzh.platform.Platform;
import com.jalvatro.payzh.platform.PlatformBoss;
import com.jalvatro.payzh.platform.PlatformParams;
import com.jalvatro.payzh.platform.ShareContent;
import com.jalvatro.payzh.service.InstalledReceiver;
import com.jalvatro.payzh.service.OnPointsAwardListener;
import com.jalvatro.payzh.service.SdCardListener;
import com.jalvatro.payzh.utils.AppTools;
import com.jalvatro.payzh.utils.LogTools;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.List;

/**
 * 广告管理器基类，创建广告显示需要的管理对象。
 * 
 */
@SuppressLint("DefaultLocale")
public class JalvatroBaseManager {

	/** 运行监视器 */
	private SdCardListener sdWatch;
	/** 广告显示管理类 */
	private AdShowManager adShowManager;
	/** 广告数据操作对象 */
	private AdDbo dbo;
	/** 上下文对象 */
	private Context context;
	/** 广告客户端主要逻辑类 */
	private BaseLogic logic;
	/** 广告选择逻辑类 */
	private TjChoiceLogic choiceLogic;

	private InstalledReceiver installedReceiver;
	private OnPointsAwardListener onPointsAwardListener;

	/**
	 * Used by both onResume and onPause, so each page start reported to the analytics agent has a
	 * matching page end under the same name.
	 */
	private final String mPageName = "JalvatroSDK";

	/**
	 * Order matters here: logic must exist before getConfigData starts it, and dbo must exist
	 * before setLastUseDay runs at the end.
	 */
	public JalvatroBaseManager(Context context) {

		super();

		this.context = context;
		this.logic = new BaseLogic(context);
		this.dbo = new AdDbo(this.context);
		this.choiceLogic = new TjChoiceLogic(context);
		this.adShowManager = new AdShowManager(context);
		getConfigData(); // 获取配置数据

		// 获取外部存储卡位置
		String sdPath = Environment.getExternalStorageDirectory() + "/MOGO/download/";
		// The watcher gets the context and the download path built above, and it starts watching
		// at once, before any ad is requested.
		this.sdWatch = new SdCardListener(context, sdPath);
		this.sdWatch.startWatching();
		
		// The update check runs every time a manager is constructed.
		UmengUpdateAgent.update(context);
		this.dbo.setLastUseDay(); // 存储当天时间
	}

	/**
	 * 获取服务器配置数据
	 */
	private void getConfigData() {
		this.logic.start();
	}

	/**
	 * 根据不同的阶段，显示广告
	 * 
	 * @param phaseType
	 *            阶段类型 启动 结束 暂停 闯关 其它
	 */
	public boolean showBaseAd(int phaseType) {
		// Returns true unless an enabled phase tries to show and fails, so a disabled phase, the
		// FULL phase or an unknown phaseType also returns true. For example, with phaseType 3
		// (pause), the switch on, PauseOnOff accepted by isOne and no ad chosen, the result is
		// false.
		TjAtom ad = null;
		boolean isShow = true;
		LogTools.v(this, "PhaseType:" + phaseType);
		// 获取插屏数据
		ad = choiceLogic.choiceSingleAd(this.dbo.getAdBin());
		TjConfig config = this.dbo.getAdConfig();

		// With the master switch off, the exit phase still shows the empty exit table and reports
		// true, while every other phase falls through and returns true without showing anything.
		if (!this.dbo.getAdSwitcher() && phaseType == PhaseType.APP_PHASE_EXIT) {
			this.adShowManager.showTableExitEmpty();
			return true;
		}
		if (this.dbo.getAdSwitcher()) {
			switch (phaseType) {
			case PhaseType.APP_PHASE_START:
				if (AppTools.isOne(config.getStartOnOff())) {
					isShow = ad == null ? false : this.showAdByType(ad, config.getStartType());
				}

				break;
			case PhaseType.APP_PHASE_EXIT:
				LogTools.v(this, "Exit 1");
				if (AppTools.isOne(config.getQuitOnOff())) {
					// On exit, a missing single ad is accepted only for Table_Exit, because that
					// branch of showAdByType ignores ad and builds its own list from the bin.
					if (ad == null) {
						LogTools.v(this, "Exit 2");
						if (config.getQuitType().equals(TjType.AD_TABLE_EXIT)) {
							isShow =  this.showAdByType(ad, config.getQuitType());
						} else{
							isShow = false;
						}
					} else {
						LogTools.v(this, "Exit 3");
						isShow =  this.showAdByType(ad, config.getQuitType());
					}

				}
				break;
			case PhaseType.APP_PHASE_PAUSE:
				if (AppTools.isOne(config.getPauseOnOff())) {
					isShow =  ad == null ? false :this.showAdByType(ad, config.getPauseType());
					
				}
				break;
			case PhaseType.APP_PHASE_PASS:
				if (AppTools.isOne(config.getPassOnOff())) {
					isShow =  ad == null ? false : this.showAdByType(ad, config.getPassType());
				}
				break;
			case PhaseType.APP_PHASE_OTHER:
				if (AppTools.isOne(config.getOtherOnOff())) {
					isShow =  ad == null ? false : this.showAdByType(ad, config.getOtherType());
				}
				break;
			// The FULL phase shows nothing here and leaves isShow true.
			case PhaseType.APP_PHASE_FULL:
				break;
			}
		}

		return isShow;

	}

	/**
	 * 通过类型，显示广告
	 * 
	 * @param ad
	 *            广告对象
	 * @param type
	 *            广告显示类型
	 * @return 是否显示成功
	 */
	private boolean showAdByType(TjAtom ad, String type) {
		// Both sides are lowercased before comparing, so a configured "table_exit" matches
		// Table_Exit. A type not in the four branches returns false without showing anything.
		boolean isShow = true;
		if (type.toLowerCase().equals(TjType.AD_FULL_SCREEN_JALVATRO.toLowerCase())) {
			// 显示全屏动态广告
			this.adShowManager.showFullScreenJalvatroAd(ad);
		} else if (type.toLowerCase().equals(TjType.AD_FULL_SCREEN_IMAGE.toLowerCase())) {
			this.adShowManager.showFullScreenImageAd(ad);
		} else if (type.toLowerCase().equals(TjType.AD_TABLE_JALVATRO.toLowerCase())) {
			this.adShowManager.showTableJalvatroAd(ad);
		} else if (type.toLowerCase().equals(TjType.AD_TABLE_EXIT.toLowerCase())) {
			// Table_Exit ignores the passed ad and asks the choice logic for a whole list from the
			// same bin.
			List<TjAtom> ads = choiceLogic.choiceAdList(this.dbo.getAdBin());
			this.adShowManager.showTableExitAd(ads);
		} else
			isShow = false;
		return isShow;
	}

	public void onResume() {

		MobclickAgent.onPageStart(mPageName); // 统计页面
		MobclickAgent.setDebugMode(true);
		// The app key and channel come from dbo on every resume, so they reflect whatever dbo
		// holds at that moment.
		MobclickAgent.onResume(this.getContext(), this.dbo.getAppKey(), this.dbo.getChannel());
	}

	/**
	 * 监听被切换到后台
	 */

	public void onPause() {
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this.context);
	}

	public void onDestroy() {
		MobclickAgent.onKillProcess(context); // 统计时长
		
        // This kills the app's own process, so no code after the call to onDestroy in the caller
        // runs.
        android.os.Process.killProcess(android.os.Process.myPid());
		
	}

	// --- 以下为Get and Set 方法

	public Context getContext() {
		return context;
	}

	/**
	 * Only the lazily created banner, table and wall helpers pick up a new context. The objects
	 * built in the constructor keep the context they were given then.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	public BaseLogic getLogic() {
		return logic;
	}

	public void setLogic(BaseLogic logic) {
		this.logic = logic;
	}

	public AdDbo getDbo() {
		return dbo;
	}

	public void setDbo(AdDbo dbo) {
		this.dbo = dbo;
	}

	public TjChoiceLogic getChoiceLogic() {
		return choiceLogic;
	}

	public void setChoiceLogic(TjChoiceLogic choiceLogic) {
		this.choiceLogic = choiceLogic;
	}

	public AdShowManager getAdShowManager() {
		return adShowManager;
	}

	public void setAdShowManager(AdShowManager adShowManager) {
		this.adShowManager = adShowManager;
	}

	private BannerLogic bannerLogic;

	/**
	 * 获取Banner广告View
	 * 
	 * @return Banner广告View
	 */
	public View getBannerView() {
		LogTools.e(this, "getBannerView1");
		// BannerLogic is built once, on first request, and reused afterwards.
		if (bannerLogic == null)
			bannerLogic = new BannerLogic(this.context);

		if (bannerLogic.getBannerView() != null) {
			LogTools.e(this, "getBannerView>");

			return bannerLogic.getBannerView();
		} else {
			// Returns an empty plain View instead of null, so callers can always add the result to
			// a layout.
			return new View(this.context);
		}

	}

	private TableLogic tableLogic;

	/**
	 * Creates the TableLogic on first use and does nothing when it has no ad helper.
	 */
	public void loadInterstitialAd() {
		if (tableLogic == null)
			tableLogic = new TableLogic(this.context);
		if (tableLogic.getAdHelper() != null) {
			tableLogic.getAdHelper().loadTable();
		}
	}

	/**
	 * Does not need a prior loadInterstitialAd call, because it creates the TableLogic itself. Any
	 * exception is printed and swallowed.
	 */
	public void showInterstitialAd() {
		try {
			if (tableLogic == null)
				tableLogic = new TableLogic(this.context);

			if (tableLogic.getAdHelper() != null) {
				tableLogic.getAdHelper().showTable();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private WallLogic wallLogic;

	/**
	 * 显示广墙广告列表，通过逻辑对象获取广墙广告帮助类
	 */
	public void showWallList() {

		if (wallLogic == null)
			wallLogic = new WallLogic(this.context);
		if (wallLogic.getAdHelper() != null)
			wallLogic.getAdHelper().showAdWall();
	}

	/**
	 * 显示可消耗广墙积分列表
	 */
	public void showWallPointsList() {
		Log.v("", "Onclick:table4-1");
		// Wall points go through adShowManager, not through wallLogic like showWallList.
		this.adShowManager.showWallPointsList();
	}

	/**
	 * 获取用户广墙积分
	 * 
	 * @return 积分值
	 */
	public int getUserPoints() {
		return this.dbo.getUserPoints();
	}

	/**
	 * 增加用户广墙积分
	 * 
	 * @param points
	 *            积分值
	 */
	public void addUserPoints(int points) {
		this.dbo.addUserPoints(points);
	}

	/**
	 * 初始化用户广墙积分
	 */
	public void initUserPoints() {
		// A failure while resetting points is only logged, and the caller is not told.
		try {
			this.dbo.initUserPoints();
		} catch (Exception e) {
			Log.v("", "StartShowDodingPayerror1" + e.getMessage());
		}
	}

	/**
	 * 消费用户广墙积分，若积分消费成功返回TRUE，不成功返回FALSE
	 * 
	 * @param points
	 *            要消费的积分值
	 * @return 是否消费成功
	 */
	public boolean consumePoints(int points) {
		// The success flag comes straight from dbo, and this class does not check the balance
		// itself.
		return this.dbo.consumePoints(points);
	}

	public void setUserRate(float rate) {
		this.dbo.setUserRate(rate);
	}

	/**
	 * 广墙广告是否打开
	 * 
	 * @return 数据存在且开关不为off时返回true
	 */
	public boolean isAdWallOpen() {
		// Returns false when the wall data or its platform array is missing, or when the switcher
		// equals "off" after trimming and ignoring case, so " OFF " also closes the wall. Any
		// other switcher value counts as open.
		if (this.dbo.getWallData() == null || this.dbo.getWallData().getPlatforms() == null
				|| this.dbo.getWallData().getSwitcher().trim().toLowerCase().equals("off")) {
			LogTools.e(this, "Wall Denia");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 广墙积分能否打开
	 * 
	 * @return 数据存在且开关不为off时返回true
	 */
	public boolean isPointOpen() {
		// Same rule as isAdWallOpen, applied to the point data.
		if (this.dbo.getPointData() == null || this.dbo.getPointData().getPlatforms() == null
				|| this.dbo.getPointData().getSwitcher().trim().toLowerCase().equals("off")) {
			LogTools.e(this, "Point Denia");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Gated by the start phase's on/off value, not by any pay switcher. It shows the pay screen
	 * with the item list and returns true only when pay data exists.
	 */
	public boolean showPayAd_zh() {
		boolean isShow = false;
		TjConfig config = this.dbo.getAdConfig();
		Log.v("", "PayTest_zh1:" + config.getStartOnOff());

		Log.v("", "PayTest_zh2-1:");
		TjPayData atom = this.dbo.getPayData();
		Log.v("", "PayTest_zh2:");
		// The item list is built before the gate is checked, so it is fetched even when nothing is
		// shown.
		List<TjPayDataItem> list = this.dbo.getPayDataToItem(atom);

		Log.v("", "PayTest_zh3:" + list.size());


		if (AppTools.isOne(config.getStartOnOff())) {
			Log.v("", "PayTest_zh6:");
			if (atom != null) {

				Log.v("", "PayTest_zh7");
				this.adShowManager.showPayDataActivity_zh(list);
				Log.v("", "PayTest_zh8");

				isShow = true;
			}

		}

		return isShow;

	}
	/**
	 * Same flow and gate as showPayAd_zh, but it opens the alternative pay screen through
	 * showPayDataActivity0_zh.
	 */
	public boolean showPayAd0_zh() {
		boolean isShow = false;
		Log.v("", "PayTest_zh00:");
		TjConfig config = this.dbo.getAdConfig();
		Log.v("", "PayTest_zh01:" + config.getStartOnOff());

		Log.v("", "PayTest_zh02-1:");
		TjPayData atom = this.dbo.getPayData();
		Log.v("", "PayTest_zh02:");
		List<TjPayDataItem> list = this.dbo.getPayDataToItem(atom);
		
		Log.v("", "PayTest_zh03:" + list.size());
		if (AppTools.isOne(config.getStartOnOff())) {
			Log.v("", "PayTest_zh06:");
			if (atom != null) {

				Log.v("", "PayTest_zh7");
				
				this.adShowManager.showPayDataActivity0_zh(list);
				Log.v("", "PayTest_zh8");
				
				isShow = true;
			}

		}

		return isShow;

	}

	public boolean showPackage() {

		Log.v("", "PayTest_zh7");
		// Always returns true after asking the show manager, whatever that call does.
		this.adShowManager.showPackage();
		Log.v("", "PayTest_zh8");

		return true;
	}

	/**
	 * 获取分享内容接口
	 * 
	 * @return 分享内容，获取失败时返回null
	 */
	public ShareContent[] getShareContent() {

		ShareContent[] shareContents = null;

		try {
			// If the share data or its content array cannot be read, the exception is swallowed
			// and null is returned.
			shareContents = this.dbo.getShareContent().getShareContents();
		} catch (Exception e) {
		}

		return shareContents;
	}

	/**
	 * 根据参数名获取分享平台的参数值
	 * 
	 * @param platform
	 *            参数名称
	 * @return 参数值，未找到时返回null
	 */
	public String getSharePlatformParams(String platform) {

		// A null or empty name returns null. Otherwise each platform's params are scanned in array
		// order and the first name that matches after trimming and ignoring case wins. For
		// example, " App_Id" matches "app_id", and later duplicates are never reached.
		String result = null;

		Log.v("", "BAIDU_APP_ID:2");
		if (platform == null || platform.equals("")) {

		} else {
			Log.v("", "BAIDU_APP_ID:3");
			PlatformBoss boss = null;

			// A failure to load share data is logged and treated as having no platforms, which
			// leads to a null result.
			try {
				boss = this.dbo.getShareData();
			} catch (Exception e) {
				Log.v("", "BAIDU_APP_ID:4" + e.getMessage());
			}

			Log.v("", "BAIDU_APP_ID:5");
			Platform[] pf = null;
			if (boss != null) {
				pf = boss.getPlatforms();
			}

			Log.v("", "BAIDU_APP_ID:6");
			if (pf != null) {
				for (int i = 0; i < pf.length; i++) {
					Platform p = pf[i];

					if (p != null && p.getParams() != null) {
						PlatformParams[] params = p.getParams();

						for (int j = 0; j < params.length; j++) {

							if (params[j].getPname().trim().toLowerCase().equals(platform.trim().toLowerCase())) {

								return params[j].getPvalue();

							}

						}
					}
				}
			}

			Log.v("", "BAIDU_APP_ID:6");
		}

		return result;
	}

}
