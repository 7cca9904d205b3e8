/*
 * Bus event carrying a page event type code such as PageEventType.OPENED.
 */
package unnamed;

public class PageEvent {
	public final int type;

	public PageEvent(int type) {
		this.type = type;
	}
}
