/*
 * Tests where a click on an ad sends the user. With market data, the click opens the first listed
 * store that is installed. Without it, the click installs a cached APK, or downloads the APK first
 * and then starts the package installer. Each test builds its ad from the shared atom JSON with a
 * KeyTag injected: "0" in the market test, "1" in the APK test.
 */
package com.jalvatro.payzh.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jalvatro.payzh.TestSupport;
import com.jalvatro.payzh.conf.BaseConf;
import com.jalvatro.payzh.data.AdDbo;
import com.jalvatro.payzh.model.TjAtom;
import com.jalvatro.payzh.utils.JsonConvertTools;

import org.junit.Test;

import java.io.File;

public class TjUserClickLogicTest extends TestSupport {

	/**
	 * Inserts "KeyTag" as the first field by rewriting the opening {"AppName", so this relies on
	 * atom() emitting AppName first; the List_Ad type becomes the suffix of the logged events.
	 */
	private static TjAtom ad(String keyTag) throws Exception {
		TjAtom atom = JsonConvertTools.getAdBin(bin(atom("com.example.c", "Clicked", 0)
				.replace("{\"AppName\"", "{\"KeyTag\":\"" + keyTag + "\",\"AppName\""))).getDispListAll()[0];
		atom.setAdType("List_Ad");
		return atom;
	}

	@Test
	public void aClickGoesToTheFirstInstalledStoreOfTheMarketData() throws Exception {
		Activity activity = activity();
		// The 360 store is listed first but not installed, so the click falls through to the
		// installed qqdownloader, which the second entry maps to.
		new AdDbo(activity).setMarketData("{\"switcher\":\"on\",\"platforms\":[{\"name\":\"market_360help\"},"
				+ "{\"name\":\"market_yingyongbao\"}]}");
		install("com.tencent.android.qqdownloader");
		new TjUserClickLogic(activity).downloadManager(ad("0"));
		Intent intent = started(activity);
		assertEquals("com.tencent.android.qqdownloader", intent.getComponent().getPackageName());
		assertEquals("market://details?id=com.example.c", intent.getDataString());
	}

	@Test
	public void aClickInstallsACachedApkAndOtherwiseDownloadsItThenOpensTheInstaller() throws Exception {
		final Activity activity = activity();
		final File apk = new File(BaseConf.SAVE_PATH_APK_CACHE + "com.example.c.apk");
		// The first click finds no cached APK, so it downloads, starts the installer and logs
		// "Clicke_Down_Install"; the repeat click finds the file and logs "Clicke_Click_Install"
		// instead.
		new TjUserClickLogic(activity).downloadManager(ad("1"));
		final Intent[] installer = new Intent[1];
		waitFor(() -> (installer[0] = started(activity)) != null);
		assertEquals("application/vnd.android.package-archive", installer[0].getType());
		assertEquals(apk.getPath(), installer[0].getData().getPath());
		assertTrue(logged("MobclickAgent", "Clicke_Down_Install_List_Ad"));
		// No .normal file is left beside the downloaded APK.
		assertTrue(!new File(BaseConf.SAVE_PATH_APK_CACHE + "com.example.c.normal").exists());

		new TjUserClickLogic(activity).downloadManager(ad("1"));
		assertEquals(apk.getPath(), started(activity).getData().getPath());
		assertTrue(logged("MobclickAgent", "Clicke_Click_Install_List_Ad"));
	}
}
