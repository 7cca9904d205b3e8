/*
 * Event-bus subscriber that replaces the refresh period shared by every controller, then resets
 * this controller so the new period takes effect at once.
 */
package unnamed;

final class PeriodChangeListener {

    private final RefreshController controller;
    PeriodChangeListener(RefreshController controller) {
        this.controller = controller;
    }

    @Subscribe
    public final void onPeriodChanged(PeriodEvent event) {
        RefreshController.refreshPeriod = event.periodMillis;
        this.controller.reset();
    }

}
