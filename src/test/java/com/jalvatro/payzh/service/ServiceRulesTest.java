/*
 * Tests of service-level rules: ImageLoader caching and its default image, ShareNumTools's daily
 * per-platform share limit, the "1" switch rule of AppTools.isOne, analytics logged through
 * MobclickAgent, and SdCardListener's download-complete event.
 */
package com.jalvatro.payzh.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.FileObserver;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalvatro.bubblebear.R;
import com.jalvatro.payzh.TestSupport;
import com.jalvatro.payzh.conf.BaseConf;
import com.jalvatro.payzh.model.JalvatroBaseManager;
import com.jalvatro.payzh.utils.AppTools;
import com.jalvatro.payzh.utils.IoTools;
import com.jalvatro.payzh.utils.ShareNumTools;

import org.junit.Test;

import java.io.File;

public class ServiceRulesTest extends TestSupport {

	/**
	 * Gives the view the URL as its tag and the wheel_image id the loader was told to look up by
	 * name, so loadBitmap finds it inside the group.
	 */
	private ImageView imageIn(FrameLayout group, String url) {
		ImageView view = new ImageView(group.getContext());
		view.setId(AppTools.getWidgetIdByName(group.getContext(), "wheel_image"));
		view.setTag(url);
		group.addView(view);
		return view;
	}

	@Test
	public void imageLoaderCachesUnderThePictureFolderAndFallsBackToTheDefault() throws Exception {
		Activity activity = activity();
		ImageLoader loader = new ImageLoader(new Handler(), activity);
		loader.setImgViewID("wheel_image");
		// With caching on, the fetched image is written under SAVE_PATH_PIC_CACHE, named after the
		// file in the URL (cached.png).
		loader.setCache(true);
		loader.setDefaultImgName("ic_default");
		FrameLayout group = new FrameLayout(activity);
		final ImageView loaded = imageIn(group, url("cached.png"));
		loader.loadBitmap(group);
		final File cached = new File(BaseConf.SAVE_PATH_PIC_CACHE + "cached.png");
		waitFor(() -> loaded.getDrawable() != null && cached.length() > 0);

		FrameLayout missing = new FrameLayout(activity);
		// A URL naming a missing file falls back to the drawable set through setDefaultImgName,
		// ic_default.
		final ImageView fallback = imageIn(missing, url("cached.png").replace("cached", "none"));
		loader.loadBitmap(missing);
		waitFor(() -> fallback.getDrawable() != null);
		assertEquals(R.drawable.ic_default, shadowOf(fallback.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void shareLimitIsThreeADayPerPlatformAndStartsAfreshNextDay() {
		Activity activity = activity();
		ShareNumTools tools = new ShareNumTools(activity);
		// Three shares pass the check for weixin and the fourth is refused, while another platform
		// keeps its own count.
		for (int i = 0; i < 3; i++) {
			assertTrue(tools.checkShareNum("weixin"));
			tools.AddShareNum("weixin");
		}
		assertFalse(tools.checkShareNum("weixin"));
		assertTrue(tools.checkShareNum("pengyouquan"));
		// An earlier day stored under "share_day_weixin" makes the weixin count start again.
		IoTools.saveStringInPreferences("share_day_weixin", "20000101", activity);
		assertTrue(tools.checkShareNum("weixin"));
	}

	@Test
	public void switchValuesAreOnOnlyWhenTheTrimmedTextIsOne() {
		// isOne trims before comparing, so " 1 " is on, "01" is off, and null is off without
		// throwing.
		assertTrue(AppTools.isOne(" 1 "));
		assertFalse(AppTools.isOne("01"));
		assertFalse(AppTools.isOne(null));
	}

	@Test
	public void analyticsRecordsSessionsAndAdEventsLabelledByTheAppNamesFirstSixCharacters() {
		Activity activity = activity();
		JalvatroBaseManager manager = new JalvatroBaseManager(activity);
		// onResume logs the page start and a resume with the app key and market values, and
		// onPause logs the page end.
		manager.onResume();
		manager.onPause();
		assertTrue(logged("MobclickAgent", "page start JalvatroSDK"));
		assertTrue(logged("MobclickAgent", "resume YOUR_JALVATRO_APP_KEY YOUR_JALVATRO_MARKET"));
		assertTrue(logged("MobclickAgent", "page end JalvatroSDK"));
		// The event label is the first six characters of the app name, "Bubble" from "BubbleBear",
		// then Show and the ad type.
		UmEventManager.adShowEvent(activity, "FullScreen_Image", "BubbleBear");
		assertTrue(logged("MobclickAgent", "event AD_EVENT Bubble_Show_FullScreen_Image"));
	}

	@Test
	public void aFileFinishedInTheDownloadFolderSendsDownComplete() {
		SdCardListener listener = new SdCardListener(activity(), BaseConf.SAVE_PATH_ROOT);
		// CLOSE_WRITE of "game.apk" logs the name cut to six characters, "game.a", with the
		// completion suffix.
		listener.onEvent(FileObserver.CLOSE_WRITE, "game.apk");
		assertTrue(logged("MobclickAgent", "game.a_Down_Complete_FullScreen_Mogo"));
	}
}
