/*
 * Runs one ad download as a task on DownloadHelper's shared worker thread, then reports the
 * outcome to the callback: onDownloaded when download returns true, onFailed otherwise, so both
 * callbacks arrive off the main thread.
 */
package com.jalvatro.bubblebear.promo;

import android.content.Context;

import com.jalvatro.bubblebear.promo.download.DownloadHelper;
import com.jalvatro.bubblebear.promo.download.DownloadRequest;

/**
 * Queues a download and tells the callback how it ended.
 */
class AdRequestSender {

	static void send(Context context, final DownloadRequest request,
			final AdDownloadCallback callback) {
		DownloadHelper.execute(new Runnable() {
			public void run() {
				if (DownloadHelper.download(request)) {
					callback.onDownloaded(request);
				} else {
					callback.onFailed(request);
				}
			}
		});
	}
}
