/*
 * A message type of four long fields at indices 0 to 3, each constructed with true as the third
 * setCachedField argument. mergeFrom folds another IdSet into this one a field at a time and
 * leaves a slot unchanged when mergeLong returns null. setValue writes any index with no range
 * check.
 */
package unnamed;

public final class IdSet extends ProtoMessage {

    private static int typeCode = 1468014618;

    @Override
    protected final int getTypeId() {
        return typeCode;
    }


	public IdSet()
	{
	    super(-1);

		setCachedField(0, 0, true, null);
		setCachedField(1, 0, true, null);
		setCachedField(2, 0, true, null);
		setCachedField(3, 0, true, null);
	}

	/**
	 * Updates the field values on this {@link IdSet} object from another possibly
	 * partially constructed {@link IdSet} object.
	 */
	@Override
	public final ProtoMessage mergeFrom(ProtoMessage another) {
		IdSet msg = (IdSet) another;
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

	public final void setValue(int fieldIndex, long value) {
		setLong(fieldIndex, 1, value);
	}

}
