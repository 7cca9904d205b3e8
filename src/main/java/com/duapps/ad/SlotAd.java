/*
 * Abstract loader that adds a public slot index to the base loader's state.
 */
package com.duapps.ad;

import android.content.Context;

public abstract class SlotAd<T> extends BaseAdLoader<T> {

	public int slotIndex;

	public SlotAd(Context context, int placementId, long createTime) {
		super(context, placementId, createTime);
	}
}
