/*
 * Reads the stored retry count for a push registrator key, defaulting to zero.
 */
package unnamed;

final class RetryCounter {
    static int getRetryCount(String pushRegistrator) {
        return AppContext.getPreferences(PrefName.FIREBASE_XMPP).getInt(pushRegistrator + "_retry_cnt", 0);
    }
}
