/*
 * Event-bus subscribers keep the gallery controller in step with route and tab events, and most
 * act only when the owner's state equals 2. Route events run under the renderer's monitor and
 * either hide and tear down the gallery, or queue one zoom-in task, or tear it down when the state
 * is 3. Tab add and close events change the shared tab list under its write lock and then scroll
 * the gallery to the affected position. A URL event refreshes the selection only for the current
 * tab.
 */
package unnamed;

final class PlayerEventHandler2 {
    final TabGalleryController2 owner;

    PlayerEventHandler2(final TabGalleryController2 owner) {
        this.owner = owner;
    }

    @Subscribe
    public final void onStateEvent(final RouteSpan event) {
        // The monitor keeps the state checks and the loaded flag change together, so other code
        // locking the same renderer object cannot interleave with them.
        synchronized (owner.view.glRenderer) {
            if (owner.animationController.owner.state == 2 && event.to == TabKind.None) {
                TabGalleryController2.markHidden(owner.animationController.owner);
                TabGalleryController2.tearDownGallery(owner.animationController.owner);
            } else {
                // The loaded flag lets only one zoom-in task be queued, and the state is set from
                // event.from before the task is queued so that the task can see it.
                if (owner.animationController.owner.state == 2 && !owner.animationController.loaded) {
                    owner.animationController.state.set(event.from);
                    owner.animationController.loaded = true;
                    owner.animationController.owner.view.queueEvent(new GalleryZoomInTask(owner.animationController));
                }

                if (owner.animationController.owner.state == 3) {
                    TabGalleryController2.tearDownGallery(owner.animationController.owner);
                }
            }
        }
    }

    @Subscribe
    public final void onPageReady(final StateEvent event) {
        if (owner.state == 2) {
            owner.thumbnailManager.refreshTabs(true);
        }
    }

    @Subscribe
    public final void onItemSelected(final TabAddedEvent event) {
        if (owner.state == 2) {
            // beginBatch and endBatch must stay paired, and this branch is the only path between
            // them.
            AnimationClock2.beginBatch();

            final TabList thumbnailManager = owner.thumbnailManager;
            final Tab tab = event.tab;

            thumbnailManager.runWriteLocked(new SelectTabTask(thumbnailManager, tab));

            // When the owner is locked, the list selection still changes but the private flag and
            // the scroll position are left alone.
            if (!owner.isLocked) {
                owner.isPrivate = event.tab.getBrowsingMode() == BrowsingMode.Private;
                owner.scrollToPosition(TabGalleryController2.getTabStack(owner).indexOfTab(event.tab));
            }

            AnimationClock2.endBatch();
        }
    }

    @Subscribe
    public final void onItemRemoved(final TabClosedEvent event) {
        final int pos;

        try {
            // The index lookup, the currentIndex read and the scroll task all use one write lock,
            // so the list cannot change between them; an early return still unlocks in finally.
            owner.thumbnailManager.lock.writeLock().lock();

            final int index = owner.thumbnailManager.indexOfTab(event.tab);

            // If the tab is not in the list or the state is not 2, the method returns and pos is
            // never used.
            if (owner.state != 2 || index == -1) {
                return;
            }

            int offset;

            if (owner.isExiting) {
                offset = 0;
            } else {
                offset = owner.thumbnailManager.currentIndex;
            }

            // Removing a tab before the focus shifts the focus back by one: with currentIndex 3
            // and the closed tab at 1, offset becomes 2.
            if (offset > 0 && index < offset) {
                --offset;
            }

            if (offset == TabGalleryController2.getTabStack(owner).getTotalCount() - 1 || offset == TabGalleryController2.getTabStack(owner).getTotalCount()) {
                owner.animationController.deceleration.stop();
            }

            // With 5 tabs an offset of 5 gives pos 4.
            pos = Math.min(offset, TabGalleryController2.getTabStack(owner).getTotalCount() - 1);

            final TabList thumbnailManager = owner.thumbnailManager;
            thumbnailManager.runWriteLocked(new ScrollToTabTask(thumbnailManager, index));
        } finally {
            owner.thumbnailManager.lock.writeLock().unlock();
        }

        // The scroll runs after the write lock is released.
        owner.scrollToPosition(pos);
    }

    @Subscribe
    public final void onItemFocused(final UrlEvent event) {
        // Tabs are compared by reference.
        if (owner.getCurrentTab() == event.tab) {
            owner.updateSelection(true);
        }
    }
}
