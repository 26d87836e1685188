package com.jalvatro.payzh.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalvatro.bubblebear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void demoOpensWithSevenButtons() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<Button> buttons = new ArrayList<Button>();
		collect(activity.findViewById(R.id.app_title).getRootView(), buttons);
		assertEquals(7, buttons.size());
		for (Button b : buttons) {
			assertTrue(b.hasOnClickListeners());
		}
	}

	private static void collect(View v, List<Button> out) {
		if (v instanceof Button) {
			out.add((Button) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
