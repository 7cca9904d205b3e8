/*
 * Last grid measurements published by FavoriteGridLayout, plus an observer set whose weak keys do
 * not keep the observers alive.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

final public class LayoutCache {

    int cachedColumnWidth;
    int cachedRemainder;
    int cachedPadding;
    int cachedSpacing;
    final Set<Object> observers =
            Collections.newSetFromMap(new WeakHashMap<>());

    public LayoutCache() {
    }

}
