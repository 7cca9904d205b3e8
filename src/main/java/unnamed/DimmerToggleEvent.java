package unnamed;

/**
 * Asks the page dimmer to be shown or taken away (posted while a download's icon flies to the
 * toolbar).
 */
public final class DimmerToggleEvent {
    public final boolean dimmed;

    public DimmerToggleEvent(boolean dimmed) {
        this.dimmed = dimmed;
    }
}
