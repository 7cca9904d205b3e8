/*
 * Builds paths under the app's files directory. That directory is resolved once when the class
 * loads and ends with a slash, so callers append relative names, as getSavedPagesDir does with
 * "savedpages/".
 */
package unnamed;

public final class StoragePaths {
    private static final String baseDir;

    static {
        baseDir = AppContext.getContext().getFilesDir().getAbsolutePath() + "/";
    }

    public static String getSavedPagesDir() {
        return baseDir + "savedpages/";
    }

    public static String resolvePath(String path) {
        return baseDir + path;
    }

    public static String getBaseDir() {
        return baseDir;
    }
}
