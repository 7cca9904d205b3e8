/*
 * Holds a record of twelve slots in the ProtoMessage base: two strings, a Category, two doubles
 * and seven lists of message types. mergeFrom folds another record in slot by slot, using
 * mergeValue for the string and Category slots, mergeDouble for the doubles and mergeLists for the
 * lists. Each list slot has a read accessor that returns an unmodifiable view or null. It also has
 * a mutable accessor that creates the list when it is absent and returns the base class's
 * observeList result, which is how callers change list contents.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListRecord extends ProtoMessage {
	/**
	 * Static id returned by getTypeId and shared by all instances.
	 */
	private static int typeId = 215675941;
	public ListRecord() {
		// Registers slots 0 to 11, the full range that mergeFrom reads.
		super(-1);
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
	}
	@Override
	protected final int getTypeId() {
		return ListRecord.typeId;
	}
	@Override
	public final ProtoMessage mergeFrom(ProtoMessage other) {
		// Throws ClassCastException for any other message type. Each slot passes the other
		// record's value first and this record's value second, and a null result leaves the slot
		// unchanged.
		ListRecord otherValue = (ListRecord)other;
		String value0 = (String)mergeValue(otherValue.getField(0), getField(0));
		if (value0 != null) {
			int mode0 = value0 != null ? 1 : 0;
			super.setObject(0, mode0, value0);
		}
		Category value1 = (Category)mergeValue(otherValue.getField(1), getField(1));
		if (value1 != null) {
			int mode1 = value1 != null ? 1 : 0;
			super.setObject(1, mode1, value1);
		}
		String value2 = (String)mergeValue(otherValue.getField(2), getField(2));
		if (value2 != null) {
			int mode2 = value2 != null ? 1 : 0;
			super.setObject(2, mode2, value2);
		}
		// The doubles go through mergeDouble, which takes typed Double arguments, and are stored
		// with mode 1.
		Double value3 = mergeDouble((Double)otherValue.getField(3), (Double)getField(3));
		if (value3 != null) {
			int mode3 = 1;
			super.setObject(3, mode3, value3);
		}
		Double value4 = mergeDouble((Double)otherValue.getField(4), (Double)getField(4));
		if (value4 != null) {
			int mode4 = 1;
			super.setObject(4, mode4, value4);
		}
		// The list slots are merged as raw Lists and cast back; because of erasure the JVM does
		// not check the element type at this cast.
		List<Reading> value5 = (List<Reading>)mergeLists((List)otherValue.getField(5), (List)getField(5));
		if (value5 != null) {
			int mode5 = value5 != null ? 1 : 0;
			super.setObject(5, mode5, value5);
		}
		List<MixedFieldMessage> value6 = (List<MixedFieldMessage>)mergeLists((List)otherValue.getField(6), (List)getField(6));
		if (value6 != null) {
			int mode6 = value6 != null ? 1 : 0;
			super.setObject(6, mode6, value6);
		}
		List<Metric> value7 = (List<Metric>)mergeLists((List)otherValue.getField(7), (List)getField(7));
		if (value7 != null) {
			int mode7 = value7 != null ? 1 : 0;
			super.setObject(7, mode7, value7);
		}
		List<Event> value8 = (List<Event>)mergeLists((List)otherValue.getField(8), (List)getField(8));
		if (value8 != null) {
			int mode8 = value8 != null ? 1 : 0;
			super.setObject(8, mode8, value8);
		}
		List<Measurement> value9 = (List<Measurement>)mergeLists((List)otherValue.getField(9), (List)getField(9));
		if (value9 != null) {
			int mode9 = value9 != null ? 1 : 0;
			super.setObject(9, mode9, value9);
		}
		List<Counter> value10 = (List<Counter>)mergeLists((List)otherValue.getField(10), (List)getField(10));
		if (value10 != null) {
			int mode10 = value10 != null ? 1 : 0;
			super.setObject(10, mode10, value10);
		}
		List<Record> value11 = (List<Record>)mergeLists((List)otherValue.getField(11), (List)getField(11));
		if (value11 != null) {
			int mode11 = value11 != null ? 1 : 0;
			super.setObject(11, mode11, value11);
		}
		return this;
	}
	public final void setDouble2(int key, double value) {
		// Unlike the other setters, this passes no mode argument and accepts any key.
		super.setDouble(key, value);
	}
	public final void setString(int key, String value) {
		// Keys 0 and 2 store null with mode 0; every other key is stored with mode 1, even when
		// value is null.
		switch (key) {
			case 0: {
				int mode0 = value != null ? 1 : 0;
				super.setObject(key, mode0, value);
			} break;
			case 2: {
				int mode2 = value != null ? 1 : 0;
				super.setObject(key, mode2, value);
			} break;
			default: {
				int mode = 1;
				super.setObject(key, mode, value);
			} break;
		}
	}
	public final void setTextBlock(Category value) {
		// Slot 1 holds the Category; null is stored with mode 0, a non-null value with mode 1.
		int mode = value != null ? 1 : 0;
		super.setObject(1, mode, value);
	}
	public final List<Reading> getItemEntries() {
		List<Reading> value = (List<Reading>)super.getField(5);
		// The view is read-only but backed by the stored list, so later edits made through
		// getMutableItemEntries show up in it. An absent slot yields null, not an empty list.
		return (value != null ? Collections.<Reading>unmodifiableList(value) : null);
	}
	// Returns the tracked list, replacing a missing one with a fresh list first.
	public final List<Reading> getMutableItemEntries() {
		List<Reading> value = (List<Reading>)super.getField(5);
		// An existing list is wrapped by observeList on every call; the wrapper is not cached.
		if (value != null) {
			return super.observeList(5, value);
		}
		// The new list is stored before it is wrapped, so the wrapper and slot 5 refer to the same
		// list.
		value = new ArrayList<Reading>();
		int mode = 1;
		super.setObject(5, mode, value);
		return super.observeList(5, value);
	}
	public final List<MixedFieldMessage> getItemGroups() {
		List<MixedFieldMessage> value = (List<MixedFieldMessage>)super.getField(6);
		return (value != null ? Collections.<MixedFieldMessage>unmodifiableList(value) : null);
	}
	/**
	 * Same create-on-demand steps as getMutableItemEntries, applied to slot 6.
	 */
	public final List<MixedFieldMessage> getMutableItemGroups() {
		List<MixedFieldMessage> value = (List<MixedFieldMessage>)super.getField(6);
		if (value != null) {
			return super.observeList(6, value);
		}
		value = new ArrayList<MixedFieldMessage>();
		int mode = 1;
		super.setObject(6, mode, value);
		return super.observeList(6, value);
	}
	public final List<Metric> getItemSets() {
		List<Metric> value = (List<Metric>)super.getField(7);
		return (value != null ? Collections.<Metric>unmodifiableList(value) : null);
	}
	/**
	 * Slot 7 version of the create-on-demand accessor: the list is stored with mode 1 before it is
	 * wrapped.
	 */
	public final List<Metric> getMutableItemSets() {
		List<Metric> value = (List<Metric>)super.getField(7);
		if (value != null) {
			return super.observeList(7, value);
		}
		value = new ArrayList<Metric>();
		int mode = 1;
		super.setObject(7, mode, value);
		return super.observeList(7, value);
	}
	public final List<Event> getItemOptions() {
		List<Event> value = (List<Event>)super.getField(8);
		return (value != null ? Collections.<Event>unmodifiableList(value) : null);
	}
	/**
	 * Slot 8 version; repeated calls after the first reuse the stored list.
	 */
	public final List<Event> getMutableItemOptions() {
		List<Event> value = (List<Event>)super.getField(8);
		if (value != null) {
			return super.observeList(8, value);
		}
		value = new ArrayList<Event>();
		int mode = 1;
		super.setObject(8, mode, value);
		return super.observeList(8, value);
	}
	public final List<Measurement> getItemRules() {
		List<Measurement> value = (List<Measurement>)super.getField(9);
		return (value != null ? Collections.<Measurement>unmodifiableList(value) : null);
	}
	/**
	 * Slot 9 version of the same pattern.
	 */
	public final List<Measurement> getMutableItemRules() {
		List<Measurement> value = (List<Measurement>)super.getField(9);
		if (value != null) {
			return super.observeList(9, value);
		}
		value = new ArrayList<Measurement>();
		int mode = 1;
		super.setObject(9, mode, value);
		return super.observeList(9, value);
	}
	public final List<Counter> getItemLabels() {
		List<Counter> value = (List<Counter>)super.getField(10);
		return (value != null ? Collections.<Counter>unmodifiableList(value) : null);
	}
	/**
	 * Slot 10 version of the same pattern.
	 */
	public final List<Counter> getMutableItemLabels() {
		List<Counter> value = (List<Counter>)super.getField(10);
		if (value != null) {
			return super.observeList(10, value);
		}
		value = new ArrayList<Counter>();
		int mode = 1;
		super.setObject(10, mode, value);
		return super.observeList(10, value);
	}
	public final List<Record> getItemNotes() {
		List<Record> value = (List<Record>)super.getField(11);
		return (value != null ? Collections.<Record>unmodifiableList(value) : null);
	}
	/**
	 * Slot 11 version, the last slot the constructor registers.
	 */
	public final List<Record> getMutableItemNotes() {
		List<Record> value = (List<Record>)super.getField(11);
		if (value != null) {
			return super.observeList(11, value);
		}
		value = new ArrayList<Record>();
		int mode = 1;
		super.setObject(11, mode, value);
		return super.observeList(11, value);
	}
}
