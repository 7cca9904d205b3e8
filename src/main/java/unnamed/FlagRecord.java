/*
 * A message type with two boolean fields at indices 0 and 1 and a Level at index 2. mergeFrom
 * combines another instance into this one through mergeValue, and setFlag and setLevel each write
 * a single field.
 */
package unnamed;

public final class FlagRecord extends ProtoMessage {

    private static int typeCode = -828203029;

    @Override
    protected final int getTypeId() {
        return typeCode;
    }


	public FlagRecord()
	{
	    super(-1);

		setCachedField(0, 0, false, null);
		setCachedField(1, 0, false, null);
		setCachedField(2, 0, false, null);
	}

	/**
	 * Updates the field values on this {@link FlagRecord} object from another possibly
	 * partially constructed {@link FlagRecord} object.
	 */
	@Override
	public final ProtoMessage mergeFrom(ProtoMessage another) {
		FlagRecord msg = (FlagRecord) another;
		Boolean i0 = mergeValue(
				(Boolean) msg.getField(0),
				(Boolean) getField(0));

		if (i0 != null)
			setBool(0, 1, i0);

		Boolean i1 = mergeValue(
				(Boolean) msg.getField(1),
				(Boolean) getField(1));

		if (i1 != null)
			setBool(1, 1, i1);

		Level i2 = mergeValue(
				(Level) msg.getField(2),
				(Level) getField(2));

		// Inside this branch i2 is non-null, so the second argument is always 1 here; setLevel
		// uses the same expression and passes 0 when given null.
		if (i2 != null)
			setObject(2, i2 == null ? 0 : 1, i2);

		return this;
	}

	public final void setFlag(int fieldIndex, boolean value) {
		setBool(fieldIndex, 1, value);
	}

	public final void setLevel(Level level) {
		setObject(2, level == null ? 0 : 1, level);
	}

}
