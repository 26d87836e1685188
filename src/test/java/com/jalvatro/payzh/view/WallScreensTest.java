/*
 * Follows the wall flows end to end. The manager starts ShowWallAd with the stored list, and the
 * test builds that screen from the same intent. Rows are then checked, clicked and followed into
 * ShowDetailAd. The points wall scales coin values by the user rate and pays them on a
 * package-added broadcast, after which the wall drops the installed ad.
 */
package com.jalvatro.payzh.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvatro.payzh.TestSupport;
import com.jalvatro.payzh.data.AdDbo;
import com.jalvatro.payzh.model.JalvatroBaseManager;
import com.jalvatro.payzh.model.TjAtom;
import com.jalvatro.payzh.utils.AppTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class WallScreensTest extends TestSupport {

	/**
	 * Wall screens keep their ads in the "ad_list_content" ListView, found by name.
	 */
	private static ListView list(Activity wall) {
		return (ListView) wall.findViewById(AppTools.getWidgetIdByName(wall, "ad_list_content"));
	}

	@Test
	public void downloadWallListsTheUninstalledAdsWhoseRowsDownloadAndOpenTheDetail() throws Exception {
		Activity activity = activity();
		AdDbo dbo = new AdDbo(activity);
		dbo.setWallData(platforms("on", "jalvatro"));
		dbo.setWallBin(bin(atom("com.example.a", "A", 0), atom("com.example.b", "B", 0)));
		// Installed packages are left out of the wall, so only B remains.
		install("com.example.a");
		new JalvatroBaseManager(activity).showWallList();
		Intent intent = started(activity);
		assertEquals(ShowWallAd.class.getName(), intent.getComponent().getClassName());

		Activity wall = Robolectric.buildActivity(ShowWallAd.class, intent).setup().get();
		ListView list = list(wall);
		assertEquals(1, list.getAdapter().getCount());
		final View row = list.getAdapter().getView(0, null, list);
		List<TextView> texts = find(row, TextView.class);
		assertEquals("B", texts.get(0).getText().toString());
		assertEquals("about B", texts.get(1).getText().toString());
		// The row icon loads asynchronously, so the test polls for its drawable.
		waitFor(() -> find(row, ImageView.class).get(0).getDrawable() != null);

		// The row's download button starts a download, shown by the toast, while a click on the
		// row itself opens ShowDetailAd.
		row.findViewById(AppTools.getWidgetIdByName(wall, "app_list_item_download")).performClick();
		assertEquals("添加了一个下载任务", ShadowToast.getTextOfLatestToast());
		list.performItemClick(row, 0, 0);
		Intent detail = started(wall);
		assertEquals(ShowDetailAd.class.getName(), detail.getComponent().getClassName());

		Activity screen = Robolectric.buildActivity(ShowDetailAd.class, detail).setup().get();
		assertEquals("B", ((TextView) screen.findViewById(AppTools.getWidgetIdByName(screen,
				"ad_detail_name"))).getText().toString());
		screen.findViewById(AppTools.getWidgetIdByName(screen, "ad_detail_close")).performClick();
		assertTrue(screen.isFinishing());
		// ShowDetailAd built with no intent, and so no ad, finishes at once.
		assertTrue(Robolectric.buildActivity(ShowDetailAd.class).setup().get().isFinishing());
	}

	@Test
	public void pointsWallScalesCoinsAndAnInstallPaysThemAndRefreshesTheWall() throws Exception {
		Activity activity = activity();
		AdDbo dbo = new AdDbo(activity);
		dbo.setPointData(platforms("on", "jalvatro"));
		dbo.setPointBin(bin(atom("com.example.p", "P", 10), atom("com.example.q", "Q", 4)));
		JalvatroBaseManager manager = new JalvatroBaseManager(activity);
		// Rate 1.5 scales P's 10 coins to 15, both in the "ad_list" extra and in the row's "+15金币"
		// text.
		manager.setUserRate(1.5f);
		manager.showWallPointsList();
		Intent intent = started(activity);
		List<TjAtom> ads = (List<TjAtom>) intent.getSerializableExtra("ad_list");
		assertEquals(15, ads.get(0).getCoin());

		Robolectric.buildActivity(ShowPayActivity_zh.class).setup();
		Activity wall = Robolectric.buildActivity(ShowWallAd.class, intent).setup().get();
		View row = list(wall).getAdapter().getView(0, null, list(wall));
		assertEquals("+15金币", find(row, TextView.class).get(2).getText().toString());

		install("com.example.p");
		// The package-added broadcast for P pays its 15 coins, removes P from the wall and logs
		// the install event labelled with P's name.
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.p")));
		waitFor(() -> manager.getUserPoints() == 15);
		assertEquals(1, list(wall).getAdapter().getCount());
		row = list(wall).getAdapter().getView(0, null, list(wall));
		// Q's 4 coins at rate 1.5 show as +6.
		assertEquals("+6金币", find(row, TextView.class).get(2).getText().toString());
		assertTrue(logged("MobclickAgent", "P_Install_Complete_Wall_Points_Ad"));
	}
}
