/* Stand-in for the Umeng social SDK (not served by any registry). */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	private String url;

	public UMImage(Context context, String url) {
		this.url = url;
	}
}
