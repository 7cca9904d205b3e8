/*
 * Combines two view-transition holders built by factories. start builds one from enteringFragment
 * and runs its exit chain, then builds the other from exitingFragment and runs its enter chain,
 * both on this transition. finish resets whichever holders exist, so it also works if start never
 * ran.
 */
package unnamed;

final class PairedTransition<Out extends ViewTransition, In extends ViewTransition> extends Transition {
    private final TransitionStateFactory<Out> outFactory;
    private final TransitionStateFactory<In> inFactory;
    private Out outgoing;
    private In incoming;

    PairedTransition(TransitionStateFactory<Out> outFactory, TransitionStateFactory<In> inFactory) {
        this.outFactory = outFactory;
        this.inFactory = inFactory;
    }

    @Override
    protected final void start() {
        outgoing = outFactory.create(enteringFragment);
        incoming = inFactory.create(exitingFragment);
        outgoing.exit(this);
        incoming.enter(this);
    }

    @Override
    protected final void finish() {
        if (outgoing != null) {
            outgoing.finish();
        }
        if (incoming != null) {
            incoming.finish();
        }
    }
}
