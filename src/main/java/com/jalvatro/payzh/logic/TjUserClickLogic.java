/*
 * Handles a tap on an ad item (TjAtom) by choosing one action: a market intent from MarketLogic,
 * installing an APK already cached on disk, or starting a new download through AdShowManager. The
 * install and download branches each record an event through UmEventManager before acting, and the
 * download branch also shows a toast.
 */
package com.jalvatro.payzh.logic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.jalvatro.payzh.conf.BaseConf;
import com.jalvatro.payzh.model.TjAtom;
import com.jalvatro.payzh.service.UmEventManager;
import com.jalvatro.payzh.utils.AppTools;
import com.jalvatro.payzh.utils.LogTools;

import java.io.File;

public class TjUserClickLogic {
	private Context context;
	private MarketLogic marketLogic;

	public TjUserClickLogic(Context context) {
		this.context = context;
		marketLogic = new MarketLogic(context);
	}

	/**
	 * Tries the routes in a fixed order and returns after the first one that starts an activity; a
	 * null atom is only logged.
	 */
	public void downloadManager(TjAtom atom) {
		if (atom == null) {
			LogTools.v(this, "Atom is null");
			return;
		}

		LogTools.v(this, "Market 1");
		// A null keyTag or a tag of "1" skips the market route; any other tag goes to MarketLogic,
		// and a null intent from it falls through to the local or download path.
		if (atom.getKeyTag() != null && !atom.getKeyTag().equals("1")) {
			Intent intent = marketLogic.getMarketIntentByOrder(atom);
			if (intent != null) {
				LogTools.v(this, "Market Intent:" + intent.toString());
				context.startActivity(intent);
				return;
			}
		}

		LogTools.v(this, "Market 2");
		// Installs from the cache only when the .apk file exists and neither the .preload nor the
		// .normal file for the same package exists; otherwise a download starts.
		if (new File(BaseConf.SAVE_PATH_APK_CACHE + atom.getPackageName()
				+ ".apk").exists()
				&& !new File(BaseConf.SAVE_PATH_APK_CACHE
						+ atom.getPackageName() + ".preload").exists()
				&& !new File(BaseConf.SAVE_PATH_APK_CACHE
						+ atom.getPackageName() + ".normal").exists()) {
			LogTools.v(this, "Local");
			UmEventManager.adClickInstallEvent(context, atom.getAdType(),
					atom.getAppName());
			startDownloadFromLocal(atom);
		} else {
			LogTools.v(this, "Download");
			UmEventManager.adClickDownloadEvent(context, atom.getAdType(),
					atom.getAppName());
			// Atoms of type "Wall_Points_Ad" get a long toast that includes the atom's coin count;
			// all others get a short generic one.
			if (atom.getAdType() != null
					&& atom.getAdType().equals("Wall_Points_Ad"))
				Toast.makeText(context, "添加了一个下载任务,下载完成后将获得"+atom.getCoin()+"豆币",
						Toast.LENGTH_LONG).show();
			else
				Toast.makeText(context, "添加了一个下载任务", Toast.LENGTH_SHORT).show();
			startDownloadFromUm(atom);
		}
	}

	private void startDownloadFromUm(TjAtom atom) {
		// Passes ".normal" as the suffix, the same suffix checked in downloadManager, together
		// with the atom's ad type.
		new AdShowManager(context).startDownload(atom, atom.getAdType(), ".normal", true);
	}

	private void startDownloadFromMarket(TjAtom atom) {
		if (atom != null) {
			Uri uri = Uri.parse("market://details?id=" + atom.getPackageName());
			Intent intent = new Intent();
			intent.setClassName("com.tencent.android.qqdownloader",
					"com.tencent.assistant.link.LinkProxyActivity");
			intent.setAction(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setData(uri);

			context.startActivity(intent);
		}
	}

	/**
	 * Starts whatever intent AppTools.autoOpenFileIntent builds for the cached "<package>.apk"
	 * file.
	 */
	private void startDownloadFromLocal(TjAtom atom) {
		if (atom != null) {
			context.startActivity(AppTools.autoOpenFileIntent(new File(
					BaseConf.SAVE_PATH_APK_CACHE + atom.getPackageName()
							+ ".apk")));
		}
	}

}
