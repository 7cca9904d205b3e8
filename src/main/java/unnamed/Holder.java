package unnamed;

public final class Holder extends ProtoMessage {

    private static int typeCode = 358107635;

    @Override
    protected final int getTypeId() {
        return typeCode;
    }


	public Holder()
	{
	    super(-1);

		setCachedField(0, 0, false, null);
	}

	/**
	 * Updates the field values on this {@link Holder} object from another possibly
	 * partially constructed {@link Holder} object.
	 */
	@Override
	public final ProtoMessage mergeFrom(ProtoMessage another) {
		Holder msg = (Holder) another;
		// The sole Level field is merged as a plain value, not as a nested message.
		Level i0 = mergeValue(
				(Level) msg.getField(0),
				(Level) getField(0));

		// Kept only when the merge gives a non-null Level.
		if (i0 != null)
			setObject(0, i0 == null ? 0 : 1, i0);

		return this;
	}

}
