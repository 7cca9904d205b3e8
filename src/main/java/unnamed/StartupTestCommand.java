package unnamed;

/**
 * Command of a protected STARTUP_TEST intent: the startup mode that the first-run flow takes.
 */
public class StartupTestCommand {
    public final StartupModes mode;

    StartupTestCommand(StartupModes mode, byte unused) {
        this.mode = mode;
    }
}
