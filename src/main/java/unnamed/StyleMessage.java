/*
 * Message with a boolean at index 0 and a LayoutMode at index 1. mergeFrom writes the boolean
 * through setBool and the enum through setObject, each only when its merged value is non-null.
 */
package unnamed;

public final class StyleMessage extends ProtoMessage {
	private static int typeId = -1355584448;

	public StyleMessage() {
		super(-1);

		setCachedField(0, 0, false, null);
		setCachedField(1, 0, false, null);
	}

	@Override
	protected final int getTypeId() {
		return typeId;
	}

	@Override
	public final ProtoMessage mergeFrom(ProtoMessage _other) {
		StyleMessage other = (StyleMessage)_other;
		Boolean value;
		LayoutMode msg1;

		value = mergeValue(other.getField(0), getField(0));
		if (value != null) {
			setBool(0, 1, value);
		}

		msg1 = mergeValue(other.getField(1), getField(1));
		if (msg1 != null) {
			setObject(1, (msg1 != null) ? 1 : 0, msg1);
		}

		return this;
	}
}
