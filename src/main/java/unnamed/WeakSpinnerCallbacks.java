/*
 * Forwards spinner events through a weak reference, so holders of the callbacks do not keep the
 * view alive; the view's finish clears it.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakSpinnerCallbacks implements SpinnerCallbacks {
    final WeakReference<RefreshSpinnerView> spinnerRef;

    WeakSpinnerCallbacks(RefreshSpinnerView spinner) {
        this.spinnerRef = new WeakReference(spinner);
    }

    @Override
    public final void onCancel() {
        RefreshSpinnerView spinner = spinnerRef.get();
        if (spinner != null) {
            // If spinning is under way, stop it and advance at once; in either case Spinning is
            // dropped from the queue so it is skipped.
            if (spinner.states.getFirst() == DockPhase.Spinning) {
                spinner.animator.cancel();
                spinner.onDock();
            }
            spinner.states.remove(DockPhase.Spinning);
        }
    }

    @Override
    public final void onDock() {
        int index;
        RefreshSpinnerView spinner = spinnerRef.get();
        if (spinner != null) {
            // Swapping Docking for Disappearing makes the spinner fade out in place instead of
            // flying to the dock point.
            index = spinner.states.indexOf(DockPhase.Docking);
            if (index >= 0) {
                spinner.states.set(index, DockPhase.Disappearing);
            }
        }
    }
}
