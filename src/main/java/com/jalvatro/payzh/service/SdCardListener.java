/*
 * Watches one directory and logs a download-complete event, tagged as a full-screen ad, for each
 * file that finishes being written or is moved in. Events without a file name are skipped.
 */
package com.jalvatro.payzh.service;

import android.content.Context;
import android.os.FileObserver;

import com.jalvatro.payzh.model.TjType;

/**
 * 监视下载目录，文件写完时发送下载完成事件
 */
public class SdCardListener extends FileObserver {
	private Context context;

	public SdCardListener(Context context, String path) {
		super(path, FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO);
		this.context = context;
	}

	@Override
	public void onEvent(int event, String path) {
		if (path != null) {
			UmEventManager.adDownCompleteEvent(context, TjType.AD_FULL_SCREEN_MOGO, path);
		}
	}
}
