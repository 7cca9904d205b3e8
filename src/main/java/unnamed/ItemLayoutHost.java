/*
 * Exposes a view type and takes the bounds passed to layoutItem.
 */
package unnamed;

public interface ItemLayoutHost {
    int getViewType();

    void layoutItem(int left, int top, int right, int bottom);
}
