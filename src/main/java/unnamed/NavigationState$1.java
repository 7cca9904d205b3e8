package unnamed;

/**
 * Runs once the app is up after a load of a saved page finished: saved pages of the old archive
 * form are moved to the current one, if any are left.
 */
final class NavigationState$1 implements Runnable {
    final NavigationState state;

    NavigationState$1(NavigationState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        if (state.finishedUrl != null) {
            ArchiveMigration.scheduleMigrationIfNeeded();
        }
    }
}
