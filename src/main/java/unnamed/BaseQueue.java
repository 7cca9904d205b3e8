/*
 * Holds popup requests in first-in-first-out order and wakes the PopupCoordinator whenever one is
 * added; subclasses decide how entries come out.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;

public abstract class BaseQueue<UiElement> {
    protected final Deque<UiElement> queue = new ArrayDeque();
    protected final PopupCoordinator controller;

    BaseQueue(PopupCoordinator controller) {
        this.controller = controller;
    }

    public final void enqueue(UiElement element) {
        // showNext runs right after the offer, so the new element can appear at once if nothing
        // blocks it.
        this.queue.offer(element);
        this.controller.showNext();
    }

    public boolean isEmpty() {
        return this.queue.isEmpty();
    }
}
