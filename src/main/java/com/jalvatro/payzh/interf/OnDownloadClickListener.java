package com.jalvatro.payzh.interf;

import com.jalvatro.payzh.model.TjAtom;

/**
 * 广告点击事件回调接口
 */
public interface OnDownloadClickListener {
	/**
	 * Receives the ad atom whose download was requested by a click.
	 */
	public void download(TjAtom adAtom);
}
