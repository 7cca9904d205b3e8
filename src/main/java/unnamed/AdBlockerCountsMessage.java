package unnamed;

/**
 * Holds two Long fields at indexes 0 and 1.
 */
public final class AdBlockerCountsMessage extends ProtoMessage {
	private static int typeId = 1427156271;
	public AdBlockerCountsMessage () {
		super(-1);
		setCachedField(0, 0, false, null);
		setCachedField(1, 0, false, null);
	}
	@Override
	protected final int getTypeId() {
		return typeId;
	}
	/**
	 * Each field merges through mergeEither and is written only when the result is non-null. other
	 * must be a AdBlockerCountsMessage.
	 */
	@Override
	public final ProtoMessage mergeFrom(ProtoMessage  other) {
		AdBlockerCountsMessage o = (AdBlockerCountsMessage ) other;
		final int count0 = 1;
		final int count1 = 1;
		Long c0 = (Long) mergeEither((Long ) o.getField(0), (Long) getField(0));
		if (c0 != null) {
			setObject(0, count0, c0);
		}
		Long c1 = (Long) mergeEither((Long ) o.getField(1), (Long) getField(1));
		if (c1 != null) {
			setObject(1, count1, c1);
		}
		return AdBlockerCountsMessage.this;
	}
	/**
	 * Despite its name, this calls incrementLong on the given field.
	 */
	public final void clearField(int field) {
		incrementLong(field);
	}
}
