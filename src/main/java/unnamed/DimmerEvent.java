package unnamed;

/** Asks the browser's dimmer to cover (show) or uncover the window for its owner. */
public final class DimmerEvent {
    public final DimmerListener owner;
    public final boolean show;

    public DimmerEvent(DimmerListener owner, boolean show) {
        this.owner = owner;
        this.show = show;
    }
}
