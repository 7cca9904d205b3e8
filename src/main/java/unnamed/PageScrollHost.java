package unnamed;

/**
 * Scroll host that always acts on PageView.activeView, so an active view must exist when any
 * method is called.
 */
final class PageScrollHost implements ScrollHost {
    private PageScrollHost() {
        super();
    }

    PageScrollHost(byte marker) {
        this();
    }

    @Override
    public final void requestRender() {
        PageView.activeView.scheduleRender();
    }

    /**
     * targetY counts initialScroll; it is removed before setting the view position. Reaching the
     * top switches on auto reader mode.
     */
    @Override
    public final void scrollTo(int targetY) {
        PageView view = PageView.activeView;
        view.stopFling();
        // scrollToPosition takes the y with the top inset and takes it off again.
        view.scrollToPosition(view.zoomLevel, view.scrollOffsetX, targetY - view.initialScroll + view.topInset, false);
        if (targetY == 0) {
            AutoReaderModeController.activate(true);
        }
    }

    @Override
    public final void stopScrolling() {
        PageView.activeView.stopFling();
    }

    /**
     * The range and the position both include initialScroll, so they are on the same scale as
     * scrollTo.
     */
    @Override
    public final int getScrollRange() {
        return PageView.activeView.getMaxScrollY() + PageView.activeView.initialScroll;
    }

    @Override
    public final int getScrollPosition() {
        return PageView.activeView.scrollOffsetY + PageView.activeView.initialScroll;
    }

    @Override
    public final void onScrollReleased() {
        AutoReaderModeController.deactivate();
    }

    @Override
    public final void onDetached() {
    }
}
