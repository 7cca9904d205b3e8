/*
 * Runnable that makes the fragment manager execute its pending work when run.
 */
package unnamed;

final class KzClosure implements Runnable {
    final FragmentManagerCore manager;

    KzClosure(FragmentManagerCore manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        this.manager.executePending();
    }
}
