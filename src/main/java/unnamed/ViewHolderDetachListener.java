/*
 * Set as the grid view's layoutDoneListener while a GridViewHolder is bound.
 */
package unnamed;

public interface ViewHolderDetachListener {
    void onViewHolderDetach();
}
