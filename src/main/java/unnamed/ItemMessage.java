/*
 * Message with four optional enum fields: Level at index 0, Orientation at 1, Mode at 2 and
 * ItemFlag at 3. mergeFrom folds another ItemMessage in field by field and writes only non-null
 * merge results. Each setter writes one field at a fixed index.
 */
package unnamed;

public final class ItemMessage extends ProtoMessage {
	private static int typeId = 1705084487;

	public ItemMessage() {
		super(-1);

		setCachedField(0, 0, false, null);
		setCachedField(1, 0, false, null);
		setCachedField(2, 0, false, null);
		setCachedField(3, 0, false, null);
	}

	@Override
	protected final int getTypeId() {
		return typeId;
	}

	@Override
	public final ProtoMessage mergeFrom(ProtoMessage _other) {
		ItemMessage other = (ItemMessage)_other;
		Level msg1;
		Orientation msg2;
		Mode msg3;
		ItemFlag msg4;

		// The other message's value goes first and this one's second; a null result leaves that
		// field unchanged.
		msg1 = mergeValue(other.getField(0), getField(0));
		if (msg1 != null) {
			setObject(0, (msg1 != null) ? 1 : 0, msg1);
		}

		msg2 = mergeValue(other.getField(1), getField(1));
		if (msg2 != null) {
			setObject(1, (msg2 != null) ? 1 : 0, msg2);
		}

		msg3 = mergeValue(other.getField(2), getField(2));
		if (msg3 != null) {
			setObject(2, (msg3 != null) ? 1 : 0, msg3);
		}

		msg4 = mergeValue(other.getField(3), getField(3));
		if (msg4 != null) {
			setObject(3, (msg4 != null) ? 1 : 0, msg4);
		}

		return this;
	}

	// getters and setters

	public final void setFlag(ItemFlag value) {
		// The index, not the setter's name, picks the field: setFlag writes 3, setKind 1, setText
		// 0 and setPrice 2.
		setObject(3, (value != null) ? 1 : 0, value);
	}

	public final void setKind(Orientation value) {
		setObject(1, (value != null) ? 1 : 0, value);
	}

	public final void setText(Level value) {
		setObject(0, (value != null) ? 1 : 0, value);
	}

	public final void setPrice(Mode value) {
		// Like the other setters, this one passes 0 instead of 1 when value is null.
		setObject(2, (value != null) ? 1 : 0, value);
	}
}
