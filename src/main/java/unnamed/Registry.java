/*
 * Holds two String-to-Samples maps in slots 0 and 1 and six Samples messages in slots 2 to 7.
 * mergeFrom combines the maps with mergeMessageMaps and the messages with mergeMessage, and stores
 * only non-null results. The maps are read through an unmodifiable view or edited through the
 * mutable view returned by getOrCreateMapA and getOrCreateMapB. The Samples slots have plain
 * setters and getters, with no creation on read.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Registry extends ProtoMessage {
    private static int layoutId = 1623662760;

    public Registry() {
        super(1);
        setCachedField(0, 0, false, (Object) null);
        setCachedField(1, 0, false, (Object) null);
        setCachedField(2, 0, false, (Object) null);
        setCachedField(3, 0, false, (Object) null);
        setCachedField(4, 0, false, (Object) null);
        setCachedField(5, 0, false, (Object) null);
        setCachedField(6, 0, false, (Object) null);
        setCachedField(7, 0, false, (Object) null);
    }

    @Override
    protected final int getTypeId() {
        return layoutId;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage protoMessage_) {
        Registry registry = (Registry) protoMessage_;

        // Both maps merge before the message slots, with the other registry's map passed first. A
        // null result keeps the current map.
        Map map0 = this.mergeMessageMaps((Map<String, Samples>) registry.getField(0), (Map<String, Samples>) this.getField(0));
        if (map0 != null) {
            // Within the null check this flag is always 1.
            this.setObject(0, map0 != null ? 1 : 0, map0);
        }

        Map map1 = this.mergeMessageMaps((Map<String, Samples>) registry.getField(1), (Map<String, Samples>) this.getField(1));
        if (map1 != null) {
            this.setObject(1, map1 != null ? 1 : 0, map1);
        }

        // Slots 2 to 7 each hold a single Samples message and merge through mergeMessage.
        Samples samples2 = (Samples) this.mergeMessage((ProtoMessage) registry.getField(2), (ProtoMessage) this.getField(2));
        if (samples2 != null) {
            this.setObject(2, samples2 != null ? 1 : 0, samples2);
        }

        Samples samples3 = (Samples) this.mergeMessage((ProtoMessage) registry.getField(3), (ProtoMessage) this.getField(3));
        if (samples3 != null) {
            this.setObject(3, samples3 != null ? 1 : 0, samples3);
        }

        Samples samples4 = (Samples) this.mergeMessage((ProtoMessage) registry.getField(4), (ProtoMessage) this.getField(4));
        if (samples4 != null) {
            this.setObject(4, samples4 != null ? 1 : 0, samples4);
        }

        Samples samples5 = (Samples) this.mergeMessage((ProtoMessage) registry.getField(5), (ProtoMessage) this.getField(5));
        if (samples5 != null) {
            this.setObject(5, samples5 != null ? 1 : 0, samples5);
        }

        Samples samples6 = (Samples) this.mergeMessage((ProtoMessage) registry.getField(6), (ProtoMessage) this.getField(6));
        if (samples6 != null) {
            this.setObject(6, samples6 != null ? 1 : 0, samples6);
        }

        Samples samples7 = (Samples) this.mergeMessage((ProtoMessage) registry.getField(7), (ProtoMessage) this.getField(7));
        if (samples7 != null) {
            this.setObject(7, samples7 != null ? 1 : 0, samples7);
        }

        return this;
    }

    /**
     * Each setter from setAlpha (slot 2) to setZeta (slot 7) stores its argument with flag 1, null
     * included, unlike the null-aware setters in RateResultRecord.
     */
    public final void setAlpha(Samples value) {
        this.setObject(2, 1, value);
    }

    public final void setBeta(Samples value) {
        this.setObject(3, 1, value);
    }

    public final void setGamma(Samples value) {
        this.setObject(4, 1, value);
    }

    public final void setDelta(Samples value) {
        this.setObject(5, 1, value);
    }

    public final void setEpsilon(Samples value) {
        this.setObject(6, 1, value);
    }

    public final void setZeta(Samples value) {
        this.setObject(7, 1, value);
    }

    /**
     * Returns null for an unset slot, otherwise a read-only view over the stored map.
     */
    public final Map<String, Samples> getMapA() {
Map<String, Samples> map = (Map) this.getField(0);
return map != null ? Collections.unmodifiableMap(map) : null;
    }

    /**
     * A non-empty stored map is wrapped as it is. A null or empty one is replaced by a new
     * HashMap, stored with flag 1 before wrapping. For example, when slot 0 holds an empty map,
     * that map is dropped and a fresh HashMap takes its place. Either branch returns a
     * mutableView.
     */
    public final Map<String, Samples> getOrCreateMapA() {
        Object current = this.getField(0);
        Map result;
        if (current != null && !((Map<String, Samples>)current).isEmpty()) {
            result = this.mutableView(0, (Map) current);
        } else {
            HashMap created = new HashMap();
            this.setObject(0, 1, created);
            result = this.mutableView(0, (Map) created);
        }

        return result;
    }

    public final Map<String, Samples> getMapB() {
Map<String, Samples> map = (Map) this.getField(1);
return map != null ? Collections.unmodifiableMap(map) : null;
    }

    /**
     * Same rule as getOrCreateMapA, for the map in slot 1.
     */
    public final Map<String, Samples> getOrCreateMapB() {
        Object current = this.getField(1);
        Map result;
        if (current != null && !((Map<String, Samples>)current).isEmpty()) {
            result = this.mutableView(1, (Map) current);
        } else {
            HashMap created = new HashMap();
            this.setObject(1, 1, created);
            result = this.mutableView(1, (Map) created);
        }

        return result;
    }

    /**
     * Plain reads: unlike Document2's getters, these return null for an empty slot and create
     * nothing.
     */
    public final Samples getAlpha() {
        return (Samples) this.getField(2);
    }

    public final Samples getBeta() {
        return (Samples) this.getField(3);
    }

    public final Samples getGamma() {
        return (Samples) this.getField(4);
    }

    public final Samples getDelta() {
        return (Samples) this.getField(5);
    }

    public final Samples getEpsilon() {
        return (Samples) this.getField(6);
    }

    public final Samples getZeta() {
        return (Samples) this.getField(7);
    }
}
