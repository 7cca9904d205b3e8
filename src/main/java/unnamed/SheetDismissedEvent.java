package unnamed;

/**
 * Posted when the download confirmation sheet was closed without a decision, with the kind of
 * file it offered.
 */
public final class SheetDismissedEvent {
    public final MediaCategory category;

    private SheetDismissedEvent(MediaCategory category) {
        this.category = category;
    }

    public static SheetDismissedEvent create(MediaCategory category) {
        return new SheetDismissedEvent(category);
    }
}
