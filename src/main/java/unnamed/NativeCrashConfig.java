/*
 * Holds the dump directory and Breakpad reporter used for native crash handling.
 */
package unnamed;

import com.opera.android.crashhandler.NativeBreakpadReporter;

import java.io.File;

public final class NativeCrashConfig {
    public File dumpDirectory;
    public NativeBreakpadReporter reporter;
}
