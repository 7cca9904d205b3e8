package unnamed;

import android.os.Build;
import android.os.Trace;

/**
 * Marks a section of work in the system trace (seen in systrace and the profiler); sections nest
 * and each begin needs its end on the same thread.
 */
public final class TraceScope {
    private TraceScope() {
    }

    public static void begin() {
        begin("TabGallery");
    }

    public static void begin(String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.beginSection(name);
        }
    }

    public static void end() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.endSection();
        }
    }
}
