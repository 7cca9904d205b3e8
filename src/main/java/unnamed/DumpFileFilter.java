/*
 * Filename filter for CrashDumpDirectory.listDumps that keeps dump names matching a pattern that
 * have not been tried more than three times.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DumpFileFilter implements FilenameFilter {
    final CrashDumpDirectory owner;
    final Pattern pattern;

    DumpFileFilter(CrashDumpDirectory owner, Pattern pattern) {
        this.owner = owner;
        this.pattern = pattern;
    }

    @Override
    public final boolean accept(File dir, String name) {
        Matcher matcher = pattern.matcher(name);
        // Names without ".try" count as 0 tries, so fresh dumps pass.
        int tryCount = CrashDumpDirectory.getTryCount(name);
        // Accept names matching the pattern that have been tried at most 3 times.
        return matcher.find() && tryCount <= 3;
    }
}
