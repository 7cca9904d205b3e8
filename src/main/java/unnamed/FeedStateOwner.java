/*
 * Holds the FeedController whose items FeedCursor reads during a reset merge.
 */
package unnamed;

final class FeedStateOwner {
    final FeedController owner;

    FeedStateOwner(FeedController owner) { this.owner = owner; }
}
