package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Adds extra views into the item's container on its first bind.
 */
public interface ExtraViewInflater {
    void inflate(ViewGroup container, LayoutInflater inflater, Integer badgeCount);
}
