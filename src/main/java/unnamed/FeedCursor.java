/*
 * Cursor for FeedController's reset merge: position counts matched new items, offset counts
 * skipped header cells, and absolutePosition is their sum.
 */
package unnamed;

final class FeedCursor {
    public int position;
    public int offset;
    final FeedStateOwner owner;

    FeedCursor(FeedStateOwner owner) { this.owner = owner; }

    public final int absolutePosition() { return position + offset; }
}
