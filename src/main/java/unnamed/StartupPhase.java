package unnamed;

/**
 * The steps of StartupAction: FIRST starts the services of phase 1, SECOND marks the EULA as
 * handled, THIRD opens the tabs and the native library.
 */
final class StartupPhase {
    static final int FIRST = 1;
    static final int SECOND = 2;
    static final int THIRD = 3;

    private StartupPhase() {
    }
}
