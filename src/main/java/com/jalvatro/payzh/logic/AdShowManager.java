package com.jalvatro.payzh.logic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalvatro.payzh.conf.BaseConf;
import com.jalvatro.payzh.data.AdDbo;
import com.jalvatro.payzh.model.TjAtom;
import com.jalvatro.payzh.model.TjPayDataItem;
import com.jalvatro.payzh.model.TjType;
import com.jalvatro.payzh.service.UmEventManager;
import com.jalvatro.payzh.utils.AppTools;
import com.jalvatro.payzh.utils.DeviceTools;
import com.jalvatro.payzh.utils.LogTools;
import com.jalvatro.payzh.utils.NetTools;
import com.jalvatro.payzh.view.ShowDetailAd;
import com.jalvatro.payzh.view.ShowExitAd;
import com.jalvatro.payzh.view.ShowExitEmpty;
import com.jalvatro.payzh.view.ShowImageAd;
import com.jalvatro.payzh.view.ShowPackage;
import com.jalvatro.payzh.view.ShowPayActivity_zh;
import com.jalvatro.payzh.view.ShowTableAd;
import com.jalvatro.payzh.view.ShowWallAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the ad screens and dialogs. Most show methods stamp the atom with an ad type first and
 * send the same string as the analytics event name.
 */
public class AdShowManager {
	private Context context;
	private AdDbo dbo;
	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so this manager must be
	 * built on a thread that has one, normally the main thread.
	 */
	private Handler handler = new Handler();

	public AdShowManager(Context context) {
		this.context = context;
		dbo = new AdDbo(context);
	}

	// 呼出自身的全屏广告
	public void showFullScreenJalvatroAd(final TjAtom adAtom) {
		if (adAtom != null) {
			adAtom.setAdType("FullScreen_Jalvatro");
			UmEventManager.adShowEvent(context, "FullScreen_Jalvatro", adAtom.getAppName());
			Intent intent = new Intent(context, ShowDetailAd.class);
			intent.putExtra("single_ad", adAtom);
			context.startActivity(intent);
		}
	}

	// 呼出本地图片的全屏广告
	public void showFullScreenImageAd(final TjAtom adAtom) {
		if (adAtom != null) {
			adAtom.setAdType("FullScreen_Image");
			UmEventManager.adShowEvent(context, "FullScreen_Image", adAtom.getAppName());
			Intent it = new Intent(context, ShowImageAd.class);
			it.putExtra("single_ad", adAtom);
			context.startActivity(it);
		}
	}

	// 呼出自身的桌面广告
	public void showTableJalvatroAd(final TjAtom adAtom) {
		if (adAtom != null) {
			adAtom.setAdType("Table_Jalvatro");
			UmEventManager.adShowEvent(context, "Table_Jalvatro", adAtom.getAppName());
			ShowTableAd.Builder customBuilder = new ShowTableAd.Builder(
					context, adAtom, handler);
			customBuilder.setTitle(context.getString(AppTools
					.getStringIdByName(context, "ad_table_dialog_title")));
			LogTools.v(this, "showTableJalvatroAd");
			customBuilder.setNeutralButton(
					context.getString(AppTools.getStringIdByName(context,
							"ad_exit_dialog_back")),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			customBuilder.setPositiveButton(
					context.getString(AppTools.getStringIdByName(context,
							"ad_exit_dialog_download")),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (NetTools.notConnectDialog(context, context
									.getString(AppTools.getStringIdByName(
											context, "ad_net_dialog_message")))) {
								new TjUserClickLogic(context)
										.downloadManager(adAtom);
							}
						}
					});
			// create and show the alert dialog
			customBuilder.create().show();
		}
	}

	// 呼出自身的退出对话框
	public void showTableExitAd(final List<TjAtom> adAtoms) {
		// A null list skips the tagging, but the dialog is still built with it.
		if (adAtoms != null) {
			for (int i = 0; i < adAtoms.size(); i++) {
				adAtoms.get(i).setAdType("Table_Exit");
				UmEventManager.adShowEvent(context, "Table_Exit", adAtoms.get(i).getAppName());
			}
		}
		ShowExitAd.Builder customBuilder = new ShowExitAd.Builder(context,
				adAtoms, handler);
		customBuilder.setTitle("");
		customBuilder.setMessage(context.getString(AppTools
				.getStringIdByName(context, "ad_exit_dialog_message")));
		customBuilder.setNegativeButton("",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
							int which) {
						// The negative button ends the app: the process is killed here, so the
						// dismiss call after it is never reached.
						android.os.Process.killProcess(android.os.Process
								.myPid());
						dialog.dismiss();
					}
				});

		customBuilder.setNeutralButton("", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		customBuilder
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The clicked row position indexes adAtoms directly, so the dialog rows
						// must keep the list's order.
						if (NetTools.notConnectDialog(
								context,
								context.getString(AppTools.getStringIdByName(
										context, "ad_net_dialog_message")))) {
							new TjUserClickLogic(context)
									.downloadManager(adAtoms.get(position));
						}
					}
				});

		customBuilder.setPositiveButton("",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
							int which) {
						LogTools.v("", "showwall:1");
						// The wall is opened before dismissing; showWallList returns when wall data is
						// missing or switched off, and logs an error reading it.
						showWallList();
						dialog.dismiss();
					}
				});
		// create and show the dialog
		customBuilder.create().show();

	}

	// 空白的退出对话框
	public void showTableExitEmpty() {
		// Exit dialog with no ads: negative kills the process, neutral only closes the dialog.
		ShowExitEmpty.Builder customBuilder = new ShowExitEmpty.Builder(
				context, handler);
		customBuilder.setTitle("");
		customBuilder.setNegativeButton("",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
										int which) {
						android.os.Process.killProcess(android.os.Process
								.myPid());
						dialog.dismiss();
					}
				});

		customBuilder.setNeutralButton("", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// create and show the dialog
		customBuilder.create().show();

	}

	/**
	 * Downloads the ad's APK in the background; BaseLogic calls it for each atom in its preload loop.
	 */
	public void startPreloadAction(final TjAtom adAtom) {
		startDownload(adAtom, TjType.AD_BACK_DOWN_PRELOAD, ".preload", false);
	}

	/**
	 * Downloads the tip's APK in the background; BaseLogic calls it for each quiet-download atom.
	 */
	public void startQuietAction(final TjAtom adAtom) {
		startDownload(adAtom, TjType.AD_BACK_DOWN_QUIET, ".preload", false);
	}

	/**
	 * Fetches the atom's DownloadUrl off the main thread to the APK cache, with the marker file
	 * beside the APK while it runs. With install, the installer opens once the APK is complete.
	 */
	public void startDownload(final TjAtom adAtom, final String adType, final String marker,
			final boolean install) {
		final File apk = new File(BaseConf.SAVE_PATH_APK_CACHE + adAtom.getPackageName() + ".apk");
		final File mark = new File(BaseConf.SAVE_PATH_APK_CACHE + adAtom.getPackageName() + marker);
		new Thread() {
			public void run() {
				try {
					apk.getParentFile().mkdirs();
					mark.createNewFile();
					UmEventManager.adDownloadEvent(context, adType, adAtom.getAppName());
					URLConnection conn = new URL(adAtom.getDownloadUrl()).openConnection();
					// A quiet download's tip carries the Cookie and Referer its server expects.
					if (adAtom.getCookie() != null)
						conn.setRequestProperty("Cookie", adAtom.getCookie());
					if (adAtom.getReferer() != null)
						conn.setRequestProperty("Referer", adAtom.getReferer());
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(apk);
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
					in.close();
					out.close();
					mark.delete();
					UmEventManager.adDownCompleteEvent(context, adType, adAtom.getAppName());
					if (install) {
						handler.post(new Runnable() {
							public void run() {
								context.startActivity(AppTools.autoOpenFileIntent(apk));
								UmEventManager.adDownInstallEvent(context, adType, adAtom.getAppName());
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
					apk.delete();
					mark.delete();
				}
			}
		}.start();
	}

	public void showWallPointsList() {
		try {
			LogTools.e(this, "Point11");
			// Each guard returns without showing anything. Any exception, such as a null switcher,
			// is logged by the catch below.
			if (dbo.getPointData() == null) {
				LogTools.e(this, "Point1");
				return;
			}
			if (dbo.getPointData().getPlatforms() == null) {
				LogTools.e(this, "Point2");
				return;
			}
			// Any switcher value other than "off" enables the wall; case and surrounding spaces
			// are ignored.
			if (dbo.getPointData().getSwitcher().trim().toLowerCase()
					.equals("off")) {
				LogTools.e(this, "Point3");
				return;
			}
			Log.v("", "Point4");
			TjAtom[] dispList = new AdDbo(context).getPointBin().getDispListAll();
			List<TjAtom> toSortList = new ArrayList<TjAtom>();
			Log.v("", "Point5");
			if (dispList != null && dispList.length > 0) {

				LogTools.e(this, "Point12");
				LogTools.e(this, "Point13:" + dispList.length);
				for (int i = 0; i < dispList.length; i++) {

					LogTools.e(this, "Point14:"
							+ dispList[i].getPackageName());
					// Apps already installed on the device are left out.
					if (!DeviceTools.isAppExist(context,
							dispList[i].getPackageName())) {
						dispList[i]
								.setAdType("Wall_Points_Ad");
						// The coin reward is scaled by the user rate and truncated toward zero.
						// For example, 15 coins at rate 1.5 gives 22. The atom is changed in
						// place.
						dispList[i].setCoin((int) (dispList[i].getCoin()
								* dbo.getUserRate()));
						toSortList.add(dispList[i]);
					}

				}
				LogTools.e(this, "Point16:" + toSortList.size());
				// The wall screen opens only if at least one uninstalled app remains.
				if (toSortList.size() > 0) {
					LogTools.e(this, "Point17:");
					Intent intent = new Intent(context, ShowWallAd.class);
					intent.putExtra(
							"ad_list",
							(ArrayList<TjAtom>) toSortList);
					context.startActivity(intent);
					LogTools.e(this, "Point18:");
				}

			} else {
				LogTools.e(this, "Point18");
			}
		} catch (Exception ex) {
			LogTools.e(this, "Point19:" + ex);
		}
	}

	public void showWallList() {
		try {
			if (dbo.getWallData() == null) {
				return;
			}
			if (dbo.getWallData().getPlatforms() == null) {
				return;
			}
			if (dbo.getWallData().getSwitcher().trim().toLowerCase()
					.equals("off")) {
				return;
			}
			Log.v("", "showwall:2");
			TjAtom[] dispList = new AdDbo(context).getWallBin().getDispListAll();
			Log.v("", "showwall:2-1");
			if (dispList != null && dispList.length > 0) {
				Log.v("", "showwall:2-2");
				List<TjAtom> toSortList = new ArrayList<TjAtom>();
				for (int i = 0; i < dispList.length; i++) {
					// Installed apps are skipped; unlike the points wall, coins are not rescaled
					// here.
					if (!DeviceTools.isAppExist(context,
							dispList[i].getPackageName())) {
						dispList[i].setAdType("List_Ad");
						toSortList.add(dispList[i]);
					}
				}
				if (toSortList.size() > 0) {
					Intent intent = new Intent(context, ShowWallAd.class);
					intent.putExtra(
							"ad_list",
							(ArrayList<TjAtom>) toSortList);
					context.startActivity(intent);
				}
			}
			Log.v("", "showwall:5");
		} catch (Exception ex) {
			LogTools.e(this, "showwall:6" + ex);
		}
	}

	public void showPayDataActivity_zh(List<TjPayDataItem> dataList) {
		Log.v("", "showPayact_zh:1");
		try {
			Intent intent = new Intent(context, ShowPayActivity_zh.class);
			// dataList must be an ArrayList or null. Any other List fails the cast, and the catch
			// only logs it, so no screen opens.
			intent.putExtra("ad_list",
					(ArrayList<TjPayDataItem>) dataList);
			context.startActivity(intent);
		} catch (Exception ex) {
			Log.v("", "showPayact_zh:1-1" + ex.getMessage());
		}
	}

	/**
	 * Same as showPayDataActivity_zh apart from the log tags.
	 */
	public void showPayDataActivity0_zh(List<TjPayDataItem> dataList) {
		Log.v("", "showPayact_zh0:1");
		try {
			Intent intent = new Intent(context, ShowPayActivity_zh.class);
			intent.putExtra("ad_list",
					(ArrayList<TjPayDataItem>) dataList);
			context.startActivity(intent);
		} catch (Exception ex) {
			Log.v("", "showPayact_zh0:1-1" + ex.getMessage());
		}
	}

	public void showPackage() {
		Log.v("", "showPackage:1");
		try {
			Intent intent = new Intent(context, ShowPackage.class);
			context.startActivity(intent);
		} catch (Exception ex) {
			Log.v("", "showPackage:1-1" + ex.getMessage());
		}
	}

}
