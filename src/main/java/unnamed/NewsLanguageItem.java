package unnamed;

/**
 * Adapter item that represents the news language card.
 */
public final class NewsLanguageItem extends VisibleItem {
    public static final int TYPE_ID = IdGenerator.nextId();
    /**
     * Null while no card is attached; every call checks it.
     */
    LanguageCardCallback callback;

    /**
     * Sets the callback for receiving events about visibility of item.
     *
     * @param callback new callback for receiving event about visibility of item
     */
    public final void setCallback(LanguageCardCallback callback) {
        this.callback = callback;
        // if already on screen, the item was shown before the callback was set
        if (this.callback != null && ready) {
            this.callback.onVisibilityChanged(true);
        }
    }

    @Override
    public final void onActivated() {
        super.onActivated();
        if (callback != null) {
            callback.onVisibilityChanged(true);
        }
    }

    @Override
    public final void onDeactivated() {
        super.onDeactivated();
        if (callback != null) {
            callback.onVisibilityChanged(false);
        }
    }

    @Override
    public final int computeViewType() {
        return TYPE_ID;
    }
}
