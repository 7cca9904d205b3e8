/*
 * Holds a record of 31 numbered slots (0 to 30) in the ProtoMessage base class: strings, longs,
 * integers, booleans and one nested Flags message. The constructor registers every slot. Typed
 * setters write single slots with a presence mode. mergeFrom folds another record into this one
 * slot by slot, and copyInto writes this record's set slots into another instance. The class
 * itself keeps only the static type id; all per-record state lives in the base class's slots. Slot
 * 30 is handled apart from the rest: mergeFrom merges it with mergeMessage, copyInto deep-copies
 * it, and getFlags creates it on demand.
 */
package unnamed;

public final class AttributeRecord extends ProtoMessage {
	/**
	 * Returned by getTypeId; being static, it is the same for every instance.
	 */
	private static int typeId = 936736345;
	public AttributeRecord() {
		// Registers slots 0 to 30 with identical arguments, which covers every slot that mergeFrom
		// and copyInto touch.
		super(1);
		setCachedField(0, 0, true, null);
		setCachedField(1, 0, true, null);
		setCachedField(2, 0, true, null);
		setCachedField(3, 0, true, null);
		setCachedField(4, 0, true, null);
		setCachedField(5, 0, true, null);
		setCachedField(6, 0, true, null);
		setCachedField(7, 0, true, null);
		setCachedField(8, 0, true, null);
		setCachedField(9, 0, true, null);
		setCachedField(10, 0, true, null);
		setCachedField(11, 0, true, null);
		setCachedField(12, 0, true, null);
		setCachedField(13, 0, true, null);
		setCachedField(14, 0, true, null);
		setCachedField(15, 0, true, null);
		setCachedField(16, 0, true, null);
		setCachedField(17, 0, true, null);
		setCachedField(18, 0, true, null);
		setCachedField(19, 0, true, null);
		setCachedField(20, 0, true, null);
		setCachedField(21, 0, true, null);
		setCachedField(22, 0, true, null);
		setCachedField(23, 0, true, null);
		setCachedField(24, 0, true, null);
		setCachedField(25, 0, true, null);
		setCachedField(26, 0, true, null);
		setCachedField(27, 0, true, null);
		setCachedField(28, 0, true, null);
		setCachedField(29, 0, true, null);
		setCachedField(30, 0, true, null);
	}
	@Override
	protected final int getTypeId() {
		return AttributeRecord.typeId;
	}
	@Override
	public final ProtoMessage mergeFrom(ProtoMessage other) {
		// The cast throws ClassCastException when other is a different message type, so only
		// records of this class can be merged in. Each slot below passes the other record's value
		// first and this record's value second. The result is written back only when it is
		// non-null, so a null result leaves this record's slot as it was. Inside each guard the
		// mode expression always yields 1.
		AttributeRecord otherValue = (AttributeRecord)other;
		String value0 = (String)mergeEither(otherValue.getField(0), getField(0));
		if (value0 != null) {
			int mode0 = value0 != null ? 1 : 0;
			super.setObject(0, mode0, value0);
		}
		String value1 = (String)mergeEither(otherValue.getField(1), getField(1));
		if (value1 != null) {
			int mode1 = value1 != null ? 1 : 0;
			super.setObject(1, mode1, value1);
		}
		// Long, Boolean and Integer slots use a literal mode of 1, which is the same outcome the
		// null checks give on the String slots.
		Long value2 = (Long)mergeEither(otherValue.getField(2), getField(2));
		if (value2 != null) {
			int mode2 = 1;
			super.setObject(2, mode2, value2);
		}
		String value3 = (String)mergeEither(otherValue.getField(3), getField(3));
		if (value3 != null) {
			int mode3 = value3 != null ? 1 : 0;
			super.setObject(3, mode3, value3);
		}
		String value4 = (String)mergeEither(otherValue.getField(4), getField(4));
		if (value4 != null) {
			int mode4 = value4 != null ? 1 : 0;
			super.setObject(4, mode4, value4);
		}
		String value5 = (String)mergeEither(otherValue.getField(5), getField(5));
		if (value5 != null) {
			int mode5 = value5 != null ? 1 : 0;
			super.setObject(5, mode5, value5);
		}
		String value6 = (String)mergeEither(otherValue.getField(6), getField(6));
		if (value6 != null) {
			int mode6 = value6 != null ? 1 : 0;
			super.setObject(6, mode6, value6);
		}
		Boolean value7 = (Boolean)mergeEither(otherValue.getField(7), getField(7));
		if (value7 != null) {
			int mode7 = 1;
			super.setObject(7, mode7, value7);
		}
		String value8 = (String)mergeEither(otherValue.getField(8), getField(8));
		if (value8 != null) {
			int mode8 = value8 != null ? 1 : 0;
			super.setObject(8, mode8, value8);
		}
		String value9 = (String)mergeEither(otherValue.getField(9), getField(9));
		if (value9 != null) {
			int mode9 = value9 != null ? 1 : 0;
			super.setObject(9, mode9, value9);
		}
		String value10 = (String)mergeEither(otherValue.getField(10), getField(10));
		if (value10 != null) {
			int mode10 = value10 != null ? 1 : 0;
			super.setObject(10, mode10, value10);
		}
		Long value11 = (Long)mergeEither(otherValue.getField(11), getField(11));
		if (value11 != null) {
			int mode11 = 1;
			super.setObject(11, mode11, value11);
		}
		Long value12 = (Long)mergeEither(otherValue.getField(12), getField(12));
		if (value12 != null) {
			int mode12 = 1;
			super.setObject(12, mode12, value12);
		}
		Long value13 = (Long)mergeEither(otherValue.getField(13), getField(13));
		if (value13 != null) {
			int mode13 = 1;
			super.setObject(13, mode13, value13);
		}
		String value14 = (String)mergeEither(otherValue.getField(14), getField(14));
		if (value14 != null) {
			int mode14 = value14 != null ? 1 : 0;
			super.setObject(14, mode14, value14);
		}
		String value15 = (String)mergeEither(otherValue.getField(15), getField(15));
		if (value15 != null) {
			int mode15 = value15 != null ? 1 : 0;
			super.setObject(15, mode15, value15);
		}
		String value16 = (String)mergeEither(otherValue.getField(16), getField(16));
		if (value16 != null) {
			int mode16 = value16 != null ? 1 : 0;
			super.setObject(16, mode16, value16);
		}
		String value17 = (String)mergeEither(otherValue.getField(17), getField(17));
		if (value17 != null) {
			int mode17 = value17 != null ? 1 : 0;
			super.setObject(17, mode17, value17);
		}
		String value18 = (String)mergeEither(otherValue.getField(18), getField(18));
		if (value18 != null) {
			int mode18 = value18 != null ? 1 : 0;
			super.setObject(18, mode18, value18);
		}
		String value19 = (String)mergeEither(otherValue.getField(19), getField(19));
		if (value19 != null) {
			int mode19 = value19 != null ? 1 : 0;
			super.setObject(19, mode19, value19);
		}
		Integer value20 = (Integer)mergeEither(otherValue.getField(20), getField(20));
		if (value20 != null) {
			int mode20 = value20 != null ? 1 : 0;
			super.setObject(20, mode20, value20);
		}
		Integer value21 = (Integer)mergeEither(otherValue.getField(21), getField(21));
		if (value21 != null) {
			int mode21 = value21 != null ? 1 : 0;
			super.setObject(21, mode21, value21);
		}
		Integer value22 = (Integer)mergeEither(otherValue.getField(22), getField(22));
		if (value22 != null) {
			int mode22 = 1;
			super.setObject(22, mode22, value22);
		}
		Integer value23 = (Integer)mergeEither(otherValue.getField(23), getField(23));
		if (value23 != null) {
			int mode23 = value23 != null ? 1 : 0;
			super.setObject(23, mode23, value23);
		}
		Boolean value24 = (Boolean)mergeEither(otherValue.getField(24), getField(24));
		if (value24 != null) {
			int mode24 = 1;
			super.setObject(24, mode24, value24);
		}
		Long value25 = (Long)mergeEither(otherValue.getField(25), getField(25));
		if (value25 != null) {
			int mode25 = 1;
			super.setObject(25, mode25, value25);
		}
		String value26 = (String)mergeEither(otherValue.getField(26), getField(26));
		if (value26 != null) {
			int mode26 = value26 != null ? 1 : 0;
			super.setObject(26, mode26, value26);
		}
		String value27 = (String)mergeEither(otherValue.getField(27), getField(27));
		if (value27 != null) {
			int mode27 = value27 != null ? 1 : 0;
			super.setObject(27, mode27, value27);
		}
		Boolean value28 = (Boolean)mergeEither(otherValue.getField(28), getField(28));
		if (value28 != null) {
			int mode28 = 1;
			super.setObject(28, mode28, value28);
		}
		Integer value29 = (Integer)mergeEither(otherValue.getField(29), getField(29));
		if (value29 != null) {
			int mode29 = 1;
			super.setObject(29, mode29, value29);
		}
		// The nested message is the only slot merged with mergeMessage instead of mergeEither.
		Flags value30 = (Flags)mergeMessage((ProtoMessage)otherValue.getField(30), (ProtoMessage)getField(30));
		if (value30 != null) {
			int mode30 = value30 != null ? 1 : 0;
			super.setObject(30, mode30, value30);
		}
		// The receiver itself is changed, not a copy; returning it lets merges be chained.
		return this;
	}
	/**
	 * Sets one of the int slots 20 to 23 (the app's launch, session, crash and update counts).
	 */
	public final void setInt(int key, int value) {
		// The key is not checked against any range, so any index given reaches the base setter
		// with mode 1.
		super.setInt(key, 1, value);
	}
	/**
	 * Slot 29 is the int slot that needs no key.
	 */
	public final void setInteger(int value) {
		// Fixed to slot 29 with mode 1, so this is equivalent to setInt(29, value).
		super.setInt(29, 1, value);
	}
	/**
	 * Marks the slot present; meant for the long slots 2, 11, 12, 13 and 25.
	 */
	public final void setLong(int key, long value) {
		// Like setInt, the key is passed through unchecked, always with mode 1.
		super.setLong(key, 1, value);
	}
	// Copies every set field into the given message; the nested Flags is copied, not shared.
	public final AttributeRecord copyInto(AttributeRecord newMsg) {
		// Slots that are null here are skipped, not cleared, so newMsg keeps whatever it already
		// held in them. For example, copying a record with only slot 0 set into a target whose
		// slot 5 is set leaves the target's slot 5 intact.
		if (super.getField(0) != null) {
			int mode = 1;
			// String, Long, Integer and Boolean values are shared by reference; these Java types
			// are immutable, so neither record can change the other through them.
			newMsg.setObject(0, mode, (String)super.getField(0));
		}
		if (super.getField(1) != null) {
			int mode = 1;
			newMsg.setObject(1, mode, (String)super.getField(1));
		}
		if (super.getField(2) != null) {
			int mode = 1;
			newMsg.setObject(2, mode, (Long)super.getField(2));
		}
		if (super.getField(3) != null) {
			int mode = 1;
			newMsg.setObject(3, mode, (String)super.getField(3));
		}
		if (super.getField(4) != null) {
			int mode = 1;
			newMsg.setObject(4, mode, (String)super.getField(4));
		}
		if (super.getField(5) != null) {
			int mode = 1;
			newMsg.setObject(5, mode, (String)super.getField(5));
		}
		if (super.getField(6) != null) {
			int mode = 1;
			newMsg.setObject(6, mode, (String)super.getField(6));
		}
		if (super.getField(7) != null) {
			int mode = 1;
			newMsg.setObject(7, mode, (Boolean)super.getField(7));
		}
		if (super.getField(8) != null) {
			int mode = 1;
			newMsg.setObject(8, mode, (String)super.getField(8));
		}
		if (super.getField(9) != null) {
			int mode = 1;
			newMsg.setObject(9, mode, (String)super.getField(9));
		}
		if (super.getField(10) != null) {
			int mode = 1;
			newMsg.setObject(10, mode, (String)super.getField(10));
		}
		if (super.getField(11) != null) {
			int mode = 1;
			newMsg.setObject(11, mode, (Long)super.getField(11));
		}
		if (super.getField(12) != null) {
			int mode = 1;
			newMsg.setObject(12, mode, (Long)super.getField(12));
		}
		if (super.getField(13) != null) {
			int mode = 1;
			newMsg.setObject(13, mode, (Long)super.getField(13));
		}
		if (super.getField(14) != null) {
			int mode = 1;
			newMsg.setObject(14, mode, (String)super.getField(14));
		}
		if (super.getField(15) != null) {
			int mode = 1;
			newMsg.setObject(15, mode, (String)super.getField(15));
		}
		if (super.getField(16) != null) {
			int mode = 1;
			newMsg.setObject(16, mode, (String)super.getField(16));
		}
		if (super.getField(17) != null) {
			int mode = 1;
			newMsg.setObject(17, mode, (String)super.getField(17));
		}
		if (super.getField(18) != null) {
			int mode = 1;
			newMsg.setObject(18, mode, (String)super.getField(18));
		}
		if (super.getField(19) != null) {
			int mode = 1;
			newMsg.setObject(19, mode, (String)super.getField(19));
		}
		if (super.getField(20) != null) {
			int mode = 1;
			newMsg.setObject(20, mode, (Integer)super.getField(20));
		}
		if (super.getField(21) != null) {
			int mode = 1;
			newMsg.setObject(21, mode, (Integer)super.getField(21));
		}
		if (super.getField(22) != null) {
			int mode = 1;
			newMsg.setObject(22, mode, (Integer)super.getField(22));
		}
		if (super.getField(23) != null) {
			int mode = 1;
			newMsg.setObject(23, mode, (Integer)super.getField(23));
		}
		if (super.getField(24) != null) {
			int mode = 1;
			newMsg.setObject(24, mode, (Boolean)super.getField(24));
		}
		if (super.getField(25) != null) {
			int mode = 1;
			newMsg.setObject(25, mode, (Long)super.getField(25));
		}
		if (super.getField(26) != null) {
			int mode = 1;
			newMsg.setObject(26, mode, (String)super.getField(26));
		}
		if (super.getField(27) != null) {
			int mode = 1;
			newMsg.setObject(27, mode, (String)super.getField(27));
		}
		if (super.getField(28) != null) {
			int mode = 1;
			newMsg.setObject(28, mode, (Boolean)super.getField(28));
		}
		if (super.getField(29) != null) {
			int mode = 1;
			newMsg.setObject(29, mode, (Integer)super.getField(29));
		}
		if (super.getField(30) != null) {
			int mode = 1;
			// The object returned by copyTo is what gets stored as slot 30 of newMsg.
			newMsg.setObject(30, mode, ((Flags)super.getField(30)).copyTo(new Flags()));
		}
		// Returned so a copy can be written as source.copyInto(new AttributeRecord()).
		return newMsg;
	}
	public final void setString(int key, String value) {
		// For the listed keys, null gives mode 0 and a non-null value gives mode 1. For example,
		// setString(4, null) stores null with mode 0, while setString(4, "x") stores "x" with mode
		// 1.
		switch (key) {
			case 0: {
				int mode0 = value != null ? 1 : 0;
				super.setObject(key, mode0, value);
			} break;
			case 1: {
				int mode1 = value != null ? 1 : 0;
				super.setObject(key, mode1, value);
			} break;
			case 3: {
				int mode3 = value != null ? 1 : 0;
				super.setObject(key, mode3, value);
			} break;
			case 4: {
				int mode4 = value != null ? 1 : 0;
				super.setObject(key, mode4, value);
			} break;
			case 5: {
				int mode5 = value != null ? 1 : 0;
				super.setObject(key, mode5, value);
			} break;
			case 6: {
				int mode6 = value != null ? 1 : 0;
				super.setObject(key, mode6, value);
			} break;
			case 8: {
				int mode8 = value != null ? 1 : 0;
				super.setObject(key, mode8, value);
			} break;
			case 9: {
				int mode9 = value != null ? 1 : 0;
				super.setObject(key, mode9, value);
			} break;
			case 10: {
				int mode10 = value != null ? 1 : 0;
				super.setObject(key, mode10, value);
			} break;
			case 14: {
				int mode14 = value != null ? 1 : 0;
				super.setObject(key, mode14, value);
			} break;
			case 15: {
				int mode15 = value != null ? 1 : 0;
				super.setObject(key, mode15, value);
			} break;
			case 16: {
				int mode16 = value != null ? 1 : 0;
				super.setObject(key, mode16, value);
			} break;
			case 17: {
				int mode17 = value != null ? 1 : 0;
				super.setObject(key, mode17, value);
			} break;
			case 18: {
				int mode18 = value != null ? 1 : 0;
				super.setObject(key, mode18, value);
			} break;
			case 19: {
				int mode19 = value != null ? 1 : 0;
				super.setObject(key, mode19, value);
			} break;
			case 20: {
				int mode20 = value != null ? 1 : 0;
				super.setObject(key, mode20, value);
			} break;
			case 21: {
				int mode21 = value != null ? 1 : 0;
				super.setObject(key, mode21, value);
			} break;
			case 23: {
				int mode23 = value != null ? 1 : 0;
				super.setObject(key, mode23, value);
			} break;
			case 26: {
				int mode26 = value != null ? 1 : 0;
				super.setObject(key, mode26, value);
			} break;
			case 27: {
				int mode27 = value != null ? 1 : 0;
				super.setObject(key, mode27, value);
			} break;
			default: {
				// Keys not listed above, such as 2 or 30, are stored with mode 1 even when value
				// is null.
				int mode = 1;
				super.setObject(key, mode, value);
			} break;
		}
	}
	public final void setBoolean(int key, boolean value) {
		// Takes any key and always passes mode 1.
		super.setBool(key, 1, value);
	}
	// Creates the nested Flags message on first access.
	public final Flags getFlags() {
		Flags value = (Flags)super.getField(30);
		// Only a null slot triggers creation; an existing Flags is returned as it is, so repeated
		// calls yield the same instance.
		if (value == null) {
			int mode = 1;
			super.setObject(30, mode, new Flags());
			// Reads the slot back after storing, so the caller receives the object the base class
			// holds.
			value = (Flags)super.getField(30);
		}
		return value;
	}
}
