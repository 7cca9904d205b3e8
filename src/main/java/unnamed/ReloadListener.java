/*
 * Callback set on items that defer their impression: when the item reports a change, the holder's
 * current item, if still bound, records its impression.
 */
package unnamed;

final class ReloadListener implements AdCallback2 {

    private final ActivityAwareViewHolder holder;

    ReloadListener(ActivityAwareViewHolder activityAwareViewHolder) {
        this.holder = activityAwareViewHolder;
    }

    @Override
    public final void onChanged() {
        ActivityAwareViewHolder holder = this.holder;
        // item2 is null after unbind, so a late callback does nothing.
        if (holder.item2 != null) {
            holder.item2.reportImpression();
        }
    }
}
