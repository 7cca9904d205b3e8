/*
 * Owner operations a tab container calls: create, activate and close tabs, and report view
 * changes.
 */
package unnamed;

import android.view.View;

public interface TabContainerCallbacks {
    Tab createTab(BrowsingMode browsingMode, Tab tab);

    void activateTab(Tab tab);

    void onTabViewChanged(View view, int i);

    void closeTab(Tab tab);
}
