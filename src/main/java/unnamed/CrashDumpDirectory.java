/*
 * Locates the crash_dumps folder under the app cache directory and lists dump files in it by name
 * pattern and retry count. Dumps are named "<id>.dmp<digits>" or "<id>.infodmp<digits>", and each
 * retry appends or bumps a ".tryN" suffix. getTryCount reads that suffix, and DumpFileFilter uses
 * it to skip files tried more than 3 times.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Comparator;
import java.util.regex.Pattern;

public final class CrashDumpDirectory {
    static final Pattern dumpPattern;
    public static final Pattern dumpWithTryPattern;
    public static final Pattern tryDumpPattern;
    public static Comparator<File> byLastModified;

    private final File cacheDir;

    static {
        // Matches names ending in ".dmp" or ".infodmp" plus optional digits, e.g. "x.dmp1234", but
        // not "x.dmp1234.try1".
        dumpPattern = Pattern.compile("\\.(info)?dmp([0-9]*)$\\z");

        // Works like dumpPattern but also allows a trailing ".tryN".
        dumpWithTryPattern = Pattern.compile("\\.(info)?dmp([0-9]*)(\\.try[0-9])?\\z");

        // Matches only names that carry a ".tryN" suffix.
        tryDumpPattern = Pattern.compile("\\.(info)?dmp([0-9]*)\\.try[0-9]\\z");

        byLastModified = new LastModifiedComparator();
    }

    /**
     * Throws IllegalArgumentException when FileUtils2 reports the cache directory as not
     * accessible.
     */
    public CrashDumpDirectory() {
        Context context = AppContext.getContext();
        File cacheDir = context.getCacheDir();
        if (!FileUtils2.isAccessible(cacheDir)) {
            throw new IllegalArgumentException("Cannot access crash dumps directory");
        }
        this.cacheDir = cacheDir;
    }

    /**
     * Reads only the single character after the last ".try": "a.dmp.try2" gives 2. "a.dmp" or a
     * trailing ".try" gives 0, because parsing "" fails.
     */
    public static int getTryCount(String pathname) {
        int result = 0;
        String tryNumber = "";
        int tryIndex = pathname.lastIndexOf(".try");
        if (tryIndex >= 0) {
            tryIndex += 4;
            if (tryIndex < pathname.length()) {
                tryNumber = pathname.substring(tryIndex, tryIndex + 1);
            }
        }
        try {
            result = Integer.parseInt(tryNumber);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * Renames "a.dmp" to "a.dmp.try1" and "a.dmp.try2" to "a.dmp.try3". Returns the new path, or
     * null when the rename fails.
     */
    public static String renameToNextTry(File oldFile) {
        String oldName = oldFile.getPath();
        String newName;
        int oldTryCount = getTryCount(oldName);
        if (oldTryCount > 0) {
            String oldTryString = ".try" + oldTryCount;
            String newTryString = ".try" + (oldTryCount + 1);
            newName = oldName.replaceAll(oldTryString, newTryString);
        } else {
            newName = oldName + ".try1";
        }
        return !oldFile.renameTo(new File(newName)) ? null : newName;
    }

    public static boolean isInfoDump(String pathname) {
        return pathname.contains(".infodmp");
    }

    public final File getDumpsDirectory() {
        return new File(cacheDir, "crash_dumps");
    }

    /**
     * Returns an empty array when the directory is missing or is not a directory.
     */
    public final File[] listDumps(Pattern pattern) {
        File crashDumpDir = getDumpsDirectory();
        if (!crashDumpDir.exists()) return new File[0];

        if (!crashDumpDir.isDirectory()) {
            return new File[0];
        }

        return crashDumpDir.listFiles(new DumpFileFilter(this, pattern));
    }

    public final File getDumpFile(String filename) {
        File dumpsDir = getDumpsDirectory();
        return new File(dumpsDir, filename);
    }
}
