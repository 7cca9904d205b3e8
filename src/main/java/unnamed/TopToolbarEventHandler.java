package unnamed;

import com.opera.android.bar.TopToolbarContainer;

public final class TopToolbarEventHandler {

    final TopToolbarContainer container;

    public TopToolbarEventHandler(TopToolbarContainer container) {
        this.container = container;
    }

    @Subscribe
    public final void onToolbarToggle(NavigationCommand event) {
        // Any command other than HIDDEN marks the toolbar as pending visible.
        TopToolbarContainer.setPendingVisible(container, event.command != NavigationCommandType.HIDDEN);
        // If the toolbar is hidden, toggle posts a hidden event again rather than showing it.
        if (!AutoReaderModeController.isActive()) {
            AutoReaderModeController.toggle();
        }
    }

}
