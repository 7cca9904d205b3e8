/*
 * Special item for the sync button with a fixed id of -2. Every visibility post sends a
 * SyncRequest on the event bus, whatever the value of visible.
 */
package unnamed;

public class SyncButtonItem extends SpecialItem {
    @Override
    public final void postVisibility(boolean visible) {
        EventBus.post(new SyncRequest());
    }

    @Override
    public final long getId() {
        return -2;
    }

    @Override
    public final FavoriteViewType getViewType() {
        return FavoriteViewType.SYNC_BUTTON_VIEW_TYPE;
    }
}
