package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Random;

/**
 * Java side of crash reporting: reports caught exceptions as info dumps and, as the default
 * uncaught exception handler, writes and uploads a dump for a crash before handing it on to the
 * handler it replaced.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final Random sampler = new Random();
    /** Cleared once a crash is being handled; its dumps then still wait to be flushed. */
    private static volatile boolean running = true;

    public Thread.UncaughtExceptionHandler previousHandler;
    /** Set when native crash reporting is set up; Java crashes then go through breakpad too. */
    public NativeCrashConfig nativeConfig;

    public static void report(Throwable error) {
        report(error, 0);
    }

    /** Reports a caught exception; the level only tells callers' reports apart. */
    public static void report(Throwable error, int level) {
        CrashReporter reporter = AppContext.getCrashReporter();
        CrashReporter2.reportException(error, reporter != null && reporter.nativeConfig != null);
    }

    /** Reports one in {@code sampleRate} of the calls, picked at random. */
    public static void reportSampled(Throwable error, int sampleRate) {
        if (sampleRate <= 1 || sampler.nextInt(sampleRate) == 0) {
            report(error);
        }
    }

    public static void setRunning(boolean isRunning) {
        running = isRunning;
    }

    /** Whether a crash is being handled, so its dumps have not been flushed yet. */
    public static boolean hasPendingFlush() {
        return !running;
    }

    /** Keeps the crash dump directory and the dumps in it readable and writable by the app. */
    public static void fixPermissions() {
        File dir = AppContext.getContext().getCacheDir();
        dir.setReadable(true, true);
        dir.setWritable(true, true);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (CrashDumpDirectory.dumpWithTryPattern.matcher(file.getName()).find()) {
                file.setReadable(true, true);
                file.setWritable(true, true);
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        setRunning(false);
        try {
            CrashCounter.recordCrash(false);
            CrashReporter2.reportJavaException(throwable, nativeConfig != null, new HashMap<String, String>());
        } catch (IOException | RuntimeException ignored) {
            // The crash still goes on to the previous handler.
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
