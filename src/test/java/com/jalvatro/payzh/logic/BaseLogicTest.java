/*
 * Robolectric tests of the logic layer, each seeding AdDbo, preferences or the online config
 * before building the object under test. A manager built over an activity syncs the config into
 * AdDbo. A quiet download fetches an APK from a local HTTP server. The day tip posts a
 * notification depending on how many days have passed. PayLogic's quiet pass logs once per stored
 * pay item. Work that runs off the calling thread is awaited with waitFor before asserting.
 */
package com.jalvatro.payzh.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.jalvatro.payzh.TestSupport;
import com.jalvatro.payzh.conf.BaseConf;
import com.jalvatro.payzh.data.AdDbo;
import com.jalvatro.payzh.model.JalvatroBaseManager;
import com.jalvatro.payzh.utils.IoTools;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Date;

public class BaseLogicTest extends TestSupport {

	/**
	 * Concatenates the cache root, package and suffix, so ("com.example.b", ".apk") names
	 * "com.example.b.apk" directly under SAVE_PATH_APK_CACHE.
	 */
	private static File apk(String pkg, String suffix) {
		return new File(BaseConf.SAVE_PATH_APK_CACHE + pkg + suffix);
	}

	@Test
	public void configSyncStoresTheAppDataThenPreloadsAndFetchesTheWallAndPointLists() throws Exception {
		// The config gives an app version of 2, two ad lists, a switched-on wall platform, and
		// separately versioned wall (3) and point (4) lists; the point atom carries 5 coins, read
		// back in the last assertions.
		onlineConfig("AdVersion", "2", "OnOff", "1",
				"JalvatroAdList", bin(atom("com.example.a", "A", 0)),
				"JalvatroAdList_1", bin(atom("com.example.b", "B", 0)),
				"WallData", platforms("on", "jalvatro"),
				"JalvatroWallVersion", "3", "JalvatroWall", bin(atom("com.example.w", "W", 0)),
				"JalvatroPointVersion", "4", "JalvatroPoint", bin(atom("com.example.p", "P", 5)));
		Activity activity = activity();
		final AdDbo dbo = new AdDbo(activity);
		// Constructing the manager is all it takes to start the sync; the instance is dropped
		// because results are read back from the store.
		new JalvatroBaseManager(activity);
		// Waits until the point list has arrived and b's APK is saved with its .preload marker
		// gone, so both the fetch and the preload have finished.
		waitFor(() -> dbo.getPointBin() != null && apk("com.example.b", ".apk").exists()
				&& !apk("com.example.b", ".preload").exists());

		// "JalvatroAdList" and "JalvatroAdList_1" are merged into one display list in that order,
		// so index 1 is the second key's ad.
		assertEquals(2, dbo.getAdBin().getDispListAll().length);
		assertEquals("com.example.b", dbo.getAdBin().getDispListAll()[1].getPackageName());
		assertTrue(dbo.getAdSwitcher());
		assertEquals(2, dbo.getAppVersionNum());
		assertEquals("com.example.w", dbo.getWallBin().getDispListAll()[0].getPackageName());
		assertEquals(3, dbo.getWallVersionNum());
		assertEquals(5, dbo.getPointBin().getDispListAll()[0].getCoin());
		assertEquals(4, dbo.getPointVersionNum());
	}

	@Test
	public void aServerVersionNoNewerThanTheStoredOneLeavesTheAppDataAlone() throws Exception {
		onlineConfig("AdVersion", "2", "JalvatroAdList", bin(atom("com.example.a", "A", 0)),
				"JalvatroWallVersion", "3", "JalvatroWall", bin(atom("com.example.w", "W", 0)));
		Activity activity = activity();
		final AdDbo dbo = new AdDbo(activity);
		// A stored version equal to the server's "AdVersion" counts as not newer, so the ad list
		// is skipped.
		dbo.setVersionNum("2");
		new JalvatroBaseManager(activity);
		// The wall list has its own version key and is still fetched, so its arrival shows the
		// sync is done before checking that no ad list was stored.
		waitFor(() -> dbo.getWallBin() != null);
		assertNull(dbo.getAdBin());
	}

	@Test
	public void quietDownloadSendsTheTipsCookieAndRefererAndLeavesTheApkWithoutMarker() throws Exception {
		// Filled by the handler on the server thread: [0] the Cookie header, [1] the Referer
		// header of the download request.
		final String[] headers = new String[2];
		// Port 0 lets the OS choose a free port, read back through getAddress().getPort() to build
		// the download URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws java.io.IOException {
				headers[0] = exchange.getRequestHeaders().getFirst("Cookie");
				headers[1] = exchange.getRequestHeaders().getFirst("Referer");
				// A length of 3 matches the three bytes of "apk", which the wait below checks as
				// the saved file's length.
				exchange.sendResponseHeaders(200, 3);
				exchange.getResponseBody().write("apk".getBytes());
				exchange.close();
			}
		});
		server.start();
		Activity activity = activity();
		// The quiet config is JSON with "On" "1" and one app whose Url points at this server,
		// carrying the Cookie and Referer values the request must send.
		new AdDbo(activity).setQuietAtom("{\"On\":\"1\",\"AppList\":[{\"Name\":\"Q\",\"AppId\":\"com.example.q\","
				+ "\"Url\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/q.apk\","
				+ "\"Cookie\":\"k=v\",\"Referer\":\"http://ref.example/\"}]}");
		new BaseLogic(activity).startQuietdown();
		waitFor(() -> apk("com.example.q", ".apk").length() == 3 && !apk("com.example.q", ".preload").exists());
		// The waitFor above already ensured the request was handled, so the captured headers are
		// complete once the server stops.
		server.stop(0);
		assertEquals("k=v", headers[0]);
		assertEquals("http://ref.example/", headers[1]);
	}

	@Test
	public void dayTipShowsAfterThreeDaysAwayAndNotAfterOne() {
		Activity activity = activity();
		NotificationManager notifications = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// getDate is the day of the month, so PRE_USER_LAST_TIME holds a day number rather than a
		// timestamp.
		int today = new Date().getDate();
		IoTools.saveIntegerInPreferences(BaseConf.PRE_USER_LAST_TIME, today - 1, activity);
		new BaseLogic(activity).showDayTip();
		// One day away posts nothing under notification id 10086, while three days away posts it.
		assertNull(shadowOf(notifications).getNotification(10086));

		IoTools.saveIntegerInPreferences(BaseConf.PRE_USER_LAST_TIME, today - 3, activity);
		new BaseLogic(activity).showDayTip();
		assertNotNull(shadowOf(notifications).getNotification(10086));
	}

	@Test
	public void payLogicQuietdownReadsEachStoredPayItem() {
		Activity activity = activity();
		new AdDbo(activity).setPayData("{\"switcher\":\"on\",\"platforms\":[{\"name\":\"a\"},{\"name\":\"b\"}]}");
		// The quiet pass logs a message ending in "Quiet1" for each of the two platforms "a" and
		// "b", and none with "Quiet2".
		new PayLogic(activity).startQuietdown();
		assertEquals(2, org.robolectric.shadows.ShadowLog.getLogsForTag("PayLogic").stream()
				.filter(item -> item.msg.endsWith("Quiet1")).count());
		assertFalse(logged("PayLogic", "Quiet2"));
	}
}
