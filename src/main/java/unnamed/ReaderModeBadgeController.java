/*
 * Works from the active, non-closed tab of the TabManager. computeState walks a fixed priority
 * list to pick the badge, and getBadgeCount and getBadgeModel read from that tab. onPageLoaded
 * counts successful reader-mode loads in shared preferences and, on a few counts, offers the
 * reader mode snackbar after a one-second check that the tab is still current. The static
 * preference helpers are also used by ReaderModeSnackbarTask.
 */
package unnamed;

import com.opera.android.bar.badge.OmniBadgeButton;

/**
 * Computes the omnibar badge state for the current tab and offers the reader mode snackbars.
 */
public final class ReaderModeBadgeController {
    private static final String READER_MODE_SNACKBAR_SHOW_COUNT = "reader_mode_snackbar_show_count";
    /**
     * Used by ReaderModeSnackbarTask: the switch snackbar shows only when the postpone count is a
     * multiple of 5, such as 0, 5 or 10.
     */
    static final int SNACKBAR_PERIOD = 5;

    private final TabManager tabManager;
    public OmniBadgeButton badgeButton;
    public OmniCallback snackbarManager;
    Tab pendingTab;
    /**
     * Checked by ReaderModeSnackbarTask; while it is set, a run neither shows the snackbar nor
     * counts a postponement.
     */
    boolean suppressed;
    public SavingsBadgePresenter snackbar;

    /**
     * When run, refreshes the ad-block count only if the button currently shows the AdBlockingOn
     * state.
     */
    final DelayedAction delayedUpdate = new DelayedAction() {
        @Override
        public final void perform() {
            OmniBadgeButton badgeButton = ReaderModeBadgeController.this.badgeButton;
            if (badgeButton.state == BadgeState.AdBlockingOn) {
                badgeButton.updateAdBlockCount();
            }
        }

    };

    public ReaderModeBadgeController(TabManager tabManager) {
        this.tabManager = tabManager;
    }

    /**
     * With no tab, nothing is pending. A loading tab is kept in pendingTab. Otherwise the load is
     * handled now, with success meaning that reader mode was entered.
     */
    static void refreshForCurrentTab(ReaderModeBadgeController controller) {
        Tab currentTab = controller.getCurrentTab();
        if (currentTab == null) {
            controller.pendingTab = null;
        } else if (currentTab.isLoading()) {
            controller.pendingTab = currentTab;
        } else {
            controller.onPageLoaded(currentTab.isReaderModeEntered());
        }
    }

    /**
     * Checks if a tab's content will work in Reader Mode.
     *
     * @param tab The tab to query.
     * @return True if the tab should work in reader mode.
     */
    static boolean isEligibleForReaderMode(Tab tab) {
        // True only for the active tab when reader mode is supported, allowed, not excluded and
        // not yet entered.
        return tab.isActive() &&
                tab.isReaderModeSupported() &&
                tab.isReaderModeAllowed() &&
                !tab.isReaderModeExcluded() &&
                !tab.isReaderModeEntered();
    }

    static int getReaderModeEnabledCount() {
        return AppContext.getPreferences(PrefName.GENERAL).getInt("reader_mode_enabled_count", 0);
    }

    static boolean isAdBlockingActive() {
        // Ad blocking counts as active only when compression is on and the ad-blocking setting is
        // enabled.
        return AppInitializer.getSettingsManager().getCompressionMode() != CompressionMode2.NO_COMPRESSION
                && AppInitializer.getSettingsManager().isAdBlockingEnabled();
    }

    static int getSnackbarPostponeCount() {
        return AppContext.getPreferences(PrefName.GENERAL).getInt("switch_to_reader_mode_snackbar_postpone_count", 0);
    }

    static int getSnackbarShowCount() {
        return AppContext.getPreferences(PrefName.GENERAL).getInt(READER_MODE_SNACKBAR_SHOW_COUNT, 0);
    }

    static void incrementSnackbarPostponeCount() {
        // Stores the read value plus one; apply writes it in the background.
        int snackbarPostponeCount = getSnackbarPostponeCount();
        AppContext.getPreferences(PrefName.GENERAL).edit()
                .putInt("switch_to_reader_mode_snackbar_postpone_count", snackbarPostponeCount + 1).apply();
    }

    static int getSwitchSnackbarShowCount() {
        return AppContext.getPreferences(PrefName.GENERAL).getInt("switch_to_reader_mode_snackbar_show_count", 0);
    }

    public final int getBadgeCount() {
        Tab currentTab = getCurrentTab();
        // Zero when there is no usable tab.
        return currentTab != null ? currentTab.getBlockedAdsCount() : 0;
    }

    /**
     * The checks run in order and the first match wins. Facebook and AdBlockingOn are skipped when
     * oldState already holds them, so the next check decides instead. For example, with ad
     * blocking and compression on, repeated calls alternate between AdBlockingOn and
     * DataSavingsOn.
     */
    public final BadgeState computeState(BadgeState oldState) {
        final BadgeState newState;
        final Tab currentTab = getCurrentTab();
        if (currentTab == null) {
            newState = BadgeState.Gone;
        } else if (currentTab.isReaderModeSupported() && currentTab.isReaderModeAllowed() && !currentTab.isReaderModeOn()) {
            newState = BadgeState.ReaderModeOn;
        } else if (currentTab.isReaderModeSupported() && currentTab.isReaderModeAllowed() && currentTab.canTurnOffReaderMode()) {
            newState = BadgeState.ReaderModeOff;
        } else if (currentTab.hasMediaLinks()) {
            newState = BadgeState.MediaLinks;
        } else if (UrlUtils.isFacebookUrl(currentTab.getUrl()) && oldState != BadgeState.Facebook) {
            newState = BadgeState.Facebook;
        } else if (currentTab.isPrivate()) {
            newState = BadgeState.WebPage;
        } else if (isAdBlockingActive() && oldState != BadgeState.AdBlockingOn) {
            newState = BadgeState.AdBlockingOn;
        } else if (AppInitializer.getSettingsManager().getCompressionMode() != CompressionMode2.NO_COMPRESSION) {
            newState = BadgeState.DataSavingsOn;
        } else {
            newState = BadgeState.WebPage;
        }
        return newState;
    }

    /**
     * Clears pendingTab. On success it stores the incremented count, for example 1 becomes 2,
     * which is one of the counts that lead to an offer.
     */
    final void onPageLoaded(boolean success) {
        pendingTab = null;
        if (success) {
            int readerModeEnabledCount = getReaderModeEnabledCount();
            AppContext.getPreferences(PrefName.GENERAL).edit()
                    .putInt("reader_mode_enabled_count", ++readerModeEnabledCount).apply();
            switch (readerModeEnabledCount) {

                // The reader mode snackbar is only offered on these counts.
                case 2:
                case 5:
                case 7:
                case 10:
                case 15:
                case 20:
                    // No offer is made while the reader_mode setting reads true.
                    if (!AppInitializer.getSettingsManager().getBoolean("reader_mode")) {
                        Tab tab = getCurrentTab();
                        if (tab != null) {
                            // Waits one second, then checks that the same tab is still current,
                            // not fullscreen and not loading.
                            UiThreads.postDelayed(new PageCheckTask(tab) {

                                @Override
                                public final void execute() {
                                    final Tab currentTab = getCurrentTab();
                                    if (currentTab != null && this.isStillCurrent(currentTab)
                                            && !currentTab.isFullscreen() && !currentTab.isLoading()) {
                                        OmniCallback snackbarManager = ReaderModeBadgeController.this.snackbarManager;
                                        if (snackbarManager.showReaderModeSnackbar(new ReaderModePromptListener() {

                                            @Override
                                            public final void onProgress(int result) {
                                                // Called with the user's choice; a positive choice
                                                // turns the setting on before the event is posted.
                                                if (result == DialogChoice.POSITIVE) {
                                                    // Stores ON_BY_DEFAULT - 1 as the setting value when the
                                                    // snackbar is accepted.
                                                    AppInitializer.getSettingsManager().setInt("reader_mode", ReaderMode.ON_BY_DEFAULT - 1);
                                                }

                                                // Posts the choice together with the show count
                                                // stored at that moment.
                                                EventBus.post(
                                                        new Size(result, ReaderModeBadgeController.getSnackbarShowCount())
                                                );
                                            }

                                            @Override
                                            public final void onComplete() {
                                                // Adds one to the stored count each time a showing
                                                // completes.
                                                int showCount = ReaderModeBadgeController.getSnackbarShowCount();
                                                AppContext.getPreferences(PrefName.GENERAL).edit()
                                                        .putInt(READER_MODE_SNACKBAR_SHOW_COUNT, ++showCount).apply();
                                            }
                                        }, currentTab)) {
                                            // If the snackbar was shown, the count stays.
                                            // Otherwise the code below puts it back, for example
                                            // from 5 to 4, so the next successful load reaches 5
                                            // and tries again.
                                            return;
                                        }
                                    }
                                    // The snackbar was not shown, so this count does not use up an offer.
                                    AppContext.getPreferences(PrefName.GENERAL).edit()
                                            .putInt("reader_mode_enabled_count", getReaderModeEnabledCount() - 1).apply();
                                }
                            }, 1000L);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public final PageMode getBadgeModel() {
        final Tab currentTab = getCurrentTab();
        // Null when there is no usable tab.
        return currentTab == null ? null : currentTab.getPageMode();
    }

    public final Tab getCurrentTab() {
        final Tab currentTab = tabManager.getActiveTab();
        // A closed tab is treated as no tab, so callers need only a null check.
        return currentTab == null || currentTab.isClosed() ? null : currentTab;
    }

}
