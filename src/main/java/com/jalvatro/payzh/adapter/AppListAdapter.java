/*
 * Feeds a list view of ad atoms: each row is inflated from the jalvatro_ad_list_item layout, with
 * its widgets found by name through AppTools, its icon loaded in the background by ImageLoader
 * through the given handler, and its name and description filled. The coin text is shown only for
 * points-wall ads and set empty for the rest. A tap on the row's download control hands that row's
 * atom to the listener set with setOnDownloadClickListener, if one is set.
 */
package com.jalvatro.payzh.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvatro.payzh.interf.OnDownloadClickListener;
import com.jalvatro.payzh.model.TjAtom;
import com.jalvatro.payzh.model.TjType;
import com.jalvatro.payzh.service.ImageLoader;
import com.jalvatro.payzh.utils.AppTools;

import java.util.List;

/**
 * 广告墙列表：每行一个广告（图标、名称、描述，积分墙广告还有金币数）和下载按钮
 */
public class AppListAdapter extends BaseAdapter {
	private Context context;
	private List<TjAtom> adList;
	private Handler handler;
	private OnDownloadClickListener onDownloadClickListener;

	public AppListAdapter(Context context, List<TjAtom> adList, Handler handler) {
		this.context = context;
		this.adList = adList;
		this.handler = handler;
	}

	public void setOnDownloadClickListener(OnDownloadClickListener onDownloadClickListener) {
		this.onDownloadClickListener = onDownloadClickListener;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return adList == null ? 0 : adList.size();
	}

	@Override
	public Object getItem(int position) {
		return adList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TjAtom atom = adList.get(position);
		// convertView is not reused, so every call builds a new row and starts a new icon load.
		ViewGroup row = (ViewGroup) View.inflate(context,
				AppTools.getLayoutIdByName(context, "jalvatro_ad_list_item"), null);
		ImageLoader.loadCached(handler, row, "app_list_item_icon", atom.getIconUrl());
		setText(row, "app_list_item_name", atom.getAppName());
		setText(row, "app_list_item_text", atom.getPDesc());
		// Example: a points-wall atom with a coin count of 50 shows "+50金币".
		setText(row, "app_list_item_coin",
				TjType.AD_WALL_POINTS.equals(atom.getAdType()) ? "+" + atom.getCoin() + "金币" : "");
		row.findViewById(AppTools.getWidgetIdByName(context, "app_list_item_download"))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onDownloadClickListener != null) {
							// The listener is read at click time, so one set after the rows were
							// built still receives the click.
							onDownloadClickListener.download(atom);
						}
					}
				});
		return row;
	}

	private void setText(View row, String name, String text) {
		((TextView) row.findViewById(AppTools.getWidgetIdByName(context, name))).setText(text);
	}
}
