/*
 * A message of an AdStyleKind at index 0, a boolean at 1, a String at 2 and a Priority at 3. Each
 * setter writes one field. mergeFrom combines another Route into this one field by field and
 * writes back only non-null merged values.
 */
package unnamed;

public final class Route extends ProtoMessage {

    private static int typeId;

    static {
        typeId = 1360073411;
    }

    public Route() {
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

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage protoMessage) {
        // A non-Route argument throws ClassCastException at this cast.
        Route routeRhs = (Route) protoMessage;
        AdStyleKind adStyleKind = mergeMessage(routeRhs.getField(0), getField(0));
        if (adStyleKind != null) {
            setObject(0, adStyleKind != null ? 1 : 0, adStyleKind);
        }
        // The boolean goes through mergeMessage rather than a dedicated helper. It is stored with
        // marker 1, matching setEnabled.
        Boolean enabled = mergeMessage(routeRhs.getField(1), getField(1));
        if (enabled != null) {
            setObject(1, 1, enabled);
        }
        String s = mergeMessage(routeRhs.getField(2), getField(2));
        if (s != null) {
            setObject(2, s != null ? 1 : 0, s);
        }
        Priority priority = mergeMessage(routeRhs.getField(3), getField(3));
        if (priority != null) {
            setObject(3, priority != null ? 1 : 0, priority);
        }
        return this;
    }

    /**
     * Because this takes a primitive, the boolean field cannot be set to null through it; both
     * true and false get marker 1.
     */
    public final void setEnabled(boolean enabled) {
        setBool(1, 1, enabled);
    }

    public final void setOrigin(AdStyleKind origin) {
        setObject(0, origin != null ? 1 : 0, origin);
    }

    public final void setTitle(String title) {
        setObject(2, title != null ? 1 : 0, title);
    }

    public final void setPriority(Priority priority) {
        setObject(3, priority != null ? 1 : 0, priority);
    }
}
