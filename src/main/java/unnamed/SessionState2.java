package unnamed;

/**
 * The saved browsing session: the set of tabs to bring back, null when there is none.
 */
public final class SessionState2 {
    public TabSetState tabSetState;
}
