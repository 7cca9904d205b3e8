/*
 * Message with two optional enum fields, an ActionTarget at index 0 and an ActionType at index 1;
 * mergeFrom folds another ActionMessage in field by field, and each setter writes a single field
 * by its fixed index.
 */
package unnamed;

public final class ActionMessage extends ProtoMessage {
	private static int typeId = -1882255270;

	public ActionMessage() {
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
		ActionMessage other = (ActionMessage)_other;
		ActionTarget msg1;
		ActionType msg2;

		// The other message's value goes first and this one's second; a null merge result leaves
		// the field as it was.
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

	// getters and setters

	public final void setType(ActionType value) {
		// A null value is passed with 0 instead of 1.
		setObject(1, (value != null) ? 1 : 0, value);
	}

	public final void setTarget(ActionTarget value) {
		setObject(0, (value != null) ? 1 : 0, value);
	}
}
