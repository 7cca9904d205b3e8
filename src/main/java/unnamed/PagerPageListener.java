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
        if (!this.owner.isDetached() && this.owner.menuController.getActiveMenu() != null) {
            this.owner.menuController.getActiveMenu().dismiss();
        }
    }
}
