/*
 * Subscribes to bus events and turns them into calls on the controller's static methods. Almost
 * every path shows the toolbar, with the boolean choosing whether to animate. Only a user scroll
 * while the toolbar is shown and not suppressed hides it. The listener reads the controller's
 * active and suppressed fields directly.
 */
package unnamed;

final class AutoReaderModeBusListener {

    final AutoReaderModeController outer;

    AutoReaderModeBusListener(AutoReaderModeController outer) {
        this.outer = outer;
    }

    @Subscribe
    public final void onLoadProgress(LoadProgressEvent event) {
        if (event.progress <= 0) {
            AutoReaderModeController.activate(false);
        }
    }

    @Subscribe
    public final void onTabSwitched(TabActivatedEvent event) {
        // The argument is the animate flag, so a tab switch always shows the toolbar, and animates
        // it only when the new tab has a page.
        AutoReaderModeController.activate(event.tab.getPage() != null);
    }

    @Subscribe
    public final void onPageFinished(BooleanTabEvent event) {
        if (event.tab.isActive()) {
            if (event.enabled) {
                AutoReaderModeController.activate(true);
            }
        }
    }

    @Subscribe
    public final void onTabPinned(NavigationEvent2 event) {
        if (event.tab.isActive()) {
            AutoReaderModeController.activateIfHasPage(event.tab);
        }
    }

    @Subscribe
    public final void onVisibilityChanged(ScrollDirectionEvent event) {
        if (!event.up) {
            AutoReaderModeController.activate(false);
        }
    }

    @Subscribe
    public final void onScroll(PooledToggleEvent event) {
        if (event.scrollable) {
            if (event.enabled) {
                // Re-shows a hidden toolbar without animation; when the toolbar is already shown,
                // nothing is posted.
                if (!outer.active) {
                    AutoReaderModeController.activate(false);
                }
            } else {
                // Hide the toolbar unless it is suppressed.
                if (outer.active && !outer.suppressed && event.count > 0 && event.userScroll) {
                    AutoReaderModeController.deactivate();
                }
            }
        }

    }

}
