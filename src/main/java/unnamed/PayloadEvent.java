package unnamed;

/** Posted when a text payload (title and body) is shown. */
public final class PayloadEvent {
    public final Category category;
    public final String title;
    public final String body;
    public final Align alignment;
    public final AdStyleKind origin;

    public PayloadEvent(Category category, String title, String body, Align alignment, AdStyleKind origin) {
        this.category = category;
        this.title = title;
        this.body = body;
        this.alignment = alignment;
        this.origin = origin;
    }
}
