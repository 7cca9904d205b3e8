package unnamed;

import android.view.ViewGroup;

/**
 * Creates a holder for a given view type.
 */
public interface ViewHolderFactory3 {
    BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
