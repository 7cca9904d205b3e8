/*
 * A message type with twelve long fields and one nested CounterGroup at index 7. mergeFrom walks
 * indices 0 to 12 in order, merging the longs through mergeLong and the nested group through
 * mergeMessage, and writes a slot only when the merged result is non-null. getCounters creates the
 * CounterGroup in slot 7 on first access before returning it, and clearField hands its index to
 * incrementLong.
 */
package unnamed;

public final class SampleBatch extends ProtoMessage {

    private static int typeCode = 2079072898;

    /**
     * The index is passed on unchecked; no other method in this class calls this one.
     */
    public final void clearField(int fieldIndex) {
    	incrementLong(fieldIndex);
    }

    @Override
    protected final int getTypeId() {
        return typeCode;
    }


	public SampleBatch()
	{
	    super(1);

		setCachedField(0, 0, false, null);
		setCachedField(1, 0, false, null);
		setCachedField(2, 0, false, null);
		setCachedField(3, 0, false, null);
		setCachedField(4, 0, false, null);
		setCachedField(5, 0, false, null);
		setCachedField(6, 0, false, null);
		// Indices 7 and 12 are the two slots that get true as the third setCachedField argument.
		setCachedField(7, 0, true, null);
		setCachedField(8, 0, false, null);
		setCachedField(9, 0, false, null);
		setCachedField(10, 0, false, null);
		setCachedField(11, 0, false, null);
		setCachedField(12, 0, true, null);
	}

	/**
	 * Updates the field values on this {@link SampleBatch} object from another possibly
	 * partially constructed {@link SampleBatch} object.
	 */
	@Override
	public final ProtoMessage mergeFrom(ProtoMessage another) {
		SampleBatch msg = (SampleBatch) another;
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

		Long i4 = mergeLong((Long) msg.getField(4), (Long) getField(4));

		if (i4 != null)
			setLong(4, 1, i4);

		Long i5 = mergeLong((Long) msg.getField(5), (Long) getField(5));

		if (i5 != null)
			setLong(5, 1, i5);

		Long i6 = mergeLong((Long) msg.getField(6), (Long) getField(6));

		if (i6 != null)
			setLong(6, 1, i6);

		// Slot 7 holds a CounterGroup, so it goes through mergeMessage rather than mergeLong, and
		// the result is cast back to CounterGroup.
		CounterGroup i7 = (CounterGroup) mergeMessage(
				(ProtoMessage) msg.getField(7),
				(ProtoMessage) getField(7));

		if (i7 != null)
			setObject(7, i7 == null ? 0 : 1, i7);

		Long i8 = mergeLong((Long) msg.getField(8), (Long) getField(8));

		if (i8 != null)
			setLong(8, 1, i8);

		Long i9 = mergeLong((Long) msg.getField(9), (Long) getField(9));

		if (i9 != null)
			setLong(9, 1, i9);

		Long i10 = mergeLong((Long) msg.getField(10), (Long) getField(10));

		if (i10 != null)
			setLong(10, 1, i10);

		Long i11 = mergeLong((Long) msg.getField(11), (Long) getField(11));

		if (i11 != null)
			setLong(11, 1, i11);

		Long i12 = mergeLong((Long) msg.getField(12), (Long) getField(12));

		if (i12 != null)
			setLong(12, 1, i12);

		return this;
	}


    /**
     * Returns the {@link CounterGroup} in field 7, creating it first if it is absent.
     */
    public final CounterGroup getCounters()
    {
		// After the null check the field is read a second time, so the instance just stored by
		// setObject is the one returned.
		CounterGroup r = (CounterGroup) getField(7);

		if (r == null) {
			setObject(7, 1, new CounterGroup());
		}

		return (CounterGroup) getField(7);
	}

}
