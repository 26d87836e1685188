/*
 * Tests of JalvatroBaseManager's public calls against data stored in AdDbo: phase ads dispatched
 * by stored type, exit dialogs, the banner wheel, interstitials, points and rate bounds, wall and
 * point switches, and share data. setUp builds a fresh activity, store and manager for each test.
 * Tests write the store after the manager exists, and the manager still sees those writes, so it
 * reads the store when each call is made.
 */
package com.jalvatro.payzh.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvatro.payzh.TestSupport;
import com.jalvatro.payzh.banner.ImageWheel;
import com.jalvatro.payzh.data.AdDbo;
import com.jalvatro.payzh.table.ShowJalvatroTableAd;
import com.jalvatro.payzh.utils.AppTools;
import com.jalvatro.payzh.view.ShowDetailAd;
import com.jalvatro.payzh.view.ShowExitAd;
import com.jalvatro.payzh.view.ShowExitEmpty;
import com.jalvatro.payzh.view.ShowImageAd;
import com.jalvatro.payzh.view.ShowTableAd;
import com.jalvatro.payzh.view.ShowWallAd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class JalvatroBaseManagerTest extends TestSupport {
	private Activity activity;
	private AdDbo dbo;
	private JalvatroBaseManager manager;

	@Before
	public void setUp() throws Exception {
		activity = activity();
		dbo = new AdDbo(activity);
		manager = new JalvatroBaseManager(activity);
	}

	/**
	 * Class name of the screen in the intent from started(), or null when there is none, which
	 * tells a dialog phase from an activity phase.
	 */
	private String startedScreen() {
		Intent intent = started(activity);
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/**
	 * The SDK resolves widget ids by name through AppTools, so dialogs are searched the same way
	 * rather than through R.
	 */
	private View view(Dialog dialog, String name) {
		return dialog.findViewById(AppTools.getWidgetIdByName(activity, name));
	}

	@Test
	public void phaseAdsOpenTheScreenOfTheirStoredType() throws Exception {
		dbo.setAdSwitcher("1");
		dbo.setAdBin(bin(atom("com.example.a", "A", 0), atom("com.example.b", "B", 0)));
		// Each phase has an OnOff switch and a Type: FullScreen_Jalvatro starts ShowDetailAd,
		// fullscreen_image starts ShowImageAd and Table_Jalvatro shows a ShowTableAd dialog.
		dbo.setAdConfig("{\"StartOnOff\":\"1\",\"StartType\":\"FullScreen_Jalvatro\","
				+ "\"PauseOnOff\":\"1\",\"PauseType\":\"fullscreen_image\","
				+ "\"PassOnOff\":\"1\",\"PassType\":\"Table_Jalvatro\","
				+ "\"OtherOnOff\":\"0\",\"OtherType\":\"Table_Jalvatro\"}");

		assertTrue(manager.showBaseAd(PhaseType.APP_PHASE_START));
		Intent intent = started(activity);
		assertEquals(ShowDetailAd.class.getName(), intent.getComponent().getClassName());
		// ShowDetailAd receives the ad in the "single_ad" extra with the phase's type set as its
		// AdType.
		assertEquals("FullScreen_Jalvatro", ((TjAtom) intent.getSerializableExtra("single_ad")).getAdType());
		assertTrue(manager.showBaseAd(PhaseType.APP_PHASE_PAUSE));
		assertEquals(ShowImageAd.class.getName(), startedScreen());
		assertTrue(manager.showBaseAd(PhaseType.APP_PHASE_PASS));
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShowTableAd);
		// With OtherOnOff "0" the OTHER phase still returns true and shows a table dialog without
		// starting a screen.
		assertTrue(manager.showBaseAd(PhaseType.APP_PHASE_OTHER));
		assertNull(startedScreen());
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShowTableAd);

		View custom = new View(activity);
		// A custom view passed to ShowTableAd.Builder ends up inside the dialog's "content"
		// widget.
		Dialog table = new ShowTableAd.Builder(activity, null, null).setContentView(custom).create();
		assertTrue(find(view(table, "content"), View.class).contains(custom));
	}

	@Test
	public void exitDialogListsTheAdsAndItsItemAndButtonsAct() throws Exception {
		dbo.setAdSwitcher("1");
		dbo.setAdBin(bin(atom("com.example.a", "A", 0), atom("com.example.b", "B", 0)));
		// Only the quit switch and type are set here; the wall data and list feed the positive
		// button, which opens ShowWallAd.
		dbo.setAdConfig("{\"QuitOnOff\":\"1\",\"QuitType\":\"Table_Exit\"}");
		dbo.setWallData(platforms("on", "jalvatro"));
		dbo.setWallBin(bin(atom("com.example.w", "W", 0)));

		assertTrue(manager.showBaseAd(PhaseType.APP_PHASE_EXIT));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ShowExitAd);
		ListView list = (ListView) view(dialog, "ad_exit_list");
		// The exit list holds both ads; row 1 shows the second ad's name, and clicking it starts a
		// download, as the toast text confirms.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("B", find(row, TextView.class).get(0).getText().toString());
		list.performItemClick(row, 1, 1);
		assertEquals("添加了一个下载任务", ShadowToast.getTextOfLatestToast());
		// Button labels are set as hints, so getHint holds the text.
		assertEquals("退出", ((Button) view(dialog, "negativeButton")).getHint().toString());

		view(dialog, "positiveButton").performClick();
		assertEquals(ShowWallAd.class.getName(), startedScreen());
		// Opening the wall also dismisses the exit dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void withAdsOffExitShowsTheEmptyExitDialog() {
		// With no ad switch or list stored, the exit phase still returns true and shows
		// ShowExitEmpty, whose neutral button only closes it.
		assertTrue(manager.showBaseAd(PhaseType.APP_PHASE_EXIT));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ShowExitEmpty);
		assertEquals("返回", ((Button) view(dialog, "neutralButton")).getHint().toString());
		view(dialog, "neutralButton").performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void bannerIsTheWheelOfTheStoredBannerListWhosePagesTitleAndDotsFollow() throws Exception {
		// The banner needs both switched-on banner data and a banner list; the title follows the
		// current page, and dot "v_dot2" is gone with two ads.
		dbo.setBannerData(platforms("on", "jalvatro"));
		dbo.setBannerBin(bin(atom("com.example.a", "A", 0), atom("com.example.b", "B", 0)));
		View banner = manager.getBannerView();
		ViewPager pager = find(banner, ImageWheel.class).get(0);
		assertEquals(2, pager.getAdapter().getCount());
		TextView title = (TextView) banner.findViewById(AppTools.getWidgetIdByName(activity, "tv_title"));
		assertEquals("A", title.getText().toString());
		assertEquals(View.GONE, banner.findViewById(AppTools.getWidgetIdByName(activity, "v_dot2"))
				.getVisibility());
		pager.setCurrentItem(1);
		assertEquals("B", title.getText().toString());

		// Page 0's wheel_image click starts a download of that ad, shown by the toast.
		View page = (View) pager.getAdapter().instantiateItem(pager, 0);
		page.findViewById(AppTools.getWidgetIdByName(activity, "wheel_image")).performClick();
		assertEquals("添加了一个下载任务", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bannerWithNoAdIsAnEmptyView() {
		dbo.setBannerData(platforms("on", "jalvatro"));
		// Without a banner list the manager returns a bare View instead of the wheel layout.
		assertEquals(View.class, manager.getBannerView().getClass());
	}

	@Test
	public void interstitialShowsAnAdOfTheStoredTableListOnlyWithTableData() throws Exception {
		// A table list alone shows nothing; switched-on table data is needed as well.
		dbo.setTableBin(bin(atom("com.example.t", "T", 0)));
		manager.loadInterstitialAd();
		manager.showInterstitialAd();
		assertNull(startedScreen());

		dbo.setTableData(platforms("on", "jalvatro"));
		manager.loadInterstitialAd();
		manager.showInterstitialAd();
		Intent intent = started(activity);
		assertEquals(ShowJalvatroTableAd.class.getName(), intent.getComponent().getClassName());
		assertEquals("T", ((TjAtom) intent.getSerializableExtra("single_ad")).getAppName());
		// The only ad, shown last, comes back rather than leaving no ad at all.
		manager.loadInterstitialAd();
		manager.showInterstitialAd();
		assertEquals(ShowJalvatroTableAd.class.getName(), startedScreen());

		// Renaming BigImageUrl removes the big image from the atom, and such an ad is not shown.
		dbo.setTableBin(bin(atom("com.example.u", "U", 0).replace("BigImageUrl", "NoImage")));
		manager.loadInterstitialAd();
		manager.showInterstitialAd();
		assertNull(startedScreen());
	}

	@Test
	public void pointsAddConsumeAndInitWithinTheirRules() {
		// Negative amounts are ignored, so 10 then -5 leaves 10; consuming 4 leaves 6, and
		// consuming 7 fails because 7 exceeds 6, keeping the balance at 6.
		manager.addUserPoints(10);
		manager.addUserPoints(-5);
		assertEquals(10, manager.getUserPoints());
		assertTrue(manager.consumePoints(4));
		assertFalse(manager.consumePoints(7));
		assertEquals(6, manager.getUserPoints());
		manager.initUserPoints();
		assertEquals(0, manager.getUserPoints());

		// Rates of -1 and 1000001 are rejected, so the stored rate stays 2.5.
		manager.setUserRate(2.5f);
		manager.setUserRate(-1f);
		manager.setUserRate(1000001f);
		assertEquals(2.5f, dbo.getUserRate(), 0f);
	}

	@Test
	public void wallAndPointsAreOpenOnlyWithDataNotSwitchedOff() {
		// No wall data means closed, and " OFF " with spaces counts as off while "on" opens it;
		// point data follows the same rule with "off".
		assertFalse(manager.isAdWallOpen());
		dbo.setWallData(platforms(" OFF ", "jalvatro"));
		assertFalse(manager.isAdWallOpen());
		dbo.setWallData(platforms("on", "jalvatro"));
		assertTrue(manager.isAdWallOpen());

		assertFalse(manager.isPointOpen());
		dbo.setPointData(platforms("off", "jalvatro"));
		assertFalse(manager.isPointOpen());
		dbo.setPointData(platforms("on", "jalvatro"));
		assertTrue(manager.isPointOpen());
	}

	@Test
	public void shareDataGivesTheContentsAndAPlatformParameterByName() {
		// Without stored share content the result is null.
		assertNull(manager.getShareContent());
		dbo.setShareContent("{\"switcher\":\"on\",\"shareContents\":[{\"title\":\"T\",\"url\":\"http://u/\"}]}");
		assertEquals("T", manager.getShareContent()[0].getTitle());

		dbo.setShareData("{\"switcher\":\"on\",\"platforms\":[{\"name\":\"weixin\",\"params\":"
				+ "[{\"pname\":\"WX_APP_ID\",\"pvalue\":\"wx1\"}]}]}");
		// The lookup trims the name and ignores case, so " wx_app_id " finds WX_APP_ID, while an
		// unknown or empty name gives null.
		assertEquals("wx1", manager.getSharePlatformParams(" wx_app_id "));
		assertNull(manager.getSharePlatformParams("QQ_APP_ID"));
		assertNull(manager.getSharePlatformParams(""));
	}
}
