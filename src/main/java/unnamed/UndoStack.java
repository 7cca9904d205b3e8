/*
 * Ordered undo entries, plus count, the total number of removed items across them.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public final class UndoStack<T> {
    public final List<UndoEntry<T>> entries = new LinkedList();
    int count = 0;

    UndoStack() {
    }

    /**
     * Resets count together with entries, so the two stay in step.
     */
    public final void clear() {
        this.count = 0;
        this.entries.clear();
    }

    public final boolean isEmpty() {
        return this.entries.isEmpty();
    }
}
