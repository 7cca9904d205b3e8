/*
 * Marker interface with no members, implemented by FeedState.
 */
package unnamed;

interface FeedHost {
}
