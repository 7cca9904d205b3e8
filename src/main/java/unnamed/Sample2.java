package unnamed;

/**
 * Message with an optional RendererType reference, an optional Tier stamp and a long count, at slot
 * indexes 0 to 2.
 */
public final class Sample2 extends ProtoMessage {

	private static int descriptorId = 20757570;

	/** Ref (type={@link RendererType}, index=0) */
	private final static int FIX_FIELD_REF = 0;
	/** Stamp (type={@link Tier}, index=1) */
	private final static int FIX_FIELD_STAMP = 1;
	/** Count (type=long, index=2) */
	private final static int FIX_FIELD_COUNT = 2;

	@Override
	protected final int getTypeId() {
		return descriptorId;
	}

	public final void setRef(RendererType value) {
		setField(FIX_FIELD_REF, value == null ? 0 : 1, value);
	}

	public final void setStamp(Tier value) {
		setField(FIX_FIELD_STAMP, value == null ? 0 : 1, value);
	}

	public final void setCount(long value) {
		// Always marks the count present, including a value of 0.
		setField(FIX_FIELD_COUNT, 1, value);
	}

	/**
	 * Create {@link Sample2} message.
	 */
	public Sample2() {
		super(-1);
		setCachedField(FIX_FIELD_REF, 0, false, null);
		setCachedField(FIX_FIELD_STAMP, 0, false, null);
		// Starts absent with a null value, so an unset count reads as null, not 0.
		setCachedField(FIX_FIELD_COUNT, 0, false, null); // long
	}

	/**
	 * Ref (type={@link RendererType}, index=0)
	 * Stamp (type={@link Tier}, index=1)
	 * Count (type=long, index=2)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final ProtoMessage mergeFrom(ProtoMessage otherMsg) {
		Sample2 other = (Sample2) otherMsg;

		RendererType value0 = mergeMessage((RendererType) other.getField(FIX_FIELD_REF), (RendererType) getField(FIX_FIELD_REF));
		if (value0 != null) setRef(value0);
		Tier value1 = mergeMessage((Tier) other.getField(FIX_FIELD_STAMP), (Tier) getField(FIX_FIELD_STAMP));
		if (value1 != null) setStamp(value1);
		// Read as Long because an unset count slot holds null; only a non-null merge result is
		// written back.
		Long value2 = mergeLong((Long) other.getField(FIX_FIELD_COUNT), (Long) getField(FIX_FIELD_COUNT));
		if (value2 != null) setCount(value2);

		return this;
	}
}
