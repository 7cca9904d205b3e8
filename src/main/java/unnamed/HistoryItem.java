/*
 * Common contract for every row kind the history adapter shows.
 */
package unnamed;

public interface HistoryItem
{
    int getId();

    int getType();

    String getKey();

    void clearState();

    void delete();
}
