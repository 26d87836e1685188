/*
 * Loads one ad on a background thread. It asks AdService for ads of the given request type and
 * keeps the first one as the manager's current ad. It then chooses the ad's display type and saves
 * the ad. Next it either queues downloads of the ad's package and images or, if the ad file
 * already exists, messages the manager's handler to show it. AdLoadRunnable is posted 10 seconds
 * after start, before the request runs, so it is scheduled whatever the outcome. A null or empty
 * result, or any exception while handling files, goes to CpShowManager.onLoadFailed.
 */
package com.jalvatro.bubblebear.promo;

import com.jalvatro.bubblebear.promo.download.DownloadHelper;
import com.jalvatro.bubblebear.promo.download.DownloadRequest;
import com.jalvatro.bubblebear.promo.model.AdInfo;
import com.jalvatro.bubblebear.promo.model.AdService;
import com.jalvatro.bubblebear.promo.util.CpConstants;
import com.jalvatro.bubblebear.promo.util.CpUtil;
import com.jalvatro.bubblebear.promo.util.LogUtil;
import com.jalvatro.bubblebear.promo.util.StringDecoder;

//广告加载线程
class AdLoadThread extends Thread {
	/**
	 * Shared manager whose context, handler and ad fields this thread reads and writes.
	 */
	final CpShowManager manager;
	/**
	 * One of the CpManager CP_* display types; it is sent to the server and later used as the
	 * handler message code.
	 */
	final int requestType;
	
	AdLoadThread(CpShowManager manager, int requestType) {
		this.manager = manager;
		this.requestType = requestType;
	}

	@Override
	public void run() {
		super.run();
		manager.loading = true;
		// Posted before the blocking request, so the 10000 ms delay counts from the start of
		// loading, not from its end.
		manager.handler.postDelayed(new AdLoadRunnable(this),10000);
		
		// Set up before any DownloadRequest below is sent through AdRequestSender.
		DownloadHelper.init(manager.context);
		
		String channelId = CpUtil.getChannelId(manager.context);
		
		LogUtil.log(StringDecoder.decode(EncodedStringsCr.encodedA)+StringDecoder.decode(EncodedStringsCa.encodedA) + System.currentTimeMillis());
		// Runs on this thread and blocks it; null or a zero-length array falls through to
		// onLoadFailed at the bottom.
		AdInfo[] ads = AdService.getInstance(manager.context).requestAds(channelId, requestType);

		if (ads != null && ads.length > 0) {
			LogUtil.log(StringDecoder.decode(EncodedStringsCa.encodedB)+StringDecoder.decode(EncodedStringsCa.encodedC) + System.currentTimeMillis());
			// Only the first ad returned is used; any others are dropped.
			manager.currentAd = ads[0];
			// Set before saveAd so that the stored copy carries status 1.
			manager.currentAd.status = 1;
			// Example: an AD_CPC ad (2) requested as CP_OTHER_APP_FULL (3) gets CP_WEB_OTHER_APP
			// (5), and any other CPC request gets CP_WEB (4). Other ad types keep the request
			// type, so a banner request (7) stays 7.
			if (manager.currentAd.adType == CpManager.AD_CPC) {
				if (requestType == CpManager.CP_OTHER_APP_FULL)
					manager.currentAd.showType = CpManager.CP_WEB_OTHER_APP;
				else
					manager.currentAd.showType = CpManager.CP_WEB;
			} else {
				manager.currentAd.showType = requestType;
			}
			
			CpUtil.saveAd(manager.context,manager.currentAd);
			
			try {
				CpShowManager.adFile = CpUtil.getAdFile(manager.context, CpConstants.AD_FILE, manager.currentAd.id);
				// Holds the same File reference as adFile, so both exists() checks below test one
				// file.
				CpShowManager.cachedAdFile = CpShowManager.adFile;
				LogUtil.log(StringDecoder.decode(EncodedStringsCa.encodedD)+manager.currentAd.toString()); 

				// Downloads start only when the ad file is missing; otherwise the ad counts as
				// ready and is shown at once.
				if (!CpShowManager.adFile.exists() || !CpShowManager.cachedAdFile.exists()) {
					
					// Splits imageUrls on the separator decoded from EncodedStringsCa.encodedE. If
					// the result is null or empty, nothing is downloaded and neither the handler
					// nor onLoadFailed is called.
					String[] actualUrls = CpUtil.split(manager.currentAd.imageUrls,StringDecoder.decode(EncodedStringsCa.encodedE));
					if(actualUrls != null && actualUrls.length >= 1)
					{
						// One callback serves every request for this ad and tells them apart by
						// tag: -1 for the package file, 0 and up for images.
						AdDownloadCallback callback = new AdDownloadCallback(manager.context, manager.currentAd, manager.handler);
						// The package file goes to the AD_DOWNLOAD_FILE slot named by the ad id.
						DownloadRequest apkRequest = new DownloadRequest(manager.currentAd.downloadUrl, CpUtil.getAdFile(manager.context, CpConstants.AD_DOWNLOAD_FILE, manager.currentAd.id), 0);
						apkRequest.setTag(-1);
						AdRequestSender.send(manager.context, apkRequest, callback);
						// Banner requests fetch only bannerUrl as image 0 and ignore the split
						// URLs, although the check above still needs at least one of them.
						if(requestType == CpManager.CP_WINDOW_BANNER)
						{
							manager.bannerName = CpUtil.getNameFromUrl(manager.currentAd.bannerUrl);
							LogUtil.log(StringDecoder.decode(EncodedStringsCa.encodedF)+CpUtil.getNameFromUrl(manager.currentAd.bannerUrl) + StringDecoder.decode(EncodedStringsBl.encodedA)+manager.currentAd.bannerUrl);
							DownloadRequest imageRequest = new DownloadRequest(manager.currentAd.bannerUrl, CpUtil.getAdFile(manager.context, CpConstants.IMAGE_FILE_PREFIX + 0 + CpConstants.IMAGE_FILE_SUFFIX,manager.currentAd.id), 0);
							imageRequest.setTag(0);
							AdRequestSender.send(manager.context, imageRequest, callback);
							
						}
						else 
						{
							// Example: three URLs give files PREFIX+0+SUFFIX to PREFIX+2+SUFFIX
							// under the ad id, with tags 0, 1 and 2.
							for (int i = 0; i < actualUrls.length; i++) {
								DownloadRequest imageRequest = new DownloadRequest(actualUrls[i], CpUtil.getAdFile(manager.context, CpConstants.IMAGE_FILE_PREFIX + i + CpConstants.IMAGE_FILE_SUFFIX,manager.currentAd.id), 0);
								imageRequest.setTag(i);
								AdRequestSender.send(manager.context, imageRequest, callback);
							}
						}
						
						LogUtil.log(StringDecoder.decode(EncodedStringsBl.encodedB));
					}
				} else {
					LogUtil.log(StringDecoder.decode(EncodedStringsDe.encodedA) + StringDecoder.decode(EncodedStringsDe.encodedB) + System.currentTimeMillis());
					// The message code is the request type, so the handler knows which display to
					// open.
					manager.handler.sendEmptyMessage(requestType);
					LogUtil.log(StringDecoder.decode(EncodedStringsDe.encodedC));
				}

			} catch (Exception e) {
				// An exception from the file lookup or from sending a request ends this load here,
				// after the timer at the top has already been posted.
				CpShowManager.getInstance(manager.context).onLoadFailed();
				e.printStackTrace();
			}

		} else {
			CpShowManager.getInstance(manager.context).onLoadFailed();
		}
	}
}
