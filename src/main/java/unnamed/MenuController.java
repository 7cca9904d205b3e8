package unnamed;

import android.view.View;

/**
 * The app's main menu panel: opened over the browser from the navigation bar's menu button, and
 * closed by back, by a menu item or when another panel opens.
 */
public final class MenuController {
    public boolean isOpen;
    private final View panel;

    public MenuController(View panel) {
        this.panel = panel;
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
    }

    public final View getView() {
        return panel;
    }

    public final void open() {
        if (!isOpen && panel != null) {
            isOpen = true;
            panel.setVisibility(View.VISIBLE);
            panel.bringToFront();
        }
    }

    public final void close() {
        if (isOpen) {
            isOpen = false;
            panel.setVisibility(View.GONE);
        }
    }
}
