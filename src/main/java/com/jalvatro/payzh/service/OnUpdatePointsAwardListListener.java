/*
 * No-argument callback asking the implementer to refresh its points-wall list.
 */
package com.jalvatro.payzh.service;

/**
 * 积分墙列表需要刷新时的回调
 */
public interface OnUpdatePointsAwardListListener {
	public void updatePointsList();
}
