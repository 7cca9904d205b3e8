/*
 * Click listener that, on any click, runs AdContentViewHolder.reloadAd for the ad item captured at
 * bind time.
 */
package unnamed;

import android.view.View;

final class AdItemClickListener implements View.OnClickListener {

    private final AdAdapterItem adItem;

    AdItemClickListener(AdAdapterItem adItem) {
        this.adItem = adItem;
    }

    @Override
    public final void onClick(View view) {
        AdContentViewHolder.reloadAd(this.adItem);
    }
}
