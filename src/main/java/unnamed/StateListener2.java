package unnamed;

/**
 * idle is false when the change went straight to waiters.
 */
public interface StateListener2 {
    void onChanged(boolean loaded, boolean idle);

    void onCleared();
}
