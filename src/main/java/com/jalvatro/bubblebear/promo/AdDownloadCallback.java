package com.jalvatro.bubblebear.promo;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.jalvatro.bubblebear.promo.download.DownloadRequest;
import com.jalvatro.bubblebear.promo.model.AdInfo;
import com.jalvatro.bubblebear.promo.util.CpConstants;
import com.jalvatro.bubblebear.promo.util.CpUtil;
import com.jalvatro.bubblebear.promo.util.StringDecoder;

import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Hears the downloads of one ad. Once every image AdLoadThread asked for has arrived (the banner
 * image alone for a banner), it writes the ad's AD_FILE and messages the handler to show the ad.
 * The APK (tag -1) is not waited for. An image that fails ends the load as failed.
 */
class AdDownloadCallback {
	private final Context context;
	private final AdInfo ad;
	private final Handler handler;
	private final Set<Integer> arrived = new HashSet<Integer>();
	private boolean ended;

	AdDownloadCallback(Context context, AdInfo ad, Handler handler) {
		this.context = context;
		this.ad = ad;
		this.handler = handler;
	}

	synchronized void onDownloaded(DownloadRequest request) {
		if (request.getTag() < 0 || ended) {
			return;
		}
		arrived.add(request.getTag());
		String[] images = CpUtil.split(ad.imageUrls, StringDecoder.decode(EncodedStringsCa.encodedE));
		boolean banner = request.getUrl().equals(ad.bannerUrl);
		if (!banner && arrived.size() < images.length) {
			return;
		}
		ended = true;
		try {
			FileOutputStream out = new FileOutputStream(CpUtil.getAdFile(context,
					CpConstants.AD_FILE, ad.id));
			out.write(new Gson().toJson(ad).getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		handler.sendEmptyMessage(ad.showType);
	}

	synchronized void onFailed(DownloadRequest request) {
		if (request.getTag() < 0 || ended) {
			return;
		}
		ended = true;
		CpShowManager.getInstance(context).onLoadFailed();
	}
}
