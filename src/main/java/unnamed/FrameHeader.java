package unnamed;

public final class FrameHeader extends ProtoMessage {

    private static int typeCode = 631030445;

    @Override
    protected final int getTypeId() {
        return typeCode;
    }


	public FrameHeader()
	{
	    // Constructed with -1, unlike SampleBatch which passes 1.
	    super(-1);

		setCachedField(0, 0, false, null);
		setCachedField(1, 0, false, null);
		setCachedField(2, 0, false, null);
	}

	/**
	 * Updates the field values on this {@link FrameHeader} object from another possibly
	 * partially constructed {@link FrameHeader} object.
	 */
	@Override
	public final ProtoMessage mergeFrom(ProtoMessage another) {
		FrameHeader msg = (FrameHeader) another;
		// Field 0 is a nested UpdateResultMessage, merged through mergeMessage; the others are longs.
		UpdateResultMessage i0 = (UpdateResultMessage) mergeMessage(
				(ProtoMessage) msg.getField(0),
				(ProtoMessage) getField(0));

		if (i0 != null)
			setObject(0, i0 == null ? 0 : 1, i0);

		Long i1 = mergeLong((Long) msg.getField(1), (Long) getField(1));

		if (i1 != null)
			setLong(1, 1, i1);

		Long i2 = mergeLong((Long) msg.getField(2), (Long) getField(2));

		if (i2 != null)
			setLong(2, 1, i2);

		return this;
	}

	/**
	 * Takes any index, so passing 0 would store a long over the UpdateResultMessage slot.
	 */
	public final void setValue(int fieldIndex, long value) {
		setLong(fieldIndex, 1, value);
	}

	public final void setSettings(UpdateResultMessage settings) {
		// Marks the field set even when settings is null, unlike setOptions in UpdateResultMessage.
		setObject(0, 1, settings);
	}

}
