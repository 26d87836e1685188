package com.jalvatro.bubblebear.promo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalvatro.bubblebear.promo.model.AdInfo;
import com.jalvatro.bubblebear.promo.util.LogUtil;

import java.io.File;

/**
 * Loads an ad on an AdLoadThread and, when it is ready, shows it through CpWindowManager. One load
 * or one window at a time.
 */
public class CpShowManager {
	private static final int MSG_LOAD_FAILED = -1;
	private static CpShowManager instance;
	/** The listeners outlive the instance that newInstance replaces. */
	private static CpFinishListener finishListener;
	private static CpFailureListener failureListener;

	/** A load is under way (of any instance) */
	static volatile boolean loading;
	/** The load under way, or the last one */
	static volatile AdLoadThread loadThread;
	static File adFile;
	static File cachedAdFile;

	Context context;
	AdInfo currentAd;
	String bannerName;
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// A load that already timed out or failed shows nothing.
			if (!loading) {
				return;
			}
			loading = false;
			removeCallbacksAndMessages(null);
			if (msg.what == MSG_LOAD_FAILED) {
				LogUtil.log("load failed");
				if (failureListener != null) {
					failureListener.onFailure();
				}
			} else {
				CpWindowManager.getInstance(context).show(currentAd, finishListener);
			}
		}
	};

	private CpShowManager(Context context) {
		this.context = context;
	}

	public static synchronized CpShowManager getInstance(Context context) {
		if (instance == null) {
			instance = new CpShowManager(context);
		} else if (!loading) {
			instance.context = context;
		}
		return instance;
	}

	public static synchronized CpShowManager newInstance(Context context) {
		instance = new CpShowManager(context);
		return instance;
	}

	public void setFinishListener(CpFinishListener listener) {
		finishListener = listener;
	}

	public void setFailureListener(CpFailureListener listener) {
		failureListener = listener;
	}

	/**
	 * Starts loading an ad of that type, unless a load or a window is under way.
	 */
	public void show(int requestType) {
		if (loading || CpWindowManager.getInstance(context).isShowing()) {
			LogUtil.log("busy: no new ad");
			return;
		}
		loading = true;
		loadThread = new AdLoadThread(this, requestType);
		loadThread.start();
	}

	/** Ends the load as failed; safe from any thread. */
	public void onLoadFailed() {
		handler.sendEmptyMessage(MSG_LOAD_FAILED);
	}
}
