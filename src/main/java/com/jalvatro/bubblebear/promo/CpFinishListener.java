package com.jalvatro.bubblebear.promo;

/** Hears the end of a show: its window was closed. */
public interface CpFinishListener {
	void onFinish();
}
