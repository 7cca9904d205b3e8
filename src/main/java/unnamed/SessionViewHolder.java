/*
 * Holder for the session row: it shows the progress view while the prompt preference is set, and
 * otherwise registers with the content store's refresh listeners. updatePriority toggles that
 * registration, and onComplete calls it again after each refresh, so a registered holder removes
 * itself on the next completed refresh.
 */
package unnamed;

import android.view.View;

final class SessionViewHolder extends BaseItemHolder implements RefreshListener2 {
    SessionItem item;
    /**
     * True while this holder is in the content store's refresh listeners.
     */
    private boolean isBound;
    private final View progressView;

    SessionViewHolder(View view) {
        super(view);
        this.progressView = view.findViewById(R.id.time_spent_label);
    }

    final void updatePriority() {
        if (this.item != null) {
            boolean isPromptOpenFollowingVideos = this.item.isPromptPending();
            this.progressView.setVisibility(isPromptOpenFollowingVideos ? View.VISIBLE : View.GONE);
            // Trace: not pending and unregistered adds the holder; any later call while
            // registered, pending or not, removes it.
            if (isPromptOpenFollowingVideos || this.isBound) {
                if (!this.isBound) {
                    return;
                }
                this.item.removeListener(this);
                this.isBound = false;
                return;
            }
            this.item.session.contentStore.refreshListeners.add(this);
            this.isBound = true;
        }
    }

    @Override
    protected final void onUnbind() {
        super.onUnbind();
        // Assumes bind ran first, since item is used before being cleared.
        this.item.removeListener(this);
        this.item = null;
        this.isBound = false;
    }

    @Override
    public final void onComplete() {
        if (this.item != null) {
            updatePriority();
        }
    }

    @Override
    public final void layoutItem(int i, int i2, int i3, int i4) {
    }

    @Override
    protected final void bind(AdapterItem adapterItem) {
        super.bind(adapterItem);
        this.item = (SessionItem) adapterItem;
        updatePriority();
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (SessionViewHolder.this.item != null) {
                    SessionViewHolder.this.item.openFeed();
                    SessionViewHolder.this.updatePriority();
                }
            }
        });
    }
}
