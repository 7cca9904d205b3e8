package unnamed;

/**
 * The steps of a sync login that SyncLoginEvent reports.
 */
final class SyncLoginStatus {
    /** The user picked a provider to sign in with. */
    static final int PROVIDER_SELECTED = 1;
    /** The sign-in finished and the account is in use. */
    static final int SUCCESS = 2;

    private SyncLoginStatus() {
    }
}
