package unnamed;

/** Asks the browser to show one of its views (a {@link ViewKind}). */
public final class ViewRequest {
    public final int kind;

    public ViewRequest(int kind) {
        this.kind = kind;
    }
}
