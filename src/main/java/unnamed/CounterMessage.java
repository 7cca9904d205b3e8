/*
 * Holds four Long fields, 0 to 3, and combines another instance's values into this one field by
 * field.
 */
package unnamed;

public class CounterMessage extends ProtoMessage {
	private static int typeId = -1713805435;
	public CounterMessage () {
		super(-1);
		setCachedField(0, 0, false, null);
		setCachedField(1, 0, false, null);
		setCachedField(2, 0, false, null);
		setCachedField(3, 0, false, null);
	}
	@Override
	protected final int getTypeId() {
		return typeId;
	}
	/**
	 * Casts other to CounterMessage, so any other subtype throws ClassCastException. Each field
	 * gets mergeEither of other's value and this value, and a null result leaves that field as it
	 * was.
	 */
	@Override
	public final ProtoMessage mergeFrom(ProtoMessage  other) {
		CounterMessage o = (CounterMessage ) other;
		final int count0 = 1;
		final int count1 = 1;
		final int count2 = 1;
		final int count3 = 1;
		Long c0 = mergeEither((Long ) o.getField(0), (Long) getField(0));
		if (c0 != null) {
			setObject(0, count0, c0);
		}
		Long c1 = mergeEither((Long ) o.getField(1), (Long) getField(1));
		if (c1 != null) {
			setObject(1, count1, c1);
		}
		Long c2 = mergeEither((Long ) o.getField(2), (Long) getField(2));
		if (c2 != null) {
			setObject(2, count2, c2);
		}
		Long c3 = mergeEither((Long ) o.getField(3), (Long) getField(3));
		if (c3 != null) {
			setObject(3, count3, c3);
		}
		return CounterMessage.this;
	}
	/**
	 * Shorthand that always passes 1 as the middle argument of the three-argument setLong.
	 */
	public final void setLong(final int field, final long value) {
		setLong(field, 1, value);
	}
}
