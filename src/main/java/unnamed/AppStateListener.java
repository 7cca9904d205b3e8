package unnamed;

/**
 * Told when the app comes to the foreground or goes to the background.
 */
public interface AppStateListener {
    void onAppStateChanged(boolean foreground);
}
