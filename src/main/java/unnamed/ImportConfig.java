/*
 * Holds import retention settings; isEnabled always returns false.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class ImportConfig {
    private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
    /**
     * Three and seven days in milliseconds, for example 3 × 86,400,000 = 259,200,000.
     */
    private static final long[] RETENTION_PERIODS = new long[]{ONE_DAY_MILLIS * 3, ONE_DAY_MILLIS * 7};
    private static final int VERSION = 2;

    public static boolean isEnabled() {
        return false;
    }
}
