/*
 * Event carrying whether the notification bar is visible.
 */
package unnamed;

public class NotificationBarStateEvent {
	public final boolean visible;

	public NotificationBarStateEvent(final boolean visible) {
		this.visible = visible;
	}
}
