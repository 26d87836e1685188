/*
 * Holds the pay configuration: a switcher string and an array of pay items. The manager only
 * checks it for null before turning it into a displayed list.
 */
package com.jalvatro.payzh.model;

public class TjPayData {

	private String switcher;
	private TjPayDataItem[] platforms;

	public String getSwitcher() {
		return switcher;
	}

	public void setSwitcher(String paySwitcher) {
		this.switcher = paySwitcher;
	}

	public TjPayDataItem[] getPlatforms() {
		return platforms;
	}

	public void setPlatforms(TjPayDataItem[] payDataItemList) {
		this.platforms = payDataItemList;
	}

}
