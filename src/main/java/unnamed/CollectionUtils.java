/*
 * Generic helpers that walk a list or collection once, applying a Filter or Mapper to each element
 * in iteration order and returning a new ArrayList or an index. find and anyMatch build on
 * indexOf.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 *
 * Set of useful functions for working with collections
 *
 */

public final class CollectionUtils {
    /**
     * Returns the first matching index, or -1 when nothing matches or the list is empty. It reads
     * elements with get(i), so the cost depends on the list's random access.
     */
    public static <T> int indexOf(List<T> collection, Filter<T> match) {
        int index = -1;
        int size = collection.size();
        for (int i = 0; i < size; i++) {
            if (match.test(collection.get(i))) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * The number of elements that match.
     */
    public static <T> int count(Collection<T> collection, Filter<T> match) {
        int count = 0;
        for (T item : collection) {
            if (match.test(item)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Produces one output per input, null results included, in iteration order.
     */
    public static <T, R> List<R> map(Collection<T> collection, Mapper<T,R> mapFunction) {
        List<R> result = new ArrayList<>(collection.size());
        for (T item : collection) {
            result.add(mapFunction.map(item));
        }
        return result;
    }

    public static <T> List<T> filter(Collection<T> collection, Filter<T> match) {
        int size = collection.size();
        List<T> result = new ArrayList<>(size);
        for (T item : collection) {
            if (match.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Returns null both when nothing matches and when the first match is itself a null element.
     */
    public static <T> T find(List<T> collection, Filter<T> match) {
        int index = indexOf(collection, match);
        return index < 0? null : collection.get(index);
    }

    public static <T, R> List<R> mapNotNull(Collection<T> collection, Mapper<T, R> mapFunction) {
        List<R> result = new ArrayList<>(collection.size());
        for (T item : collection) {
            R mappedItem = mapFunction.map(item);
            if (mappedItem != null) {
                result.add(mappedItem);
            }
        }
        return result;
    }

    /**
     * Because it relies on find, a list whose first match is a null element gives false.
     */
    public static <T> boolean anyMatch(List<T> collection, Filter<T> match) {
        return find(collection, match) != null;
    }
}
