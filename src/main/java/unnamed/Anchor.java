package unnamed;

/**
 * Message holding one optional RendererType under slot index 0; the FIX_ constants are slot indexes
 * into ProtoMessage storage, so renumbering them changes which stored value each accessor reads.
 */
public final class Anchor extends ProtoMessage {

	private static int descriptorId = 237197310;

	/** Ref (type={@link RendererType}, index=0) */
	private final static int FIX_FIELD_REF = 0;

	@Override
	protected final int getTypeId() {
		return descriptorId;
	}

	public final void setRef(RendererType value) {
		// A null value stores presence flag 0 rather than 1, so passing null marks the field unset
		// instead of storing a present null.
		setField(FIX_FIELD_REF, value == null ? 0 : 1, value);
	}

	/**
	 * Create {@link Anchor} message.
	 */
	public Anchor() {
		super(-1);
		setCachedField(FIX_FIELD_REF, 0, false, null);
	}

	/**
	 * Ref (type={@link RendererType}, index=0)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final ProtoMessage mergeFrom(ProtoMessage otherMsg) {
		Anchor other = (Anchor) otherMsg;
		RendererType value;

		// The other message's value is passed first and this message's current value second; a
		// null result leaves the field untouched.
		value = mergeMessage((RendererType) other.getField(FIX_FIELD_REF), (RendererType) getField(FIX_FIELD_REF));
		if (value != null) setRef(value);

		return this;
	}
}
