/* Stand-in for the Umeng social SDK (not served by any registry). */
package com.umeng.socialize.media;

public class UMVideo {
	protected String url;
	protected String title;
	protected UMImage thumb;

	public UMVideo(String url) {
		this.url = url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setThumb(UMImage thumb) {
		this.thumb = thumb;
	}
}
