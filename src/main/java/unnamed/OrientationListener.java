package unnamed;

/**
 * Told when the screen orientation changes.
 */
public interface OrientationListener {
    void onOrientationChanged();
}
