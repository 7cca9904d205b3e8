/*
 * Observable list of adapter items with a size and range observer registration.
 */
package unnamed;

import java.util.List;

public interface ItemListSource {
  List<AdapterItem> getItemList();

  int getSize();

  void addObserver(RangeObserver rangeObserver);

  void removeObserver(RangeObserver rangeObserver);
}
