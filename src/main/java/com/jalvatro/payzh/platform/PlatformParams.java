/*
 * One name-value pair, both text, readable through getters only.
 */
package com.jalvatro.payzh.platform;

/**
 * 平台参数：参数名与参数值
 */
public class PlatformParams {
	private String pname;
	private String pvalue;

	public String getPname() {
		return pname;
	}

	public String getPvalue() {
		return pvalue;
	}
}
