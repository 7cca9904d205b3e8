package unnamed;

import java.util.List;

/**
 * Posted when downloads were taken off the list elsewhere while the downloads screen shows them;
 * the screen removes them from its list with the usual undo message.
 */
public final class SelectionChangedEvent {
    public final List<Download> items;

    public SelectionChangedEvent(List<Download> items) {
        this.items = items;
    }
}
