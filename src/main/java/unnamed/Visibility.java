package unnamed;

/**
 * States of a drop button in the drag area: hidden, shown, or highlighted under the dragged item.
 */
public final class Visibility {
    public static final int HIDDEN = 0;
    public static final int SHOWN = 1;
    public static final int HIGHLIGHTED = 2;

    private Visibility() {
    }
}
