/*
 * Holds a settings record of fifteen slots in the ProtoMessage base. The slots hold values of
 * CategoryKind, LevelKind, ModeKind, StatusKind and ToggleKind, several booleans, one string and
 * one long. Typed setters write single slots. mergeFrom folds another record in slot by slot,
 * using mergeValue for every slot except the long slot 11, which uses mergeLong. Unlike the other
 * records here, every slot is registered with false as the third argument.
 */
package unnamed;

public final class SettingsRecord extends ProtoMessage {
	/**
	 * Static id returned by getTypeId and shared by all instances.
	 */
	private static int typeId = -1314040107;
	public SettingsRecord() {
		super(-1);
		// The indices registered here, 0 to 14, are the slots that mergeFrom and the setters use.
		setCachedField(0, 0, false, null);
		setCachedField(1, 0, false, null);
		setCachedField(2, 0, false, null);
		setCachedField(3, 0, false, null);
		setCachedField(4, 0, false, null);
		setCachedField(5, 0, false, null);
		setCachedField(6, 0, false, null);
		setCachedField(7, 0, false, null);
		setCachedField(8, 0, false, null);
		setCachedField(9, 0, false, null);
		setCachedField(10, 0, false, null);
		setCachedField(11, 0, false, null);
		setCachedField(12, 0, false, null);
		setCachedField(13, 0, false, null);
		setCachedField(14, 0, false, null);
	}
	@Override
	protected final int getTypeId() {
		return SettingsRecord.typeId;
	}
	@Override
	public final ProtoMessage mergeFrom(ProtoMessage other) {
		// Throws ClassCastException for a different message type. A null merge result leaves the
		// slot untouched; a non-null one is written with mode 1.
		SettingsRecord otherValue = (SettingsRecord)other;
		CategoryKind value0 = (CategoryKind)mergeValue(otherValue.getField(0), getField(0));
		if (value0 != null) {
			int mode0 = value0 != null ? 1 : 0;
			super.setObject(0, mode0, value0);
		}
		LevelKind value1 = (LevelKind)mergeValue(otherValue.getField(1), getField(1));
		if (value1 != null) {
			int mode1 = value1 != null ? 1 : 0;
			super.setObject(1, mode1, value1);
		}
		Boolean value2 = (Boolean)mergeValue(otherValue.getField(2), getField(2));
		if (value2 != null) {
			int mode2 = 1;
			super.setObject(2, mode2, value2);
		}
		String value3 = (String)mergeValue(otherValue.getField(3), getField(3));
		if (value3 != null) {
			int mode3 = value3 != null ? 1 : 0;
			super.setObject(3, mode3, value3);
		}
		Boolean value4 = (Boolean)mergeValue(otherValue.getField(4), getField(4));
		if (value4 != null) {
			int mode4 = 1;
			super.setObject(4, mode4, value4);
		}
		Boolean value5 = (Boolean)mergeValue(otherValue.getField(5), getField(5));
		if (value5 != null) {
			int mode5 = 1;
			super.setObject(5, mode5, value5);
		}
		Boolean value6 = (Boolean)mergeValue(otherValue.getField(6), getField(6));
		if (value6 != null) {
			int mode6 = 1;
			super.setObject(6, mode6, value6);
		}
		ModeKind value7 = (ModeKind)mergeValue(otherValue.getField(7), getField(7));
		if (value7 != null) {
			int mode7 = value7 != null ? 1 : 0;
			super.setObject(7, mode7, value7);
		}
		Boolean value8 = (Boolean)mergeValue(otherValue.getField(8), getField(8));
		if (value8 != null) {
			int mode8 = 1;
			super.setObject(8, mode8, value8);
		}
		Boolean value9 = (Boolean)mergeValue(otherValue.getField(9), getField(9));
		if (value9 != null) {
			int mode9 = 1;
			super.setObject(9, mode9, value9);
		}
		StatusKind value10 = (StatusKind)mergeValue(otherValue.getField(10), getField(10));
		if (value10 != null) {
			int mode10 = value10 != null ? 1 : 0;
			super.setObject(10, mode10, value10);
		}
		// Slot 11 is the only one merged with mergeLong, which takes typed Long arguments.
		Long value11 = mergeLong((Long)otherValue.getField(11), (Long)getField(11));
		if (value11 != null) {
			int mode11 = 1;
			super.setObject(11, mode11, value11);
		}
		Boolean value12 = (Boolean)mergeValue(otherValue.getField(12), getField(12));
		if (value12 != null) {
			int mode12 = 1;
			super.setObject(12, mode12, value12);
		}
		Boolean value13 = (Boolean)mergeValue(otherValue.getField(13), getField(13));
		if (value13 != null) {
			int mode13 = 1;
			super.setObject(13, mode13, value13);
		}
		// In this class, slot 14 has no setter; it is written only by mergeFrom.
		ToggleKind value14 = (ToggleKind)mergeValue(otherValue.getField(14), getField(14));
		if (value14 != null) {
			int mode14 = value14 != null ? 1 : 0;
			super.setObject(14, mode14, value14);
		}
		return this;
	}
	public final void setBoolean(int key, boolean value) {
		// The key is unchecked and the mode is always 1. The slots that mergeFrom reads as Boolean
		// are 2, 4, 5, 6, 8, 9, 12 and 13.
		super.setBool(key, 1, value);
	}
	public final void setLong(long value) {
		// Fixed to slot 11, the slot that mergeFrom treats as a Long.
		super.setLong(11, 1, value);
	}
	public final void setCategory(CategoryKind value) {
		// Each enum and string setter below stores null with mode 0 and any other value with mode
		// 1.
		int mode = value != null ? 1 : 0;
		super.setObject(0, mode, value);
	}
	public final void setMode(ModeKind value) {
		int mode = value != null ? 1 : 0;
		super.setObject(7, mode, value);
	}
	public final void setLevel(LevelKind value) {
		int mode = value != null ? 1 : 0;
		super.setObject(1, mode, value);
	}
	public final void setText(String value) {
		int mode = value != null ? 1 : 0;
		// Slot 3 is the only string slot in this record.
		super.setObject(3, mode, value);
	}
	public final void setStatus(StatusKind value) {
		int mode = value != null ? 1 : 0;
		super.setObject(10, mode, value);
	}
}
