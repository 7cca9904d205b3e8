package unnamed;

/**
 * Something a scroll bar or a drag scrolls: the page's view or the player.
 */
public interface ScrollHost {
    default void requestRender() {
    }

    void scrollTo(int targetY);

    default void stopScrolling() {
    }

    default int getScrollRange() {
        return 0;
    }

    default int getScrollPosition() {
        return 0;
    }

    default void onScrollReleased() {
    }

    default void onDetached() {
    }

    default int getRange() {
        return 0;
    }

    default void invalidate() {
    }

    default void onDragStart() {
    }

    default void onDragStop() {
    }

    default void onPressed() {
    }
}
