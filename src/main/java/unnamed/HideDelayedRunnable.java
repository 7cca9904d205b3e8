/*
 * Runs two seconds after a touch fade-in ends. It fades the target out over 500ms, but only when
 * the controller is enabled and not persistent. HideAnimatorListener then sets the target GONE.
 */
package unnamed;

final class HideDelayedRunnable implements Runnable {
    final TouchAnimatorListener listener;

    HideDelayedRunnable(final TouchAnimatorListener mListener){
        this.listener = mListener;
    }

    @Override
    public final void run() {
        if (!listener.owner.owner.persistent && listener.owner.owner.enabled) {
            listener.owner.owner.target.animate().alpha(0).setDuration(500).setListener(new HideAnimatorListener(listener.owner.owner));
        }
    }
}
