/*
 * Bus subscriber that turns browser events into changes on a ReaderModeBadgeController. Tab, page
 * and setting events restart the badge button's tracking or schedule the owner's delayed badge
 * update. Badge taps toggle reader mode, open media links, or show or hide the savings popup. It
 * reads and writes the owner's pendingTab, suppressed flag, badge button and snackbar directly. A
 * loaded page that qualifies gets a reader-mode snackbar task posted one second later.
 */
package unnamed;

import android.text.TextUtils;

import com.opera.android.bar.badge.EnableSavingsSlideDialog;

public final class BadgeEventHandler {
    final ReaderModeBadgeController owner;

    public BadgeEventHandler(ReaderModeBadgeController host) {
        this.owner = host;
    }

    @Subscribe
    public final void onResetRequest(BadgeResetEvent event) {
        ReaderModeBadgeController.refreshForCurrentTab(owner);
    }

    @Subscribe
    public final void updateMode(BadgeVisibilityEvent event) {
        owner.suppressed = event.visible;
    }

    @Subscribe
    public final void onVisibilityChanged(ToolbarVisibilityEvent event) {
        if (event.fullscreen) {
            // Posted to the button's queue rather than called directly, so the pulse check runs on
            // a later turn of the queue instead of inside this event.
            owner.badgeButton.post(new Runnable() {
                @Override
                public final void run() {
                    owner.badgeButton.pulseIfNeeded();
                }
            });
        }
    }

    /**
     * Badge taps act only when there is a current tab. Both reader-mode states toggle the mode on
     * a web page that supports it. Media links open only when the tab has some. Any other state
     * toggles the savings popup.
     */
    @Subscribe
    public final void onReaderModeRequest(OmniBadgeStateView event) {
        boolean isHandled = true;
        Tab currentTab = owner.getCurrentTab();
        if (currentTab != null) {
            switch (event.state) {
                case ReaderModeOff:
                case ReaderModeOn:
                    if (currentTab.isWebPage() && currentTab.supportsReaderMode()) {
                        currentTab.toggleReaderMode();
                        // Only the ReaderModeOff state refreshes the badge right after the toggle.
                        if (event.state == BadgeState.ReaderModeOff) {
                            ReaderModeBadgeController.refreshForCurrentTab(owner);
                        }
                        // The current tab is fetched again after the toggle, and the toggle event
                        // is posted only when that tab has a non-empty URL.
                        currentTab = owner.getCurrentTab();
                        String stringId = currentTab == null ? null : currentTab.getUrl();
                        if (!TextUtils.isEmpty(stringId)) {
                            EventBus.post(new ReaderModeToggledEvent(stringId, currentTab.usesDataSavings()));
                            break;
                        }
                        return;
                    }
                    break;
                case MediaLinks:
                    if (currentTab.hasMediaLinks()) {
                        currentTab.showMediaLinks();
                        break;
                    }
                    return;
                default:
                    SavingsBadgePresenter savingsBadgePresenter = owner.snackbar;
                    if (savingsBadgePresenter.isShown) {
                        savingsBadgePresenter.hide(true);
                    } else {
                        // The popup opens only for the data-savings, ad-blocking and Facebook
                        // display states. For any other state the savings prompt dialog is offered
                        // instead, if it finds it is needed.
                        boolean shouldShow;
                        switch (savingsBadgePresenter.badgeButton.getDisplayState()) {
                            case DataSavingsOn:
                            case AdBlockingOn:
                            case Facebook:
                                shouldShow = true;
                                break;
                            default:
                                shouldShow = false;
                                break;
                        }
                        if (shouldShow) {
                            PopupShowerProvider.getPopupShower(savingsBadgePresenter.badgeButton.getContext()).show(savingsBadgePresenter);
                        } else {
                            isHandled = false;
                        }
                    }
                    if (!isHandled) {
                        EnableSavingsSlideDialog.showSavingsPromptIfNeeded(owner.badgeButton.getContext());
                        return;
                    }
                    return;
            }
        }
    }

    @Subscribe
    public final void onPageFinished(PageFinishedEvent event) {
        if (event.tab.isActive()) {
            owner.badgeButton.resumeTracking();
        }
    }

    @Subscribe
    public final void onPageRefresh(TabRefreshEvent event) {
        owner.badgeButton.resumeTracking();
    }

    @Subscribe
    public final void onTabSwitched(LoadingStateEvent event) {
        owner.badgeButton.resumeTracking();
        // A finished, error-free load of the pending tab reports its data-savings mode to the
        // owner. Otherwise a fully loaded web page outside reader mode clears pendingTab and, if
        // eligible, gets the snackbar task after 1000 ms.
        if (event.tab == owner.pendingTab && !event.loading && !event.tab.isError()) {
            owner.onPageLoaded(event.tab.usesDataSavings());
        } else if (!event.loading && !event.tab.isError() && event.tab.isWebPage() && event.tab.isLoaded() && !event.tab.isReaderMode()) {
            ReaderModeBadgeController host = owner;
            Tab tab = event.tab;
            host.pendingTab = null;
            if (ReaderModeBadgeController.isEligibleForReaderMode(tab)) {
                UiThreads.postDelayed(new ReaderModeSnackbarTask(host, tab), 1000L);
            }
        }
    }

    @Subscribe
    public final void onPageRevisit(PageRevisitEvent event) {
        if (event.tab.isActive()) {
            owner.badgeButton.resumeTracking();
        }
    }

    @Subscribe
    public final void onTabClosed(TabClosedEvent event) {
        // Dropping the closed tab keeps a later load event from matching it in onTabSwitched.
        if (event.tab == owner.pendingTab) {
            owner.pendingTab = null;
        }
    }

    @Subscribe
    public final void onBadgeUpdate(ItemRef event) {
        // Only changes to the current tab schedule a badge update; events for other tabs are
        // ignored.
        if (event.item == owner.getCurrentTab()) {
            owner.delayedUpdate.schedule();
        }
    }

    @Subscribe
    public final void onBadgeRefresh(TabInfoChangedEvent event) {
        if (event.tab == owner.getCurrentTab()) {
            owner.delayedUpdate.schedule();
        }
    }

    @Subscribe
    public final void onSettingChanged(SettingChangedEvent event) {
        if (event.key.equals("obml_ad_blocking") || event.key.equals("compression_mode")) {
            owner.badgeButton.resumeTracking();
        }
    }

    @Subscribe
    public final void onSavingsRefresh(StatsUpdatedEvent event) {
        owner.delayedUpdate.schedule();
    }
}
