package unnamed;

/**
 * A metric entry of a Document (list field 12): the NotificationClickKind chosen on a notification.
 */
public final class Metric2 extends ProtoMessage {
    private static final int typeId = 1309950562;

    public Metric2() {
        super(-1);
        setCachedField(0, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeId;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        NotificationClickKind kind = mergeValue(((Metric2) other).getField(0), getField(0));
        if (kind != null) {
            setObject(0, 1, kind);
        }
        return this;
    }

    /** What was chosen on the notification (field 0); null marks it absent. */
    public final void setKind(NotificationClickKind kind) {
        setObject(0, kind == null ? 0 : 1, kind);
    }
}
