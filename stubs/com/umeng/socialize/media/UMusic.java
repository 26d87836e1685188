/* Stand-in for the Umeng social SDK (not served by any registry). */
package com.umeng.socialize.media;

public class UMusic extends UMVideo {
	private String author;

	public UMusic(String url) {
		super(url);
	}

	public void setAuthor(String author) {
		this.author = author;
	}
}
