/*
 * A message type holding six long fields at indices 0 to 5. Callers read and write one slot by
 * index through getValue and setValue. copyTo pushes every non-null field into another CounterSet.
 * mergeFrom pulls fields from another instance and writes a slot back only when mergeLong yields a
 * non-null result.
 */
package unnamed;

public final class CounterSet extends ProtoMessage {

    private static int typeCode = -1864667717;

    @Override
    protected final int getTypeId() {
        return typeCode;
    }


	public CounterSet()
	{
	    super(1);

		setCachedField(0, 0, false, null);
		setCachedField(1, 0, false, null);
		setCachedField(2, 0, false, null);
		setCachedField(3, 0, false, null);
		setCachedField(4, 0, false, null);
		setCachedField(5, 0, false, null);
	}

	/**
	 * The index goes straight to getLong with no range check; the constructor initialises only
	 * indices 0 to 5.
	 */
	public final long getValue(int fieldIndex) {
		return getLong(fieldIndex);
	}

	/**
	 * Copies every field that is set on this object into the given one and returns it.
	 */
	public final CounterSet copyTo(CounterSet target) {
		// Unset fields are skipped, so the target keeps whatever it already held at those indices;
		// set fields are written with the same 1 that setValue passes.
		if (getField(0) != null)
			target.setLong(0, 1, (Long) getField(0));

		if (getField(1) != null)
			target.setLong(1, 1, (Long) getField(1));

		if (getField(2) != null)
			target.setLong(2, 1, (Long) getField(2));

		if (getField(3) != null)
			target.setLong(3, 1, (Long) getField(3));

		if (getField(4) != null)
			target.setLong(4, 1, (Long) getField(4));

		if (getField(5) != null)
			target.setLong(5, 1, (Long) getField(5));

		return target;
	}

	/**
	 * Updates the field values on this {@link CounterSet} object from another possibly
	 * partially constructed {@link CounterSet} object.
	 */
	@Override
	public final ProtoMessage mergeFrom(ProtoMessage another) {
		// The cast throws ClassCastException if another is a different message type.
		CounterSet msg = (CounterSet) another;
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

		return this;
	}

	public final void setValue(int fieldIndex, long value) {
		setLong(fieldIndex, 1, value);
	}

}
