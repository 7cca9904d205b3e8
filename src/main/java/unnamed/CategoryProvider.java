package unnamed;

import android.content.res.Resources;

/**
 * Gives the shown title and the icon of a search category by its key; null when it has none.
 */
public abstract class CategoryProvider {
    public abstract String getTitle(String key, Resources res);

    public abstract String getIconUrl(String key);
}
