package unnamed;

/** Which of the browser's two views a {@link ViewRequest} asks for. */
public final class ViewKind {
    /** The first view (the pages). */
    public static final int PRIMARY = 1;
    /** The alternate view. */
    public static final int SECONDARY = 2;

    private ViewKind() {
    }
}
