/*
 * Accepts titled items at a given index and registers ActivityCallback observers.
 */
package unnamed;

public interface ActivityObserver {
    void addItem(int index, Titled item);

    void addObserver(ActivityCallback observer);
}
