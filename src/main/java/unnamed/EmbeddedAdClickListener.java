/*
 * Click listener for embedded video ad cards that reports the item's impression now unless the
 * item defers it, then releases its request, the same steps AdContentViewHolder.reloadAd takes.
 */
package unnamed;

import android.view.View;

final class EmbeddedAdClickListener implements View.OnClickListener {

    private final EmbeddedAdViewHolder holder;

    EmbeddedAdClickListener(EmbeddedAdViewHolder embeddedAdViewHolder) {
        this.holder = embeddedAdViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (!this.holder.content.reportsImpressionLater()) {
            this.holder.content.reportImpression();
        }
        this.holder.content.releaseRequest();
    }
}
