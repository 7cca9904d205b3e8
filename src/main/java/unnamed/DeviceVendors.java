/*
 * Loads one row of mocked device settings from a content provider when the class initializes and
 * exposes it as vendor, or as null when the row is unavailable. loadSettings keeps the row only if
 * the provider package's certificate hashes to a fixed value and the discover settings lack option
 * 64. isAvailable, isDetected and isSupported all just test vendor for null.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class DeviceVendors {
    private static final Uri CONTENT_URI = new Uri.Builder().scheme("content").authority("com.opera.minisettingsmocker").build();
    /**
     * Built during class initialization, so the provider is queried once and later changes to its
     * data are not seen.
     */
    private static final DeviceVendors INSTANCE = new DeviceVendors(AppContext.getContext());
    public final DeviceSettings vendor;

    private DeviceVendors(Context context) {
        this.vendor = loadSettings(context);
    }

    private static String readColumn(Cursor cursor, String column) {
        // getColumnIndex gives -1 for an absent column; an exception from that read is caught in
        // loadSettings and yields null.
        return cursor.getString(cursor.getColumnIndex(column));
    }

    public static DeviceVendors getInstance() {
        return INSTANCE;
    }

    private static DeviceSettings loadSettings(Context context) {
        DeviceSettings deviceSettings;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.withAppendedPath(CONTENT_URI, "all"), null, null, null, null);
            // Only the first row is used, and an empty result means no settings.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            deviceSettings = new DeviceSettings(readColumn(cursor, "sim_mcc"), readColumn(cursor, "sim_mnc"), readColumn(cursor, "net_mcc"), readColumn(cursor, "net_mnc"), readColumn(cursor, "branding"), readColumn(cursor, "ab_test"), cursor.getInt(cursor.getColumnIndex("show_overlay")) > 0, (byte) 0);
            // The mocked settings are only trusted when the mocker app carries the expected certificate.
            byte[] signature = PackageUtils.getCertificateBytes(context, "com.opera.minisettingsmocker");
            // A null certificate also yields null, the same as a hash mismatch.
            if (signature == null ? true : !"57acbc525f1b2ebd19196cd6f014397cc910fd18841e0ae850febc3e1e593ff2".equals(PackageUtils.sha256Hex(signature))) {
                return null;
            }
            if (((DiscoverSettings) DiscoverCategoriesSetting.getInstance().getSettings()).hasOption(64)) {
                return null;
            }
            return deviceSettings;
        } catch (Exception e) {
            // Any exception from the query, the column reads or the checks ends in null, and the
            // finally block closes the cursor on every path, the early returns included.
            return null;
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    public static boolean isAvailable() {
        return INSTANCE.vendor != null;
    }

    public static boolean isDetected() {
        return isAvailable();
    }

    public static boolean isSupported() {
        return isAvailable();
    }
}
