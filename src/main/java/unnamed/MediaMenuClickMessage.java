package unnamed;

/**
 * Message with an optional RendererType reference and an optional MediaMenuAction at slot indexes 0 and 1.
 */
public final class MediaMenuClickMessage extends ProtoMessage {

	private static int descriptorId = -145115399;

	/** Ref (type={@link RendererType}, index=0) */
	private final static int FIX_FIELD_REF = 0;
	/** Level (type={@link MediaMenuAction}, index=1) */
	private final static int FIX_FIELD_LEVEL = 1;

	@Override
	protected final int getTypeId() {
		return descriptorId;
	}

	public final void setRef(RendererType value) {
		setField(FIX_FIELD_REF, value == null ? 0 : 1, value);
	}

	public final void setLevel(MediaMenuAction value) {
		// A null level stores presence flag 0, so passing null clears the field rather than
		// falling back to LOW.
		setField(FIX_FIELD_LEVEL, value == null ? 0 : 1, value);
	}

	/**
	 * Create {@link MediaMenuClickMessage} message.
	 */
	public MediaMenuClickMessage() {
		super(-1);
		setCachedField(FIX_FIELD_REF, 0, false, null);
		setCachedField(FIX_FIELD_LEVEL, 0, false, null);
	}

	/**
	 * Ref (type={@link RendererType}, index=0)
	 * Level (type={@link MediaMenuAction}, index=1)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final ProtoMessage mergeFrom(ProtoMessage otherMsg) {
		MediaMenuClickMessage other = (MediaMenuClickMessage) otherMsg;

		RendererType value0 = mergeMessage((RendererType) other.getField(FIX_FIELD_REF), (RendererType) getField(FIX_FIELD_REF));
		if (value0 != null) setRef(value0);
		// The enum is merged through the same mergeMessage call as the reference; a null result
		// keeps the current level.
		MediaMenuAction value1 = mergeMessage((MediaMenuAction) other.getField(FIX_FIELD_LEVEL), (MediaMenuAction) getField(FIX_FIELD_LEVEL));
		if (value1 != null) setLevel(value1);

		return this;
	}
}
