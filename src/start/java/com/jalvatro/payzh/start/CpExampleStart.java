/*
 * Runs the cross-promotion example activity under Robolectric against a local file server and
 * prints every ad window it opens. main writes one ad into a temp folder: a solid 300x100 PNG, a
 * small file named app.apk, and a JSON list whose single ad points at both. It then sets the ad
 * service's address property to that JSON and runs the Host test through JUnitCore. Host builds
 * the activity, waits for an ad to show, prints each window other than the activity's own and taps
 * its close control. The process exits 0 only when the test passes.
 */
package com.jalvatro.payzh.start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jalvatro.bubblebear.promo.CpManager;
import com.jalvatro.bubblebear.promo.example.CpExampleActivity;
import com.jalvatro.bubblebear.promo.model.AdService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import adserver.AdServerStandIn;

/**
 * Runs the cross-promotion example (CpExampleActivity) under Robolectric against the ad server
 * stand-in, which serves one ad made here: its JSON, an image and an APK.
 */
public class CpExampleStart {

	public static void main(String[] args) throws Exception {
		File folder = Files.createTempDirectory("adserver").toFile();
		BufferedImage image = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 300; x++) {
			for (int y = 0; y < 100; y++) {
				image.setRGB(x, y, 0xF57C00);
			}
		}
		ImageIO.write(image, "png", new File(folder, "ad.png"));
		Files.write(new File(folder, "app.apk").toPath(), "example apk".getBytes("UTF-8"));
		// The server must exist before ads.json is written, since the JSON embeds its base URL.
		AdServerStandIn server = new AdServerStandIn(folder);
		String url = server.getUrl();
		Files.write(new File(folder, "ads.json").toPath(), ("[{\"id\":1,\"adType\":1,"
				+ "\"imageUrls\":\"" + url + "ad.png\",\"downloadUrl\":\"" + url + "app.apk\","
				+ "\"bannerUrl\":\"" + url + "ad.png\"}]").getBytes("UTF-8"));
		// Set before the test runs, so the ad service inside the Robolectric activity fetches this
		// JSON.
		System.setProperty(AdService.SERVER_URL_PROPERTY, url + "ads.json");
		Result result = new JUnitCore().run(Host.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		server.stop();
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Host {
		@Test
		public void showOneAd() throws Exception {
			CpExampleActivity activity = Robolectric.buildActivity(CpExampleActivity.class).setup()
					.get();
			// Idles the main looper and sleeps 20 ms up to 200 times, about 4 s of sleep. It ends
			// early once canShowNextCp is false, which holds while a show is in progress.
			for (int i = 0; i < 200 && CpManager.getInstance().canShowNextCp(activity); i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			// Robolectric's window manager shadow lists every view added as a window. The
			// activity's decor view is skipped, so only ad windows are printed.
			ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
			for (View window : windows.getViews()) {
				if (window == activity.getWindow().getDecorView()) {
					continue;
				}
				// x and y come from setCpPosition in the example activity, 20 and 40.
				WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
				System.out.println("== ad window over " + activity.getClass().getSimpleName() + " at "
						+ params.x + "," + params.y + " ==");
				Start.print(window, "");
				// The close control ends the show.
				((ViewGroup) window).getChildAt(1).performClick();
			}
			// Closing the ad ends the show, so this prints true when an ad was shown and closed.
			System.out.println("can show next: " + CpManager.getInstance().canShowNextCp(activity));
		}
	}
}
