/*
 * Delayed check that offers the switch-to-reader-mode snackbar for a tab. The tab must still be
 * current and eligible, not fullscreen, not loading and not suppressed. The task shares the
 * postpone and show counters with ReaderModeBadgeController. Accepting a switch enters reader mode
 * and resets the postpone count; any other result adds one.
 */
package unnamed;

final class ReaderModeSnackbarTask extends PageCheckTask {

    final ReaderModeBadgeController owner;

    ReaderModeSnackbarTask(final ReaderModeBadgeController owner, final Tab tab) {
        super(tab);
        this.owner = owner;
    }

    @Override
    public final void execute() {
        final Tab currentTab = owner.getCurrentTab();
        // If any check fails, nothing is counted, so an ineligible run does not move toward the
        // next showing.
        if (currentTab != null && this.isStillCurrent(currentTab) && ReaderModeBadgeController.isEligibleForReaderMode(currentTab)
                && !currentTab.isFullscreen() && !owner.suppressed && !currentTab.isLoading()) {
            // Show the snackbar only when the postpone count is a multiple of SNACKBAR_PERIOD; otherwise postpone again.
            if (ReaderModeBadgeController.getSnackbarPostponeCount() % ReaderModeBadgeController.SNACKBAR_PERIOD == 0) {
                OmniCallback snackbarManager = owner.snackbarManager;
                snackbarManager.showSwitchToReaderModeSnackbar(new ProgressReporter() {

                    @Override
                    public final void onUpdate(int result) {
                        // The tab is read again when the user answers, and reader mode is entered
                        // only if that tab is eligible then.
                        final Tab currentTab2 = owner.getCurrentTab();

                        if ((result == SwitchReaderModeOption.SWITCH_ONCE || result == SwitchReaderModeOption.SWITCH_AND_REMEMBER) && currentTab2 != null
                                && ReaderModeBadgeController.isEligibleForReaderMode(currentTab2)) {
                            // Marks the tab as pending, as refreshForCurrentTab does for a loading
                            // tab.
                            owner.pendingTab = currentTab2;
                            currentTab2.enterReaderMode();

                            AppContext.getPreferences(PrefName.GENERAL).edit()
                                    .putInt("switch_to_reader_mode_snackbar_postpone_count", 0).apply();
                        } else {
                            ReaderModeBadgeController.incrementSnackbarPostponeCount();
                        }

                        // Posts the result together with the switch show count stored at that
                        // moment.
                        EventBus.post(
                                new Extent(result, ReaderModeBadgeController.getSwitchSnackbarShowCount())
                        );
                    }

                    @Override
                    public final void onFinished() {
                        int switchToReaderModeSnackbarShowCount = ReaderModeBadgeController.getSwitchSnackbarShowCount();
                        AppContext.getPreferences(PrefName.GENERAL).edit()
                                .putInt("switch_to_reader_mode_snackbar_show_count", ++switchToReaderModeSnackbarShowCount).apply();
                    }

                }, currentTab);
            } else {
                // Counts 1 to 4 each add one here, so after a decline the fifth eligible run shows
                // the snackbar again.
                ReaderModeBadgeController.incrementSnackbarPostponeCount();
            }
        }
    }
}
