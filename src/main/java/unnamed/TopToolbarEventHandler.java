package unnamed;

import com.opera.android.bar.TopToolbarContainer;

public final class TopToolbarEventHandler {

    final TopToolbarContainer container;

    public TopToolbarEventHandler(TopToolbarContainer container) {
        this.container = container;
    }

    @Subscribe
    public final void onToolbarToggle(NavigationCommand event) {
        // Any find-in-page command other than CLOSE marks the toolbar as pending visible.
        container.pendingVisible = event.command != FindCommand.CLOSE;
        // If the toolbar is hidden, toggle posts a hidden event again rather than showing it.
        if (!AutoReaderModeController.isActive()) {
            AutoReaderModeController.toggle();
        }
    }

}
