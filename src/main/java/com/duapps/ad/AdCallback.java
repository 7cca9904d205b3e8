/*
 * Callback contract reporting the start, integer progress and finish of an operation.
 */
package com.duapps.ad;

public interface AdCallback {
	public void onStart();
	public void onProgress(int progress);
	public void onFinish();
}
