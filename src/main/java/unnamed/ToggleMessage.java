/*
 * Message with a single boolean at index 0. mergeFrom merges another ToggleMessage's flag with
 * this one's and writes it through setBool only when the result is non-null.
 */
package unnamed;

public final class ToggleMessage extends ProtoMessage {
	private static int typeId = -864607026;

	public ToggleMessage() {
		super(-1);

		setCachedField(0, 0, false, null);
	}

	@Override
	protected final int getTypeId() {
		return typeId;
	}

	@Override
	public final ProtoMessage mergeFrom(ProtoMessage _other) {
		ToggleMessage other = (ToggleMessage)_other;
		Boolean value;

		value = mergeValue(other.getField(0), getField(0));
		if (value != null) {
			setBool(0, 1, value);
		}

		return this;
	}
}
