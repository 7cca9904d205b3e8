/*
 * Immutable request holding a target, a URL, and whether to open it in a new tab.
 */
package unnamed;

public class LaunchRequest {
	public final NewsSource2 target;
	public final String url;
	public final boolean newTab;

	public LaunchRequest(NewsSource2 target, String url, boolean newTab) {
		this.target = target;
		this.url = url;
		this.newTab = newTab;
	}
}
