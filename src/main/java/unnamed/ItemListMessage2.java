/*
 * Holds a String in field 0, a List<Long> in field 1 and a Long in field 2, each merged from
 * another instance through its own helper. The list is handed out either as a read-only view or as
 * an observed, writable list made on demand.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListMessage2 extends ProtoMessage {
	private static int typeId = -871521910;
	public ItemListMessage2 () {
		super(-1);
		setCachedField(0, 0, true, null);
		setCachedField(1, 0, true, null);
		setCachedField(2, 0, true, null);
	}
	@Override
	protected final int getTypeId() {
		return typeId;
	}
	@Override
	public final ProtoMessage mergeFrom(ProtoMessage  other) {
		ItemListMessage2 o = (ItemListMessage2 ) other;
		List<Long> result;
		final int count2 = 1;
		String c0 = mergeMessage((String ) o.getField(0), (String) getField(0));
		if (c0 != null) {
			int c0Count = (c0 == null) ? 1 : 1;
			setObject(0, c0Count, c0);
		}
		result = mergeLists((List<Long>) o.getField(1), (List<Long>) getField(1));
		if (result != null) {
			int count = (result != null) ? 1 : 0;
			setObject(1, count, result);
		}
		Long c2 = (Long) mergeEither((Long ) o.getField(2), (Long) getField(2));
		if (c2 != null) {
			setObject(2, count2, c2);
		}
		return ItemListMessage2.this;
	}
	public final void setLabel(final String value) {
		// A null label is stored with count 0, and any other value with count 1.
		final int count0 = (value == null) ? 0 : 1;
		setObject(0, count0, value);
	}
	public final List<Long> getItems() {
		List<Long> items = (List<Long>) getField(1);
		// Callers cannot change the stored list through this view; the method returns null when
		// field 1 is unset.
		return (items != null) ? Collections.<Long>unmodifiableList(items) : null;
	}
	public final List<Long> getOrCreateItems() {
		List<Long> mut = (List<Long>) getField(1);
		// An empty list is replaced just like a missing one, so in both cases the caller gets a
		// new observed ArrayList; a non-empty list is observed in place.
		if ((mut == null || mut.isEmpty())) {
			final int index = 1;
			final int count = 1;
			mut = new ArrayList<Long>();
			setObject(index, count, mut);
			return observeList(index, mut);
		} else {
			return observeList(1, mut);
		}
	}
	public final void clearCount() {
		// Passes field 2 to incrementLong; no other field is touched.
		incrementLong(2);
	}
}
