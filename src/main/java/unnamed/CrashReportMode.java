package unnamed;

/**
 * How crashes are caught: by the Java handler only, or also in native code (breakpad).
 */
public final class CrashReportMode {
    public static final int JAVA = 1;
    public static final int NATIVE = 2;

    private CrashReportMode() {
    }
}
