/*
 * Single-method callback that is handed a RecyclerItemController.
 */
package unnamed;

public interface BindListener {
  void onItemBound(RecyclerItemController controller);
}
