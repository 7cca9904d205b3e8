package unnamed;

import android.support.v4.view.ViewPager;

/**
 * Closes any open menu when the user moves to another page.
 */
final class PagerPageListener extends ViewPager.SimpleOnPageChangeListener {
    final SyncedPagerFragment owner;

    PagerPageListener(SyncedPagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int page) {
        // An open menu of the action bar closes when another page is selected.
        if (!this.owner.isDetached()) {
            MenuActionItem action = this.owner.controller.getActiveAction();
            if (action != null) {
                action.hasMenu();
            }
        }
    }
}
