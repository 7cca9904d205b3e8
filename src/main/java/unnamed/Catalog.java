/*
 * Holds a catalog: a name string, a list of Sample children and a map from strings to ListRecord
 * values. mergeFrom folds another catalog in with mergeValue for the name, mergeLists for the
 * children and mergeMessageMaps for the map, writing back only results that are not null. Both
 * collections have two accessors: a read-only view that is null when unset, and a mutable accessor
 * that first installs a fresh ArrayList or HashMap when the stored collection is missing or empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Field indices:
 * 0 Label
 * 1 Children
 * 2 Metadata
 */
public final class Catalog extends ProtoMessage {
    public Catalog() {
        super(-1);
        setCachedField(0, 0, true, null);
        setCachedField(1, 0, true, null);
        setCachedField(2, 0, true, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage catalog2) {
        // The cast is unchecked, so a non-Catalog argument throws ClassCastException before any
        // slot changes.
        Catalog catalog = (Catalog) catalog2;
        String name = mergeValue(catalog.getField(0), getField(0));
        if (name != null) {
            setObject(0, 1, name);
        }
        List children = mergeLists((List) catalog.getField(1), (List) getField(1));
        if (children != null) {
            setObject(1, 1, children);
        }
        // The other catalog's map goes first, the same argument order used for the name and the
        // children.
        Map metadata = mergeMessageMaps((Map) catalog.getField(2), (Map) getField(2));
        if (metadata != null) {
            setObject(2, 1, metadata);
        }
        return this;
    }

    public final void setName(String str) {
        setObject(0, str == null ? 0 : 1, str);
    }

    /**
     * Returns null when slot 1 was never set, so callers must check for null or use
     * getMutableChildren.
     */
    public final List<Sample> getChildren() {
        List children = (List) getField(1);
        return children != null ? Collections.unmodifiableList(children) : null;
    }

    // A missing or empty list is replaced by a fresh one before it is handed out.
    public final List<Sample> getMutableChildren() {
        List children = (List) getField(1);
        List result;
        if (children != null && !children.isEmpty()) {
            result = mutableList(1, children);
        } else {
            ArrayList created = new ArrayList<>();
            setObject(1, 1, created);
            result = mutableList(1, created);
        }
        return result;
    }

    /**
     * The view is unmodifiable, so put or remove through it throws UnsupportedOperationException.
     * Use getMutableMetadata to change entries.
     */
    public final Map<String, ListRecord> getMetadata() {
        Map metadata = (Map) getField(2);
        return metadata != null ? Collections.unmodifiableMap(metadata) : null;
    }

    // A missing or empty map is replaced by a fresh one before it is handed out.
    public final Map<String, ListRecord> getMutableMetadata() {
        Map metadata = (Map) getField(2);
        Map result;
        if (metadata != null && !metadata.isEmpty()) {
            result = mutableMap(2, metadata);
        } else {
            // A HashMap does not keep insertion order, so iteration order over newly added entries
            // is not fixed.
            HashMap created = new HashMap<>();
            setObject(2, 1, created);
            result = mutableMap(2, created);
        }
        return result;
    }

    private static int typeHash = -1900183292;
}
