package unnamed;

/**
 * Hears the accessibility service's touch exploration being turned on or off.
 */
public interface TouchExplorationListener {
    void onTouchExplorationStateChanged(boolean enabled);
}
