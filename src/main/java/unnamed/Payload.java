/*
 * A message of six fields: an AdStyleKind at 0, Strings at 1 and 2, a Category at 3, a
 * PayloadMarker at 4 and an Align at 5. Index 2 is handled apart from the rest: it is seeded
 * differently, stored with marker -1 by both setText and mergeFrom, and prepareWrite requires it.
 * mergeFrom folds in another Payload field by field and keeps only non-null merged values.
 */
package unnamed;

public final class Payload extends ProtoMessage {

	private static int typeId;

	static {
		typeId = -568359306;
	}

	public Payload() {
		super(-1);
		setCachedField(0, 0, false, null);
		setCachedField(1, 0, false, null);
		// Field 2 is the only one seeded with a value, and with -1 rather than 0. The same -1 is
		// used every time field 2 is written.
		setCachedField(2, -1, false, "");
		setCachedField(3, 0, false, null);
		setCachedField(4, 0, false, null);
		setCachedField(5, 0, false, null);
	}

	@Override
	protected final int getTypeId() {
		return typeId;
	}

	@Override
	public final ProtoMessage mergeFrom(ProtoMessage protoMessage) {
		Payload payloadRhs = (Payload) protoMessage;
		AdStyleKind adStyleKind = mergeMessage(payloadRhs.getField(0),
				getField(0));
		if (adStyleKind != null) {
			setObject(0, adStyleKind != null ? 1 : 0, adStyleKind);
		}
		String anId = mergeMessage(payloadRhs.getField(1), getField(1));
		if (anId != null) {
			setObject(1, anId != null ? 1 : 0, anId);
		}
		String aRoutingKey = mergeMessage(payloadRhs.getField(2), getField(2));
		if (aRoutingKey != null) {
			// After a merge, field 2 keeps its -1 marker instead of the 1-or-0 marker the other
			// fields get.
			setObject(2, -1, aRoutingKey);
		}
		Category city = mergeMessage(payloadRhs.getField(3), getField(3));
		if (city != null) {
			setObject(3, city != null ? 1 : 0, city);
		}
		PayloadMarker symbol = mergeMessage(payloadRhs.getField(4), getField(4));
		if (symbol != null) {
			setObject(4, symbol != null ? 1 : 0, symbol);
		}
		Align align = mergeMessage(payloadRhs.getField(5), getField(5));
		if (align != null) {
			setObject(5, align != null ? 1 : 0, align);
		}
		return this;
	}

	public final void setOrigin(AdStyleKind origin) {
		setObject(0, origin != null ? 1 : 0, origin);
	}

	/**
	 * The marker depends on the slot. Slot 1 gets 1 or 0 according to nullness, slot 2 always gets
	 * -1, and any other slot gets 1 even for null. For example, setText(2, null) stores null with
	 * marker -1.
	 */
	public final void setText(int slot, String aText) {
		if (slot == 1) {
			setObject(1, aText != null ? 1 : 0, aText);
		} else {
			if (slot == 2) {
				setObject(2, -1, aText);
			} else {
				setObject(slot, 1, aText);
			}
		}
	}

	public final void setCategory(Category city) {
		setObject(3, city != null ? 1 : 0, city);
	}

	public final void setAlign(Align align) {
		setObject(5, align != null ? 1 : 0, align);
	}

	public final void setMarker(PayloadMarker symbol) {
		setObject(4, symbol != null ? 1 : 0, symbol);
	}

	@Override
	protected final void prepareWrite() {
		// Field 2 is the only index passed to requireField; the other five are not.
		requireField(2);
	}
}
