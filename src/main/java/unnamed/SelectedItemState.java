package unnamed;

/**
 * Holds the chosen edition (as text) and scope from the latest suggestions value, cleared while none is
 * available.
 */
final class SelectedItemState implements ValueObserver {
	public String text;
	public EditionChoiceSource scope;

	SelectedItemState() {
	}

	@Override
	public final void onReset() {
		this.text = null;
		this.scope = null;
		// Fields are cleared before the request so stale values never outlive a reset.
		AppContext.getValueProvider().request(this);
	}

	@Override
	public final void onValueChanged(Object value) {
		Suggestions suggestions = (Suggestions) value;
		if (suggestions == null) {
			this.text = null;
			this.scope = null;
		} else {
			this.text = suggestions.language.toString();
			this.scope = suggestions.scope;
		}

	}

}
