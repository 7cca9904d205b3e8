/*
 * A message type with a boolean at index 0, a nested OptionsMessage at 1 and an int at 2.
 * mergeFrom merges each slot with the helper that matches its type and writes it back only when
 * the result is non-null. The three setters each write one slot.
 */
package unnamed;

public final class UpdateResultMessage extends ProtoMessage {

    private static int typeCode = -2039290206;

    @Override
    protected final int getTypeId() {
        return typeCode;
    }


	public UpdateResultMessage()
	{
	    super(1);

		setCachedField(0, 0, false, null);
		setCachedField(1, 0, false, null);
		setCachedField(2, 0, false, null);
	}

	/**
	 * Updates the field values on this {@link UpdateResultMessage} object from another possibly
	 * partially constructed {@link UpdateResultMessage} object.
	 */
	@Override
	public final ProtoMessage mergeFrom(ProtoMessage another) {
		UpdateResultMessage msg = (UpdateResultMessage) another;
		Boolean i0 = mergeValue(
				(Boolean) msg.getField(0),
				(Boolean) getField(0));

		if (i0 != null)
			setBool(0, 1, i0);

		OptionsMessage i1 = (OptionsMessage) mergeMessage(
				(ProtoMessage) msg.getField(1),
				(ProtoMessage) getField(1));

		if (i1 != null)
			setObject(1, i1 == null ? 0 : 1, i1);

		Integer i2 = mergeInteger((Integer) msg.getField(2), (Integer) getField(2));

		if (i2 != null)
			setInt(2, 1, i2);

		return this;
	}

	public final void setCount(int count) {
		setInt(2, 1, count);
	}

	public final void setOptions(OptionsMessage options) {
		// A null options is stored with 0 as the second argument, while setCount and setFlag
		// always pass 1.
		setObject(1, options == null ? 0 : 1, options);
	}

	public final void setFlag(boolean flag) {
		setBool(0, 1, flag);
	}

}
