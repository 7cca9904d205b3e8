/*
 * Posted by SwitchableAdapter.switchSource to report the first count positions of the new adapter
 * as changed; count must not exceed its size.
 */
package unnamed;

final class InsertHeadRunnable implements Runnable {
    final SwitchableAdapter owner;
    final int count;

    InsertHeadRunnable(SwitchableAdapter owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public final void run() {
        owner.observers.notifyChanged(0, owner.current.getItemList().subList(0, count));
    }
}
