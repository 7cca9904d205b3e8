/*
 * Deferred task that runs the listener's openSettings when the TaskPoster executes it.
 */
package unnamed;

final class OpenSettingsRunnable implements Runnable {
    final CardActionListener owner;

    OpenSettingsRunnable(CardActionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.openSettings();
    }
}
