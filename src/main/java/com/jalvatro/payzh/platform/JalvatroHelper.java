/*
 * Implements the ad-platform interface from ad lists kept locally by AdDbo, with TjChoiceLogic
 * choosing among them: a banner list becomes a WheelAd, and a single interstitial ad gets its big
 * image cached on a background thread. Calling loadTable ahead of showTable gives the image time
 * to cache, though showTable loads on its own when nothing is loaded. The ad wall is handed to
 * AdShowManager.
 */
package com.jalvatro.payzh.platform;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.jalvatro.payzh.conf.BaseConf;
import com.jalvatro.payzh.data.AdDbo;
import com.jalvatro.payzh.logic.AdShowManager;
import com.jalvatro.payzh.logic.TjChoiceLogic;
import com.jalvatro.payzh.model.TjAtom;
import com.jalvatro.payzh.table.ShowJalvatroTableAd;
import com.jalvatro.payzh.utils.DecoderTools;
import com.jalvatro.payzh.utils.IoTools;
import com.jalvatro.payzh.view.WheelAd;

import java.util.List;

/**
 * 自有广告平台：Banner轮播、插屏与下载墙都来自本地保存的广告列表
 */
public class JalvatroHelper implements BaseAdHelper {
	private Context context;
	private AdDbo dbo;
	private TjChoiceLogic choiceLogic;
	/** loadTable选中的插屏广告 */
	private TjAtom tableAd;

	public JalvatroHelper(Context context) {
		this.context = context;
		this.dbo = new AdDbo(context);
		this.choiceLogic = new TjChoiceLogic(context);
	}

	@Override
	public View getAdView() {
		List<TjAtom> bannerList = choiceLogic.choiceAdList(dbo.getBannerBin());
		// WheelAd needs at least one ad.
		if (bannerList == null || bannerList.size() == 0) {
			return null;
		}
		return new WheelAd(context, bannerList).getBanner();
	}

	@Override
	public void loadTable() {
		tableAd = choiceLogic.choiceSingleAd(dbo.getTableBin());
		// An ad with no big image cannot be shown, so it is dropped and the next showTable tries
		// loading again.
		if (tableAd == null || tableAd.getBigImageUrl() == null) {
			tableAd = null;
			return;
		}
		final String url = tableAd.getBigImageUrl();
		// 后台缓存插屏大图
		new Thread() {
			public void run() {
				Bitmap bitmap = IoTools.downLoadBitmap(url);
				if (bitmap != null) {
					IoTools.saveBitmap(bitmap, BaseConf.SAVE_PATH_PIC_CACHE
							+ DecoderTools.getPicNameFromUrl(url));
				}
			}
		}.start();
	}

	@Override
	public void showTable() {
		if (tableAd == null) {
			loadTable();
		}
		// tableAd is not cleared after showing, so repeated calls show the same ad until loadTable
		// chooses again.
		if (tableAd != null) {
			Intent intent = new Intent(context, ShowJalvatroTableAd.class);
			intent.putExtra(BaseConf.EXTRA_SINGLE_AD, tableAd);
			context.startActivity(intent);
		}
	}

	@Override
	public void showAdWall() {
		new AdShowManager(context).showWallList();
	}
}
