package unnamed;

import android.view.View;

import com.opera.android.OperaMenu;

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
        if (panel instanceof OperaMenu && panel.getContext() instanceof BrowserActivity) {
            // The main menu acts on the activity that shows it and on its tabs.
            BrowserActivity activity = (BrowserActivity) panel.getContext();
            ((OperaMenu) panel).tabManager = activity.tabManager;
            ((OperaMenu) panel).setMenuListener(new MainMenuListener(activity));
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
            if (panel instanceof OperaMenu) {
                // The main menu shows the state of the moment: night mode, data savings, the tab.
                OperaMenu operaMenu = (OperaMenu) panel;
                operaMenu.updateNightMode();
                operaMenu.updateDataSavings(true);
                OperaMenu.updateTabState(operaMenu);
                EventBus.post(new MenuHolder(operaMenu));
            }
        }
    }

    public final void close() {
        if (isOpen) {
            isOpen = false;
            panel.setVisibility(View.GONE);
        }
    }
}
