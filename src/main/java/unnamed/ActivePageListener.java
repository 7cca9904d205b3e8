/*
 * Relays attach events from the single active start page to one optional listener, and keeps
 * itself registered on that page only.
 */
package unnamed;

final class ActivePageListener implements StartPageListener {
    StartPageListener listener;
    StartPageView activePage;

    @Override
    public final void onAttach(StartPageView pageView) {
        if (listener != null) {
            listener.onAttach(pageView);
        }
    }

    @Override
    public final void onAttachChanged(StartPageView pageView, boolean detached) {
        if (listener != null) {
            listener.onAttachChanged(pageView, detached);
        }
    }

    final void setActivePage(StartPageView pageView) {
        // Setting the same page again does nothing. The old page is reported detached only if it
        // was activated, and the new page attached only if it is already activated, so the
        // listener gets matching calls when the active page switches.
        if (activePage != pageView) {
            if (activePage != null) {
                activePage.removeListener(this);
                if (activePage.isActivated()) {
                    onAttachChanged(activePage, true);
                }
            }
            activePage = pageView;
            if (activePage != null) {
                activePage.addListener(this);
                if (activePage.isActivated()) {
                    onAttach(activePage);
                }
            }
        }
    }
}
