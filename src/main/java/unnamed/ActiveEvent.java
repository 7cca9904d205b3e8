package unnamed;

/**
 * Posted by a feed list's refresh controller while the list is empty: active is true when no
 * further load was started for it, so the empty state stands.
 */
public final class ActiveEvent {
    public final boolean active;

    public ActiveEvent(boolean active) {
        this.active = active;
    }
}
