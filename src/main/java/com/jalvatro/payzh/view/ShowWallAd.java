/*
 * Shows a list of ad atoms taken from the launching intent under "ad_list" and rebuilds it when a
 * points-list update arrives. onCreate reads the list, sets the layout found by resource name and
 * calls init, which binds a new AppListAdapter and click handlers to the list view. A listener
 * published through ShowPayActivity_zh's static field runs updateList and then init again.
 * Download taps go to TjUserClickLogic, and row taps open ShowDetailAd with the tapped atom.
 */
package com.jalvatro.payzh.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jalvatro.payzh.adapter.AppListAdapter;
import com.jalvatro.payzh.interf.OnDownloadClickListener;
import com.jalvatro.payzh.logic.TjUserClickLogic;
import com.jalvatro.payzh.model.TjAtom;
import com.jalvatro.payzh.service.OnUpdatePointsAwardListListener;
import com.jalvatro.payzh.utils.AppTools;
import com.jalvatro.payzh.utils.DeviceTools;
import com.jalvatro.payzh.utils.LogTools;
import com.jalvatro.payzh.utils.NetTools;

import java.util.ArrayList;
import java.util.List;

public class ShowWallAd extends Activity {
	private List<TjAtom> adList;
	private ListView appListView;
	private RelativeLayout root;
	private WheelAd wAd;
	private Handler handler = new Handler();
	private OnUpdatePointsAwardListListener updatePointsListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("", "ShowWallAd:0");
		// 设置无TitleBar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Unchecked cast; adList stays null when the intent has no such extra.
		adList = (List<TjAtom>) getIntent().getSerializableExtra("ad_list");

		// requestWindowFeature must run before setContentView, which Android enforces; the layout
		// is looked up by name, not by an R constant.
		setContentView(AppTools.getLayoutIdByName(this, "jalvatro_ad_list"));
		overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
		Log.v("", "ShowWallAd:1");

		init();
		try {
			// The listener is stored in a static field until onDestroy. Each refresh replaces adList
			// with its filtered copy and rebuilds the list view through init().
			ShowPayActivity_zh.onUpdatePointsAwardListListener = updatePointsListener = new OnUpdatePointsAwardListListener() {
				@Override
				public void updatePointsList() {
					Log.v("", "updatePointsList");
					adList = updateList(adList);
					init();
				}
			};
		} catch (Exception e) {
			Log.v("", "installedReceiver123:" + e.getMessage());
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases this screen from the static field, unless a newer wall has set its own listener.
		if (ShowPayActivity_zh.onUpdatePointsAwardListListener == updatePointsListener) {
			ShowPayActivity_zh.onUpdatePointsAwardListListener = null;
		}
	}

	/**
	 * Each call builds a new adapter over the current adList and replaces both the adapter and the
	 * item listener on the list view; the Activity's handler is passed to every adapter.
	 */
	private void init() {
		AppListAdapter adapter = new AppListAdapter(this, adList, handler);
		Log.v("", "ShowWallAd:2");
		adapter.setOnDownloadClickListener(new OnDownloadClickListener() {
			@Override
			public void download(TjAtom adAtom) {
				// The download goes ahead only when notConnectDialog returns true; each tap
				// creates its own TjUserClickLogic.
				if (NetTools.notConnectDialog(ShowWallAd.this, "网络未连接，请您先联网")) {
					TjUserClickLogic clickLogic = new TjUserClickLogic(ShowWallAd.this);
					clickLogic.downloadManager(adAtom);
				}
			}
		});
		Log.v("", "ShowWallAd:3");
		appListView = (ListView) findViewById(AppTools.getWidgetIdByName(this,
				"ad_list_content"));
		appListView.setAdapter(adapter);
		Log.v("", "ShowWallAd:4");
		appListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				try {
					LogTools.v(ShowWallAd.this, "Item click");
					// The atom is read from the bound adapter, so the position matches the list
					// that the latest init call installed.
					TjAtom adAtom = (TjAtom) parent.getAdapter().getItem(position);
					Intent i = new Intent(ShowWallAd.this, ShowDetailAd.class);
					i.putExtra("single_ad", adAtom);
					startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		Log.v("", "ShowWallAd:5");
	}

	/**
	 * 方法名：updateList 功能：根据是否安装更新点赚墙列表
	 */
	public List<TjAtom> updateList(List<TjAtom> array) {
		// Keeps the atoms whose package DeviceTools reports as not installed, in their order, and
		// sets their ad type to "Wall_Points_Ad" in place. For example, three atoms with one
		// installed give a new list of two. A null or empty input returns null.
		Log.v("", "Point5");
		if (array != null && array.size() > 0) {
			LogTools.e(this, "Point12");
			List<TjAtom> updateAtoms = new ArrayList<TjAtom>();
			// 根据是否已安装更新点赚墙列表
			for (int i = 0; i < array.size(); i++) {
				LogTools.e(this, "Point14:" + array.get(i).getPackageName());
				if (DeviceTools.isAppExist(this, array.get(i).getPackageName()) == false) {
					array.get(i).setAdType("Wall_Points_Ad");
					updateAtoms.add(array.get(i));
				}
			}

			return updateAtoms;
		} else {
			LogTools.e(this, "Point18");
			return null;
		}

	}
}
