/*
 * Paging state for one listener: header flags, one counter set per direction, and whether the page
 * is updating.
 */
package unnamed;

public final class SyncSnapshot {
    public final ChangeFlags headerState = new ChangeFlags();
    public final PagingDirectionState leftState = new PagingDirectionState();
    public final PagingDirectionState rightState = new PagingDirectionState();
    public boolean updating;
}
