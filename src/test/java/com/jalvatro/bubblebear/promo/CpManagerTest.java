/*
 * Robolectric tests of CpManager loading and showing ads from JSON and images served on 127.0.0.1.
 * Each test gets a new activity as the manager's proxy, with receivers counting finish and failure
 * callbacks. The ad address lives in a system property that is cleared after each test. Tests ask
 * for a show, run the looper until the manager refuses another show or a failure count is reached,
 * then inspect the added window: child 0 is the ad image and child 1 the close control.
 */
package com.jalvatro.bubblebear.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalvatro.bubblebear.promo.model.AdService;
import com.jalvatro.bubblebear.promo.util.BundleKeys;
import com.jalvatro.bubblebear.promo.util.CpConstants;
import com.jalvatro.bubblebear.promo.util.CpUtil;
import com.jalvatro.payzh.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

public class CpManagerTest extends TestSupport {
	private Activity host;
	private CpManager cp;
	private int finished;
	private int failed;

	@Before
	public void setUp() {
		host = activity();
		cp = CpManager.getInstance();
		cp.setProxy(host);
		cp.initCp(host);
		cp.setOnFinishShowCpReceiver(host, () -> finished++);
		cp.OnFailureShowCpReceiver(host, () -> failed++);
	}

	@After
	public void clearServer() {
		System.clearProperty(AdService.SERVER_URL_PROPERTY);
	}

	/** Serves this ads JSON as the ad server's answer */
	private static void ads(String json) throws Exception {
		// url first serves placeholder bytes under ads.json, which serve then overwrites with the
		// JSON.
		System.setProperty(AdService.SERVER_URL_PROPERTY, url("ads.json"));
		serve("ads.json", json.getBytes("UTF-8"));
	}

	private static String ad(int id, int adType, String images) throws Exception {
		return "[{\"id\":" + id + ",\"adType\":" + adType + ",\"imageUrls\":\"" + images
				+ "\",\"downloadUrl\":\"" + url("app.apk") + "\",\"bannerUrl\":\"" + url("banner.png") + "\"}]";
	}

	private void show(int type) {
		Bundle bundle = new Bundle();
		bundle.putInt("", type);
		cp.proShowCp(bundle);
	}

	/**
	 * The first window that is not the activity's decor view, or null when no ad window is open.
	 */
	private ViewGroup adWindow() {
		ShadowWindowManagerImpl windows = Shadow.extract(host.getWindowManager());
		for (View view : windows.getViews()) {
			if (view != host.getWindow().getDecorView()) {
				return (ViewGroup) view;
			}
		}
		return null;
	}

	@Test
	public void setUpSavesTheIdsAndPrintTestLogs() {
		Bundle ids = new Bundle();
		ids.putString(BundleKeys.Y_ID, "y1");
		ids.putString(BundleKeys.CHL_ID, "channel-1");
		ids.putString(BundleKeys.APPLICATION_NAME, "Bear");
		cp.initData(ids);
		assertEquals("channel-1", CpUtil.getChannelId(host));
		assertEquals("y1", CpUtil.getYId(host));
		int logs = ShadowLog.getLogsForTag("CpManager").size();
		cp.printTest();
		assertEquals(logs + 1, ShadowLog.getLogsForTag("CpManager").size());
	}

	@Test
	public void anAdIsLoadedShownAtThePositionTappedToInstallAndClosed() throws Exception {
		ads(ad(1, CpManager.AD_CPK, url("a.png") + "C" + url("b.png")));
		cp.setCpPosition(host, 20, 40);
		show(CpManager.CP_WINDOW_NOT_FULL);
		// canShowNextCp stays false while the ad is on screen, so waiting for false waits for the
		// window.
		waitFor(() -> !cp.canShowNextCp(host));
		ViewGroup window = adWindow();
		assertEquals(20, ((WindowManager.LayoutParams) window.getLayoutParams()).x);
		ImageView image = (ImageView) window.getChildAt(0);
		assertTrue(image.getDrawable() != null);
		assertTrue(CpUtil.getAdFile(host, CpConstants.AD_FILE, 1).exists());
		assertTrue(CpUtil.getAdFile(host, "image_1.img", 1).exists());

		// The tap starts an install intent for the APK already saved on disk under ad id 1.
		image.performClick();
		Intent install = shadowOf(host).getNextStartedActivity();
		assertEquals(CpUtil.getAdFile(host, CpConstants.AD_DOWNLOAD_FILE, 1).getPath(),
				install.getData().getPath());
		// Close ends the show: finish fires once and another show is accepted.
		window.getChildAt(1).performClick();
		assertEquals(1, finished);
		assertTrue(cp.canShowNextCp(host));

		// a.png now serves zero bytes, yet the second show of ad 1 still displays an image.
		serve("a.png", new byte[0]);
		show(CpManager.CP_WINDOW_NOT_FULL);
		waitFor(() -> !cp.canShowNextCp(host));
		assertTrue(((ImageView) adWindow().getChildAt(0)).getDrawable() != null);
		adWindow().getChildAt(1).performClick();
	}

	@Test
	public void aCpcBannerShowsTheBannerImageAloneAndATapOpensItsLink() throws Exception {
		// imageUrls names gone.png, which is never served, because url served missing.png before
		// the replace. The banner still shows from bannerUrl, and no failure is counted.
		ads(ad(2, CpManager.AD_CPC, url("missing.png").replace("missing", "gone")));
		CpManager.simpleShowCp(host, CpManager.CP_WINDOW_BANNER);
		waitFor(() -> !cp.canShowNextCp(host));
		ViewGroup window = adWindow();
		assertTrue(((ImageView) window.getChildAt(0)).getDrawable() != null);
		window.getChildAt(0).performClick();
		// A tap on a CPC banner opens the ad's downloadUrl itself, not a local file.
		assertEquals(url("app.apk"), shadowOf(host).getNextStartedActivity().getDataString());
		window.getChildAt(1).performClick();
		assertEquals(0, failed);
	}

	@Test
	public void noAdAndAFailedImageEachEndTheLoadAsFailed() throws Exception {
		// An empty ad list fails the show. Next, an ad whose only image, absent.png, was never
		// served also fails, making 2.
		ads("[]");
		show(CpManager.CP_WINDOW_FULL);
		waitFor(() -> failed == 1);
		ads(ad(3, CpManager.AD_CPK, url("x.png").replace("x.png", "absent.png")));
		cp.showCp(host);
		waitFor(() -> failed == 2);
		// After failures the manager accepts a show again.
		assertTrue(cp.canShowNextCp(host));
	}

	@Test
	public void aLoadStillRunningAfterTenSecondsEndsAsFailedByItsOwnTimeoutOnly() throws Exception {
		// Two back-to-back shows with no ads give one failure; failed is still 1 at the check
		// below.
		ads("[]");
		show(CpManager.CP_WINDOW_FULL);
		show(CpManager.CP_WINDOW_FULL);
		waitFor(() -> failed == 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		// Accepts connections but never answers, so the ad request hangs.
		final ServerSocket silent = new ServerSocket(0);
		final Socket[] accepted = new Socket[1];
		new Thread(() -> {
			try {
				accepted[0] = silent.accept();
			} catch (Exception e) {
			}
		}).start();
		System.setProperty(AdService.SERVER_URL_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort() + "/ads");
		show(CpManager.CP_WINDOW_FULL);
		// Real time lets the background request connect before the looper clock moves.
		Thread.sleep(500);
		// The earlier shows began 6 s before this load, so a 10 s timer left from them would fire
		// 4 s into it. failed staying 1 after 9 s shows none does. The load's own timeout brings
		// the count to 2 at 11 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertEquals(1, failed);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(2, failed);
		// Asked after the hung load timed out, this show is accepted and becomes the third failure
		// once the silent server is closed.
		show(CpManager.CP_WINDOW_FULL);
		accepted[0].close();
		silent.close();
		waitFor(() -> failed == 3);
		assertTrue(cp.canShowNextCp(host));
	}
}
