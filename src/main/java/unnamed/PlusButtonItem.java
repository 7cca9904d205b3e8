/*
 * Special item shown as the plus button; making it visible posts a NewPageEvent.
 */
package unnamed;

public class PlusButtonItem extends SpecialItem {
    @Override
    public final void postVisibility(final boolean b) {
        EventBus.post(new NewPageEvent());
    }

    @Override
    public final long getId() {
        // A constant -1 id, shared by every instance.
        return -1L;
    }

    @Override
    public final FavoriteViewType getViewType() {
        return FavoriteViewType.PLUS_BUTTON_VIEW_TYPE;
    }
}
