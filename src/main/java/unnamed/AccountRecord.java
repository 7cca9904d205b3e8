/*
 * Holds an account message with six slots kept by index in the ProtoMessage base: sub-messages at
 * 0, 1, 2 and 5, and lists at 3 and 4. mergeFrom folds another AccountRecord into this one slot by
 * slot. It uses mergeMessage for the sub-messages and mergeLists for the lists, and writes back
 * only results that are not null. Getters for slots 0, 1 and 5 create and store an empty
 * sub-message on first access. Each list has two accessors: a read-only view that is null when
 * unset, and a mutable accessor that first installs a fresh ArrayList when the stored list is
 * missing or empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Field indices:
 * 0 Info
 * 1 Options
 * 2 Counters
 * 3 Items
 * 4 Links
 * 5 Summary
 */
public final class AccountRecord extends ProtoMessage {
    /**
     * Registers all six slots with a null initial value. Slots 0 and 2 pass false as the third
     * argument and the other four pass true.
     */
    public AccountRecord() {
        super(-1);
        setCachedField(0, 0, false, null);
        setCachedField(1, 0, true, null);
        setCachedField(2, 0, false, null);
        setCachedField(3, 0, true, null);
        setCachedField(4, 0, true, null);
        setCachedField(5, 0, true, null);
    }

    @Override
    protected final int getTypeId() {
        // Returns the per-class static typeHash rather than any instance state, so every
        // AccountRecord reports the same id.
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage first) {
        // The cast is unchecked, so passing any other ProtoMessage subtype throws
        // ClassCastException before any slot changes.
        AccountRecord second = (AccountRecord) first;
        // The other record's value goes first and this record's value second, the same order used
        // for every slot. A null result leaves slot 0 as it was.
        Series info = (Series) mergeMessage((ProtoMessage) second.getField(0), (ProtoMessage) getField(0));
        if (info != null) {
            setObject(0, 1, info);
        }
        TaggedItem options = (TaggedItem) mergeMessage((ProtoMessage) second.getField(1), (ProtoMessage) getField(1));
        if (options != null) {
            setObject(1, 1, options);
        }
        CountersMessage counters = (CountersMessage) mergeMessage((ProtoMessage) second.getField(2), (ProtoMessage) getField(2));
        if (counters != null) {
            setObject(2, 1, counters);
        }
        // Lists go through mergeLists rather than mergeMessage. As with the sub-messages, a null
        // result keeps the current list.
        List items = mergeLists((List) second.getField(3), (List) getField(3));
        if (items != null) {
            setObject(3, 1, items);
        }
        List links = mergeLists((List) second.getField(4), (List) getField(4));
        if (links != null) {
            setObject(4, 1, links);
        }
        NameList summary = (NameList) mergeMessage((ProtoMessage) second.getField(5), (ProtoMessage) getField(5));
        if (summary != null) {
            setObject(5, 1, summary);
        }
        return this;
    }
    /**
     * On first access this stores a new Series and then reads the slot back, so later calls and
     * mergeFrom see that same instance.
     */
    public final Series getInfo() {
        Series noLec = (Series) getField(0);
        if (noLec == null) {
            setObject(0, 1, new Series());
            return (Series) getField(0);
        }
        return noLec;
    }

    public final TaggedItem getOptions() {
        TaggedItem recommendedCommerce = (TaggedItem) getField(1);
        if (recommendedCommerce == null) {
            setObject(1, 1, new TaggedItem());
            return (TaggedItem) getField(1);
        }
        return recommendedCommerce;
    }

    /**
     * Returns a read-only view of the stored list, or null when slot 3 was never set, so callers
     * must check for null or use getMutableItems.
     */
    public final List<AdPlacementEntry> getItems() {
        List items = (List) getField(3);
        return items != null ? Collections.unmodifiableList(items) : null;
    }

    // A missing or empty list is replaced by a fresh one before it is handed out.
    public final List<AdPlacementEntry> getMutableItems() {
        List items = (List) getField(3);
        List result;
        if (items != null && !items.isEmpty()) {
            result = mutableList(3, items);
        } else {
            ArrayList created = new ArrayList<>();
            setObject(3, 1, created);
            result = mutableList(3, created);
        }
        return result;
    }

    public final List<Notification2> getLinks() {
        List links = (List) getField(4);
        return links != null ? Collections.unmodifiableList(links) : null;
    }

    /**
     * Follows the same rule as getMutableItems, for slot 4. When the stored list is empty it is
     * replaced, so a view taken earlier from getLinks still wraps the old list.
     */
    public final List<Notification2> getMutableLinks() {
        List links = (List) getField(4);
        List result;
        if (links != null && !links.isEmpty()) {
            result = mutableList(4, links);
        } else {
            ArrayList created = new ArrayList<>();
            setObject(4, 1, created);
            result = mutableList(4, created);
        }
        return result;
    }

    public final NameList getSummary() {
        NameList consLec = (NameList) getField(5);
        if (consLec == null) {
            setObject(5, 1, new NameList());
            return (NameList) getField(5);
        }
        return consLec;
    }

    /**
     * A non-final static shared by all instances, read only through getTypeId.
     */
    private static int typeHash = -749193756;
}
