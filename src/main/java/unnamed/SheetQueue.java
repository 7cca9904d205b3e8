/*
 * First-in-first-out queue of app sheets; pollNext returns the oldest one, or null when the queue
 * is empty.
 */
package unnamed;

public final class SheetQueue extends BaseQueue<SheetHolder> {

	public SheetQueue(PopupCoordinator controller) {
		super(controller);
	}

	public final SheetHolder pollNext() {
		return queue.poll();
	}

}
