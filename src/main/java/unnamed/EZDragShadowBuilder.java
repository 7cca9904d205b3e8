package unnamed;

/**
 * How the shadow of a dragged item is drawn: plain, tinted as a hint of where it can go, or
 * tinted for deletion while it is over the delete area.
 */
public final class EZDragShadowBuilder {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_UI_HINT = 1;
    public static final int STATE_DELETE = 2;

    private EZDragShadowBuilder() {
    }
}
