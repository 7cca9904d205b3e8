package unnamed;

/**
 * Message holding one optional RendererType under slot index 0; its layout and merge mirror Anchor
 * but with its own type id.
 */
public final class Label2 extends ProtoMessage {

	private static int descriptorId = 1063403900;

	/** Ref (type={@link RendererType}, index=0) */
	private final static int FIX_FIELD_REF = 0;

	@Override
	protected final int getTypeId() {
		return descriptorId;
	}

	public final void setRef(RendererType value) {
		// A null value stores presence flag 0 rather than 1, so passing null marks the field
		// unset.
		setField(FIX_FIELD_REF, value == null ? 0 : 1, value);
	}

	/**
	 * Create {@link Label2} message.
	 */
	public Label2() {
		super(-1);
		setCachedField(FIX_FIELD_REF, 0, false, null);
	}

	/**
	 * Ref (type={@link RendererType}, index=0)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final ProtoMessage mergeFrom(ProtoMessage otherMsg) {
		Label2 other = (Label2) otherMsg;
		RendererType value;

		// The other message's value is passed first and this one's second; a null result keeps the
		// current value.
		value = mergeMessage((RendererType) other.getField(FIX_FIELD_REF), (RendererType) getField(FIX_FIELD_REF));
		if (value != null) setRef(value);

		return this;
	}
}
