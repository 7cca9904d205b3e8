/*
 * Bus event carrying a login provider name and its status code.
 */
package unnamed;

public class SyncLoginEvent {
	public final String provider;
	public final int status;

	public SyncLoginEvent(String provider, int status) {
		this.provider = provider;
		this.status = status;
	}
}
