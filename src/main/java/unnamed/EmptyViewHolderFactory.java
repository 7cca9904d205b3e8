/*
 * Factory whose every call returns null, so a CompositeViewHolderFactory moves on to its next
 * factory.
 */
package unnamed;

import android.view.ViewGroup;

final class EmptyViewHolderFactory implements ViewTypeHolderFactory {
    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}
