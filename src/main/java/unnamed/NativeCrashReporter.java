/*
 * Native crash reporter that points Breakpad at the configured dump directory. When dumps are to
 * be uploaded, it counts the crash and forwards it to CrashReporter2 along with the collected
 * crash info.
 */
package unnamed;

import com.opera.android.crashhandler.NativeBreakpadReporter;

import java.io.IOException;

public final class NativeCrashReporter extends NativeBreakpadReporter {
    final NativeCrashConfig owner;

    @Override
    public final String getCrashDumpsDirectory() {
        return owner.dumpDirectory.getPath();
    }

    @Override
    public final void uploadDumps() {
        CrashCounter.recordCrash(true);

        AppContext.getCrashInfoCollector();
        CrashReporter.setRunning(false);
        // A stored exception wins; otherwise older VMs capture only the current thread, and newer
        // ones capture all threads.
        int scenario = NativeBreakpadReporter.nativeHasStoredException() ? CrashScenario.STORED_EXCEPTION :
            DeviceInfo.isOldVm() ? CrashScenario.CURRENT_THREAD : CrashScenario.ALL_THREADS;

        // Upload failures are swallowed here.
        try {
            CrashReporter2.processNativeCrash(scenario, AppContext.getCrashInfoCollector().collectInfo());
        } catch (IOException ignore) {
        }
    }

    public NativeCrashReporter(NativeCrashConfig owner, boolean async) {
        super(async);
        this.owner = owner;
    }
}
