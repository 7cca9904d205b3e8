package unnamed;

/**
 * Whether a feature is on by default (DEFAULT) or switched off (DISABLED), as AppState holds it.
 */
final class AppStateValue {
    static final int DEFAULT = 0;
    static final int DISABLED = 1;

    private AppStateValue() {
    }
}
