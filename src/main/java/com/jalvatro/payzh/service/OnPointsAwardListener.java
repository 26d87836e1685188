/*
 * Callback that receives the points computed when a points-wall app is installed.
 */
package com.jalvatro.payzh.service;

/**
 * 安装积分墙应用后获得金币的回调
 */
public interface OnPointsAwardListener {
	public void receivePoints(int points);
}
