package unnamed;

/**
 * Outcome of checking a downloaded update apk against the update info and the installed app.
 */
public final class ApkStatus {
    public static final int VALID = 0;
    public static final int SIZE_MISMATCH = 1;
    public static final int NOT_NEWER = 2;
    public static final int NO_LOCAL_SIGNATURE = 3;
    public static final int SIGNATURE_MISMATCH = 4;
    public static final int INVALID_PACKAGE = 5;
}
