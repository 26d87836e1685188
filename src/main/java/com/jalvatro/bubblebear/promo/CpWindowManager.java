/*
 * Keeps one process-wide instance that builds a FrameLayout of the ad's first image plus a close
 * button and adds it through the context's WindowManager. The window field marks whether an ad is
 * up: show sets it and close removes the view, clears it and calls the finish listener.
 * getInstance swaps in a new context only while nothing is showing, so close removes the view
 * through the same window service that added it. setPosition must be called before show to place a
 * window that is not full screen.
 */
package com.jalvatro.bubblebear.promo;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalvatro.bubblebear.promo.model.AdInfo;
import com.jalvatro.bubblebear.promo.util.CpConstants;
import com.jalvatro.bubblebear.promo.util.CpUtil;

/**
 * Shows an ad in a window over the caller's activity: its downloaded image, full screen for the
 * full-screen types and at the set position otherwise, with a close control. A tap installs the
 * ad's APK, or opens a CPC ad's link.
 */
public class CpWindowManager {
	private static CpWindowManager instance;
	private Context context;
	private int x;
	private int y;
	private View window;

	private CpWindowManager(Context context) {
		this.context = context;
	}

	public static synchronized CpWindowManager getInstance(Context context) {
		if (instance == null) {
			instance = new CpWindowManager(context);
		} else if (!instance.isShowing()) {
			instance.context = context;
		}
		return instance;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public boolean isShowing() {
		return window != null;
	}

	void show(final AdInfo ad, final CpFinishListener finishListener) {
		FrameLayout root = new FrameLayout(context);
		ImageView image = new ImageView(context);
		// Only image 0 is shown, read from the ad's folder as image_0.img; if that file is missing
		// or cannot be decoded, decodeFile gives null and the image view stays empty.
		image.setImageBitmap(BitmapFactory.decodeFile(CpUtil.getAdFile(context,
				CpConstants.IMAGE_FILE_PREFIX + 0 + CpConstants.IMAGE_FILE_SUFFIX, ad.id).getPath()));
		image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				open(ad);
			}
		});
		root.addView(image);
		Button close = new Button(context);
		close.setText("关闭");
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				close(finishListener);
			}
		});
		root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));

		// A window banner spans the full width with its own height, the full-screen types fill
		// both ways, and every other type wraps both ways.
		int width = ad.isFullScreen() || ad.showType == CpManager.CP_WINDOW_BANNER
				? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
		int height = ad.isFullScreen() ? WindowManager.LayoutParams.MATCH_PARENT
				: WindowManager.LayoutParams.WRAP_CONTENT;
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
				WindowManager.LayoutParams.TYPE_APPLICATION, 0, PixelFormat.TRANSLUCENT);
		// Top-left gravity makes params.x and params.y offsets from the top-left corner, which is
		// how setPosition's values are read.
		params.gravity = Gravity.TOP | Gravity.LEFT;
		if (!ad.isFullScreen()) {
			params.x = x;
			params.y = y;
		}
		windowManager().addView(root, params);
		// Set only after addView returns, so an add that throws leaves isShowing false.
		window = root;
	}

	private void open(AdInfo ad) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Link ads open downloadUrl in whatever handles it; other ads hand the downloaded ad.apk
		// to the package installer by its MIME type.
		if (ad.isLink()) {
			intent.setData(Uri.parse(ad.downloadUrl));
		} else {
			intent.setDataAndType(Uri.fromFile(CpUtil.getAdFile(context,
					CpConstants.AD_DOWNLOAD_FILE, ad.id)), "application/vnd.android.package-archive");
		}
		// Lets startActivity work even when the stored context is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private void close(CpFinishListener finishListener) {
		// A second tap after the window is gone returns here, so the finish listener runs once per
		// show.
		if (window == null) {
			return;
		}
		windowManager().removeView(window);
		window = null;
		if (finishListener != null) {
			finishListener.onFinish();
		}
	}

	private WindowManager windowManager() {
		return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}
}
