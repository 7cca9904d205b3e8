package om;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the native side of FavoritesBridge (native library "om", which sends the partner
 * speed dial state to the push content server): keeps the last partner table, delete queue and
 * usage records handed over.
 */
@Implements(className = "unnamed.FavoritesBridge")
public class ShadowFavoritesBridge {
    public static byte[] partnerTable;
    public static byte[] deletedIds;
    public static byte[] usageRecords;

    @Resetter
    public static void reset() {
        partnerTable = null;
        deletedIds = null;
        usageRecords = null;
    }

    @Implementation
    protected static void d(byte[] table) {
        partnerTable = table;
    }

    @Implementation
    protected static void e(byte[] ids) {
        deletedIds = ids;
    }

    @Implementation
    protected static void f(byte[] records) {
        usageRecords = records;
    }
}
