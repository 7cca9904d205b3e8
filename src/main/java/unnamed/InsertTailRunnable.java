/*
 * Reports every position from position to the end of the new adapter as inserted, used when it is
 * longer than the old one.
 */
package unnamed;

final class InsertTailRunnable implements Runnable {
    final SwitchableAdapter owner;
    final int position;

    InsertTailRunnable(SwitchableAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        owner.observers.notifyInserted(position, owner.current.getItemList()
                .subList(position, owner.current.getSize()));
    }
}
