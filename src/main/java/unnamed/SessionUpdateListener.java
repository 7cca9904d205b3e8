/*
 * Copies the holder's label pair into CrashContext; it expects the label to be set, which
 * CrashContext.init arranges before invoking it.
 */
package unnamed;

final class SessionUpdateListener implements SessionLabelListener {
    SessionUpdateListener() {
    }

    @Override
    public final void invoke() {
        StringPair stringPair = AppContext.getLabelHolder().label;
        CrashContext.setSessionLabel(stringPair.key, stringPair.value);
    }
}
