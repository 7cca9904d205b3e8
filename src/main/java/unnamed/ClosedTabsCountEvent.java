package unnamed;

/**
 * Posted when tabs were closed together, with how many.
 */
public class ClosedTabsCountEvent {
    public final int count;

    public ClosedTabsCountEvent(int count) {
        this.count = count;
    }
}
