/*
 * Loads native code in loadInBackground. It loads the unpacked library file first, then, under the
 * chromium LibraryLoader lock, each library in NativeLibraryList. It then checks the native
 * version string against a fixed one and sets up the native command line once. The background step
 * returns null on success, or a Throwable describing the failure. deliverResult reads that value:
 * on success it sets up breakpad crash reporting when the native crash mode and a crash reporter
 * are both present, then records phase 512; on failure it reports the error and records phase
 * 4096. As a Runnable, it can be posted to TaskScheduler, and running it starts the load.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.opera.android.crashhandler.NativeBreakpadReporter;

import java.io.IOException;

import org.chromium.base.CommandLine;
import org.chromium.base.ContextUtils;
import org.chromium.base.TraceEvent;
import org.chromium.base.library_loader.LibraryLoader;
import org.chromium.base.library_loader.Linker;

final class NativeLoadTask extends AsyncDataLoader<Throwable, Void> implements Runnable {
    private final Context context;
    /** Kept for the life of the process: the native reporter is freed when it is collected. */
    static NativeCrashConfig nativeCrashConfig;

    public NativeLoadTask(Context context) {
        this.context = context;
    }

    @Override
    protected final Throwable loadInBackground() throws IOException {
        FeatureChecks.prepareCookies();

        try {
            // Load the unpacked library file first
            System.load(NativeLibLoader.getInstance().getMiniLibFile().getPath());

            // Load the rest of the native stuff
            LibraryLoader libraryLoader = LibraryLoader.a();
            ContextUtils.a(context.getApplicationContext());
            // Held for the whole load and init sequence so that two loads cannot interleave; the
            // loader's flags are checked again inside the lock.
            synchronized (LibraryLoader.a) {
                if (!libraryLoader.d) {
                    try {
                        if (!libraryLoader.b) {
                            assert !libraryLoader.d;
                            // Timing covers the linker call and every loadLibrary call. The logged
                            // timestamps keep only the last four digits of each uptime; for
                            // example, 1234567 ms logs as 4567.
                            long startTime = SystemClock.uptimeMillis();
                            Linker.a();

                            for (String library : NativeLibraryList.names) {
                                System.loadLibrary(library);
                            }

                            long endTime = SystemClock.uptimeMillis();
                            libraryLoader.e = endTime - startTime;
                            NativeLog.info(
                                "LibraryLoader",
                                String.format(
                                    "Time to load native libraries: %d ms (timestamps %d-%d)"
                                    , Long.valueOf(libraryLoader.e)
                                    , Long.valueOf(startTime % 10000)
                                    , Long.valueOf(endTime % 10000)
                                )
                            );
                            libraryLoader.b = true;
                        }
                    } catch (UnsatisfiedLinkError error) {
                        // Link errors from this list become a loader exception, so they come back
                        // wrapped. A link error from the first System.load call is caught by the
                        // outer handler and returned unwrapped.
                        throw new NativeLoaderException(error);
                    }
                    // Any mismatch between this fixed string and the version the native side
                    // reports ends in loader exception code 3.
                    String stringVersion = "43.1.2254.139890";
                    NativeLog.info(
                        "LibraryLoader",
                        String.format(
                            "Expected native library version number \"%s\", actual native library version number \"%s\""
                            , stringVersion
                            , libraryLoader.nativeGetVersionNumber()
                        )
                    );
                    if (stringVersion.equals(libraryLoader.nativeGetVersionNumber())) {
                        if (!libraryLoader.d) {
                            assert libraryLoader.b;
                            if (!libraryLoader.c) {
                                libraryLoader.nativeInitCommandLine(CommandLine.f());
                                CommandLine.e();
                                libraryLoader.c = true;
                                ContextUtils.a();
                            }
                            // Initialisation continues only when the native side confirms loading;
                            // otherwise it fails with code 1.
                            if (!libraryLoader.nativeLibraryLoaded()) {
                                NativeLog.error("LibraryLoader", "error calling nativeLibraryLoaded");
                                throw new NativeLoaderException(1);
                            }
                            TraceEvent.a();
                            libraryLoader.d = true;
                        }
                    } else throw new NativeLoaderException(3);
                }
            }
            // A null result tells deliverResult the load succeeded.
            return null;
        } catch (UnsatisfiedLinkError error) {
            // Only link errors and loader exceptions become results; any other exception
            // propagates out of this method.
            return error;
        } catch (NativeLoaderException loaderError) {
            // For example, a version mismatch gives the message "LoaderError code: 3".
            return new WrappedException("LoaderError code: " + loaderError.code, loaderError);
        }
    }

    @Override
    protected final void deliverResult(Throwable error) {
        if(error == null) {
            // Crash setup is skipped when no crash reporter exists, even in the native crash mode;
            // the success phase is still recorded.
            if (AppConstants.crashReportMode == CrashReportMode.NATIVE && AppContext.getCrashReporter() != null) {
                NativeCrashConfig config = new NativeCrashConfig();
                // The dump directory is resolved before the breakpad reporter is given its path.
                config.dumpDirectory = new CrashDumpDirectory().getDumpsDirectory();
                config.reporter = new NativeCrashReporter(config, false);
                nativeCrashConfig = config;
                // Java crashes then go through breakpad too (CrashReporter.report reads it).
                AppContext.getCrashReporter().nativeConfig = config;
                NativeBreakpadReporter.initBreakpad(config.dumpDirectory.toString());
            }

            // Recorded only after crash setup has finished. A failure records 4096 instead, so the
            // two outcomes show up as different phases.
            TaskScheduler.recordPhase(512);
        } else {
            CrashReporter.report(error);
            TaskScheduler.recordPhase(4096);
        }
    }

    @Override
    public final void run() {
        // Lets startup code post this task to the scheduler like any other Runnable.
        startLoading();
    }
}
