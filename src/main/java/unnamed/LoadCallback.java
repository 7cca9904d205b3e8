/*
 * Tells a caller whether a LoadRequest produced a list of items or failed.
 */
package unnamed;

import java.util.List;

interface LoadCallback {
    void onLoaded(LoadRequest loadRequest, List<ContentItem> list);

    void onFailed(LoadRequest loadRequest);
}
