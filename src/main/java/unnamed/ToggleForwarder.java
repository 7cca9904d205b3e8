/*
 * Passes each choice to the wrapped listener first, then posts a ToggleChangedEvent that is true
 * only for DialogChoice.POSITIVE.
 */
package unnamed;

final class ToggleForwarder implements ChoiceListener {
	private final ChoiceListener delegate;

	ToggleForwarder(ChoiceListener delegate) {
		this.delegate = delegate;
	}

	@Override
	public final void onChoice(final int choice) {
		delegate.onChoice(choice);
		EventBus.post(new ToggleChangedEvent(choice == DialogChoice.POSITIVE));
	}
}
