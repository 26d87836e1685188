/*
 * Builds the demo MainActivity through setup and checks its layout: seven buttons, each with a
 * click listener and placed below the banner. It then stores point data and a point list, and
 * clicking the title opens ShowWallAd.
 */
package com.jalvatro.payzh.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalvatro.bubblebear.R;
import com.jalvatro.payzh.TestSupport;
import com.jalvatro.payzh.data.AdDbo;
import com.jalvatro.payzh.view.ShowWallAd;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class MainActivityTest extends TestSupport {

	@Test
	public void demoOpensWithSevenButtonsAndThePointsWallButtonOpensTheWall() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<Button> buttons = find(activity.findViewById(R.id.app_title).getRootView(), Button.class);
		assertEquals(7, buttons.size());
		// The banner is child 1 of android.R.id.content, so every button's top must be at or below
		// its bottom.
		View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
		for (Button b : buttons) {
			assertTrue(b.hasOnClickListeners());
			assertTrue(b.getTop() >= banner.getBottom());
		}

		// Point data is stored after the activity is built, which works because the title click
		// reads the store when clicked.
		AdDbo dbo = new AdDbo(activity);
		dbo.setPointData(platforms("on", "jalvatro"));
		dbo.setPointBin(bin(atom("com.example.points", "Points", 10)));
		activity.findViewById(R.id.title).performClick();
		Intent intent = started(activity);
		assertEquals(ShowWallAd.class.getName(), intent.getComponent().getClassName());
	}
}
