/*
 * A message type holding three lists: Options entries at index 0, ItemList items at 1 and
 * FrameHeader blocks at 2. Each list has a read accessor and a mutable accessor. The read accessor
 * wraps the stored list in Collections.unmodifiableList, or returns null when the list is unset.
 * The mutable accessor hands the list out through observeListAt. mergeFrom combines each list with
 * the matching list from another TableBlock through mergeLists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TableBlock extends ProtoMessage {

    private static int typeCode = -458414949;

    @Override
    protected final int getTypeId() {
        return typeCode;
    }


	public TableBlock()
	{
	    super(1);

		setCachedField(0, 0, false, null);
		setCachedField(1, 0, false, null);
		setCachedField(2, 0, false, null);
	}

	/**
	 * Updates the field values on this {@link TableBlock} object from another possibly
	 * partially constructed {@link TableBlock} object.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public final ProtoMessage mergeFrom(ProtoMessage another) {
		TableBlock msg = (TableBlock) another;
		List<Options> i0 = (List<Options>) mergeLists(
				(List) msg.getField(0),
				(List) getField(0));

		// When mergeLists returns null, slot 0 is left as it is.
		if (i0 != null)
			setObject(0, i0 == null ? 0 : 1, i0);

		List<ItemList> i1 = (List<ItemList>) mergeLists(
				(List) msg.getField(1),
				(List) getField(1));

		if (i1 != null)
			setObject(1, i1 == null ? 0 : 1, i1);

		List<FrameHeader> i2 = (List<FrameHeader>) mergeLists(
				(List) msg.getField(2),
				(List) getField(2));

		if (i2 != null)
			setObject(2, i2 == null ? 0 : 1, i2);

		return this;
	}


	@SuppressWarnings({"unchecked", "rawtypes"})
	public final List<Options> getEntries() {
	 	List list = (List) getField(0);

	 	// The wrapper is a read-only view, so changes to the same backing list show through it,
	 	// but a list that getMutableEntries later swaps in does not.
	 	return list != null ? Collections.unmodifiableList(list) : null;
	}


	// A missing or empty list is replaced by a new one before it is handed out.
	@SuppressWarnings({"unchecked", "rawtypes"})
	public final List<Options> getMutableEntries() {
	 	List list = (List) getField(0);

		// An empty stored list is also replaced with a fresh ArrayList, so a view taken earlier
		// from getEntries stops tracking this field.
		if (list != null && !list.isEmpty()) {
			return observeListAt(0, list);
		}
		List newList = new ArrayList<Options>();
		setObject(0, 1, newList);
	 	return observeListAt(0, newList);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public final List<ItemList> getItems() {
	 	List list = (List) getField(1);

	 	return list != null ? Collections.unmodifiableList(list) : null;
	}


	@SuppressWarnings({"unchecked", "rawtypes"})
	public final List<ItemList> getMutableItems() {
	 	List list = (List) getField(1);

		// Follows the same rule as getMutableEntries: only a non-empty stored list is reused.
		if (list != null && !list.isEmpty()) {
			return observeListAt(1, list);
		}
		List newList = new ArrayList<ItemList>();
		setObject(1, 1, newList);
	 	return observeListAt(1, newList);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public final List<FrameHeader> getBlocks() {
	 	List list = (List) getField(2);

	 	return list != null ? Collections.unmodifiableList(list) : null;
	}


	@SuppressWarnings({"unchecked", "rawtypes"})
	public final List<FrameHeader> getMutableBlocks() {
	 	List list = (List) getField(2);

		if (list != null && !list.isEmpty()) {
			return observeListAt(2, list);
		}
		List newList = new ArrayList<FrameHeader>();
		setObject(2, 1, newList);
	 	return observeListAt(2, newList);
	}

}
