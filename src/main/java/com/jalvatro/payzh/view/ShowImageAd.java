/*
 * Shows a full-screen image ad for the TjAtom passed in the "single_ad" extra, and closes at once
 * when that extra is absent. init tags the image view with the ad's big image URL and hands the
 * page to an ImageLoader that is set to the same view name with caching on. Tapping the page may
 * start a download through TjUserClickLogic, the close button finishes, and each display is
 * reported as an ad-show event.
 */
package com.jalvatro.payzh.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalvatro.payzh.conf.BaseConf;
import com.jalvatro.payzh.logic.TjUserClickLogic;
import com.jalvatro.payzh.model.TjAtom;
import com.jalvatro.payzh.service.ImageLoader;
import com.jalvatro.payzh.service.UmEventManager;
import com.jalvatro.payzh.utils.AppTools;
import com.jalvatro.payzh.utils.DecoderTools;
import com.jalvatro.payzh.utils.NetTools;

import java.io.File;

public class ShowImageAd extends Activity {
	private Handler loaderHandler = new Handler();
	private ImageLoader loader;
	private TjAtom adAtom;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before setContentView, so the layout is set only after
		// this call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		adAtom = (TjAtom) this.getIntent().getSerializableExtra("single_ad");
		if (adAtom != null) {
			setContentView(AppTools.getLayoutIdByName(ShowImageAd.this,
					"jalvatro_ad_image"));
			init();
		} else {
			// init dereferences adAtom, so without the extra the activity closes instead of
			// showing an empty page.
			finish();
		}
	}

	public void init() {
		loader = new ImageLoader(loaderHandler, this);
		loader.setImgViewID("ad_full_screen_loadimage");
		loader.setCache(true);
		ViewGroup page = (ViewGroup) findViewById(AppTools.getWidgetIdByName(
				this, "ad_full_screen_page"));
		page.findViewById(
				AppTools.getWidgetIdByName(this, "ad_full_screen_loadimage"))
				.setTag(adAtom.getBigImageUrl());
		loader.loadBitmap(page);
		Button close = (Button) findViewById(AppTools.getWidgetIdByName(this,
				"ad_full_screen_close"));
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// This is the same widget as page above, so the whole ad area is the download target; the
		// download runs only when notConnectDialog returns true.
		RelativeLayout download = (RelativeLayout) findViewById(AppTools
				.getWidgetIdByName(this, "ad_full_screen_page"));
		download.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetTools
						.notConnectDialog(ShowImageAd.this, "网络未连接，请您先联网")) {
					new TjUserClickLogic(ShowImageAd.this)
							.downloadManager(adAtom);
				}
			}
		});
		UmEventManager.adShowEvent(this, "FullScreen_Image",
				adAtom.getAppName());
	}

	/*
	 * 检查是否有缓存的大图，有则返回真；没有则在联网时返回真，否则返回假
	 */
	public boolean picCheck() {
		// The cache file name comes from the URL through DecoderTools and is appended to the
		// picture cache directory; either a cached copy or a live connection counts as showable.
		String bigPath = BaseConf.SAVE_PATH_PIC_CACHE
				+ DecoderTools.getPicNameFromUrl(adAtom.getBigImageUrl());
		File bigPic = new File(bigPath);
		if (bigPic.exists()) {
			return true;
		} else if (NetTools.isConnect(this)) {
			return true;
		} else {
			return false;
		}
	}
}
