package unnamed;

/** Posted when the user signs in to sync. */
public final class SyncSignInEvent {
    public SyncSignInEvent() {
    }
}
