/*
 * Adds the wrapped listener to the session's comment manager on activation and takes it out of
 * stateListeners on deactivation. Each call looks up the current session again.
 */
package unnamed;

/**
 * A lifecycle aware wrapper for an {@link unnamed.StateListener}.
 */
public final class StateListenerBinding extends NewsSourceAwareListener {

    private final StateListener listener;

    public StateListenerBinding(StateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onActivate() {
        AppContext.getComponent().getSession().commentManager.addStateListener(listener);
    }

    @Override
    public final void onDeactivate() {
        CommentManager session = AppContext.getComponent().getSession().commentManager;
        session.stateListeners.remove(listener);
    }
}
