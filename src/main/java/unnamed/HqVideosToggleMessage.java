package unnamed;

/**
 * Message with an optional RendererType reference and a boolean flag, at slot indexes 0 and 1.
 */
public final class HqVideosToggleMessage extends ProtoMessage {

	private static int descriptorId = -617609252;

	/** Ref (type={@link RendererType}, index=0) */
	private final static int FIX_FIELD_REF = 0;
	/** Enabled (type=boolean, index=1) */
	private final static int FIX_FIELD_ENABLED = 1;

	@Override
	protected final int getTypeId() {
		return descriptorId;
	}

	public final void setRef(RendererType value) {
		setField(FIX_FIELD_REF, value == null ? 0 : 1, value);
	}

	public final void setEnabled(boolean value) {
		// Always marks the field present, so false is stored as a set value, not as absent.
		setField(FIX_FIELD_ENABLED, 1, value);
	}

	/**
	 * Create {@link HqVideosToggleMessage} message.
	 */
	public HqVideosToggleMessage() {
		super(-1);
		setCachedField(FIX_FIELD_REF, 0, false, null);
		setCachedField(FIX_FIELD_ENABLED, 0, false, null); // bool
	}

	/**
	 * Ref (type={@link RendererType}, index=0)
	 * Enabled (type=boolean, index=1)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final ProtoMessage mergeFrom(ProtoMessage otherMsg) {
		HqVideosToggleMessage other = (HqVideosToggleMessage) otherMsg;

		RendererType value0 = mergeMessage((RendererType) other.getField(FIX_FIELD_REF), (RendererType) getField(FIX_FIELD_REF));
		if (value0 != null) setRef(value0);
		// Merges the boolean through mergeMessage, unlike the long fields, which use mergeLong;
		// unboxing into setEnabled needs a non-null result.
		Boolean value1 = mergeMessage((Boolean) other.getField(FIX_FIELD_ENABLED), (Boolean) getField(FIX_FIELD_ENABLED));
		if (value1 != null) setEnabled(value1);

		return this;
	}
}
