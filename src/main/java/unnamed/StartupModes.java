package unnamed;

/**
 * Modes that a protected STARTUP_TEST intent can force on the first-run flow, chosen by index;
 * each of them shows the install screen again.
 */
public enum StartupModes {
    SHOW_INSTALL,
    SHOW_INSTALL_AGAIN;

    public static StartupModes[] all() {
        return values();
    }
}
