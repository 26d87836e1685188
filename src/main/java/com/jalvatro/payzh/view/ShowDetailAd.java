/*
 * Untitled activity showing one ad passed as a serializable TjAtom under "single_ad": icon and
 * large image through the image loader, name, description, a close control and a download control.
 * Without that extra it finishes before setting any layout, so init only ever runs with an atom.
 * Views are found by resource name at run time, so the layout must hold those names.
 */
package com.jalvatro.payzh.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jalvatro.payzh.logic.TjUserClickLogic;
import com.jalvatro.payzh.model.TjAtom;
import com.jalvatro.payzh.service.ImageLoader;
import com.jalvatro.payzh.utils.AppTools;
import com.jalvatro.payzh.utils.NetTools;

/**
 * 单个广告的详情页：图标、名称、描述和大图，可关闭或下载。需要"single_ad"中的TjAtom，没有时直接关闭。
 */
public class ShowDetailAd extends Activity {
	/**
	 * Bound to the looper of the thread creating the activity, and handed to the image loader for
	 * both images.
	 */
	private Handler loaderHandler = new Handler();
	private TjAtom adAtom;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		adAtom = (TjAtom) getIntent().getSerializableExtra("single_ad");
		if (adAtom != null) {
			setContentView(AppTools.getLayoutIdByName(this, "jalvatro_ad_detail"));
			init();
		} else {
			finish();
		}
	}

	public void init() {
		ViewGroup page = (ViewGroup) findViewById(AppTools.getWidgetIdByName(this,
				"ad_detail_page"));
		ImageLoader.loadCached(loaderHandler, page, "ad_detail_icon", adAtom.getIconUrl());
		ImageLoader.loadCached(loaderHandler, page, "ad_detail_image", adAtom.getBigImageUrl());
		((TextView) findViewById(AppTools.getWidgetIdByName(this, "ad_detail_name")))
				.setText(adAtom.getAppName());
		((TextView) findViewById(AppTools.getWidgetIdByName(this, "ad_detail_text")))
				.setText(adAtom.getPDesc());
		findViewById(AppTools.getWidgetIdByName(this, "ad_detail_close"))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		findViewById(AppTools.getWidgetIdByName(this, "ad_detail_download"))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// When offline, notConnectDialog shows its own message and returns false,
						// so the tap only informs; when online, the atom goes to the click logic's
						// download.
						if (NetTools.notConnectDialog(ShowDetailAd.this, "网络未连接，请您先联网")) {
							new TjUserClickLogic(ShowDetailAd.this).downloadManager(adAtom);
						}
					}
				});
	}
}
