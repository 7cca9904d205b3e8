/*
 * mergeFrom takes another FrameMessage and passes its field first and this one's second to
 * mergeValue. It overwrites a field, PromptOutcome at index 0 or AlignmentMode at index 1, only
 * when the result is non-null.
 */
package unnamed;

/**
 * Two optional enum fields, PromptOutcome and AlignmentMode, which both start unset.
 */
public final class FrameMessage extends ProtoMessage {
	private static int typeId = 102023014;

	public FrameMessage() {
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
		FrameMessage other = (FrameMessage)_other;
		PromptOutcome msg1;
		AlignmentMode msg2;

		msg1 = mergeValue(other.getField(0), getField(0));
		if (msg1 != null) {
			setObject(0, (msg1 != null) ? 1 : 0, msg1);
		}

		msg2 = mergeValue(other.getField(1), getField(1));
		if (msg2 != null) {
			setObject(1, (msg2 != null) ? 1 : 0, msg2);
		}

		return this;
	}
}
