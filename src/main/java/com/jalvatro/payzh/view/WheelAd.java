/*
 * Builds a rotating banner of at most five ads. init inflates one item per ad, showing its big
 * image through ImageLoader, and puts the items in a ViewPager with up to five dots and a title.
 * getBanner starts a single-thread scheduler whose ScrollTask advances currentItem off the main
 * thread and signals the handler, which moves the pager. Page-change callbacks update currentItem,
 * the title and the dots, so swipes and timed scrolls share one position. onStop shuts the
 * scheduler down.
 */
package com.jalvatro.payzh.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvatro.bubblebear.R;
import com.jalvatro.payzh.banner.ImageWheelAdapter;
import com.jalvatro.payzh.data.AdDbo;
import com.jalvatro.payzh.logic.TjUserClickLogic;
import com.jalvatro.payzh.model.TjAtom;
import com.jalvatro.payzh.service.ImageLoader;
import com.jalvatro.payzh.utils.AppTools;
import com.jalvatro.payzh.utils.LogTools;
import com.jalvatro.payzh.utils.NetTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 功能:顶部轮播广告
 */
public class WheelAd {
	/** banner父视图 */
	private FrameLayout root;
	/** 广告轮播视图 */
	private ViewPager viewPager;
	/** 顶部轮播图片集合 */
	private List<View> imageViews;
	private Context context;
	/**
	 * Resource name of the image widget in each item; the loader is configured with it and init
	 * looks up the view by it.
	 */
	private String imageId = "wheel_image";
	private AdDbo adDbo;
	private List<TjAtom> adList;
	/**
	 * 记录当前是哪一项
	 */
	private int currentItem = 0;
	private ImageLoader loader;
	/**
	 * 定位点
	 */
	private List<View> dots;
	/**
	 * onStart replaces this executor, so onStop shuts down only the latest one and needs onStart
	 * to have run first.
	 */
	private ScheduledExecutorService scheduledExecutorService;
	/** 轮播图片的说明文字 */
	private TextView tv_title;
	/** 记录当前的广告位 */
	private int oldPosition = 0;

	public WheelAd(Context context, List<TjAtom> adList) {
		this.context = context;
		// handler is a field initializer, so it is already set when this constructor body runs,
		// even though it is declared further down.
		loader = new ImageLoader(handler, context);
		loader.setCache(true);
		loader.setImgViewID(imageId);
		loader.setSampleSize(1);
		loader.setAddInverse(false);
		this.adDbo = new AdDbo(context);
		this.adList = adList;
		init();
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Handler() binds to the looper of the thread that constructed WheelAd, so the pager
			// is changed on that thread rather than on the scheduler thread.
			viewPager.setCurrentItem(currentItem);
		}
	};

	public void init() {
		imageViews = new ArrayList<View>();
		/** 限制轮播图的数量 */
		if (adList.size() > 5) {
			int removeNum = adList.size() - 5;
			Random r = new Random();
			for (int i = 0; i < removeNum; i++) {
				adList.remove(r.nextInt(adList.size()));
			}
		}
		LogTools.e(this, "Banner size:" + adList.size());
		for (int i = 0; i < adList.size(); i++) {
			LogTools.e(this, "Banner size:" + adList.size());
			final RelativeLayout adItem = (RelativeLayout) View.inflate(context,
					AppTools.getLayoutIdByName(context, "ad_wheel_item"), null);
			// The item's tag holds the atom for the click handler, and the image view's tag holds
			// the big image URL; both are set before loadBitmap is called on the item.
			adItem.setTag(adList.get(i));
			// 请求轮播广告
			adItem.findViewById(
					AppTools.getWidgetIdByName(context, imageId)).setTag(
					adList.get(i).getBigImageUrl());
			adItem.findViewById(
					AppTools.getWidgetIdByName(context, imageId)).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// Downloads only when notConnectDialog returns true, taking the atom
							// back from the item's tag.
							if (NetTools.notConnectDialog(context,"网络未连接，请您先联网")) {
							TjUserClickLogic clickLogic = new TjUserClickLogic(context);
							clickLogic.downloadManager((TjAtom) adItem.getTag());
							}
						}
					});
			loader.loadBitmap(adItem);
			imageViews.add(adItem);

		}
		root = (FrameLayout) View.inflate(context, AppTools.getLayoutIdByName(
				context, "jalvatro_ad_wheel"), null);
		viewPager = (ViewPager) root.findViewById(AppTools.getWidgetIdByName(
				context, "vp"));
		viewPager.setAdapter(new ImageWheelAdapter(imageViews));
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentItem = position;
				tv_title.setText(adList.get(position).getAppName());
				// The previously selected dot gets exit_dialog_bg and the new one gets dot_normal;
				// oldPosition then follows, ready for the next change.
				dots.get(oldPosition).setBackgroundResource(
						R.drawable.exit_dialog_bg);
				dots.get(position).setBackgroundResource(R.drawable.dot_normal);
				oldPosition = position;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// 设置定位点
		initDot();

	}

	/**
	 * 添加定位点
	 */
	public void initDot() {
		dots = new ArrayList<View>();
		dots.add(root.findViewById(AppTools.getWidgetIdByName(context,
				"v_dot0")));
		dots.add(root.findViewById(AppTools.getWidgetIdByName(context,
				"v_dot1")));
		dots.add(root.findViewById(AppTools.getWidgetIdByName(context,
				"v_dot2")));
		dots.add(root.findViewById(AppTools.getWidgetIdByName(context,
				"v_dot3")));
		dots.add(root.findViewById(AppTools.getWidgetIdByName(context,
				"v_dot4")));
		// Hides the dots past the ad count; for example, three ads hide v_dot3 and v_dot4.
		if (dots.size() > adList.size()) {
			for (int i = 0; i < dots.size(); i++) {
				if (i > adList.size() - 1) {
					dots.get(i).setVisibility(View.GONE);
				}
			}
		}
		tv_title = (TextView) root.findViewById(AppTools.getWidgetIdByName(
				context, "tv_title"));
		// The title starts at the first ad, so adList needs at least one entry here.
		tv_title.setText(adList.get(0).getAppName());

	}

	public void onStart() {
		// The first scroll comes after one second and then one every five seconds; each getBanner
		// call creates a new executor.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 5,
				TimeUnit.SECONDS);
	}

	public void onStop() {
		scheduledExecutorService.shutdown();
	}

	/**
	 * 执行轮播配置
	 */
	private class ScrollTask implements Runnable {

		public void run() {
			synchronized (viewPager) {
				// Wraps around the page count: with three images, currentItem goes from 2 to 0. An
				// empty message tells the handler to show that page.
				currentItem = (currentItem + 1) % imageViews.size();
				handler.obtainMessage().sendToTarget();
			}
		}
	}

	/**
	 * 获取广告视图
	 */
	public View getBanner() {
		// Auto-scrolling starts on every call, so each call should be paired with onStop to end
		// its scheduler.
		onStart();
		return root;
	}
}
