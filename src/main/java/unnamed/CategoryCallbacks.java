/*
 * Callbacks for selecting a category by index, checking its visibility, refreshing and dismissing.
 */
package unnamed;

public interface CategoryCallbacks {
    void onCategorySelected(int index);
    boolean isCategoryVisible(int index);
    void onRefresh();
    void onDismiss();
}
