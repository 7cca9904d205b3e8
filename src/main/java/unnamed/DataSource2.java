package unnamed;

import java.util.List;

/**
 * Source of items for one direction that callers can wait on and drain.
 */
public interface DataSource2<T> {
    void addWaiter(LoadCallback3 listener);

    void setCallback(StateListener2 callback);

    boolean isLoaded();

    List<T> takeItems();
}
