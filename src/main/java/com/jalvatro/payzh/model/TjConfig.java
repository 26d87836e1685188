package com.jalvatro.payzh.model;

/**
 * 广告配置信息类
 *
 * Every field is kept as a string as received. OnOff values pass through AppTools.isOne before a
 * phase shows an ad. Type values are matched against TjType names ignoring case.
 */
public class TjConfig {
	/** 启动开关 */
	private String StartOnOff;
	/** 每天展示次数 */
	private String StartDispNum;
	/**
	 * 广告类型，插屏类型：FullScreen_Jalvatro FullScreen_Image Table_Jalvatro Table_Exit
	 */
	private String StartType;
	/** 退出开关 */
	private String QuitOnOff;
	/** 每天展示次数 */
	private String QuitDispNum;
	/** 广告类型，Table_Exit为列表广告，其它为插屏广告 */
	private String QuitType;
	/** 闯关开关 */
	private String PassOnOff;
	/** 每天展示次数 */
	private String PassDispNum;
	/** 广告类型，Table_Exit为列表广告，其它为插屏广告 */
	private String PassType;
	/** 暂停开关 */
	private String PauseOnOff;
	/** 每天展示次数 */
	private String PauseDispNum;
	/** 广告类型，Table_Exit为列表广告，其它为插屏广告 */
	private String PauseType;
	/** 其它开关 */
	private String OtherOnOff;
	/** 每天展示次数 */
	private String OtherDispNum;
	/** 广告类型，Table_Exit为列表广告，其它为插屏广告 */
	private String OtherType;

	// 以下为Get And Set 方法

	/**
	 * StartOnOff also gates both pay screens in JalvatroBaseManager.
	 */
	public String getStartOnOff() {
		return StartOnOff;
	}

	public void setStartOnOff(String startOnOff) {
		StartOnOff = startOnOff;
	}

	/**
	 * JalvatroBaseManager never reads the DispNum values.
	 */
	public String getStartDispNum() {
		return StartDispNum;
	}

	public void setStartDispNum(String startDispNum) {
		StartDispNum = startDispNum;
	}

	public String getStartType() {
		return StartType;
	}

	public void setStartType(String startType) {
		StartType = startType;
	}

	public String getQuitOnOff() {
		return QuitOnOff;
	}

	public void setQuitOnOff(String quitOnOff) {
		QuitOnOff = quitOnOff;
	}

	public String getQuitDispNum() {
		return QuitDispNum;
	}

	public void setQuitDispNum(String quitDispNum) {
		QuitDispNum = quitDispNum;
	}

	/**
	 * When no single ad is chosen, only a QuitType of Table_Exit still shows an exit screen.
	 */
	public String getQuitType() {
		return QuitType;
	}

	public void setQuitType(String quitType) {
		QuitType = quitType;
	}

	public String getPassOnOff() {
		return PassOnOff;
	}

	public void setPassOnOff(String passOnOff) {
		PassOnOff = passOnOff;
	}

	public String getPassDispNum() {
		return PassDispNum;
	}

	public void setPassDispNum(String passDispNum) {
		PassDispNum = passDispNum;
	}

	public String getPassType() {
		return PassType;
	}

	public void setPassType(String passType) {
		PassType = passType;
	}

	public String getPauseOnOff() {
		return PauseOnOff;
	}

	public void setPauseOnOff(String pauseOnOff) {
		PauseOnOff = pauseOnOff;
	}

	public String getPauseDispNum() {
		return PauseDispNum;
	}

	public void setPauseDispNum(String pauseDispNum) {
		PauseDispNum = pauseDispNum;
	}

	public String getPauseType() {
		return PauseType;
	}

	public void setPauseType(String pauseType) {
		PauseType = pauseType;
	}

	public String getOtherOnOff() {
		return OtherOnOff;
	}

	public void setOtherOnOff(String otherOnOff) {
		OtherOnOff = otherOnOff;
	}

	public String getOtherDispNum() {
		return OtherDispNum;
	}

	public void setOtherDispNum(String otherDispNum) {
		OtherDispNum = otherDispNum;
	}

	public String getOtherType() {
		return OtherType;
	}

	public void setOtherType(String otherType) {
		OtherType = otherType;
	}
}
