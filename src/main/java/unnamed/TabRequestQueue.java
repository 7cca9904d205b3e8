/*
 * Queues dialogs and sheets that belong to a tab and gives PopupCoordinator only those of the
 * active tab. Switching tabs takes down the shown tab popup and retries showNext. Removing a
 * request, or all of a tab's requests, tells each dropped entry it is gone. Some dialog requests
 * are held back for a delay under the privacy policy instead of being queued.
 */
package unnamed;

import java.util.Iterator;

public final class TabRequestQueue extends BaseQueue<TabRequestEntry> {
    /**
     * While this is null, pollActiveTab returns nothing.
     */
    public Tab activeTab;
    /** How long the Facebook notifications popup is held before it is queued, in ms. */
    private static final long FACEBOOK_POPUP_DELAY_MILLIS = 3000L;

    public TabRequestQueue(PopupCoordinator controller) {
        super(controller);
    }

    /**
     * Dropped dialogs get onDismissed and dropped sheets are closed, so their owners learn the
     * entry will not be shown.
     */
    private static void dispatch(TabRequestEntry entry) {
        if (entry.kind == TabRequestKind.DIALOG) {
            entry.request.onDismissed();
        } else if (entry.kind == TabRequestKind.SHEET) {
            entry.sheet.close();
        }
    }

    /**
     * Removes and returns the oldest entry for activeTab; entries of other tabs are skipped and
     * stay queued in order.
     */
    public final TabRequestEntry pollActiveTab() {
        if (this.activeTab != null) {
            Iterator iterator = this.queue.iterator();
            TabRequestEntry entry;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                entry = (TabRequestEntry) iterator.next();
            } while (entry.tab != this.activeTab);

            iterator.remove();
            return entry;
        }
        return null;
    }

    public final void setActiveTab(Tab tab) {
        this.activeTab = tab;
        PopupCoordinator coordinator = this.controller;
        // The shown tab popup belongs to the previous tab, so it is taken down before the new
        // tab's entries are tried.
        if (coordinator.current != null) {
            coordinator.dismissCurrent();
        }

        if (tab != null) {
            coordinator.showNext();
        }
    }

    public final void enqueueSheet(SheetHolder sheet, Tab tab) {
        this.enqueue(new TabRequestEntry(tab, TabRequestKind.SHEET, null, sheet));
    }

    /**
     * Only the first matching queued entry is removed. If none is queued, the request may be on
     * screen, and in that case it is dismissed.
     */
    public final void removeRequest(DialogRequest2 request) {
        Iterator iterator = this.queue.iterator();

        while (iterator.hasNext()) {
            TabRequestEntry entry = (TabRequestEntry) iterator.next();
            // Identity comparison: only this exact request object matches.
            if (entry.kind == TabRequestKind.DIALOG && entry.request == request) {
                iterator.remove();
                dispatch(entry);
                return;
            }
        }

        PopupCoordinator coordinator = this.controller;
        if (coordinator.current != null && coordinator.current.request == request) {
            coordinator.dismissCurrent();
        }
    }

    public final void enqueueDialog(DialogRequest2 request, final Tab tab) {
        boolean skip = false;
        // The Facebook notifications popup on a Facebook URL may be held by the privacy policy
        // instead of queued.
        if (tab != null && request instanceof ToggleItem2 && UrlUtils.isFacebookUrl(tab.getUrl())) {
            // Only requests of type ToggleItem2 on tabs whose URL passes the UrlUtils check get
            // this far.
            final PrivacyPolicy policy = AppContext.getPrivacyPolicy();
            final ToggleItem2 fbRequest = (ToggleItem2) request;

            // A match means this is the re-entry from the delayed task below, so the hold ends and
            // the request is queued. Otherwise a hold needs the auto_register preference (default
            // true), an active policy and PrivacyManager enabled.
            if (policy.pendingPopup == fbRequest) {
                policy.pendingPopup = null;
            } else if (AppContext.getPreferences(PrefName.FACEBOOK_NOTIFICATIONS).getBoolean("auto_register", true)
                    && policy.active
                    && PrivacyManager.isEnabled()) {

                // A new request replaces the held one: the old one is told it was dismissed and
                // its delayed task is cancelled.
                if (policy.pendingPopup != null) {
                    policy.pendingPopup.onDismissed();
                    if (policy.pendingAction != null) {
                        UiThreads.cancel(policy.pendingAction);
                        policy.pendingAction = null;
                    }
                }

                // While the delay runs, pendingPopup marks the held request. If something clears
                // or replaces it, the task finds a different value and does nothing.
                policy.pendingPopup = fbRequest;
                // The request is kept out of the queue; unless the policy shows its own popup
                // meanwhile, the delayed task queues it for the tab.
                policy.pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        policy.pendingAction = null;
                        if (policy.pendingPopup == fbRequest) {
                            enqueueDialog(fbRequest, tab);
                        }
                    }
                };
                // Posted on the UI thread after the 3000 ms delay constant.
                UiThreads.postDelayed(policy.pendingAction, FACEBOOK_POPUP_DELAY_MILLIS);
                skip = true;
            }
        }

        if (!skip) {
            this.enqueue(new TabRequestEntry(tab, TabRequestKind.DIALOG, request, null));
        }
    }

    /**
     * Removes and dispatches every entry of the tab, but leaves a tab popup already on screen
     * alone.
     */
    public final void removeForTab(Tab tab) {
        Iterator iterator = this.queue.iterator();

        while (iterator.hasNext()) {
            TabRequestEntry entry = (TabRequestEntry) iterator.next();
            if (entry.tab == tab) {
                iterator.remove();
                dispatch(entry);
            }
        }
    }
}
