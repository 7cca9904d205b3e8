/*
 * Merges list into a copy of originalList by equals: a match replaces the element in place; a new
 * element goes in at its index in list, passed through MathUtils.clamp between 0 and the result
 * size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListMerger { public static <T> List<T> mergeById(List<T> originalList, List<T> list) {
        List<T> result;
        if (originalList != null)
            result = new ArrayList<>(originalList);
        else
            result = new ArrayList<>();

        for (T o : list) {
            int index = result.indexOf(o);
            if (index != -1) {
                result.set(index, o);
            } else {
                result.add(MathUtils.clamp(list.indexOf(o), 0, result.size()), o);
            }
        }
        return result;
    }
    }
