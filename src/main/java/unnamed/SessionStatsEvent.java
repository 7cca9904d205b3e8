package unnamed;

/** Statistics of one finished browsing session. */
public final class SessionStatsEvent {
    public final long first;
    public final long second;
    public final long third;
    public final boolean extra;
    public final long fifth;
    public final long sixth;
    public final int[] values;

    public SessionStatsEvent(long first, long second, long third, boolean extra, long fifth, long sixth, int[] values) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.extra = extra;
        this.fifth = fifth;
        this.sixth = sixth;
        this.values = values;
    }
}
