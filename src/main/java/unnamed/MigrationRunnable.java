/*
 * Runnable that performs the archive migration check each time it runs.
 */
package unnamed;

public final class MigrationRunnable implements Runnable {
    @Override
    public final void run() {
        ArchiveMigration.scheduleMigrationIfNeeded();
    }
}
