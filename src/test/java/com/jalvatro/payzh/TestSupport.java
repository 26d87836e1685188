package com.jalvatro.payzh;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** Helpers shared by the tests: waiting on background work, config files, logged lines. */
public class TestSupport {

	/** Runs the main looper until the condition holds (background threads included), at most 10 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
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

	/** Whether a logged message under that tag contains the text */
	public static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** A small PNG file's bytes */
	public static byte[] png() throws Exception {
		return Files.readAllBytes(new File("src/main/res/drawable/ic_default.png").toPath());
	}
}
