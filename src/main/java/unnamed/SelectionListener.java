/*
 * Receives the rows that the adapter has just marked selected.
 */
package unnamed;

import java.util.List;

public interface SelectionListener
{
    void onSelectionChanged(List<HistoryItem> list);
}
