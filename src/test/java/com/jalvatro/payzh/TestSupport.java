package com.jalvatro.payzh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jalvatro.payzh.conf.BaseConf;
import com.jpay.sdk.JPay;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMSocialService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import adserver.AdServerStandIn;

/**
 * Base of the tests: a clean picture and APK cache, the stand-ins back to their defaults, a file
 * server on 127.0.0.1 for images and APKs, and helpers for background work and config.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
	private static File served;
	private static AdServerStandIn server;

	@Before
	public void cleanStorage() {
		delete(new File(BaseConf.SAVE_PATH_ROOT));
	}

	@After
	public void resetStandIns() {
		System.clearProperty(MobclickAgent.CONFIG_URL_PROPERTY);
		JPay.setResultCode(JPay.UNPAID);
		UMSocialService.setResultCode(UMSocialService.NOT_AUTHORISED);
	}

	/** The address of a file served on 127.0.0.1: "big.png", "icon.png" and "<pkg>.apk" are there. */
	public static synchronized String url(String name) throws Exception {
		if (server == null) {
			served = Files.createTempDirectory("served").toFile();
			server = new AdServerStandIn(served);
		}
		serve(name, name.endsWith(".png") ? png() : "apk".getBytes("UTF-8"));
		return server.getUrl() + name;
	}

	public static void serve(String name, byte[] body) throws Exception {
		Files.write(new File(served, name).toPath(), body);
	}

	public static Activity activity() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** An ad atom's JSON, with its files served */
	public static String atom(String pkg, String name, int coin) throws Exception {
		return "{\"AppName\":\"" + name + "\",\"PackageName\":\"" + pkg + "\",\"DownloadUrl\":\""
				+ url(pkg + ".apk") + "\",\"BigImageUrl\":\"" + url("big.png") + "\",\"IconUrl\":\""
				+ url("icon.png") + "\",\"PDesc\":\"about " + name + "\",\"Coin\":" + coin + "}";
	}

	/** A TjBin JSON of these atoms */
	public static String bin(String... atoms) {
		return "{\"DispListAll\":[" + String.join(",", atoms) + "]}";
	}

	/** A PlatformBoss JSON with one platform of that name */
	public static String platforms(String switcher, String name) {
		return "{\"switcher\":\"" + switcher + "\",\"platforms\":[{\"name\":\"" + name
				+ "\",\"percent\":100}]}";
	}

	public static void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/**
	 * Runs the main looper, its clock moving as the real one, until the condition holds (background
	 * threads included), at most 10 s.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in 10 s");
			}
			Thread.sleep(20);
		}
	}

	/** Points the online-config stand-in at a file holding these parameters (name, value, ...). */
	public static void onlineConfig(String... nameValues) throws Exception {
		JSONObject json = new JSONObject();
		for (int i = 0; i < nameValues.length; i += 2) {
			json.put(nameValues[i], nameValues[i + 1]);
		}
		File file = File.createTempFile("online-config", ".json");
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		out.write(json.toString().getBytes("UTF-8"));
		out.close();
		System.setProperty(MobclickAgent.CONFIG_URL_PROPERTY, file.toURI().toString());
	}

	/** Whether a message logged under that tag contains the text */
	public static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** The next activity the activity started, or null */
	public static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The views of that type under the view, in order */
	public static <T extends View> List<T> find(View view, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(find(((ViewGroup) view).getChildAt(i), type));
			}
		}
		return found;
	}

	public static byte[] png() throws Exception {
		return Files.readAllBytes(new File("src/main/res/drawable/ic_default.png").toPath());
	}

	public static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
