/*
 * Answers every load-state callback with a no-op, so load events are ignored.
 */
package com.duapps.ad;

final class EmptyAdLoadCallback implements AdLoadStateListener {

	@Override
	public final void onLoadStart() {

	}

	@Override
	public final void onLoadError(int errorCode, String msg) {

	}

	@Override
	public final void onLoadFinish() {

	}
}
