/*
 * Records, extras and ids gathered between beginPayload and commitPending in FavoritesBridge.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class SavedPagesPayload {
    public final List<PageListEntry> records = new ArrayList<>();
    public final List<PageRecord> extras = new ArrayList<>();
    public List<Integer> ids;


}
