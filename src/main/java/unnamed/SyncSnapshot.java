package unnamed;

/**
 * Per-listener paging state: a header flag, two sides, and whether an update runs.
 */
public final class SyncSnapshot {
    public final ChangeFlags headerState = new ChangeFlags();
    public final ToggleState3 leftState = new ToggleState3();
    public final ToggleState3 rightState = new ToggleState3();
    public boolean updating;
}
