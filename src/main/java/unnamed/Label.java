/*
 * Holds a title string and a body string. copyTo copies each non-null slot into the target Label
 * and returns it. mergeFrom combines each slot with mergeEither, passing the other message's value
 * first, and writes back only results that are not null.
 */
package unnamed;

/**
 * Field indices:
 * 0 Title
 * 1 Body
 */
public final class Label extends ProtoMessage {
    public Label() {
        super(1);
        setCachedField(0, 0, false, null);
        setCachedField(1, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    /**
     * Slots that are null here are skipped, so the target keeps its own title or body.
     */
    public final Label copyTo(Label other) {
        if (getField(0) != null) {
            other.setObject(0, 1, (String) getField(0));
        }
        if (getField(1) != null) {
            other.setObject(1, 1, (String) getField(1));
        }
        return other;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage first) {
        Label second = (Label) first;
        String title = mergeEither(second.getField(0), getField(0));
        if (title != null) {
            setObject(0, title == null ? 0 : 1, title);
        }
        String body = mergeEither(second.getField(1), getField(1));
        if (body != null) {
            setObject(1, body == null ? 0 : 1, body);
        }
        return this;
    }

    private static int typeHash = -1152411579;
}
