package unnamed;

/** A duration counted under a named group. */
public final class GroupedTimeEvent {
    public final String group;
    public final long duration;

    public GroupedTimeEvent(String group, long duration) {
        this.group = group;
        this.duration = duration;
    }
}
