/*
 * Runs every queued task on one shared single-thread executor, so downloads go one at a time in
 * the order they are sent. init must run before execute, since execute uses the executor init
 * creates.
 */
package com.jalvatro.bubblebear.promo.download;

import android.content.Context;

import com.jalvatro.bubblebear.promo.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the downloads, one after another, on a thread of its own.
 */
public class DownloadHelper {
	private static ExecutorService executor;

	public static synchronized void init(Context context) {
		if (executor == null) {
			executor = Executors.newSingleThreadExecutor();
		}
	}

	public static synchronized void execute(Runnable task) {
		executor.execute(task);
	}

	/**
	 * Downloads the request's address to its file; false when it fails.
	 */
	public static boolean download(DownloadRequest request) {
		File file = request.getFile();
		// Bytes go to a ".part" file beside the target and are renamed into place only after the
		// copy completes, so the target name appears with the whole file or not at all.
		File part = new File(file.getPath() + ".part");
		try {
			file.getParentFile().mkdirs();
			InputStream in = new URL(request.getUrl()).openStream();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
				out.close();
			}
			// A failed rename also counts as a failed download.
			return part.renameTo(file);
		} catch (Exception e) {
			LogUtil.log("download failed: " + request.getUrl() + " " + e);
			// Drops the partial file so a later attempt starts from nothing.
			part.delete();
			return false;
		}
	}
}
