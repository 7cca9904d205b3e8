/*
 * Deferred task that hides the controller's suggestion cards when the TaskPoster runs it.
 */
package unnamed;

final class HideCardRunnable implements Runnable {
    final CardActionListener owner;

    HideCardRunnable(CardActionListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.hideCards();
    }
}
