package unnamed;

/** A count whose session peak is kept in the given slot. */
public final class CountPeakEvent {
    public final int index;
    public final long value;

    public CountPeakEvent(int index, long value) {
        this.index = index;
        this.value = value;
    }
}
