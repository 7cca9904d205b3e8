/*
 * Holds one removal's ListDiff as an entry in the UndoStack.
 */
package unnamed;

public final class UndoEntry<T> {
    public final ListDiff<T> diff;

    UndoEntry(ListDiff<T> diff) {
        this.diff = diff;
    }
}
