package unnamed;

/**
 * How often the upstream events stored under an id were sent again.
 */
final class PushRetryStore {
    private PushRetryStore() {
    }

    static int getRetryCount(String id) {
        return AppContext.getPreferences(PrefName.FIREBASE_XMPP).getInt(id + "_retry_cnt", 0);
    }
}
