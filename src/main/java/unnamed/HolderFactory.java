package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Only provides a method for creating specified holder */
public interface HolderFactory<K extends StableIdItemHolder<? extends StableIdItem>> {
    /**
     * Called once for each holder ItemAdapter creates for this view type.
     */
    K inflate(LayoutInflater inflater, ViewGroup parent);
}
