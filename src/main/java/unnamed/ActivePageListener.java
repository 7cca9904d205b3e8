package unnamed;

/**
 * Forwards card attach callbacks from the one active page to listener. When listener is null, the
 * callbacks are dropped.
 */
final class ActivePageListener implements StartPageListener {
    StartPageListener listener;
    PageView2 activePage;

    @Override
    public final void onAttach(PageView2 pageView) {
        if (listener != null) {
            listener.onAttach(pageView);
        }
    }

    @Override
    public final void onAttachChanged(PageView2 pageView, boolean detached) {
        if (listener != null) {
            listener.onAttachChanged(pageView, detached);
        }
    }

    final void setActivePage(PageView2 pageView) {
        // The old page is detached and reported only if it is active. The new page is attached and
        // reported only if it is active.
        if (activePage != pageView) {
            if (activePage != null) {
                activePage.removeCardListener(this);
                if (activePage.isActive()) {
                    onAttachChanged(activePage, true);
                }
            }
            activePage = pageView;
            if (activePage != null) {
                activePage.addCardListener(this);
                if (activePage.isActive()) {
                    onAttach(activePage);
                }
            }
        }
    }
}
