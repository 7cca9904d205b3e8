package unnamed;

/**
 * Message with nine long slots, A0 to A8, at slot indexes 0 to 8 and no named setters; values are
 * written through setField and the base-class helpers.
 */
public final class Metrics extends ProtoMessage {

	private static int descriptorId = 1928456729;

	/** A0 (type=long, index=0) */
	private final static int FIX_FIELD_A0 = 0;
	/** A1 (type=long, index=1) */
	private final static int FIX_FIELD_A1 = 1;
	/** A2 (type=long, index=2) */
	private final static int FIX_FIELD_A2 = 2;
	/** A3 (type=long, index=3) */
	private final static int FIX_FIELD_A3 = 3;
	/** A4 (type=long, index=4) */
	private final static int FIX_FIELD_A4 = 4;
	/** A5 (type=long, index=5) */
	private final static int FIX_FIELD_A5 = 5;
	/** A6 (type=long, index=6) */
	private final static int FIX_FIELD_A6 = 6;
	/** A7 (type=long, index=7) */
	private final static int FIX_FIELD_A7 = 7;
	/** A8 (type=long, index=8) */
	private final static int FIX_FIELD_A8 = 8;

	@Override
	protected final int getTypeId() {
		return descriptorId;
	}

	/**
	 * Passes n straight to the base class as a slot index, and despite the method's name it calls
	 * incrementLong on that slot; valid slot indexes here are 0 to 8.
	 */
	public final void clearSlot(int n) {
		incrementLong(n);
	}

	/**
	 * Create {@link Metrics} message.
	 */
	public Metrics() {
		// Passes 1 to the base constructor, as Bundle2 does.
		super(1);
		// All nine counters start absent with a null value rather than 0.
		setCachedField(FIX_FIELD_A0, 0, false, null); // long
		setCachedField(FIX_FIELD_A1, 0, false, null); // long
		setCachedField(FIX_FIELD_A2, 0, false, null); // long
		setCachedField(FIX_FIELD_A3, 0, false, null); // long
		setCachedField(FIX_FIELD_A4, 0, false, null); // long
		setCachedField(FIX_FIELD_A5, 0, false, null); // long
		setCachedField(FIX_FIELD_A6, 0, false, null); // long
		setCachedField(FIX_FIELD_A7, 0, false, null); // long
		setCachedField(FIX_FIELD_A8, 0, false, null); // long
	}

	/**
	 * A0 (type=long, index=0)
	 * A1 (type=long, index=1)
	 * A2 (type=long, index=2)
	 * A3 (type=long, index=3)
	 * A4 (type=long, index=4)
	 * A5 (type=long, index=5)
	 * A6 (type=long, index=6)
	 * A7 (type=long, index=7)
	 * A8 (type=long, index=8)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final ProtoMessage mergeFrom(ProtoMessage otherMsg) {
		Metrics other = (Metrics) otherMsg;

		// Each slot is merged on its own through mergeLong, with the other message's value first
		// and this message's second; a null result leaves the slot unchanged.
		Long value0 = mergeLong((Long) other.getField(FIX_FIELD_A0), (Long) getField(FIX_FIELD_A0));
		// Written directly through setObject with presence 1, because no typed setter exists for
		// these slots.
		if (value0 != null) setObject(FIX_FIELD_A0, 1, value0);
		Long value1 = mergeLong((Long) other.getField(FIX_FIELD_A1), (Long) getField(FIX_FIELD_A1));
		if (value1 != null) setObject(FIX_FIELD_A1, 1, value1);
		Long value2 = mergeLong((Long) other.getField(FIX_FIELD_A2), (Long) getField(FIX_FIELD_A2));
		if (value2 != null) setObject(FIX_FIELD_A2, 1, value2);
		Long value3 = mergeLong((Long) other.getField(FIX_FIELD_A3), (Long) getField(FIX_FIELD_A3));
		if (value3 != null) setObject(FIX_FIELD_A3, 1, value3);
		Long value4 = mergeLong((Long) other.getField(FIX_FIELD_A4), (Long) getField(FIX_FIELD_A4));
		if (value4 != null) setObject(FIX_FIELD_A4, 1, value4);
		Long value5 = mergeLong((Long) other.getField(FIX_FIELD_A5), (Long) getField(FIX_FIELD_A5));
		if (value5 != null) setObject(FIX_FIELD_A5, 1, value5);
		Long value6 = mergeLong((Long) other.getField(FIX_FIELD_A6), (Long) getField(FIX_FIELD_A6));
		if (value6 != null) setObject(FIX_FIELD_A6, 1, value6);
		Long value7 = mergeLong((Long) other.getField(FIX_FIELD_A7), (Long) getField(FIX_FIELD_A7));
		if (value7 != null) setObject(FIX_FIELD_A7, 1, value7);
		Long value8 = mergeLong((Long) other.getField(FIX_FIELD_A8), (Long) getField(FIX_FIELD_A8));
		if (value8 != null) setObject(FIX_FIELD_A8, 1, value8);

		return this;
	}
}
