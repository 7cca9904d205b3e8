/*
 * Handles the first BooleanTabEvent after scheduleInitialReset. It clears all savings through AUTO
 * and clears the pending flag. It then unregisters itself and nulls the static field, so the stats
 * getters stop reporting 0.
 */
package unnamed;

final class InitialSavingsResetHandler {

    InitialSavingsResetHandler() {}

    @Subscribe
    @SuppressWarnings("unused")
    public void onInitialSavingsReset(BooleanTabEvent e) {
        CompressionStats.applyAutoCompression();
        AppInitializer.getSettingsManager().setInt("pending_initial_savings_reset", 0);
        EventBus.unregister(CompressionStats.initialResetTask);
        CompressionStats.initialResetTask = null;
    }
}
