package com.jalvatro.bubblebear.promo.download;

import java.io.File;

/**
 * One file to download: its address and where it goes. The tag tells the caller which file it
 * was.
 */
public class DownloadRequest {
	private final String url;
	private final File file;
	/** Not used here: requests run one after another in the order they are sent. */
	private final int priority;
	private int tag;

	public DownloadRequest(String url, File file, int priority) {
		this.url = url;
		this.file = file;
		this.priority = priority;
	}

	public String getUrl() {
		return url;
	}

	public File getFile() {
		return file;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
}
