/*
 * Monitor used when no scroll template is configured; it ignores listeners and always allows ad
 * insertion.
 */
package unnamed;

final class NoOpScrollMonitor implements ScrollMonitor {
    static final ScrollMonitor NO_OP = new NoOpScrollMonitor();

    private NoOpScrollMonitor() {
    }

    @Override
    public final void addListener(ScrollStateListener2 listener) {
    }

    @Override
    public final boolean isAllowed() {
        return true;
    }
}
