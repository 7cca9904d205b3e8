package unnamed;

import android.util.LongSparseArray;

/**
 * Views of a list kept by the list's stable item id.
 */
public class ViewSet<E> extends LongSparseArray<E> {
}
