package unnamed;

/**
 * Told which sync provider the user picked to sign in with, or that the pick was cancelled.
 */
interface ProviderPickListener {
    void onSelected(SyncProvider provider);

    void onCancelled();
}
