/*
 * An immutable event object that carries a single url.
 */
package unnamed;

public class ClosedTabOpenEvent {
	public final String url;

	public ClosedTabOpenEvent(String url) {
		this.url = url;
	}
}
