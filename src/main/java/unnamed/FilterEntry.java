/*
 * An extra item that a FilteredAdapter may insert at a fixed source position; entries are ordered
 * by position.
 */
package unnamed;

final class FilterEntry implements Comparable {
    /**
     * Ids count up from 1 across every entry created.
     */
    private static int counter;

    public final int position;
    public final int id;

    public final AdapterItem item;
    /**
     * visible is the requested state; shown tells whether the item is currently in the visible
     * list.
     */
    public boolean visible, shown;

    public FilterEntry(AdapterItem item, int position) {
        this.item = item;
        this.position = position;
        this.id = ++counter;
    }

    @Override
    public final int compareTo(Object another) {
        FilterEntry entry = (FilterEntry) another;
        return this.position - entry.position;
    }
}
