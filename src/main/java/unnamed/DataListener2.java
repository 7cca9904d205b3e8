/*
 * Declares callbacks for when a data set is cleared and for when its item list changes.
 */
package unnamed;

import java.util.List;

public interface DataListener2<T extends Article> {
    void onCleared();

    void onDataChanged(List<T> items);
}
