/*
 * Favorite kinds, each with a fixed list of the MediaActionKind actions it offers; only FAVORITE
 * includes PEN.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum MediaFavoriteType {
    FAVORITE(MediaActionKind.TRASH_CAN, MediaActionKind.PEN),
    FAVORITE_NO_EDIT(MediaActionKind.TRASH_CAN),
    SEARCH_ENGINE(MediaActionKind.TRASH_CAN);

    public final List<MediaActionKind> actions;

    MediaFavoriteType(MediaActionKind... kinds) {
        // Wraps the varargs array in a read-only list, so the actions cannot be changed after
        // construction.
        actions = Collections.unmodifiableList(Arrays.asList(kinds));
    }
}
