package unnamed;

/**
 * An ad notification stats event (kind is one of NotificationEventType), posted on the bus for
 * the stats handler: the ad entry, the feed, a label and a count, and for clicks the value,
 * category and tag that go to the entry's name list.
 */
public final class NotificationEvent {
    public final EntryKey entry;
    public final int kind;
    public final AdStyleKind origin;
    public final String index;
    public final long detail;
    public final String value;
    public final Category source;
    public final String tag;

    public NotificationEvent(EntryKey entry, int kind, AdStyleKind origin, String index, long detail,
            String value, Category source, String tag) {
        this.entry = entry;
        this.kind = kind;
        this.origin = origin;
        this.index = index;
        this.detail = detail;
        this.value = value;
        this.source = source;
        this.tag = tag;
    }
}
