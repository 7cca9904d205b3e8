/*
 * Message with a single optional Level field at index 0. mergeFrom combines another
 * AnchorMessage's value with this one's and stores the result only when it is non-null.
 */
package unnamed;

public final class AnchorMessage extends ProtoMessage {
	private static int typeId = -1923908798;

	public AnchorMessage() {
		super(-1);

		setCachedField(0, 0, false, null);
	}

	@Override
	protected final int getTypeId() {
		return typeId;
	}

	@Override
	public final ProtoMessage mergeFrom(ProtoMessage _other) {
		AnchorMessage other = (AnchorMessage)_other;
		Level msg1;

		msg1 = mergeValue(other.getField(0), getField(0));
		if (msg1 != null) {
			setObject(0, (msg1 != null) ? 1 : 0, msg1);
		}

		return this;
	}
}
