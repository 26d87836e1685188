package com.jalvatro.bubblebear.promo;

/**
 * Posted 10 s after a load starts: that load, if still running, then ends as failed.
 */
class AdLoadRunnable implements Runnable {
	private final AdLoadThread thread;

	AdLoadRunnable(AdLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		if (CpShowManager.loading && CpShowManager.loadThread == thread) {
			thread.manager.onLoadFailed();
		}
	}
}
