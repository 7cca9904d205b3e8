package unnamed;

/** Posted when the options of a page are changed; null flags were not touched. */
public final class OptionsChangedEvent {
    public final String config;
    public final int mode;
    public final Boolean third;
    public final Boolean fourth;
    public final Boolean fifth;
    public final Boolean sixth;
    public final String status;
    public final long value;

    public OptionsChangedEvent(String config, int mode, Boolean third, Boolean fourth, Boolean fifth,
                               Boolean sixth, String status, long value) {
        this.config = config;
        this.mode = mode;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.status = status;
        this.value = value;
    }
}
