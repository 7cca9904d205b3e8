/*
 * Reports the positions after the new adapter's end as removed; for example, an old size of 8 and
 * a new size of 5 remove 3 items starting at 5.
 */
package unnamed;

final class RemoveTailRunnable implements Runnable {
    final SwitchableAdapter owner;
    final int oldSize;

    RemoveTailRunnable(SwitchableAdapter owner, int oldSize) {
        this.owner = owner;
        this.oldSize = oldSize;
    }

    @Override
    public final void run() {
        owner.observers.notifyRemoved(owner.current.getSize(), oldSize - owner.current.getSize());
    }
}
