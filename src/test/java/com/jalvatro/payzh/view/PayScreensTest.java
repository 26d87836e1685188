/*
 * Drives the pay screens through Robolectric, with the JPay and UMSocialService result codes set
 * by the test. It covers gold packs, shares with a daily cap, and the coin total sent to
 * UnityPlayer on destroy. It also covers the gift pack, whose picture and charge follow the stored
 * "PayFlag".
 */
package com.jalvatro.payzh.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.jalvatro.bubblebear.R;
import com.jalvatro.payzh.TestSupport;
import com.jalvatro.payzh.data.AdDbo;
import com.jalvatro.payzh.utils.AppTools;
import com.jalvatro.payzh.utils.IoTools;
import com.jpay.sdk.JPay;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PayScreensTest extends TestSupport {

	private static View view(Activity activity, String name) {
		return activity.findViewById(AppTools.getWidgetIdByName(activity, name));
	}

	@Test
	public void goldPacksPayOnlyWhenChargedAndSharesStopAtTheDailyLimit() {
		ActivityController<ShowPayActivity_zh> controller = Robolectric
				.buildActivity(ShowPayActivity_zh.class).setup();
		ShowPayActivity_zh pay = controller.get();
		// Idles the main looper so work posted during setup runs before the clicks.
		shadowOf(Looper.getMainLooper()).idle();
		AdDbo dbo = new AdDbo(pay);
		dbo.setShareContent("{\"shareContents\":[{\"pic_url\":\"http://p/\",\"title\":\"T\",\"url\":\"http://u/\",\"content\":\"C\"}]}");

		// Until setResultCode(0), charges log (1500 for 2500 coins, 100 for 100 coins) but add no
		// points and toast the failure text.
		view(pay, "table1").performClick();
		view(pay, "table3").performClick();
		assertTrue(logged("JPay", "charge 1500 2500金币包"));
		assertTrue(logged("JPay", "charge 100 100金币包"));
		assertEquals(0, dbo.getUserPoints());
		assertEquals("非常遗憾，领取失败！", ShadowToast.getTextOfLatestToast());
		JPay.setResultCode(0);
		// With result 0, table2 charges 600 for 750 coins, credits them and shows the buysuccess
		// view.
		view(pay, "table2").performClick();
		assertTrue(logged("JPay", "charge 600 750金币包"));
		assertEquals(750, dbo.getUserPoints());
		assertEquals(View.VISIBLE, view(pay, "buysuccess").getVisibility());

		// Without result 200 the share fails with the -101 toast; with it two shares take 750 to
		// 950, and the fourth click gets the daily-limit toast and adds nothing.
		view(pay, "table6").performClick();
		assertEquals("分享失败[-101] 没有授权", ShadowToast.getTextOfLatestToast());
		UMSocialService.setResultCode(200);
		view(pay, "table6").performClick();
		view(pay, "table6").performClick();
		assertEquals(950, dbo.getUserPoints());
		view(pay, "table6").performClick();
		assertEquals("当日分享次数已满，明天在分享吧！", ShadowToast.getTextOfLatestToast());
		assertEquals(950, dbo.getUserPoints());

		// Tearing the screen down reports the total, 950, to Unity through GetCoin.
		controller.pause().stop().destroy();
		assertTrue(logged("UnityPlayer", "GetCoin(950)"));
	}

	@Test
	public void giftPackShowsThePayFlagPackAndAPaidChargeMovesTheFlagOn() {
		// With PayFlag unset the screen shows packagexs, and a click leaves PayFlag at 0.
		Activity first = Robolectric.buildActivity(ShowPackage.class).setup().get();
		assertEquals(R.drawable.packagexs,
				shadowOf(view(first, "title").getBackground()).getCreatedFromResId());
		view(first, "title").performClick();
		assertEquals(0, IoTools.getIntegerInPreferences("PayFlag", first));

		// PayFlag 1 switches the picture to packagecw; a paid charge moves the flag to 2, sends
		// GetPackageResult with 3000 and finishes the screen.
		IoTools.saveIntegerInPreferences("PayFlag", 1, first);
		Activity pack = Robolectric.buildActivity(ShowPackage.class).setup().get();
		assertEquals(R.drawable.packagecw,
				shadowOf(view(pack, "title").getBackground()).getCreatedFromResId());
		JPay.setResultCode(0);
		view(pack, "title").performClick();
		assertEquals(2, IoTools.getIntegerInPreferences("PayFlag", pack));
		assertTrue(logged("UnityPlayer", "GetPackageResult(2,2,2,2,2,3000)"));
		assertTrue(pack.isFinishing());
	}
}
