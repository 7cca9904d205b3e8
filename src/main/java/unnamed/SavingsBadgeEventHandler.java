/*
 * Bus subscriber for an open savings popup. The presenter registers it when the popup appears and
 * unregisters it on hide, so these handlers run only while the popup is shown. Most events just
 * schedule the presenter's text updater. Leaving fullscreen, a tab refresh, a load in the active
 * tab and an enabled BooleanOption close the popup.
 */
package unnamed;

final class SavingsBadgeEventHandler {
    final SavingsBadgePresenter presenter;

    SavingsBadgeEventHandler(SavingsBadgePresenter savingsBadgePresenter) {
        this.presenter = savingsBadgePresenter;
    }

    @Subscribe
    public final void onVisibilityChanged(ToolbarVisibilityEvent event) {
        if (!event.fullscreen) {
            // Hides with animation only when the toolbar change itself is not animated.
            this.presenter.hide(!event.animated);
        }
    }

    @Subscribe
    public final void onDataUpdate(CompressionModeEvent event) {
        this.presenter.updater.schedule();
    }

    @Subscribe
    public final void onPageRefresh(TabRefreshEvent event) {
        this.presenter.hide(false);
    }

    @Subscribe
    public final void onTabSwitched(LoadingStateEvent event) {
        if (event.tab.isActive()) {
            if (event.loading) {
                // A new load in the active tab closes the popup, and the text is still rescheduled
                // afterwards.
                this.presenter.hide(true);
            }
            this.presenter.updater.schedule();
        }
    }

    @Subscribe
    public final void onBadgeUpdate(ItemRef event) {
        this.presenter.updater.schedule();
    }

    @Subscribe
    public final void onBadgeRefresh(TabInfoChangedEvent event) {
        this.presenter.updater.schedule();
    }

    @Subscribe
    public final void onSettingChanged(SettingChangedEvent event) {
        switch (event.key) {
            case "obml_ad_blocking":
            case "compression_mode":
                this.presenter.updater.schedule();
                return;
            default:
                return;
        }
    }

    @Subscribe
    public final void onBadgeShow(BooleanOption event) {
        if (event.enabled) {
            this.presenter.hide(true);
        }
    }

    @Subscribe
    public final void onSavingsRefresh(StatsUpdatedEvent event) {
        this.presenter.updater.schedule();
    }
}
