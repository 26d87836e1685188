package com.jalvatro.bubblebear.promo;

/** Hears a load that failed: no ad, a download error, or no ad in time. */
public interface CpFailureListener {
	void onFailure();
}
