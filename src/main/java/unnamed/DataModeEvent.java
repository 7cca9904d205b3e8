package unnamed;

/** Posted when the data-savings mode is switched. */
public final class DataModeEvent {
    public final DataMode mode;

    public DataModeEvent(DataMode mode) {
        this.mode = mode;
    }
}
