/*
 * Long-click handler that delegates to the owning NavigationBarView's onMenuClick and returns
 * whether that call consumed the press.
 */
package unnamed;

import android.view.View;

final class ToolBarLongClickListener implements android.view.View.OnLongClickListener {
    private final NavigationBarView owner;

    ToolBarLongClickListener(NavigationBarView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(final View v) {
        return owner.onMenuClick();
    }
}
