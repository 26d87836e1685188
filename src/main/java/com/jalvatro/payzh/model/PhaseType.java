package com.jalvatro.payzh.model;

/**
 * 广告显示阶段类型
 *
 */
public class PhaseType {
	/** 整个App启动类型 */
	public static final int APP_PHASE_START = 1;
	/** 整个App退出类型 */
	public static final int APP_PHASE_EXIT = 2;
	/** 整个App暂停类型 */
	public static final int APP_PHASE_PAUSE = 3;
	/** 单个关卡闯过类型 */
	public static final int APP_PHASE_PASS = 4;
	/** 其它类型 */
	public static final int APP_PHASE_OTHER = 5;
	/** 全屏广告类型 */
	public static final int APP_PHASE_FULL = 6;
}
