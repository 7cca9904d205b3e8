/*
 * A message type with four long fields at indices 0 to 3, registered with the base class under a
 * fixed type code. The constructor initialises each slot through setCachedField, and mergeFrom
 * folds another instance into this one a field at a time, writing a slot back only when mergeLong
 * returns non-null.
 */
package unnamed;

public final class CounterGroup extends ProtoMessage {

    private static int typeCode = -1111096545;

    public final void clearField(int fieldIndex) {
    	incrementLong(fieldIndex);
    }

    @Override
    protected final int getTypeId() {
        return typeCode;
    }


	public CounterGroup()
	{
	    super(1);

		setCachedField(0, 0, false, null);
		setCachedField(1, 0, false, null);
		// Index 2 is the only slot here that gets true as the third setCachedField argument.
		setCachedField(2, 0, true, null);
		setCachedField(3, 0, false, null);
	}

	/**
	 * Updates the field values on this {@link CounterGroup} object from another possibly
	 * partially constructed {@link CounterGroup} object.
	 */
	@Override
	public final ProtoMessage mergeFrom(ProtoMessage another) {
		CounterGroup msg = (CounterGroup) another;
		Long i0 = mergeLong((Long) msg.getField(0), (Long) getField(0));

		if (i0 != null)
			setLong(0, 1, i0);

		Long i1 = mergeLong((Long) msg.getField(1), (Long) getField(1));

		if (i1 != null)
			setLong(1, 1, i1);

		Long i2 = mergeLong((Long) msg.getField(2), (Long) getField(2));

		if (i2 != null)
			setLong(2, 1, i2);

		Long i3 = mergeLong((Long) msg.getField(3), (Long) getField(3));

		if (i3 != null)
			setLong(3, 1, i3);

		return this;
	}

}
