/*
 * Callback whose methods do nothing; AdScheduler passes it for background loads whose result is
 * not used.
 */
package com.duapps.ad;

/**
 * 一个没有任何动作的空回调
 *
 */
final class EmptyAdCallback implements AdCallback2 {
	final AdScheduler scheduler;

	EmptyAdCallback(AdScheduler scheduler) {
		this.scheduler = scheduler;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onSuccess(int resultCode, Object data) {
	}

	@Override
	public final void onError(int resultCode, String msg) {
	}
}
