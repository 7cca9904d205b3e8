/*
 * Message with two boolean flags at indices 0 and 1. mergeFrom and setFlag both write through
 * setBool with 1 as the second argument.
 */
package unnamed;

public final class FlagPairMessage extends ProtoMessage {
	private static int typeId = 1108087206;

	public FlagPairMessage() {
		super(1);

		setCachedField(0, 0, true, null);
		setCachedField(1, 0, true, null);
	}

	@Override
	protected final int getTypeId() {
		return typeId;
	}

	@Override
	public final ProtoMessage mergeFrom(ProtoMessage _other) {
		FlagPairMessage other = (FlagPairMessage)_other;
		Boolean value;

		value = mergeValue(other.getField(0), getField(0));
		if (value != null) {
			setBool(0, 1, value);
		}

		value = mergeValue(other.getField(1), getField(1));
		if (value != null) {
			setBool(1, 1, value);
		}

		return this;
	}

	// getters and setters

	public final void setFlag(int index, boolean flag) {
		// index is passed straight through, so only 0 and 1 address the two fields set up in the
		// constructor.
		setBool(index, 1, flag);
	}
}
