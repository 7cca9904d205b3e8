package unnamed;

import java.util.List;

/**
 * Result callback for a ChildArticlesSource load.
 */
public interface RelatedItemsCallback<Art> {
    void onFailure();

    void onLoaded(List<Art> items);
}
