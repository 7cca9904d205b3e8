package unnamed;

/**
 * A node of a layout tree: the size its parent gives it, and the inner size, inside its padding,
 * that it leaves to its children.
 */
public class LayoutNode {
    LayoutNode parent;
    protected int padding;
    private int width;
    private int height;

    /** A plain node draws nothing itself. */
    public void draw(RenderTarget target) {
    }

    public void resize(int w, int h) {
        this.width = w;
        this.height = h;
    }

    public void updateLayout() {
    }

    public void reset() {
        resize(0, 0);
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final int getInnerWidth() {
        return Math.max(0, width - 2 * padding);
    }

    public final int getInnerHeight() {
        return Math.max(0, height - 2 * padding);
    }
}
