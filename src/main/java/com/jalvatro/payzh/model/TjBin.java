/*
 * Holds the full list of interstitial ad entries as one serializable object, and its fixed
 * serialVersionUID keeps serialized copies compatible.
 */
package com.jalvatro.payzh.model;

import java.io.Serializable;

/**
 * 插屏广告列表集合
 * 
 */
public class TjBin implements Serializable {

	private static final long serialVersionUID = -1078985414892187369L;
	/** 插屏广告列表 */
	private TjAtom[] DispListAll;

	// --- 以下为Get and Set方法
	public TjAtom[] getDispListAll() {
		return DispListAll;
	}

	public void setDispListAll(TjAtom[] dispListAll) {
		DispListAll = dispListAll;
	}

}
