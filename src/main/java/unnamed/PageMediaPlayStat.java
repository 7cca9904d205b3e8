package unnamed;

/**
 * Message with an optional RendererType name, a long timestamp and an optional PlayedMediaKind, at slot
 * indexes 0 to 2.
 */
public final class PageMediaPlayStat extends ProtoMessage {

	private static int descriptorId = -1468099925;

	/** Name (type={@link RendererType}, index=0) */
	private final static int FIX_FIELD_NAME = 0;
	/** Timestamp (type=long, index=1) */
	private final static int FIX_FIELD_TIMESTAMP = 1;
	/** Phase (type={@link PlayedMediaKind}, index=2) */
	private final static int FIX_FIELD_PHASE = 2;

	@Override
	protected final int getTypeId() {
		return descriptorId;
	}

	public final void setName(RendererType value) {
		setField(FIX_FIELD_NAME, value == null ? 0 : 1, value);
	}

	public final void setTimestamp(long value) {
		// Primitive setter: it always marks the field present, so a timestamp of 0 still counts as
		// set.
		setField(FIX_FIELD_TIMESTAMP, 1, value);
	}

	public final void setPhase(PlayedMediaKind value) {
		setField(FIX_FIELD_PHASE, value == null ? 0 : 1, value);
	}

	/**
	 * Create {@link PageMediaPlayStat} message.
	 */
	public PageMediaPlayStat() {
		super(-1);
		setCachedField(FIX_FIELD_NAME, 0, false, null);
		// Starts absent with a null value, so an unset timestamp reads as null, not 0.
		setCachedField(FIX_FIELD_TIMESTAMP, 0, false, null); // long
		setCachedField(FIX_FIELD_PHASE, 0, false, null);
	}

	/**
	 * Name (type={@link RendererType}, index=0)
	 * Timestamp (type=long, index=1)
	 * Phase (type={@link PlayedMediaKind}, index=2)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final ProtoMessage mergeFrom(ProtoMessage otherMsg) {
		PageMediaPlayStat other = (PageMediaPlayStat) otherMsg;

		RendererType value0 = mergeMessage((RendererType) other.getField(FIX_FIELD_NAME), (RendererType) getField(FIX_FIELD_NAME));
		if (value0 != null) setName(value0);
		// Reads the timestamp boxed as Long because an unset slot holds null.
		Long value1 = mergeLong((Long) other.getField(FIX_FIELD_TIMESTAMP), (Long) getField(FIX_FIELD_TIMESTAMP));
		if (value1 != null) setTimestamp(value1);
		PlayedMediaKind value2 = mergeMessage((PlayedMediaKind) other.getField(FIX_FIELD_PHASE), (PlayedMediaKind) getField(FIX_FIELD_PHASE));
		if (value2 != null) setPhase(value2);

		return this;
	}
}
