package unnamed;

/**
 * Which build this is: a developer build, a beta, or the official release (which alone installs
 * the crash reporter and enables crash reporting in the browser engine).
 */
public enum BuildChannel {
    DEVELOPER,
    BETA,
    OFFICIAL
}
