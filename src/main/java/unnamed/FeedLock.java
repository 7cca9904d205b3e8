/*
 * Empty class with no members; each EventFeed creates one.
 */
package unnamed;

public final class FeedLock {}
