package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Resolves names wrapped in underscores, such as "_name_", to internal names.
 */
public abstract class ResourceNameResolver {

    public static boolean isWrappedName(String name) {
        // The length check rejects "__". "_a_" is the shortest wrapped name.
        return !TextUtils.isEmpty(name) && name.startsWith("_") && name.endsWith("_") && name.length() > 2;
    }

    protected String mapName(String name) {
        return name;
    }

    /** Implement this to introduce custom ways to resolve names. */
    public abstract String lookupName(String name, Resources resources);

    public final String resolve(String name, Resources resources) {
        if (isWrappedName(name)) {
            name = name.substring(1, name.length() - 1);
            // Only the lookup sees the lowercased form. For "_Home_", lookupName gets "home", but
            // mapName gets "Home".
            String resolvedName = lookupName(name.toLowerCase(Locale.getDefault()), resources);
            if (resolvedName == null) {
                name = mapName(name);
            } else {
                name = resolvedName;
            }

        }
        // Names that are not wrapped are returned unchanged.
        return name;
    }

}
