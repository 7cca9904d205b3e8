package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Contains utility functions for processing OBML.
 */
public final class ObmlUtils {

    public static final int NO_OBML = -1;

    /**
     * Formats an OBML file name given a page identifier and a version.
     *
     * @param id      page identifier
     * @param version OBML version or {@link #NO_OBML} to use default version
     * @return formatted OBML file name
     */
    public static String makeObmlName(int id, int version) {
        if (version == NO_OBML) {
            version = 16;
        }
        // Example: id 42 with NO_OBML gives "42.obml16"; Locale.US keeps the digits ASCII whatever
        // the device locale is.
        return String.format(Locale.US, "%d.obml%d", id, version);
    }

    /**
     * Retrieves the list of saved page names.
     *
     * @param context current context
     * @return list of saved page names or {@code null} if this list could
     * not be read
     */
    public static List<String> loadSavedPages(Context context) {
        // Null is returned only when reading throws; a store that cannot be opened yields an empty
        // list instead.
        List<String> names = null;
        try {
            names = SavedPagesFile.readSavedPages(context);
        } catch (IOException e) {
        }
        return names;
    }

}
