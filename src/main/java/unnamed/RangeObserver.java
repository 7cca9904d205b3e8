/*
 * Receives inserted, changed and removed ranges from an item list source.
 */
package unnamed;

import java.util.List;

public interface RangeObserver {
  void onItemRangeInserted(int i, List<AdapterItem> list);

  void onItemRangeChanged(int i, List<AdapterItem> list);

  void onItemRangeRemoved(int i, int count);
}
