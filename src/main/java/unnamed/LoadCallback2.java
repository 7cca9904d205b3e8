package unnamed;

import java.util.List;

/**
 * Result callback for a ChildArticlesSource load.
 */
public interface LoadCallback2<Art> {
    void onFailure();

    void onLoaded(List<Art> items);
}
