/*
 * Plain holder for the three load decisions that RecsysFeedSession.onDataChanged derives from the
 * host's page states before acting on them.
 */
package unnamed;

final class FeedFlags {
	public boolean hasOlder;
	public boolean needsOlder;
	public boolean needsNewer;

	FeedFlags() {
	}
}
